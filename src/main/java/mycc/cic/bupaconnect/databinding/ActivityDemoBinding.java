/*
 * Holds non-null references to the ten id-bearing views of activity_demo and offers static ways to
 * get an instance. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_demo, and every bind overload ends in ViewDataBinding.bind with the same
 * layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Instances come only from these factories, which hand the
 * views they have already located to the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of activity_demo that carry an id.
 */
public abstract class ActivityDemoBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final LinearLayout llOkCancel;

  @NonNull
  public final LinearLayout llSurvey;

  @NonNull
  public final LinearLayout llSurveyLayer;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final View rmLayout;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvOk;

  @NonNull
  public final CustomTextView tvSingleOk;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, and each view argument is stored in
   * the field of the same name, so a subclass must pass the views in exactly this order.
   */
  protected ActivityDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar customToolbar,
      ImageView ivGirl,
      LinearLayout llOkCancel,
      LinearLayout llSurvey,
      LinearLayout llSurveyLayer,
      RelativeLayout rlMain,
      View rmLayout,
      CustomTextView tvCancel,
      CustomTextView tvOk,
      CustomTextView tvSingleOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToolbar = customToolbar;
    this.ivGirl = ivGirl;
    this.llOkCancel = llOkCancel;
    this.llSurvey = llSurvey;
    this.llSurveyLayer = llSurveyLayer;
    this.rlMain = rlMain;
    this.rmLayout = rmLayout;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSingleOk = tvSingleOk;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so the plain and deprecated
    // paths inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout parameters for the inflated view, and with
    // attachToRoot true it also becomes that view's parent.
    return ViewDataBinding.<ActivityDemoBinding>inflateInternal(inflater, R.layout.activity_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // has no layout parameters taken from a parent.
    return ViewDataBinding.<ActivityDemoBinding>inflateInternal(inflater, R.layout.activity_demo, null, false, component);
  }

  public static ActivityDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_demo layout.
    return (ActivityDemoBinding)bind(component, view, R.layout.activity_demo);
  }
}
