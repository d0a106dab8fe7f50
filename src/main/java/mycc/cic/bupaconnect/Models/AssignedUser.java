/*
 * Plain holder for the user that Job references as assigntouser; the boxed status stays null until
 * set, while the int fields start at 0.
 */
package mycc.cic.bupaconnect.Models;

public class AssignedUser {
    public String firstName;
    public String lastName;
    public String dob;
    public String email;
    public String phoneNumber;
    public String relation;
    public String room;
    public int usertypeid;
    public int usergroupid;
    public String imgURL;
    public String clientId;
    public int siteId;
    public int alert;
    public String userId;
    public String userName;
    public Boolean status;
}
