/*
 * Opens a document named by an Intent's "url" extra. The AppServer prefix is stripped from the
 * link, which is then fetched through the local web-service client while a non-cancelable progress
 * dialog shows; the result is shown by adding a fragment into R.id.webFragment. Links containing
 * "ver=2.0" return JSON that carries either file content, which FileDownloader writes to disk, or
 * a web link, which goes to FileFragment. Other links are downloaded as a raw body and written to
 * disk. NavigatePdf then adds a ViewPdfFragment whose "file" argument says whether a write
 * succeeded. onNewIntent repeats the title and download steps when the activity is reused.
 */
package mycc.cic.bupaconnect;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.Fragments.FileFragment;
import mycc.cic.bupaconnect.Fragments.ViewPdfFragment;
import mycc.cic.bupaconnect.utils.FileDownloader;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {
    WebView webView;
    ProgressBar mProgressBar;
    LocalStorage localStorage;
    Bundle b = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web);

        localStorage=LocalStorage.getInstance(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Tints the toolbar with the stored theme colour string only when one is present.
        if (localStorage.getString("theme","") != null && localStorage.getString("theme","").length() > 0) {
            toolbar.setBackgroundColor(Color.parseColor(localStorage.getString("theme","")));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        webView = (WebView) findViewById(R.id.webnotif);
        mProgressBar=(ProgressBar)findViewById(R.id.pgnotif);

        webView.clearHistory();

        // Removes the phrase "Tap here to view" from the title, so "Invoice Tap here to view" is
        // shown as "Invoice ".
        if (getIntent().getStringExtra("title")!=null && getIntent().getStringExtra("title").length() > 0) {
            getSupportActionBar().setTitle(
                    getIntent().getStringExtra("title").replace("Tap here to view", ""));
        }
        if (getIntent().getStringExtra("url")!=null && getIntent().getStringExtra("url").length() > 0) {

                // Removes every occurrence of the AppServer string, so a link made of AppServer
                // followed by "docs/a.pdf" reaches runDownload as "docs/a.pdf".
                String url=getIntent().getStringExtra("url").replace(MyApplication.getInstance().AppServer,"");
                runDownload(url);
            // After the download starts, the "url" extra is removed, so a later read of this
            // intent finds no link.
            if (getIntent().getExtras()!=null)
                getIntent().removeExtra("url");


        }else
            Toast.makeText(WebActivity.this, "No document available", Toast.LENGTH_SHORT).show();
        // Resets the stored "export_file" flag to false each time this activity is created.
        localStorage.putBoolean("export_file", false);
    }
    public void runDownload(final String url) {
        // Every success and failure callback below dismisses this dialog before it shows anything
        // else.
        final ProgressDialog pg = new ProgressDialog(this);
        pg.setMessage("Loading...");
        pg.setCancelable(false);
        pg.show();
        // "ver=2.0" links answer with JSON holding either the file content or a web link
        if(url.contains("ver=2.0")){
            MyApplication.getWsClientListenerLocal().getdatafiles(url).enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                    pg.dismiss();
                    JSONObject jsonObject= null;
                    String content="";
                    // An empty body still opens the viewer, with file=false meaning nothing was
                    // written.
                    if (response.body() == null) {
                        NavigatePdf(url,false);
                        return;
                    }
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        // A true "isContent" with non-empty "content" writes that content and
                        // opens the viewer. A true "isContent" with empty content shows "No
                        // document available". A false "isContent" falls through to "weblink".
                        // When the "isContent" key is absent, nothing further is shown.
                        if(jsonObject.has("isContent")){
                            if(jsonObject.getBoolean("isContent")){
                                if(jsonObject.has("content")){
                                    if(jsonObject.getString("content")!=null && jsonObject.getString("content").length()>0){
                                        content=jsonObject.getString("content");
                                        // The viewer gets file=true only when
                                        // writeResponseBodyToDisk11 reports that the content was
                                        // written.
                                        if(FileDownloader.writeResponseBodyToDisk11(WebActivity.this,content)){
                                            NavigatePdf(url,true);
                                        }else{
                                            NavigatePdf(url,false);
                                        }
                                    }else{
                                        MessageDialog.showAlertMessage(WebActivity.this, "No document available", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {


                                            }

                                        }, null, false);
                                    }

                                }
                            }else{
                                if(jsonObject.has("weblink")){
                                    if(jsonObject.getString("weblink")!=null && jsonObject.getString("weblink").length()>0 && jsonObject.getString("weblink").contains("http://") || jsonObject.getString("weblink").contains("https://")) {
                                        // The web link is handed to FileFragment under the "tag"
                                        // key.
                                        Bundle args = new Bundle();
                                        args.putString("Key", "Nolabel");
                                        args.putString("tag", jsonObject.getString("weblink"));
                                        args.putString("pagetitle", "document");
                                        Fragment fileFragment22 = new FileFragment();
                                        fileFragment22.setArguments(args);
                                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                        // The fragment is added on top of the container with a
                                        // back-stack entry, so Back removes it before leaving the
                                        // activity. commitAllowingStateLoss lets the commit
                                        // proceed even if the reply arrives after the activity's
                                        // state was saved.
                                        transaction.add(R.id.webFragment,fileFragment22,"fileFragment");
                                        transaction.addToBackStack("fileFragment");
                                        transaction.commitAllowingStateLoss();
                                    }else {
                                        MessageDialog.showAlertMessage(WebActivity.this, "No document available", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {


                                            }

                                        }, null, false);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a value of the wrong type for getBoolean or
                        // getString, ends up here and shows the "No document available" message.
                        e.printStackTrace();
                        MessageDialog.showAlertMessage(WebActivity.this, "No document available", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, null, false);
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                    pg.dismiss();
                    // A network failure still opens the viewer, with file=false.
                    NavigatePdf(url,false);
                }
            });


        }else{
            // Links without "ver=2.0" are fetched as a raw body and written straight to disk.
            MyApplication.getWsClientListenerLocal().downloadPdfFiles(url).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    pg.dismiss();
                    // The boolean returned by the write decides the "file" flag passed to the
                    // viewer.
                    if(FileDownloader.writeResponseBodyToDisk(WebActivity.this,response.body())){
                        NavigatePdf(url,true);
                    }else{
                        NavigatePdf(url, false);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    pg.dismiss();
                    NavigatePdf(url, false);
                }
            });
        }



    }
    /**
     * Adds a ViewPdfFragment over R.id.webFragment with the title "document" and the "file" flag;
     * like FileFragment, it goes on the back stack, so Back pops it.
     */
    private void NavigatePdf(String url,Boolean file) {
        Bundle args = new Bundle();
        args.putString("pagetitle", "document");
        args.putBoolean("file", file);
        Fragment pdfFragment = new ViewPdfFragment();
        pdfFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.webFragment,pdfFragment,"pdfFragment");
        transaction.addToBackStack("pdfFragment");
        transaction.commitAllowingStateLoss();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // getIntent() still returns the intent the activity started with, because setIntent is
        // never called. Its old extras are removed here, and only the new intent's extras are read
        // below.
        getIntent().removeExtra("url");
        getIntent().removeExtra("title");
        webView.clearHistory();
        if (intent.getStringExtra("title")!=null && intent.getStringExtra("title").length() > 0) {
            getSupportActionBar().setTitle(
                    intent.getStringExtra("title").replace("Tap here to view", ""));
        }
        // Follows the same flow as onCreate, but a missing link shows "Invalid Link" instead of
        // "No document available".
        if (intent.getStringExtra("url")!=null && intent.getStringExtra("url").length() > 0) {
                String url=intent.getStringExtra("url").replace(MyApplication.getInstance().AppServer,"");
                runDownload(url);

            if (intent.getExtras()!=null)
                intent.getExtras().clear();
        }else
            Toast.makeText(WebActivity.this, "Invalid Link", Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen and starts MainActivity explicitly instead of returning
        // through the back stack.
        finish();
        startActivity(new Intent(this, MainActivity.class));
        return true;
    }
}
