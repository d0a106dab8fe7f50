/*
 * Reacts to a cancel broadcast for an incoming call. It stops RingtonePlayingService, then asks
 * the server, through WSUtils, to open a session for the caller held in MyApplication's
 * bndVideoCall bundle. onReceive must fill localStorage and bndCaller before runService reads
 * them. Every IParserListener callback is empty, so the request's outcome is ignored.
 */
package mycc.cic.bupaconnect.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.Services.RingtonePlayingService;
import mycc.cic.bupaconnect.utils.LocalStorage;

import retrofit2.Call;

public class OnCancelBroadcastReceiver extends BroadcastReceiver implements IParserListener {

    LocalStorage localStorage;
    Bundle bndCaller;

    @Override
    public void onReceive(Context context, Intent intent) {
        localStorage = LocalStorage.getInstance(context);
        // Read from the application on each broadcast, so the caller details belong to whichever
        // call was stored last.
        bndCaller = MyApplication.getInstance().bndVideoCall;

        context.stopService(new Intent(context, RingtonePlayingService.class));
        runService(context);
    }

    private void runService(Context context) {
        String staffId = localStorage.getString("id", "");
        String siteId = localStorage.getString("siteId", "");
        // A non-empty family_id replaces both ids with the family pair; for example, family_id "7"
        // makes staffId "7" and takes siteId from family_siteid, even if id and siteId are also
        // set.
        if (localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0) {
            staffId = localStorage.getString("family_id", "");
            siteId = localStorage.getString("family_siteid", "");
        }
        // The caller's id is sent as the resident id, and the caller's name goes with it.
        String residentId = bndCaller.getString("callfromid");

        String callerName = bndCaller.getString("callername");

        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().openSession(staffId, residentId, siteId, callerName);

        new WSUtils().requestForJsonObject(context, WSUtils.REQ_OPEN_SESSION, call, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void errorResponse(int requestCode, String error) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }
}
