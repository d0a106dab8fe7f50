/*
 * Connects the views of the dialog_data layout to the fields of DialogDataBinding without binding
 * any data. mapBindings fills an eight-slot array using the static id table. The private
 * constructor casts slots 1 to 7 to the parent's view types and keeps slot 0 as the root
 * LinearLayout. The dirty flag only records whether a rebind is pending: invalidateAll sets it to
 * 1, and executeBindings clears it.
 */
package mycc.cic.bupaconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class DialogDataBindingImpl extends DialogDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these puts, while the parent wants its views in name
        // order, which is why the constructor reads the slots out of sequence.
        sViewsWithIds.put(R.id.list_health, 1);
        sViewsWithIds.put(R.id.txtNodata, 2);
        sViewsWithIds.put(R.id.lstnormal, 3);
        sViewsWithIds.put(R.id.edt_startdate, 4);
        sViewsWithIds.put(R.id.edt_enddate, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.btn_getdetails, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven ids plus the root in slot 0, which gives the array size of 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: btn_back was put at slot 6 and btnBack is the parent's first view parameter, so
        // bindings[6] goes first. list_health at slot 1 lands fifth, after the two buttons and the
        // two date fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass at once; until executeBindings runs, hasPendingBindings reports
        // true.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
