/*
 * Exposes the six id-carrying views of the adapter_meal_products row as final fields: a container,
 * a product image, texts for name, description and price, and a remove text. The static methods
 * inflate R.layout.adapter_meal_products or bind an existing view through ViewDataBinding. The
 * concrete subclass for that layout passes the views to the protected constructor, and the fields
 * are fixed from then on.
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
 * Typed holder for the views of adapter_meal_products that carry an id.
 */
public abstract class AdapterMealProductsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivproductimage;

  @NonNull
  public final LinearLayout layproductsfull;

  @NonNull
  public final CustomTextView txtMealRemove;

  @NonNull
  public final CustomTextView txtdescription;

  @NonNull
  public final CustomTextView txtproductname;

  @NonNull
  public final CustomTextView txtproductprice;

  /**
   * Takes views already found by the subclass. The local field count is forwarded to
   * ViewDataBinding.
   */
  protected AdapterMealProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivproductimage,
      LinearLayout layproductsfull,
      CustomTextView txtMealRemove,
      CustomTextView txtdescription,
      CustomTextView txtproductname,
      CustomTextView txtproductprice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivproductimage = ivproductimage;
    this.layproductsfull = layproductsfull;
    this.txtMealRemove = txtMealRemove;
    this.txtdescription = txtdescription;
    this.txtproductname = txtproductname;
    this.txtproductprice = txtproductprice;
  }

  @NonNull
  public static AdapterMealProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the row its layout params; attachToRoot decides whether it is also added as a
    // child.
    return ViewDataBinding.<AdapterMealProductsBinding>inflateInternal(inflater, R.layout.adapter_meal_products, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parent-less overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached to any parent and gets no parent layout params.
    return ViewDataBinding.<AdapterMealProductsBinding>inflateInternal(inflater, R.layout.adapter_meal_products, null, false, component);
  }

  public static AdapterMealProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMealProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must have been inflated from adapter_meal_products; the binding is cast to this type.
    return (AdapterMealProductsBinding)bind(component, view, R.layout.adapter_meal_products);
  }
}
