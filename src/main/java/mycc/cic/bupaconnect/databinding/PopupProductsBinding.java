/*
 * Declares the abstract binding for the products popup layout: fourteen final references to its
 * views and static factories that create a binding either by inflating or by wrapping an existing
 * view. Each inflate and bind overload without a component argument fills in DataBindingUtil's
 * default component. It then forwards to the deprecated Object-typed overload, which calls into
 * ViewDataBinding with R.layout.popup_products. PopupProductsBindingImpl supplies the located
 * views through the protected constructor, so the fields are set once and never change.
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

public abstract class PopupProductsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgprodclose;

  @NonNull
  public final LinearLayout layproductdetails;

  @NonNull
  public final CustomTextView lblprodad;

  @NonNull
  public final CustomTextView lblprodat;

  @NonNull
  public final CustomTextView lblproddesp;

  @NonNull
  public final CustomTextView lblprodname;

  @NonNull
  public final CustomTextView lblprodsrvc;

  @NonNull
  public final CustomTextView txtCancelbtn;

  @NonNull
  public final CustomTextView txtOrderbtn;

  @NonNull
  public final CustomTextView txtProdAvaildays;

  @NonNull
  public final CustomTextView txtProdAvailtime;

  @NonNull
  public final CustomTextView txtProdServices;

  @NonNull
  public final CustomTextView txtProddesp;

  @NonNull
  public final CustomTextView txtProdname;

  /**
   * Receives views already located in the layout. Parameter order decides which array slot lands
   * in which field, so reordering parameters must be matched in every caller.
   */
  protected PopupProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgprodclose, LinearLayout layproductdetails, CustomTextView lblprodad,
      CustomTextView lblprodat, CustomTextView lblproddesp, CustomTextView lblprodname,
      CustomTextView lblprodsrvc, CustomTextView txtCancelbtn, CustomTextView txtOrderbtn,
      CustomTextView txtProdAvaildays, CustomTextView txtProdAvailtime,
      CustomTextView txtProdServices, CustomTextView txtProddesp, CustomTextView txtProdname) {
    // The local field count tells the base class how many observable fields to track;
    // PopupProductsBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgprodclose = imgprodclose;
    this.layproductdetails = layproductdetails;
    this.lblprodad = lblprodad;
    this.lblprodat = lblprodat;
    this.lblproddesp = lblproddesp;
    this.lblprodname = lblprodname;
    this.lblprodsrvc = lblprodsrvc;
    this.txtCancelbtn = txtCancelbtn;
    this.txtOrderbtn = txtOrderbtn;
    this.txtProdAvaildays = txtProdAvaildays;
    this.txtProdAvailtime = txtProdAvailtime;
    this.txtProdServices = txtProdServices;
    this.txtProddesp = txtProddesp;
    this.txtProdname = txtProdname;
  }

  @NonNull
  public static PopupProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.popup_products and returns the binding registered for that
    // layout, typed through the type argument.
    return ViewDataBinding.<PopupProductsBinding>inflateInternal(inflater, R.layout.popup_products, root, attachToRoot, component);
  }

  @NonNull
  public static PopupProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root view is unattached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<PopupProductsBinding>inflateInternal(inflater, R.layout.popup_products, null, false, component);
  }

  @NonNull
  public static PopupProductsBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout; no inflation takes place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for R.layout.popup_products, and the cast assumes view
    // came from that layout.
    return (PopupProductsBinding)bind(component, view, R.layout.popup_products);
  }
}
