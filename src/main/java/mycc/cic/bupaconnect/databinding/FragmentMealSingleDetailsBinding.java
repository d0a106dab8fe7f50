/*
 * Gives typed, non-null access to six views of the fragment_meal_single_details layout: an
 * add-to-cart label, an image button and four text views. Callers get an instance only through the
 * static inflate or bind methods. These hand R.layout.fragment_meal_single_details to the data
 * binding runtime, which builds a concrete subclass and passes the located views into the
 * protected constructor. The fields never change after that. The overloads without a component
 * argument delegate to the deprecated ones and supply the application-wide default component.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentMealSingleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnaddtocart;

  @NonNull
  public final ImageButton soup;

  @NonNull
  public final TextView txtmealoptions;

  @NonNull
  public final TextView txtproductcost;

  @NonNull
  public final TextView txtproductdetails;

  @NonNull
  public final TextView txtproductname;

  /**
   * Views arrive in the same order as the fields are declared. _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected FragmentMealSingleDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView btnaddtocart, ImageButton soup, TextView txtmealoptions,
      TextView txtproductcost, TextView txtproductdetails, TextView txtproductname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnaddtocart = btnaddtocart;
    this.soup = soup;
    this.txtmealoptions = txtmealoptions;
    this.txtproductcost = txtproductcost;
    this.txtproductdetails = txtproductdetails;
    this.txtproductname = txtproductname;
  }

  @NonNull
  public static FragmentMealSingleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever was last set through
    // setDefaultComponent, so it is null when the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMealSingleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentMealSingleDetailsBinding>inflateInternal(inflater, R.layout.fragment_meal_single_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealSingleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMealSingleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until the
    // caller attaches it somewhere.
    return ViewDataBinding.<FragmentMealSingleDetailsBinding>inflateInternal(inflater, R.layout.fragment_meal_single_details, null, false, component);
  }

  @NonNull
  public static FragmentMealSingleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMealSingleDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an already inflated fragment_meal_single_details layout. The cast
    // narrows the runtime's ViewDataBinding result to this type.
    return (FragmentMealSingleDetailsBinding)bind(component, view, R.layout.fragment_meal_single_details);
  }
}
