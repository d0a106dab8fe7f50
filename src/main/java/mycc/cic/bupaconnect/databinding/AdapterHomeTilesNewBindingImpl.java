/*
 * Binds the adapter_home_tiles_new layout. mapBindings collects the root into slot 0 and four
 * id-mapped views into slots 1 to 4, and the private constructor casts them into the parent's
 * fields. The layout has no variables or observed fields, so the only state is one dirty flag.
 * invalidateAll sets it under synchronized(this) and executeBindings clears it the same way.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class AdapterHomeTilesNewBindingImpl extends AdapterHomeTilesNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 4 because slot 0 is the root; together they make the array size
        // 5 used below.
        sViewsWithIds.put(R.id.rlItem, 1);
        sViewsWithIds.put(R.id.flCategory, 2);
        sViewsWithIds.put(R.id.imgtile, 3);
        sViewsWithIds.put(R.id.txttile, 4);
    }

    public AdapterHomeTilesNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterHomeTilesNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the parent's parameter order, so the root from slot 0 arrives third,
        // as maintileslayout, and rlItem from slot 1 fourth, cast to RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            );
        // Clears the root's binding tag through its mapped field, then tags the root with this
        // binding.
        this.maintileslayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it now; executeBindings then resets the flag.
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
            // No expressions exist, so resetting the flag completes the bind and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
