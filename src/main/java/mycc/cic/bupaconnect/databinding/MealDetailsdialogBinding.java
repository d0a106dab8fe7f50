/*
 * Holds eleven view references for the meal_detailsdialog layout as final fields and offers static
 * factories that create or attach a binding for that layout. Each factory either inflates the
 * layout through ViewDataBinding.inflateInternal or wraps an existing view with bind. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. The concrete subclass is what gets built; it supplies the views in the
 * constructor's parameter order.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Abstract because the view lookup and the rebind bookkeeping live in a subclass, such as
 * MealDetailsdialogBindingImpl.
 */
public abstract class MealDetailsdialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundimage;

    @NonNull
    public final LinearLayout bootomButton;

    @NonNull
    public final CustomTextView buttoncancelpage;

    @NonNull
    public final CustomTextView buttonsavepage;

    @NonNull
    public final CustomTextView buttonupdatepage;

    @NonNull
    public final CustomTextView foodContainstext;

    @NonNull
    public final CustomTextView foodDeatilstext;

    @NonNull
    public final ImageView imgclosebb;

    @NonNull
    public final RecyclerView itemRecyclerview;

    @NonNull
    public final LinearLayout layoptions;

    @NonNull
    public final CustomTextView txtFooditemname;

    /**
     * Subclasses must pass the views in exactly this parameter order. A swap between two
     * CustomTextView arguments, for instance buttonsavepage and buttonupdatepage, still compiles
     * but puts the wrong view into the field.
     */
    protected MealDetailsdialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundimage, LinearLayout bootomButton, CustomTextView buttoncancelpage
        , CustomTextView buttonsavepage, CustomTextView buttonupdatepage, CustomTextView foodContainstext
        , CustomTextView foodDeatilstext, ImageView imgclosebb, RecyclerView itemRecyclerview
        , LinearLayout layoptions, CustomTextView txtFooditemname) {
        // _localFieldCount sets how many observable fields the base class tracks;
        // MealDetailsdialogBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundimage = backgroundimage;
        this.bootomButton = bootomButton;
        this.buttoncancelpage = buttoncancelpage;
        this.buttonsavepage = buttonsavepage;
        this.buttonupdatepage = buttonupdatepage;
        this.foodContainstext = foodContainstext;
        this.foodDeatilstext = foodDeatilstext;
        this.imgclosebb = imgclosebb;
        this.itemRecyclerview = itemRecyclerview;
        this.layoptions = layoptions;
        this.txtFooditemname = txtFooditemname;
    }

    /**
     * With attachToRoot false, root is still used for layout params, but the inflated view is not
     * added to it.
     */
    @NonNull
    public static MealDetailsdialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MealDetailsdialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks the meal_detailsdialog layout. The result is cast to this type, so
        // the layout must be mapped to this binding class.
        return ViewDataBinding.<MealDetailsdialogBinding>inflateInternal(inflater, R.layout.meal_detailsdialog, root, attachToRoot, component);
    }

    @NonNull
    public static MealDetailsdialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MealDetailsdialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false attach flag mean no parent layout params are applied to the
        // inflated root.
        return ViewDataBinding.<MealDetailsdialogBinding>inflateInternal(inflater, R.layout.meal_detailsdialog, null, false, component);
    }

    @NonNull
    public static MealDetailsdialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MealDetailsdialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view given must be the root of an inflated meal_detailsdialog layout, because bind
        // looks the binding up by that layout id.
        return (MealDetailsdialogBinding)bind(component, view, R.layout.meal_detailsdialog);
    }
}
