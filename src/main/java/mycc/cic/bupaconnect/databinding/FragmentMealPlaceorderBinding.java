/*
 * Holds typed references to fourteen views of the fragment_meal_placeorder layout: two
 * RecyclerViews, a CardView, a Spinner, an ImageView, two CustomEditTexts and seven
 * CustomTextViews. Each view is assigned once by the protected constructor, which
 * FragmentMealPlaceorderBindingImpl calls with views taken from its bindings array. All the static
 * inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_meal_placeorder. When no component is passed, they default it to
 * DataBindingUtil.getDefaultComponent().
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * The class is abstract. In this code, FragmentMealPlaceorderBindingImpl is the subclass that
 * supplies the views.
 */
public abstract class FragmentMealPlaceorderBinding extends ViewDataBinding {
  /**
   * Taken from bindings[14], the last id in the subclass's map.
   */
  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final ImageView ivmealtime;

  @NonNull
  public final CardView llmoreoptions;

  @NonNull
  public final RecyclerView rcymealitems;

  @NonNull
  public final RecyclerView rcyselectoptions;

  @NonNull
  public final Spinner spnlocationsmeal;

  @NonNull
  public final CustomTextView txtdeliverydate;

  @NonNull
  public final CustomTextView txtdeliverylocation;

  @NonNull
  public final CustomTextView txtdeliverytime;

  @NonNull
  public final CustomTextView txtdeliverytotal;

  /**
   * txtmealnotes and txtmealtime are the only CustomEditText fields.
   * FragmentMealPlaceorderBindingImpl takes them from bindings[8] and bindings[6].
   */
  @NonNull
  public final CustomEditText txtmealnotes;

  @NonNull
  public final CustomEditText txtmealtime;

  @NonNull
  public final CustomTextView txtorderid;

  @NonNull
  public final CustomTextView txtorderidline;

  /**
   * The fourteen view parameters come in field order, while the subclass passes them out of array
   * order. For example, btnSave comes first from bindings[14] and txtorderidline comes last from
   * bindings[10]. Adding a view therefore means keeping this list, the fields and the subclass's
   * casts aligned.
   */
  protected FragmentMealPlaceorderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView btnSave, ImageView ivmealtime, CardView llmoreoptions,
      RecyclerView rcymealitems, RecyclerView rcyselectoptions, Spinner spnlocationsmeal,
      CustomTextView txtdeliverydate, CustomTextView txtdeliverylocation,
      CustomTextView txtdeliverytime, CustomTextView txtdeliverytotal,
      CustomEditText txtmealnotes, CustomEditText txtmealtime, CustomTextView txtorderid,
      CustomTextView txtorderidline) {
    // Runs before any view is stored. The subclass passes 0 for _localFieldCount, so no observable
    // fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivmealtime = ivmealtime;
    this.llmoreoptions = llmoreoptions;
    this.rcymealitems = rcymealitems;
    this.rcyselectoptions = rcyselectoptions;
    this.spnlocationsmeal = spnlocationsmeal;
    this.txtdeliverydate = txtdeliverydate;
    this.txtdeliverylocation = txtdeliverylocation;
    this.txtdeliverytime = txtdeliverytime;
    this.txtdeliverytotal = txtdeliverytotal;
    this.txtmealnotes = txtmealnotes;
    this.txtmealtime = txtmealtime;
    this.txtorderid = txtorderid;
    this.txtorderidline = txtorderidline;
  }

  @NonNull
  public static FragmentMealPlaceorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the inflated tree is added to
    // root; with false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_placeorder, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealPlaceorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMealPlaceorderBinding)ViewDataBinding.<FragmentMealPlaceorderBinding>inflateInternal(inflater, R.layout.fragment_meal_placeorder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealPlaceorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is detached and receives no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_placeorder, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealPlaceorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMealPlaceorderBinding)ViewDataBinding.<FragmentMealPlaceorderBinding>inflateInternal(inflater, R.layout.fragment_meal_placeorder, null, false, component);
  }

  public static FragmentMealPlaceorderBinding bind(@NonNull View view) {
    // Binds a view that is already inflated and is expected to be the root of
    // fragment_meal_placeorder, the layout id handed to bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMealPlaceorderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMealPlaceorderBinding)bind(component, view, R.layout.fragment_meal_placeorder);
  }
}
