/*
 * Typed holder for the adapter_itemsfull layout, which exposes one image and one text view. The
 * protected constructor assigns both final fields once. The inflate overloads create the hierarchy
 * through ViewDataBinding.inflateInternal with R.layout.adapter_itemsfull. The bind overloads
 * build a binding around an existing root, using DataBindingUtil.getDefaultComponent whenever no
 * component is passed.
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

public abstract class AdapterItemsfullBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivitem11;

  @NonNull
  public final CustomTextView txtitemname11;

  protected AdapterItemsfullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivitem11, CustomTextView txtitemname11) {
    // The base class keeps the root and the observed-field count; both views are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivitem11 = ivitem11;
    this.txtitemname11 = txtitemname11;
  }

  @NonNull
  public static AdapterItemsfullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout params and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemsfullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterItemsfullBinding>inflateInternal(inflater, R.layout.adapter_itemsfull, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterItemsfullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemsfullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached with no parent layout params.
    return ViewDataBinding.<AdapterItemsfullBinding>inflateInternal(inflater, R.layout.adapter_itemsfull, null, false, component);
  }

  public static AdapterItemsfullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemsfullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an adapter_itemsfull layout.
    return (AdapterItemsfullBinding)bind(component, view, R.layout.adapter_itemsfull);
  }
}
