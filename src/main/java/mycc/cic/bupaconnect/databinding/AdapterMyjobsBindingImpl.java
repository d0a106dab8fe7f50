/*
 * Concrete binding for adapter_myjobs, whose root is a RelativeLayout. The constructor fills an
 * 8-slot array with the root and seven id-bearing views, passes the views to the parent, tags the
 * root and requests a rebind. There are no variables or observed fields, so a rebind only clears
 * the dirty flag.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class AdapterMyjobsBindingImpl extends AdapterMyjobsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 belong to the listed ids; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtservice, 1);
        sViewsWithIds.put(R.id.txtresident, 2);
        sViewsWithIds.put(R.id.txtservicelist, 3);
        sViewsWithIds.put(R.id.layinfo, 4);
        sViewsWithIds.put(R.id.txtorderdate, 5);
        sViewsWithIds.put(R.id.btnordaccept, 6);
        sViewsWithIds.put(R.id.btnorddecline, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AdapterMyjobsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, the root plus 7 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterMyjobsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, btnordaccept
        // is read from slot 6, while txtservice, passed sixth, is read from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            );
        // Unlike the order and meal rows, this layout's root must be a RelativeLayout for the cast
        // to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later bind calls on it can return the same
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves one bit set, so hasPendingBindings returns true until executeBindings
                // runs.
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
            // Only the flag is reset, because this layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
