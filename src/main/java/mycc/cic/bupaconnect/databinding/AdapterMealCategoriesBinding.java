/*
 * Binding type for the adapter_meal_categories layout. That layout has no views with ids, so this
 * type exposes no view fields. The plain inflate and bind overloads add DataBindingUtil's default
 * component and call the deprecated overloads that take one explicitly. Those pass
 * R.layout.adapter_meal_categories to the ViewDataBinding helpers.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

/**
 * Typed holder for the views of adapter_meal_categories that carry an id.
 */
public abstract class AdapterMealCategoriesBinding extends ViewDataBinding {
  /**
   * There is nothing to store beyond what ViewDataBinding keeps; the local field count is passed
   * through.
   */
  protected AdapterMealCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterMealCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete object returned is the subclass registered for this layout id, cast to this
    // type.
    return ViewDataBinding.<AdapterMealCategoriesBinding>inflateInternal(inflater, R.layout.adapter_meal_categories, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<AdapterMealCategoriesBinding>inflateInternal(inflater, R.layout.adapter_meal_categories, null, false, component);
  }

  public static AdapterMealCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMealCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view that was inflated from adapter_meal_categories.
    return (AdapterMealCategoriesBinding)bind(component, view, R.layout.adapter_meal_categories);
  }
}
