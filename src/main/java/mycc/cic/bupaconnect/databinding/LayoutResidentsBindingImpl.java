/*
 * Unpacks an inflated layout_residents tree into LayoutResidentsBinding's fields and keeps a
 * binding cycle that binds no data. The public constructor gathers views by id into an array, and
 * the private one assigns each slot. One dirty bit is set by invalidateAll, cleared in
 * executeBindings and reported by hasPendingBindings.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class LayoutResidentsBindingImpl extends LayoutResidentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No bound include tags exist in this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must stay in step with the indices the private constructor reads.
        sViewsWithIds.put(R.id.imgcmtpic, 1);
        sViewsWithIds.put(R.id.txtcmtname, 2);
        sViewsWithIds.put(R.id.txtcmtdate, 3);
        sViewsWithIds.put(R.id.txtcmtcomments, 4);
        sViewsWithIds.put(R.id.laymoodcontrol, 5);
        sViewsWithIds.put(R.id.imgmoodindinew, 6);
        sViewsWithIds.put(R.id.txtmoodstsnew, 7);
    }

    public LayoutResidentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 1 to 7 from sViewsWithIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutResidentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // relresmain takes bindings[0], the root; for example imgmoodindinew reads slot 6 because
        // R.id.imgmoodindinew maps to 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            );
        // Clears the root's plain tag; setRootTag then attaches this binding to root for later
        // lookups.
        this.relresmain.setTag(null);
        setRootTag(root);
        // Invoked after every field is assigned, so the scheduled pass sees a complete object.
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
            // Nonzero means invalidateAll ran and executeBindings has not yet cleared the bit.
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
        // Nothing is observed (local field count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag only; names, dates and mood views are filled by callers directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
