/*
 * Holds typed references to the five views of activity_resident_brief (a loading indicator, a
 * header layout, a RecyclerView and two text views) and offers static inflate and bind entry
 * points. Overloads without a component use DataBindingUtil's default and forward to the
 * deprecated versions. Those versions pass R.layout.activity_resident_brief to ViewDataBinding,
 * which creates the concrete binding.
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

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ActivityResidentBriefBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avicustomers;

  @NonNull
  public final LinearLayout laymaintile;

  @NonNull
  public final RecyclerView listResidentBrief;

  @NonNull
  public final CustomTextView txtResname;

  @NonNull
  public final CustomTextView txtResroom;

  /**
   * The subclass passes views in exactly this order, so any reordering here must be matched by the
   * cast order in the implementation.
   */
  protected ActivityResidentBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avicustomers, LinearLayout laymaintile, RecyclerView listResidentBrief,
      CustomTextView txtResname, CustomTextView txtResroom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avicustomers = avicustomers;
    this.laymaintile = laymaintile;
    this.listResidentBrief = listResidentBrief;
    this.txtResname = txtResname;
    this.txtResroom = txtResroom;
  }

  @NonNull
  public static ActivityResidentBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters; with
    // true, the inflated view is added to it.
    return ViewDataBinding.<ActivityResidentBriefBinding>inflateInternal(inflater, R.layout.activity_resident_brief, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResidentBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view is detached.
    return ViewDataBinding.<ActivityResidentBriefBinding>inflateInternal(inflater, R.layout.activity_resident_brief, null, false, component);
  }

  public static ActivityResidentBriefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResidentBriefBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists; the layout ID selects the concrete class, and the result
    // is cast to this type.
    return (ActivityResidentBriefBinding)bind(component, view, R.layout.activity_resident_brief);
  }
}
