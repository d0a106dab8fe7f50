/*
 * Exposes the single RecyclerView of the fragment_preferences layout and the static methods that
 * create its binding. The inflate overloads without a component fill in DataBindingUtil's default
 * component and defer to the deprecated forms. Those forms inflate R.layout.fragment_preferences
 * through ViewDataBinding. bind wraps a view tree that was already inflated.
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

import mycc.cic.bupaconnect.R;

public abstract class FragmentPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcypreferences;

  protected FragmentPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcypreferences) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here. The list is exposed directly, so adapters and layout managers are attached by
    // the caller rather than through binding expressions.
    this.rcypreferences = rcypreferences;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the tree
    // stays detached.
    return ViewDataBinding.<FragmentPreferencesBinding>inflateInternal(inflater, R.layout.fragment_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPreferencesBinding>inflateInternal(inflater, R.layout.fragment_preferences, null, false, component);
  }

  public static FragmentPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_preferences tree; the cast ties the result to this
    // layout.
    return (FragmentPreferencesBinding)bind(component, view, R.layout.fragment_preferences);
  }
}
