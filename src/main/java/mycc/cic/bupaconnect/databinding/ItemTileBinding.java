/*
 * Exposes the views of the item_tile layout as final typed fields. The static inflate and bind
 * methods route through ViewDataBinding with R.layout.item_tile, and the library creates the
 * subclass that fills the fields. Overloads without a component use DataBindingUtil's default one
 * and forward to the deprecated variants.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ItemTileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flCategory;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCategory;

  /**
   * Holds the layout's root view (ItemTileBindingImpl assigns slot 0 here), so its size comes from
   * the params that root in inflate supplies.
   */
  @NonNull
  public final RelativeLayout llCategory;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout rItem;

  @NonNull
  public final CustomTextView tvCategory;

  @NonNull
  public final CustomTextView tvPrice;

  /**
   * Argument order must match the subclass's call. flCategory and llCategory are both
   * RelativeLayouts, and tvCategory and tvPrice are both CustomTextViews, so a swap would not fail
   * to compile.
   */
  protected ItemTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flCategory, ImageView ivCancel, ImageView ivCategory,
      RelativeLayout llCategory, ProgressBar progressbar, LinearLayout rItem,
      CustomTextView tvCategory, CustomTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCategory = flCategory;
    this.ivCancel = ivCancel;
    this.ivCategory = ivCategory;
    this.llCategory = llCategory;
    this.progressbar = progressbar;
    this.rItem = rItem;
    this.tvCategory = tvCategory;
    this.tvPrice = tvPrice;
  }

  /**
   * Pass attachToRoot false when the parent, such as a RecyclerView, attaches the view itself.
   */
  @NonNull
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTileBinding>inflateInternal(inflater, R.layout.item_tile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied.
   */
  @NonNull
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTileBinding>inflateInternal(inflater, R.layout.item_tile, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_tile.
   */
  public static ItemTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTileBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is only valid for a view from item_tile.
    return (ItemTileBinding)bind(component, view, R.layout.item_tile);
  }
}
