/*
 * Gives typed access to the views of the adapter_comments layout: an image, a LinearLayout
 * container, and three CustomTextViews. Instances come from the static inflate methods, which
 * inflate adapter_comments, or from bind, which wraps a view already inflated from that layout.
 * The variants without a component forward to the deprecated ones, passing DataBindingUtil's
 * default component. The fields are final and are assigned once by the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterCommentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgcmtpic;

  @NonNull
  public final LinearLayout laynewcmt;

  @NonNull
  public final CustomTextView txtcmtcomments;

  @NonNull
  public final CustomTextView txtcmtdate;

  @NonNull
  public final CustomTextView txtcmtname;

  /**
   * The three CustomTextView parameters share a type, so the subclass must pass name, date and
   * comment views in exactly this order; a swap still compiles.
   */
  protected AdapterCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgcmtpic, LinearLayout laynewcmt, CustomTextView txtcmtcomments,
      CustomTextView txtcmtdate, CustomTextView txtcmtname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgcmtpic = imgcmtpic;
    this.laynewcmt = laynewcmt;
    this.txtcmtcomments = txtcmtcomments;
    this.txtcmtdate = txtcmtdate;
    this.txtcmtname = txtcmtname;
  }

  @NonNull
  public static AdapterCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false resolves the root's layout parameters against
    // that parent without adding the view, which leaves attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which creates the binding registered for
    // adapter_comments.
    return ViewDataBinding.<AdapterCommentsBinding>inflateInternal(inflater, R.layout.adapter_comments, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved, so its size can differ from
    // an inflation that is given a parent.
    return ViewDataBinding.<AdapterCommentsBinding>inflateInternal(inflater, R.layout.adapter_comments, null, false, component);
  }

  public static AdapterCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type in the mapper.
    return (AdapterCommentsBinding)bind(component, view, R.layout.adapter_comments);
  }
}
