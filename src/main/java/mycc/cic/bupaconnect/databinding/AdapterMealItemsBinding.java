/*
 * Holds the seven id-carrying views of the adapter_meal_items row as final fields. These are a
 * product image, name and price, a quantity text with decrement and increment images, and the
 * container llmealitem. The static methods either inflate R.layout.adapter_meal_items or bind to
 * an existing view through ViewDataBinding. The concrete subclass fills the fields once through
 * the protected constructor, so callers read views from the fields instead of searching by id.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of adapter_meal_items that carry an id.
 */
public abstract class AdapterMealItemsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivdecrement;

  @NonNull
  public final ImageView ivincrement;

  @NonNull
  public final ImageView ivproductimage;

  @NonNull
  public final LinearLayout llmealitem;

  @NonNull
  public final CustomTextView txtprodname;

  @NonNull
  public final CustomTextView txtprodprice;

  @NonNull
  public final CustomTextView txtquantity;

  /**
   * Fields are assigned only here and are final, so a binding keeps referring to the views of the
   * row it was created for.
   */
  protected AdapterMealItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivdecrement,
      ImageView ivincrement,
      ImageView ivproductimage,
      LinearLayout llmealitem,
      CustomTextView txtprodname,
      CustomTextView txtprodprice,
      CustomTextView txtquantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivdecrement = ivdecrement;
    this.ivincrement = ivincrement;
    this.ivproductimage = ivproductimage;
    this.llmealitem = llmealitem;
    this.txtprodname = txtprodname;
    this.txtprodprice = txtprodprice;
    this.txtquantity = txtquantity;
  }

  @NonNull
  public static AdapterMealItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. attachToRoot decides whether the row is also added to it, as
    // with LayoutInflater.
    return ViewDataBinding.<AdapterMealItemsBinding>inflateInternal(inflater, R.layout.adapter_meal_items, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the row view is returned unattached and without parent layout params.
    return ViewDataBinding.<AdapterMealItemsBinding>inflateInternal(inflater, R.layout.adapter_meal_items, null, false, component);
  }

  public static AdapterMealItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMealItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must come from adapter_meal_items; the result is cast to this type.
    return (AdapterMealItemsBinding)bind(component, view, R.layout.adapter_meal_items);
  }
}
