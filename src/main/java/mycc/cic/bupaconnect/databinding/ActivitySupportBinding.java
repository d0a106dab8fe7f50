/*
 * Gives typed access to the eight id-carrying views of the activity_support layout: a help pager
 * with its worm dot indicator, a next-slide button, a close image, a loading indicator and three
 * relative layouts. Instances come only from the static inflate and bind factories, never from
 * direct construction. The factories without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts or use it directly. Each path ends in
 * ViewDataBinding, keyed by R.layout.activity_support.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of activity_support that carry an id.
 */
public abstract class ActivitySupportBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avisupport;

  @NonNull
  public final CustomTextView btnnextslides;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ViewPager helppager;

  @NonNull
  public final RelativeLayout laylabels;

  @NonNull
  public final RelativeLayout llsupport;

  @NonNull
  public final RelativeLayout rlbgslide;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * The ViewDataBinding superclass receives the root view and local field count; each view is then
   * stored in a final field, so it stays fixed for the binding's lifetime.
   */
  protected ActivitySupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avisupport,
      CustomTextView btnnextslides,
      ImageView close,
      ViewPager helppager,
      RelativeLayout laylabels,
      RelativeLayout llsupport,
      RelativeLayout rlbgslide,
      WormDotsIndicator wormDotsIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avisupport = avisupport;
    this.btnnextslides = btnnextslides;
    this.close = close;
    this.helppager = helppager;
    this.laylabels = laylabels;
    this.llsupport = llsupport;
    this.rlbgslide = rlbgslide;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component makes this form behave like the four-argument one for
    // callers that have no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, R.layout.activity_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated root has no parent, so the caller must
    // add binding.getRoot() to a container or window.
    return ViewDataBinding.<ActivitySupportBinding>inflateInternal(inflater, R.layout.activity_support, null, false, component);
  }

  public static ActivitySupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_support, the layout id passed
    // to bind.
    return (ActivitySupportBinding)bind(component, view, R.layout.activity_support);
  }
}
