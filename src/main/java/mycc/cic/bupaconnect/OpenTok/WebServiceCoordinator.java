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
                // If "expirydate" is missing, MyApplication gets the new session and token but
                // OpenTokConfig keeps its old ones.
                MyApplication.getInstance().Vid_SessionID = obj.getString("sessionId");
                MyApplication.getInstance().Vid_TokenID = obj.getString("tokenId");
                MyApplication.getInstance().Vid_ExpiryDate  = obj.getString("expirydate");

                OpenTokConfig.SESSION_ID = obj.getString("sessionId");
                OpenTokConfig.TOKEN = obj.getString("tokenId");
            } catch(JSONException e){
                e.printStackTrace();
            }
        }
    }
}
