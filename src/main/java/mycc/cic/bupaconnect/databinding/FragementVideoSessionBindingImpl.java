/*
 * Wraps an inflated video-session screen so that each of its 35 id-bearing views is reached
 * through a typed reference instead of repeated lookups. The static table gives every view id a
 * slot from 1 to 35. mapBindings walks the root view once and fills a 36-slot array, and the
 * private constructor casts each slot and passes it up, keeping slot 0 for the root
 * ConstraintLayout. The only mutable state is a single dirty-flag long guarded by the instance
 * lock: invalidateAll raises it, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class FragementVideoSessionBindingImpl extends FragementVideoSessionBinding  {

    /**
     * Null means mapBindings has no included sub-layouts to resolve for this screen.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Indices must stay unique and below the
     * size 36 given to mapBindings, or one view would overwrite another's slot or fall outside the
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoLayout, 1);
        sViewsWithIds.put(R.id.layout0, 2);
        sViewsWithIds.put(R.id.subscriber_container0, 3);
        sViewsWithIds.put(R.id.progressBar3, 4);
        sViewsWithIds.put(R.id.subscriber_container2, 5);
        sViewsWithIds.put(R.id.progressBar20, 6);
        sViewsWithIds.put(R.id.layout1, 7);
        sViewsWithIds.put(R.id.subscriber_container1, 8);
        sViewsWithIds.put(R.id.progressBar1, 9);
        sViewsWithIds.put(R.id.subscriber_container3, 10);
        sViewsWithIds.put(R.id.progressBar0, 11);
        sViewsWithIds.put(R.id.laycallend, 12);
        sViewsWithIds.put(R.id.txtcallendtime, 13);
        sViewsWithIds.put(R.id.txtnavigateback, 14);
        sViewsWithIds.put(R.id.layvoicecall, 15);
        sViewsWithIds.put(R.id.txtvoicename, 16);
        sViewsWithIds.put(R.id.laycallstart, 17);
        sViewsWithIds.put(R.id.imgcaller, 18);
        sViewsWithIds.put(R.id.txtcallerlabel, 19);
        sViewsWithIds.put(R.id.imgspeaker, 20);
        sViewsWithIds.put(R.id.imgdialer, 21);
        sViewsWithIds.put(R.id.imgmic, 22);
        sViewsWithIds.put(R.id.linebottom, 23);
        sViewsWithIds.put(R.id.publisher_container, 24);
        sViewsWithIds.put(R.id.progressBar2, 25);
        sViewsWithIds.put(R.id.relbottom, 26);
        sViewsWithIds.put(R.id.imgcamera, 27);
        sViewsWithIds.put(R.id.imgloudspeaker, 28);
        sViewsWithIds.put(R.id.llendcall, 29);
        sViewsWithIds.put(R.id.btnendcall, 30);
        sViewsWithIds.put(R.id.llcalltimer, 31);
        sViewsWithIds.put(R.id.relTimer, 32);
        sViewsWithIds.put(R.id.txtTimer, 33);
        sViewsWithIds.put(R.id.llsound, 34);
        sViewsWithIds.put(R.id.imgvolume, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragementVideoSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 36 is one slot for the root plus the 35 ids in sViewsWithIds, so adding an id
        // to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragementVideoSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks. Each argument is an array
        // slot cast to its view type, so the slot order must match both sViewsWithIds and the
        // parent constructor's parameter order. For example, R.id.btnendcall was put at 30, so
        // bindings[30] is cast to Button and passed first; a mismatch still compiles but throws
        // ClassCastException or wires the wrong view at runtime.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[33]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[19]
            , (android.widget.Button) bindings[14]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 holds the root passed in, which has no entry in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups starting from that view find
        // this same object.
        setRootTag(root);
        // Runs last, after every view is assigned. It turns the all-ones value left by the field
        // initializer into 1 and schedules one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty, and 1 is the only bit this class
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings, so the read sees a completed
        // write of the flag.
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
            // Clearing the flag is the whole bind step, because this class holds no values to push
            // into the views. After it runs, hasPendingBindings returns false until invalidateAll
            // is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
