/*
 * Concrete binding for activity_login_actvi: mapBindings fills a ten-slot array, with the root
 * ScrollView at slot 0 and nine identified views at slots 1 to 9. The constructor passes those
 * nine views to the parent in its own parameter order. The root is kept in a private field and its
 * tag is cleared before the root tag is set. Pending work is tracked in one dirty-flag word, which
 * executeBindings resets without touching any view.
 */
package mycc.cic.bupaconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class ActivityLoginActviBindingImpl extends ActivityLoginActviBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtEmailAddress, 1);
        sViewsWithIds.put(R.id.password, 2);
        sViewsWithIds.put(R.id.tvSignIn, 3);
        sViewsWithIds.put(R.id.avilogin, 4);
        sViewsWithIds.put(R.id.clMain2, 5);
        sViewsWithIds.put(R.id.ccppicker, 6);
        sViewsWithIds.put(R.id.edtEmail, 7);
        sViewsWithIds.put(R.id.imgsignin, 8);
        sViewsWithIds.put(R.id.txtTermsConditions, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityLoginActviBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginActviBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: avilogin is slot 4 but the first argument, and
        // edtEmailAddress is slot 1 but the fifth. Any change to the id table must be mirrored in
        // these indices.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
            , (com.hbb20.CountryCodePicker) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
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
        // Returns false for every field id, because the super call registered zero local fields
        // and so no observed change can request a rebind.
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
