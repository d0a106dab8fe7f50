/*
 * Shows a full-screen, swipeable help guide. On creation it colours the loader and page dots from
 * the stored "theme" string, wires the close and next buttons, and posts the stored siteId and
 * userType as JSON through WSUtils, which answers through the IParserListener callbacks.
 * successResponse gathers every "mediaUrl" under each entry's "helpGuideMedias" into a list, then
 * builds the SupportAdapter and attaches the ViewPager and dots indicator. The next button's label
 * is shared state: onPageSelected and successResponse set it, and the click handler reads it. The
 * label "close" finishes the activity; any other label moves to the next page.
 */
package mycc.cic.bupaconnect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.SupportAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.databinding.ActivitySupportBinding;
import mycc.cic.bupaconnect.utils.Common;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportActivity extends AppCompatActivity implements IParserListener {
     /**
      * Stays null until successResponse builds it, and onPageSelected checks for null, so page
      * events that come before the data leave the button label unchanged.
      */
     SupportAdapter supportAdapter;

     ActivitySupportBinding activitySupportBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activitySupportBinding = DataBindingUtil.setContentView(this,R.layout.activity_support);
        initcomponents();
    }
    private void initcomponents() {
        // The stored theme is a colour string for Color.parseColor; when it is empty, the layout's
        // own colours stay in place.
        if(MyApplication.localStorage.getString("theme","")!=null && MyApplication.localStorage.getString("theme","").length()>0){
            activitySupportBinding.avisupport.setIndicatorColor(Color.parseColor(MyApplication.localStorage.getString("theme","")));
            activitySupportBinding.wormDotsIndicator.setDotIndicatorColor(Color.parseColor(MyApplication.localStorage.getString("theme","")));
            activitySupportBinding.wormDotsIndicator.setStrokeDotsIndicatorColor(Color.parseColor(MyApplication.localStorage.getString("theme","")));
            activitySupportBinding.rlbgslide.setBackgroundColor(Color.parseColor(MyApplication.localStorage.getString("theme","#000000")));
        }
        activitySupportBinding.close.setOnClickListener(v -> finish());
        // The button's action depends only on its current label, so it must match the text set by
        // onPageSelected and successResponse. Any label containing "close" finishes with a fade.
        // Any other label scrolls smoothly to the current page plus one, for example from page 0
        // to page 1.
        activitySupportBinding.btnnextslides.setOnClickListener(b -> {
            if(activitySupportBinding.btnnextslides.getText().toString().contains("close")){
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }else{
                activitySupportBinding.helppager.setCurrentItem(getItem(+1), true);
            }
        });
        activitySupportBinding.helppager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(supportAdapter!=null){
                    // Example: with 4 images, selecting position 3 labels the button "close",
                    // while positions 0 to 2 label it "next".
                    if(position==(supportAdapter.getCount()-1)){
                        activitySupportBinding. btnnextslides.setText("close");
                    }else{
                        activitySupportBinding. btnnextslides.setText("next");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds a body such as {"siteId": ..., "userType": ...}, using "" and 0 when nothing is
        // stored. REQ_HELP_GUIDE is the flag that WSUtils hands back to the callbacks.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("siteId", MyApplication.localStorage.getString("siteId",""));
            jsonObject.put("userType",MyApplication.localStorage.getInt("userType",0));
            okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            retrofit2.Call<JsonElement> callcall = MyApplication.getWsClientListenerLocal().gethelpguide(requestBody);
            WSUtils wsUtils = new WSUtils();
            wsUtils.requestForJsonObject(this, WSUtils.REQ_HELP_GUIDE, callcall, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void successResponse(int flag, Object result) {
       // Expects the result's text to be a JSON array of guide entries, each with a
       // "helpGuideMedias" array of objects that carry "mediaUrl".
       String strres= result.toString();
        JSONArray jsonArray = null;
        List<String> imageslist=new ArrayList<String>();
        // A JSONException stops parsing at that point but keeps the URLs already collected, so a
        // partly malformed reply still shows the earlier slides.
        try {
            jsonArray = new JSONArray(strres);
            for(int j=0;j<jsonArray.length();j++){
                JSONArray jsonArray1=jsonArray.getJSONObject(j).getJSONArray("helpGuideMedias");
                for (int i = 0; i < jsonArray1.length(); i++) {
                   imageslist.add(jsonArray1.getJSONObject(i).getString("mediaUrl"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(imageslist.size()>0){
            supportAdapter=new SupportAdapter(this,imageslist);
            activitySupportBinding.helppager.setAdapter(supportAdapter);
            activitySupportBinding.wormDotsIndicator.setViewPager(activitySupportBinding.helppager);
            // A single slide never triggers a page change, so the label is set to "close" here
            // directly.
            if(imageslist.size()==1){
                activitySupportBinding. btnnextslides.setText("close");
            }
        }else{
            // With no slides to show, the guide closes itself.
            finish();
        }
        // Runs after both branches, so the loader is hidden whether slides were attached or the
        // activity is finishing.
        activitySupportBinding.avisupport.hide();
    }

    @Override
    public void unSuccessResponse(int flag, Object result) {
        // Unsuccessful replies and error replies show the same str_reqlogin toast, and the
        // activity stays open.
        Common.showToast(this, getString(R.string.str_reqlogin));
    }

    @Override
    public void errorResponse(int flag, String message) {
        Common.showToast(this, getString(R.string.str_reqlogin));
    }

    @Override
    public void noInternetConnection(int flag) {
        Common.showToast(this, getString(R.string.toast_no_connection));
    }
    /**
     * Uses the same fade transition as the "close" button path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
    /**
     * Returns the current page offset by i; the next button calls it with +1.
     */
    private int getItem(int i) {
        return activitySupportBinding.helppager.getCurrentItem() + i;
    }
}
