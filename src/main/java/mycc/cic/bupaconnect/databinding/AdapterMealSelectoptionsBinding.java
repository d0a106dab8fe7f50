/*
 * Exposes the four id-carrying views of the adapter_meal_selectoptions row as final fields: an
 * item image and texts for name, price and remove. The static methods create the binding by
 * inflating R.layout.adapter_meal_selectoptions or by binding to an existing view through
 * ViewDataBinding. The subclass registered for that layout then supplies the views through the
 * protected constructor. The plain overloads only add DataBindingUtil's default component before
 * calling the deprecated ones.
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
 * Typed holder for the views of adapter_meal_selectoptions that carry an id.
 */
public abstract class AdapterMealSelectoptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivselitemimage;

  @NonNull
  public final CustomTextView txtselitemname;

  @NonNull
  public final CustomTextView txtselitemprice;

  @NonNull
  public final CustomTextView txtselitemremove;

  /**
   * Stores the views the subclass located. The local field count is handed to ViewDataBinding
   * unchanged.
   */
  protected AdapterMealSelectoptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivselitemimage,
      CustomTextView txtselitemname,
      CustomTextView txtselitemprice,
      CustomTextView txtselitemremove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivselitemimage = ivselitemimage;
    this.txtselitemname = txtselitemname;
    this.txtselitemprice = txtselitemprice;
    this.txtselitemremove = txtselitemremove;
  }

  @NonNull
  public static AdapterMealSelectoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealSelectoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; with attachToRoot true the row is also added to root.
    return ViewDataBinding.<AdapterMealSelectoptionsBinding>inflateInternal(inflater, R.layout.adapter_meal_selectoptions, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealSelectoptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealSelectoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is detached and has no parent layout params.
    return ViewDataBinding.<AdapterMealSelectoptionsBinding>inflateInternal(inflater, R.layout.adapter_meal_selectoptions, null, false, component);
  }

  public static AdapterMealSelectoptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMealSelectoptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated adapter_meal_selectoptions and casts the result to this
    // type.
    return (AdapterMealSelectoptionsBinding)bind(component, view, R.layout.adapter_meal_selectoptions);
  }
}
