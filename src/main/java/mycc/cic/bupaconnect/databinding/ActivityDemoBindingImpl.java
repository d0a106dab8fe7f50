/*
 * Concrete binding behind ActivityDemoBinding: mapBindings fills a ten-slot array from the root,
 * and the private constructor casts each slot to the type the parent constructor expects. Eight
 * views are found through their ids in sViewsWithIds, at slots 2 to 9. Slots 0 and 1, rlMain and
 * llSurvey, are absent from that table and have their tags cleared after construction. A
 * dirty-flag word records pending work, but executeBindings only resets it, since nothing is bound
 * to variables.
 */
package mycc.cic.bupaconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class ActivityDemoBindingImpl extends ActivityDemoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rmLayout, 2);
        sViewsWithIds.put(R.id.customToolbar, 3);
        sViewsWithIds.put(R.id.ivGirl, 4);
        sViewsWithIds.put(R.id.llSurveyLayer, 5);
        sViewsWithIds.put(R.id.tvSingleOk, 6);
        sViewsWithIds.put(R.id.llOkCancel, 7);
        sViewsWithIds.put(R.id.tvOk, 8);
        sViewsWithIds.put(R.id.tvCancel, 9);
    }

    public ActivityDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the toolbar
        // from slot 3 comes first and rlMain from slot 0 comes sixth. Any reordering of slots or
        // parameters must keep each cast matched to its parameter.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            );
        this.llSurvey.setTag(null);
        this.rlMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit. The field starts with all 64 bits set; a fresh binding
                // drops to 1, so hasPendingBindings reports true, and executeBindings brings it to
                // 0, after which it reports false.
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
}
