/*
 * Concrete binding for activity_resident_brief. Five view IDs get slots 1 to 5, mapBindings fills
 * a 6-entry array from the inflated tree, and the typed views are handed to
 * ActivityResidentBriefBinding. No data is bound, so the dirty flag only records whether a rebind
 * is pending.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class ActivityResidentBriefBindingImpl extends ActivityResidentBriefBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // For example R.id.list_resident_brief maps to 4, so bindings[4] is cast to RecyclerView
        // and passed as the third superclass argument.
        sViewsWithIds.put(R.id.txt_resname, 1);
        sViewsWithIds.put(R.id.txt_resroom, 2);
        sViewsWithIds.put(R.id.laymaintile, 3);
        sViewsWithIds.put(R.id.list_resident_brief, 4);
        sViewsWithIds.put(R.id.avicustomers, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityResidentBriefBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slot 0 for the root plus slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityResidentBriefBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            );
        // Slot 0 is the root RelativeLayout, kept here because the superclass has no field for it.
        // Its tag is cleared after mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with 1 under the instance lock; hasPendingBindings
                // stays true until executeBindings runs.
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
        // Accepts any id without storing the value.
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
            // Clearing the flag is the whole rebind; no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
