/*
 * Plain mutable record of a user's account, family, token, job-list and display preferences,
 * exposed as public fields with no accessors or validation. Field initializers give most string
 * settings an empty-string default, the job arrays empty JSONArray instances, and tile and banner
 * styling fixed default strings. Identity, contact and token fields start as null.
 */
package mycc.cic.bupaconnect.Models;

import org.json.JSONArray;

public class User {

    public String id;
    public Boolean nok  ;
    public String userId ;
    public String email ;
    public String password ;
    public String firstName = "";
    public String lastName = "";
    /**
     * Unlike nok, this Boolean starts as false, so it can be unboxed safely before any assignment.
     */
    public Boolean passwordReset = false ;
    public String userName ;
    public String familyId ;
    public String familySiteId ;
    public String familyName ;
    public String phoneNumber ;
    public String countryCode ;
    public String imgURL ;
    public String SessionData = "";
    public String ThemeColor = "";
    public String siteId ;
    public int userType;
    public String getAccess_token ;
    public String access_token ;
    public String contentTree;

    public JSONArray jobsFullArray = new JSONArray();
    public JSONArray jobListArray = new JSONArray();

    public String jobCount = "";
    public String MyjobsCount = "";

    public String usertypeid ;
    public String dynamicJob = "";
    public String dynamicMyJobs = "";

    public String relation;

    public String mood = "";
    public String btnfilter = "";
    public String showbanner = "";
    public String showresidents = "";

    public String backgroundimg = "";
    public String fontColour;

    public float tilecorner = 40F;
    public String tilegradientcolorstart = "#EAECED";
    public String tilegradientcolorend = "#FFFCFC";

    public String bannergradientcolorstart = "#EAECED";
    public String bannergradientcolorend = "#FFFCFC";
    public String bannerfontcolor= "" ;

    public String showsos = "" ;
    public String readlocation = "" ;
    public String dashboardview = "" ;

    public String backgroundgradientcolorstart= "" ;
    public String backgroundgradientcolorend= "" ;

    /**
     * These primitive booleans default to false and cannot hold null, unlike the Boolean fields
     * above.
     */
    public boolean clientmood;
    public boolean changedetails;
    public boolean hadchange;
    public boolean IsPreferenceSet;
}
