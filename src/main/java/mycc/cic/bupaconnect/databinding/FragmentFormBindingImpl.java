/*
 * Maps the views of an inflated form layout into a fixed 130-slot array, casts each slot to its
 * widget type and passes them to the FragmentFormBinding constructor. The static id table tells
 * mapBindings which slot each view with an id lands in, and the root goes to slot 0. The private
 * constructor then clears the root's tag, attaches the binding to the root and requests a first
 * rebind. invalidateAll, hasPendingBindings and executeBindings share a single dirty-flag word
 * under the instance lock. No variables or observable fields are bound, so executing bindings only
 * clears that word.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

/**
 * Concrete binding for the form view tree; instances come from the public constructor, which
 * builds the slot array and hands it to the private one.
 */
public class FragmentFormBindingImpl extends FragmentFormBinding  {

    /**
     * Null tells mapBindings there are no included sub-layouts to bind, so every slot is filled
     * either from the root or from the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its fixed slot in the bindings array, keyed on the int R.id values
     * without boxing. Slot numbers run densely from 1 to 129, and slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 hold the scroll container, the two top edit fields, and the radio group
        // with its two buttons. They then hold two containers, each followed by its from and to
        // edit fields.
        sViewsWithIds.put(R.id.scrollau, 1);
        sViewsWithIds.put(R.id.edtcurrent, 2);
        sViewsWithIds.put(R.id.edtdesired, 3);
        sViewsWithIds.put(R.id.rgbreak, 4);
        sViewsWithIds.put(R.id.rdbtn8h, 5);
        sViewsWithIds.put(R.id.rdbtn10h, 6);
        sViewsWithIds.put(R.id.llannual, 7);
        sViewsWithIds.put(R.id.edtannualfrom, 8);
        sViewsWithIds.put(R.id.edtannualto, 9);
        sViewsWithIds.put(R.id.llpc, 10);
        sViewsWithIds.put(R.id.edtpcfrom, 11);
        sViewsWithIds.put(R.id.edtpcto, 12);
        // From slot 13 the ids come in blocks of eight with one fixed order: lbl, img, opt, ll,
        // then edt1 st, edt1 ft, edt2 st, edt2 ft. Block n starts at 13 + 8n, so the wh1 blocks
        // for mnd through sun fill slots 13 to 68. For example, the tue block (n = 1) starts at
        // 21, and its last edit field is at 28.
        sViewsWithIds.put(R.id.lblwh1mnd, 13);
        sViewsWithIds.put(R.id.imgwh1mnd, 14);
        sViewsWithIds.put(R.id.optwh1mnd, 15);
        sViewsWithIds.put(R.id.llwh1mnd, 16);
        sViewsWithIds.put(R.id.edt1wh1mndst, 17);
        sViewsWithIds.put(R.id.edt1wh1mndft, 18);
        sViewsWithIds.put(R.id.edt2wh1mndst, 19);
        sViewsWithIds.put(R.id.edt2wh1mndft, 20);
        sViewsWithIds.put(R.id.lblwh1tue, 21);
        sViewsWithIds.put(R.id.imgwh1tue, 22);
        sViewsWithIds.put(R.id.optwh1tue, 23);
        sViewsWithIds.put(R.id.llwh1tue, 24);
        sViewsWithIds.put(R.id.edt1wh1tuest, 25);
        sViewsWithIds.put(R.id.edt1wh1tueft, 26);
        sViewsWithIds.put(R.id.edt2wh1tuest, 27);
        sViewsWithIds.put(R.id.edt2wh1tueft, 28);
        sViewsWithIds.put(R.id.lblwh1wed, 29);
        sViewsWithIds.put(R.id.imgwh1wed, 30);
        sViewsWithIds.put(R.id.optwh1wed, 31);
        sViewsWithIds.put(R.id.llwh1wed, 32);
        sViewsWithIds.put(R.id.edt1wh1wedst, 33);
        sViewsWithIds.put(R.id.edt1wh1wedft, 34);
        sViewsWithIds.put(R.id.edt2wh1wedst, 35);
        sViewsWithIds.put(R.id.edt2wh1wedft, 36);
        sViewsWithIds.put(R.id.lblwh1thr, 37);
        sViewsWithIds.put(R.id.imgwh1thr, 38);
        sViewsWithIds.put(R.id.optwh1thr, 39);
        sViewsWithIds.put(R.id.llwh1thr, 40);
        sViewsWithIds.put(R.id.edt1wh1thrst, 41);
        sViewsWithIds.put(R.id.edt1wh1thrft, 42);
        sViewsWithIds.put(R.id.edt2wh1thrst, 43);
        sViewsWithIds.put(R.id.edt2wh1thrft, 44);
        sViewsWithIds.put(R.id.lblwh1fri, 45);
        sViewsWithIds.put(R.id.imgwh1fri, 46);
        sViewsWithIds.put(R.id.optwh1fri, 47);
        sViewsWithIds.put(R.id.llwh1fri, 48);
        sViewsWithIds.put(R.id.edt1wh1frist, 49);
        sViewsWithIds.put(R.id.edt1wh1frift, 50);
        sViewsWithIds.put(R.id.edt2wh1frist, 51);
        sViewsWithIds.put(R.id.edt2wh1frift, 52);
        sViewsWithIds.put(R.id.lblwh1sat, 53);
        sViewsWithIds.put(R.id.imgwh1sat, 54);
        sViewsWithIds.put(R.id.optwh1sat, 55);
        sViewsWithIds.put(R.id.llwh1sat, 56);
        sViewsWithIds.put(R.id.edt1wh1satst, 57);
        sViewsWithIds.put(R.id.edt1wh1satft, 58);
        sViewsWithIds.put(R.id.edt2wh1satst, 59);
        sViewsWithIds.put(R.id.edt2wh1satft, 60);
        sViewsWithIds.put(R.id.lblwh1sun, 61);
        sViewsWithIds.put(R.id.imgwh1sun, 62);
        sViewsWithIds.put(R.id.optwh1sun, 63);
        sViewsWithIds.put(R.id.llwh1sun, 64);
        sViewsWithIds.put(R.id.edt1wh1sunst, 65);
        sViewsWithIds.put(R.id.edt1wh1sunft, 66);
        sViewsWithIds.put(R.id.edt2wh1sunst, 67);
        sViewsWithIds.put(R.id.edt2wh1sunft, 68);
        // The wh2 blocks repeat the same eight-id order for the same days and continue the count
        // at 69 + 8n, so the sun block (n = 6) starts at 117 and ends at 124.
        sViewsWithIds.put(R.id.lblwh2mnd, 69);
        sViewsWithIds.put(R.id.imgwh2mnd, 70);
        sViewsWithIds.put(R.id.optwh2mnd, 71);
        sViewsWithIds.put(R.id.llwh2mnd, 72);
        sViewsWithIds.put(R.id.edt1wh2mndst, 73);
        sViewsWithIds.put(R.id.edt1wh2mndft, 74);
        sViewsWithIds.put(R.id.edt2wh2mndst, 75);
        sViewsWithIds.put(R.id.edt2wh2mndft, 76);
        sViewsWithIds.put(R.id.lblwh2tue, 77);
        sViewsWithIds.put(R.id.imgwh2tue, 78);
        sViewsWithIds.put(R.id.optwh2tue, 79);
        sViewsWithIds.put(R.id.llwh2tue, 80);
        sViewsWithIds.put(R.id.edt1wh2tuest, 81);
        sViewsWithIds.put(R.id.edt1wh2tueft, 82);
        sViewsWithIds.put(R.id.edt2wh2tuest, 83);
        sViewsWithIds.put(R.id.edt2wh2tueft, 84);
        sViewsWithIds.put(R.id.lblwh2wed, 85);
        sViewsWithIds.put(R.id.imgwh2wed, 86);
        sViewsWithIds.put(R.id.optwh2wed, 87);
        sViewsWithIds.put(R.id.llwh2wed, 88);
        sViewsWithIds.put(R.id.edt1wh2wedst, 89);
        sViewsWithIds.put(R.id.edt1wh2wedft, 90);
        sViewsWithIds.put(R.id.edt2wh2wedst, 91);
        sViewsWithIds.put(R.id.edt2wh2wedft, 92);
        sViewsWithIds.put(R.id.lblwh2thr, 93);
        sViewsWithIds.put(R.id.imgwh2thr, 94);
        sViewsWithIds.put(R.id.optwh2thr, 95);
        sViewsWithIds.put(R.id.llwh2thr, 96);
        sViewsWithIds.put(R.id.edt1wh2thrst, 97);
        sViewsWithIds.put(R.id.edt1wh2thrft, 98);
        sViewsWithIds.put(R.id.edt2wh2thrst, 99);
        sViewsWithIds.put(R.id.edt2wh2thrft, 100);
        sViewsWithIds.put(R.id.lblwh2fri, 101);
        sViewsWithIds.put(R.id.imgwh2fri, 102);
        sViewsWithIds.put(R.id.optwh2fri, 103);
        sViewsWithIds.put(R.id.llwh2fri, 104);
        sViewsWithIds.put(R.id.edt1wh2frist, 105);
        sViewsWithIds.put(R.id.edt1wh2frift, 106);
        sViewsWithIds.put(R.id.edt2wh2frist, 107);
        sViewsWithIds.put(R.id.edt2wh2frift, 108);
        sViewsWithIds.put(R.id.lblwh2sat, 109);
        sViewsWithIds.put(R.id.imgwh2sat, 110);
        sViewsWithIds.put(R.id.optwh2sat, 111);
        sViewsWithIds.put(R.id.llwh2sat, 112);
        sViewsWithIds.put(R.id.edt1wh2satst, 113);
        sViewsWithIds.put(R.id.edt1wh2satft, 114);
        sViewsWithIds.put(R.id.edt2wh2satst, 115);
        sViewsWithIds.put(R.id.edt2wh2satft, 116);
        sViewsWithIds.put(R.id.lblwh2sun, 117);
        sViewsWithIds.put(R.id.imgwh2sun, 118);
        sViewsWithIds.put(R.id.optwh2sun, 119);
        sViewsWithIds.put(R.id.llwh2sun, 120);
        sViewsWithIds.put(R.id.edt1wh2sunst, 121);
        sViewsWithIds.put(R.id.edt1wh2sunft, 122);
        sViewsWithIds.put(R.id.edt2wh2sunst, 123);
        sViewsWithIds.put(R.id.edt2wh2sunft, 124);
        // The last five slots, 125 to 129, hold the three check boxes, the submit button and the
        // loading indicator. Slot 129 is the highest, which is why the array size passed to
        // mapBindings is 130.
        sViewsWithIds.put(R.id.chksleep, 125);
        sViewsWithIds.put(R.id.chkfullday, 126);
        sViewsWithIds.put(R.id.chkmeal, 127);
        sViewsWithIds.put(R.id.btndatasubmit, 128);
        sViewsWithIds.put(R.id.avistavail, 129);
    }
    /**
     * The root RelativeLayout lands in slot 0 from the root view itself rather than from the id
     * table. It is kept here so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Builds the slot array by walking root: mapBindings sizes it at 130 (highest slot 129 plus
     * one) and puts each view found by id at its slot from sViewsWithIds. Any new entry in the
     * table must get a slot below this count, or the count must be raised to cover it.
     */
    public FragmentFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 130, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. The casts in the super call assume each slot holds the
     * widget type the layout declares there; a mismatch throws ClassCastException while the
     * binding is being built.
     */
    private FragmentFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which matches onFieldChange never reacting. The views
        // follow the parameter order of the FragmentFormBinding constructor, not slot order: the
        // first argument is slot 129, the loading indicator, and the last is slot 1, the scroll
        // container.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[129]
            , (android.widget.Button) bindings[128]
            , (android.widget.CheckBox) bindings[126]
            , (android.widget.CheckBox) bindings[127]
            , (android.widget.CheckBox) bindings[125]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[50]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[49]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[18]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[17]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[58]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[57]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[66]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[65]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[42]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[41]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[26]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[25]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[34]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[33]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[106]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[105]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[74]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[73]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[114]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[113]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[122]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[121]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[98]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[97]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[82]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[81]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[90]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[89]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[52]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[51]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[20]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[19]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[60]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[59]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[68]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[67]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[44]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[43]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[28]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[27]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[36]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[35]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[108]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[107]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[76]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[75]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[116]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[115]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[124]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[123]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[100]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[99]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[84]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[83]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[92]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[91]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[8]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[9]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[2]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[3]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[11]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[12]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[86]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[45]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[13]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[53]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[61]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[37]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[21]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[29]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[101]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[69]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[109]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[117]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[93]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[77]
            , (mycc.cic.bupaconnect.utils.views.CustomTextView) bindings[85]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[120]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[87]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.ScrollView) bindings[1]
            );
        // Slot 0 is the root as mapped, cast to RelativeLayout, so the layout's top element must
        // be of that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain view tag now that mapping is done, so getTag() on the root
        // returns null afterwards.
        this.mboundView0.setTag(null);
        // Records this binding on the root view under the library's own tag key, so a later lookup
        // from the root view finds this instance.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and narrows it to the
        // single bit 0x1. requestRebind only schedules the first rebind; the rebind does not run
        // inside this constructor.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty by setting the one flag bit, then asks the base class to
     * schedule executeBindings. Repeated calls before that run only set the same bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is, from construction or an invalidateAll call
     * until executeBindings clears the word. The read happens under the same lock that guards
     * every write.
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
     * Keeps no state: returns true for any variableId and value without storing the value
     * anywhere.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, since the super call passed a count of 0, so there is
     * no change to react to and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty word under the lock. There are no expressions to push into views, so
     * the only effect of a rebind is that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as dirty from the moment the initializer
     * runs; the constructor's invalidateAll then narrows it to 0x1. Every access in the methods
     * above happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
