/*
 * Exposes the seven views of the dialog_data layout as final fields: two Buttons, three
 * CustomTextViews, a RecyclerView and a ListView. It also offers static factories that inflate the
 * layout or bind a view built from it. Calls without a component use DataBindingUtil's default and
 * go through the deprecated overloads, which pass R.layout.dialog_data to ViewDataBinding and cast
 * the result. DialogDataBindingImpl supplies the views.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public abstract class DialogDataBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnGetdetails;
    @NonNull
    public final CustomTextView edtEnddate;
    @NonNull
    public final CustomTextView edtStartdate;
    @NonNull
    public final RecyclerView listHealth;
    @NonNull
    public final ListView lstnormal;
    @NonNull
    public final CustomTextView txtNodata;
    /**
     * Views come in the character order of their names, so DialogDataBindingImpl reads its slots
     * out of sequence to match: btnBack comes first from slot 6, and txtNodata comes last from
     * slot 2. The three CustomTextViews share a type, so exchanging them still compiles.
     */
    protected DialogDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnBack, Button btnGetdetails, CustomTextView edtEnddate,
        CustomTextView edtStartdate, RecyclerView listHealth, ListView lstnormal,
        CustomTextView txtNodata) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnGetdetails = btnGetdetails;
        this.edtEnddate = edtEnddate;
        this.edtStartdate = edtStartdate;
        this.listHealth = listHealth;
        this.lstnormal = lstnormal;
        this.txtNodata = txtNodata;
    }
    @NonNull
    public static DialogDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogDataBinding)ViewDataBinding.<DialogDataBinding>inflateInternal(inflater, R.layout.dialog_data, root, attachToRoot, component);
    }
    @NonNull
    public static DialogDataBinding inflate(@NonNull LayoutInflater inflater) {
        // The result has no parent, so the caller must add its root to a container before it can
        // be shown.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DialogDataBinding)ViewDataBinding.<DialogDataBinding>inflateInternal(inflater, R.layout.dialog_data, null, false, component);
    }
    public static DialogDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to this type, so this only works on the root of a
        // dialog_data inflation.
        return (DialogDataBinding)bind(component, view, R.layout.dialog_data);
    }
}
