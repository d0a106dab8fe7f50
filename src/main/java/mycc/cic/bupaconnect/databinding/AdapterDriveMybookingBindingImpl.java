/*
 * Binds the views of the booking-card list item layout. A static table maps each view id to a slot
 * number, the library's mapBindings fills a 19-slot array from the inflated tree, and the private
 * constructor casts those slots into the parent's typed fields. The layout has no variables and no
 * observed fields, so binding comes down to keeping one dirty flag. The constructor sets it
 * through invalidateAll, requestRebind later runs executeBindings, and that clears it. After that,
 * hasPendingBindings reports false. The flag is read and written only inside synchronized(this).
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class AdapterDriveMybookingBindingImpl extends AdapterDriveMybookingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings receives null for the include
        // table.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root ConstraintLayout, which
        // mapBindings finds by its tag rather than by id. The highest slot, 18, plus the root
        // gives the array size 19 passed in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.crdmybooking, 1);
        sViewsWithIds.put(R.id.cslmain, 2);
        sViewsWithIds.put(R.id.imgvehicale, 3);
        sViewsWithIds.put(R.id.lldatetime, 4);
        sViewsWithIds.put(R.id.txtvehiclename, 5);
        sViewsWithIds.put(R.id.llvehiclename, 6);
        sViewsWithIds.put(R.id.txtvehicledate, 7);
        sViewsWithIds.put(R.id.txtpersons, 8);
        sViewsWithIds.put(R.id.txttransmission, 9);
        sViewsWithIds.put(R.id.llcreateduser, 10);
        sViewsWithIds.put(R.id.txtcreateduser, 11);
        sViewsWithIds.put(R.id.lldrivetime, 12);
        sViewsWithIds.put(R.id.txtvehicletimeslots, 13);
        sViewsWithIds.put(R.id.txtvehicleoption, 14);
        sViewsWithIds.put(R.id.llresident, 15);
        sViewsWithIds.put(R.id.txtresidentname, 16);
        sViewsWithIds.put(R.id.txtbooknotes, 17);
        sViewsWithIds.put(R.id.txtbookstatus, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterDriveMybookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[19] in which each id listed in
        // sViewsWithIds lands at its slot, for example R.id.txtbookstatus at index 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AdapterDriveMybookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. For example,
        // bindings[10] from R.id.llcreateduser is the fourth view argument, and bindings[5] from
        // R.id.txtvehiclename is third from last. Adding a view means editing the id table and
        // this list in step. The 0 tells the base class that no local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[17]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[18]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[16]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[14]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, leaving the tag free for other
        // use.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so lookups that start from the view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is all this layout uses; it replaces the all-ones start
                // value.
                mDirtyFlags = 0x1L;
        }
        // The rebind runs later through executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the dirty state. It
            // stays clear until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
