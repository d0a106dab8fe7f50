/*
 * Fills the add-interests handles by locating nine views under a RelativeLayout root in a single
 * pass. sViewsWithIds numbers each view id from 1 to 9, mapBindings places the found views in a
 * 10-slot array with the root at 0, and the private constructor casts each slot into the parent's
 * fields. The dirty flag follows one cycle: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class FragmentAddInterestsBindingImpl extends FragmentAddInterestsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here decide where each view lands in the bindings array that the private
        // constructor indexes.
        sViewsWithIds.put(R.id.relform, 1);
        sViewsWithIds.put(R.id.laycontent, 2);
        sViewsWithIds.put(R.id.edt_tilename, 3);
        sViewsWithIds.put(R.id.edt_tiledescrp, 4);
        sViewsWithIds.put(R.id.spn_contenttype, 5);
        sViewsWithIds.put(R.id.edt_contentlink, 6);
        sViewsWithIds.put(R.id.chk_resident, 7);
        sViewsWithIds.put(R.id.btn_tilesave, 8);
        sViewsWithIds.put(R.id.btn_tileupdate, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAddInterestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddInterestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. btn_tilesave was mapped
        // to 8, so bindings[8] becomes btnTilesave, and spn_contenttype at 5 is passed last.
        super(bindingComponent, root, 0
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Spinner) bindings[5]
            );
        // Slot 0 is the root view itself.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after every field is set. It replaces the all-ones initial flag with 1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Only the flag changes, so after this call the binding reports no pending work until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
