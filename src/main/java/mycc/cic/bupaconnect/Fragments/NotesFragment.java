/*
 * Fetches the notes for one user from a web service and shows them in a list or grid, or an error
 * message in their place. The user id comes from the fragment arguments and is put into a URL
 * template in onCreateView, which then starts the ResidentNotes background task. The task shows a
 * blocking progress dialog, downloads the response off the main thread, and on completion parses
 * the "notes" array with Gson into the list that backs NotesAdapter. onDestroyView and
 * onPostExecute share the pDialog field, so whichever runs first closes the dialog.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.NotesAdapter;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Customernote;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Number of columns for the list; it stays 1, a single vertical list, unless the arguments
     * give a "column-count" value.
     */
    private int mColumnCount = 1;
    ProgressDialog pDialog;
    RecyclerView recyclerView;
    LinearLayout LLNoteLayout;
    List<Customernote> customernotelist;
    View view;

    public NotesFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText(
                "Notes");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        view = inflater.inflate(R.layout.fragment_notes_list, container, false);
        recyclerView = view.findViewById(R.id.notesList);
        LLNoteLayout = view.findViewById(R.id.llNotes);
        // Requires the fragment to have been created with arguments that hold "userId"; that value
        // is put into the notes URL template with String.format before the task starts.
        String notenamestr = getArguments().getString("userId");
        ResidentNotes residentNotes = new ResidentNotes();
        residentNotes.execute(String.format(MyApplication.getInstance().url_customernotes, notenamestr));


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the progress dialog if the view goes away while the request is still running, so
        // the dialog does not outlive the screen it belongs to.
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Runs one notes request: onPreExecute and onPostExecute run on the main thread,
     * doInBackground on a worker thread, and the response string goes from one to the other as the
     * result.
     */
    public class ResidentNotes extends AsyncTask<String, Void, String> {
        JSONArray c;

        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.msg_pleasewait));
            // Not cancelable, so the user waits until onPostExecute or onDestroyView dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            jsonStr = sh.makeServiceCall(arg0[0]);

            return jsonStr;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // The dialog is dismissed before this check so it closes even when the fragment is
            // gone; after that the method stops, because the calls below need a context and
            // resources from an attached fragment.
            if (!isAdded())
                return;

            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Getting JSON Array node
                    c = jsonObject.getJSONArray("notes");


                    // Only a non-empty array fills the list; an empty array, like a null response,
                    // hides the list and shows "No Notes Available".
                    if (c.length() > 0) {

                        // Gson needs a TypeToken to learn the element type of the generic list,
                        // which erasure removes at runtime; the array is turned back into a string
                        // for it.
                        Type listType = new TypeToken<ArrayList<Customernote>>() {
                        }.getType();
                        Gson gson = new Gson();

                        customernotelist = gson.fromJson(c.toString(), listType);

                        // Set the adapter
                        if (mColumnCount <= 1) {
                            // A column count of 0 or 1 gives a vertical list; for example, 3 gives
                            // a grid with three columns.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        } else {
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mColumnCount));
                        }
                        recyclerView.setAdapter(new NotesAdapter(customernotelist));

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        Common.ShowErrorText(getContext(), "No Notes Available", LLNoteLayout);
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON or has no "notes" key ends here and shows the
                    // login-required message instead of the empty-list text.
                    recyclerView.setVisibility(View.GONE);
                    Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), LLNoteLayout);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                Common.ShowErrorText(getContext(), "No Notes Available", LLNoteLayout);
            }
        }
    }

}
