/*
 * Connects the views of a layout to typed fields and binds no data to them. A static table gives
 * each view id an array slot, and the public constructor has mapBindings fill that array from the
 * view tree. The private constructor then hands slots 1 to 5 to the parent and keeps slot 0 as the
 * root LinearLayout. The dirty flag starts at all ones; invalidateAll sets it to 1 and schedules a
 * rebind, and executeBindings only clears it.
 */
package mycc.cic.bupaconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class AdapterStaffFamilyBindingImpl extends AdapterStaffFamilyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so these five ids plus the root give the array size of 6
        // passed to mapBindings.
        sViewsWithIds.put(R.id.rel_family_main, 1);
        sViewsWithIds.put(R.id.imgmood, 2);
        sViewsWithIds.put(R.id.imgfmpic, 3);
        sViewsWithIds.put(R.id.imgfmname, 4);
        sViewsWithIds.put(R.id.imgfmroom, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterStaffFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterStaffFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in the character order of their id names, not in slot order:
        // imgfmname holds slot 4 yet comes first.
        super(bindingComponent, root, 0
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so the library can find it again from that view.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
