/*
 * Lists the signed-in user's jobs in a vertical list. onCreateView finds the views, colours the
 * indicator and requests the jobs for the stored "id". A successful reply, a top-level JSON array,
 * is parsed into Job objects. A non-empty result is stored as a count on the application user,
 * shown through a new adapter and written into the header as "My Jobs (n)"; an empty result shows
 * "No jobs available". The other replies hide the list and show a login-required or no-connection
 * message.
 */
package mycc.cic.bupaconnect.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.MyJobsAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Job;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

public class MyJobsNewFragment extends BaseFragment implements IParserListener, MyJobsAdapter.IItemClick {

    LinearLayout llMyJobs;
    LocalStorage localStorage;
    RecyclerView myjoblist;
    /**
     * Starting with an empty list means the size check still works when parsing fails on the first
     * reply; the "No jobs available" branch then runs.
     */
    private List<Job> jobs = new ArrayList<>();
    AVLoadingIndicatorView loadingIndicatorView;
    CustomTextView ctv;


    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {

            String pageTitle = getArguments().getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(pageTitle);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_jobs_new, container, false);

        localStorage = LocalStorage.getInstance(activity);

        llMyJobs = (LinearLayout) view.findViewById(R.id.llmyjobs);
        myjoblist = (RecyclerView) view.findViewById(R.id.my_job_items);
        ctv = (CustomTextView) view.findViewById(R.id.tvNoData);

        loadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.avijobs);
        // The fallback colour is used when no theme is stored; an empty stored theme is skipped.
        if (localStorage.getString("theme","#993B91") != null && localStorage.getString("theme","#993B91").length() > 0) {
            loadingIndicatorView.setIndicatorColor(Color.parseColor(localStorage.getString("theme","#993B91")));
        }

        getMyJobsCount();

        return view;
    }

    private void getMyJobsCount() {
        loadingIndicatorView.setVisibility(View.VISIBLE);
        // When no "id" is stored, an empty string is sent as the user id.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getMyjobs(localStorage.getString("id",""));
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_MYJOBS, call, this);
    }

    @Override
    public void successResponse(int requestCode, Object resultObj) {
        if (requestCode == WSUtils.REQ_MYJOBS) {
            try {
                // Unlike the movies reply, this one must be a bare JSON array; an object throws
                // JSONException.
                JSONArray jdata = new JSONArray(resultObj.toString());


                Type type = new TypeToken<ArrayList<Job>>() {
                }.getType();
                jobs = new Gson().fromJson(jdata.toString(), type);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This check also runs after a parse failure and uses whatever list was held before.
            if (jobs.size() > 0) {

                // The count is stored as text, for example "3" for three jobs.
                MyApplication.getInstance().user.MyjobsCount = String.valueOf(jobs.size());

                // A new adapter is built on each successful reply rather than the old one being
                // updated.
                MyJobsAdapter objadapter = new MyJobsAdapter(getActivity(), jobs,this);
                myjoblist.setLayoutManager(new LinearLayoutManager(getActivity()));
                myjoblist.setAdapter(objadapter);

                // With three jobs the header reads "My Jobs (3)", replacing the title set in
                // onStart.
                MainActivity.textViewHome.setText("My Jobs (" + String.valueOf(jobs.size())+")");

            } else {
                ctv.setVisibility(View.VISIBLE);
                ctv.setText("No jobs available");

                myjoblist.setVisibility(View.GONE);

                MainActivity.textViewHome.setText("My Jobs (0)");
            }
            // The indicator is hidden only inside this branch, so a success reply with another
            // request code leaves it visible.
            loadingIndicatorView.setVisibility(View.GONE);

        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object resultObj) {
        loadingIndicatorView.setVisibility(View.GONE);

        ctv.setText(getString(R.string.str_reqlogin));
        ctv.setVisibility(View.VISIBLE);
        myjoblist.setVisibility(View.GONE);

    }

    @Override
    public void errorResponse(int requestCode, String errorBody) {
        loadingIndicatorView.setVisibility(View.GONE);
        ctv.setText(getString(R.string.str_reqlogin));
        ctv.setVisibility(View.VISIBLE);
        myjoblist.setVisibility(View.GONE);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        loadingIndicatorView.setVisibility(View.GONE);
        ctv.setText(getString(R.string.toast_no_connection));
        ctv.setVisibility(View.VISIBLE);
        myjoblist.setVisibility(View.GONE);
    }

    @Override
    public void onTileClick(String data) {

        // The clicked item's string is handed on with the "MyJobs" label, along with this fragment
        // and its activity.
        Common.CallUserActions("MyJobs",data,activity,this);

    }
}
