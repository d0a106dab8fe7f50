/*
 * Exposes the views of the fragment_book_self layout as typed, final public fields for direct
 * access. Callers either inflate the layout through a static inflate method or wrap an already
 * inflated tree with bind. Overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to their deprecated twins, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. The protected constructor only passes its first
 * three arguments to ViewDataBinding and stores the views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentBookSelfBinding extends ViewDataBinding {
  /**
   * Every field is final and set once, so the binding always points at the views of the tree it
   * was created for.
   */
  @NonNull
  public final LinearLayout bookingdate;

  @NonNull
  public final CustomTextView booktime;

  @NonNull
  public final Button btnbookvehicle;

  @NonNull
  public final Button btnvhcancel;

  @NonNull
  public final Button btnvhupdate;

  @NonNull
  public final CheckBox chkvehicleterms;

  @NonNull
  public final EditText edtdrivername;

  @NonNull
  public final EditText edtnotes;

  @NonNull
  public final ImageView imageset;

  @NonNull
  public final ImageView imgendtime;

  @NonNull
  public final ImageView imgstarttime;

  @NonNull
  public final LinearLayout lladdnotes;

  @NonNull
  public final LinearLayout lldrivername;

  @NonNull
  public final LinearLayout llendtime;

  @NonNull
  public final LinearLayout llselfendtime;

  @NonNull
  public final LinearLayout llselfstarttime;

  @NonNull
  public final LinearLayout llstarttime;

  @NonNull
  public final LinearLayout llterms;

  @NonNull
  public final LinearLayout llupdate;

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
  public final EditText vhedtendtime;

  @NonNull
  public final EditText vhedtstarttime;

  /**
   * The views follow the three ViewDataBinding arguments in alphabetical field order. Order
   * matters because btnbookvehicle, btnvhcancel and btnvhupdate are all Buttons, so a swapped
   * argument compiles but attaches a click target to the wrong field.
   */
  protected FragmentBookSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookingdate, CustomTextView booktime, Button btnbookvehicle, Button btnvhcancel,
      Button btnvhupdate, CheckBox chkvehicleterms, EditText edtdrivername, EditText edtnotes,
      ImageView imageset, ImageView imgendtime, ImageView imgstarttime, LinearLayout lladdnotes,
      LinearLayout lldrivername, LinearLayout llendtime, LinearLayout llselfendtime,
      LinearLayout llselfstarttime, LinearLayout llstarttime, LinearLayout llterms,
      LinearLayout llupdate, CustomTextView textLabel4, CustomTextView txtbookdate,
      CustomTextView txtvehicledescription, CustomTextView txtvehiclename, CustomTextView txtvehterms,
      EditText vhedtendtime, EditText vhedtstarttime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingdate = bookingdate;
    this.booktime = booktime;
    this.btnbookvehicle = btnbookvehicle;
    this.btnvhcancel = btnvhcancel;
    this.btnvhupdate = btnvhupdate;
    this.chkvehicleterms = chkvehicleterms;
    this.edtdrivername = edtdrivername;
    this.edtnotes = edtnotes;
    this.imageset = imageset;
    this.imgendtime = imgendtime;
    this.imgstarttime = imgstarttime;
    this.lladdnotes = lladdnotes;
    this.lldrivername = lldrivername;
    this.llendtime = llendtime;
    this.llselfendtime = llselfendtime;
    this.llselfstarttime = llselfstarttime;
    this.llstarttime = llstarttime;
    this.llterms = llterms;
    this.llupdate = llupdate;
    this.textLabel4 = textLabel4;
    this.txtbookdate = txtbookdate;
    this.txtvehicledescription = txtvehicledescription;
    this.txtvehiclename = txtvehiclename;
    this.txtvehterms = txtvehterms;
    this.vhedtendtime = vhedtendtime;
    this.vhedtstarttime = vhedtstarttime;
  }

  /**
   * Inflates with the default component. root provides layout parameters, and attachToRoot decides
   * whether the tree is added to it, just as with LayoutInflater.
   */
  @NonNull
  public static FragmentBookSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_book_self and returns the binding built for that layout; a
   * null component is allowed.
   */
  @NonNull
  @Deprecated
  public static FragmentBookSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookSelfBinding>inflateInternal(inflater, R.layout.fragment_book_self, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * into a hierarchy.
   */
  @NonNull
  public static FragmentBookSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookSelfBinding>inflateInternal(inflater, R.layout.fragment_book_self, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_book_self, using the default component.
   */
  public static FragmentBookSelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects which binding ViewDataBinding.bind creates, and the result is cast to
   * this type.
   */
  @Deprecated
  public static FragmentBookSelfBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBookSelfBinding)bind(component, view, R.layout.fragment_book_self);
  }
}
