/*
 * Declares the abstract binding for the comment-posting layout, holding final references to its
 * two buttons, the comment edit field and the label. The inflate overloads inflate
 * R.layout.post_comments, and the bind overloads wrap a view that is already inflated. The
 * variants without a component fill in DataBindingUtil's default component and forward to the
 * deprecated Object-typed versions.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class PostCommentsBinding extends ViewDataBinding {
  @NonNull
  public final Button etCancel;

  @NonNull
  public final CustomEditText etComments;

  @NonNull
  public final Button etSubmit;

  @NonNull
  public final CustomTextView labelcomment;

  /**
   * Views arrive from a subclass already located in the layout and are stored once, so the set of
   * views cannot change after construction.
   */
  protected PostCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button etCancel, CustomEditText etComments, Button etSubmit, CustomTextView labelcomment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCancel = etCancel;
    this.etComments = etComments;
    this.etSubmit = etSubmit;
    this.labelcomment = labelcomment;
  }

  @NonNull
  public static PostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for R.layout.post_comments, attaching its root view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<PostCommentsBinding>inflateInternal(inflater, R.layout.post_comments, root, attachToRoot, component);
  }

  @NonNull
  public static PostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is returned unattached.
    return ViewDataBinding.<PostCommentsBinding>inflateInternal(inflater, R.layout.post_comments, null, false, component);
  }

  @NonNull
  public static PostCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PostCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.post_comments.
    return (PostCommentsBinding)bind(component, view, R.layout.post_comments);
  }
}
