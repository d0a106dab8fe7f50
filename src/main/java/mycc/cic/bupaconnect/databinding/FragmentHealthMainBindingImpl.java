/*
 * Binds the fragment_health_main layout. The public constructor maps the root and ten id-tagged
 * views into an eleven-slot array. The private constructor casts the slots in the order the parent
 * constructor declares, keeps the root LinearLayout privately and marks the binding dirty. After
 * that, invalidateAll and hasPendingBindings set and test one flag under the instance lock.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

/**
 * The layout declares no variables, so the binding state is one dirty bit and executeBindings
 * only clears it.
 */
public class FragmentHealthMainBindingImpl extends FragmentHealthMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 follow the id order in this map; slot 0 is the root.
        sViewsWithIds.put(R.id.layBP, 1);
        sViewsWithIds.put(R.id.txtBloodPressure, 2);
        sViewsWithIds.put(R.id.layBG, 3);
        sViewsWithIds.put(R.id.layBO, 4);
        sViewsWithIds.put(R.id.layWeight, 5);
        sViewsWithIds.put(R.id.btnAC, 6);
        sViewsWithIds.put(R.id.btnFR, 7);
        sViewsWithIds.put(R.id.btnSleep, 8);
        sViewsWithIds.put(R.id.btnSports, 9);
        sViewsWithIds.put(R.id.btnUI, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHealthMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the ten mapped ids plus the root, and mapBindings sizes its array with this
        // count; a new id above needs this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHealthMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The five buttons at slots
        // 6 to 10 come first, then the layouts at slots 3, 4, 1 and 5, then the text view at slot
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag used to find the root during mapping, so the tag is free for other
        // use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass; its executeBindings call resets the flag to zero.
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
