/*
 * Gives typed access to six views of the adapter_meals layout: three linear layouts, a nested
 * RecyclerView and two text views. The inflate overloads create a new tree from the layout, and
 * the bind overloads wrap an existing one. Each overload without a component argument supplies
 * DataBindingUtil's default component and then calls its deprecated sibling, which hands off to
 * ViewDataBinding. The framework then builds the concrete subclass and fills the public view
 * fields through the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterMealsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout laymealadd;

  @NonNull
  public final LinearLayout meallayitems;

  @NonNull
  public final RecyclerView rcyitemsfull;

  @NonNull
  public final LinearLayout relbreakfast;

  @NonNull
  public final CustomTextView txtbf;

  @NonNull
  public final CustomTextView txtitems;

  /**
   * Parameters arrive in alphabetical order of field name, and each is stored unchanged in a final
   * field, so a subclass must pass the views in exactly this order.
   */
  protected AdapterMealsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout laymealadd, LinearLayout meallayitems, RecyclerView rcyitemsfull,
      LinearLayout relbreakfast, CustomTextView txtbf, CustomTextView txtitems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laymealadd = laymealadd;
    this.meallayitems = meallayitems;
    this.rcyitemsfull = rcyitemsfull;
    this.relbreakfast = relbreakfast;
    this.txtbf = txtbf;
    this.txtitems = txtitems;
  }

  @NonNull
  public static AdapterMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so both parent-aware overloads share one inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_meals, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true, the inflated tree is also added to
    // root.
    return ViewDataBinding.<AdapterMealsBinding>inflateInternal(inflater, R.layout.adapter_meals, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_meals, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no layout parameters
    // from a container until it is added to one.
    return ViewDataBinding.<AdapterMealsBinding>inflateInternal(inflater, R.layout.adapter_meals, null, false, component);
  }

  public static AdapterMealsBinding bind(@NonNull View view) {
    // Uses the default component when the caller has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AdapterMealsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from adapter_meals; the cast relies on
    // the view having come from that layout.
    return (AdapterMealsBinding)bind(component, view, R.layout.adapter_meals);
  }
}
