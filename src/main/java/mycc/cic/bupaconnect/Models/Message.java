/*
 * Gson data holder for one message, with PascalCase JSON keys mapped onto private fields that are
 * read and written through plain getters and setters. residentId, siteId and linkURL start as ""
 * and status starts as false. Message has an implicit no-argument constructor, so these
 * initialisers run under Gson and a key missing from the JSON leaves them at those values. The
 * sender, group name and content type are typed Object and hold whatever Gson's default mapping
 * produces.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("MsgId")
    @Expose
    private Integer msgId;
    @SerializedName("MsgTitle")
    @Expose
    private String msgTitle;
    @SerializedName("MsgBody")
    @Expose
    private String msgBody;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("ResidentId")
    @Expose
    private String residentId = "";
    /**
     * SiteId is a String here, unlike the int siteId in AddressBook and Interests.
     */
    @SerializedName("SiteId")
    @Expose
    private String siteId = "";
    @SerializedName("LinkURL")
    @Expose
    private String linkURL = "";
    @SerializedName("Status")
    @Expose
    private Boolean status = false;


    @SerializedName("ParticipantName")
    @Expose
    private String participantName;

    /**
     * Object fields take Gson's generic mapping: a JSON string becomes a String, a number a
     * Double, an object a map and an array a List, so callers must check the type before casting.
     */
    @SerializedName("ContentType")
    @Expose
    private Object contentType;
    @SerializedName("SenderName")
    @Expose
    private Object senderName;
    @SerializedName("GroupName")
    @Expose
    private Object groupName;
    @SerializedName("SenderId")
    @Expose
    private Object senderId;
    /**
     * Typed Integer, so unlike the Object sender fields it is parsed as a whole number, and it is
     * null when the key is missing.
     */
    @SerializedName("GroupId")
    @Expose
    private Integer groupId;

    /**
     * Returns "" rather than null when the key was absent from the JSON.
     */
    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getResidentId() {
        return residentId;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Object getContentType() {
        return contentType;
    }

    public void setContentType(Object contentType) {
        this.contentType = contentType;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public Object getSenderName() {
        return senderName;
    }

    public void setSenderName(Object senderName) {
        this.senderName = senderName;
    }

    public Object getGroupName() {
        return groupName;
    }

    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    /**
     * A numeric sender id arrives as a Double, so JSON 7 reads back as 7.0 and its toString is
     * "7.0", not "7".
     */
    public Object getSenderId() {
        return senderId;
    }

    public void setSenderId(Object senderId) {
        this.senderId = senderId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

}
