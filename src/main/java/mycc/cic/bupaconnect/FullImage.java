/*
 * Full-screen image viewer. onCreate removes the title bar and sets the fullscreen flag before
 * setting the layout. initcomponents then binds a close button and two buttons that turn the image
 * 90 degrees each way. It also loads the URL from the imgpost extra with Glide and hides the
 * progress bar once loading succeeds or fails.
 */
package mycc.cic.bupaconnect;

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

public class FullImage extends AppCompatActivity {
    View rootView;
    String strImage;
    ImageView imgleft,imgright,imgMain;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_full_image);
        initcomponents();

    }

    private void initcomponents() {
        imgMain=findViewById(R.id.imgview);
        imgleft=findViewById(R.id.left);
        imgright=findViewById(R.id.right);
        ImageView img_close=findViewById(R.id.close);
        progressBar=findViewById(R.id.pgmain);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotations accumulate: four taps on left reach 360 degrees, and each tap on right
                // subtracts 90.
                float r=imgMain.getRotation();
                imgMain.setRotation(r + 90);
            }
        });
        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float r=imgMain.getRotation();
               imgMain.setRotation(r - 90);
            }
        });

        // The image loads only when the intent has extras, with http switched to https; otherwise
        // the progress bar stays visible.
        if (getIntent().getExtras()!=null){
            strImage=getIntent().getStringExtra("imgpost");

            Glide.with(this).load(strImage.replace("http://","https://")).
                    error(R.drawable.ic_no_image).
                    listener(new RequestListener<String, GlideDrawable>() {
                        // Both callbacks hide the progress bar and return false, so Glide still
                        // puts the image, or the ic_no_image error drawable, into imgMain.
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).
                    into(imgMain);
        }
    }
}
