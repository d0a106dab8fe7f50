/*
 * Builds the bindings for fragment_book_chauffeur. It walks the inflated tree once, collects the
 * views whose ids appear in a static id-to-slot table into an array, and passes them to the parent
 * constructor as the public fields. The layout declares no variables or observed fields, so the
 * rebinding cycle has nothing to set. invalidateAll marks the binding dirty, requestRebind
 * schedules executeBindings, and executeBindings only clears the dirty flag. All reads and writes
 * of that flag hold the instance lock.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mycc.cic.bupaconnect.R;

public class FragmentBookChauffeurBindingImpl extends FragmentBookChauffeurBinding  {

    /**
     * With no included layouts, sIncludes stays null and mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root ScrollView, so
     * the table starts at 1. For example, R.id.btnchaufferrequest maps to 32, so bindings[32]
     * becomes the Button passed for btnchaufferrequest. The highest slot, 32, sets the array size
     * of 33 used below.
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
        sViewsWithIds.put(R.id.llchfrstarttime, 8);
        sViewsWithIds.put(R.id.vhedtstarttime, 9);
        sViewsWithIds.put(R.id.imgstarttime, 10);
        sViewsWithIds.put(R.id.llendtime, 11);
        sViewsWithIds.put(R.id.textLabel4, 12);
        sViewsWithIds.put(R.id.vhedtendtime, 13);
        sViewsWithIds.put(R.id.imgendtime, 14);
        sViewsWithIds.put(R.id.lldestination, 15);
        sViewsWithIds.put(R.id.vhedtdestination, 16);
        sViewsWithIds.put(R.id.lldestarrival, 17);
        sViewsWithIds.put(R.id.vhedtarrivaltime, 18);
        sViewsWithIds.put(R.id.vhimgarrivaltime, 19);
        sViewsWithIds.put(R.id.llpickuprequired, 20);
        sViewsWithIds.put(R.id.pickupswitch, 21);
        sViewsWithIds.put(R.id.llpickuplocation, 22);
        sViewsWithIds.put(R.id.edtpickuplocation, 23);
        sViewsWithIds.put(R.id.llpickupfromloc, 24);
        sViewsWithIds.put(R.id.vhedtpickuptime, 25);
        sViewsWithIds.put(R.id.vhimgpickuptime, 26);
        sViewsWithIds.put(R.id.lladdnotes, 27);
        sViewsWithIds.put(R.id.chauffernotes, 28);
        sViewsWithIds.put(R.id.llterms, 29);
        sViewsWithIds.put(R.id.chkvehicleterms, 30);
        sViewsWithIds.put(R.id.txtvehterms, 31);
        sViewsWithIds.put(R.id.btnchaufferrequest, 32);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings fills a 33-slot array from the view tree using sViewsWithIds. The size must
     * exceed the highest slot, or slot 32 would not fit.
     */
    public FragmentBookChauffeurBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the matching parameter's type; the slot number comes from
     * sViewsWithIds, not the parameter position. Passing 0 observed local fields means nothing is
     * registered for change tracking.
     */
    private FragmentBookChauffeurBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[4]
            , (android.widget.Button) bindings[32]
            , (android.widget.EditText) bindings[28]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.EditText) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.Switch) bindings[21]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[12]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[6]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[5]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[31]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            );
        // The root has no field in the parent class, so it is held here. After mapping its tag is
        // cleared, and setRootTag stores this binding on root so DataBindingUtil.getBinding can
        // find it from the view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    /**
     * 0x1L is the only dirty bit used, since no variables need their own bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings zeroes the flag, and again after each
     * invalidateAll.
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
     * The layout declares no variables, so nothing is stored, yet the result is true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No local fields are registered, so no change is reported and the result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so the pass touches no view and only resets the flag.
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
