/*
 * Fragment that inflates a list screen and gives its RecyclerView a vertical linear layout. The
 * list view, an adapter slot and the fragment are kept in static fields, so the static showadpter
 * can reach the most recently created instance. The body of showadpter is empty, so calling it
 * changes nothing.
 */
package mycc.cic.bupaconnect.Whatshappening.Fragmenttab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.FeedAdapter;
import mycc.cic.bupaconnect.Whatshappening.Utils.MultipleResource;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class Allposttab extends BaseFragment {
    /**
     * Static, so each new onCreateView replaces the reference left by an earlier instance.
     */
    static RecyclerView mRecyclerViewsinglechat;
    LinearLayoutManager mLayoutManagersinglechat;
    LocalStorage localStorage;
    View v;
    CustomTextView nobookingtextsingle;
    static FeedAdapter feedAdapter;
    static Fragment setfragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chat_singlechatfragment, container, false);
        // activity comes from BaseFragment, since this class does not declare it.
        localStorage = LocalStorage.getInstance(activity);
        mRecyclerViewsinglechat = (RecyclerView)v.findViewById(R.id.recyclerView);
        nobookingtextsingle = (CustomTextView)v.findViewById(R.id.nobookingtext);
        mLayoutManagersinglechat = new LinearLayoutManager(getContext());
        // Tells the list that its own size does not depend on its contents, so adapter updates can
        // skip a full relayout.
        mRecyclerViewsinglechat.setHasFixedSize(true);
        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);
        setfragment = this;

        return v;
    }


    public static void showadpter(MultipleResource model,String selectedTabMode) {
    }
}
