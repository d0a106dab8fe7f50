/*
 * Plain holder for a device's licence record, plus a helper that reads the version code of the
 * app's own package.
 */
package mycc.cic.bupaconnect.Models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class LicenceStatus {

    public String activatedate;
    public int active;
    public String apptype;
    public String clientId;
    public String deviceId;
    public String expirydate;
    public String issuedate;
    public String licnumber;
    public String Lictype;
    public int licId;
    public String logoURL;
    public String linkURL;
    public int softwareVersion;
    public String residentId;
    public String FCMdeviceId;

  /**
   * Asks the PackageManager for the package named by the given Context's getPackageName and
   * returns its versionCode. The GET_META_DATA flag only adds metadata and does not change the
   * version read.
   */
  public int getVersion(Context mActivity)
    {
        PackageInfo pInfo = null;
        try {
            pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);

           return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            // package not found: fall through to version 0
        }

        return 0;

    }
}
