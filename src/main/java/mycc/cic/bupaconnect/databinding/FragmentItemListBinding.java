/*
 * Typed entry point for fragment_item_list. A subclass passes five views, which are stored in
 * public final fields. The static inflate and bind overloads create or attach a binding for
 * R.layout.fragment_item_list, supplying the default component when the caller gives none.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of fragment_item_list that carry an id.
 */
public abstract class FragmentItemListBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avischedule;

  @NonNull
  public final FloatingActionButton eventadd;

  /**
   * The two RecyclerView fields, list and rcycevents, share a type, so their constructor arguments
   * must stay in alphabetical order or each field gets the other's view.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView rcycevents;

  @NonNull
  public final CustomTextView txtNoEventView;

  protected FragmentItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avischedule,
      FloatingActionButton eventadd,
      RecyclerView list,
      RecyclerView rcycevents,
      CustomTextView txtNoEventView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avischedule = avischedule;
    this.eventadd = eventadd;
    this.list = list;
    this.rcycevents = rcycevents;
    this.txtNoEventView = txtNoEventView;
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the inflated views to root; a non-null root also supplies the top
    // view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentItemListBinding>inflateInternal(inflater, R.layout.fragment_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null here, so the inflated top view has no parent until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentItemListBinding>inflateInternal(inflater, R.layout.fragment_item_list, null, false, component);
  }

  public static FragmentItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_item_list layout; the library result is cast to this
    // type.
    return (FragmentItemListBinding)bind(component, view, R.layout.fragment_item_list);
  }
}
