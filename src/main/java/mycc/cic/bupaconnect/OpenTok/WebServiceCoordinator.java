package mycc.cic.bupaconnect.OpenTok;

import android.os.AsyncTask;

import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.OpenTok.config.OpenTokConfig;
import mycc.cic.bupaconnect.utils.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceCoordinator extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... args) {

        String jsonStr = null;
        // Only args[0] is read; running with no arguments throws ArrayIndexOutOfBoundsException.
        String requestURL = args[0];
        HttpHandler sh = new HttpHandler();

        jsonStr = sh.makeServiceCall(requestURL);


        return jsonStr;

    }

    @Override
    protected void onPostExecute(String result) {
        // A null response leaves the stored session and token values unchanged.
        if (result != null) {
            try {

                JSONObject obj = new JSONObject(result);

                // getString throws on a missing key, and the later assignments are then skipped.
                // All values are read first, so if any key is missing, no stored value is changed.
                String sessionId = obj.getString("sessionId");
                String tokenId = obj.getString("tokenId");
                String expiryDate = obj.getString("expirydate");
                MyApplication.getInstance().Vid_SessionID = sessionId;
                MyApplication.getInstance().Vid_TokenID = tokenId;
                MyApplication.getInstance().Vid_ExpiryDate  = expiryDate;

                OpenTokConfig.SESSION_ID = sessionId;
                OpenTokConfig.TOKEN = tokenId;
            } catch(JSONException e){
                e.printStackTrace();
            }
        }
    }
}
