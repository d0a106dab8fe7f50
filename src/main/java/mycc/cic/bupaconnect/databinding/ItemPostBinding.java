/*
 * Gives typed, final access to each view of the item_post layout so callers never search the tree
 * themselves. Callers get an instance only through the static inflate or bind methods. These pass
 * R.layout.item_post to ViewDataBinding, which builds the concrete subclass. That subclass locates
 * every view and feeds it through the protected constructor into these fields. The overloads
 * without a component argument supply DataBindingUtil's default component and forward to the
 * deprecated overloads that take one.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ItemPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgedit;

  @NonNull
  public final ImageView imgpost;

  /**
   * Despite the img prefix this field is a CustomTextView, so callers set text on it rather than
   * an image.
   */
  @NonNull
  public final CustomTextView imgpostcomment;

  @NonNull
  public final LinearLayout laycmntdisplay;

  @NonNull
  public final LinearLayout laycomments;

  @NonNull
  public final LinearLayout laypostcomments;

  /**
   * No adapter or layout manager is attached anywhere in this binding, so the caller must supply
   * both before the comment list shows rows.
   */
  @NonNull
  public final RecyclerView rcycmnts;

  @NonNull
  public final RelativeLayout relTitlebar;

  @NonNull
  public final RelativeLayout relweb;

  @NonNull
  public final CustomTextView txtCommentsnew;

  @NonNull
  public final CustomTextView txtdate;

  @NonNull
  public final CustomTextView txtpostedby;

  @NonNull
  public final CustomTextView txtpostedon;

  @NonNull
  public final CustomTextView txttitle;

  @NonNull
  public final WebView webdescription;

  /**
   * The subclass has already located the views. Many arguments share a type, so swapping two in
   * the call compiles fine but wires the wrong views. _localFieldCount sizes the superclass's
   * table of observed fields.
   */
  protected ItemPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, ImageView imgedit, ImageView imgpost, CustomTextView imgpostcomment,
      LinearLayout laycmntdisplay, LinearLayout laycomments, LinearLayout laypostcomments,
      RecyclerView rcycmnts, RelativeLayout relTitlebar, RelativeLayout relweb,
      CustomTextView txtCommentsnew, CustomTextView txtdate, CustomTextView txtpostedby,
      CustomTextView txtpostedon, CustomTextView txttitle, WebView webdescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.imgedit = imgedit;
    this.imgpost = imgpost;
    this.imgpostcomment = imgpostcomment;
    this.laycmntdisplay = laycmntdisplay;
    this.laycomments = laycomments;
    this.laypostcomments = laypostcomments;
    this.rcycmnts = rcycmnts;
    this.relTitlebar = relTitlebar;
    this.relweb = relweb;
    this.txtCommentsnew = txtCommentsnew;
    this.txtdate = txtdate;
    this.txtpostedby = txtpostedby;
    this.txtpostedon = txtpostedon;
    this.txttitle = txttitle;
    this.webdescription = webdescription;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view later.
   * A RecyclerView adapter needs this, because the RecyclerView attaches item views itself.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding it made
    // for that layout id.
    return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, root, attachToRoot, component);
  }

  /**
   * Without a parent, the layout params on the XML root are dropped, so prefer the three-argument
   * form when a parent exists.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostBinding>inflateInternal(inflater, R.layout.item_post, null, false, component);
  }

  /**
   * Use this for a view that already came from item_post, for example one inflated without going
   * through this class.
   */
  public static ItemPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_post; the layout id lets the
    // library pick the matching subclass.
    return (ItemPostBinding)bind(component, view, R.layout.item_post);
  }
}
