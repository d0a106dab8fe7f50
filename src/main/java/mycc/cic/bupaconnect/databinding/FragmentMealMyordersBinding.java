/*
 * Holds typed references to four views of the fragment_meal_myorders layout: a loading indicator,
 * a RecyclerView, a HorizontalCalendarView and a CustomTextView. The static inflate and bind
 * overloads route to ViewDataBinding.inflateInternal or bind with R.layout.fragment_meal_myorders.
 * The overloads without a component first fetch DataBindingUtil.getDefaultComponent().
 * FragmentMealMyordersBindingImpl supplies the views by mapping the layout's view ids to slots of
 * a bindings array and passing those slots to the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * The class is abstract. In this code, FragmentMealMyordersBindingImpl is the subclass that fills
 * the fields.
 */
public abstract class FragmentMealMyordersBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avimealmyorders;

  @NonNull
  public final RecyclerView rcymealmyorders;

  @NonNull
  public final HorizontalCalendarView sampletest;

  @NonNull
  public final CustomTextView tvNoDataMealorders;

  /**
   * The parameters follow the order in which the fields are declared, not the slot order of the
   * bindings array. For that reason FragmentMealMyordersBindingImpl passes bindings[3], [2], [1]
   * and [4], in that order.
   */
  protected FragmentMealMyordersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avimealmyorders, RecyclerView rcymealmyorders,
      HorizontalCalendarView sampletest, CustomTextView tvNoDataMealorders) {
    // This call must come first. FragmentMealMyordersBindingImpl passes 0 for _localFieldCount, so
    // the binding tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avimealmyorders = avimealmyorders;
    this.rcymealmyorders = rcymealmyorders;
    this.sampletest = sampletest;
    this.tvNoDataMealorders = tvNoDataMealorders;
  }

  @NonNull
  public static FragmentMealMyordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated tree to root, and false
    // only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_myorders, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealMyordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMealMyordersBinding)ViewDataBinding.<FragmentMealMyordersBinding>inflateInternal(inflater, R.layout.fragment_meal_myorders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealMyordersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root view is left detached and its layout attributes have no
    // container to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_myorders, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealMyordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMealMyordersBinding)ViewDataBinding.<FragmentMealMyordersBinding>inflateInternal(inflater, R.layout.fragment_meal_myorders, null, false, component);
  }

  public static FragmentMealMyordersBinding bind(@NonNull View view) {
    // Works on a view that is already inflated, which is expected to be the root of
    // fragment_meal_myorders, the layout id passed on to bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMealMyordersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMealMyordersBinding)bind(component, view, R.layout.fragment_meal_myorders);
  }
}
