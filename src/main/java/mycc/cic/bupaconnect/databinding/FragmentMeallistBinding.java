/*
 * Gives typed, non-null access to three views of the fragment_meallist layout: a back-navigation
 * ImageView, a RecyclerView and a title TextView. The static inflate and bind methods hand
 * R.layout.fragment_meallist to the data binding runtime, which creates the concrete binding and
 * passes the views through the protected constructor. The overloads without a component argument
 * fall back to DataBindingUtil's default one.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;

public abstract class FragmentMeallistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icNavigateback;

  @NonNull
  public final RecyclerView rcymeals;

  @NonNull
  public final TextView title;

  /**
   * Views are taken in field declaration order. _localFieldCount is passed on so ViewDataBinding
   * can size its observable tracking.
   */
  protected FragmentMeallistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icNavigateback, RecyclerView rcymeals, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icNavigateback = icNavigateback;
    this.rcymeals = rcymeals;
    this.title = title;
  }

  @NonNull
  public static FragmentMeallistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeallistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. False only borrows root's layout
    // parameters.
    return ViewDataBinding.<FragmentMeallistBinding>inflateInternal(inflater, R.layout.fragment_meallist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeallistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeallistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentMeallistBinding>inflateInternal(inflater, R.layout.fragment_meallist, null, false, component);
  }

  @NonNull
  public static FragmentMeallistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMeallistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_meallist layout. The cast narrows the
    // runtime's result to this type.
    return (FragmentMeallistBinding)bind(component, view, R.layout.fragment_meallist);
  }
}
