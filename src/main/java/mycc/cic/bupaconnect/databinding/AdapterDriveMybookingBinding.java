/*
 * Holds typed references to the views of the adapter_drive_mybooking layout: a CardView, a
 * ConstraintLayout, a vehicle image, five LinearLayout containers and ten CustomTextViews. The
 * fields are final and are set once by the protected constructor, which a concrete subclass calls
 * after finding each view in the inflated tree. Callers get an instance from the static inflate
 * methods, which inflate adapter_drive_mybooking, or from bind, for a view already inflated from
 * that layout. The overloads without a component pass DataBindingUtil's default component on to
 * the deprecated ones.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterDriveMybookingBinding extends ViewDataBinding {
  @NonNull
  public final CardView crdmybooking;

  @NonNull
  public final ConstraintLayout cslmain;

  @NonNull
  public final ImageView imgvehicale;

  @NonNull
  public final LinearLayout llcreateduser;

  @NonNull
  public final LinearLayout lldatetime;

  @NonNull
  public final LinearLayout lldrivetime;

  @NonNull
  public final LinearLayout llresident;

  @NonNull
  public final LinearLayout llvehiclename;

  @NonNull
  public final CustomTextView txtbooknotes;

  @NonNull
  public final CustomTextView txtbookstatus;

  @NonNull
  public final CustomTextView txtcreateduser;

  @NonNull
  public final CustomTextView txtpersons;

  @NonNull
  public final CustomTextView txtresidentname;

  @NonNull
  public final CustomTextView txttransmission;

  @NonNull
  public final CustomTextView txtvehicledate;

  @NonNull
  public final CustomTextView txtvehiclename;

  @NonNull
  public final CustomTextView txtvehicleoption;

  @NonNull
  public final CustomTextView txtvehicletimeslots;

  /**
   * Parameters arrive sorted by field name, not by layout position. Five LinearLayout and ten
   * CustomTextView parameters repeat a type, so a swapped argument compiles and silently binds the
   * wrong view; a subclass must follow exactly this order.
   */
  protected AdapterDriveMybookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView crdmybooking, ConstraintLayout cslmain, ImageView imgvehicale,
      LinearLayout llcreateduser, LinearLayout lldatetime, LinearLayout lldrivetime,
      LinearLayout llresident, LinearLayout llvehiclename, CustomTextView txtbooknotes,
      CustomTextView txtbookstatus, CustomTextView txtcreateduser, CustomTextView txtpersons,
      CustomTextView txtresidentname, CustomTextView txttransmission, CustomTextView txtvehicledate,
      CustomTextView txtvehiclename, CustomTextView txtvehicleoption,
      CustomTextView txtvehicletimeslots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crdmybooking = crdmybooking;
    this.cslmain = cslmain;
    this.imgvehicale = imgvehicale;
    this.llcreateduser = llcreateduser;
    this.lldatetime = lldatetime;
    this.lldrivetime = lldrivetime;
    this.llresident = llresident;
    this.llvehiclename = llvehiclename;
    this.txtbooknotes = txtbooknotes;
    this.txtbookstatus = txtbookstatus;
    this.txtcreateduser = txtcreateduser;
    this.txtpersons = txtpersons;
    this.txtresidentname = txtresidentname;
    this.txttransmission = txttransmission;
    this.txtvehicledate = txtvehicledate;
    this.txtvehiclename = txtvehiclename;
    this.txtvehicleoption = txtvehicleoption;
    this.txtvehicletimeslots = txtvehicletimeslots;
  }

  @NonNull
  public static AdapterDriveMybookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root to resolve layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDriveMybookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which creates the binding
    // registered for this layout id.
    return ViewDataBinding.<AdapterDriveMybookingBinding>inflateInternal(inflater, R.layout.adapter_drive_mybooking, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDriveMybookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDriveMybookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root element's layout_ attributes unresolved.
    return ViewDataBinding.<AdapterDriveMybookingBinding>inflateInternal(inflater, R.layout.adapter_drive_mybooking, null, false, component);
  }

  public static AdapterDriveMybookingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from adapter_drive_mybooking, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDriveMybookingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build, and the cast relies on that id
    // producing this type.
    return (AdapterDriveMybookingBinding)bind(component, view, R.layout.adapter_drive_mybooking);
  }
}
