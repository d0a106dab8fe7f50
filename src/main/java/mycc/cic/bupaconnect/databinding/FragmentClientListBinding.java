/*
 * Exposes the two CustomTextView actions, two LinearLayouts and ListView of the
 * fragment_client_list layout as final public fields. Instances come from the static inflate
 * methods, which inflate the layout, or from bind, which wraps an existing tree. Overloads without
 * a component argument fetch DataBindingUtil's default component and delegate to their deprecated
 * counterparts, which call ViewDataBinding with this layout's id.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentClientListBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnCcancel;

  @NonNull
  public final CustomTextView btnCok;

  @NonNull
  public final LinearLayout layoutitems;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listclients;

  /**
   * After the three ViewDataBinding arguments, the views come in alphabetical field order.
   * btnCcancel and btnCok are both CustomTextView, so swapping them would compile but map each
   * field to the other's view.
   */
  protected FragmentClientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnCcancel, CustomTextView btnCok, LinearLayout layoutitems,
      LinearLayout linearLayout, ListView listclients) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCcancel = btnCcancel;
    this.btnCok = btnCok;
    this.layoutitems = layoutitems;
    this.linearLayout = linearLayout;
    this.listclients = listclients;
  }

  /**
   * root gives layout parameters, and attachToRoot adds the tree to it, as with LayoutInflater.
   */
  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientListBinding>inflateInternal(inflater, R.layout.fragment_client_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attaching, and passes the given component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientListBinding>inflateInternal(inflater, R.layout.fragment_client_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_client_list with the default component; the layout
   * id decides which binding is created.
   */
  public static FragmentClientListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientListBinding)bind(component, view, R.layout.fragment_client_list);
  }
}
