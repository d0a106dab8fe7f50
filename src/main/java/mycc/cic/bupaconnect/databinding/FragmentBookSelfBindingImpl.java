/*
 * Builds the bindings for fragment_book_self. A static table gives each view id a slot.
 * mapBindings walks the tree into an array of those slots, and the private constructor casts each
 * slot into the parent's fields. Because the layout has no variables, the invalidate, rebind and
 * execute cycle only moves a single dirty flag between set and cleared, always under the instance
 * lock.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class FragmentBookSelfBindingImpl extends FragmentBookSelfBinding  {

    /**
     * No layout is included, so sIncludes is null and no nested bindings are made.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings; slot 0 is the root ScrollView. R.id.btnvhcancel maps to
     * 26, the highest slot, which is why the array holds 27 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bookingdate, 1);
        sViewsWithIds.put(R.id.imageset, 2);
        sViewsWithIds.put(R.id.txtbookdate, 3);
        sViewsWithIds.put(R.id.booktime, 4);
        sViewsWithIds.put(R.id.txtvehiclename, 5);
        sViewsWithIds.put(R.id.txtvehicledescription, 6);
        sViewsWithIds.put(R.id.llstarttime, 7);
        sViewsWithIds.put(R.id.llselfstarttime, 8);
        sViewsWithIds.put(R.id.vhedtstarttime, 9);
        sViewsWithIds.put(R.id.imgstarttime, 10);
        sViewsWithIds.put(R.id.llendtime, 11);
        sViewsWithIds.put(R.id.textLabel4, 12);
        sViewsWithIds.put(R.id.llselfendtime, 13);
        sViewsWithIds.put(R.id.vhedtendtime, 14);
        sViewsWithIds.put(R.id.imgendtime, 15);
        sViewsWithIds.put(R.id.lldrivername, 16);
        sViewsWithIds.put(R.id.edtdrivername, 17);
        sViewsWithIds.put(R.id.lladdnotes, 18);
        sViewsWithIds.put(R.id.edtnotes, 19);
        sViewsWithIds.put(R.id.llterms, 20);
        sViewsWithIds.put(R.id.chkvehicleterms, 21);
        sViewsWithIds.put(R.id.txtvehterms, 22);
        sViewsWithIds.put(R.id.btnbookvehicle, 23);
        sViewsWithIds.put(R.id.llupdate, 24);
        sViewsWithIds.put(R.id.btnvhupdate, 25);
        sViewsWithIds.put(R.id.btnvhcancel, 26);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings needs 27 slots, one more than the highest slot number, before the private
     * constructor unpacks them.
     */
    public FragmentBookSelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Types come from the casts and slot numbers from sViewsWithIds; for instance bindings[26]
     * becomes btnvhcancel. A count of 0 observed fields keeps change tracking empty.
     */
    private FragmentBookSelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[25]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[22]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[9]
            );
        // The root is kept here because the parent has no field for it. Its tag is cleared after
        // mapping, and setRootTag records this binding on root for later lookup by
        // DataBindingUtil.getBinding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so one initial pass is scheduled; until then hasPendingBindings is true.
        invalidateAll();
    }

    /**
     * A single bit, 0x1L, covers the whole binding because no variables exist.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Pending only while the flag is non-zero, that is, between invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any id, since the layout has no variables; true is returned
     * regardless.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Without registered local fields, no observable can change, so false is the only result.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions, the pass leaves every view untouched and just zeroes the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
