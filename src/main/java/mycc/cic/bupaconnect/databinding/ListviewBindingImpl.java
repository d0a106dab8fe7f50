/*
 * Connects the views of one list-row layout to the typed fields declared by ListviewBinding. A
 * static table gives each of 27 view ids a fixed slot from 1 to 27. The public constructor has
 * mapBindings walk the inflated tree into a 28-slot array, and the private constructor casts each
 * slot to its widget type and hands it to the superclass. One dirty bit records pending work:
 * construction and invalidateAll set it and request a rebind, and executeBindings clears it
 * without writing to any view.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class ListviewBindingImpl extends ListviewBinding  {

    /**
     * Null because no included binding layouts are passed to mapBindings for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 has no entry here, so the array
     * needs 28 slots for ids 1 to 27.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must be unique and below the size passed to mapBindings, or a view
        // lands in the wrong cast below or falls outside the array.
        sViewsWithIds.put(R.id.es, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.llEvent, 3);
        sViewsWithIds.put(R.id.llevent1, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.taskTimeingtitle, 6);
        sViewsWithIds.put(R.id.banar1, 7);
        sViewsWithIds.put(R.id.ivDate, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.ivClock, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.laydescription, 12);
        sViewsWithIds.put(R.id.lolipop, 13);
        sViewsWithIds.put(R.id.task, 14);
        sViewsWithIds.put(R.id.layclient, 15);
        sViewsWithIds.put(R.id.clienticon, 16);
        sViewsWithIds.put(R.id.clienttext, 17);
        sViewsWithIds.put(R.id.ladyparticipants, 18);
        sViewsWithIds.put(R.id.taskparticipants, 19);
        sViewsWithIds.put(R.id.showmorebutton, 20);
        sViewsWithIds.put(R.id.txtmessage, 21);
        sViewsWithIds.put(R.id.btnlink1, 22);
        sViewsWithIds.put(R.id.btnlink2, 23);
        sViewsWithIds.put(R.id.btnlink3, 24);
        sViewsWithIds.put(R.id.btnlink4, 25);
        sViewsWithIds.put(R.id.btnlink5, 26);
        sViewsWithIds.put(R.id.right, 27);
    }

    public ListviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 must stay one more than the highest slot in sViewsWithIds. The array mapBindings
        // returns is what the private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ListviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange is never tied to a field.
        // The casts follow the superclass parameter order, not slot order; for example slot 7
        // (banar1) is first and slot 22 (btnlink1) is second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[17]
            , (mycc.cic.bupaconnect.utils.views.EasySwipeMenuLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[27]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[20]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[14]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[19]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[21]
            );
        // Clears the tag that marked this view for mapBindings, before setRootTag stores this
        // binding on the root so it can later be looked up from the view.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, since bit 0x1 is the only flag this
                // class defines.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later; the bit set above keeps
        // hasPendingBindings true until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with
            // before the constructor resets it to 0x1.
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
            // Resetting under the same lock as invalidateAll means a concurrent invalidate either
            // lands before this clear or sets the bit again afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
