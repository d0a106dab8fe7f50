/*
 * Gives typed access to six views with ids in R.layout.item_message: a CardView, an ImageView, an
 * inner LinearLayout and three CustomTextViews. An instance comes from inflating that layout or
 * from binding a view that already exists. Overloads without a component fill in DataBindingUtil's
 * default and forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of item_message that carry an id.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final CardView crdmain;

  @NonNull
  public final ImageView imgcmtpic;

  @NonNull
  public final LinearLayout laybackground;

  @NonNull
  public final CustomTextView txtcmtcomments;

  @NonNull
  public final CustomTextView txtcmtdate;

  @NonNull
  public final CustomTextView txtcmtname;

  /**
   * The views arrive in alphabetical field order, which differs from the subclass's slot order,
   * and are fixed once assigned.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView crdmain,
      ImageView imgcmtpic,
      LinearLayout laybackground,
      CustomTextView txtcmtcomments,
      CustomTextView txtcmtdate,
      CustomTextView txtcmtname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crdmain = crdmain;
    this.imgcmtpic = imgcmtpic;
    this.laybackground = laybackground;
    this.txtcmtcomments = txtcmtcomments;
    this.txtcmtdate = txtcmtdate;
    this.txtcmtname = txtcmtname;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives null unless a default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout parameters without adding the view.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout_ attributes on the root.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_message.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}
