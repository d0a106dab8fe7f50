package mycc.cic.bupaconnect.utils;

import mycc.cic.bupaconnect.MyApplication;

/**
 * Small helpers for the push services.
 */
public class Tools {

    /**
     * Keeps the Firebase device token under "fbtoken".
     */
    public static void saveFBDeviceToken(String token) {
        LocalStorage.getInstance(MyApplication.getInstance()).putString("fbtoken", token);
    }
}
