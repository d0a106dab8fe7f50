/*
 * Binds the password reset screen's layout to typed view references. A static table gives each
 * view ID a slot in a 25-entry array, and the constructor fills that array from the inflated tree.
 * It then passes the slots to the superclass in the superclass's parameter order, and the dirty
 * flag drives rebinding. No variables or observed fields are bound, so executeBindings only clears
 * the flag and a rebind changes no view.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class ActivityPasswordresetBindingImpl extends ActivityPasswordresetBinding  {

    /**
     * A null include table means mapBindings finds every view through sViewsWithIds alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view ID with its slot in the bindings array; slots 1 to 24 are used and
     * slot 0 is left for the root element. For example R.id.webterms maps to 6, so bindings[6] is
     * cast to WebView and passed as the last superclass argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layresetpwd, 1);
        sViewsWithIds.put(R.id.toolb, 2);
        sViewsWithIds.put(R.id.txtresttile, 3);
        sViewsWithIds.put(R.id.ll0, 4);
        sViewsWithIds.put(R.id.text_view, 5);
        sViewsWithIds.put(R.id.webterms, 6);
        sViewsWithIds.put(R.id.aviterms, 7);
        sViewsWithIds.put(R.id.chktermsconditions, 8);
        sViewsWithIds.put(R.id.ll2, 9);
        sViewsWithIds.put(R.id.login_progress, 10);
        sViewsWithIds.put(R.id.login_form, 11);
        sViewsWithIds.put(R.id.email_login_form, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.txtippassword, 14);
        sViewsWithIds.put(R.id.password, 15);
        sViewsWithIds.put(R.id.txtiprepassword, 16);
        sViewsWithIds.put(R.id.repassword, 17);
        sViewsWithIds.put(R.id.savepassword, 18);
        sViewsWithIds.put(R.id.layChangepassword, 19);
        sViewsWithIds.put(R.id.email_login_form_1, 20);
        sViewsWithIds.put(R.id.edtoldpassword, 21);
        sViewsWithIds.put(R.id.edtnewpassword, 22);
        sViewsWithIds.put(R.id.edtretypepassword, 23);
        sViewsWithIds.put(R.id.btnchangepassword, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root and returns an array of 25 entries, one more than the highest slot in
     * the table (24, btnchangepassword).
     */
    public ActivityPasswordresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order, so adding
        // a view means changing the table, the array size and this list together. The 0 is the
        // count of observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[24]
            , (android.widget.CheckBox) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[22]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[21]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[15]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[17]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[18]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (android.webkit.WebView) bindings[6]
            );
        // Slot 0 is the root LinearLayout, kept here because the superclass takes no argument for
        // it. Its tag is cleared once mapping has used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later, then marks
        // everything dirty so the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag to 1 under the instance lock overwrites the all-ones initial value.
        // hasPendingBindings then reports true until executeBindings resets it to 0.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether the all-ones initializer or the 1 set
            // by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view properties are bound, so the only work is clearing the flag under the same lock
        // that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
