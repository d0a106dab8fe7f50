/*
 * Exposes the three views of the activity_adv_web_view layout as typed public final fields, and
 * offers static factories that return a binding for that layout. The inflate and bind overloads
 * without a component argument add DataBindingUtil's default component and forward to their
 * deprecated counterparts. Those counterparts hand the fixed id R.layout.activity_adv_web_view to
 * ViewDataBinding. A concrete subclass supplies the views through the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ActivityAdvWebViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlWebview;

  @NonNull
  public final CustomTextView titleHome;

  @NonNull
  public final WebView webview;

  /**
   * Views must arrive in this parameter order. Each is stored once in a final field and never
   * reassigned.
   */
  protected ActivityAdvWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rlWebview, CustomTextView titleHome, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlWebview = rlWebview;
    this.titleHome = titleHome;
    this.webview = webview;
  }

  @NonNull
  public static ActivityAdvWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvWebViewBinding>inflateInternal(inflater, R.layout.activity_adv_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is not placed in any
    // hierarchy by this call and the caller must add it.
    return ViewDataBinding.<ActivityAdvWebViewBinding>inflateInternal(inflater, R.layout.activity_adv_web_view, null, false, component);
  }

  public static ActivityAdvWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, so the view passed in must belong to the
    // activity_adv_web_view layout.
    return (ActivityAdvWebViewBinding)bind(component, view, R.layout.activity_adv_web_view);
  }
}
