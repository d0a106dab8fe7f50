/*
 * Gives typed access to the three views with ids in R.layout.fragment_timeslot, and creates an
 * instance either by inflating that layout or by binding a view that already exists. Each inflate
 * or bind overload without a component fills in DataBindingUtil's default component and forwards
 * to a deprecated overload. That overload hands the layout id to ViewDataBinding, which builds the
 * concrete subclass.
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

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of fragment_timeslot that carry an id.
 */
public abstract class FragmentTimeslotBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avivehicleslots;

  @NonNull
  public final RecyclerView rcytimeslots;

  @NonNull
  public final CustomTextView txtnobookings;

  /**
   * The subclass passes the views in this parameter order, which is alphabetical by field name,
   * and the fields are fixed once assigned here.
   */
  protected FragmentTimeslotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avivehicleslots,
      RecyclerView rcytimeslots,
      CustomTextView txtnobookings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avivehicleslots = avivehicleslots;
    this.rcytimeslots = rcytimeslots;
    this.txtnobookings = txtnobookings;
  }

  @NonNull
  public static FragmentTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives null unless a default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent still supplies layout parameters but
    // the view is not added to it, as with LayoutInflater.
    return ViewDataBinding.<FragmentTimeslotBinding>inflateInternal(inflater, R.layout.fragment_timeslot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout_ attributes on the root, so the caller
    // supplies layout parameters when adding it.
    return ViewDataBinding.<FragmentTimeslotBinding>inflateInternal(inflater, R.layout.fragment_timeslot, null, false, component);
  }

  public static FragmentTimeslotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeslotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_timeslot.
    return (FragmentTimeslotBinding)bind(component, view, R.layout.fragment_timeslot);
  }
}
