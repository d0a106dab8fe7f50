/*
 * Shows one image fullscreen from the "imgpost" intent extra, with buttons to close and to turn it
 * in 90-degree steps. A value containing "URI: " is treated as a local URI and loaded at once.
 * Anything else is loaded as a web address forced to https, and the progress bar is hidden once
 * Glide finishes, whether it succeeds or fails.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import mycc.cic.bupaconnect.R;

/******************************************************
 * This activity shows an image in fullscreen
 * ******************************************************/

public class FullImageshow extends AppCompatActivity {
    ImageView imgMain, imgleft, imgright;
    ProgressBar progressBar;
    String strImage;
    View v;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_full_image);
        initcomponents();

    }


    private void initcomponents() {
        imgMain = (ImageView) findViewById(R.id.imgview);
        imgleft = (ImageView) findViewById(R.id.left);
        imgright = (ImageView) findViewById(R.id.right);
        ImageView imgclose = (ImageView) findViewById(R.id.close);
        progressBar = (ProgressBar) findViewById(R.id.pgmain);

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotation accumulates without wrapping: three taps here give 270 degrees, and one
                // tap on the other button brings it back to 180.
                imgMain.setRotation(imgMain.getRotation() + 90);
            }
        });
        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgMain.setRotation(imgMain.getRotation() - 90);
            }
        });

        if ((getIntent().getExtras()) != null) {
            strImage = getIntent().getStringExtra("imgpost");

            if (strImage.contains("URI: ")) {
                strImage = strImage.split(" ")[1].trim();
                Glide.with(this)
                        .load(Uri.parse(strImage)).placeholder(R.drawable.app_family_icon)
                        .error(R.drawable.app_family_icon)
                        .into(imgMain);
                // A local load needs no progress display, so the bar is hidden without waiting for
                // Glide.
                progressBar.setVisibility(View.GONE);
            } else {
                Glide.with(this)
                        .load(strImage.replace("http://", "https://")).error(R.drawable.ic_no_image)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false in both callbacks lets Glide carry on with its
                                // own handling, setting the error drawable on failure and the
                                // image on success.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imgMain);
            }


        }

    }


}
