/*
 * Loads and lists one resident's documents, care-team names or form names, choosing the request
 * from the fragment arguments, and downloads a file when an item is tapped. onCreateView fills the
 * request tag from stored user data, picks one of four request kinds and sends it through WSUtils
 * with this fragment as listener. The matching callback hides the loading indicator and either
 * fills the RecyclerView with Customernote items through NotesAdapter or shows a message in
 * LLNoteLayout. Taps come back through onClickstms, which builds a download address from the same
 * stored data and ref code. The arguments bundle, LocalStorage and the static title view in
 * MainActivity are the shared state.
 */
package mycc.cic.bupaconnect.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.NotesAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Customernote;
import mycc.cic.bupaconnect.Models.Datum;
import mycc.cic.bupaconnect.Models.Forms;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.DownloadFile;
import mycc.cic.bupaconnect.utils.LocalStorage;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StatementFragment extends BaseFragment implements IParserListener, NotesAdapter.onClickStatements{

        /**
         * Made visible in onCreateView before any request is sent; each response callback hides it
         * again.
         */
        AVLoadingIndicatorView avLoadingIndicatorView;
        View view;
        RecyclerView recyclerView;
        NotesAdapter notesAdapter;
        /**
         * Replaced by a new list in each success branch. In each item, notes holds a file, person
         * or form name, and insertDate holds the file path when the response has one; onClickstms
         * reads both back.
         */
        List<Customernote> customernotelist;
        /**
         * Container that Common.ShowErrorText uses for empty-list and error messages.
         */
        LinearLayout LLNoteLayout;
        /**
         * strTag starts as the "tag" argument and is run through String.format with a username, so
         * its first %s becomes that name; a tag with no format specifier comes out unchanged.
         * strResidentUsername is the username used for user types other than 5, 6, 10 and 35.
         */
        String strTag = "", strResidentUsername = "";
        /**
         * Assigned in onCreateView; onClickstms also reads it, so it relies on onCreateView having
         * run first.
         */
        LocalStorage localStorage = null;

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public StatementFragment() {

        }

        @Override
        public void onStart() {
                super.onStart();
                // Runs each time the fragment starts. A missing or empty page title leaves
                // whatever text the shared title view already holds.
                if(getArguments()!=null) {
                        if(getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
                                // MainActivity.textViewHome is static and shared. The empty-list
                                // messages later read this text back, so this title appears inside
                                // them.
                                MainActivity.textViewHome.setText(getArguments().getString(getString(R.string.str_page_title)));
                        }
                }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // The layout must contain notesList, llNotes and avistatements, which are looked
                // up next.
                view = inflater.inflate(R.layout.fragment_notes_list, container, false);
                recyclerView = (RecyclerView) view.findViewById(R.id.notesList);
                LLNoteLayout = view.findViewById(R.id.llNotes);

                // Needed before any stored value is read below.
                localStorage = LocalStorage.getInstance(activity);

                avLoadingIndicatorView = view.findViewById(R.id.avistatements);
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
                // The stored "theme" must be a colour string that Color.parseColor accepts.
                // An empty or missing one leaves the indicator's default colour.
                if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
                        avLoadingIndicatorView.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
                }

                // Only non-empty arguments replace the "" defaults, so both strings stay non-null
                // after this block.
                if(getArguments() != null) {
                        if(getArguments().getString("tag") != null && getArguments().getString("tag").length() > 0)
                                strTag = getArguments().getString("tag");

                        if(getArguments().getString("residentusername") != null && getArguments().getString("residentusername").length() > 0)
                                strResidentUsername = getArguments().getString("residentusername");
                }


                // The username put into the tag depends on user type: type 5 uses its own stored
                // "userName", types 6, 10 and 35 use the stored "res_user_name", and any other
                // type uses the "residentusername" argument. Example: tag "files/%s", type 5,
                // stored userName "abc" gives "files/abc".
                if(localStorage.getInt("userType", 0) == 5) {
                        strTag = String.format(strTag, localStorage.getString("userName", ""));
                } else if(localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                        strTag = String.format(strTag, localStorage.getString("res_user_name", ""));
                } else{
                        strTag = String.format(strTag, strResidentUsername);
                }

                // A stored family id, when non-empty, replaces the user's own id as the resident
                // id sent in the request bodies.
                String userId = localStorage.getString("id", "");
                if(localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0){
                        userId = localStorage.getString("family_id", "");
                }

                // Same rule for the site id. Only the "scastatement" body uses this adjusted
                // value; the care-team body below sends the stored "siteId" directly.
                String siteid = localStorage.getString("siteId", "");
                if(localStorage.getString("family_siteid", "") != null && localStorage.getString("family_siteid", "").length() > 0){
                        siteid = localStorage.getString("family_siteid", "");
                }

                // A tag containing "getcareteam" in any case wins over the ref code. Otherwise the
                // ref code picks the request: "kyrstatement" or "services" loads clients,
                // "scastatement" loads statements and "scaforms" loads forms. With any other ref
                // code nothing is sent, and the indicator stays visible because no callback runs.
                if(strTag.toLowerCase().contains("getcareteam")) {
                        try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("siteId", localStorage.getString("siteId", ""));
                                jsonObject.put("residentId", userId);

                                // The body is a small JSON object with siteId and residentId, sent
                                // as UTF-8 JSON.
                                final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

                                // The local client is the default. When the "orginaltag" argument
                                // contains "[api_gateway]" in any case, the same call is rebuilt
                                // on the gateway API. The same switch follows every request below.
                                Call<JsonElement> responseCall = MyApplication.getWsClientListenerLocal().getcareteam(requestBody);

                                if(getArguments() != null && getArguments().getString("orginaltag") != null && getArguments().getString("orginaltag").length() > 0 && getArguments().getString("orginaltag").toLowerCase().contains("[api_gateway]"))
                                        responseCall = MyApplication.getWhatshappeningAPI().getcareteam(requestBody);
                                // REQ_CARETEAM routes the answer to the matching case in
                                // successResponse and the error callbacks.
                                new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_CARETEAM, responseCall, this);
                        } catch (JSONException e) {
                                e.printStackTrace();
                        }
                } else if(getArguments().getString(getString(R.string.str_ref_code)) != null && getArguments().getString(getString(R.string.str_ref_code)).length() > 0) {
                        // "kyrstatement" must match exactly, including case, while "services"
                        // matches in any case.
                        if(getArguments().getString(getString(R.string.str_ref_code)).contentEquals("kyrstatement") || getArguments().getString(getString(R.string.str_ref_code)).toLowerCase().contentEquals("services")) {
                                // The clients call takes only the formatted tag, with no body.
                                Call<JsonElement> responseCall = MyApplication.getWsClientListenerLocal().getClients(strTag);

                                if(getArguments() != null && getArguments().getString("orginaltag") != null && getArguments().getString("orginaltag").length() > 0 && getArguments().getString("orginaltag").toLowerCase().contains("[api_gateway]"))
                                        responseCall = MyApplication.getWhatshappeningAPI().getClients(strTag);
                                new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_CLIENTS, responseCall, this);
                        } else if(getArguments().getString(getString(R.string.str_ref_code)).contentEquals("scastatement")) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                        jsonObject.put("residentId", userId);
                                        jsonObject.put("siteId", siteid);
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }

                                RequestBody requestBody = RequestBody.create(WSUtils.MEDIA_TYPE, jsonObject.toString());

                                // Unlike the care-team call, the formatted tag is passed along
                                // with the body.
                                Call<JsonElement> responseCall = MyApplication.getWsClientListenerLocal().PostFiles(strTag, requestBody);
                                if(getArguments() != null && getArguments().getString("orginaltag") != null && getArguments().getString("orginaltag").length() > 0 && getArguments().getString("orginaltag").toLowerCase().contains("[api_gateway]"))
                                        responseCall = MyApplication.getWhatshappeningAPI().PostFiles(strTag, requestBody);
                                new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_SCA_STATEMENTS, responseCall, this);
                        } else if(getArguments().getString(getString(R.string.str_ref_code)).contentEquals("scaforms")){
                                // The forms call also takes only the formatted tag.
                                Call<JsonElement> responseCall = MyApplication.getWsClientListenerLocal().postrequest(strTag);

                                if(getArguments() != null && getArguments().getString("orginaltag") != null && getArguments().getString("orginaltag").length() > 0 && getArguments().getString("orginaltag").toLowerCase().contains("[api_gateway]"))
                                        responseCall = MyApplication.getWhatshappeningAPI().postrequest(strTag);
                                new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_SCA_FORMS, responseCall, this);
                        }
                }


                return view;
        }

        @Override
        public void successResponse(int RequestCode, Object object) {
                // The indicator is hidden before parsing, so it goes away even when parsing fails
                // below.
                avLoadingIndicatorView.setVisibility(View.GONE);
                // Every case builds a new customernotelist. It then either sets a fresh
                // NotesAdapter on the list or hides the list and shows a message. Any other
                // request code does nothing beyond hiding the indicator.
                switch (RequestCode){
                        case WSUtils.REQ_CLIENTS:
                                try {
                                        // REQ_CLIENTS expects a top-level JSON array of objects,
                                        // each with "fileName" and "filePath". When the text is
                                        // valid JSON but an object rather than an array, the
                                        // JSONArray constructor throws and the catch below shows
                                        // the raw text.
                                        if(Common.isJSONValid(object.toString())) {
                                                JSONArray jsonArray = new JSONArray(object.toString());

                                                if(jsonArray.length() > 0) {
                                                        customernotelist = new ArrayList<>();
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject job = jsonArray.getJSONObject(i);
                                                                Customernote customernote = new Customernote();
                                                                // fileName becomes the item name and filePath is
                                                                // kept in insertDate, which onClickstms later uses
                                                                // as the address or file name.
                                                                customernote.setNotes(job.getString("fileName"));
                                                                customernote.setInsertDate(job.getString("filePath"));
                                                                customernotelist.add(customernote);
                                                        }

                                                        if (customernotelist.size() > 0) {
                                                                // Clients are shown as a single-column list.
                                                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                                                try {
                                                                        // The adapter receives the ref code and this
                                                                        // fragment as its click listener, so taps come back
                                                                        // through onClickstms.
                                                                        notesAdapter = new NotesAdapter(customernotelist, getArguments().getString(getString(R.string.str_ref_code)), this);
                                                                        recyclerView.setAdapter(notesAdapter);
                                                                } catch (Exception exception) {
                                                                        exception.printStackTrace();
                                                                }
                                                        } else {
                                                                recyclerView.setVisibility(View.GONE);
                                                                Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                                        }
                                                } else {
                                                        recyclerView.setVisibility(View.GONE);
                                                        Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                                }
                                        } else {
                                                // Not JSON: the response is a plain-text message from the server
                                                recyclerView.setVisibility(View.GONE);
                                                // The shown text is the body with every double quote
                                                // and every period removed. For example, the body
                                                // "Not found." (with its quotes) is shown as Not
                                                // found.
                                                Common.ShowErrorText(getContext(), object.toString().replaceAll("\\\"", "").replace(".", ""), LLNoteLayout);
                                        }
                                } catch (NullPointerException nullPointerException){
                                        nullPointerException.printStackTrace();
                                } catch (JSONException e) {
                                        recyclerView.setVisibility(View.GONE);
                                        Common.ShowErrorText(getContext(), object.toString().replaceAll("\\\"", "").replace(".", ""), LLNoteLayout);
                                }
                                break;
                        case WSUtils.REQ_CARETEAM:
                                // REQ_CARETEAM expects an object whose "data" array Gson maps to
                                // Datum. Only each entry's name is kept, so these items carry no
                                // path.
                                customernotelist = new ArrayList<>();
                                JSONObject jsonObject = null;
                                try {
                                        jsonObject = new JSONObject(object.toString());
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        Gson gson = new Gson();
                                        Datum[] datum = gson.fromJson(jsonArray.toString(), Datum[].class);
                                        for (Datum datumlist : datum) {
                                                Customernote customernote = new Customernote();
                                                customernote.setNotes(datumlist.getName());
                                                customernotelist.add(customernote);
                                        }
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }

                                if (customernotelist.size() > 0) {
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        try{
                                                notesAdapter = new NotesAdapter(customernotelist, getArguments().getString(getString(R.string.str_ref_code)), this);
                                                recyclerView.setAdapter(notesAdapter);
                                        }catch (Exception exception){
                                                exception.printStackTrace();
                                        }
                                } else {
                                        recyclerView.setVisibility(View.GONE);
                                        // The message is built from the current title. For
                                        // example, the title "Care Team" gives "No Care Team
                                        // available".
                                        Common.ShowErrorText(activity, "No " + MainActivity.textViewHome.getText().toString().trim() + " available", LLNoteLayout);
                                }
                                break;

                        case WSUtils.REQ_SCA_STATEMENTS:

                                // Declared outside the try so the JSONException handler can still
                                // inspect the parsed object.
                                JSONObject jsonob = null;
                                try {

                                        // When Common.isJSONValid rejects the body, a generic
                                        // message replaces the server text, unlike REQ_CLIENTS,
                                        // which shows the text itself.
                                        if(Common.isJSONValid(object.toString())) {
                                                jsonob = new JSONObject(object.toString());
                                                // getJSONArray throws when "data" is JSON null or
                                                // not an array. Control then jumps to the handler
                                                // below, which can show the server's "messages".
                                                JSONArray jsonArray = jsonob.getJSONArray("data");
                                                if (jsonArray.length() > 0) {
                                                        customernotelist = new ArrayList<>();
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject job = jsonArray.getJSONObject(i);
                                                                Customernote customernote = new Customernote();
                                                                customernote.setNotes(job.getString("fileName"));
                                                                customernote.setInsertDate(job.getString("filePath"));
                                                                customernotelist.add(customernote);
                                                        }

                                                        if (customernotelist.size() > 0) {
                                                                // This is the only branch that sets the list visible
                                                                // again before filling it.
                                                                recyclerView.setVisibility(View.VISIBLE);
                                                                // Statements use a two-column grid, while the other
                                                                // kinds use a single column.
                                                                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                                                                try{
                                                                        notesAdapter = new NotesAdapter(customernotelist, getArguments().getString(getString(R.string.str_ref_code)), this);
                                                                        recyclerView.setAdapter(notesAdapter);
                                                                }catch (Exception exception){
                                                                        exception.printStackTrace();
                                                                }
                                                        } else {
                                                                recyclerView.setVisibility(View.GONE);
                                                                Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                                        }
                                                } else {
                                                        recyclerView.setVisibility(View.GONE);
                                                        Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                                }
                                        } else {
                                                recyclerView.setVisibility(View.GONE);
                                                Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                        }
                                } catch (NullPointerException exception){
                                        recyclerView.setVisibility(View.GONE);
                                        Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                } catch (JSONException e) {
                                        recyclerView.setVisibility(View.GONE);
                                        // jsonob is non-null only when the body parsed as an
                                        // object. So this branch covers a bad or null "data", or
                                        // an item missing "fileName" or "filePath".
                                        if(jsonob != null && jsonob.length() > 0) {
                                                try {
                                                        // org.json returns a JSON null as the text "null".
                                                        // When "data" holds anything else, no message is set
                                                        // here and the list just stays hidden.
                                                        String data = jsonob.getString("data");

                                                        // "data" is null when the server reports an error in "messages"
                                                        if(data != null && !data.isEmpty() && data.contentEquals("null")){
                                                                String messages = jsonob.getString("messages");
                                                                recyclerView.setVisibility(View.GONE);
                                                                // Brackets, double quotes and periods are stripped
                                                                // from the messages text. For example, ["Resident
                                                                // not found."] is shown as Resident not found.
                                                                Common.ShowErrorText(getContext(), messages.replace("[", "").replace("]", "").replaceAll("\\\"", "").replace(".", ""), LLNoteLayout);
                                                        }
                                                } catch (JSONException jsonException){
                                                        // Reached when "data" or "messages" is missing, in
                                                        // which case the generic message is shown.
                                                        recyclerView.setVisibility(View.GONE);
                                                        Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                                }
                                        } else {
                                                recyclerView.setVisibility(View.GONE);
                                                Common.ShowErrorText(getContext(), "No Documents available", LLNoteLayout);
                                        }
                                }

                                break;
                        case WSUtils.REQ_SCA_FORMS:
                                // REQ_SCA_FORMS first parses the body as a JSONObject, which
                                // throws on non-object text. Gson then maps it to Forms, whose
                                // data is a list of form names.
                                customernotelist = new ArrayList<>();
                                JSONObject jsonob1 = null;
                                try {
                                        jsonob1 = new JSONObject(object.toString());
                                        Gson gson = new Gson();
                                        Forms forms = gson.fromJson(jsonob1.toString(), Forms.class);

                                        List<String> stringList = forms.getData();

                                        // A null or empty data list leaves customernotelist empty,
                                        // which leads to the title-based message below.
                                        if (stringList != null && stringList.size() > 0) {
                                                for (int i = 0; i < stringList.size(); i++) {
                                                        Customernote customernote = new Customernote();
                                                        // Only the name is stored. onClickstms later sends
                                                        // it as the fileName of the download.
                                                        customernote.setNotes(stringList.get(i));
                                                        customernotelist.add(customernote);
                                                }
                                        }

                                        if (customernotelist.size() > 0) {
                                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                try{
                                                        notesAdapter = new NotesAdapter(customernotelist, getArguments().getString(getString(R.string.str_ref_code)), this);
                                                        recyclerView.setAdapter(notesAdapter);
                                                }catch (Exception exception){
                                                        exception.printStackTrace();
                                                }
                                        } else {
                                                recyclerView.setVisibility(View.GONE);
                                                Common.ShowErrorText(activity, "No " + MainActivity.textViewHome.getText().toString().trim() + " available", LLNoteLayout);
                                        }

                                } catch (JSONException e) {
                                        // A non-JSON body is logged, the list is hidden and the
                                        // title-based empty message is shown.
                                        e.printStackTrace();
                                        recyclerView.setVisibility(View.GONE);
                                        Common.ShowErrorText(activity, "No " + MainActivity.textViewHome.getText().toString().trim() + " available", LLNoteLayout);
                                }
                                break;
                }
        }

        @Override
        public void unSuccessResponse(int RequestCode, Object object) {
                // Any non-success answer hides both the list and the indicator before a message is
                // shown.
                recyclerView.setVisibility(View.GONE);
                avLoadingIndicatorView.setVisibility(View.GONE);
                // All four request codes this fragment sends are listed here, so for them the
                // message is always "No data available". The title-based message applies only to
                // other codes.
                if(RequestCode == WSUtils.REQ_CLIENTS || RequestCode == WSUtils.REQ_CARETEAM || RequestCode == WSUtils.REQ_SCA_STATEMENTS || RequestCode == WSUtils.REQ_SCA_FORMS) {
                        Common.ShowErrorText(activity, "No data available", LLNoteLayout);
                } else {
                        Common.ShowErrorText(activity, "No " + MainActivity.textViewHome.getText().toString().trim() + " available", LLNoteLayout);
                }
        }

        @Override
        public void errorResponse(int RequestCode, String string) {
                recyclerView.setVisibility(View.GONE);
                avLoadingIndicatorView.setVisibility(View.GONE);
                if(RequestCode == WSUtils.REQ_CLIENTS || RequestCode == WSUtils.REQ_CARETEAM || RequestCode == WSUtils.REQ_SCA_STATEMENTS || RequestCode == WSUtils.REQ_SCA_FORMS) {
                        Common.ShowErrorText(activity, "No data available", LLNoteLayout);
                } else {
                        Common.ShowErrorText(activity, "No " + MainActivity.textViewHome.getText().toString().trim() + " available", LLNoteLayout);
                }
        }

        @Override
        public void noInternetConnection(int RequestCode) {
                recyclerView.setVisibility(View.GONE);
                // Shows the no-connection string resource in place of the list.
                Common.ShowErrorText(activity, getString(R.string.toast_no_connection), LLNoteLayout);
                avLoadingIndicatorView.setVisibility(View.GONE);
        }

        @Override
        public void onClickstms(Customernote customernote) {
                DownloadFile downloadFile = new DownloadFile();

               // By default the address is the item's stored filePath; the branches below may
               // replace it.
               String urL = customernote.insertDate;

                // With no ref code, nothing is downloaded. A "services" ref code matches none of
                // the branches, so its taps start no download either.
                if(getArguments().getString(getString(R.string.str_ref_code)) != null && getArguments().getString(getString(R.string.str_ref_code)).length() > 0) {
                        // For user types 5, 6, 10 and 35, the address is rebuilt from the stored
                        // server and the resident's id and site id (type 5 its own, types 6, 10 and
                        // 35 the family ones), with the stored filePath as the file name. Other
                        // user types keep the filePath unchanged.
                        if(getArguments().getString(getString(R.string.str_ref_code)).contentEquals("kyrstatement")) {
                                if(localStorage.getInt("userType", 0) == 5) {
                                        // The address starts with the stored "server" value and
                                        // carries resident id, site id and the stored filePath as
                                        // fileName. Type 5 uses its own "id" and "siteId", while
                                        // types 6, 10 and 35 use "family_id" and "family_siteid".
                                        // Any other type keeps the filePath unchanged.
                                        urL = String.format(localStorage.getString("server", "") + "/api/ACFiles/GetACFile?residentId=%s&siteId=%s&fileName=%s", localStorage.getString("id", ""), localStorage.getString("siteId", ""), customernote.insertDate);
                                } else if(localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                                        urL = String.format(localStorage.getString("server", "") + "/api/ACFiles/GetACFile?residentId=%s&siteId=%s&fileName=%s", localStorage.getString("family_id", ""), localStorage.getString("family_siteid", ""), customernote.insertDate);
                                }
                                // The download name is the page title, then "~", then the item
                                // name. For example, title "Statements" and name "Jan.pdf" give
                                // "Statements~Jan.pdf". The ref code is passed along with it.
                                downloadFile.runDownload(urL, getArguments().getString(getString(R.string.str_page_title)) + "~" + customernote.notes, getArguments().getString(getString(R.string.str_ref_code)), "");
                        } else if(getArguments().getString(getString(R.string.str_ref_code)).contentEquals("scaforms")) {
                                if(localStorage.getInt("userType", 0) == 5) {
                                        // Form addresses use the stored "apigatewayserver" value
                                        // and send the form name from notes as fileName, because
                                        // form items carry no path. Only the user id is included,
                                        // with no site id.
                                        urL = String.format(localStorage.getString("apigatewayserver", "") + "/api/AlyaCare/GetFileByFileName?userId=%s&fileName=%s", localStorage.getString("id", ""), customernote.notes);
                                } else if(localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                                        urL = String.format(localStorage.getString("apigatewayserver", "") + "/api/AlyaCare/GetFileByFileName?userId=%s&fileName=%s", localStorage.getString("family_id", ""), customernote.notes);
                                }
                                downloadFile.runDownload(urL, getArguments().getString(getString(R.string.str_page_title)) + "~" + customernote.notes, getArguments().getString(getString(R.string.str_ref_code)), "");
                        } else if(getArguments().getString(getString(R.string.str_ref_code)).contentEquals("scastatement")) {
                                // Statement downloads use the stored filePath unchanged for every
                                // user type.
                                downloadFile.runDownload(urL, getArguments().getString(getString(R.string.str_page_title)) + "~" + customernote.notes, getArguments().getString(getString(R.string.str_ref_code)), "");
                        }
                }
        }
}
