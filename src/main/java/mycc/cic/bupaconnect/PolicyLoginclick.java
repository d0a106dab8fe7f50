/*
 * Shows the privacy policy page in a WebView under a fixed "Privacy Policy" title, hiding the
 * progress bar when loading ends and closing on the toolbar's up arrow.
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
 * Privacy Policy, opened from the login screen's "Privacy Policy" link. The page named by the
 * privacypolicy string is shown in a WebView.
 */
public class PolicyLoginclick extends AppCompatActivity {
    WebView webView;
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is a literal here, unlike the terms screen, which takes its title from a
        // string resource.
        getSupportActionBar().setTitle("Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webnotif);
        mProgressBar = findViewById(R.id.pgnotif);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // The address comes from a string resource, so changing the policy link needs no code
        // change.
        webView.loadUrl(getString(R.string.privacypolicy));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled.
        finish();
        return true;
    }
}
