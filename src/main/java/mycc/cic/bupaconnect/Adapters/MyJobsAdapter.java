/*
 * Shows a list of jobs as tiles, each with a status button whose label and colour come from the
 * job's flags, and lets the user view a job's details or change its status. At bind time each Job
 * gets a statusPos, and a status-button tap passes it to DialogStatus. DialogStatus offers a
 * single-choice list and stores the chosen array in the Status field, which its OK handler reads.
 * SortOrderStatus maps the chosen label to one of three endpoints, and OrderStatusCall POSTs to it
 * through one static Volley queue. On HTTP 200 the home fragment is replaced with a new
 * MyJobsNewFragment.
 */
package mycc.cic.bupaconnect.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.MyJobsNewFragment;
import mycc.cic.bupaconnect.Models.Job;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMyjobsBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.HttpHandler;

public class MyJobsAdapter extends RecyclerView.Adapter<MyJobsAdapter.MyViewHolder> implements IParserListener {
    private List<Job> mainlist;
    private Context mCnxt;
    //  ---> Status array to initialise order status
    String[] Status = null;
    //  ---> listener
    private IItemClick iItemClick;
    // Shared request queue, created once on the application context.
    private static RequestQueue sQueue;


    /**
     * Receives "Info" when a tile's info area is tapped, and the chosen status label just before a
     * status request is sent.
     */
    public interface IItemClick {
        void onTileClick(String keyword);
    }

    /**
     * The list is kept by reference, not copied. The context also shows dialogs and is cast to
     * AppCompatActivity after a successful update, so it must be an activity context, whatever the
     * parameter name says.
     */
    public MyJobsAdapter(Context applicationContext, List<Job> mainlist, IItemClick callback) {
        this.mCnxt = applicationContext;
        this.mainlist = mainlist;
        this.iItemClick = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every new tile is styled through Common.customView with the user's tile gradient start
        // and end colours and corner value.
        View itemView = LayoutInflater.from(mCnxt).inflate(R.layout.adapter_myjobs, parent, false);
        /*.........Start Tile View*/
        Common.customView(itemView,
                MyApplication.getInstance().user.tilegradientcolorstart,
                MyApplication.getInstance().user.tilegradientcolorend,
                MyApplication.getInstance().user.tilecorner
        );
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Job jobItems = mainlist.get(position);

        // service name title
        if (jobItems.taskItem.name != null && jobItems.taskItem.name.length() > 0)
            holder.binding.txtservice.setText(jobItems.taskItem.name);
        else
            holder.binding.txtservice.setText("Untitled");

        // Arrays.toString joins with ", " inside brackets, and the brackets are then removed, so
        // {"Bath", "Meal"} shows as "Bath, Meal". A null array prints as "null".
        holder.binding.txtservicelist.setText(Arrays.toString(jobItems.taskItem.selectedServices).replace("[", "").replace("]", ""));


        // Built in steps, for example firstName "Ann", lastName "Lee", room "12" gives "Ann Lee
        // Room : 12". With no first name it gives "N/A Lee". A room of "n/a" in any case is left
        // off.
        String strServices = "N/A";
        if (jobItems.resident != null) {
            if (jobItems.resident.firstName != null && jobItems.resident.firstName.length() > 0)
                strServices = jobItems.resident.firstName;

            if (jobItems.resident.lastName != null && jobItems.resident.lastName.length() > 0)
                strServices = strServices + " " + jobItems.resident.lastName;


            if (jobItems.resident.room != null && jobItems.resident.room.length() > 0 && !jobItems.resident.room.toLowerCase().equals("n/a")) {
                strServices = strServices + " Room : " + jobItems.resident.room;
            }
        }

        holder.binding.txtresident.setText(strServices);


        // requestedforDate must be non-null because length() is called on it. An empty string or a
        // single space shows "N/A", and any other value gets a leading space.
        if (jobItems.requestedforDate.length() != 0 && !jobItems.requestedforDate.contentEquals(" "))
            holder.binding.txtorderdate.setText(" " + jobItems.requestedforDate);
        else
            holder.binding.txtorderdate.setText("N/A");


        // ---> Status set and background
        final String[] status = mCnxt.getResources().getStringArray(R.array.arraystatus);
        // mutate() gives this button its own drawable copy, so setting its colour does not
        // recolour other views that share the same background resource.
        GradientDrawable bgShape = (GradientDrawable) holder.binding.btnordaccept.getBackground().mutate();
        // Flags are checked in order completed, in progress, assigned. For example, a job that is
        // both inProgress and isAssigned shows status[1] and gets statusPos 1. statusPos is
        // written onto the Job here so the status button can read it later.
        if (jobItems.isCompleted) {
            holder.binding.btnordaccept.setText(status[2]);
            bgShape.setColor(mCnxt.getResources().getColor(android.R.color.darker_gray));
            holder.binding.btnordaccept.setEnabled(false);
            jobItems.statusPos = 2;
        } else if (jobItems.inProgress) {
            holder.binding.btnordaccept.setText(status[1]);
            bgShape.setColor(mCnxt.getResources().getColor(android.R.color.holo_blue_dark));
            holder.binding.btnordaccept.setEnabled(true);
            jobItems.statusPos = 1;
        } else if (jobItems.isAssigned) {
            holder.binding.btnordaccept.setText(status[0]);
            bgShape.setColor(mCnxt.getResources().getColor(android.R.color.holo_green_dark));
            holder.binding.btnordaccept.setEnabled(true);
            jobItems.statusPos = 0;
        } else if (!jobItems.isAssigned && !jobItems.inProgress && !jobItems.isCompleted) {
            holder.binding.btnordaccept.setText(status[0]);
            bgShape.setColor(mCnxt.getResources().getColor(android.R.color.holo_green_dark));
            holder.binding.btnordaccept.setEnabled(true);
            jobItems.statusPos = 0;
        } else {
            bgShape.setColor(mCnxt.getResources().getColor(android.R.color.holo_red_light));
        }

        /*..View Order Details */
        holder.binding.layinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iItemClick != null)
                    iItemClick.onTileClick("Info");

                // services
                String name = holder.binding.txtservice.getText().toString();

                // services list
                String services = holder.binding.txtservicelist.getText().toString();

                // Date
                String date = holder.binding.txtorderdate.getText().toString();

                //  resident
                String strRoomNo = "N/A";
                String strName;
                // With no resident the text becomes "unavailable Room no : N/A". Otherwise missing
                // name parts become empty strings around the space.
                if (jobItems.resident == null) {
                    strName = "unavailable";
                } else {
                    if (jobItems.resident.room != null && jobItems.resident.room.length() > 0)
                        strRoomNo = jobItems.resident.room;

                    strName = (jobItems.resident.firstName != null ? jobItems.resident.firstName : "") + " "
                            + (jobItems.resident.lastName != null ? jobItems.resident.lastName : "");
                }

                //  Category
                String categoryName = "";
                if (jobItems.taskItem.categoryName != null && jobItems.taskItem.categoryName.length() > 0)
                    categoryName = jobItems.taskItem.categoryName;

                //  category notes
                if (jobItems.notes != null && jobItems.notes.length() > 0) {
                    if (services != null && services.length() > 0)
                        services = services + "\n\n" + jobItems.notes;
                    else
                        services = jobItems.notes;
                }

                String resident = strName + " Room no : " + strRoomNo;
                String notes = jobItems.notes;
                String tag = jobItems.tag;


                // The slot order is what HttpHandler.ShowInfo receives: title, services with
                // notes, description, date, resident, notes, tag, category.
                String[] strInfo = new String[8];
                strInfo[0] = name;
                strInfo[1] = services;
                strInfo[2] = jobItems.taskItem.description;
                strInfo[3] = date;
                strInfo[4] = resident;
                strInfo[5] = notes;
                strInfo[6] = tag;
                strInfo[7] = categoryName;

                HttpHandler.ShowInfo(strInfo);
            }
        });


        holder.binding.btnordaccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the statusPos set during the last bind of this job, plus the job id as
                // text.
                DialogStatus(jobItems.statusPos, String.valueOf(jobItems.id));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mainlist.size();
    }

    // ---> Dialog to set job status
    private void DialogStatus(final Integer StatVal, final String c) {
        // Holds at most one index, because each tap clears it first. It stays empty if the user
        // presses OK without touching the list.
        ArrayList mSelectedItems = new ArrayList();

        int arraystatuscancel;
        // statusPos 0 uses arraystatuscancel, and any other value uses arraystatus. StatVal is
        // also the preselected index, and the dialog's `which` indexes this same array, which is
        // kept in Status for the OK handler.
        if (StatVal == 0) {
            arraystatuscancel = R.array.arraystatuscancel;
            Status = mCnxt.getResources().getStringArray(arraystatuscancel);
        } else {
            arraystatuscancel = R.array.arraystatus;
            Status = mCnxt.getResources().getStringArray(arraystatuscancel);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(mCnxt);
        // Set the dialog title
        builder.setTitle("Select Status")
                // Specify the list array, the item selected by default,
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(arraystatuscancel, StatVal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // <-- Current status according to specific position -->
                        mSelectedItems.clear();
                        mSelectedItems.add(which);
                    }
                })
                // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // With no tap, the preselected StatVal label is sent. For example, an
                        // in-progress job resubmits Status[1].
                        if (mSelectedItems.size() > 0) {
                            SortOrderStatus(Status[(Integer) mSelectedItems.get(0)], c);
                        } else {
                            SortOrderStatus(Status[StatVal], c);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The buttons exist only after show(), so they are coloured after it. An empty or missing
        // ThemeColor leaves their default colour; otherwise it must be a colour string that
        // Color.parseColor accepts, or this throws.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }

    }

    /**
     * Maps a label to an endpoint key. "In Progress" uses "", which means start. "Completed" means
     * finish. Both "Cancel" and "Open" use the cancel endpoint. Any other label sends nothing.
     */
    private void SortOrderStatus(String str, String c) {
        // Start, resume order status
        if (str.contentEquals("In Progress"))
            OrderStatusCall(c, "", str);
            // For finish job status
        else if (str.contentEquals("Completed"))
            OrderStatusCall(c, "Completed", str);
            // For cancel job
        else if (str.contentEquals("Cancel"))

            OrderStatusCall(c, "Cancel", str);
            // Back to open also cancels the started job
        else if (str.contentEquals("Open"))

            OrderStatusCall(c, "Cancel", str);

    }

    private void OrderStatusCall(String c, String key, String strStat) {
        // A one-element array so the anonymous request can write it and the listener can read it.
        // Volley runs parseNetworkResponse before it delivers onResponse, so the code is set by
        // the time it is checked.
        final int[] mStatusCode = new int[1];
        // Created lazily on the application context and kept in a static field, so all adapter
        // instances share one queue that does not hold this activity.
        if (sQueue == null)
            sQueue = Volley.newRequestQueue(mCnxt.getApplicationContext());
        RequestQueue queue = sQueue;
        String url = "";

        // Each URL template is formatted with the user's id and then the job id. The keys
        // SortOrderStatus passes always match one of these three branches.
        if (key.contentEquals("")) {// For start Job
            url = String.format(MyApplication.getInstance().url_startjob, MyApplication.getInstance().user.id, c);
        } else if (key.contentEquals("Cancel"))// For cancel Job
        {
            url = String.format(MyApplication.getInstance().url_cancelstart, MyApplication.getInstance().user.id, c);
        }else if (key.contentEquals("Completed"))// For finish Job
        {
            url = String.format(MyApplication.getInstance().url_finishjob, MyApplication.getInstance().user.id, c);
        }

        // The listener hears the status label before the request goes out, whatever the result
        // turns out to be.
        if (iItemClick != null)
            iItemClick.onTileClick(strStat);
        // Wait dialog
        final ProgressDialog dialogPublish = new ProgressDialog(mCnxt);
        dialogPublish.setMessage(mCnxt.getString(R.string.msg_pleasewait));
        dialogPublish.setCancelable(false);
        // A non-cancellable wait dialog, dismissed in both the success and the error listener.
        dialogPublish.show();


        StringRequest getRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // response
                if (dialogPublish.isShowing())
                    dialogPublish.dismiss();


                // Only an exact 200 counts as success. Any other status that still reaches
                // onResponse shows "Fail".
                if (mStatusCode[0] == 200) {
                    Toast.makeText(mCnxt, "Job status updated successfully", Toast.LENGTH_SHORT).show();
                    // Reloads the job list by swapping in a fresh fragment on the back stack. The
                    // cast needs mCnxt to be an AppCompatActivity.
                    MyJobsNewFragment fragment2 = new MyJobsNewFragment();
                    androidx.fragment.app.FragmentTransaction transaction2 = ((AppCompatActivity) mCnxt).getSupportFragmentManager().beginTransaction();
                    transaction2.replace(R.id.homeFragment, fragment2);
                    transaction2.addToBackStack(null);
                    transaction2.commit();
                } else
                    Toast.makeText(mCnxt, "Fail", Toast.LENGTH_SHORT).show();

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        if (dialogPublish.isShowing())
                            dialogPublish.dismiss();
                        // Every Volley error, including timeouts after the one retry, shows the
                        // str_reqlogin message.
                        Toast.makeText(mCnxt, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Saves the HTTP status before Volley's default parsing turns the body into a
                // String.
                mStatusCode[0] = response.statusCode;
                return super.parseNetworkResponse(response);
            }
        };

        // Volley's default initial timeout with one retry. The backoff lengthens the retry's timeout.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }



    @Override
    public void successResponse(int methodName, Object response) {


    }

    @Override
    public void unSuccessResponse(int method, Object response) {

    }

    @Override
    public void errorResponse(int method, String error) {

    }

    @Override
    public void noInternetConnection(int method) {

    }

    // ---> View holder class
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterMyjobsBinding binding;

        public MyViewHolder(View view) {
            super(view);
            // Binds the already-inflated tile view to its generated AdapterMyjobsBinding.
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return this.binding;
        }
    }
}
