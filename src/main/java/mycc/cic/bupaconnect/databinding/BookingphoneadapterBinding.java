/*
 * Gives typed, final access to four views of the bookingphoneadapter layout, three TextViews and
 * one CheckBox. It also offers static factories that either inflate that layout or bind an
 * existing root view from it. Each short factory adds DataBindingUtil's default component and
 * calls the matching deprecated one, which names R.layout.bookingphoneadapter and casts the
 * library's result. The views are set once, through the protected constructor.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public abstract class BookingphoneadapterBinding extends ViewDataBinding {
    @NonNull
    public final TextView bookinsystemidtxt;
    @NonNull
    public final CheckBox checkBoxcontact;
    @NonNull
    public final TextView phonenumbertext;
    @NonNull
    public final TextView usernametext;
    /**
     * The order follows the name characters: bookinsystemidtxt, checkBoxcontact, phonenumbertext,
     * usernametext. Three arguments are TextViews, so exchanging any two of them compiles yet
     * fills the wrong field.
     */
    protected BookingphoneadapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bookinsystemidtxt, CheckBox checkBoxcontact, TextView phonenumbertext,
        TextView usernametext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookinsystemidtxt = bookinsystemidtxt;
        this.checkBoxcontact = checkBoxcontact;
        this.phonenumbertext = phonenumbertext;
        this.usernametext = usernametext;
    }
    @NonNull
    public static BookingphoneadapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BookingphoneadapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is also added to root. When it is false and
        // root is non-null, root still supplies the layout params.
        return (BookingphoneadapterBinding)ViewDataBinding.<BookingphoneadapterBinding>inflateInternal(inflater, R.layout.bookingphoneadapter, root, attachToRoot, component);
    }
    @NonNull
    public static BookingphoneadapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BookingphoneadapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (BookingphoneadapterBinding)ViewDataBinding.<BookingphoneadapterBinding>inflateInternal(inflater, R.layout.bookingphoneadapter, null, false, component);
    }
    public static BookingphoneadapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BookingphoneadapterBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast, so the view must come from this layout.
        return (BookingphoneadapterBinding)bind(component, view, R.layout.bookingphoneadapter);
    }
}
