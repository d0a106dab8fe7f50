/*
 * Gson data holder for one address-book contact, mapping each JSON key named in @SerializedName
 * onto a public field, and sortable by first name. @Expose marks every field for inclusion when
 * Gson is built to require that annotation. Primitive fields such as nextOfKin, status, siteId and
 * userType read as false or 0 when their key is missing, while the String fields stay null.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressBook implements Comparable<AddressBook>{
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("contactID")
    @Expose
    public String contactID;
    @SerializedName("familyID")
    @Expose
    public String familyID;
    @SerializedName("residentID")
    @Expose
    public String residentID;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("skypeid")
    @Expose
    public String skypeid;
    @SerializedName("countryCode")
    @Expose
    public String countryCode;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
    @SerializedName("relation")
    @Expose
    public String relation;
    @SerializedName("nextOfKin")
    @Expose
    public boolean nextOfKin;
    @SerializedName("status")
    @Expose
    public boolean status;
    @SerializedName("siteId")
    @Expose
    public int siteId;
    @SerializedName("siteName")
    @Expose
    public String siteName;
    @SerializedName("confirmPassword")
    @Expose
    public String confirmPassword;
    @SerializedName("passwordEncry")
    @Expose
    public String passwordEncry;
    @SerializedName("passwordReset")
    @Expose
    public boolean passwordReset;
    @SerializedName("userName")
    @Expose
    public String userName;
    @SerializedName("userGroupName")
    @Expose
    public String userGroupName;
    @SerializedName("userType")
    @Expose
    public int userType;
    @SerializedName("imgURL")
    @Expose
    public String imgURL;
    @SerializedName("imgfile")
    @Expose
    public String imgfile;
    @SerializedName("alertId")
    @Expose
    public int alertId;
    @SerializedName("userGroupId")
    @Expose
    public int userGroupId;
    @SerializedName("contactType")
    @Expose
    public int contactType;
    @SerializedName("user_Id")
    @Expose
    public String user_Id;

    /**
     * Orders contacts by first name ignoring case, by lowercasing both names before
     * String.compareTo. For example, "alice" against "Bob" compares "alice" with "bob" and returns
     * a negative value, so alice sorts first, where a case-sensitive compare would put Bob first.
     * A null firstName on either side throws NullPointerException.
     */
    @Override
    public int compareTo(AddressBook another) {
        return firstName.toLowerCase().compareTo(another.firstName.toLowerCase());
    }
}
