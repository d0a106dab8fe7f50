/*
 * Holds direct references to the views of the fragment_form layout that carry an id, and creates
 * or attaches such a binding through static factories. A subclass passes every view into the
 * protected constructor, which stores each one in a public final field, so callers reach the views
 * as plain fields with no lookups. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_form, and every bind overload ends in the library bind with the same layout
 * id. The one- and three-argument forms fill in the default binding component. The class keeps no
 * state beyond these fields.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of fragment_form that carry an id.
 */
public abstract class FragmentFormBinding extends ViewDataBinding {
  /**
   * A loading indicator from the com.wang.avi library; like every field here, it is set once by
   * the constructor and never reassigned.
   */
  @NonNull
  public final AVLoadingIndicatorView avistavail;

  /**
   * The button is only exposed here; no listener is set in this class, so callers attach click
   * handling through this field.
   */
  @NonNull
  public final Button btndatasubmit;

  /**
   * The three check boxes are final references, so a view later swapped into the layout by other
   * code is not reflected in these fields.
   */
  @NonNull
  public final CheckBox chkfullday;

  @NonNull
  public final CheckBox chkmeal;

  @NonNull
  public final CheckBox chksleep;

  /**
   * First of 56 edit fields in four groups of fourteen, prefixed edt1wh1, edt1wh2, edt2wh1 and
   * edt2wh2. Within each group, a three-letter suffix pairs with an ft and an st ending. The
   * constructor takes them in this same alphabetical order, so adding a field means inserting its
   * parameter and its assignment at the matching sorted position.
   */
  @NonNull
  public final CustomEditText edt1wh1frift;

  @NonNull
  public final CustomEditText edt1wh1frist;

  @NonNull
  public final CustomEditText edt1wh1mndft;

  @NonNull
  public final CustomEditText edt1wh1mndst;

  @NonNull
  public final CustomEditText edt1wh1satft;

  @NonNull
  public final CustomEditText edt1wh1satst;

  @NonNull
  public final CustomEditText edt1wh1sunft;

  @NonNull
  public final CustomEditText edt1wh1sunst;

  @NonNull
  public final CustomEditText edt1wh1thrft;

  @NonNull
  public final CustomEditText edt1wh1thrst;

  @NonNull
  public final CustomEditText edt1wh1tueft;

  @NonNull
  public final CustomEditText edt1wh1tuest;

  @NonNull
  public final CustomEditText edt1wh1wedft;

  @NonNull
  public final CustomEditText edt1wh1wedst;

  /**
   * Start of the edt1wh2 group; its fourteen names mirror edt1wh1 with only the group part
   * changed, and the constructor expects them in this order.
   */
  @NonNull
  public final CustomEditText edt1wh2frift;

  @NonNull
  public final CustomEditText edt1wh2frist;

  @NonNull
  public final CustomEditText edt1wh2mndft;

  @NonNull
  public final CustomEditText edt1wh2mndst;

  @NonNull
  public final CustomEditText edt1wh2satft;

  @NonNull
  public final CustomEditText edt1wh2satst;

  @NonNull
  public final CustomEditText edt1wh2sunft;

  @NonNull
  public final CustomEditText edt1wh2sunst;

  @NonNull
  public final CustomEditText edt1wh2thrft;

  @NonNull
  public final CustomEditText edt1wh2thrst;

  @NonNull
  public final CustomEditText edt1wh2tueft;

  @NonNull
  public final CustomEditText edt1wh2tuest;

  @NonNull
  public final CustomEditText edt1wh2wedft;

  @NonNull
  public final CustomEditText edt1wh2wedst;

  /**
   * The edt2 groups repeat the same fourteen endings. All 56 share the CustomEditText type, so
   * passing two of them in swapped order still compiles but binds each field to the other's view.
   */
  @NonNull
  public final CustomEditText edt2wh1frift;

  @NonNull
  public final CustomEditText edt2wh1frist;

  @NonNull
  public final CustomEditText edt2wh1mndft;

  @NonNull
  public final CustomEditText edt2wh1mndst;

  @NonNull
  public final CustomEditText edt2wh1satft;

  @NonNull
  public final CustomEditText edt2wh1satst;

  @NonNull
  public final CustomEditText edt2wh1sunft;

  @NonNull
  public final CustomEditText edt2wh1sunst;

  @NonNull
  public final CustomEditText edt2wh1thrft;

  @NonNull
  public final CustomEditText edt2wh1thrst;

  @NonNull
  public final CustomEditText edt2wh1tueft;

  @NonNull
  public final CustomEditText edt2wh1tuest;

  @NonNull
  public final CustomEditText edt2wh1wedft;

  @NonNull
  public final CustomEditText edt2wh1wedst;

  @NonNull
  public final CustomEditText edt2wh2frift;

  @NonNull
  public final CustomEditText edt2wh2frist;

  @NonNull
  public final CustomEditText edt2wh2mndft;

  @NonNull
  public final CustomEditText edt2wh2mndst;

  @NonNull
  public final CustomEditText edt2wh2satft;

  @NonNull
  public final CustomEditText edt2wh2satst;

  @NonNull
  public final CustomEditText edt2wh2sunft;

  @NonNull
  public final CustomEditText edt2wh2sunst;

  @NonNull
  public final CustomEditText edt2wh2thrft;

  @NonNull
  public final CustomEditText edt2wh2thrst;

  @NonNull
  public final CustomEditText edt2wh2tueft;

  @NonNull
  public final CustomEditText edt2wh2tuest;

  @NonNull
  public final CustomEditText edt2wh2wedft;

  @NonNull
  public final CustomEditText edt2wh2wedst;

  /**
   * Six more edit fields follow: from/to pairs for annual and pc, plus current and desired. They
   * sort after the numbered groups because digits order before letters, and that ordering fixes
   * their constructor slots.
   */
  @NonNull
  public final CustomEditText edtannualfrom;

  @NonNull
  public final CustomEditText edtannualto;

  @NonNull
  public final CustomEditText edtcurrent;

  @NonNull
  public final CustomEditText edtdesired;

  @NonNull
  public final CustomEditText edtpcfrom;

  @NonNull
  public final CustomEditText edtpcto;

  /**
   * Fourteen image fields, seven each for wh1 and wh2. Each suffix here also names one lbl, one ll
   * and one opt field, so the four views for a given suffix sit in four separate blocks of the
   * argument list.
   */
  @NonNull
  public final ImageView imgwh1fri;

  @NonNull
  public final ImageView imgwh1mnd;

  @NonNull
  public final ImageView imgwh1sat;

  @NonNull
  public final ImageView imgwh1sun;

  @NonNull
  public final ImageView imgwh1thr;

  @NonNull
  public final ImageView imgwh1tue;

  @NonNull
  public final ImageView imgwh1wed;

  @NonNull
  public final ImageView imgwh2fri;

  @NonNull
  public final ImageView imgwh2mnd;

  @NonNull
  public final ImageView imgwh2sat;

  @NonNull
  public final ImageView imgwh2sun;

  @NonNull
  public final ImageView imgwh2thr;

  @NonNull
  public final ImageView imgwh2tue;

  @NonNull
  public final ImageView imgwh2wed;

  /**
   * The lbl fields use CustomTextView, while the opt fields below are plain TextView. A view cast
   * to the wrong one of these types throws ClassCastException before this constructor runs.
   */
  @NonNull
  public final CustomTextView lblwh1fri;

  @NonNull
  public final CustomTextView lblwh1mnd;

  @NonNull
  public final CustomTextView lblwh1sat;

  @NonNull
  public final CustomTextView lblwh1sun;

  @NonNull
  public final CustomTextView lblwh1thr;

  @NonNull
  public final CustomTextView lblwh1tue;

  @NonNull
  public final CustomTextView lblwh1wed;

  @NonNull
  public final CustomTextView lblwh2fri;

  @NonNull
  public final CustomTextView lblwh2mnd;

  @NonNull
  public final CustomTextView lblwh2sat;

  @NonNull
  public final CustomTextView lblwh2sun;

  @NonNull
  public final CustomTextView lblwh2thr;

  @NonNull
  public final CustomTextView lblwh2tue;

  @NonNull
  public final CustomTextView lblwh2wed;

  /**
   * Two containers without a wh group, llannual and llpc, come before the fourteen llwh fields
   * because of the alphabetical ordering.
   */
  @NonNull
  public final LinearLayout llannual;

  @NonNull
  public final LinearLayout llpc;

  @NonNull
  public final LinearLayout llwh1fri;

  @NonNull
  public final LinearLayout llwh1mnd;

  @NonNull
  public final LinearLayout llwh1sat;

  @NonNull
  public final LinearLayout llwh1sun;

  @NonNull
  public final LinearLayout llwh1thr;

  @NonNull
  public final LinearLayout llwh1tue;

  @NonNull
  public final LinearLayout llwh1wed;

  @NonNull
  public final LinearLayout llwh2fri;

  @NonNull
  public final LinearLayout llwh2mnd;

  @NonNull
  public final LinearLayout llwh2sat;

  @NonNull
  public final LinearLayout llwh2sun;

  @NonNull
  public final LinearLayout llwh2thr;

  @NonNull
  public final LinearLayout llwh2tue;

  @NonNull
  public final LinearLayout llwh2wed;

  /**
   * The fourteen opt fields are declared as TextView, so any TextView subclass in the layout fits
   * them.
   */
  @NonNull
  public final TextView optwh1fri;

  @NonNull
  public final TextView optwh1mnd;

  @NonNull
  public final TextView optwh1sat;

  @NonNull
  public final TextView optwh1sun;

  @NonNull
  public final TextView optwh1thr;

  @NonNull
  public final TextView optwh1tue;

  @NonNull
  public final TextView optwh1wed;

  @NonNull
  public final TextView optwh2fri;

  @NonNull
  public final TextView optwh2mnd;

  @NonNull
  public final TextView optwh2sat;

  @NonNull
  public final TextView optwh2sun;

  @NonNull
  public final TextView optwh2thr;

  @NonNull
  public final TextView optwh2tue;

  @NonNull
  public final TextView optwh2wed;

  /**
   * Compared as strings, rdbtn10h sorts before rdbtn8h because '1' orders before '8', so the
   * constructor takes the 10h button first.
   */
  @NonNull
  public final RadioButton rdbtn10h;

  @NonNull
  public final RadioButton rdbtn8h;

  /**
   * This class keeps no selection state for the group, so callers read the checked id from the
   * view itself.
   */
  @NonNull
  public final RadioGroup rgbreak;

  /**
   * scrollau is the last parameter; any field that sorts after it goes at the end of both the
   * parameter list and the assignments.
   */
  @NonNull
  public final ScrollView scrollau;

  protected FragmentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avistavail,
      Button btndatasubmit,
      CheckBox chkfullday,
      CheckBox chkmeal,
      CheckBox chksleep,
      CustomEditText edt1wh1frift,
      CustomEditText edt1wh1frist,
      CustomEditText edt1wh1mndft,
      CustomEditText edt1wh1mndst,
      CustomEditText edt1wh1satft,
      CustomEditText edt1wh1satst,
      CustomEditText edt1wh1sunft,
      CustomEditText edt1wh1sunst,
      CustomEditText edt1wh1thrft,
      CustomEditText edt1wh1thrst,
      CustomEditText edt1wh1tueft,
      CustomEditText edt1wh1tuest,
      CustomEditText edt1wh1wedft,
      CustomEditText edt1wh1wedst,
      CustomEditText edt1wh2frift,
      CustomEditText edt1wh2frist,
      CustomEditText edt1wh2mndft,
      CustomEditText edt1wh2mndst,
      CustomEditText edt1wh2satft,
      CustomEditText edt1wh2satst,
      CustomEditText edt1wh2sunft,
      CustomEditText edt1wh2sunst,
      CustomEditText edt1wh2thrft,
      CustomEditText edt1wh2thrst,
      CustomEditText edt1wh2tueft,
      CustomEditText edt1wh2tuest,
      CustomEditText edt1wh2wedft,
      CustomEditText edt1wh2wedst,
      CustomEditText edt2wh1frift,
      CustomEditText edt2wh1frist,
      CustomEditText edt2wh1mndft,
      CustomEditText edt2wh1mndst,
      CustomEditText edt2wh1satft,
      CustomEditText edt2wh1satst,
      CustomEditText edt2wh1sunft,
      CustomEditText edt2wh1sunst,
      CustomEditText edt2wh1thrft,
      CustomEditText edt2wh1thrst,
      CustomEditText edt2wh1tueft,
      CustomEditText edt2wh1tuest,
      CustomEditText edt2wh1wedft,
      CustomEditText edt2wh1wedst,
      CustomEditText edt2wh2frift,
      CustomEditText edt2wh2frist,
      CustomEditText edt2wh2mndft,
      CustomEditText edt2wh2mndst,
      CustomEditText edt2wh2satft,
      CustomEditText edt2wh2satst,
      CustomEditText edt2wh2sunft,
      CustomEditText edt2wh2sunst,
      CustomEditText edt2wh2thrft,
      CustomEditText edt2wh2thrst,
      CustomEditText edt2wh2tueft,
      CustomEditText edt2wh2tuest,
      CustomEditText edt2wh2wedft,
      CustomEditText edt2wh2wedst,
      CustomEditText edtannualfrom,
      CustomEditText edtannualto,
      CustomEditText edtcurrent,
      CustomEditText edtdesired,
      CustomEditText edtpcfrom,
      CustomEditText edtpcto,
      ImageView imgwh1fri,
      ImageView imgwh1mnd,
      ImageView imgwh1sat,
      ImageView imgwh1sun,
      ImageView imgwh1thr,
      ImageView imgwh1tue,
      ImageView imgwh1wed,
      ImageView imgwh2fri,
      ImageView imgwh2mnd,
      ImageView imgwh2sat,
      ImageView imgwh2sun,
      ImageView imgwh2thr,
      ImageView imgwh2tue,
      ImageView imgwh2wed,
      CustomTextView lblwh1fri,
      CustomTextView lblwh1mnd,
      CustomTextView lblwh1sat,
      CustomTextView lblwh1sun,
      CustomTextView lblwh1thr,
      CustomTextView lblwh1tue,
      CustomTextView lblwh1wed,
      CustomTextView lblwh2fri,
      CustomTextView lblwh2mnd,
      CustomTextView lblwh2sat,
      CustomTextView lblwh2sun,
      CustomTextView lblwh2thr,
      CustomTextView lblwh2tue,
      CustomTextView lblwh2wed,
      LinearLayout llannual,
      LinearLayout llpc,
      LinearLayout llwh1fri,
      LinearLayout llwh1mnd,
      LinearLayout llwh1sat,
      LinearLayout llwh1sun,
      LinearLayout llwh1thr,
      LinearLayout llwh1tue,
      LinearLayout llwh1wed,
      LinearLayout llwh2fri,
      LinearLayout llwh2mnd,
      LinearLayout llwh2sat,
      LinearLayout llwh2sun,
      LinearLayout llwh2thr,
      LinearLayout llwh2tue,
      LinearLayout llwh2wed,
      TextView optwh1fri,
      TextView optwh1mnd,
      TextView optwh1sat,
      TextView optwh1sun,
      TextView optwh1thr,
      TextView optwh1tue,
      TextView optwh1wed,
      TextView optwh2fri,
      TextView optwh2mnd,
      TextView optwh2sat,
      TextView optwh2sun,
      TextView optwh2thr,
      TextView optwh2tue,
      TextView optwh2wed,
      RadioButton rdbtn10h,
      RadioButton rdbtn8h,
      RadioGroup rgbreak,
      ScrollView scrollau) {
    // Passes the component, the root and the count of observable local fields to ViewDataBinding;
    // Java requires this call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avistavail = avistavail;
    this.btndatasubmit = btndatasubmit;
    this.chkfullday = chkfullday;
    this.chkmeal = chkmeal;
    this.chksleep = chksleep;
    this.edt1wh1frift = edt1wh1frift;
    this.edt1wh1frist = edt1wh1frist;
    this.edt1wh1mndft = edt1wh1mndft;
    this.edt1wh1mndst = edt1wh1mndst;
    this.edt1wh1satft = edt1wh1satft;
    this.edt1wh1satst = edt1wh1satst;
    this.edt1wh1sunft = edt1wh1sunft;
    this.edt1wh1sunst = edt1wh1sunst;
    this.edt1wh1thrft = edt1wh1thrft;
    this.edt1wh1thrst = edt1wh1thrst;
    this.edt1wh1tueft = edt1wh1tueft;
    this.edt1wh1tuest = edt1wh1tuest;
    this.edt1wh1wedft = edt1wh1wedft;
    this.edt1wh1wedst = edt1wh1wedst;
    this.edt1wh2frift = edt1wh2frift;
    this.edt1wh2frist = edt1wh2frist;
    this.edt1wh2mndft = edt1wh2mndft;
    this.edt1wh2mndst = edt1wh2mndst;
    this.edt1wh2satft = edt1wh2satft;
    this.edt1wh2satst = edt1wh2satst;
    this.edt1wh2sunft = edt1wh2sunft;
    this.edt1wh2sunst = edt1wh2sunst;
    this.edt1wh2thrft = edt1wh2thrft;
    this.edt1wh2thrst = edt1wh2thrst;
    this.edt1wh2tueft = edt1wh2tueft;
    this.edt1wh2tuest = edt1wh2tuest;
    this.edt1wh2wedft = edt1wh2wedft;
    this.edt1wh2wedst = edt1wh2wedst;
    this.edt2wh1frift = edt2wh1frift;
    this.edt2wh1frist = edt2wh1frist;
    this.edt2wh1mndft = edt2wh1mndft;
    this.edt2wh1mndst = edt2wh1mndst;
    this.edt2wh1satft = edt2wh1satft;
    this.edt2wh1satst = edt2wh1satst;
    this.edt2wh1sunft = edt2wh1sunft;
    this.edt2wh1sunst = edt2wh1sunst;
    this.edt2wh1thrft = edt2wh1thrft;
    this.edt2wh1thrst = edt2wh1thrst;
    this.edt2wh1tueft = edt2wh1tueft;
    this.edt2wh1tuest = edt2wh1tuest;
    this.edt2wh1wedft = edt2wh1wedft;
    this.edt2wh1wedst = edt2wh1wedst;
    this.edt2wh2frift = edt2wh2frift;
    this.edt2wh2frist = edt2wh2frist;
    this.edt2wh2mndft = edt2wh2mndft;
    this.edt2wh2mndst = edt2wh2mndst;
    this.edt2wh2satft = edt2wh2satft;
    this.edt2wh2satst = edt2wh2satst;
    this.edt2wh2sunft = edt2wh2sunft;
    this.edt2wh2sunst = edt2wh2sunst;
    this.edt2wh2thrft = edt2wh2thrft;
    this.edt2wh2thrst = edt2wh2thrst;
    this.edt2wh2tueft = edt2wh2tueft;
    this.edt2wh2tuest = edt2wh2tuest;
    this.edt2wh2wedft = edt2wh2wedft;
    this.edt2wh2wedst = edt2wh2wedst;
    this.edtannualfrom = edtannualfrom;
    this.edtannualto = edtannualto;
    this.edtcurrent = edtcurrent;
    this.edtdesired = edtdesired;
    this.edtpcfrom = edtpcfrom;
    this.edtpcto = edtpcto;
    this.imgwh1fri = imgwh1fri;
    this.imgwh1mnd = imgwh1mnd;
    this.imgwh1sat = imgwh1sat;
    this.imgwh1sun = imgwh1sun;
    this.imgwh1thr = imgwh1thr;
    this.imgwh1tue = imgwh1tue;
    this.imgwh1wed = imgwh1wed;
    this.imgwh2fri = imgwh2fri;
    this.imgwh2mnd = imgwh2mnd;
    this.imgwh2sat = imgwh2sat;
    this.imgwh2sun = imgwh2sun;
    this.imgwh2thr = imgwh2thr;
    this.imgwh2tue = imgwh2tue;
    this.imgwh2wed = imgwh2wed;
    this.lblwh1fri = lblwh1fri;
    this.lblwh1mnd = lblwh1mnd;
    this.lblwh1sat = lblwh1sat;
    this.lblwh1sun = lblwh1sun;
    this.lblwh1thr = lblwh1thr;
    this.lblwh1tue = lblwh1tue;
    this.lblwh1wed = lblwh1wed;
    this.lblwh2fri = lblwh2fri;
    this.lblwh2mnd = lblwh2mnd;
    this.lblwh2sat = lblwh2sat;
    this.lblwh2sun = lblwh2sun;
    this.lblwh2thr = lblwh2thr;
    this.lblwh2tue = lblwh2tue;
    this.lblwh2wed = lblwh2wed;
    this.llannual = llannual;
    this.llpc = llpc;
    this.llwh1fri = llwh1fri;
    this.llwh1mnd = llwh1mnd;
    this.llwh1sat = llwh1sat;
    this.llwh1sun = llwh1sun;
    this.llwh1thr = llwh1thr;
    this.llwh1tue = llwh1tue;
    this.llwh1wed = llwh1wed;
    this.llwh2fri = llwh2fri;
    this.llwh2mnd = llwh2mnd;
    this.llwh2sat = llwh2sat;
    this.llwh2sun = llwh2sun;
    this.llwh2thr = llwh2thr;
    this.llwh2tue = llwh2tue;
    this.llwh2wed = llwh2wed;
    this.optwh1fri = optwh1fri;
    this.optwh1mnd = optwh1mnd;
    this.optwh1sat = optwh1sat;
    this.optwh1sun = optwh1sun;
    this.optwh1thr = optwh1thr;
    this.optwh1tue = optwh1tue;
    this.optwh1wed = optwh1wed;
    this.optwh2fri = optwh2fri;
    this.optwh2mnd = optwh2mnd;
    this.optwh2sat = optwh2sat;
    this.optwh2sun = optwh2sun;
    this.optwh2thr = optwh2thr;
    this.optwh2tue = optwh2tue;
    this.optwh2wed = optwh2wed;
    this.rdbtn10h = rdbtn10h;
    this.rdbtn8h = rdbtn8h;
    this.rgbreak = rgbreak;
    this.scrollau = scrollau;
  }

  /**
   * Default-component form of the four-argument inflate. Following LayoutInflater, a true
   * attachToRoot adds the new views to root, and a non-null root also supplies the layout
   * parameters of the top view.
   */
  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_form through the library, which returns the binding for the new
   * root; component is typed Object and is handed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the top view's layout_ attributes have no parent
   * to resolve against until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root set to null and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, null, false, component);
  }

  /**
   * Binds a fragment_form root that is already inflated, using the default component.
   */
  public static FragmentFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the library bind with this layout id, so the view must be the root of a
   * fragment_form layout; the result is then cast to this type.
   */
  @Deprecated
  public static FragmentFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFormBinding)bind(component, view, R.layout.fragment_form);
  }
}
