/*
 * Fills ItemPostBinding's fields from an already inflated item_post tree and runs an empty binding
 * cycle. The public constructor walks the tree once, gathering the 16 identified views and the
 * CardView root into an array that the private constructor unpacks. No expression is bound, so the
 * cycle only moves a dirty flag. invalidateAll raises the flag and schedules a pass,
 * executeBindings lowers it, and hasPendingBindings reports it in between.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class ItemPostBindingImpl extends ItemPostBinding {

    /**
     * Null because the layout has no bound include tags to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the private constructor reads these
     * same slot numbers, so editing one side means editing the other.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relTitlebar, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.txttitle, 3);
        sViewsWithIds.put(R.id.txtdate, 4);
        sViewsWithIds.put(R.id.imgedit, 5);
        sViewsWithIds.put(R.id.txtpostedon, 6);
        sViewsWithIds.put(R.id.webdescription, 7);
        sViewsWithIds.put(R.id.imgpost, 8);
        sViewsWithIds.put(R.id.relweb, 9);
        sViewsWithIds.put(R.id.laycomments, 10);
        sViewsWithIds.put(R.id.txtCommentsnew, 11);
        sViewsWithIds.put(R.id.imgpostcomment, 12);
        sViewsWithIds.put(R.id.txtpostedby, 13);
        sViewsWithIds.put(R.id.laycmntdisplay, 14);
        sViewsWithIds.put(R.id.laypostcomments, 15);
        sViewsWithIds.put(R.id.rcycmnts, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 comes from slots 1 to 16 in sViewsWithIds plus slot 0, which holds
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that id; for example R.id.img maps to
        // 2, so img receives bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (android.webkit.WebView) bindings[7]
            );
        // Slot 0 is the root CardView; it has no public field and lives only here.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's plain tag once mapBindings has read the tree; setRootTag then ties
        // this binding to root so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; the lock matches the one in
                // hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass was requested but executeBindings has not yet cleared
            // it.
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
        // Only the flag is reset here; no view receives a value, so content must be set by callers
        // on the public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
