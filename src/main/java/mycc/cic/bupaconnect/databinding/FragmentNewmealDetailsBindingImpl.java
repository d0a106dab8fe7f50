/*
 * Binds the meal details layout to typed view fields. The constructor walks the inflated tree once
 * and collects the root RelativeLayout and eighteen id-bearing views into an array. It then hands
 * those views to the superclass, which exposes them as fields. The layout binds no variables, so
 * the only state is one dirty flag: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class FragmentNewmealDetailsBindingImpl extends FragmentNewmealDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot that view takes in the array mapBindings fills. Slot 0 is kept
        // for the root, so btnSave lands in bindings[16] and is passed as the first view argument
        // below.
        sViewsWithIds.put(R.id.productsscroll, 1);
        sViewsWithIds.put(R.id.dt_imgmeals, 2);
        sViewsWithIds.put(R.id.txtmealname, 3);
        sViewsWithIds.put(R.id.dt_txtmealcost, 4);
        sViewsWithIds.put(R.id.dt_txtmealdesp, 5);
        sViewsWithIds.put(R.id.dt_txtmealcontains, 6);
        sViewsWithIds.put(R.id.dt_txtdietary, 7);
        sViewsWithIds.put(R.id.spn_dietary, 8);
        sViewsWithIds.put(R.id.dt_txtmealoptions, 9);
        sViewsWithIds.put(R.id.dt_dropiconimage, 10);
        sViewsWithIds.put(R.id.spn_mealoptions, 11);
        sViewsWithIds.put(R.id.txtquantity, 12);
        sViewsWithIds.put(R.id.ivdecrement, 13);
        sViewsWithIds.put(R.id.ivincrement, 14);
        sViewsWithIds.put(R.id.llsaves, 15);
        sViewsWithIds.put(R.id.btnSave, 16);
        sViewsWithIds.put(R.id.btnUpdate, 17);
        sViewsWithIds.put(R.id.btnremove, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentNewmealDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the eighteen mapped ids plus the root in slot 0. Adding an id to the map
        // needs a matching increase here, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentNewmealDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange has nothing to
        // handle. Arguments follow the superclass parameter order, not slot order, so each cast
        // must match the view class at its slot.
        super(bindingComponent, root, 0
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[16]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[17]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has read it, so the tag is free for other use.
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag, so a later lookup on the same view finds it
        // instead of building another.
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it under the lock makes hasPendingBindings
                // report true until executeBindings clears it.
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
        // Stores nothing and returns true for every id.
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
            // Clearing the flag is the whole pass. No view is written, so each view keeps whatever
            // other code sets on it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
