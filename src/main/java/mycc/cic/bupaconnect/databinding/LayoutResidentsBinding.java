/*
 * Offers typed, final access to each view of layout_residents. Instances come from the static
 * inflate or bind methods. These call ViewDataBinding with R.layout.layout_residents, and the
 * resulting subclass passes the located views into the protected constructor. Overloads that omit
 * the component substitute DataBindingUtil's default and forward to the deprecated forms.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class LayoutResidentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgcmtpic;

  @NonNull
  public final ImageView imgmoodindinew;

  @NonNull
  public final LinearLayout laymoodcontrol;

  /**
   * The root view of the layout; LayoutResidentsBindingImpl fills it from slot 0.
   */
  @NonNull
  public final RelativeLayout relresmain;

  @NonNull
  public final CustomTextView txtcmtcomments;

  @NonNull
  public final CustomTextView txtcmtdate;

  @NonNull
  public final CustomTextView txtcmtname;

  @NonNull
  public final CustomTextView txtmoodstsnew;

  /**
   * The four CustomTextView arguments sit side by side, so the subclass must pass them in this
   * exact order or the wrong text views get wired.
   */
  protected LayoutResidentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgcmtpic, ImageView imgmoodindinew, LinearLayout laymoodcontrol,
      RelativeLayout relresmain, CustomTextView txtcmtcomments, CustomTextView txtcmtdate,
      CustomTextView txtcmtname, CustomTextView txtmoodstsnew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgcmtpic = imgcmtpic;
    this.imgmoodindinew = imgmoodindinew;
    this.laymoodcontrol = laymoodcontrol;
    this.relresmain = relresmain;
    this.txtcmtcomments = txtcmtcomments;
    this.txtcmtdate = txtcmtdate;
    this.txtcmtname = txtcmtname;
    this.txtmoodstsnew = txtmoodstsnew;
  }

  /**
   * Use attachToRoot false inside list adapters, where the list adds the view itself.
   */
  @NonNull
  public static LayoutResidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutResidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutResidentsBinding>inflateInternal(inflater, R.layout.layout_residents, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout params on the XML root are ignored.
   */
  @NonNull
  public static LayoutResidentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutResidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutResidentsBinding>inflateInternal(inflater, R.layout.layout_residents, null, false, component);
  }

  /**
   * For a view already inflated from layout_residents.
   */
  public static LayoutResidentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutResidentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from layout_residents.
    return (LayoutResidentsBinding)bind(component, view, R.layout.layout_residents);
  }
}
