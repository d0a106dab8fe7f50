/*
 * Holds typed references to the views of the fragment_meal_details layout: one ImageView and four
 * CustomTextViews, each set once in the constructor and never reassigned. Callers get an instance
 * through the static inflate and bind methods, which all end in ViewDataBinding's inflateInternal
 * or bind with R.layout.fragment_meal_details. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so every path uses the same component unless the caller
 * supplies one.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * The class is abstract, so instances come only from a subclass, which the data binding library
 * creates when these factory methods inflate or bind the layout.
 */
public abstract class FragmentMealDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dtImgmeals;

  @NonNull
  public final CustomTextView dtTxtmealcontains;

  @NonNull
  public final CustomTextView dtTxtmealdesp;

  @NonNull
  public final CustomTextView dtTxtmealoptions;

  @NonNull
  public final CustomTextView dtTxtmealprice;

  protected FragmentMealDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dtImgmeals, CustomTextView dtTxtmealcontains, CustomTextView dtTxtmealdesp,
      CustomTextView dtTxtmealoptions, CustomTextView dtTxtmealprice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtImgmeals = dtImgmeals;
    this.dtTxtmealcontains = dtTxtmealcontains;
    this.dtTxtmealdesp = dtTxtmealdesp;
    this.dtTxtmealoptions = dtTxtmealoptions;
    this.dtTxtmealprice = dtTxtmealprice;
  }

  @NonNull
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component. With attachToRoot true the
    // inflated tree is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMealDetailsBinding)ViewDataBinding.<FragmentMealDetailsBinding>inflateInternal(inflater, R.layout.fragment_meal_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root view is attached nowhere and gets no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_meal_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMealDetailsBinding)ViewDataBinding.<FragmentMealDetailsBinding>inflateInternal(inflater, R.layout.fragment_meal_details, null, false, component);
  }

  public static FragmentMealDetailsBinding bind(@NonNull View view) {
    // The view is expected to be the root of fragment_meal_details, because that layout id is what
    // bind is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMealDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMealDetailsBinding)bind(component, view, R.layout.fragment_meal_details);
  }
}
