/*
 * Exposes the five id-carrying views of the adapter_joblist row as final fields: an accept button,
 * an info container and three text views. Instances come either from inflating that layout or from
 * attaching to a view that already holds it. Every factory method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_joblist. The
 * concrete subclass for that layout then fills the fields through the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of adapter_joblist that carry an id.
 */
public abstract class AdapterJoblistBinding extends ViewDataBinding {
  @NonNull
  public final Button btnordaccept;

  @NonNull
  public final LinearLayout layinfo;

  @NonNull
  public final CustomTextView txtorderdate;

  @NonNull
  public final CustomTextView txtservice;

  @NonNull
  public final CustomTextView txtservicelist;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * fields the subclass tracks, and it is passed unchanged to ViewDataBinding.
   */
  protected AdapterJoblistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnordaccept,
      LinearLayout layinfo,
      CustomTextView txtorderdate,
      CustomTextView txtservice,
      CustomTextView txtservicelist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnordaccept = btnordaccept;
    this.layinfo = layinfo;
    this.txtorderdate = txtorderdate;
    this.txtservice = txtservice;
    this.txtservicelist = txtservicelist;
  }

  @NonNull
  public static AdapterJoblistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in whatever DataBindingComponent DataBindingUtil holds as its default, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterJoblistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params even when attachToRoot is false; with
    // true the new row is also added to root.
    return ViewDataBinding.<AdapterJoblistBinding>inflateInternal(inflater, R.layout.adapter_joblist, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterJoblistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterJoblistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the row gets no parent layout params and is attached nowhere,
    // so the caller must add it.
    return ViewDataBinding.<AdapterJoblistBinding>inflateInternal(inflater, R.layout.adapter_joblist, null, false, component);
  }

  public static AdapterJoblistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterJoblistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated adapter_joblist; the result is cast to this
    // type.
    return (AdapterJoblistBinding)bind(component, view, R.layout.adapter_joblist);
  }
}
