/*
 * Exposes the loading indicator, RecyclerView and CustomTextView of fragment_drive as public final
 * fields set once in the constructor. The inflate overloads resolve to inflateInternal with this
 * layout id, supplying the default component when none is given, and bind returns the binding of
 * an already inflated view.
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
 * Typed holder for the views of fragment_drive that carry an id.
 */
public abstract class FragmentDriveBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avivehicle;

  @NonNull
  public final RecyclerView rcydrive;

  @NonNull
  public final CustomTextView txtnovehicles;

  /**
   * Fields are assigned once here from views the concrete subclass has already found and cast.
   */
  protected FragmentDriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avivehicle,
      RecyclerView rcydrive,
      CustomTextView txtnovehicles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avivehicle = avivehicle;
    this.rcydrive = rcydrive;
    this.txtnovehicles = txtnovehicles;
  }

  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDriveBinding>inflateInternal(inflater, R.layout.fragment_drive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is given and attachToRoot is false.
    return ViewDataBinding.<FragmentDriveBinding>inflateInternal(inflater, R.layout.fragment_drive, null, false, component);
  }

  public static FragmentDriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriveBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for this view by the fragment_drive layout id, and the result is
    // cast to this type.
    return (FragmentDriveBinding)bind(component, view, R.layout.fragment_drive);
  }
}
