/*
 * Shows a form for creating or editing an interest tile: name, description, content type, content
 * link and a checkbox that sets the status. With arguments, the NewInterest under "InterestClass"
 * fills the form and the update button replaces the save button; without arguments, a blank
 * NewInterest is used. Tapping the link field hides the form and opens a full-screen WebView
 * dialog; a store detail page or the copy button writes a link back into the field and shows the
 * form again. Saving serialises the NewInterest with Gson and sends it through WSUtils. Each
 * callback to this listener hides the loading dialog and pops the fragment off the back stack,
 * whether the request succeeded or failed.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.NewInterest;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentAddInterestsBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.RequestBody;

import retrofit2.Call;

public class AddInterestsFragment extends BaseFragment implements IParserListener {

    private FragmentAddInterestsBinding bindingint;
    public static Spinner spnInterest;
    public NewInterest newInterest;
    private Dialog dialogwebview;
    LocalStorage localStorage;
    String strreqURL = "";
    /**
     * Last content-type position seen by the spinner listener, used to tell a real change of type
     * from a repeat report.
     */
    int spnprevpos = 0;
    private boolean storeLoaded;
    int previouclick = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the shared title is reset when the user comes back to this
        // screen.
        MainActivity.textViewHome.setText("Add Interest");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        bindingint = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_add_interests, null, false);
        // Color.parseColor throws if ThemeColor is not a parsable colour string such as "#RRGGBB".
        // An empty or null ThemeColor leaves both buttons untinted.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            bindingint.btnTilesave.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
            bindingint.btnTileupdate.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
        }

        localStorage = LocalStorage.getInstance(activity);
        if (getArguments() != null) {
            // Whenever there are arguments at all, they must carry "InterestClass", because its
            // fields are read straight away.
            newInterest = getArguments().getParcelable("InterestClass");
            bindingint.edtTilename.setText(newInterest.Tilename);
            bindingint.edtTiledescrp.setText(newInterest.TileDescription);
            bindingint.edtContentlink.setText(newInterest.ContentLink);
            // Only a Status of 1 ticks the checkbox; any other value leaves it clear.
            if (newInterest.Status == 1) {
                bindingint.chkResident.setChecked(true);
            } else
                bindingint.chkResident.setChecked(false);
            // Edit mode shows only the update button, so the same screen cannot post a second new
            // tile.
            bindingint.btnTilesave.setVisibility(View.GONE);
            bindingint.btnTileupdate.setVisibility(View.VISIBLE);
        } else {
            newInterest = new NewInterest();
        }


        return bindingint.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read before the adapter is attached, so the spinner has no selection yet and this is
        // AdapterView.INVALID_POSITION, which the listener below relies on.
        spnprevpos = bindingint.spnContenttype.getSelectedItemPosition();

        bindingint.btnTilesave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (name, then type, then link) and stop at the first failure;
                // spinner position 0 counts as no type chosen.
                if (bindingint.edtTilename.length() == 0) {
                    MessageDialog.showCustomMessage(getActivity(), "please enter Interest name");
                    return;
                } else if (bindingint.spnContenttype.getSelectedItemPosition() == 0) {
                    MessageDialog.showCustomMessage(getActivity(), "please select content type");
                    return;
                } else if (bindingint.edtContentlink.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(getActivity(), "please add content link");
                    return;
                }
                // The "Youtube" entry is sent as "Video"; any other entry is sent with its spinner
                // text, so "PDF" stays "PDF".
                String strContentType = (bindingint.spnContenttype.getSelectedItem().toString().contentEquals("Youtube") ? "Video" : bindingint.spnContenttype.getSelectedItem().toString());
                int StatusInteger = 0;
                if (bindingint.chkResident.isChecked())
                    StatusInteger = 1;
                else
                    StatusInteger = 0;

                // parseInt throws NumberFormatException if the user's siteId is not numeric; the
                // status is 1 when the box is ticked, otherwise 0.
                newInterest.addinterests(bindingint.edtTilename.getText().toString(), bindingint.edtTiledescrp.getText().toString(), MyApplication.getInstance().user.familyId, Integer.parseInt(MyApplication.getInstance().user.siteId), strContentType, bindingint.edtContentlink.getText().toString(), StatusInteger, "", "");
                savechanges(newInterest, "NEW");

            }
        });
        bindingint.btnTileupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindingint.edtTilename.length() == 0) {
                    MessageDialog.showCustomMessage(getActivity(), "please enter Interest name");
                    return;
                } else if (bindingint.spnContenttype.getSelectedItemPosition() == 0) {
                    MessageDialog.showCustomMessage(getActivity(), "please select content type");
                    return;
                } else if (bindingint.edtContentlink.getText().toString().length() == 0) {
                    MessageDialog.showCustomMessage(getActivity(), "please add content link");
                    return;
                }

                String strContentType = (bindingint.spnContenttype.getSelectedItem().toString().contentEquals("Youtube") ? "Video" : bindingint.spnContenttype.getSelectedItem().toString());
                // For an update, the status is written straight into the edited object, and its
                // TileID from the arguments identifies the record.
                if (bindingint.chkResident.isChecked())
                    newInterest.Status = 1;
                else
                    newInterest.Status = 0;
                newInterest.updateinterests(bindingint.edtTilename.getText().toString(), bindingint.edtTiledescrp.getText().toString(), MyApplication.getInstance().user.familyId, Integer.parseInt(MyApplication.getInstance().user.siteId), strContentType, bindingint.edtContentlink.getText().toString(), newInterest.Status, "", "", newInterest.TileID);
                savechanges(newInterest, "UPDATE");

            }
        });

        // Position 0 is a placeholder; positions 1 to 4 match the content types APP, PDF, Web and
        // Video used when editing below.
        ArrayAdapter<CharSequence> spnadaptertype = ArrayAdapter.createFromResource(getActivity(), R.array.addcustomtiles, R.layout.item_spinner_new);

        spnadaptertype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        bindingint.spnContenttype.setAdapter(spnadaptertype);
        // A change of type empties the content link, so a link has to be picked again for the new
        // type. The first selection reported (none before it) keeps the link an edit starts with.
        bindingint.spnContenttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: editing a PDF tile leaves spnprevpos at 2; picking entry 3 then clears
                // the link, while the first report of position 2 only records it.
                if (spnprevpos != AdapterView.INVALID_POSITION && position != spnprevpos) {
                    bindingint.edtContentlink.setText("");
                }
                spnprevpos = position;


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selects the spinner entry for the stored type; a type matching none of the four leaves
        // position 0, so saving will ask for a type.
        if (getArguments() != null && getArguments().getParcelable("InterestClass") != null) {
            if (newInterest.ContentType.contentEquals("APP"))
                bindingint.spnContenttype.setSelection(1);
            else if (newInterest.ContentType.contentEquals("PDF"))
                bindingint.spnContenttype.setSelection(2);
            else if (newInterest.ContentType.contentEquals("Web"))
                bindingint.spnContenttype.setSelection(3);
            else if (newInterest.ContentType.contentEquals("Video"))
                bindingint.spnContenttype.setSelection(4);
        }

        // The start page depends on the type: 1 opens the Play apps store, 4 opens mobile YouTube,
        // and 2 or 3 open Google search. The form stays hidden until the dialog closes.
        bindingint.edtContentlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previouclick = 1;
                if (bindingint.spnContenttype.getSelectedItemPosition() != 0) {
                    if (bindingint.spnContenttype.getSelectedItemPosition() == 1) {
                        bindingint.relform.setVisibility(View.GONE);
                        webShow("https://play.google.com/store/apps");
                    } else if (bindingint.spnContenttype.getSelectedItemPosition() == 4) {
                        bindingint.relform.setVisibility(View.GONE);
                        webShow("https://m.youtube.com/");
                    } else {
                        bindingint.relform.setVisibility(View.GONE);
                        webShow("https://www.google.com/");
                    }
                } else {
                    MessageDialog.showCustomMessage(getActivity(), "please select content type");
                }
            }
        });
    }


    /**
     * The type "NEW" posts to the add endpoint; any other value posts to the modify endpoint. Both
     * show a loading dialog that the listener callbacks hide.
     */
    public void savechanges(NewInterest interests, String type) {
        previouclick = 0;
        Gson gson = new GsonBuilder()
                .create();
        // The whole object is serialised, so every field NewInterest declares goes in the request
        // body, including values filled in by addinterests or updateinterests.
        String requestData = gson.toJson(interests, NewInterest.class);
        RequestBody body = RequestBody.create(WSUtils.MEDIA_TYPE, requestData);

        if (type.contentEquals("NEW")) {
            Common.showLoadingDialog(getActivity(), "Saving Changes");
            Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitResidentInterests(body);
            WSUtils wsUtils = new WSUtils();
            // The request id passed here is the id successResponse checks to choose its toast.
            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_ADD_INTERESTS, call, this);
            Common.CallUserActions("SaveInterest", "Interests", activity, this);
        } else {
            Common.showLoadingDialog(getActivity(), "Updating Changes");
            Call<JsonElement> call = MyApplication.getWsClientListenerLocal().modifyResidentInterests(body);
            WSUtils wsUtils = new WSUtils();
            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_UPDATE_INTERESTS, call, this);
            Common.CallUserActions("UpdateInterest", "Interests", activity, this);
        }
    }


    @Override
    public void successResponse(int id, Object response) {
        Common.hideLoadingDialog();
        // Any other id only hides the loading dialog and leaves the fragment open.
        if (id == WSUtils.REQ_ADD_INTERESTS) {
            Toast.makeText(activity, "New Interest Added", Toast.LENGTH_SHORT).show();
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else if (id == WSUtils.REQ_UPDATE_INTERESTS) {
            Toast.makeText(activity, "Interest Details Updated", Toast.LENGTH_SHORT).show();
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void unSuccessResponse(int id, Object response) {
        Common.hideLoadingDialog();
        // Unsuccessful and error responses are handled the same way: the same message is shown and
        // the form is closed.
        MessageDialog.showCustomMessage(getActivity(), getString(R.string.str_reqlogin));
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void errorResponse(int id, String error) {
        Common.hideLoadingDialog();
        MessageDialog.showCustomMessage(getActivity(), getString(R.string.str_reqlogin));
        getActivity().getSupportFragmentManager().popBackStackImmediate();

    }

    @Override
    public void noInternetConnection(int id) {
        Common.hideLoadingDialog();
        // Even with no connection the form is popped, so anything the user typed is lost.
        MessageDialog.showCustomMessage(getActivity(), getString(R.string.toast_no_connection));
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Builds a new full-screen dialog on each call and stores it in dialogwebview, which the
     * listeners below use to dismiss it.
     */
    private void webShow(final String s) {
        dialogwebview = new Dialog(activity, android.R.style.Theme_Light);
        Window window = dialogwebview.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialogwebview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back is handled only by the key listener below.
        dialogwebview.setCancelable(false);

        dialogwebview.setContentView(R.layout.fragment_add_interests_dialog);
        Toolbar toolbar = (Toolbar) dialogwebview.findViewById(R.id.toolbar);
        CustomTextView titlehome = toolbar.findViewById(R.id.title_home);
        titlehome.setText("Add Interest");
        final WebView web = (WebView) dialogwebview.findViewById(R.id.web_storelink_dialog);
        final FloatingActionButton fbtncopy = (FloatingActionButton) dialogwebview.findViewById(R.id.fbtncopy_dialog);
        // An empty stored "theme" leaves the toolbar uncoloured. Any other value must be a parsable
        // colour string, or parseColor throws.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            toolbar.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "")));
        }
        // The copy button is hidden for the app type, since app links are filled in by
        // onPageFinished; every other type shows it.
        if (bindingint.spnContenttype.getSelectedItemPosition() == 1)
            fbtncopy.setVisibility(View.GONE);
        else if (bindingint.spnContenttype.getSelectedItemPosition() == 4)
            fbtncopy.setVisibility(View.VISIBLE);
        else
            fbtncopy.setVisibility(View.VISIBLE);
        fbtncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strURL = web.getOriginalUrl();
                if (!strURL.contentEquals("https://m.youtube.com/")) {
                    bindingint.edtContentlink.setText(strURL.replace("https://m.youtube.com/watch?v=", ""));
                }

                // The WebView is destroyed before the dialog is dismissed, and the form is shown
                // again even if the dialog had already closed.
                if (dialogwebview != null && dialogwebview.isShowing()) {
                    web.destroy();
                    dialogwebview.dismiss();
                }
                bindingint.relform.setVisibility(View.VISIBLE);

            }
        });
        // Shown before the page loads, so the WebView is on screen while it loads the first page.
        dialogwebview.show();
        web.setVisibility(View.VISIBLE);
        web.getSettings().setJavaScriptEnabled(true);
        dialogwebview.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back first steps back through the WebView history; with no history left, it
                // restores the form and closes the dialog.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (web.canGoBack()) {
                        web.goBack();
                    } else {
                        bindingint.relform.setVisibility(View.VISIBLE);
                        if (dialogwebview != null && dialogwebview.isShowing()) {
                            web.destroy();
                            dialogwebview.dismiss();
                        }

                    }
                }
                // Returns true for every key, so the dialog's default key handling never runs.
                return true;
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                Common.hideLoadingDialog();
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Common.hideLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                strreqURL = url;
                // Store detail pages fill in the content link and close the dialog.
                if (!url.contentEquals("https://play.google.com/store")) {
                    // Apps is checked first; browsing pages inside a section, such as a category
                    // list, leave the dialog open.
                    if (url.contains("https://play.google.com/store/apps")) {
                        if (url.contains("https://play.google.com/store/apps/details?id=")) {
                            String s = url.replace("https://play.google.com/store/apps/details?id=", "");
                            bindingint.edtContentlink.setText(s);

                            if (dialogwebview != null && dialogwebview.isShowing()) {
                                web.destroy();
                                dialogwebview.dismiss();
                            }
                            bindingint.relform.setVisibility(View.VISIBLE);
                            storeLoaded = true;
                        }
                    } else if (url.contains("https://play.google.com/store/movies")) {
                        if (url.contains("https://play.google.com/store/movies/details/")) {
                            String s = url.replace("https://play.google.com/store/movies/details/", "");
                            bindingint.edtContentlink.setText(s);


                            if (dialogwebview != null && dialogwebview.isShowing()) {
                                web.destroy();
                                dialogwebview.dismiss();
                            }
                            bindingint.relform.setVisibility(View.VISIBLE);
                        }
                    } else if (url.contains("https://play.google.com/store/music")) {
                        if (url.contains("https://play.google.com/store/music/album?id=")) {
                            String s = url.replace("https://play.google.com/store/music/album?id=", "");
                            bindingint.edtContentlink.setText(s);


                            if (dialogwebview != null && dialogwebview.isShowing()) {
                                web.destroy();
                                dialogwebview.dismiss();
                            }
                            bindingint.relform.setVisibility(View.VISIBLE);
                        }
                    } else if (url.contains("https://play.google.com/store/books")) {
                        if (url.contains("https://play.google.com/store/books/details/")) {
                            String s = url.replace("https://play.google.com/store/books/details/", "");
                            bindingint.edtContentlink.setText(s);


                            if (dialogwebview != null && dialogwebview.isShowing()) {
                                web.destroy();
                                dialogwebview.dismiss();
                            }
                            bindingint.relform.setVisibility(View.VISIBLE);
                        }
                    } else if (url.contains("https://play.google.com/store/newsstand")) {
                        if (url.contains("https://play.google.com/store/newsstand/news/")) {
                            String s = url.replace("https://play.google.com/store/newsstand/news/", "");
                            bindingint.edtContentlink.setText(s);


                            if (dialogwebview != null && dialogwebview.isShowing()) {
                                web.destroy();
                                dialogwebview.dismiss();
                            }
                            bindingint.relform.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                        bindingint.edtContentlink.setHint("Add Content Link here");
                }

                // Runs for every finished page, so redirects and in-dialog navigation also clear
                // the loading dialog.
                Common.hideLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Passes the error details to the older overload, which is empty, then hides the
                // loading dialog so a failed load does not leave it showing.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                Common.hideLoadingDialog();
            }
        });
        // Hidden again by onPageFinished, by the error callback or by the auth and certificate
        // callbacks.
        Common.showLoadingDialog(getActivity(), "Loading..");
        // Resumes the WebView's processing before the start page is loaded.
        web.onResume();
        web.loadUrl(s);


    }
}
