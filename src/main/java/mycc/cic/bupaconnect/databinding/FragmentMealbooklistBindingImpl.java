/*
 * Concrete binding for fragment_mealbooklist that finds the layout's views once and hands them to
 * FragmentMealbooklistBinding. mapBindings walks the root view and fills an array: slot 0 is the
 * root RelativeLayout, and slots 1 to 10 come from the id table and feed the superclass
 * constructor. The layout binds no variables or observables, so the dirty-flag cycle only records
 * that a first pass is pending. The constructor calls invalidateAll, requestRebind schedules
 * executeBindings, and executeBindings clears the flag. Every read and write of mDirtyFlags
 * happens under the instance lock.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class FragmentMealbooklistBindingImpl extends FragmentMealbooklistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot that view lands in. For example, R.id.spinner_diningroom
        // maps to 6, so bindings[6] becomes spinnerDiningroom in the super call below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtwarning, 1);
        sViewsWithIds.put(R.id.laymainmeals, 2);
        sViewsWithIds.put(R.id.item_recyclerview, 3);
        sViewsWithIds.put(R.id.buttom_layout, 4);
        sViewsWithIds.put(R.id.spinner_layout, 5);
        sViewsWithIds.put(R.id.spinner_diningroom, 6);
        sViewsWithIds.put(R.id.edtremarkcomment, 7);
        sViewsWithIds.put(R.id.bootom_button, 8);
        sViewsWithIds.put(R.id.buttonupdatepage, 9);
        sViewsWithIds.put(R.id.buttoncancelpage, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMealbooklistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root at index 0 plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMealbooklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since this layout observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the root carried for mapBindings to read.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root under the library's own key, so the binding
        // can later be looked up from the view.
        setRootTag(root);
        // Flags the binding dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
                // report true.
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
            // With no expressions to apply, a pass only resets the flag, so hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after the superclass constructor returns and before the constructor
     * body. The invalidateAll call at the end of that body then replaces the all-ones value with
     * 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
