/*
 * Exposes every view of the listview layout as a final typed field, with the subclass supplying
 * each located view through the protected constructor. The static inflate and bind methods name
 * R.layout.listview and hand the inflation or lookup to ViewDataBinding, which creates the
 * matching subclass. Overloads without a component fill in DataBindingUtil's default and forward
 * to the deprecated ones.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;
import mycc.cic.bupaconnect.utils.views.EasySwipeMenuLayout;

public abstract class ListviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banar1;

  /**
   * btnlink1 to btnlink5 are plain Buttons, unlike the CustomTextView fields, so they take no
   * custom text styling from that class.
   */
  @NonNull
  public final Button btnlink1;

  @NonNull
  public final Button btnlink2;

  @NonNull
  public final Button btnlink3;

  @NonNull
  public final Button btnlink4;

  @NonNull
  public final Button btnlink5;

  @NonNull
  public final ImageView clienticon;

  @NonNull
  public final CustomTextView clienttext;

  /**
   * An EasySwipeMenuLayout, the only field of that type.
   */
  @NonNull
  public final EasySwipeMenuLayout es;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final LinearLayout ladyparticipants;

  @NonNull
  public final LinearLayout layclient;

  @NonNull
  public final LinearLayout laydescription;

  /**
   * left and right are both LinearLayouts, so code that tells them apart must go by field, not by
   * type.
   */
  @NonNull
  public final LinearLayout left;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llevent1;

  @NonNull
  public final ImageView lolipop;

  @NonNull
  public final LinearLayout right;

  /**
   * A CustomTextView rather than a Button, so any click handling is attached by the caller.
   */
  @NonNull
  public final CustomTextView showmorebutton;

  @NonNull
  public final CustomTextView task;

  @NonNull
  public final CustomTextView taskTimeingtitle;

  @NonNull
  public final CustomTextView taskparticipants;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView txtmessage;

  /**
   * The argument list is long and several neighbours share a type: left and llEvent, the five
   * Buttons, and the CustomTextViews near the end. The subclass's call must keep this exact order,
   * because a misplaced argument still compiles and silently points a field at the wrong view.
   */
  protected ListviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView banar1, Button btnlink1, Button btnlink2, Button btnlink3, Button btnlink4,
      Button btnlink5, ImageView clienticon, CustomTextView clienttext, EasySwipeMenuLayout es,
      ImageView ivClock, ImageView ivDate, LinearLayout ladyparticipants, LinearLayout layclient,
      LinearLayout laydescription, LinearLayout left, LinearLayout llEvent, LinearLayout llRoot,
      LinearLayout llevent1, ImageView lolipop, LinearLayout right, CustomTextView showmorebutton,
      CustomTextView task, CustomTextView taskTimeingtitle, CustomTextView taskparticipants,
      CustomTextView title, CustomTextView tvDate, CustomTextView tvTime,
      CustomTextView txtmessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banar1 = banar1;
    this.btnlink1 = btnlink1;
    this.btnlink2 = btnlink2;
    this.btnlink3 = btnlink3;
    this.btnlink4 = btnlink4;
    this.btnlink5 = btnlink5;
    this.clienticon = clienticon;
    this.clienttext = clienttext;
    this.es = es;
    this.ivClock = ivClock;
    this.ivDate = ivDate;
    this.ladyparticipants = ladyparticipants;
    this.layclient = layclient;
    this.laydescription = laydescription;
    this.left = left;
    this.llEvent = llEvent;
    this.llRoot = llRoot;
    this.llevent1 = llevent1;
    this.lolipop = lolipop;
    this.right = right;
    this.showmorebutton = showmorebutton;
    this.task = task;
    this.taskTimeingtitle = taskTimeingtitle;
    this.taskparticipants = taskparticipants;
    this.title = title;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.txtmessage = txtmessage;
  }

  /**
   * Pass attachToRoot false when a list or RecyclerView will attach the row itself; root then only
   * shapes the layout params.
   */
  @NonNull
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.listview and returns the binding created for that layout
    // id.
    return ViewDataBinding.<ListviewBinding>inflateInternal(inflater, R.layout.listview, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the XML root's layout params are dropped until the view is added to a
   * parent.
   */
  @NonNull
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListviewBinding>inflateInternal(inflater, R.layout.listview, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the listview layout.
   */
  public static ListviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the matching binding class; the cast is valid only for a view from
    // this layout.
    return (ListviewBinding)bind(component, view, R.layout.listview);
  }
}
