/*
 * Gives typed, non-null access to ten views of the fragment_mealbooklist layout: a RecyclerView, a
 * dining-room spinner, a remark field, update and cancel labels, a warning label and the layouts
 * that hold them. The static inflate and bind methods pass R.layout.fragment_mealbooklist to the
 * data binding runtime. The runtime returns a concrete subclass, FragmentMealbooklistBindingImpl
 * in this package, which fills these fields once through the protected constructor. Callers then
 * read the fields directly to attach adapters, listeners and text. The overloads without a
 * component argument delegate to the deprecated ones with the default binding component.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentMealbooklistBinding extends ViewDataBinding {
  /**
   * bootomButton and buttomLayout are two separate LinearLayouts. FragmentMealbooklistBindingImpl
   * fills them from binding slots 8 and 4.
   */
  @NonNull
  public final LinearLayout bootomButton;

  @NonNull
  public final LinearLayout buttomLayout;

  @NonNull
  public final CustomTextView buttoncancelpage;

  @NonNull
  public final CustomTextView buttonupdatepage;

  @NonNull
  public final CustomEditText edtremarkcomment;

  @NonNull
  public final RecyclerView itemRecyclerview;

  @NonNull
  public final RelativeLayout laymainmeals;

  @NonNull
  public final Spinner spinnerDiningroom;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final CustomTextView txtwarning;

  /**
   * Parameters follow field declaration order, not the slot numbers the subclass uses. For
   * example, txtwarning comes last here but is slot 1. Adding or removing a view therefore means
   * changing the field list, this signature and the subclass's super call together.
   */
  protected FragmentMealbooklistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bootomButton, LinearLayout buttomLayout,
      CustomTextView buttoncancelpage, CustomTextView buttonupdatepage,
      CustomEditText edtremarkcomment, RecyclerView itemRecyclerview,
      RelativeLayout laymainmeals, Spinner spinnerDiningroom, LinearLayout spinnerLayout,
      CustomTextView txtwarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bootomButton = bootomButton;
    this.buttomLayout = buttomLayout;
    this.buttoncancelpage = buttoncancelpage;
    this.buttonupdatepage = buttonupdatepage;
    this.edtremarkcomment = edtremarkcomment;
    this.itemRecyclerview = itemRecyclerview;
    this.laymainmeals = laymainmeals;
    this.spinnerDiningroom = spinnerDiningroom;
    this.spinnerLayout = spinnerLayout;
    this.txtwarning = txtwarning;
  }

  @NonNull
  public static FragmentMealbooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app installed one, and the runtime accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMealbooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters. With true, the inflated
    // RelativeLayout root is added to root as well.
    return ViewDataBinding.<FragmentMealbooklistBinding>inflateInternal(inflater, R.layout.fragment_mealbooklist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealbooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMealbooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where the returned root view is placed.
    return ViewDataBinding.<FragmentMealbooklistBinding>inflateInternal(inflater, R.layout.fragment_mealbooklist, null, false, component);
  }

  @NonNull
  public static FragmentMealbooklistBinding bind(@NonNull View view) {
    // Same as the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMealbooklistBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an already inflated fragment_mealbooklist layout. The
    // cast narrows the runtime's ViewDataBinding result.
    return (FragmentMealbooklistBinding)bind(component, view, R.layout.fragment_mealbooklist);
  }
}
