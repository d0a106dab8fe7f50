package mycc.cic.bupaconnect.Chatmodule.Modelpkg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the chat history request: a status and the messages of one page.
 */
public class Chatpojo {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("chatList")
    @Expose
    private List<ChatList> chatList = null;

    public Boolean getStatus() {
        return status;
    }

    public List<ChatList> getChatList() {
        return chatList;
    }
}
