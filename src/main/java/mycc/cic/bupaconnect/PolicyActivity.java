/*
 * Shows the terms page in a WebView under a toolbar whose up arrow closes the screen, and hides
 * the progress bar once the page finishes loading.
 */
package mycc.cic.bupaconnect;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Terms of Service, opened from the login screen's "Terms of Service" link. The terms page at
 * MyApplication's url_termscondition is shown in a WebView.
 */
public class PolicyActivity extends AppCompatActivity {
    WebView webView;
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.str_termsconditions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webnotif);
        mProgressBar = findViewById(R.id.pgnotif);
        // JavaScript is turned on so scripted parts of the loaded page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView and gives the hook
        // that hides the spinner; onPageFinished can fire more than once, and hiding an already
        // hidden bar does no harm.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(MyApplication.getInstance().url_termscondition);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just finishes the activity, returning to whichever screen started it.
        finish();
        return true;
    }
}
