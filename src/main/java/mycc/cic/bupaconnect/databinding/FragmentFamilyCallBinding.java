/*
 * Exposes four views of fragment_family_call, a loading indicator, a CustomEditText, a
 * LinearLayout and a RecyclerView, as public final fields assigned once in the constructor. Every
 * inflate overload reaches inflateInternal with this layout id, the short forms adding the default
 * component, and bind wraps a view already inflated from it.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;

/**
 * Typed holder for the views of fragment_family_call that carry an id.
 */
public abstract class FragmentFamilyCallBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avicustomers;

  @NonNull
  public final CustomEditText edtsearchclients;

  @NonNull
  public final LinearLayout layfamilyerror;

  @NonNull
  public final RecyclerView rvFamily;

  /**
   * A concrete subclass calls this with the views it found; the parameter order here is the order
   * its casts must follow.
   */
  protected FragmentFamilyCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avicustomers,
      CustomEditText edtsearchclients,
      LinearLayout layfamilyerror,
      RecyclerView rvFamily) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avicustomers = avicustomers;
    this.edtsearchclients = edtsearchclients;
    this.layfamilyerror = layfamilyerror;
    this.rvFamily = rvFamily;
  }

  @NonNull
  public static FragmentFamilyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyCallBinding>inflateInternal(inflater, R.layout.fragment_family_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFamilyCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned unattached.
    return ViewDataBinding.<FragmentFamilyCallBinding>inflateInternal(inflater, R.layout.fragment_family_call, null, false, component);
  }

  public static FragmentFamilyCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamilyCallBinding bind(@NonNull View view, @Nullable Object component) {
    // bind fetches the binding for the view by this layout id, and the result is cast to this
    // class.
    return (FragmentFamilyCallBinding)bind(component, view, R.layout.fragment_family_call);
  }
}
