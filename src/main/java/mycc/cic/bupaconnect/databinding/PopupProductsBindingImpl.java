/*
 * Connects the products popup layout to the fourteen view fields of PopupProductsBinding and keeps
 * a dirty flag for rebinding. The ID table assigns slots 1 to 14, and mapBindings collects the
 * views into a 15-slot array with the root in slot 0. The private constructor then passes each
 * cast slot to the matching superclass parameter. No variables or observed fields exist, so a
 * rebind only clears the flag.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class PopupProductsBindingImpl extends PopupProductsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layproductdetails, 1);
        sViewsWithIds.put(R.id.imgprodclose, 2);
        sViewsWithIds.put(R.id.lblprodname, 3);
        sViewsWithIds.put(R.id.txtProdname, 4);
        sViewsWithIds.put(R.id.lblproddesp, 5);
        sViewsWithIds.put(R.id.txtProddesp, 6);
        sViewsWithIds.put(R.id.lblprodsrvc, 7);
        sViewsWithIds.put(R.id.txtProdServices, 8);
        sViewsWithIds.put(R.id.lblprodad, 9);
        sViewsWithIds.put(R.id.txtProdAvaildays, 10);
        sViewsWithIds.put(R.id.lblprodat, 11);
        sViewsWithIds.put(R.id.txtProdAvailtime, 12);
        sViewsWithIds.put(R.id.txtOrderbtn, 13);
        sViewsWithIds.put(R.id.txtCancelbtn, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the 14 mapped IDs plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PopupProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 2 becomes imgprodclose and slot 1
        // becomes layproductdetails, matching their table entries.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[14]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the field initializer, so the flags go from all ones to 0x1 and a rebind is
        // requested.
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
            // The binding is pending whenever any dirty bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable ID without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false once the rebind has
            // run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
