/*
 * Exposes the four id-carrying views of the adapter_meal_myorders_item row as final fields: an
 * order image and texts for name, quantity and add-ons. All creation goes through the static
 * methods. They inflate R.layout.adapter_meal_myorders_item or bind to an existing view via
 * ViewDataBinding, whose subclass for that layout supplies the views to the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of adapter_meal_myorders_item that carry an id.
 */
public abstract class AdapterMealMyordersItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivorderimage;

  @NonNull
  public final CustomTextView txtaddons;

  @NonNull
  public final CustomTextView txtordername;

  @NonNull
  public final CustomTextView txtorderquantity;

  /**
   * Stores views located by the subclass. The local field count goes straight to ViewDataBinding.
   */
  protected AdapterMealMyordersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivorderimage,
      CustomTextView txtaddons,
      CustomTextView txtordername,
      CustomTextView txtorderquantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivorderimage = ivorderimage;
    this.txtaddons = txtaddons;
    this.txtordername = txtordername;
    this.txtorderquantity = txtorderquantity;
  }

  @NonNull
  public static AdapterMealMyordersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealMyordersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params whether or not attachToRoot adds the row to it.
    return ViewDataBinding.<AdapterMealMyordersItemBinding>inflateInternal(inflater, R.layout.adapter_meal_myorders_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealMyordersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parent-less overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealMyordersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row with no parent layout params; the caller attaches it.
    return ViewDataBinding.<AdapterMealMyordersItemBinding>inflateInternal(inflater, R.layout.adapter_meal_myorders_item, null, false, component);
  }

  public static AdapterMealMyordersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMealMyordersItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from adapter_meal_myorders_item and casts the result to this type.
    return (AdapterMealMyordersItemBinding)bind(component, view, R.layout.adapter_meal_myorders_item);
  }
}
