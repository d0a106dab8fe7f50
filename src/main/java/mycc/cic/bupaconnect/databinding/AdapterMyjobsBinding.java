/*
 * Gives typed access to seven views of the adapter_myjobs layout: accept and decline buttons, an
 * info container and four text views. The inflate overloads build a new tree from the layout, and
 * the bind overloads wrap an existing one. Overloads without a component pass DataBindingUtil's
 * default component to a deprecated sibling, which calls ViewDataBinding. The framework then
 * instantiates the concrete subclass, and that subclass feeds the views into the protected
 * constructor.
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

public abstract class AdapterMyjobsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnordaccept;

  @NonNull
  public final Button btnorddecline;

  @NonNull
  public final LinearLayout layinfo;

  @NonNull
  public final CustomTextView txtorderdate;

  @NonNull
  public final CustomTextView txtresident;

  @NonNull
  public final CustomTextView txtservice;

  @NonNull
  public final CustomTextView txtservicelist;

  /**
   * Views arrive in alphabetical order of field name and are stored as-is in final fields; a
   * subclass has to match that order exactly.
   */
  protected AdapterMyjobsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnordaccept, Button btnorddecline, LinearLayout layinfo,
      CustomTextView txtorderdate, CustomTextView txtresident, CustomTextView txtservice,
      CustomTextView txtservicelist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnordaccept = btnordaccept;
    this.btnorddecline = btnorddecline;
    this.layinfo = layinfo;
    this.txtorderdate = txtorderdate;
    this.txtresident = txtresident;
    this.txtservice = txtservice;
    this.txtservicelist = txtservicelist;
  }

  @NonNull
  public static AdapterMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, giving both parent-aware overloads one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_myjobs, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot controls whether the inflated tree is
    // added to it.
    return ViewDataBinding.<AdapterMyjobsBinding>inflateInternal(inflater, R.layout.adapter_myjobs, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyjobsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_myjobs, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMyjobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned tree to a container.
    return ViewDataBinding.<AdapterMyjobsBinding>inflateInternal(inflater, R.layout.adapter_myjobs, null, false, component);
  }

  public static AdapterMyjobsBinding bind(@NonNull View view) {
    // Uses the default component when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AdapterMyjobsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type for the view; the cast assumes the view came from
    // adapter_myjobs.
    return (AdapterMyjobsBinding)bind(component, view, R.layout.adapter_myjobs);
  }
}
