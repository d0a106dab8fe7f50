/*
 * Exposes the views of the adapter_drive layout: two ConstraintLayouts, a vehicle image, a name
 * container and five CustomTextViews. In the concrete binding in this document, cstlldrive is the
 * layout's root view itself, while cslmain is a nested view found by id, so callers can reach the
 * root either through cstlldrive or through getRoot(). Instances are created through the static
 * inflate and bind methods, which hand the adapter_drive resource id to ViewDataBinding. Each
 * overload without a component uses DataBindingUtil's default component.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterDriveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cslmain;

  @NonNull
  public final ConstraintLayout cstlldrive;

  @NonNull
  public final ImageView imgvehicale;

  @NonNull
  public final LinearLayout llvehiclename;

  @NonNull
  public final CustomTextView txtdriveroption;

  @NonNull
  public final CustomTextView txtpersons;

  @NonNull
  public final CustomTextView txttransmission;

  @NonNull
  public final CustomTextView txtvehicledesp;

  @NonNull
  public final CustomTextView txtvehiclename;

  /**
   * The fields are final and set only here. The subclass passes the root view as cstlldrive, so
   * that field and getRoot() refer to the same view. The five CustomTextView parameters must
   * arrive in this field-name order, because a swap still compiles.
   */
  protected AdapterDriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cslmain, ConstraintLayout cstlldrive, ImageView imgvehicale,
      LinearLayout llvehiclename, CustomTextView txtdriveroption, CustomTextView txtpersons,
      CustomTextView txttransmission, CustomTextView txtvehicledesp, CustomTextView txtvehiclename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cslmain = cslmain;
    this.cstlldrive = cstlldrive;
    this.imgvehicale = imgvehicale;
    this.llvehiclename = llvehiclename;
    this.txtdriveroption = txtdriveroption;
    this.txtpersons = txtpersons;
    this.txttransmission = txttransmission;
    this.txtvehicledesp = txtvehicledesp;
    this.txtvehiclename = txtvehiclename;
  }

  @NonNull
  public static AdapterDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the component overload with the default component; when attachToRoot is true the
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates adapter_drive; with attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<AdapterDriveBinding>inflateInternal(inflater, R.layout.adapter_drive, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes unresolved.
    return ViewDataBinding.<AdapterDriveBinding>inflateInternal(inflater, R.layout.adapter_drive, null, false, component);
  }

  public static AdapterDriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDriveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that the mapper builds, and this cast depends on it.
    return (AdapterDriveBinding)bind(component, view, R.layout.adapter_drive);
  }
}
