/*
 * Typed holder for the adapter_home_tiles_newui layout, with four views: a RelativeLayout, an
 * ImageView, a LinearLayout root candidate named maintileslayout and a CustomTextView named
 * txttileimg. The protected constructor stores them once. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.adapter_home_tiles_newui, and each bind overload
 * wraps an inflated root. Unlike the other tile bindings, this one has no rlItem field and types
 * maintileslayout as a LinearLayout.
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

public abstract class AdapterHomeTilesNewuiBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flCategory;

  @NonNull
  public final ImageView imgtile;

  /**
   * A LinearLayout here, while the tile bindings above declare a RelativeLayout under this name.
   */
  @NonNull
  public final LinearLayout maintileslayout;

  @NonNull
  public final CustomTextView txttileimg;

  protected AdapterHomeTilesNewuiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout flCategory, ImageView imgtile,
      LinearLayout maintileslayout, CustomTextView txttileimg) {
    // The base class takes the root and the observed-field count; the views are only assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCategory = flCategory;
    this.imgtile = imgtile;
    this.maintileslayout = maintileslayout;
    this.txttileimg = txttileimg;
  }

  @NonNull
  public static AdapterHomeTilesNewuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. root provides layout params and becomes the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeTilesNewuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeTilesNewuiBinding>inflateInternal(inflater, R.layout.adapter_home_tiles_newui, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeTilesNewuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeTilesNewuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the view comes back detached and must be added by the
    // caller.
    return ViewDataBinding.<AdapterHomeTilesNewuiBinding>inflateInternal(inflater, R.layout.adapter_home_tiles_newui, null, false, component);
  }

  public static AdapterHomeTilesNewuiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeTilesNewuiBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an adapter_home_tiles_newui layout, because the result is cast to
    // this type.
    return (AdapterHomeTilesNewuiBinding)bind(component, view, R.layout.adapter_home_tiles_newui);
  }
}
