/*
 * Gives typed, non-null access to eighteen views of the fragment_newmeal_details layout: several
 * CustomTextView labels and action buttons, two Spinners, four ImageViews, a ScrollView and a
 * RelativeLayout. Callers obtain an instance only through the static inflate or bind methods.
 * These hand R.layout.fragment_newmeal_details to the data binding runtime, which builds the
 * concrete binding and supplies every view through the protected constructor. The class holds no
 * listeners, adapters or state beyond these final references, so any behaviour, such as stepping
 * txtquantity with ivincrement and ivdecrement or filling the spinners, is wired by whoever holds
 * the binding. The overloads without a component argument use the application-wide default
 * component.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentNewmealDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final CustomTextView btnUpdate;

  @NonNull
  public final CustomTextView btnremove;

  @NonNull
  public final ImageView dtDropiconimage;

  @NonNull
  public final ImageView dtImgmeals;

  @NonNull
  public final CustomTextView dtTxtdietary;

  @NonNull
  public final CustomTextView dtTxtmealcontains;

  @NonNull
  public final CustomTextView dtTxtmealcost;

  @NonNull
  public final CustomTextView dtTxtmealdesp;

  @NonNull
  public final CustomTextView dtTxtmealoptions;

  /**
   * ivdecrement and ivincrement are plain ImageViews. Taps on them do nothing until a caller
   * attaches click listeners.
   */
  @NonNull
  public final ImageView ivdecrement;

  @NonNull
  public final ImageView ivincrement;

  @NonNull
  public final RelativeLayout llsaves;

  @NonNull
  public final ScrollView productsscroll;

  /**
   * Both spinners start without an adapter, so they show no choices until a caller sets one.
   */
  @NonNull
  public final Spinner spnDietary;

  @NonNull
  public final Spinner spnMealoptions;

  @NonNull
  public final CustomTextView txtmealname;

  @NonNull
  public final CustomTextView txtquantity;

  /**
   * This constructor takes eighteen view parameters in field declaration order. A caller supplying
   * them by any other order would mix up same-typed views silently, because several CustomTextView
   * and ImageView parameters sit next to each other. _localFieldCount is passed on so
   * ViewDataBinding can size its tracking of observable fields.
   */
  protected FragmentNewmealDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView btnSave, CustomTextView btnUpdate,
      CustomTextView btnremove, ImageView dtDropiconimage, ImageView dtImgmeals,
      CustomTextView dtTxtdietary, CustomTextView dtTxtmealcontains, CustomTextView dtTxtmealcost,
      CustomTextView dtTxtmealdesp, CustomTextView dtTxtmealoptions, ImageView ivdecrement,
      ImageView ivincrement, RelativeLayout llsaves, ScrollView productsscroll, Spinner spnDietary,
      Spinner spnMealoptions, CustomTextView txtmealname, CustomTextView txtquantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.btnremove = btnremove;
    this.dtDropiconimage = dtDropiconimage;
    this.dtImgmeals = dtImgmeals;
    this.dtTxtdietary = dtTxtdietary;
    this.dtTxtmealcontains = dtTxtmealcontains;
    this.dtTxtmealcost = dtTxtmealcost;
    this.dtTxtmealdesp = dtTxtmealdesp;
    this.dtTxtmealoptions = dtTxtmealoptions;
    this.ivdecrement = ivdecrement;
    this.ivincrement = ivincrement;
    this.llsaves = llsaves;
    this.productsscroll = productsscroll;
    this.spnDietary = spnDietary;
    this.spnMealoptions = spnMealoptions;
    this.txtmealname = txtmealname;
    this.txtquantity = txtquantity;
  }

  @NonNull
  public static FragmentNewmealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and null
    // when nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentNewmealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters and the caller adds the view later.
    return ViewDataBinding.<FragmentNewmealDetailsBinding>inflateInternal(inflater, R.layout.fragment_newmeal_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewmealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentNewmealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // container layout parameters.
    return ViewDataBinding.<FragmentNewmealDetailsBinding>inflateInternal(inflater, R.layout.fragment_newmeal_details, null, false, component);
  }

  @NonNull
  public static FragmentNewmealDetailsBinding bind(@NonNull View view) {
    // Same as the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentNewmealDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an already inflated fragment_newmeal_details layout. The cast
    // narrows the runtime's ViewDataBinding result to this type.
    return (FragmentNewmealDetailsBinding)bind(component, view, R.layout.fragment_newmeal_details);
  }
}
