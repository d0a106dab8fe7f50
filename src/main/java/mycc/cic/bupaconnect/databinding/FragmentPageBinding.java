/*
 * Declares typed view fields for the fragment_page layout and the static entry points that create
 * its binding. Each inflate overload without a component passes DataBindingUtil's default
 * component to its deprecated twin. That twin asks ViewDataBinding to inflate
 * R.layout.fragment_page and returns the binding built for it. bind does the same for a view tree
 * that is already inflated.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;

public abstract class FragmentPageBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final LinearLayout layinvoices;

  @NonNull
  public final RelativeLayout relinvoices;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * The fields are final and set once here from views the subclass has already found, so callers
   * can read them as soon as inflate returns.
   */
  protected FragmentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avi, LinearLayout layinvoices, RelativeLayout relinvoices,
      RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avi = avi;
    this.layinvoices = layinvoices;
    this.relinvoices = relinvoices;
    this.rvCategory = rvCategory;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout params for the top view.
    return ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, R.layout.fragment_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, R.layout.fragment_page, null, false, component);
  }

  public static FragmentPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a tree inflated from fragment_page for the returned binding
    // to match these fields.
    return (FragmentPageBinding)bind(component, view, R.layout.fragment_page);
  }
}
