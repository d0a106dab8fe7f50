/*
 * Finds the views of the meal_detailsdialog layout and passes them to MealDetailsdialogBinding. A
 * static table gives each of 11 view ids a slot from 1 to 11, and mapBindings fills a 12-slot
 * array from the inflated tree. Slot 0 holds the root LinearLayout, kept privately because the
 * base class has no field for it. A single dirty bit set by invalidateAll and cleared by
 * executeBindings is what hasPendingBindings reports.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class MealDetailsdialogBindingImpl extends MealDetailsdialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included binding layouts are passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, imgclosebb goes to slot 1, and the constructor below passes bindings[1] as
        // the imgclosebb argument. Slots must stay unique and below 12.
        sViewsWithIds.put(R.id.imgclosebb, 1);
        sViewsWithIds.put(R.id.backgroundimage, 2);
        sViewsWithIds.put(R.id.txt_fooditemname, 3);
        sViewsWithIds.put(R.id.food_deatilstext, 4);
        sViewsWithIds.put(R.id.food_containstext, 5);
        sViewsWithIds.put(R.id.layoptions, 6);
        sViewsWithIds.put(R.id.item_recyclerview, 7);
        sViewsWithIds.put(R.id.bootom_button, 8);
        sViewsWithIds.put(R.id.buttonsavepage, 9);
        sViewsWithIds.put(R.id.buttonupdatepage, 10);
        sViewsWithIds.put(R.id.buttoncancelpage, 11);
    }
    /**
     * Root of the layout, read from slot 0; the base class keeps no reference to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MealDetailsdialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the 11 id slots plus slot 0 for the root; it must grow with any new entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MealDetailsdialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 2 (backgroundimage) comes first
        // and slot 8 (bootom_button) second. Passing 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root before setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined, so a plain assignment holds the whole state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, until executeBindings resets the flags to
            // 0.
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
            // Cleared under the lock that invalidateAll also takes, so a later invalidate sets the
            // bit again rather than being lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
