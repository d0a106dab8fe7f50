/*
 * Typed holder for the adapter_home_tiles layout, with five views: two RelativeLayouts, a
 * LinearLayout, an ImageView and a CustomTextView. The protected constructor fills the final
 * fields once. The static inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.adapter_home_tiles, and the bind overloads wrap a root view that is already inflated.
 * Each overload without a component substitutes DataBindingUtil.getDefaultComponent before
 * delegating.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterHomeTilesBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flCategory;

  @NonNull
  public final ImageView imgtile;

  /**
   * In AdapterHomeTilesBindingImpl this field is the layout's root view, taken from slot 0 of the
   * bound array.
   */
  @NonNull
  public final RelativeLayout maintileslayout;

  /**
   * Declared as a LinearLayout here, while the field of the same name in
   * AdapterHomeTilesNewBinding is a RelativeLayout, so code that handles both bindings cannot
   * share one cast.
   */
  @NonNull
  public final LinearLayout rlItem;

  @NonNull
  public final CustomTextView txttile;

  protected AdapterHomeTilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flCategory, ImageView imgtile, RelativeLayout maintileslayout,
      LinearLayout rlItem, CustomTextView txttile) {
    // The views are stored as given; the base class holds the root and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCategory = flCategory;
    this.imgtile = imgtile;
    this.maintileslayout = maintileslayout;
    this.rlItem = rlItem;
    this.txttile = txttile;
  }

  @NonNull
  public static AdapterHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout params and gets the new view as a child only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeTilesBinding>inflateInternal(inflater, R.layout.adapter_home_tiles, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the hierarchy is detached and must be added to a container by
    // the caller.
    return ViewDataBinding.<AdapterHomeTilesBinding>inflateInternal(inflater, R.layout.adapter_home_tiles, null, false, component);
  }

  public static AdapterHomeTilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeTilesBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an adapter_home_tiles layout, since the result is cast to
    // this type.
    return (AdapterHomeTilesBinding)bind(component, view, R.layout.adapter_home_tiles);
  }
}
