/*
 * Gson model of one chat message. There are no setters, so values come from Gson filling the
 * fields from the named JSON keys, and callers read them through the getters.
 */
package mycc.cic.bupaconnect.Chatmodule.Modelpkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a chat group's history, as the gateway sends it.
 */
public class ChatList {

    /**
     * A key missing from the JSON leaves its field null.
     */
    @SerializedName("messageId")
    @Expose
    private String messageId;
    @SerializedName("senderId")
    @Expose
    private String senderId;
    @SerializedName("senderName")
    @Expose
    private String senderName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * Sent as "yyyy-MM-dd HH:mm:ss".
     */
    @SerializedName("sentDateTime")
    @Expose
    private String sentDateTime;

    public String getMessageId() {
        return messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * The date is returned as the raw sent text, so callers must parse it themselves.
     */
    public String getSentDateTime() {
        return sentDateTime;
    }
}
