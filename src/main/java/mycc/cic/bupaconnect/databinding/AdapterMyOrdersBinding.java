/*
 * Gives typed access to thirteen views of the adapter_my_orders layout: ten text views, a status
 * image, a status container and a RecyclerView. Callers either inflate a new tree through the
 * static inflate methods or wrap an existing one through the bind methods. Each path without a
 * component fills in DataBindingUtil's default component and forwards to a deprecated overload,
 * which hands off to ViewDataBinding. ViewDataBinding creates the concrete subclass, which
 * resolves the views and passes them into the protected constructor. The fields are final, so they
 * keep pointing at the same views for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterMyOrdersBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnmealcancel;

  @NonNull
  public final CustomTextView btnmealupdate;

  @NonNull
  public final ImageView ivmealstatus;

  @NonNull
  public final LinearLayout llmealstatus;

  @NonNull
  public final RecyclerView rcymealinditems;

  @NonNull
  public final CustomTextView txtcancelorder;

  @NonNull
  public final CustomTextView txtguestname;

  @NonNull
  public final CustomTextView txtordercategory;

  @NonNull
  public final CustomTextView txtorderdate;

  @NonNull
  public final CustomTextView txtorderid;

  @NonNull
  public final CustomTextView txtorderlocation;

  @NonNull
  public final CustomTextView txtordernotes;

  @NonNull
  public final CustomTextView txtordertotal;

  /**
   * The thirteen view parameters follow the alphabetical order of the field names, from
   * btnmealcancel to txtordertotal. A subclass that passes them in a different order would end up
   * with the fields pointing at the wrong views, or would fail a cast.
   */
  protected AdapterMyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnmealcancel, CustomTextView btnmealupdate, ImageView ivmealstatus,
      LinearLayout llmealstatus, RecyclerView rcymealinditems, CustomTextView txtcancelorder,
      CustomTextView txtguestname, CustomTextView txtordercategory, CustomTextView txtorderdate,
      CustomTextView txtorderid, CustomTextView txtorderlocation, CustomTextView txtordernotes,
      CustomTextView txtordertotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnmealcancel = btnmealcancel;
    this.btnmealupdate = btnmealupdate;
    this.ivmealstatus = ivmealstatus;
    this.llmealstatus = llmealstatus;
    this.rcymealinditems = rcymealinditems;
    this.txtcancelorder = txtcancelorder;
    this.txtguestname = txtguestname;
    this.txtordercategory = txtordercategory;
    this.txtorderdate = txtorderdate;
    this.txtorderid = txtorderid;
    this.txtorderlocation = txtorderlocation;
    this.txtordernotes = txtordernotes;
    this.txtordertotal = txtordertotal;
  }

  @NonNull
  public static AdapterMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload and the four-argument one share a single
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_my_orders, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.adapter_my_orders; root gives layout parameters, and attachToRoot decides
    // whether the tree is also added to root.
    return ViewDataBinding.<AdapterMyOrdersBinding>inflateInternal(inflater, R.layout.adapter_my_orders, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_my_orders, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and carries no parent
    // layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<AdapterMyOrdersBinding>inflateInternal(inflater, R.layout.adapter_my_orders, null, false, component);
  }

  public static AdapterMyOrdersBinding bind(@NonNull View view) {
    // Uses the default component when the caller has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AdapterMyOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from adapter_my_orders; the layout id selects the
    // binding type, and the cast assumes that layout.
    return (AdapterMyOrdersBinding)bind(component, view, R.layout.adapter_my_orders);
  }
}
