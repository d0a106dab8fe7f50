/*
 * Gives typed, non-null access to four views of the fragment_movie_search layout: a loading
 * indicator, a search CustomEditText, an error LinearLayout and a RecyclerView. The static inflate
 * and bind methods pass R.layout.fragment_movie_search to the data binding runtime. The runtime
 * returns FragmentMovieSearchBindingImpl, which fills these fields once through the protected
 * constructor. Callers then work with the views directly. The overloads without a component
 * argument use the default binding component.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomEditText;

public abstract class FragmentMovieSearchBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avicustomers;

  @NonNull
  public final CustomEditText etSearchMovie;

  @NonNull
  public final LinearLayout layfamilyerror;

  @NonNull
  public final RecyclerView rvFamily;

  /**
   * Views come in field declaration order, not slot order. FragmentMovieSearchBindingImpl passes
   * bindings[4], [1], [3] and [2] in that sequence, so this signature and that super call must
   * change together.
   */
  protected FragmentMovieSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avicustomers, CustomEditText etSearchMovie,
      LinearLayout layfamilyerror, RecyclerView rvFamily) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avicustomers = avicustomers;
    this.etSearchMovie = etSearchMovie;
    this.layfamilyerror = layfamilyerror;
    this.rvFamily = rvFamily;
  }

  @NonNull
  public static FragmentMovieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMovieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated root
    // is also added to it.
    return ViewDataBinding.<FragmentMovieSearchBinding>inflateInternal(inflater, R.layout.fragment_movie_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMovieSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMovieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no container layout parameters yet.
    return ViewDataBinding.<FragmentMovieSearchBinding>inflateInternal(inflater, R.layout.fragment_movie_search, null, false, component);
  }

  @NonNull
  public static FragmentMovieSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMovieSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_movie_search layout. The cast narrows the
    // runtime's result.
    return (FragmentMovieSearchBinding)bind(component, view, R.layout.fragment_movie_search);
  }
}
