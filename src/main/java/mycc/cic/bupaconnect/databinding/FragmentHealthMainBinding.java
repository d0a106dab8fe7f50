/*
 * Gives typed access to ten views of the fragment_health_main layout and static entry points that
 * create or attach a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_health_main, and each bind overload ends in the base bind call with the same
 * layout id. The overloads without a component argument fill in the default component. Views reach
 * the protected constructor already cast by a subclass.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class FragmentHealthMainBinding extends ViewDataBinding {

    /**
     * Each view field is final and filled once by the constructor, so it keeps pointing at the
     * view from the tree the binding was built for.
     */
    @NonNull
    public final Button btnAC;

    @NonNull
    public final Button btnFR;

    @NonNull
    public final Button btnSleep;

    @NonNull
    public final Button btnSports;

    @NonNull
    public final Button btnUI;

    @NonNull
    public final LinearLayout layBG;

    @NonNull
    public final LinearLayout layBO;

    @NonNull
    public final LinearLayout layBP;

    @NonNull
    public final LinearLayout layWeight;

    @NonNull
    public final CustomTextView txtBloodPressure;

    /**
     * Arguments arrive in this fixed order and are stored one-to-one. _localFieldCount goes to the
     * base class as the number of observable fields to track.
     */
    protected FragmentHealthMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAC, Button btnFR, Button btnSleep, Button btnSports, Button btnUI,
        LinearLayout layBG, LinearLayout layBO, LinearLayout layBP, LinearLayout layWeight,
        CustomTextView txtBloodPressure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAC = btnAC;
        this.btnFR = btnFR;
        this.btnSleep = btnSleep;
        this.btnSports = btnSports;
        this.btnUI = btnUI;
        this.layBG = layBG;
        this.layBO = layBO;
        this.layBP = layBP;
        this.layWeight = layWeight;
        this.txtBloodPressure = txtBloodPressure;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root; when false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static FragmentHealthMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHealthMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthMainBinding>inflateInternal(inflater, R.layout.fragment_health_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view itself.
     */
    @NonNull
    public static FragmentHealthMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHealthMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthMainBinding>inflateInternal(inflater, R.layout.fragment_health_main, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_health_main layout, because the overload below
     * casts the binding found for it to this type.
     */
    public static FragmentHealthMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHealthMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHealthMainBinding)bind(component, view, R.layout.fragment_health_main);
    }
}
