/*
 * Builds the adapter_drive binding by locating the root and its eight id-bearing views in one
 * mapBindings pass, passing them to the parent constructor, and then running the dirty-flag cycle.
 * The layout has no variables or observable fields, so mDirtyFlags only toggles between nonzero
 * and zero, and executeBindings updates no views.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class AdapterDriveBindingImpl extends AdapterDriveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is the root, so the ids take slots 1 to 8 and mapBindings is given a size of 9.
        sViewsWithIds.put(R.id.cslmain, 1);
        sViewsWithIds.put(R.id.imgvehicale, 2);
        sViewsWithIds.put(R.id.llvehiclename, 3);
        sViewsWithIds.put(R.id.txtvehiclename, 4);
        sViewsWithIds.put(R.id.txtpersons, 5);
        sViewsWithIds.put(R.id.txttransmission, 6);
        sViewsWithIds.put(R.id.txtvehicledesp, 7);
        sViewsWithIds.put(R.id.txtdriveroption, 8);
    }

    public AdapterDriveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterDriveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as cstlldrive because the root ConstraintLayout is that field. The
        // other slots follow the id map: R.id.txtdriveroption maps to 8, so bindings[8] becomes
        // txtdriveroption.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            );
        // Clears the layout tag that was used to find the root; setRootTag then records this
        // binding on the root view.
        this.cstlldrive.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first binding pass, which does nothing.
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
            // True from construction until executeBindings runs, because both the initial all-ones
            // value and invalidateAll's 1 are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to accept, so the value is ignored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
