/*
 * Typed holder for the adapter_help layout, whose one view is a PhotoView from the chrisbanes
 * PhotoView library. The protected constructor stores it. All inflate overloads end in
 * inflateInternal with R.layout.adapter_help, and bind casts the library's result for an already
 * inflated root to this type.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import mycc.cic.bupaconnect.R;

public abstract class AdapterHelpBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView imgview;

  protected AdapterHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView imgview) {
    // The base class keeps the root and the observed-field count; imgview itself is only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgview = imgview;
  }

  @NonNull
  public static AdapterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root lends layout params and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHelpBinding>inflateInternal(inflater, R.layout.adapter_help, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach give a detached hierarchy with default layout params.
    return ViewDataBinding.<AdapterHelpBinding>inflateInternal(inflater, R.layout.adapter_help, null, false, component);
  }

  public static AdapterHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of an adapter_help layout, since the result is cast to
    // this type.
    return (AdapterHelpBinding)bind(component, view, R.layout.adapter_help);
  }
}
