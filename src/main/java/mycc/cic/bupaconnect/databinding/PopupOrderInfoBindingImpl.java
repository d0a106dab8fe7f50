/*
 * Binds the order-details popup layout to a fixed set of view references and tracks whether a
 * rebind is pending. The static table gives each view ID a slot. mapBindings fills a 28-slot array
 * from the root using that table, and the private constructor casts each slot and hands it to the
 * superclass. The constructor then tags the root and calls invalidateAll, which marks the binding
 * dirty and requests a rebind. No variables or observed fields are bound, so executeBindings only
 * clears the dirty flag that hasPendingBindings reads.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class PopupOrderInfoBindingImpl extends PopupOrderInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view ID to its index in the bindings array; for example R.id.tvOk is
        // put at 26, so bindings[26] in the constructor is that view.
        sViewsWithIds.put(R.id.layoderdetails, 1);
        sViewsWithIds.put(R.id.lblorderdetails, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.laytransactionorder, 4);
        sViewsWithIds.put(R.id.lbltransid, 5);
        sViewsWithIds.put(R.id.tvTransactionId, 6);
        sViewsWithIds.put(R.id.lblname, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.lblservices, 9);
        sViewsWithIds.put(R.id.tvOrderServices, 10);
        sViewsWithIds.put(R.id.lblacceptedby, 11);
        sViewsWithIds.put(R.id.tvAcceptedBy, 12);
        sViewsWithIds.put(R.id.lblstatus, 13);
        sViewsWithIds.put(R.id.tvStatus, 14);
        sViewsWithIds.put(R.id.layorderedperson, 15);
        sViewsWithIds.put(R.id.lblorderedby, 16);
        sViewsWithIds.put(R.id.tvOrderedPerson, 17);
        sViewsWithIds.put(R.id.lblreqdate, 18);
        sViewsWithIds.put(R.id.tvOrderedDate, 19);
        sViewsWithIds.put(R.id.lbltvservices, 20);
        sViewsWithIds.put(R.id.spnService, 21);
        sViewsWithIds.put(R.id.layordernotes, 22);
        sViewsWithIds.put(R.id.lbltvnotes, 23);
        sViewsWithIds.put(R.id.tvOrderNotes, 24);
        sViewsWithIds.put(R.id.ivOrder, 25);
        sViewsWithIds.put(R.id.tvOk, 26);
        sViewsWithIds.put(R.id.tvCancel, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupOrderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots are the root at 0 plus the 27 IDs at 1 to 27, so adding a view to the table
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PopupOrderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observed local fields. The casts follow the superclass
        // parameter order, not slot order, and a view whose type differs from its cast fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[16]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[18]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[23]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[20]
            , (android.widget.Spinner) bindings[21]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[27]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[26]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[24]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[19]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[17]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[14]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            );
        // Slot 0 holds the root LinearLayout itself; its tag is cleared after mapping, and
        // setRootTag then stores this binding on root so it can be found from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every dirty bit, so it lowers the flags to
        // one bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable ID and stores nothing, since this class holds no variable fields;
        // callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
