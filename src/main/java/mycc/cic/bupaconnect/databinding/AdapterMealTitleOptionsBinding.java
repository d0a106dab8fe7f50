/*
 * Gives typed access to the adapter_meal_title_options layout, which has no views with ids, so the
 * class holds no view fields and callers reach the content only through the root. Every inflate
 * overload ends in inflateInternal with this layout id, filling in the default component when none
 * is passed, and bind wraps a view that is already inflated.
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
 * Typed holder for the views of adapter_meal_title_options that carry an id.
 */
public abstract class AdapterMealTitleOptionsBinding extends ViewDataBinding {
  /**
   * Only superclass state is kept; the concrete subclass passes a local field count of zero.
   */
  protected AdapterMealTitleOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdapterMealTitleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealTitleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMealTitleOptionsBinding>inflateInternal(inflater, R.layout.adapter_meal_title_options, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealTitleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMealTitleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<AdapterMealTitleOptionsBinding>inflateInternal(inflater, R.layout.adapter_meal_title_options, null, false, component);
  }

  public static AdapterMealTitleOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMealTitleOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout and casts it to this type.
    return (AdapterMealTitleOptionsBinding)bind(component, view, R.layout.adapter_meal_title_options);
  }
}
