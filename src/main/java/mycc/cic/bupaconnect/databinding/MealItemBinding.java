/*
 * Exposes four views of the meal_item layout, a favourite ImageView, a LinearLayout, a circular
 * image and a TextView, as final fields. Callers get an instance from the static inflate or bind
 * factories. These call ViewDataBinding.inflateInternal or bind with the meal_item layout id,
 * using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import mycc.cic.bupaconnect.R;

public abstract class MealItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgfavourite;

    @NonNull
    public final LinearLayout llbread;

    @NonNull
    public final CircleImageView tvmealimage;

    @NonNull
    public final TextView tvmealname;

    /**
     * Parameters must arrive in this order. Their types all differ, so the compiler rejects a
     * swap.
     */
    protected MealItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgfavourite, LinearLayout llbread, CircleImageView tvmealimage
        , TextView tvmealname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgfavourite = imgfavourite;
        this.llbread = llbread;
        this.tvmealimage = tvmealimage;
        this.tvmealname = tvmealname;
    }

    /**
     * With attachToRoot false, the parent only supplies layout params, which suits adapters that
     * attach the row themselves.
     */
    @NonNull
    public static MealItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MealItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects meal_item, and the result is cast to this binding type.
        return ViewDataBinding.<MealItemBinding>inflateInternal(inflater, R.layout.meal_item, root, attachToRoot, component);
    }

    @NonNull
    public static MealItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MealItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false attach: the row is inflated standalone without parent layout
        // params.
        return ViewDataBinding.<MealItemBinding>inflateInternal(inflater, R.layout.meal_item, null, false, component);
    }

    @NonNull
    public static MealItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MealItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Only valid on the root view of an inflated meal_item layout, since bind resolves the
        // binding from that layout id.
        return (MealItemBinding)bind(component, view, R.layout.meal_item);
    }
}
