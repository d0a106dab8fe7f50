/*
 * Fetches a document from a formatted URL and opens it in a screen of MainActivity.parent, with a
 * modal "Loading..." dialog shown while it waits. runDownload fills the URL template with the site
 * id. For "ver=2.0" URLs it reads a JSON reply holding either Base64 content, saved through
 * FileDownloader and shown in ViewPdfFragment, or a web link opened in FileFragment. Other URLs go
 * to runDownloadPdf, which saves the raw body through FileDownloader. A tag containing
 * "[api_gateway]" sends the call to the getWhatshappeningAPI client instead of the local one.
 */
package mycc.cic.bupaconnect.utils;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.Fragments.FileFragment;
import mycc.cic.bupaconnect.Fragments.ViewPdfFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFile {
    /**
     * strrefcode and Urlshare are set by runDownload and read later, after the asynchronous reply,
     * when fragment arguments are built.
     */
    String strrefcode = "";
    String Urlshare = "";

    public void runDownload(String strURL, String fileName, String refcode, String tag) {
        strrefcode = refcode;
        String siteId = MyApplication.getInstance().user.siteId;
        // When the family site id is non-empty, it takes precedence over the user's own site id.
        if (MyApplication.getInstance().user.familySiteId != null && MyApplication.getInstance().user.familySiteId.length() > 0) {
            siteId = MyApplication.getInstance().user.familySiteId;
        }
        try {
            // The %s slot in the template receives the site id after the scheme is forced to
            // https. If formatting throws, strURL keeps its raw value.
            strURL = String.format(strURL.replace("http://", "https://"), siteId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Urlshare = strURL;
        if (strURL.contains("ver=2.0")) {
            pg = new ProgressDialog(MainActivity.parent);
            pg.setMessage("Loading...");
            pg.setCancelable(false);
            pg.show();
            Call<JsonElement> call;
            // The tag match ignores case because the tag is lowercased first. A null or empty tag
            // uses the local client.
            if (tag != null && tag.length() > 0) {
                if (tag.toLowerCase().contains("[api_gateway]")) {
                    call = MyApplication.getWhatshappeningAPI().getdatafiles(strURL);
                } else {
                    call = MyApplication.getWsClientListenerLocal().getdatafiles(strURL);
                }
            } else {
                call = MyApplication.getWsClientListenerLocal().getdatafiles(strURL);
            }

            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // The dialog is dismissed first on every reply, including the ones that end in
                    // an error.
                    pg.dismiss();
                    if (response.body() == null) {
                        NavigatePdf(fileName, false);
                        return;
                    }
                    try {
                        JSONObject objitem = new JSONObject(response.body().toString());
                        // If the isContent key is missing, or isContent is true but there is no
                        // content key, the dialog closes and no screen is opened.
                        if (objitem.has("isContent")) {
                            if (objitem.getBoolean("isContent")) {
                                if (objitem.has("content")) {
                                    if (objitem.getString("content") != null && objitem.getString("content").length() > 0) {
                                        // FileDownloader writes the decoded content, and the
                                        // viewer opens either way with a flag telling whether the
                                        // write succeeded.
                                        boolean bflag = FileDownloader.writeResponseBodyToDisk11(MainActivity.parent, objitem.getString("content"));
                                        if (bflag) {
                                            NavigatePdf(fileName, true);
                                        } else {
                                            NavigatePdf(fileName, false);
                                        }
                                    } else {
                                        // Empty content shows an alert and opens no screen.
                                        MessageDialog.showAlertMessage(MainActivity.parent, "No " + fileName + " available", view -> {

                                        }, null, false);
                                    }
                                }
                            } else {
                                if (objitem.has("weblink")) {
                                    // The literal text "null" is treated the same as an empty
                                    // link.
                                    if (objitem.getString("weblink") != null && objitem.getString("weblink").length() > 0 && !objitem.getString("weblink").contentEquals("null")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Key", "Nolabel");
                                        // The link is passed under the key "tag", with "Key" set
                                        // to "Nolabel", as the arguments FileFragment receives.
                                        bundle.putString("tag", objitem.getString("weblink"));
                                        bundle.putString("pagetitle", fileName);
                                        bundle.putString("refcode", strrefcode);
                                        Fragment fragment = new FileFragment();
                                        fragment.setArguments(bundle);
                                        FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                                        ft.replace(R.id.homeFragment, fragment, "fileFragment");
                                        ft.addToBackStack(fragment.getClass().getSimpleName());
                                        // commitAllowingStateLoss lets a transaction started from
                                        // a network callback go ahead even after the activity has
                                        // saved its state.
                                        ft.commitAllowingStateLoss();
                                        Common.InitializeAnalytics(fragment.getClass().getSimpleName(), bundle);
                                    } else {
                                        MessageDialog.showAlertMessage(MainActivity.parent, "No " + fileName + " available", view -> {

                                        }, null, false);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON still opens the viewer, with file set to
                        // false.
                        NavigatePdf(fileName, false);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    pg.dismiss();
                    NavigatePdf(fileName, false);
                }
            });
        } else {
            runDownloadPdf(strURL, fileName, tag);
        }
    }

    /**
     * Both download methods share this field. Each call replaces it with a new dialog, and a
     * callback dismisses whichever dialog the field holds when it runs.
     */
    public ProgressDialog pg;

    /**
     * Downloads the raw file body and passes it to FileDownloader.writeResponseBodyToDisk,
     * choosing the client by tag the same way runDownload does.
     */
    public void runDownloadPdf(String strURL, String fileName, String originaltagval) {
        pg = new ProgressDialog(MainActivity.parent);
        pg.setMessage("Loading...");
        pg.setCancelable(false);
        pg.show();
        Call<ResponseBody> call;
        if (originaltagval != null && originaltagval.length() > 0) {
            if (originaltagval.toLowerCase().contains("[api_gateway]")) {
                call = MyApplication.getWhatshappeningAPI().downloadPdfFiles(strURL);
            } else {
                call = MyApplication.getWsClientListenerLocal().downloadPdfFiles(strURL);
            }
        } else {
            call = MyApplication.getWsClientListenerLocal().downloadPdfFiles(strURL);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                pg.dismiss();
                if (FileDownloader.writeResponseBodyToDisk(MainActivity.parent, response.body())) {
                    NavigatePdf(fileName, true);
                } else {
                    NavigatePdf(fileName, false);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pg.dismiss();
                NavigatePdf(fileName, false);
            }
        });

    }

    /**
     * A title such as "Report ~ report.pdf" is split on "~" into the trimmed page title "Report"
     * and file name "report.pdf". Without "~", both keys get the whole title.
     */
    private void NavigatePdf(String pageTitle, Boolean bvalue) {
        Bundle bundle = new Bundle();

        String strPageTitle = pageTitle;
        if (strPageTitle.contains("~")) {
            bundle.putString("pagetitle", strPageTitle.split("~")[0].trim());
            bundle.putString("filename", strPageTitle.split("~")[1].trim());
        } else {
            bundle.putString("pagetitle", pageTitle);
            bundle.putString("filename", pageTitle);
        }
        bundle.putString("refcode", strrefcode);
        // file tells ViewPdfFragment whether the document was saved. Each failure that reaches
        // this method passes false.
        bundle.putBoolean("file", bvalue);
        bundle.putString("Urlshare", Urlshare);
        Fragment newFragment = new ViewPdfFragment();
        newFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.homeFragment, newFragment, "pdfFragment");
        // The back-stack entry uses the same name as the fragment tag, "pdfFragment".
        fragmentTransaction.addToBackStack("pdfFragment");
        fragmentTransaction.commitAllowingStateLoss();
        Common.InitializeAnalytics(newFragment.getClass().getSimpleName(), bundle);
    }
}
