/*
 * Holds one post as mapped from JSON by Gson: its text, authorship, audience flags, counters,
 * dates kept as strings, and nested content and client lists. Every field has @SerializedName with
 * a key equal to its name, plus @Expose, so it is read and written even when Gson is limited to
 * exposed fields. Every field uses a wrapper or reference type, so a key missing from the JSON
 * leaves null instead of zero or false.
 */
package mycc.cic.bupaconnect.Whatshappening.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {

    @SerializedName("postId")
    @Expose
    private String postId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Timestamps stay as raw JSON strings; this class does no parsing or time-zone handling, and
     * comparing dates is left to callers.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    /**
     * Integer rather than int: when siteId is absent it is null, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("siteId")
    @Expose
    private Integer siteId;
    /**
     * This and the later flags are Boolean objects with three states, so writing if
     * (post.getStatus()) throws when the key was missing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("canComment")
    @Expose
    private Boolean canComment;
    @SerializedName("canLike")
    @Expose
    private Boolean canLike;
    @SerializedName("postedUserName")
    @Expose
    private String postedUserName;
    @SerializedName("postedImageURL")
    @Expose
    private String postedImageURL;
    /**
     * The counts hold what the JSON sent; this class never derives them from postContents or any
     * other field.
     */
    @SerializedName("postCommentsCount")
    @Expose
    private Integer postCommentsCount;
    @SerializedName("postLikesCount")
    @Expose
    private Integer postLikesCount;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: null, a String, a Double
     * for a number, or a map or list for nested data. Callers must check the type before casting.
     */
    @SerializedName("updatedOn")
    @Expose
    private Object updatedOn;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("postViewsCount")
    @Expose
    private Integer postViewsCount;
    @SerializedName("isLiked")
    @Expose
    private Boolean isLiked;
    /**
     * Typed as Object like updatedOn, so it gets the same loose Gson mapping; postClients below is
     * the typed list.
     */
    @SerializedName("clients")
    @Expose
    private Object clients;
    /**
     * This and the next two audience flags are set independently, each null when absent; no
     * combined check happens here.
     */
    @SerializedName("residentCanView")
    @Expose
    private Boolean residentCanView;
    @SerializedName("familyCanView")
    @Expose
    private Boolean familyCanView;
    @SerializedName("staffCanView")
    @Expose
    private Boolean staffCanView;
    @SerializedName("postPublishDate")
    @Expose
    private String postPublishDate;
    @SerializedName("postExpiredDate")
    @Expose
    private String postExpiredDate;
    @SerializedName("isNotificationSent")
    @Expose
    private Boolean isNotificationSent;
    @SerializedName("isSpecificClients")
    @Expose
    private Boolean isSpecificClients;
    @SerializedName("isAdminCreated")
    @Expose
    private Boolean isAdminCreated;
    @SerializedName("isPublished")
    @Expose
    private Boolean isPublished;
    @SerializedName("isStaffCreated")
    @Expose
    private Boolean isStaffCreated;
    @SerializedName("isFamilyCreated")
    @Expose
    private Boolean isFamilyCreated;
    @SerializedName("residentId")
    @Expose
    private String residentId;
    /**
     * Starts as null, not an empty list, and Gson leaves it null when the key is absent, so
     * null-check it before iterating.
     */
    @SerializedName("postContents")
    @Expose
    private List<PostContent> postContents = null;
    /**
     * Same null default as postContents, with PostClient elements.
     */
    @SerializedName("postClients")
    @Expose
    private List<PostClient> postClients = null;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Boolean getCanComment() {
        return canComment;
    }

    public void setCanComment(Boolean canComment) {
        this.canComment = canComment;
    }

    public Boolean getCanLike() {
        return canLike;
    }

    public void setCanLike(Boolean canLike) {
        this.canLike = canLike;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this Post.
     */
    public List<PostContent> getPostContents() {
        return postContents;
    }

    public void setPostContents(List<PostContent> postContents) {
        this.postContents = postContents;
    }

    public List<PostClient> getPostClients() {
        return postClients;
    }

    /**
     * Keeps the given list reference rather than copying it.
     */
    public void setPostClients(List<PostClient> postClients) {
        this.postClients = postClients;
    }

    public String getPostedUserName() {
        return postedUserName;
    }

    public void setPostedUserName(String postedUserName) {
        this.postedUserName = postedUserName;
    }

    public String getPostedImageURL() {
        return postedImageURL;
    }

    public void setPostedImageURL(String postedImageURL) {
        this.postedImageURL = postedImageURL;
    }

    public Integer getPostCommentsCount() {
        return postCommentsCount;
    }

    public void setPostCommentsCount(Integer postCommentsCount) {
        this.postCommentsCount = postCommentsCount;
    }

    public Integer getPostLikesCount() {
        return postLikesCount;
    }

    public void setPostLikesCount(Integer postLikesCount) {
        this.postLikesCount = postLikesCount;
    }

    /**
     * Returns the raw Object; see updatedOn for the types it can hold.
     */
    public Object getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Object updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Integer getPostViewsCount() {
        return postViewsCount;
    }

    public void setPostViewsCount(Integer postViewsCount) {
        this.postViewsCount = postViewsCount;
    }

    /**
     * The getter name follows the field; Gson ignores getters, so the name has no effect on the
     * JSON key.
     */
    public Boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    public Object getClients() {
        return clients;
    }

    public void setClients(Object clients) {
        this.clients = clients;
    }

    public Boolean getResidentCanView() {
        return residentCanView;
    }

    public void setResidentCanView(Boolean residentCanView) {
        this.residentCanView = residentCanView;
    }

    public Boolean getFamilyCanView() {
        return familyCanView;
    }

    public void setFamilyCanView(Boolean familyCanView) {
        this.familyCanView = familyCanView;
    }

    public Boolean getStaffCanView() {
        return staffCanView;
    }

    public void setStaffCanView(Boolean staffCanView) {
        this.staffCanView = staffCanView;
    }

    public String getPostPublishDate() {
        return postPublishDate;
    }

    public void setPostPublishDate(String postPublishDate) {
        this.postPublishDate = postPublishDate;
    }

    public String getPostExpiredDate() {
        return postExpiredDate;
    }

    public void setPostExpiredDate(String postExpiredDate) {
        this.postExpiredDate = postExpiredDate;
    }

    public Boolean getIsNotificationSent() {
        return isNotificationSent;
    }

    public void setIsNotificationSent(Boolean isNotificationSent) {
        this.isNotificationSent = isNotificationSent;
    }

    public Boolean getIsSpecificClients() {
        return isSpecificClients;
    }

    public void setIsSpecificClients(Boolean isSpecificClients) {
        this.isSpecificClients = isSpecificClients;
    }

    public Boolean getIsAdminCreated() {
        return isAdminCreated;
    }

    public void setIsAdminCreated(Boolean isAdminCreated) {
        this.isAdminCreated = isAdminCreated;
    }

    public Boolean getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }

    public Boolean getIsStaffCreated() {
        return isStaffCreated;
    }

    public void setIsStaffCreated(Boolean isStaffCreated) {
        this.isStaffCreated = isStaffCreated;
    }

    public Boolean getIsFamilyCreated() {
        return isFamilyCreated;
    }

    public void setIsFamilyCreated(Boolean isFamilyCreated) {
        this.isFamilyCreated = isFamilyCreated;
    }

    public String getResidentId() {
        return residentId;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

}
