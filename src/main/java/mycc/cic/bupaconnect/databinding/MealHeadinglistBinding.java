/*
 * Holds a RecyclerView and a TextView from the meal_headinglist layout as final fields, set once
 * by the constructor. The static inflate and bind factories route through
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;

public abstract class MealHeadinglistBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvChapters;

    @NonNull
    public final TextView tvSubjectName;

    /**
     * A subclass passes rvChapters before tvSubjectName; since the two have different types, a
     * swap would not compile.
     */
    protected MealHeadinglistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvChapters, TextView tvSubjectName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvChapters = rvChapters;
        this.tvSubjectName = tvSubjectName;
    }

    /**
     * attachToRoot false uses root only for layout params and leaves the new view unattached.
     */
    @NonNull
    public static MealHeadinglistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MealHeadinglistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast to MealHeadinglistBinding holds only while meal_headinglist maps to this
        // binding class.
        return ViewDataBinding.<MealHeadinglistBinding>inflateInternal(inflater, R.layout.meal_headinglist, root, attachToRoot, component);
    }

    @NonNull
    public static MealHeadinglistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MealHeadinglistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout params.
        return ViewDataBinding.<MealHeadinglistBinding>inflateInternal(inflater, R.layout.meal_headinglist, null, false, component);
    }

    @NonNull
    public static MealHeadinglistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MealHeadinglistBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of an inflated meal_headinglist layout for the
        // lookup by layout id to match.
        return (MealHeadinglistBinding)bind(component, view, R.layout.meal_headinglist);
    }
}
