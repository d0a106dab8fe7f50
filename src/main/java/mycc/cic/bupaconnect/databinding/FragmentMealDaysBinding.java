package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed access to the views of the fragment_meal_days layout. Each field is set once in the
 * constructor and never reassigned.
 */
public abstract class FragmentMealDaysBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcymeals;

  @NonNull
  public final CustomTextView tvNomealsavailable;

  protected FragmentMealDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcymeals, CustomTextView tvNomealsavailable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcymeals = rcymeals;
    this.tvNomealsavailable = tvNomealsavailable;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, root must be non-null, as with
   * LayoutInflater.
   */
  @NonNull
  public static FragmentMealDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_days, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMealDaysBinding)ViewDataBinding.<FragmentMealDaysBinding>inflateInternal(inflater, R.layout.fragment_meal_days, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached and the root's layout_ attributes
   * have no parent to apply to. The caller adds the returned view itself.
   */
  @NonNull
  public static FragmentMealDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_days, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMealDaysBinding)ViewDataBinding.<FragmentMealDaysBinding>inflateInternal(inflater, R.layout.fragment_meal_days, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_meal_days layout, because the cast to this
   * type depends on it.
   */
  public static FragmentMealDaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMealDaysBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMealDaysBinding)bind(component, view, R.layout.fragment_meal_days);
  }
}
