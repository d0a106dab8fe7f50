/*
 * Concrete binding for fragment_movie_search that locates four views once and passes them to
 * FragmentMovieSearchBinding. mapBindings fills a five-slot array from the root view using the id
 * table, with the root RelativeLayout in slot 0. No variables or observables are bound, so the
 * dirty flag only marks the first pass as pending. invalidateAll sets the flag and schedules a
 * rebind, and executeBindings clears it, each under the instance lock.
 */
package mycc.cic.bupaconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mycc.cic.bupaconnect.R;

public class FragmentMovieSearchBindingImpl extends FragmentMovieSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are array slots. For example, R.id.et_search_movie at 1 means bindings[1]
        // becomes etSearchMovie in the super call.
        sViewsWithIds.put(R.id.et_search_movie, 1);
        sViewsWithIds.put(R.id.rvFamily, 2);
        sViewsWithIds.put(R.id.layfamilyerror, 3);
        sViewsWithIds.put(R.id.avicustomers, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMovieSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root at slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMovieSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing here is observed.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
            , (mycc.cic.bupaconnect.utils.views.CustomEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has used it. setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so the first scheduled pass runs.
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
        // There is nothing to write to the views, so a pass only resets the flag and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialized after the superclass constructor and before the constructor body, which sets it
     * to 1 via invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
