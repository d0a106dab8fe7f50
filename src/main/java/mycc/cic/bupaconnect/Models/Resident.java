/*
 * Plain holder for a resident's profile fields; firstName, lastName and room default to empty
 * strings.
 */
package mycc.cic.bupaconnect.Models;

public class Resident {
    public String id,userName,firstName="",lastName="",emoticon,wellnessScore,imgURL,backgroundURL,contactNumber,address, dob;
    public String userId, siteName, room = "", siteId;
    public int wellnessScoreRaw, moodIndicatorId = 0;

}
