/*
 * Holds final references to the five views of the adapter_timeslot layout and gives callers static
 * ways to get them, either by inflating the layout or by binding a view already inflated from it.
 * The overloads without a component fill in DataBindingUtil's default and forward to the
 * deprecated ones, which pass the fixed layout id to ViewDataBinding and cast the result. A
 * subclass supplies the views through the protected constructor.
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

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class AdapterTimeslotBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icTimeslots;
    @NonNull
    public final ImageView icVehicledate;
    @NonNull
    public final LinearLayout llslots;
    @NonNull
    public final CustomTextView txtvehicledate;
    @NonNull
    public final CustomTextView txtvehicletimeslots;
    /**
     * Arguments follow the character order of the field names. icTimeslots and icVehicledate are
     * both ImageViews, and the two text views are both CustomTextViews, so a swap within either
     * pair still compiles but wires the wrong view.
     */
    protected AdapterTimeslotBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icTimeslots, ImageView icVehicledate, LinearLayout llslots,
        CustomTextView txtvehicledate, CustomTextView txtvehicletimeslots) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icTimeslots = icTimeslots;
        this.icVehicledate = icVehicledate;
        this.llslots = llslots;
        this.txtvehicledate = txtvehicledate;
        this.txtvehicletimeslots = txtvehicletimeslots;
    }
    @NonNull
    public static AdapterTimeslotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterTimeslotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AdapterTimeslotBinding)ViewDataBinding.<AdapterTimeslotBinding>inflateInternal(inflater, R.layout.adapter_timeslot, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so LayoutInflater drops the root's layout_
        // attributes until the caller adds the view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterTimeslotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AdapterTimeslotBinding)ViewDataBinding.<AdapterTimeslotBinding>inflateInternal(inflater, R.layout.adapter_timeslot, null, false, component);
    }
    public static AdapterTimeslotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimeslotBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so this only works when the view is the root of an adapter_timeslot
        // inflation.
        return (AdapterTimeslotBinding)bind(component, view, R.layout.adapter_timeslot);
    }
}
