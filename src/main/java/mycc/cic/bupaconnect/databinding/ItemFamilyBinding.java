/*
 * Gives typed access to six views with ids in R.layout.item_family: three CustomTextViews, two
 * ImageViews and a RibbonView. An instance comes from inflating that layout or from binding a view
 * that already exists. Overloads without a component fill in DataBindingUtil's default and forward
 * to the deprecated ones, which pass the layout id to ViewDataBinding.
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

import com.mohan.ribbonview.RibbonView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of item_family that carry an id.
 */
public abstract class ItemFamilyBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView imgfmname;

  @NonNull
  public final ImageView imgfmpic;

  @NonNull
  public final CustomTextView imgfmroom;

  @NonNull
  public final ImageView imgmood;

  @NonNull
  public final RibbonView nokuserribbon;

  /**
   * Backed by the view whose id is txt_details.
   */
  @NonNull
  public final CustomTextView txtDetails;

  /**
   * The views arrive in alphabetical field order, not in the subclass's slot order, and are fixed
   * once assigned.
   */
  protected ItemFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView imgfmname,
      ImageView imgfmpic,
      CustomTextView imgfmroom,
      ImageView imgmood,
      RibbonView nokuserribbon,
      CustomTextView txtDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgfmname = imgfmname;
    this.imgfmpic = imgfmpic;
    this.imgfmroom = imgfmroom;
    this.imgmood = imgmood;
    this.nokuserribbon = nokuserribbon;
    this.txtDetails = txtDetails;
  }

  @NonNull
  public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent gives null unless a default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout parameters without adding the view.
    return ViewDataBinding.<ItemFamilyBinding>inflateInternal(inflater, R.layout.item_family, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout_ attributes on the root.
    return ViewDataBinding.<ItemFamilyBinding>inflateInternal(inflater, R.layout.item_family, null, false, component);
  }

  public static ItemFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_family.
    return (ItemFamilyBinding)bind(component, view, R.layout.item_family);
  }
}
