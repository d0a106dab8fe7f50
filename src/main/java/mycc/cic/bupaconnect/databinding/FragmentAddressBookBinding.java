/*
 * Declares typed handles for the eighteen views of the address-book layout. Besides the text-entry
 * fields and the add, update and delete buttons, the layout holds a country code picker, a
 * checkbox, a ribbon, a circular image and a loading indicator inside a scroll view. Instances
 * come from inflate with R.layout.fragment_address_book or from bind on existing views. Either
 * way, a subclass constructor sets every final field exactly once. The overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated counterparts.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mohan.ribbonview.RibbonView;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentAddressBookBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView aviaddcontact;

  @NonNull
  public final CustomTextView btnAddcontact;

  @NonNull
  public final CustomTextView btnDeletecontact;

  @NonNull
  public final CustomTextView btnUpdatecontact;

  @NonNull
  public final CountryCodePicker ccpaddress;

  @NonNull
  public final CheckBox chkContactkin;

  @NonNull
  public final CustomEditText edtEmailaddress;

  @NonNull
  public final CustomEditText edtFirstname;

  @NonNull
  public final CustomEditText edtLastname;

  @NonNull
  public final CustomEditText edtPassword;

  @NonNull
  public final CustomEditText edtPhonenumber;

  @NonNull
  public final CustomEditText edtRealationship;

  @NonNull
  public final CustomEditText edtSkypeid;

  @NonNull
  public final CircularImageView imgcontact;

  @NonNull
  public final LinearLayout layAddcontact;

  @NonNull
  public final RibbonView nokuserribbon;

  @NonNull
  public final ScrollView scrollmain;

  @NonNull
  public final CustomTextView txtnokalert;

  /**
   * The parameter order must match the order in which the subclass passes views. Several
   * parameters share a type, such as the seven CustomEditText fields, so swapping two of them
   * would compile and silently wire the wrong view to a field.
   */
  protected FragmentAddressBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView aviaddcontact, CustomTextView btnAddcontact,
      CustomTextView btnDeletecontact, CustomTextView btnUpdatecontact,
      CountryCodePicker ccpaddress, CheckBox chkContactkin, CustomEditText edtEmailaddress,
      CustomEditText edtFirstname, CustomEditText edtLastname, CustomEditText edtPassword,
      CustomEditText edtPhonenumber, CustomEditText edtRealationship, CustomEditText edtSkypeid,
      CircularImageView imgcontact, LinearLayout layAddcontact, RibbonView nokuserribbon,
      ScrollView scrollmain, CustomTextView txtnokalert) {
    // _localFieldCount is handed to the parent, which sizes its tracking of observable fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.aviaddcontact = aviaddcontact;
    this.btnAddcontact = btnAddcontact;
    this.btnDeletecontact = btnDeletecontact;
    this.btnUpdatecontact = btnUpdatecontact;
    this.ccpaddress = ccpaddress;
    this.chkContactkin = chkContactkin;
    this.edtEmailaddress = edtEmailaddress;
    this.edtFirstname = edtFirstname;
    this.edtLastname = edtLastname;
    this.edtPassword = edtPassword;
    this.edtPhonenumber = edtPhonenumber;
    this.edtRealationship = edtRealationship;
    this.edtSkypeid = edtSkypeid;
    this.imgcontact = imgcontact;
    this.layAddcontact = layAddcontact;
    this.nokuserribbon = nokuserribbon;
    this.scrollmain = scrollmain;
    this.txtnokalert = txtnokalert;
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the tree is added to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, R.layout.fragment_address_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and ends in an inflate with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned views are detached.
    return ViewDataBinding.<FragmentAddressBookBinding>inflateInternal(inflater, R.layout.fragment_address_book, null, false, component);
  }

  public static FragmentAddressBookBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for view is of another type.
    return (FragmentAddressBookBinding)bind(component, view, R.layout.fragment_address_book);
  }
}
