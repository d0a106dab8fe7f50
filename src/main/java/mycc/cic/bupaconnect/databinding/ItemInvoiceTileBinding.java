/*
 * Wraps R.layout.item_invoice_tile, whose views expose no typed fields. An instance comes from
 * inflating that layout or from binding a view that already exists. Overloads without a component
 * fill in DataBindingUtil's default and forward to the deprecated ones, which pass the layout id
 * to ViewDataBinding.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

/**
 * Typed holder for the views of item_invoice_tile that carry an id.
 */
public abstract class ItemInvoiceTileBinding extends ViewDataBinding {
  /**
   * Only the root and the count of observed fields reach ViewDataBinding.
   */
  protected ItemInvoiceTileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemInvoiceTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives null unless a default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvoiceTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout parameters without adding the view.
    return ViewDataBinding.<ItemInvoiceTileBinding>inflateInternal(inflater, R.layout.item_invoice_tile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInvoiceTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInvoiceTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout_ attributes on the root.
    return ViewDataBinding.<ItemInvoiceTileBinding>inflateInternal(inflater, R.layout.item_invoice_tile, null, false, component);
  }

  public static ItemInvoiceTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInvoiceTileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_invoice_tile.
    return (ItemInvoiceTileBinding)bind(component, view, R.layout.item_invoice_tile);
  }
}
