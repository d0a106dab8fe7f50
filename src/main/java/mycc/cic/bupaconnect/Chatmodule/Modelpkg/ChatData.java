package mycc.cic.bupaconnect.Chatmodule.Modelpkg;

/**
 * One row of the conversation list. type is "0" for a date row, "1" for a message from someone
 * else and "2" for the user's own message; inputtype is the content type ("text", "weblink" or
 * "image"). userid and messageid start empty, so a row appended locally has no message id until
 * the send reply sets it.
 */
public class ChatData {

    private String type;
    private String text;
    private String time;
    private String inputtype;
    private String username;
    private String userid = "";
    private String messageid = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getinputtype() {
        return inputtype;
    }

    public void setinputtype(String inputtype) {
        this.inputtype = inputtype;
    }

    public String getusername() {
        return username;
    }

    public void setusername(String username) {
        this.username = username;
    }

    public String getuserid() {
        return userid;
    }

    public void setuserid(String userid) {
        this.userid = userid;
    }

    public String getmessageid() {
        return messageid;
    }

    public void setmessageid(String messageid) {
        this.messageid = messageid;
    }
}
