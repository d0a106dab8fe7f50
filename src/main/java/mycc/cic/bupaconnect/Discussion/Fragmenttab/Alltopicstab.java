/*
 * Builds a tab view from the single-chat layout: it inflates the layout, finds a list and an
 * empty-state text view, and gives the list a vertical linear layout manager. No adapter is ever
 * attached here, because the static showadpter is empty, so the list stays blank. The fragment and
 * its list are also stored in static fields, so each newly created view replaces the ones a
 * previous instance stored.
 */
package mycc.cic.bupaconnect.Discussion.Fragmenttab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.FeedAdapter;
import mycc.cic.bupaconnect.Whatshappening.Utils.MultipleResource;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class Alltopicstab extends BaseFragment {
    LocalStorage localStorage;
    LinearLayoutManager mLayoutManagersinglechat;
    /**
     * Shared by every instance of this tab; it holds whichever instance ran onCreateView last.
     */
    static Fragment setfragment;
    View rootView;
    CustomTextView nobookingtextsingle;
    /**
     * Static, so it points at the list of the most recently created view, not necessarily the
     * visible one.
     */
    static RecyclerView mRecyclerViewsinglechat;
    static FeedAdapter feedAdapter;

      @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.chat_singlechatfragment, viewGroup, false);
        localStorage = LocalStorage.getInstance(activity);
        mRecyclerViewsinglechat = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        nobookingtextsingle = (CustomTextView) rootView.findViewById(R.id.nobookingtext);

        mLayoutManagersinglechat = new LinearLayoutManager(getContext());
        // Tells the list that adapter changes do not change its own size, so it can skip a full
        // relayout on updates.
        mRecyclerViewsinglechat.setHasFixedSize(true);
        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);

        setfragment = this;

        return rootView;
    }

    public static void showadpter(MultipleResource multipleResource, String type) {
        // No adapter is bound for this tab.
    }
}
