/*
 * Lists chat groups and opens a group's messages when one is tapped. onCreateView registers the
 * new view in the static fields. Other code then calls the static showadpter with the group list,
 * which swaps in a two-column grid and stores the list in showdatalive. onItemClicked reads
 * showdatalive by position, so taps always index the list last passed to showadpter.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Chatmodule.Adapter.ChatAdapter;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupsList;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Lists groups in a two-column grid. The static fields let showadpter run without an instance and
 * point at the most recently created view until that view is destroyed.
 */
public class Groupchatsfragment extends BaseFragment implements ChatAdapter.ViewHolder.ClickListener {
    View v;
    /**
     * Replaced by showadpter and indexed by onItemClicked; onDestroyView leaves it as it is.
     */
    static List<GroupsList> showdatalive = new ArrayList<>();
    LocalStorage localStorage;

    static TextView nobookingtextgroup;
    static RecyclerView mRecyclerViewsinglechat;
    static LinearLayoutManager mLayoutManagersinglechat;
    static ChatAdapter mAdapter;
    static ChatAdapter.ViewHolder.ClickListener clickListener;
    static Fragment setfragment = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chat_singlechatfragment, container, false);
        localStorage = LocalStorage.getInstance(activity);
        clickListener = this;
        mRecyclerViewsinglechat = (RecyclerView) v.findViewById(R.id.recyclerView);
        nobookingtextgroup = (TextView) v.findViewById(R.id.nobookingtext);

        // This linear layout lasts only until the first showadpter call, which replaces it with a
        // two-column GridLayoutManager.
        mLayoutManagersinglechat = new LinearLayoutManager(getContext());
        mRecyclerViewsinglechat.setHasFixedSize(true);
        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);

        setfragment = Groupchatsfragment.this;

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the instance the statics point at clears them, so tearing down an older view cannot
        // blank a newer fragment's list.
        if (setfragment == this) {
            nobookingtextgroup = null;
            mRecyclerViewsinglechat = null;
            mLayoutManagersinglechat = null;
            mAdapter = null;
            clickListener = null;
            setfragment = null;
        }
    }


    public static void showadpter(List<GroupsList> showdataget, int whichtab) {
        // With no live view the list is dropped, not queued; it has to be sent again after
        // onCreateView.
        if (mRecyclerViewsinglechat == null || setfragment == null) {
            return;
        }

        mRecyclerViewsinglechat.setAdapter(null);
        showdatalive = showdataget;

        mLayoutManagersinglechat = new GridLayoutManager(setfragment.getActivity(), 2);

        mRecyclerViewsinglechat.setHasFixedSize(true);
        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);

        mAdapter = new ChatAdapter(setfragment.getContext(), showdataget, clickListener, 2);
        mRecyclerViewsinglechat.setAdapter(mAdapter);

        // An empty list shows "No groups available"; any other size hides that text.
        if (showdatalive.size() == 0) {
            nobookingtextgroup.setText("No groups available");
            nobookingtextgroup.setVisibility(View.VISIBLE);
        } else {
            nobookingtextgroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(int position) {

        // A position outside showdatalive throws here and is only logged, so nothing opens.
        try {
            Chatmessagefragment chatmessagefragment = new Chatmessagefragment();
            Bundle singlebookingbundle = new Bundle();
            singlebookingbundle.putString("messegername", showdatalive.get(position).getGroupName());
            singlebookingbundle.putString("groupid", String.valueOf(showdatalive.get(position).getGroupId()));
            singlebookingbundle.putInt("participant_value", showdatalive.get(position).getParticipantsCount());
            // whichtab is always 1 from this list, whatever value showadpter received.
            singlebookingbundle.putInt("whichtab", 1);
            replaceFragment(chatmessagefragment, true, false, false, singlebookingbundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }


}
