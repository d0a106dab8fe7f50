/*
 * Plain comment holder; username/userName and dateposted/datePosted are separate, independently
 * set fields.
 */
package mycc.cic.bupaconnect.Models;

public class BlogFamilyComments {
    public int id;
    public String postid;
    public String userid;
    public String username;
    public String comments;
    public String dateposted;
    public boolean status;
    public String userName;
    public String datePosted;
    public String imgURL;
}
