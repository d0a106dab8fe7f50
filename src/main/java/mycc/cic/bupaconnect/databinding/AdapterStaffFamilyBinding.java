/*
 * Gives typed access to five views of the adapter_staff_family layout: a name label, a circular
 * picture from the circularimageview library, a room label, a mood image and the main
 * RelativeLayout. The inflate overloads create a new tree, and the bind overloads wrap an existing
 * one. Each overload without a component supplies DataBindingUtil's default component before
 * reaching ViewDataBinding, which builds the concrete binding and passes the views to the
 * protected constructor.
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

import com.mikhaellopez.circularimageview.CircularImageView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterStaffFamilyBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView imgfmname;

  @NonNull
  public final CircularImageView imgfmpic;

  @NonNull
  public final CustomTextView imgfmroom;

  @NonNull
  public final ImageView imgmood;

  @NonNull
  public final RelativeLayout relFamilyMain;

  /**
   * Parameters follow the alphabetical order of the fields, and each is kept unchanged in a final
   * field; a subclass must pass the views in that order.
   */
  protected AdapterStaffFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView imgfmname, CircularImageView imgfmpic, CustomTextView imgfmroom,
      ImageView imgmood, RelativeLayout relFamilyMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgfmname = imgfmname;
    this.imgfmpic = imgfmpic;
    this.imgfmroom = imgfmroom;
    this.imgmood = imgmood;
    this.relFamilyMain = relFamilyMain;
  }

  @NonNull
  public static AdapterStaffFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so both parent-aware overloads share the
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_staff_family, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AdapterStaffFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<AdapterStaffFamilyBinding>inflateInternal(inflater, R.layout.adapter_staff_family, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterStaffFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.adapter_staff_family, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AdapterStaffFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned tree is detached until the caller places
    // it.
    return ViewDataBinding.<AdapterStaffFamilyBinding>inflateInternal(inflater, R.layout.adapter_staff_family, null, false, component);
  }

  public static AdapterStaffFamilyBinding bind(@NonNull View view) {
    // Falls back to the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AdapterStaffFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks for the binding that matches adapter_staff_family for this view; the cast holds only
    // for views inflated from that layout.
    return (AdapterStaffFamilyBinding)bind(component, view, R.layout.adapter_staff_family);
  }
}
