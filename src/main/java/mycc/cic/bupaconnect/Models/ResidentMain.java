/*
 * Gson model for a user or contact record, where each private field is bound to a JSON key by
 * @SerializedName and reached through a getter and setter pair that just reads or writes it, with
 * no checks or conversion. Java names mostly match their keys, but the user_Id key lands in
 * userId. Most fields are boxed Integer or Boolean, so a key missing from the JSON leaves null,
 * while nextOfKin starts as false.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResidentMain {

    /**
     * contactID, familyID, residentID, id and userId come from separate keys and are stored
     * independently, so setting one never changes another.
     */
    @SerializedName("contactID")
    @Expose
    private String contactID;
    @SerializedName("familyID")
    @Expose
    private String familyID;
    @SerializedName("skypeid")
    @Expose
    private String skypeid;

    @SerializedName("relation")
    @Expose
    private String relation;

    @SerializedName("residentID")
    @Expose
    private String residentID;
    /**
     * Because contactType is an Integer, an absent key makes getContactType return null, and
     * assigning that result to an int throws NullPointerException.
     */
    @SerializedName("contactType")
    @Expose
    private Integer contactType;

    @SerializedName("imgfile")
    @Expose
    private String imgfile;

    @SerializedName("addressBook")
    @Expose
    private String addressBook;


    /**
     * The only field here with an initializer, so a fresh instance or JSON without this key yields
     * false; the separate nok key is stored apart and may hold a different value.
     */
    @SerializedName("nextOfKin")
    @Expose
    private Boolean nextOfKin = false;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    /**
     * enable and isEnable are filled from two different keys, and nothing here keeps them in step.
     */
    @SerializedName("enable")
    @Expose
    private Boolean enable;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key has an underscore, so this annotation must stay as written for the value to be
     * read into userId.
     */
    @SerializedName("user_Id")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * Both password fields are plain strings, passed through unchanged by Gson and by their
     * setters.
     */
    @SerializedName("passwordEncry")
    @Expose
    private String passwordEncry;
    @SerializedName("confirmPassword")
    @Expose
    private String confirmPassword;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("userType")
    @Expose
    private Integer userType;
    @SerializedName("userTypeName")
    @Expose
    private String userTypeName;
    @SerializedName("alertId")
    @Expose
    private Integer alertId;
    @SerializedName("siteId")
    @Expose
    private Integer siteId;
    @SerializedName("organizationId")
    @Expose
    private String organizationId;
    @SerializedName("organizationName")
    @Expose
    private String organizationName;
    @SerializedName("userGroupId")
    @Expose
    private Integer userGroupId;
    @SerializedName("passwordReset")
    @Expose
    private Boolean passwordReset;
    @SerializedName("imgURL")
    @Expose
    private String imgURL;
    @SerializedName("userGroupName")
    @Expose
    private String userGroupName;
    @SerializedName("siteName")
    @Expose
    private String siteName;
    @SerializedName("contentTree")
    @Expose
    private String contentTree;
    /**
     * nok is a boxed Boolean and reads as null when the key is absent, unlike nextOfKin.
     */
    @SerializedName("nok")
    @Expose
    private Boolean nok;
    @SerializedName("surveyCount")
    @Expose
    private Integer surveyCount;
    @SerializedName("residentCategory")
    @Expose
    private String residentCategory;
    /**
     * status is held separately from enable and isEnable; each reflects only its own key.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("isEnable")
    @Expose
    private Boolean isEnable;
    @SerializedName("mood")
    @Expose
    private String mood;
    @SerializedName("dayevents")
    @Expose
    private Integer dayevents;

    /**
     * Each accessor from here down returns or stores the field reference directly, with no
     * validation, defaulting or transformation.
     */
    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getFamilyID() {
        return familyID;
    }

    public void setFamilyID(String familyID) {
        this.familyID = familyID;
    }

    public String getSkypeid() {
        return skypeid;
    }

    public void setSkypeid(String skypeid) {
        this.skypeid = skypeid;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getResidentID() {
        return residentID;
    }

    public void setResidentID(String residentID) {
        this.residentID = residentID;
    }

    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contacttype) {
        this.contactType = contacttype;
    }

    public String getImgfile() {
        return imgfile;
    }

    public void setImgfile(String imgfile) {
        this.imgfile = imgfile;
    }

    public String getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(String addressBook) {
        this.addressBook = addressBook;
    }


    /**
     * Returns false on a fresh instance, unlike the other Boolean getters, which return null until
     * set or deserialized.
     */
    public Boolean getNextOfKin() {
        return nextOfKin;
    }

    public void setNextOfKin(Boolean nextOfKin) {
        this.nextOfKin = nextOfKin;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Reflects only the enable key; getIsEnable reflects isEnable, and the two can disagree.
     */
    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the value parsed from the user_Id key, which is distinct from getId and
     * getResidentID.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPasswordEncry() {
        return passwordEncry;
    }

    public void setPasswordEncry(String passwordEncry) {
        this.passwordEncry = passwordEncry;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public Integer getAlertId() {
        return alertId;
    }

    public void setAlertId(Integer alertId) {
        this.alertId = alertId;
    }

    /**
     * May return null when siteId was absent, so callers that need an int must check before
     * unboxing.
     */
    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Integer getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        this.userGroupId = userGroupId;
    }

    public Boolean getPasswordReset() {
        return passwordReset;
    }

    public void setPasswordReset(Boolean passwordReset) {
        this.passwordReset = passwordReset;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getContentTree() {
        return contentTree;
    }

    public void setContentTree(String contentTree) {
        this.contentTree = contentTree;
    }

    /**
     * Reads the nok key only; getNextOfKin is a separate field with its own default.
     */
    public Boolean getNok() {
        return nok;
    }

    public void setNok(Boolean nok) {
        this.nok = nok;
    }

    public Integer getSurveyCount() {
        return surveyCount;
    }

    public void setSurveyCount(Integer surveyCount) {
        this.surveyCount = surveyCount;
    }

    public String getResidentCategory() {
        return residentCategory;
    }

    public void setResidentCategory(String residentCategory) {
        this.residentCategory = residentCategory;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Setting isEnable through this setter leaves enable untouched.
     */
    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public Integer getDayevents() {
        return dayevents;
    }

    public void setDayevents(Integer dayevents) {
        this.dayevents = dayevents;
    }


}
