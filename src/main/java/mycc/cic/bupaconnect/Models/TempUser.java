/*
 * Plain mutable record of one user's account, family, access-token, job-list and display settings,
 * read and written straight through public fields with no checks. The constructor is its only
 * logic. It gives the job arrays, counts, filter flags and tile styling non-null defaults, so
 * callers can append or compare without null checks. Name, contact, id and token fields stay null
 * until assigned.
 */
package mycc.cic.bupaconnect.Models;

import org.json.JSONArray;

public class TempUser {

    public String id;
    /**
     * Boxed Boolean fields such as this and passwordReset start as null, not false, so unboxing
     * one before it is set throws NullPointerException.
     */
    public Boolean nok  ;
    public String userId;
    public String firstName;
    public String lastName;
    public Boolean passwordReset  ;
    public String userName;
    public String email;
    public String password;
    public String familyId;
    public String familySiteId;
    public String familyName;
    public String phoneNumber;
    public String countryCode;
    public String imgURL;
    public String SessionData = "";
    public String ThemeColor = "";
    public String siteId;
    public int userType;
    public String getAccess_token;
    public String access_token;

    public String contentTree;

    public JSONArray jobsFullArray ;
    public JSONArray jobListArray ;

    public String jobCount ;
    public String MyjobsCount ;

    public String usertypeid ;
    public String dynamicJob ;
    public String dynamicMyJobs ;

    public String relation ;

    public String mood ;
    public String btnfilter ;
    public String showbanner ;

    public String backgroundimg;
    public String fontColour;

    public float tilecorner;
    public String tilegradientcolorstart;
    public String tilegradientcolorend ;

    public TempUser() {
        jobsFullArray = new JSONArray();
        jobListArray = new JSONArray();
        SessionData  = "";
        ThemeColor= "";
        jobCount = "";
        MyjobsCount = "";
        dynamicJob = "";
        dynamicMyJobs = "";
        mood = "";
        btnfilter = "";
        showbanner = "";

        backgroundimg = "";
        tilecorner = 40F;
        tilegradientcolorstart = "#EAECED";
        tilegradientcolorend = "#FFFCFC";
    }

}
