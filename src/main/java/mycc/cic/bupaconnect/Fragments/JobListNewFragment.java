/*
 * Loads the signed-in user's job list, shows it as a vertical list and keeps two counters on the
 * shared user object up to date. The requests are chained: onCreateView fires the job-list
 * request, and its reply or failure triggers the my-jobs request. Only the my-jobs reply builds
 * the list, sets the title with the job count and hides the spinner. The jobs field carries the
 * parsed list from the first reply to the second. Row taps are handed to Common.CallUserActions
 * under the JobList tag.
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

import mycc.cic.bupaconnect.Adapters.JoblistAdapter;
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

public class JobListNewFragment extends BaseFragment implements IParserListener, JoblistAdapter.IItemClick {
    LinearLayout llJobList;
    AVLoadingIndicatorView loadingIndicatorView;
    RecyclerView listjobs;
    LocalStorage localStorage;
    CustomTextView ctv;

    @Override
    public void onStart() {
        super.onStart();
        // Without arguments the title falls back to Job List; a successful my-jobs reply later
        // rewrites it with the count appended.
        if (getArguments() != null) {
            String strTitle = getArguments().getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(strTitle);
        } else
            MainActivity.textViewHome.setText("Job List");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_job_list_new, container, false);
        localStorage = LocalStorage.getInstance(activity);
        llJobList = v.findViewById(R.id.lljoblist);
        listjobs = v.findViewById(R.id.list_job_items);
        ctv = v.findViewById(R.id.tvNoData);
        loadingIndicatorView = v.findViewById(R.id.aviaddphone);
        // The stored theme defaults to #993B91 when absent. A stored empty string skips the tint,
        // and any other value must be a colour that Color.parseColor accepts.
        if (localStorage.getString("theme", "#993B91") != null && localStorage.getString("theme", "#993B91").length() > 0) {
            loadingIndicatorView.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "#993B91")));
        }
        getJobList();
        return v;
    }

    private void getJobList() {
        loadingIndicatorView.setVisibility(View.VISIBLE);
        // Requests the job list for the stored user id; the reply arrives under REQ_JOBLIST.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getJobList(localStorage.getString("id", ""));
        WSUtils ws = new WSUtils();
        ws.requestForJsonObject(activity, WSUtils.REQ_JOBLIST, call, this);
    }

    private void getMyJobsCount() {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getMyjobs(localStorage.getString("id", ""));
        WSUtils ws = new WSUtils();
        ws.requestForJsonObject(activity, WSUtils.REQ_MYJOBS, call, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {

        if (requestCode == WSUtils.REQ_JOBLIST) {

            try {
                // The reply text must be a JSON array, and Gson maps each element to a Job.
                JSONArray jobListArray = new JSONArray(response.toString());
                Type cartData = new TypeToken<ArrayList<Job>>() {
                }.getType();
                jobs = new Gson().fromJson(jobListArray.toString(), cartData);

            } catch (JSONException e1) {
                // On a parse failure the empty-state text is shown and the list container is
                // hidden, but jobs keeps any earlier value and the chain still continues below.
                ctv.setText("No jobs available");
                ctv.setVisibility(View.VISIBLE);
                llJobList.setVisibility(View.GONE);
            }

            // The my-jobs request follows either way. jobCount becomes the list size as text, so 4
            // jobs give "4"; an empty or missing list gives "0".
            if (jobs != null && jobs.size() > 0) {
                MyApplication.getInstance().user.jobCount =String.valueOf(jobs.size());
                getMyJobsCount();
            }
            else {
                MyApplication.getInstance().user.jobCount = "0";
                getMyJobsCount();
            }

        } else if (requestCode == WSUtils.REQ_MYJOBS) {
            try {
                // On a parse failure MyjobsArray keeps whatever it held before.
                MyApplication.getInstance().MyjobsArray = new JSONArray(response.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // MyjobsCount is the array length as text, so an empty array gives "0".
            if (MyApplication.getInstance().MyjobsArray.length() > 0)
                MyApplication.getInstance().user.MyjobsCount = String.valueOf(MyApplication.getInstance().MyjobsArray.length());
            else MyApplication.getInstance().user.MyjobsCount ="0";

            // The list is built only here, after both replies, from the jobs saved by the
            // REQ_JOBLIST branch.
            if (jobs != null && jobs.size() > 0) {
                JoblistAdapter adapter = new JoblistAdapter(activity, jobs, listjobs, this);
                listjobs.setLayoutManager(new LinearLayoutManager(activity));
                listjobs.setAdapter(adapter);
            } else  {
                MyApplication.getInstance().user.jobCount = "0";
                ctv.setText("No jobs available");
                ctv.setVisibility(View.VISIBLE);
                listjobs.setVisibility(View.GONE);
            }

            // With 4 jobs the title reads Job List (4).
            if(MainActivity.textViewHome!=null)
                MainActivity.textViewHome.setText("Job List ("+MyApplication.getInstance().user.jobCount+")");

            loadingIndicatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // A failed job-list request still moves on to the my-jobs request, so the chain always
        // ends in the REQ_MYJOBS handling or its failure.
        if (requestCode == WSUtils.REQ_JOBLIST) {
            getMyJobsCount();
        } else if (requestCode == WSUtils.REQ_MYJOBS) {
            loadingIndicatorView.setVisibility(View.GONE);
            ctv.setVisibility(View.VISIBLE);
            ctv.setText(getString(R.string.str_reqlogin));
            listjobs.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        if (requestCode == WSUtils.REQ_JOBLIST) {
            getMyJobsCount();
        } else if (requestCode == WSUtils.REQ_MYJOBS) {
            loadingIndicatorView.setVisibility(View.GONE);
            ctv.setVisibility(View.VISIBLE);
            ctv.setText(getString(R.string.str_reqlogin));
            listjobs.setVisibility(View.GONE);
        }
    }

    @Override
    public void noInternetConnection(int requestCode) {
        // Ends the chain with the no-connection message, whichever request code failed.
        loadingIndicatorView.setVisibility(View.GONE);
        ctv.setVisibility(View.VISIBLE);
        ctv.setText(getString(R.string.toast_no_connection));
        listjobs.setVisibility(View.GONE);
    }


    /**
     * Shared between the two reply branches: it is set from the REQ_JOBLIST reply and read when
     * the REQ_MYJOBS reply builds the list.
     */
    private List<Job> jobs;

    @Override
    public void onTileClick(String strData) {
        Common.CallUserActions("JobList", strData, activity, this);
    }
}
