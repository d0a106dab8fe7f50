/*
 * Holds the two named views of the fragment_prevposts layout, a LinearLayout and a RecyclerView,
 * and the static factories that build its binding. Overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts. Those counterparts inflate
 * R.layout.fragment_prevposts through ViewDataBinding. bind creates a binding for a tree that is
 * already inflated.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;

public abstract class FragmentPrevpostsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LLMain;

  @NonNull
  public final RecyclerView prevpostlist;

  /**
   * Both fields are final and assigned exactly once, from views the subclass took out of the
   * inflated tree.
   */
  protected FragmentPrevpostsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLMain, RecyclerView prevpostlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLMain = LLMain;
    this.prevpostlist = prevpostlist;
  }

  @NonNull
  public static FragmentPrevpostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrevpostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentPrevpostsBinding>inflateInternal(inflater, R.layout.fragment_prevposts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrevpostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrevpostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root to a container before it is shown.
    return ViewDataBinding.<FragmentPrevpostsBinding>inflateInternal(inflater, R.layout.fragment_prevposts, null, false, component);
  }

  public static FragmentPrevpostsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrevpostsBinding bind(@NonNull View view, @Nullable Object component) {
    // Reached from bind(View) above with the default component; the view must come from
    // fragment_prevposts for the cast to match.
    return (FragmentPrevpostsBinding)bind(component, view, R.layout.fragment_prevposts);
  }
}
