/*
 * Gives typed access to three views of the adapter_mealoptions layout: a check box, a row
 * container and an option label. The static inflate methods build a new view tree from that
 * layout. The bind methods attach to a tree that already exists. Both paths go through
 * ViewDataBinding, which creates the concrete subclass and passes the looked-up views into the
 * protected constructor. Overloads without a component argument supply DataBindingUtil's default
 * component, so every entry point ends in one of two framework calls.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterMealoptionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox chkoption;

  @NonNull
  public final LinearLayout lllayoutclick;

  @NonNull
  public final CustomTextView txtoptionname;

  /**
   * Takes views that the subclass has already resolved from the layout. _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected AdapterMealoptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chkoption, LinearLayout lllayoutclick, CustomTextView txtoptionname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkoption = chkoption;
    this.lllayoutclick = lllayoutclick;
    this.txtoptionname = txtoptionname;
  }

  @NonNull
  public static AdapterMealoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so this overload and the four-argument one reach the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_mealoptions, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMealoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.adapter_mealoptions into root when attachToRoot is true; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<AdapterMealoptionsBinding>inflateInternal(inflater, R.layout.adapter_mealoptions, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMealoptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_mealoptions, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AdapterMealoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree comes back detached, and the caller
    // must add it to a container itself.
    return ViewDataBinding.<AdapterMealoptionsBinding>inflateInternal(inflater, R.layout.adapter_mealoptions, null, false, component);
  }

  public static AdapterMealoptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AdapterMealoptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding to build for the view; the cast
    // assumes the view was inflated from adapter_mealoptions.
    return (AdapterMealoptionsBinding)bind(component, view, R.layout.adapter_mealoptions);
  }
}
