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
 * Typed access to the day tabs and the pager of fragment_meal_home2. Both fields are final and set
 * once.
 */
public abstract class FragmentMealHome2Binding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabdays;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The tabs and the pager are only stored here. Nothing in this class links tab selection to
   * pages, so the caller must do that.
   */
  protected FragmentMealHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabdays, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabdays = tabdays;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default binding component. With attachToRoot true, root must be non-null.
   */
  @NonNull
  public static FragmentMealHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_home2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMealHome2Binding)ViewDataBinding.<FragmentMealHome2Binding>inflateInternal(inflater, R.layout.fragment_meal_home2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The returned root is detached and must be attached by the caller.
   */
  @NonNull
  public static FragmentMealHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_home2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMealHome2Binding)ViewDataBinding.<FragmentMealHome2Binding>inflateInternal(inflater, R.layout.fragment_meal_home2, null, false, component);
  }

  /**
   * Only valid on the root view of an inflated fragment_meal_home2 layout.
   */
  public static FragmentMealHome2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMealHome2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMealHome2Binding)bind(component, view, R.layout.fragment_meal_home2);
  }
}
