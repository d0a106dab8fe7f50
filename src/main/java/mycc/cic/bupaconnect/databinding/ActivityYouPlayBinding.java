/*
 * Holds references to the play button, code edit text, spinner and YouTube player view of the
 * activity_you_play layout. A concrete subclass sets these once through the protected constructor,
 * after it has found the views. The static inflate and bind methods reach ViewDataBinding with
 * this layout's resource id. The overloads without a component pass DataBindingUtil's default
 * component, so both routes yield the same binding type.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;

import mycc.cic.bupaconnect.R;

public abstract class ActivityYouPlayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnplay;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final Spinner spnvideocodes;

  @NonNull
  public final YouTubePlayerView youtubeView;

  /**
   * Receives views already located by a subclass, in field-name order. Spinner, EditText and
   * Button are distinct types, so a swapped argument would fail to compile.
   */
  protected ActivityYouPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnplay, EditText edtCode, Spinner spnvideocodes, YouTubePlayerView youtubeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnplay = btnplay;
    this.edtCode = edtCode;
    this.spnvideocodes = spnvideocodes;
    this.youtubeView = youtubeView;
  }

  @NonNull
  public static ActivityYouPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYouPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYouPlayBinding>inflateInternal(inflater, R.layout.activity_you_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYouPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYouPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return ViewDataBinding.<ActivityYouPlayBinding>inflateInternal(inflater, R.layout.activity_you_play, null, false, component);
  }

  public static ActivityYouPlayBinding bind(@NonNull View view) {
    // For a view already inflated from activity_you_play.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYouPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the mapper builds, and the cast relies on it.
    return (ActivityYouPlayBinding)bind(component, view, R.layout.activity_you_play);
  }
}
