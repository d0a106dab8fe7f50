/*
 * Exposes the views of the fragment_book_chauffeur layout as typed, final public fields, so
 * callers reach them without looking each view up by id. Callers get an instance in one of two
 * ways. The static inflate methods inflate the layout and build the binding in one step. The bind
 * methods wrap a view tree that was already inflated from that layout. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards it to its deprecated
 * counterpart, so the real work happens in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentBookChauffeurBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and never changes, so a binding stays tied to
   * the one view tree it was built from; inflating the layout again needs a new binding to reach
   * the new views.
   */
  @NonNull
  public final LinearLayout bookingdate;

  @NonNull
  public final CustomTextView booktime;

  @NonNull
  public final Button btnchaufferrequest;

  @NonNull
  public final EditText chauffernotes;

  @NonNull
  public final CheckBox chkvehicleterms;

  @NonNull
  public final EditText edtpickuplocation;

  @NonNull
  public final ImageView imageset;

  @NonNull
  public final ImageView imgendtime;

  @NonNull
  public final ImageView imgstarttime;

  @NonNull
  public final LinearLayout lladdnotes;

  @NonNull
  public final LinearLayout llchfrstarttime;

  @NonNull
  public final LinearLayout lldestarrival;

  @NonNull
  public final LinearLayout lldestination;

  @NonNull
  public final LinearLayout llendtime;

  @NonNull
  public final LinearLayout llpickupfromloc;

  @NonNull
  public final LinearLayout llpickuplocation;

  @NonNull
  public final LinearLayout llpickuprequired;

  @NonNull
  public final LinearLayout llstarttime;

  @NonNull
  public final LinearLayout llterms;

  @NonNull
  public final Switch pickupswitch;

  @NonNull
  public final CustomTextView textLabel4;

  @NonNull
  public final CustomTextView txtbookdate;

  @NonNull
  public final CustomTextView txtvehicledescription;

  @NonNull
  public final CustomTextView txtvehiclename;

  @NonNull
  public final CustomTextView txtvehterms;

  @NonNull
  public final EditText vhedtarrivaltime;

  @NonNull
  public final EditText vhedtdestination;

  @NonNull
  public final EditText vhedtendtime;

  @NonNull
  public final EditText vhedtpickuptime;

  @NonNull
  public final EditText vhedtstarttime;

  @NonNull
  public final ImageView vhimgarrivaltime;

  @NonNull
  public final ImageView vhimgpickuptime;

  /**
   * After the component, root and observed-field count for ViewDataBinding, the constructor takes
   * one view per field in alphabetical field order. A subclass must pass each view in exactly this
   * position, because neighbouring parameters share a type. Swapping lldestarrival and
   * lldestination, both LinearLayout, would still compile but wire each field to the other's view.
   */
  protected FragmentBookChauffeurBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookingdate, CustomTextView booktime, Button btnchaufferrequest,
      EditText chauffernotes, CheckBox chkvehicleterms, EditText edtpickuplocation,
      ImageView imageset, ImageView imgendtime, ImageView imgstarttime, LinearLayout lladdnotes,
      LinearLayout llchfrstarttime, LinearLayout lldestarrival, LinearLayout lldestination,
      LinearLayout llendtime, LinearLayout llpickupfromloc, LinearLayout llpickuplocation,
      LinearLayout llpickuprequired, LinearLayout llstarttime, LinearLayout llterms,
      Switch pickupswitch, CustomTextView textLabel4, CustomTextView txtbookdate,
      CustomTextView txtvehicledescription, CustomTextView txtvehiclename, CustomTextView txtvehterms,
      EditText vhedtarrivaltime, EditText vhedtdestination, EditText vhedtendtime,
      EditText vhedtpickuptime, EditText vhedtstarttime, ImageView vhimgarrivaltime,
      ImageView vhimgpickuptime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingdate = bookingdate;
    this.booktime = booktime;
    this.btnchaufferrequest = btnchaufferrequest;
    this.chauffernotes = chauffernotes;
    this.chkvehicleterms = chkvehicleterms;
    this.edtpickuplocation = edtpickuplocation;
    this.imageset = imageset;
    this.imgendtime = imgendtime;
    this.imgstarttime = imgstarttime;
    this.lladdnotes = lladdnotes;
    this.llchfrstarttime = llchfrstarttime;
    this.lldestarrival = lldestarrival;
    this.lldestination = lldestination;
    this.llendtime = llendtime;
    this.llpickupfromloc = llpickupfromloc;
    this.llpickuplocation = llpickuplocation;
    this.llpickuprequired = llpickuprequired;
    this.llstarttime = llstarttime;
    this.llterms = llterms;
    this.pickupswitch = pickupswitch;
    this.textLabel4 = textLabel4;
    this.txtbookdate = txtbookdate;
    this.txtvehicledescription = txtvehicledescription;
    this.txtvehiclename = txtvehiclename;
    this.txtvehterms = txtvehterms;
    this.vhedtarrivaltime = vhedtarrivaltime;
    this.vhedtdestination = vhedtdestination;
    this.vhedtendtime = vhedtendtime;
    this.vhedtpickuptime = vhedtpickuptime;
    this.vhedtstarttime = vhedtstarttime;
    this.vhimgarrivaltime = vhimgarrivaltime;
    this.vhimgpickuptime = vhimgpickuptime;
  }

  /**
   * Inflates with the default component. As with LayoutInflater, root supplies layout parameters
   * and, when attachToRoot is true, the new tree is also added to root. A fragment passes false
   * because the fragment manager adds the returned view itself.
   */
  @NonNull
  public static FragmentBookChauffeurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to inflateInternal, which inflates it and returns the binding created for
   * that layout; the component, which may be null, is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentBookChauffeurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookChauffeurBinding>inflateInternal(inflater, R.layout.fragment_book_chauffeur, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the root view gets no container layout parameters and is attached nowhere
   * until the caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentBookChauffeurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookChauffeurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookChauffeurBinding>inflateInternal(inflater, R.layout.fragment_book_chauffeur, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_book_chauffeur, for example by a plain
   * LayoutInflater call, using the default component.
   */
  public static FragmentBookChauffeurBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding.bind which binding type to create for the view, and the
   * result is cast back to this class.
   */
  @Deprecated
  public static FragmentBookChauffeurBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBookChauffeurBinding)bind(component, view, R.layout.fragment_book_chauffeur);
  }
}
