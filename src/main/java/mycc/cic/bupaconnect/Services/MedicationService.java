/*
 * Reports a taken medication dose to the server on the IntentService worker thread. It reads the
 * profile id from local storage and the medication and tracking ids from the intent, stamps the
 * current time, and sends them through WSUtils. Replies are only logged.
 */
package mycc.cic.bupaconnect.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonElement;

import java.util.Calendar;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

import retrofit2.Call;

public class MedicationService extends IntentService implements IParserListener {

    Bundle bundle;
    LocalStorage localStorage;

    public MedicationService() {
        super(MedicationService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent sends nothing.
        if (intent != null) {
            localStorage = LocalStorage.getInstance(this);
            String profileId = localStorage.getString("id", "");
            String medicationId = intent.getStringExtra("medicationId");
            String medTrackId = intent.getStringExtra("medtrackid");
            Calendar calendar = Calendar.getInstance();
            // The formatted time is upper-cased, so any am/pm text goes out in capitals.
            String takenTime = Common.medication_format.format(calendar.getTime()).toUpperCase();

            Call<JsonElement> call = MyApplication.getWsClientListenerLocal().reportMedicationStaff(profileId, medicationId, takenTime, medTrackId);

            new WSUtils().requestForJsonObject(getBaseContext(), WSUtils.REQ_MEDICATION_STAFF, call, this);

        }
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        // Only replies to the medication report are logged.
        if (requestCode == WSUtils.REQ_MEDICATION_STAFF) {
            Log.d("Resp", response.toString());
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Log.d("Resp_Fail", response.toString());
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        Log.d("Resp_Eror", error);
    }

    @Override
    public void noInternetConnection(int requestCode) {

    }


}
