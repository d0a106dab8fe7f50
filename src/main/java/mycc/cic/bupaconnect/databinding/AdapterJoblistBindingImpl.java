/*
 * Concrete binding for adapter_joblist. The public constructor has ViewDataBinding.mapBindings
 * walk the view tree into a six-slot array. The private constructor passes slots 1 to 5 to the
 * parent's view fields and keeps slot 0, the root LinearLayout. No variables or observable fields
 * exist, so no method pushes values into views. The only state is mDirtyFlags, guarded by
 * synchronized(this): invalidateAll sets it and executeBindings clears it.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

/**
 * The layout declares no variables, so the binding state is one dirty bit and executeBindings
 * only clears it.
 */
public class AdapterJoblistBindingImpl extends AdapterJoblistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array. Slot 0 is kept for the root, so six
        // slots are needed in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layinfo, 1);
        sViewsWithIds.put(R.id.txtservice, 2);
        sViewsWithIds.put(R.id.txtservicelist, 3);
        sViewsWithIds.put(R.id.txtorderdate, 4);
        sViewsWithIds.put(R.id.btnordaccept, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterJoblistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterJoblistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot. R.id.btnordaccept was put at 5, so bindings[5] becomes
        // btnordaccept, and R.id.layinfo at 1 gives bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag mapBindings read from the root. setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so that a scheduled rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so 0x1 marks everything dirty and replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers take; any nonzero value means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are declared, so the id and value are ignored, yet the method still
        // reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so no field change can ever
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
