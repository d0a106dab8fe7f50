package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mycc.cic.bupaconnect.R;

/**
 * Typed access to the week tabs and the main pager of fragment_meal_home. Both fields are final
 * and set once.
 */
public abstract class FragmentMealHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mainviewPager;

  @NonNull
  public final TabLayout tabweeks;

  /**
   * Here the pager comes before the tabs, the reverse of FragmentMealHome2Binding. Subclasses must
   * pass their arguments in this order.
   */
  protected FragmentMealHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager mainviewPager, TabLayout tabweeks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainviewPager = mainviewPager;
    this.tabweeks = tabweeks;
  }

  /**
   * Uses the default binding component. With attachToRoot true, root must be non-null.
   */
  @NonNull
  public static FragmentMealHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMealHomeBinding)ViewDataBinding.<FragmentMealHomeBinding>inflateInternal(inflater, R.layout.fragment_meal_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The caller attaches the returned root.
   */
  @NonNull
  public static FragmentMealHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMealHomeBinding)ViewDataBinding.<FragmentMealHomeBinding>inflateInternal(inflater, R.layout.fragment_meal_home, null, false, component);
  }

  /**
   * Only valid on the root view of an inflated fragment_meal_home layout.
   */
  public static FragmentMealHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMealHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMealHomeBinding)bind(component, view, R.layout.fragment_meal_home);
  }
}
