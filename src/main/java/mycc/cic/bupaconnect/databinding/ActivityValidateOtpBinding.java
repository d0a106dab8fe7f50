/*
 * Holds typed references to each id-bearing view of the activity_validate_otp layout, so an
 * activity can reach its edit texts, countdown text, resend button, loading indicator and toolbar
 * without calling findViewById. The fields are final and are set once by the protected
 * constructor, which a concrete subclass calls after finding each view in the inflated tree.
 * Callers get an instance from the static inflate methods, which inflate activity_validate_otp, or
 * from bind, which wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads that take one.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ActivityValidateOtpBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AVLoadingIndicatorView aviotp;

  @NonNull
  public final CustomEditText edtCountryCode;

  @NonNull
  public final CustomEditText edtOtpFive;

  @NonNull
  public final CustomEditText edtOtpFour;

  @NonNull
  public final CustomEditText edtOtpOne;

  @NonNull
  public final CustomEditText edtOtpSix;

  @NonNull
  public final CustomEditText edtOtpThree;

  @NonNull
  public final CustomEditText edtOtpTwo;

  @NonNull
  public final CustomEditText edtPhoneNumber;

  @NonNull
  public final ImageView imgback;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoundown;

  @NonNull
  public final AppCompatButton tvResend;

  @NonNull
  public final CustomTextView tvValidateOtp;

  /**
   * Takes the views already found in the tree, ordered by field name rather than by layout
   * position. All eight CustomEditText parameters share one type, so a swapped argument still
   * compiles and binds the wrong field; the subclass must pass them in exactly this order.
   */
  protected ActivityValidateOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AVLoadingIndicatorView aviotp, CustomEditText edtCountryCode,
      CustomEditText edtOtpFive, CustomEditText edtOtpFour, CustomEditText edtOtpOne,
      CustomEditText edtOtpSix, CustomEditText edtOtpThree, CustomEditText edtOtpTwo,
      CustomEditText edtPhoneNumber, ImageView imgback, Toolbar toolbar, TextView tvCoundown,
      AppCompatButton tvResend, CustomTextView tvValidateOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.aviotp = aviotp;
    this.edtCountryCode = edtCountryCode;
    this.edtOtpFive = edtOtpFive;
    this.edtOtpFour = edtOtpFour;
    this.edtOtpOne = edtOtpOne;
    this.edtOtpSix = edtOtpSix;
    this.edtOtpThree = edtOtpThree;
    this.edtOtpTwo = edtOtpTwo;
    this.edtPhoneNumber = edtPhoneNumber;
    this.imgback = imgback;
    this.toolbar = toolbar;
    this.tvCoundown = tvCoundown;
    this.tvResend = tvResend;
    this.tvValidateOtp = tvValidateOtp;
  }

  @NonNull
  public static ActivityValidateOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through
    // DataBindingUtil.setDefaultComponent, or null when nothing was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityValidateOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters and the caller attaches the returned root view.
    return ViewDataBinding.<ActivityValidateOtpBinding>inflateInternal(inflater, R.layout.activity_validate_otp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityValidateOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view itself, for example by
    // passing getRoot() to setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityValidateOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root element's layout_ attributes are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityValidateOtpBinding>inflateInternal(inflater, R.layout.activity_validate_otp, null, false, component);
  }

  public static ActivityValidateOtpBinding bind(@NonNull View view) {
    // Meant for a view that was inflated from this layout by some other means; it returns the
    // binding for that view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValidateOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build, and the cast relies on
    // that id producing this type.
    return (ActivityValidateOtpBinding)bind(component, view, R.layout.activity_validate_otp);
  }
}
