/*
 * Concrete binding for adapter_my_orders. The constructor resolves the root and thirteen views
 * into array slots, passes them to the parent in parameter order, tags the root and schedules a
 * rebind. No variables or observable fields exist, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears a single bit. The views' contents
 * must therefore be written by whatever code holds the binding.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class AdapterMyOrdersBindingImpl extends AdapterMyOrdersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers each view id with its slot number, 1 to 13; slot 0 is kept for the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtguestname, 1);
        sViewsWithIds.put(R.id.rcymealinditems, 2);
        sViewsWithIds.put(R.id.txtorderid, 3);
        sViewsWithIds.put(R.id.llmealstatus, 4);
        sViewsWithIds.put(R.id.txtcancelorder, 5);
        sViewsWithIds.put(R.id.ivmealstatus, 6);
        sViewsWithIds.put(R.id.txtorderdate, 7);
        sViewsWithIds.put(R.id.txtordercategory, 8);
        sViewsWithIds.put(R.id.txtordertotal, 9);
        sViewsWithIds.put(R.id.txtorderlocation, 10);
        sViewsWithIds.put(R.id.txtordernotes, 11);
        sViewsWithIds.put(R.id.btnmealupdate, 12);
        sViewsWithIds.put(R.id.btnmealcancel, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterMyOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots, the root plus the 13 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AdapterMyOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order rather than slot order. For
        // example, btnmealcancel comes first but is read from slot 13, and txtguestname comes
        // seventh but is read from slot 1.
        super(bindingComponent, root, 0
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            );
        // Slot 0 is the layout root; the cast requires the root element of adapter_my_orders to be
        // a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag so that bind calls on the same view can reuse
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending bit, which hasPendingBindings reports until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; the lock guards the flag against a concurrent
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all this pass does, because no expressions are bound to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
