package mycc.cic.bupaconnect.Chatmodule.Modelpkg;

/**
 * One contact row of the chat contact lists. Values are set once in the constructor; a change of
 * the tick is made by putting a new instance at the same index.
 */
public class Contactlistshort {

    private String first_name, last_name;
    private String userid;
    private boolean check;
    private int val;
    private String imageurl;
    private int which_group;
    private String participantcondition;
    private int normalval;

    /**
     * val is the index in the fragment's full list, normalval the index in the tab list shown by
     * the adapter. which_group is the user type of the contact and participantcondition is "old"
     * for someone who is already a member of the group.
     */
    public Contactlistshort(String first_name, String last_name, String userid, boolean check, int val, String imageurl,
                            int which_group, String participantcondition, int normalval) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.userid = userid;
        this.check = check;
        this.val = val;
        this.imageurl = imageurl;
        this.which_group = which_group;
        this.participantcondition = participantcondition;
        this.normalval = normalval;
    }

    /**
     * First and last name joined with one space; a missing last name gives the first name alone.
     */
    public String getName() {
        if (last_name != null) {
            return first_name + " " + last_name;
        } else {
            return first_name;
        }
    }

    public String getfirstName() {
        return first_name;
    }

    public String getlastName() {
        if (last_name != null) {
            return last_name;
        } else {
            return "";
        }
    }

    public String getuserid() {
        return userid;
    }

    public boolean getcheckvalue() {
        return check;
    }

    public int getval() {
        return val;
    }

    public String getimageurl() {
        return imageurl;
    }

    public int getWhich_group() {
        return which_group;
    }

    public String getParticipantcondition() {
        return participantcondition;
    }

    public int getnormalval() {
        return normalval;
    }
}
