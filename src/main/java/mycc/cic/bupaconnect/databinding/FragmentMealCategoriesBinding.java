/*
 * Holds the nine views of fragment_meal_categories that carry ids, as public final fields. Only
 * the protected constructor sets them, and the Impl subclass calls it with views cast from its
 * mapping array. The inflate overloads inflate R.layout.fragment_meal_categories through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that was already inflated from
 * that layout. The overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of fragment_meal_categories that carry an id.
 */
public abstract class FragmentMealCategoriesBinding extends ViewDataBinding {
  /**
   * Comes from slot 7 of the Impl's bindings array, and each field below also maps to one fixed
   * slot.
   */
  @NonNull
  public final AVLoadingIndicatorView avicategories;

  /**
   * Slot 6, a CustomTextView, as are tvNoDataMeals, txtmealcategory and txtmealdate.
   */
  @NonNull
  public final CustomTextView cartbadge;

  @NonNull
  public final ImageView ivmealDate;

  @NonNull
  public final ImageView ivmealcategory;

  /**
   * A RelativeLayout, not a button, so code that sets click handling must treat it as a plain view
   * group.
   */
  @NonNull
  public final RelativeLayout mealcartadd;

  @NonNull
  public final RecyclerView rcymealcategories;

  @NonNull
  public final CustomTextView tvNoDataMeals;

  @NonNull
  public final CustomTextView txtmealcategory;

  @NonNull
  public final CustomTextView txtmealdate;

  /**
   * The parameters are in alphabetical field order, and the Impl passes slots 7, 6, 2, 4, 5, 9, 8,
   * 3 and 1 in that order. Adding a view with an id means adding a parameter here and a matching
   * cast there. _localFieldCount is the number of observed fields, and the Impl passes 0.
   */
  protected FragmentMealCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avicategories,
      CustomTextView cartbadge,
      ImageView ivmealDate,
      ImageView ivmealcategory,
      RelativeLayout mealcartadd,
      RecyclerView rcymealcategories,
      CustomTextView tvNoDataMeals,
      CustomTextView txtmealcategory,
      CustomTextView txtmealdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avicategories = avicategories;
    this.cartbadge = cartbadge;
    this.ivmealDate = ivmealDate;
    this.ivmealcategory = ivmealcategory;
    this.mealcartadd = mealcartadd;
    this.rcymealcategories = rcymealcategories;
    this.tvNoDataMeals = tvNoDataMeals;
    this.txtmealcategory = txtmealcategory;
    this.txtmealdate = txtmealdate;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true the new view is added to root, and root
   * may be null.
   */
  @NonNull
  public static FragmentMealCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMealCategoriesBinding>inflateInternal(inflater, R.layout.fragment_meal_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view comes back detached, with no layout params taken from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMealCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMealCategoriesBinding>inflateInternal(inflater, R.layout.fragment_meal_categories, null, false, component);
  }

  public static FragmentMealCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMealCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view must come from, and the result is
    // cast to this type.
    return (FragmentMealCategoriesBinding)bind(component, view, R.layout.fragment_meal_categories);
  }
}
