/*
 * Typed entry point for fragment_home_tiles. A subclass hands in thirteen views, which are stored
 * in public final fields. The static inflate and bind overloads create or attach a binding for
 * R.layout.fragment_home_tiles, filling in the default component wherever the caller gives none.
 * One of these fields, rlHome, holds the layout's root view.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Typed holder for the views of fragment_home_tiles that carry an id.
 */
public abstract class FragmentHomeTilesBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avihomepage;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FloatingActionButton btnsos;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CardView crdhometop;

  @NonNull
  public final CardView crdmultiple;

  @NonNull
  public final LinearLayout layoutDot;

  @NonNull
  public final LinearLayout llCustres;

  @NonNull
  public final LinearLayout llResidents;

  @NonNull
  public final RecyclerView rcyhome;

  /**
   * rlHome receives slot 0 of the mapped array in FragmentHomeTilesBindingImpl, so it is the same
   * view as the binding's root.
   */
  @NonNull
  public final LinearLayout rlHome;

  @NonNull
  public final CustomTextView txtcustomer;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Views arrive in alphabetical order of field name, with bottomAppBar after avihomepage and
   * before btnsos. Swapping two of the four LinearLayout arguments would still compile but cross
   * the fields.
   */
  protected FragmentHomeTilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avihomepage,
      BottomAppBar bottomAppBar,
      FloatingActionButton btnsos,
      CoordinatorLayout coordinator,
      CardView crdhometop,
      CardView crdmultiple,
      LinearLayout layoutDot,
      LinearLayout llCustres,
      LinearLayout llResidents,
      RecyclerView rcyhome,
      LinearLayout rlHome,
      CustomTextView txtcustomer,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avihomepage = avihomepage;
    this.bottomAppBar = bottomAppBar;
    this.btnsos = btnsos;
    this.coordinator = coordinator;
    this.crdhometop = crdhometop;
    this.crdmultiple = crdmultiple;
    this.layoutDot = layoutDot;
    this.llCustres = llCustres;
    this.llResidents = llResidents;
    this.rcyhome = rcyhome;
    this.rlHome = rlHome;
    this.txtcustomer = txtcustomer;
    this.viewpager = viewpager;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root; a non-null root also supplies
   * the top view's layout parameters.
   */
  @NonNull
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeTilesBinding>inflateInternal(inflater, R.layout.fragment_home_tiles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root view somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeTilesBinding>inflateInternal(inflater, R.layout.fragment_home_tiles, null, false, component);
  }

  /**
   * Binds a fragment_home_tiles root that is already inflated; the library returns the binding
   * already attached to the view, if there is one.
   */
  public static FragmentHomeTilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type; the view must come from fragment_home_tiles so that
   * the layout id matches.
   */
  @Deprecated
  public static FragmentHomeTilesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeTilesBinding)bind(component, view, R.layout.fragment_home_tiles);
  }
}
