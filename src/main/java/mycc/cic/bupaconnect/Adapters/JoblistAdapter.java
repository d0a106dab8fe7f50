/*
 * Shows a list of Job items as tiles and lets staff open a job's details or accept it.
 * onBindViewHolder fills each tile from its Job and sets two click handlers. The info handler
 * gathers tile text and resident data into an eight-string array for HttpHandler.ShowInfo. The
 * accept handler hides the attached RecyclerView and calls acceptOrder. acceptOrder posts to a URL
 * built from the current user id and the job id, blocks the screen with a progress dialog, and on
 * status 200 replaces the home fragment with a new JobListNewFragment; on any other outcome it
 * shows the list again with a toast.
 */
package mycc.cic.bupaconnect.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Arrays;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.JobListNewFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Job;
import mycc.cic.bupaconnect.Models.Resident;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterJoblistBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.HttpHandler;

/**
 * The IParserListener methods below have empty bodies, and nothing in this adapter calls them.
 */
public class JoblistAdapter extends RecyclerView.Adapter<JoblistAdapter.MyViewHolder> implements IParserListener {

    private Context mCnxt;
    /**
     * Holds the caller's list by reference, not a copy, so any change to it must be followed by a
     * RecyclerView notify call before the next layout.
     */
    private List<Job> mainlist;
    /**
     * The only list-level state the accept flow changes: it is hidden on tap and made visible
     * again only when acceptance fails.
     */
    RecyclerView attachedList;
    private IItemClick iItemClick;

    public JoblistAdapter(Context cnx, List<Job> jobs, RecyclerView orderlist, IItemClick listner) {
        mCnxt = cnx;
        mainlist = jobs;
        attachedList = orderlist;
        iItemClick = listner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mCnxt).inflate(R.layout.adapter_joblist, parent, false);
        // Applies the current user's tile gradient and corner settings once, at creation, so
        // recycled tiles keep the values that were current when they were inflated.
        Common.customView(itemView, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the click listeners below capture the job bound at this position; taskItem must
        // be non-null for the lines that follow.
        final Job jobItems = mainlist.get(position);

        if (jobItems.taskItem.name != null && jobItems.taskItem.name.length() > 0)
            holder.binding.txtservice.setText(jobItems.taskItem.name);
        else
            holder.binding.txtservice.setText("Untitled");
        // Arrays.toString gives "[Wash, Dry]", and stripping the brackets leaves "Wash, Dry".
        String str = Arrays.toString(jobItems.taskItem.selectedServices);
        holder.binding.txtservicelist.setText(str.replace("[","").replace("]",""));

        // requestedforDate must be non-null; empty or a single space shows "N/A", and any other
        // value is shown with a leading space.
        if (jobItems.requestedforDate.length() == 0 || jobItems.requestedforDate.contentEquals(" ")) {
            holder.binding.txtorderdate.setText("N/A");
        } else {
            holder.binding.txtorderdate.setText(" " + jobItems.requestedforDate);
        }
        // Both branches set the enabled state and background explicitly because holders are
        // recycled between assigned and unassigned jobs.
        if (!jobItems.isAssigned) {
            holder.binding.btnordaccept.setEnabled(true);
            holder.binding.btnordaccept.setBackgroundResource(R.drawable.bg_curved_staff_joblist);
        } else {
            holder.binding.btnordaccept.setEnabled(false);
            holder.binding.btnordaccept.setBackgroundResource(R.drawable.bg_curved_staff_joblist_accepted);
        }

        holder.binding.layinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (iItemClick != null)
                    iItemClick.onTileClick("Info");


                // These values are read back from the tile's views, so they already carry the
                // "Untitled", bracket-free and "N/A" substitutions (the date keeps its leading
                // space).
                String title = holder.binding.txtservice.getText().toString();
                String services = holder.binding.txtservicelist.getText().toString();
                String orderdate = holder.binding.txtorderdate.getText().toString();
                Resident resident = jobItems.resident;
                String room = "N/A";
                String resname;
                // With a resident whose firstName is "Ann", lastName is null and room is "12",
                // resroom becomes "Ann  Room no : 12"; with no resident it is "unavailable Room no
                // : N/A".
                if (resident == null) {
                    resname = "unavailable";
                } else {
                    if (jobItems.resident.room != null && jobItems.resident.room.length() > 0)
                        room = jobItems.resident.room;
                    resname = (jobItems.resident.firstName != null ? jobItems.resident.firstName : "") + " "
                            + (jobItems.resident.lastName != null ? jobItems.resident.lastName : "");
                }
                String resroom = resname + " Room no : " + room;
                String notes = jobItems.notes;
                String tag = jobItems.tag;
                String category = "";
                if (jobItems.taskItem.categoryName != null && jobItems.taskItem.categoryName.length() > 0)
                    category = jobItems.taskItem.categoryName;
                // Notes follow the services after a blank line, e.g. "Wash, Dry\n\nFragile"; with
                // no services the text is just the notes. The notes are also passed on separately.
                if (notes != null && notes.length() > 0) {
                    if (services != null && services.length() > 0)
                        services = services + "\n\n" + notes;
                    else
                        services = notes;

                }
                String description = jobItems.taskItem.description;
                // Passes, in this fixed order, title, services with notes, description, date,
                // resident and room, notes, tag and category.
                HttpHandler.ShowInfo(new String[]{title, services, description, orderdate, resroom, notes, tag, category});

            }
        });
        holder.binding.btnordaccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iItemClick != null)
                    iItemClick.onTileClick("Accept");
                // Hides the list at once, before the request is sent.
                attachedList.setVisibility(View.INVISIBLE);


                acceptOrder(String.valueOf(jobItems.id));
            }
        });
    }


    @Override
    public int getItemCount() {
        return mainlist.size();
    }

    /**
     * mStatusCode is a one-element array so the anonymous request subclass can record the status
     * for the final listeners to read. Each call creates its own RequestQueue, which both
     * listeners stop after the reply.
     */
    public void acceptOrder(String OrderId) {


        final int[] mStatusCode = new int[1];
        final RequestQueue rq = Volley.newRequestQueue(mCnxt);
        // url_acceptjob is used as a format string taking the user id first and the order id
        // second.
        String url = String.format(MyApplication.getInstance().url_acceptjob, MyApplication.getInstance().user.id, OrderId);

        final ProgressDialog dialogPublish;
        dialogPublish = new ProgressDialog(mCnxt);
        dialogPublish.setMessage(mCnxt.getString(R.string.msg_pleasewait));
        // Non-cancelable, so the screen stays blocked until one of the listeners dismisses it.
        dialogPublish.setCancelable(false);
        dialogPublish.show();

        StringRequest strrquest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        rq.stop();
                        if (dialogPublish.isShowing()) {
                            dialogPublish.dismiss();
                        }
                        // parseNetworkResponse runs before this listener, so the array holds this
                        // reply's code. Only exactly 200 counts as success; other 2xx replies,
                        // which Volley also routes here, restore the list and show the failure
                        // toast.
                        if (mStatusCode[0] == 200) {
                            Toast.makeText(mCnxt, "Job accepted successfully", Toast.LENGTH_SHORT).show();
                            // The list is left invisible here because its fragment is replaced;
                            // the back stack entry lets the user return.
                            MainActivity.parent.getSupportFragmentManager().beginTransaction().replace(R.id.homeFragment, new JobListNewFragment()).addToBackStack(null).commit();
                        } else {
                            attachedList.setVisibility(View.VISIBLE);
                            Toast.makeText(mCnxt, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                ,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on network failure, timeout after the retries, or a non-2xx
                        // status; the list is restored so the user can tap accept again.
                        rq.stop();
                        if (dialogPublish.isShowing()) {
                            dialogPublish.dismiss();
                        }
                        attachedList.setVisibility(View.VISIBLE);
                        Toast.makeText(mCnxt, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
                    }
                }
        )

        {
            // Keeps the HTTP status code so the success listener can check it
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                mStatusCode[0] = response.statusCode;
                return super.parseNetworkResponse(response);
            }


        };
        // Uses Volley's default initial timeout, retry count and backoff multiplier.
        strrquest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rq.add(strrquest);


    }

    @Override
    public void successResponse(int intRequestMethod, Object response) {
    }

    @Override
    public void errorResponse(int intRequestMethod, String error) {

    }

    @Override
    public void noInternetConnection(int intRequestMethod) {

    }

    @Override
    public void unSuccessResponse(int intRequestMethod, Object response) {

    }

    /**
     * Binds the inflated view once. getBinding returns it as a general ViewDataBinding, while the
     * adapter uses the typed field directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AdapterJoblistBinding binding;

        public MyViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

    }

    /**
     * This adapter sends only "Info" or "Accept", each before its action runs.
     */
    public interface IItemClick {
        public void onTileClick(String str);
    }
}
