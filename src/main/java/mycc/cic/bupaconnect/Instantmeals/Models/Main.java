/*
 * Holds the deserialized form of a response with a data list, a messages list and a succeeded
 * flag. It also keeps static lists and date, time and category strings that live for the whole
 * process and are shared by every caller. Resident and guest values sit in separate static fields.
 * clearalldata resets all of that static state at once, while the instance fields are set per
 * object by Gson or the setters.
 */
package mycc.cic.bupaconnect.Instantmeals.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.MealDetail;

public class Main {


    /**
     * These static lists are never reassigned, only cleared, so references to them held elsewhere
     * stay valid and see the emptied contents.
     */
    public static List<Datum>templist=new ArrayList<>();
    public static List<MealDetail> listdetail=new ArrayList<>();
    public static List<Datum>cartoptions=new ArrayList<>();
    public static List<Datum>localcategories=new ArrayList<>();

    public static List<Datum>Guesttemplist=new ArrayList<>();
    public static List<Datum>Guestlocalcategories=new ArrayList<>();

    public static String MealDate="";
    public static String MealTime="";
    public static String MealCategory="";
    public static String GuestDate="";
    public static String GuestTime="";
    public static String GuestCategory="";
    public static void clearalldata()
    {

        templist.clear();
        listdetail.clear();
        cartoptions.clear();
        localcategories.clear();

        Guesttemplist.clear();
        Guestlocalcategories.clear();

        MealDate="";
        MealTime="";
        MealCategory="";
        GuestDate="";
        GuestTime="";
        GuestCategory="";

    }

    @SerializedName("data")
    @Expose
    private List<Datum> data;
    @SerializedName("messages")
    @Expose
    private List<Object> messages;
    @SerializedName("succeeded")
    @Expose
    private Boolean succeeded;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<Object> getMessages() {
        return messages;
    }

    public void setMessages(List<Object> messages) {
        this.messages = messages;
    }

    public Boolean getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(Boolean succeeded) {
        this.succeeded = succeeded;
    }

}
