/*
 * Holds the nine views of the activity_login_actvi layout as public final fields and provides
 * static factories that return a binding of this type. The fields include a loading indicator, a
 * country code picker, three CustomEditText inputs, an image, two CustomTextViews and a
 * RelativeLayout. Inflate and bind overloads without a component argument insert DataBindingUtil's
 * default component and delegate to deprecated overloads fixed to R.layout.activity_login_actvi.
 * Subclasses fill the fields through the protected constructor.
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

import com.hbb20.CountryCodePicker;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ActivityLoginActviBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avilogin;

  @NonNull
  public final CountryCodePicker ccppicker;

  @NonNull
  public final RelativeLayout clMain2;

  @NonNull
  public final CustomEditText edtEmail;

  @NonNull
  public final CustomEditText edtEmailAddress;

  @NonNull
  public final ImageView imgsignin;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final CustomTextView tvSignIn;

  @NonNull
  public final CustomTextView txtTermsConditions;

  /**
   * The three CustomEditText parameters share a type, as do the two CustomTextView ones. Passing
   * same-typed views in swapped positions still compiles but stores the wrong view, so a subclass
   * must follow this order exactly.
   */
  protected ActivityLoginActviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avilogin, CountryCodePicker ccppicker, RelativeLayout clMain2,
      CustomEditText edtEmail, CustomEditText edtEmailAddress, ImageView imgsignin,
      CustomEditText password, CustomTextView tvSignIn, CustomTextView txtTermsConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avilogin = avilogin;
    this.ccppicker = ccppicker;
    this.clMain2 = clMain2;
    this.edtEmail = edtEmail;
    this.edtEmailAddress = edtEmailAddress;
    this.imgsignin = imgsignin;
    this.password = password;
    this.tvSignIn = tvSignIn;
    this.txtTermsConditions = txtTermsConditions;
  }

  @NonNull
  public static ActivityLoginActviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginActviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, and both use the same
    // layout id.
    return ViewDataBinding.<ActivityLoginActviBinding>inflateInternal(inflater, R.layout.activity_login_actvi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginActviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginActviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginActviBinding>inflateInternal(inflater, R.layout.activity_login_actvi, null, false, component);
  }

  public static ActivityLoginActviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginActviBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view belongs to activity_login_actvi.
    return (ActivityLoginActviBinding)bind(component, view, R.layout.activity_login_actvi);
  }
}
