/*
 * Declares typed handles for the nine views of the add-interests layout, along with the static
 * ways to obtain them. Callers either use an inflate overload to build the views from
 * R.layout.fragment_add_interests, or call bind to wrap views that are already inflated. Each path
 * ends in a subclass instance whose constructor fills the final fields once. The overloads without
 * a component argument supply the library's default component and delegate to the deprecated
 * overloads that take one.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentAddInterestsBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnTilesave;

  @NonNull
  public final CustomTextView btnTileupdate;

  @NonNull
  public final CheckBox chkResident;

  @NonNull
  public final CustomTextView edtContentlink;

  @NonNull
  public final CustomEditText edtTiledescrp;

  @NonNull
  public final CustomEditText edtTilename;

  @NonNull
  public final LinearLayout laycontent;

  @NonNull
  public final RelativeLayout relform;

  @NonNull
  public final Spinner spnContenttype;

  /**
   * Each field is assigned exactly once here from views already found in the inflated tree.
   * _localFieldCount tells the parent how many observable fields the subclass tracks.
   */
  protected FragmentAddInterestsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView btnTilesave, CustomTextView btnTileupdate,
      CheckBox chkResident, CustomTextView edtContentlink, CustomEditText edtTiledescrp,
      CustomEditText edtTilename, LinearLayout laycontent, RelativeLayout relform,
      Spinner spnContenttype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTilesave = btnTilesave;
    this.btnTileupdate = btnTileupdate;
    this.chkResident = chkResident;
    this.edtContentlink = edtContentlink;
    this.edtTiledescrp = edtTiledescrp;
    this.edtTilename = edtTilename;
    this.laycontent = laycontent;
    this.relform = relform;
    this.spnContenttype = spnContenttype;
  }

  @NonNull
  public static FragmentAddInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddInterestsBinding>inflateInternal(inflater, R.layout.fragment_add_interests, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view tree is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<FragmentAddInterestsBinding>inflateInternal(inflater, R.layout.fragment_add_interests, null, false, component);
  }

  public static FragmentAddInterestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddInterestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for view is of a different type.
    return (FragmentAddInterestsBinding)bind(component, view, R.layout.fragment_add_interests);
  }
}
