/*
 * Typed holder for the adapter_event layout: the protected constructor sets its six public final
 * view fields once, and the static inflate and bind methods produce instances. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.adapter_event. Both bind
 * overloads call the library's bind with the same layout id and cast the result to this type. The
 * layout's views must therefore keep matching the fields declared here.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnview;

  @NonNull
  public final ImageView imgevent;

  @NonNull
  public final CustomTextView txteventdate;

  @NonNull
  public final CustomTextView txteventdesp;

  @NonNull
  public final CustomTextView txteventname;

  @NonNull
  public final CustomTextView txtfeatured;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments arrive already cast from the inflated tree.
   */
  protected AdapterEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnview, ImageView imgevent, CustomTextView txteventdate,
      CustomTextView txteventdesp, CustomTextView txteventname, CustomTextView txtfeatured) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnview = btnview;
    this.imgevent = imgevent;
    this.txteventdate = txteventdate;
    this.txteventdesp = txteventdesp;
    this.txteventname = txteventname;
    this.txtfeatured = txtfeatured;
  }

  @NonNull
  public static AdapterEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's app-wide default component. When attachToRoot is false, root
    // only supplies layout params to the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterEventBinding>inflateInternal(inflater, R.layout.adapter_event, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the resulting view is not attached anywhere and gets no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterEventBinding>inflateInternal(inflater, R.layout.adapter_event, null, false, component);
  }

  public static AdapterEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so view is expected to be the root of an inflated
    // adapter_event layout.
    return (AdapterEventBinding)bind(component, view, R.layout.adapter_event);
  }
}
