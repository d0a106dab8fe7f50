/*
 * Declares fields for the fourteen id-bearing views of the fragment_share_story layout: five
 * buttons, two LinearLayouts, a text field, a spinner, two image views, a list and two
 * CustomTextViews. It also declares the static inflate and bind factories. The factories without a
 * component argument supply DataBindingUtil's default component and call the deprecated overloads,
 * which inflate R.layout.fragment_share_story through ViewDataBinding. A subclass finds each view
 * and passes it to the constructor, which stores it in a final public field.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentShareStoryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btncamera;

  @NonNull
  public final Button btngallery;

  @NonNull
  public final Button btnvideo;

  @NonNull
  public final Button btnweb;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final EditText etClients;

  @NonNull
  public final RecyclerView itemlistlayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final LinearLayout laymain;

  @NonNull
  public final Spinner spnClients;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvName;

  /**
   * Parameters are sorted by field name in character order, so btnSubmit comes before btncamera. A
   * subclass must pass each view in exactly this position, because several parameters share a type
   * and a swap would still compile.
   */
  protected FragmentShareStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, Button btncamera, Button btngallery, Button btnvideo, Button btnweb,
      LinearLayout buttons, EditText etClients, RecyclerView itemlistlayout, ImageView ivImage,
      ImageView ivImage1, LinearLayout laymain, Spinner spnClients, CustomTextView tvDescription,
      CustomTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.btncamera = btncamera;
    this.btngallery = btngallery;
    this.btnvideo = btnvideo;
    this.btnweb = btnweb;
    this.buttons = buttons;
    this.etClients = etClients;
    this.itemlistlayout = itemlistlayout;
    this.ivImage = ivImage;
    this.ivImage1 = ivImage1;
    this.laymain = laymain;
    this.spnClients = spnClients;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentShareStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout params even when attachToRoot is false; when it is true,
    // the result's root is added to that group.
    return ViewDataBinding.<FragmentShareStoryBinding>inflateInternal(inflater, R.layout.fragment_share_story, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's layout params are not resolved against a container.
    return ViewDataBinding.<FragmentShareStoryBinding>inflateInternal(inflater, R.layout.fragment_share_story, null, false, component);
  }

  public static FragmentShareStoryBinding bind(@NonNull View view) {
    // Shortcut for the deprecated overload, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_share_story tree for the returned binding to hold
    // these fields.
    return (FragmentShareStoryBinding)bind(component, view, R.layout.fragment_share_story);
  }
}
