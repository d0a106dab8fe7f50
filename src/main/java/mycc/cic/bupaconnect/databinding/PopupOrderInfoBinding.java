/*
 * Holds the 27 views of the popup_order_info layout as final fields: two ImageViews, four
 * LinearLayout sections, one Spinner and twenty CustomTextViews. A subclass supplies them once
 * through the constructor. Static inflate and bind factories create or wrap the layout through
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

/**
 * Abstract because the view lookup from the inflated tree is done by a concrete subclass.
 */
public abstract class PopupOrderInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivOrder;

    @NonNull
    public final LinearLayout layoderdetails;

    @NonNull
    public final LinearLayout layorderedperson;

    @NonNull
    public final LinearLayout layordernotes;

    @NonNull
    public final LinearLayout laytransactionorder;

    @NonNull
    public final CustomTextView lblacceptedby;

    @NonNull
    public final CustomTextView lblname;

    @NonNull
    public final CustomTextView lblorderdetails;

    @NonNull
    public final CustomTextView lblorderedby;

    @NonNull
    public final CustomTextView lblreqdate;

    @NonNull
    public final CustomTextView lblservices;

    @NonNull
    public final CustomTextView lblstatus;

    @NonNull
    public final CustomTextView lbltransid;

    @NonNull
    public final CustomTextView lbltvnotes;

    @NonNull
    public final CustomTextView lbltvservices;

    @NonNull
    public final Spinner spnService;

    @NonNull
    public final CustomTextView tvAcceptedBy;

    @NonNull
    public final CustomTextView tvCancel;

    @NonNull
    public final CustomTextView tvName;

    @NonNull
    public final CustomTextView tvOk;

    @NonNull
    public final CustomTextView tvOrderNotes;

    @NonNull
    public final CustomTextView tvOrderServices;

    @NonNull
    public final CustomTextView tvOrderedDate;

    @NonNull
    public final CustomTextView tvOrderedPerson;

    @NonNull
    public final CustomTextView tvStatus;

    @NonNull
    public final CustomTextView tvTransactionId;

    /**
     * The subclass must pass all 27 views in this order. Most are CustomTextView, so placing one
     * in the wrong position compiles but puts the wrong view in the field, for example swapping
     * tvOk and tvCancel.
     */
    protected PopupOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose, ImageView ivOrder, LinearLayout layoderdetails
        , LinearLayout layorderedperson, LinearLayout layordernotes, LinearLayout laytransactionorder
        , CustomTextView lblacceptedby, CustomTextView lblname, CustomTextView lblorderdetails
        , CustomTextView lblorderedby, CustomTextView lblreqdate, CustomTextView lblservices
        , CustomTextView lblstatus, CustomTextView lbltransid, CustomTextView lbltvnotes
        , CustomTextView lbltvservices, Spinner spnService, CustomTextView tvAcceptedBy
        , CustomTextView tvCancel, CustomTextView tvName, CustomTextView tvOk
        , CustomTextView tvOrderNotes, CustomTextView tvOrderServices, CustomTextView tvOrderedDate
        , CustomTextView tvOrderedPerson, CustomTextView tvStatus, CustomTextView tvTransactionId) {
        // The base class tracks _localFieldCount observable fields; the fields below are plain
        // view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivOrder = ivOrder;
        this.layoderdetails = layoderdetails;
        this.layorderedperson = layorderedperson;
        this.layordernotes = layordernotes;
        this.laytransactionorder = laytransactionorder;
        this.lblacceptedby = lblacceptedby;
        this.lblname = lblname;
        this.lblorderdetails = lblorderdetails;
        this.lblorderedby = lblorderedby;
        this.lblreqdate = lblreqdate;
        this.lblservices = lblservices;
        this.lblstatus = lblstatus;
        this.lbltransid = lbltransid;
        this.lbltvnotes = lbltvnotes;
        this.lbltvservices = lbltvservices;
        // The only Spinner in the popup; its adapter and selection are handled by the code that
        // uses this binding.
        this.spnService = spnService;
        this.tvAcceptedBy = tvAcceptedBy;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvOk = tvOk;
        this.tvOrderNotes = tvOrderNotes;
        this.tvOrderServices = tvOrderServices;
        this.tvOrderedDate = tvOrderedDate;
        this.tvOrderedPerson = tvOrderedPerson;
        this.tvStatus = tvStatus;
        this.tvTransactionId = tvTransactionId;
    }

    /**
     * attachToRoot false applies the parent's layout params without adding the popup view to it.
     */
    @NonNull
    public static PopupOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes popup_order_info, and the cast assumes that layout maps to this
        // binding type.
        return ViewDataBinding.<PopupOrderInfoBinding>inflateInternal(inflater, R.layout.popup_order_info, root, attachToRoot, component);
    }

    @NonNull
    public static PopupOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, as a popup content view would be created.
        return ViewDataBinding.<PopupOrderInfoBinding>inflateInternal(inflater, R.layout.popup_order_info, null, false, component);
    }

    @NonNull
    public static PopupOrderInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated popup_order_info layout for the binding lookup
        // by layout id to succeed.
        return (PopupOrderInfoBinding)bind(component, view, R.layout.popup_order_info);
    }
}
