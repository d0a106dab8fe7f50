/*
 * Declares typed, final references to the views of the activity_player_new layout, along with
 * static entry points that inflate or bind that layout. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to its deprecated sibling. That sibling hands
 * the layout ID to ViewDataBinding, which builds the concrete binding. The constructor only stores
 * the views it is given.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class ActivityPlayerNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final FrameLayout innerFrame;

  @NonNull
  public final ImageView ivBackp;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RelativeLayout rlMediaBar;

  @NonNull
  public final SurfaceView svPlayer;

  @NonNull
  public final Toolbar toolbar22;

  @NonNull
  public final CustomTextView tvCurrentTime;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final ImageView tvfullscreen;

  @NonNull
  public final CustomTextView txtmoviedescription;

  @NonNull
  public final CustomTextView txtmoviename;

  @NonNull
  public final CustomTextView txtmovietitle;

  /**
   * Parameters arrive in exactly this order from the generated subclass, which casts its slot
   * entries to match. Reordering them here without changing that call would put views into the
   * wrong fields or fail the casts. _localFieldCount is the number of observed fields the subclass
   * watches.
   */
  protected ActivityPlayerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, PlayerView exoPlayerView, FrameLayout innerFrame, ImageView ivBackp,
      ImageView ivForward, ImageView ivPlayPause, ImageView ivRewind, SeekBar mediaProgress,
      AVLoadingIndicatorView progressBar, RelativeLayout rlMediaBar, SurfaceView svPlayer,
      Toolbar toolbar22, CustomTextView tvCurrentTime, CustomTextView tvEndTime,
      ImageView tvfullscreen, CustomTextView txtmoviedescription, CustomTextView txtmoviename,
      CustomTextView txtmovietitle) {
    // The superclass is initialized first, so the view fields below are still null while its
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.exoPlayerView = exoPlayerView;
    this.innerFrame = innerFrame;
    this.ivBackp = ivBackp;
    this.ivForward = ivForward;
    this.ivPlayPause = ivPlayPause;
    this.ivRewind = ivRewind;
    this.mediaProgress = mediaProgress;
    this.progressBar = progressBar;
    this.rlMediaBar = rlMediaBar;
    this.svPlayer = svPlayer;
    this.toolbar22 = toolbar22;
    this.tvCurrentTime = tvCurrentTime;
    this.tvEndTime = tvEndTime;
    this.tvfullscreen = tvfullscreen;
    this.txtmoviedescription = txtmoviedescription;
    this.txtmoviename = txtmoviename;
    this.txtmovietitle = txtmovietitle;
  }

  @NonNull
  public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_player_new against root, attaching the result
    // only when attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ActivityPlayerNewBinding>inflateInternal(inflater, R.layout.activity_player_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the resulting view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the inflated view detached, with no parent to supply
    // its layout parameters.
    return ViewDataBinding.<ActivityPlayerNewBinding>inflateInternal(inflater, R.layout.activity_player_new, null, false, component);
  }

  public static ActivityPlayerNewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the base class choose the concrete binding class; the result is cast to
    // this type.
    return (ActivityPlayerNewBinding)bind(component, view, R.layout.activity_player_new);
  }
}
