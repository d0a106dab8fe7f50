/*
 * Concrete binding for fragment_meal_placeorder with no binding expressions. Construction maps the
 * view tree, rooted at a LinearLayout, into a fifteen-slot array. It hands slots 1 to 14 to
 * FragmentMealPlaceorderBinding and keeps slot 0 as mboundView0. After that, mDirtyFlags, read and
 * written under the instance lock, only tracks whether a rebind is pending: invalidateAll sets it
 * to 0x1 and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without changing any view.
 */
package mycc.cic.bupaconnect.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

@SuppressWarnings("unchecked")
public class FragmentMealPlaceorderBindingImpl extends FragmentMealPlaceorderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root. For example,
        // R.id.spnlocationsmeal maps to 5, and bindings[5] is cast to Spinner for
        // spnlocationsmeal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcymealitems, 1);
        sViewsWithIds.put(R.id.llmoreoptions, 2);
        sViewsWithIds.put(R.id.rcyselectoptions, 3);
        sViewsWithIds.put(R.id.txtdeliverylocation, 4);
        sViewsWithIds.put(R.id.spnlocationsmeal, 5);
        sViewsWithIds.put(R.id.txtmealtime, 6);
        sViewsWithIds.put(R.id.ivmealtime, 7);
        sViewsWithIds.put(R.id.txtmealnotes, 8);
        sViewsWithIds.put(R.id.txtorderid, 9);
        sViewsWithIds.put(R.id.txtorderidline, 10);
        sViewsWithIds.put(R.id.txtdeliverydate, 11);
        sViewsWithIds.put(R.id.txtdeliverytime, 12);
        sViewsWithIds.put(R.id.txtdeliverytotal, 13);
        sViewsWithIds.put(R.id.btnSave, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMealPlaceorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers the root plus the fourteen ids mapped above, slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private FragmentMealPlaceorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Spinner) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super(...) returns, so mDirtyFlags is all ones here until
        // invalidateAll replaces it with 0x1.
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
        // Returns true for any id and changes no state; the class has no variable fields to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, there are no observed fields whose change
        // could call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated, since the class holds no values to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
