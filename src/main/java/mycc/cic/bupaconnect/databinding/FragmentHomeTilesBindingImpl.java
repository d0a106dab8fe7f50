/*
 * Binds fragment_home_tiles. The public constructor maps the root and twelve id-tagged views into
 * a thirteen-slot array. The private constructor casts the slots into the parent's fields, clears
 * the root's marker tag and marks the binding dirty. After that, invalidateAll and
 * hasPendingBindings set and test one flag, always under the instance lock.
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
public class FragmentHomeTilesBindingImpl extends FragmentHomeTilesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 12 in this order; slot 0 is reserved for the root, which is why no
        // id maps to it.
        sViewsWithIds.put(R.id.llCustres, 1);
        sViewsWithIds.put(R.id.crdmultiple, 2);
        sViewsWithIds.put(R.id.txtcustomer, 3);
        sViewsWithIds.put(R.id.llResidents, 4);
        sViewsWithIds.put(R.id.crdhometop, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.layout_dot, 7);
        sViewsWithIds.put(R.id.avihomepage, 8);
        sViewsWithIds.put(R.id.rcyhome, 9);
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.bottom_app_bar, 11);
        sViewsWithIds.put(R.id.btnsos, 12);
    }

    public FragmentHomeTilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the twelve ids plus the root; this count must grow with any new entry in the
        // map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the parent's rlHome field, so this class keeps no private root field. The
        // other arguments follow the parent's alphabetical parameter order, so slot 8 is passed
        // first for avihomepage.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[8]
            , (com.google.android.material.bottomappbar.BottomAppBar) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // rlHome is the root here, so this clears the marker tag the root carried for mapping.
        this.rlHome.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1, which keeps hasPendingBindings true until the
        // first rebind runs executeBindings.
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
        // The lock pairs with the writes in invalidateAll and executeBindings, so a flag change
        // made on another thread is seen here.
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
