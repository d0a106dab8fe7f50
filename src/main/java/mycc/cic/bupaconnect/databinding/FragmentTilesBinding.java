/*
 * Exposes five views of the fragment_tiles layout and static factories to create its binding. The
 * views are an AVLoadingIndicatorView, a CustomTextView, a MovableFloatingActionButton, a
 * LinearLayout and a RecyclerView. Overloads without a component supply DataBindingUtil's default
 * component to the deprecated forms, which inflate R.layout.fragment_tiles through
 * ViewDataBinding. bind attaches a binding to a tree that is already inflated.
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
import mycc.cic.bupaconnect.utils.MovableFloatingActionButton;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentTilesBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView aviaddress;

  @NonNull
  public final CustomTextView btnAddtiles;

  @NonNull
  public final MovableFloatingActionButton fabinterests;

  @NonNull
  public final LinearLayout laymaintile;

  @NonNull
  public final RecyclerView rcvDevicetiles;

  /**
   * Each view is stored once in a final field, so a caller gets the same instance for the whole
   * life of the binding.
   */
  protected FragmentTilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView aviaddress, CustomTextView btnAddtiles,
      MovableFloatingActionButton fabinterests, LinearLayout laymaintile,
      RecyclerView rcvDevicetiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aviaddress = aviaddress;
    this.btnAddtiles = btnAddtiles;
    this.fabinterests = fabinterests;
    this.laymaintile = laymaintile;
    this.rcvDevicetiles = rcvDevicetiles;
  }

  @NonNull
  public static FragmentTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; otherwise root just supplies
    // layout params.
    return ViewDataBinding.<FragmentTilesBinding>inflateInternal(inflater, R.layout.fragment_tiles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<FragmentTilesBinding>inflateInternal(inflater, R.layout.fragment_tiles, null, false, component);
  }

  public static FragmentTilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTilesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_tiles tree for the cast to fit.
    return (FragmentTilesBinding)bind(component, view, R.layout.fragment_tiles);
  }
}
