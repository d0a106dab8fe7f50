/*
 * Typed holder for the adapter_home_tiles_new layout: three RelativeLayouts, an ImageView and a
 * CustomTextView, stored once by the protected constructor. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.adapter_home_tiles_new, and the bind overloads
 * cast the library's binding for an inflated root. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent, so callers normally use those two.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterHomeTilesNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flCategory;

  @NonNull
  public final ImageView imgtile;

  /**
   * In AdapterHomeTilesNewBindingImpl this is the root view, filled from slot 0.
   */
  @NonNull
  public final RelativeLayout maintileslayout;

  /**
   * A RelativeLayout here, unlike the LinearLayout with the same name in AdapterHomeTilesBinding,
   * so a cast written for one binding does not fit the other.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final CustomTextView txttile;

  protected AdapterHomeTilesNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flCategory, ImageView imgtile, RelativeLayout maintileslayout,
      RelativeLayout rlItem, CustomTextView txttile) {
    // The views are kept as passed; the base class records the root and how many observable fields
    // are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCategory = flCategory;
    this.imgtile = imgtile;
    this.maintileslayout = maintileslayout;
    this.rlItem = rlItem;
    this.txttile = txttile;
  }

  @NonNull
  public static AdapterHomeTilesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeTilesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeTilesNewBinding>inflateInternal(inflater, R.layout.adapter_home_tiles_new, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeTilesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeTilesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and has no parent layout params.
    return ViewDataBinding.<AdapterHomeTilesNewBinding>inflateInternal(inflater, R.layout.adapter_home_tiles_new, null, false, component);
  }

  public static AdapterHomeTilesNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeTilesNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an adapter_home_tiles_new layout.
    return (AdapterHomeTilesNewBinding)bind(component, view, R.layout.adapter_home_tiles_new);
  }
}
