/*
 * Gives typed access to seven views of the fragment_gallery layout, plus static entry points that
 * create or attach a binding for that layout. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_gallery, and each bind overload ends in the base bind call with the same
 * layout id. The overloads without a component argument fill in the default component.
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

import com.wang.avi.AVLoadingIndicatorView;

import mycc.cic.bupaconnect.R;

public abstract class FragmentGalleryBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so a binding always refers to the
     * views of the tree it was built from.
     */
    @NonNull
    public final AVLoadingIndicatorView avigallery;

    @NonNull
    public final ImageView btnPickphoto;

    @NonNull
    public final ImageView btnUploadphoto;

    @NonNull
    public final LinearLayout layimages;

    @NonNull
    public final LinearLayout laynoimages;

    @NonNull
    public final RelativeLayout layoutbottom;

    @NonNull
    public final RelativeLayout relGallery;

    /**
     * The subclass calls this with views already cast from its slot array. _localFieldCount tells
     * the base class how many observable fields to track.
     */
    protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AVLoadingIndicatorView avigallery, ImageView btnPickphoto, ImageView btnUploadphoto,
        LinearLayout layimages, LinearLayout laynoimages, RelativeLayout layoutbottom,
        RelativeLayout relGallery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avigallery = avigallery;
        this.btnPickphoto = btnPickphoto;
        this.btnUploadphoto = btnUploadphoto;
        this.layimages = layimages;
        this.laynoimages = laynoimages;
        this.layoutbottom = layoutbottom;
        this.relGallery = relGallery;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true; otherwise root only supplies
        // layout parameters, as with LayoutInflater.
        return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, null, false, component);
    }

    public static FragmentGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated fragment_gallery layout and that the
        // binding found for it is of this type.
        return (FragmentGalleryBinding)bind(component, view, R.layout.fragment_gallery);
    }
}
