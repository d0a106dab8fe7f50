package mycc.cic.bupaconnect.Whatshappening;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.Residentlistadapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets staff pick the clients a post or topic is meant for. The site's residents are loaded into
 * the shared Globalvalue lists when they are still empty. Ticks are made on a working copy
 * (Globalvalue.alredylocal) and only the done button writes them to Globalvalue.staffalredy, which
 * the calling screen reads when it resumes; going back without it keeps the earlier choice.
 */
public class Residentlist extends BaseFragment {
    View v;
    RecyclerView recyclerView;
    SearchView searchView;
    Residentlistadapter residentlistadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chat_creategroup, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchView = v.findViewById(R.id.search_viewadminlist);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (residentlistadapter != null) {
                    residentlistadapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        v.findViewById(R.id.resdidentlistbuttonlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < Globalvalue.staffalredy.size() && i < Globalvalue.alredylocal.size(); i++) {
                    Globalvalue.staffalredy.set(i, Globalvalue.alredylocal.get(i));
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        if (Globalvalue.staffclientid.size() == 0) {
            Residentarraylist();
        } else {
            showlist();
        }
        return v;
    }

    /**
     * The working copy starts from the current choice, and every row starts at its own index.
     */
    private void showlist() {
        Globalvalue.alredylocal.clear();
        Globalvalue.alredylocal.addAll(Globalvalue.staffalredy);
        Globalvalue.realposition.clear();
        for (int i = 0; i < Globalvalue.staffclientid.size(); i++) {
            Globalvalue.realposition.add(i);
        }
        residentlistadapter = new Residentlistadapter(getActivity());
        recyclerView.setAdapter(residentlistadapter);
    }

    /**
     * Loads the site's residents, none of them ticked. Globalvalue.siteid must be numeric.
     */
    private void Residentarraylist() {
        try {
            MyApplication.getWsClientListenerLocal().Getresdidentnamelist(Integer.parseInt(Globalvalue.siteid)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        JSONObject jsonRootObject = new JSONObject(result);
                        JSONArray jsonArray = jsonRootObject.getJSONArray("residents");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Globalvalue.staffclientid.add(jsonObject.getString("id"));
                            Globalvalue.staffclientname.add(jsonObject.getString("userName"));
                            Globalvalue.staffalredy.add(false);
                        }
                        showlist();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
