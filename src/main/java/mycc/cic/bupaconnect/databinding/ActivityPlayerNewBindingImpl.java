/*
 * Concrete binding for activity_player_new. It maps 18 view IDs to slots, walks the inflated tree
 * once to fill a 19-entry array, and passes the typed views up to ActivityPlayerNewBinding. No
 * data is bound, so the dirty flag only tracks whether a rebind is pending and executeBindings
 * only clears it.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class ActivityPlayerNewBindingImpl extends ActivityPlayerNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the array that mapBindings fills, and slot 0 is left for the root
     * LinearLayout. For instance R.id.exoPlayerView maps to 7, so bindings[7] becomes the
     * PlayerView, which is the second superclass argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar22, 1);
        sViewsWithIds.put(R.id.ivBackp, 2);
        sViewsWithIds.put(R.id.txtmovietitle, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.innerFrame, 5);
        sViewsWithIds.put(R.id.svPlayer, 6);
        sViewsWithIds.put(R.id.exoPlayerView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.rlMediaBar, 9);
        sViewsWithIds.put(R.id.ivRewind, 10);
        sViewsWithIds.put(R.id.ivPlayPause, 11);
        sViewsWithIds.put(R.id.ivForward, 12);
        sViewsWithIds.put(R.id.tvCurrentTime, 13);
        sViewsWithIds.put(R.id.tvEndTime, 14);
        sViewsWithIds.put(R.id.tvfullscreen, 15);
        sViewsWithIds.put(R.id.mediaProgress, 16);
        sViewsWithIds.put(R.id.txtmoviename, 17);
        sViewsWithIds.put(R.id.txtmoviedescription, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 19 is one past the highest slot, 18 (txtmoviedescription).
     */
    public ActivityPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityPlayerNewBinding's parameter order (container first,
        // txtmovietitle last), not slot order. The 0 means no observed fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.media3.ui.PlayerView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.SeekBar) bindings[16]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.SurfaceView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[18]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[17]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            );
        // The root LinearLayout has no superclass field, so it is held here, and its tag is
        // cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the binding can be retrieved from it, then requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the all-ones initializer, with 1, then
                // asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and the value and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
