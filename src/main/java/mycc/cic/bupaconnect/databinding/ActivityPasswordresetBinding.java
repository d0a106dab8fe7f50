/*
 * Exposes twenty-four views of the activity_passwordreset layout as public final fields, and
 * offers static methods that inflate or bind that layout into a binding of this type. The fields
 * include a loading indicator, a checkbox, a toolbar, a WebView, two TextInputLayouts, six
 * LinearLayouts, and five each of CustomEditText and CustomTextView. Each field is assigned once
 * in the protected constructor. Overloads without a component argument add DataBindingUtil's
 * default component and forward to deprecated overloads that pass R.layout.activity_passwordreset
 * to ViewDataBinding.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ActivityPasswordresetBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView aviterms;

  @NonNull
  public final CustomTextView btnchangepassword;

  @NonNull
  public final CheckBox chktermsconditions;

  /**
   * One of five CustomEditText fields. The constructor fills all five from parameters of the same
   * type, so only their relative position keeps each field on its own view.
   */
  @NonNull
  public final CustomEditText edtnewpassword;

  @NonNull
  public final CustomEditText edtoldpassword;

  @NonNull
  public final CustomEditText edtretypepassword;

  /**
   * First of six LinearLayout fields, which, like the edit texts, are told apart only by parameter
   * position.
   */
  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final LinearLayout emailLoginForm1;

  @NonNull
  public final LinearLayout layChangepassword;

  @NonNull
  public final LinearLayout layresetpwd;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final CustomEditText repassword;

  @NonNull
  public final CustomTextView savepassword;

  @NonNull
  public final CustomTextView textView;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final Toolbar toolb;

  /**
   * A TextInputLayout from the Material components library. txtippassword and txtiprepassword are
   * the only two fields of this type.
   */
  @NonNull
  public final TextInputLayout txtippassword;

  @NonNull
  public final TextInputLayout txtiprepassword;

  @NonNull
  public final CustomTextView txtresttile;

  @NonNull
  public final WebView webterms;

  /**
   * Takes twenty-four views after the three base arguments. Several types repeat (five
   * CustomEditText, five CustomTextView, six LinearLayout), so the compiler cannot catch a
   * subclass passing two same-typed views in swapped positions. The order shown here is the
   * contract.
   */
  protected ActivityPasswordresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView aviterms, CustomTextView btnchangepassword, CheckBox chktermsconditions,
      CustomEditText edtnewpassword, CustomEditText edtoldpassword, CustomEditText edtretypepassword,
      LinearLayout emailLoginForm, LinearLayout emailLoginForm1, LinearLayout layChangepassword,
      LinearLayout layresetpwd, LinearLayout ll0, LinearLayout ll2, ScrollView loginForm,
      ProgressBar loginProgress, CustomEditText password, CustomEditText repassword,
      CustomTextView savepassword, CustomTextView textView, CustomTextView textView2, Toolbar toolb,
      TextInputLayout txtippassword, TextInputLayout txtiprepassword, CustomTextView txtresttile,
      WebView webterms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aviterms = aviterms;
    this.btnchangepassword = btnchangepassword;
    this.chktermsconditions = chktermsconditions;
    this.edtnewpassword = edtnewpassword;
    this.edtoldpassword = edtoldpassword;
    this.edtretypepassword = edtretypepassword;
    this.emailLoginForm = emailLoginForm;
    this.emailLoginForm1 = emailLoginForm1;
    this.layChangepassword = layChangepassword;
    this.layresetpwd = layresetpwd;
    this.ll0 = ll0;
    this.ll2 = ll2;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.password = password;
    this.repassword = repassword;
    this.savepassword = savepassword;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolb = toolb;
    this.txtippassword = txtippassword;
    this.txtiprepassword = txtiprepassword;
    this.txtresttile = txtresttile;
    this.webterms = webterms;
  }

  @NonNull
  public static ActivityPasswordresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPasswordresetBinding>inflateInternal(inflater, R.layout.activity_passwordreset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached to
    // any parent by this call.
    return ViewDataBinding.<ActivityPasswordresetBinding>inflateInternal(inflater, R.layout.activity_passwordreset, null, false, component);
  }

  public static ActivityPasswordresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordresetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view belongs to activity_passwordreset.
    return (ActivityPasswordresetBinding)bind(component, view, R.layout.activity_passwordreset);
  }
}
