/*
 * Concrete binding for the OTP validation layout. It finds the fifteen id-bearing views and the
 * root in one mapBindings pass, hands them to the parent constructor, and then runs the standard
 * dirty-flag cycle. The layout declares no variables and no observable fields, so invalidateAll,
 * hasPendingBindings and executeBindings only move mDirtyFlags between nonzero and zero, and no
 * view is ever updated by a binding pass. The public constructor delegates to a private one
 * because the lookup array must exist before the superclass fields can be assigned.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class ActivityValidateOtpBindingImpl extends ActivityValidateOtpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids fill slots 1 to 15 and the array size passed to mapBindings is 16.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imgback, 3);
        sViewsWithIds.put(R.id.edtCountryCode, 4);
        sViewsWithIds.put(R.id.edtPhoneNumber, 5);
        sViewsWithIds.put(R.id.edtOtpOne, 6);
        sViewsWithIds.put(R.id.edtOtpTwo, 7);
        sViewsWithIds.put(R.id.edtOtpThree, 8);
        sViewsWithIds.put(R.id.edtOtpFour, 9);
        sViewsWithIds.put(R.id.edtOtpFive, 10);
        sViewsWithIds.put(R.id.edtOtpSix, 11);
        sViewsWithIds.put(R.id.tv_coundown, 12);
        sViewsWithIds.put(R.id.tvValidateOtp, 13);
        sViewsWithIds.put(R.id.tvResend, 14);
        sViewsWithIds.put(R.id.aviotp, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityValidateOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores every view whose id appears in
        // sViewsWithIds at its mapped index. sIncludes is null because this layout binds no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityValidateOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observed local fields; it is zero here, which
        // matches onFieldChange always returning false. Each cast follows the id map:
        // R.id.edtOtpOne maps to 6, so bindings[6] becomes edtOtpOne.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[15]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            );
        // Slot 0 holds the root RelativeLayout, which has no public field of its own.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that was used to locate the root. setRootTag then records this
        // binding on the root, so the binding can be looked up again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use for their writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so the value is not stored, and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
