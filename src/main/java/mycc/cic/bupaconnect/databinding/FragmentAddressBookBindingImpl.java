/*
 * Locates the eighteen address-book views under a RelativeLayout root in one pass and hands them
 * to the parent's fields. The static table numbers each id from 1 to 18, mapBindings fills a
 * 19-slot array with the root at 0, and the private constructor casts each slot to its view type.
 * A lock-guarded dirty flag is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class FragmentAddressBookBindingImpl extends FragmentAddressBookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id needs a distinct slot below 19. Reusing a number would make two fields share one
        // view.
        sViewsWithIds.put(R.id.lay_addcontact, 1);
        sViewsWithIds.put(R.id.btn_addcontact, 2);
        sViewsWithIds.put(R.id.btn_updatecontact, 3);
        sViewsWithIds.put(R.id.btn_deletecontact, 4);
        sViewsWithIds.put(R.id.scrollmain, 5);
        sViewsWithIds.put(R.id.imgcontact, 6);
        sViewsWithIds.put(R.id.edt_emailaddress, 7);
        sViewsWithIds.put(R.id.edt_password, 8);
        sViewsWithIds.put(R.id.edt_firstname, 9);
        sViewsWithIds.put(R.id.edt_lastname, 10);
        sViewsWithIds.put(R.id.edt_skypeid, 11);
        sViewsWithIds.put(R.id.edt_realationship, 12);
        sViewsWithIds.put(R.id.ccpaddress, 13);
        sViewsWithIds.put(R.id.edt_phonenumber, 14);
        sViewsWithIds.put(R.id.txtnokalert, 15);
        sViewsWithIds.put(R.id.chk_contactkin, 16);
        sViewsWithIds.put(R.id.nokuserribbon, 17);
        sViewsWithIds.put(R.id.aviaddcontact, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAddressBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are the root plus the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAddressBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order rather than slot order. For example,
        // aviaddcontact was mapped to 18, so bindings[18] is passed first, and txtnokalert at 15
        // is passed last.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[18]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (com.hbb20.CountryCodePicker) bindings[13]
            , (android.widget.CheckBox) bindings[16]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[7]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[10]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[14]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[12]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[11]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.mohan.ribbonview.RibbonView) bindings[17]
            , (android.widget.ScrollView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[15]
            );
        // Slot 0 is always the root, which has no table entry.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. It turns the all-ones initial flag into 1 and
        // schedules a rebind.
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
            // Nonzero means invalidateAll ran after the last executeBindings.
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
            // Clearing the flag is the entire bind step, since no values are pushed into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
