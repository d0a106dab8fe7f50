/*
 * Concrete binding for the support screen. Seven view IDs get slots 1 to 7, and mapBindings fills
 * an 8-entry array whose entries, slot 0 included, are passed to ActivitySupportBinding as typed
 * views. No data is bound, so the dirty flag only tracks whether a rebind is pending.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class ActivitySupportBindingImpl extends ActivitySupportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // For example R.id.helppager maps to 1, so bindings[1] is cast to ViewPager and passed as
        // the fourth superclass argument.
        sViewsWithIds.put(R.id.helppager, 1);
        sViewsWithIds.put(R.id.worm_dots_indicator, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.avisupport, 4);
        sViewsWithIds.put(R.id.laylabels, 5);
        sViewsWithIds.put(R.id.rlbgslide, 6);
        sViewsWithIds.put(R.id.btnnextslides, 7);
    }

    public ActivitySupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past the highest slot, 7 (btnnextslides).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root RelativeLayout in slot 0 is passed up as a superclass argument, so this class
        // keeps no private root field.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[2]
            );
        // Clears the tag on the superclass field llsupport before tagging the root with this
        // binding and requesting the first rebind.
        this.llsupport.setTag(null);
        setRootTag(root);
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
            // Stays nonzero from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing anything.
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
            // Resets the flag only; no view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
