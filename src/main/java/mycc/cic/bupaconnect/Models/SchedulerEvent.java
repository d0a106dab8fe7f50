/*
 * Gson model for a scheduled event, mapping JSON keys to public fields, several under Java names
 * that differ from their keys. Events sort by start date in ascending order, and equality and
 * hashing both depend only on id, so two events with the same id match in sets and maps whatever
 * their other fields hold. addEditableItems fills the main fields from plain arguments in one
 * call.
 */
package mycc.cic.bupaconnect.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;

import mycc.cic.bupaconnect.utils.Common;

public class SchedulerEvent implements Comparable<SchedulerEvent>{

    @SerializedName("id")
    @Expose
    public Integer id;
    public long timeInMillis;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("startdate")
    @Expose
    public String startdate = "";
    @SerializedName("starttime")
    @Expose
    public String starttime = "";
    @SerializedName("enddate")
    @Expose
    public String enddate;
    @SerializedName("endtime")
    @Expose
    public String endtime;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("recursive")
    @Expose
    public Boolean recursive;
    @SerializedName("entrysource")
    @Expose
    public String entrysource;
    @SerializedName("entrysourceid")
    @Expose
    public String entrysourceid;
    @SerializedName("entrysourceclientid")
    @Expose
    public String entrysourceclientid;
    @SerializedName("entrysourceeditable")
    @Expose
    public Boolean entrysourceeditable;
    @SerializedName("tasktype")
    @Expose
    public Boolean tasktype;
    @SerializedName("taskurl")
    @Expose
    public String taskurl;
    @SerializedName("residentid")
    @Expose
    public String residentid;
    @SerializedName("visitID")
    @Expose
    public String visitID;
    /**
     * Filled from the familyid key, and addEditableItems writes its userId argument here.
     */
    @SerializedName("familyid")
    @Expose
    public String familymemberid;
    @SerializedName("hyperLinks")
    @Expose
    public String hyperLinks;
    @SerializedName("entrysourceurl")
    @Expose
    public String entrysourceurl;
    @SerializedName("iseditable")
    @Expose
    public Boolean iseditable;
    @SerializedName("siteid")
    @Expose
    public Integer siteid;
    @SerializedName("bookingSessionId")
    @Expose
    public String bookingSessionId;
    @SerializedName("bookingDate")
    @Expose
    public String bookingDate;
    /**
     * Object-typed fields keep whatever JSON structure Gson builds, so callers must check the
     * runtime type.
     */
    @SerializedName("selectedServices")
    @Expose
    public Object selectedServices;
    @SerializedName("isProcuraEditable")
    @Expose
    public Boolean isproceditable;
    @SerializedName("clientName")
    @Expose
    public Object clientName;
    @SerializedName("updatedRequest")
    @Expose
    public Boolean updatedRequest;
    @SerializedName("siteContactNumber")
    @Expose
    public String siteContact;
    @SerializedName("userName")
    @Expose
    public Object userName;
    @SerializedName("procuraMessage")
    @Expose
    public String procuraMessage;
    @SerializedName("taskTimeingMsg")
    @Expose
    public String taskTimeingMsg;
    @SerializedName("webLinkTitle")
    @Expose
    public String weblinkTitle;
    @SerializedName("imgurl")
    @Expose
    public String imgurl;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("notes")
    @Expose
    public String notes;


    @Override
    public boolean equals(Object v)
    {
        // null and objects of other types never equal an event.
        if (v == null) {
            return false;
        }

        if (!(v instanceof SchedulerEvent)) {
            return false;
        }

        SchedulerEvent other =(SchedulerEvent)v;
        // Only ids are compared, and both must be non-null because each side is unboxed to int.
        return (other.id == id.intValue());
    }

    @Override
    public int hashCode() {
        // Starts from 17 times 7, which is 119, and adds the id's hash; for id 5 the result is
        // 124, and a null id gives 119, so equal ids always give equal hashes.
        int result = 17;
        result = 7 * result + (id!=null?id.hashCode():0);
        return result;
    }

    public void addEditableItems(int newGeneratedId, String strTitle, String sqTaskDescription, String startDate, String endDate, String startTime, String endTime, String residentId, String siteId, String userId, String hyperLinks, String linkTitle )
    {
        this.id = newGeneratedId;
        this.name = strTitle;
        this.description = sqTaskDescription;
        this.startdate = startDate;
        this.enddate = endDate;
        this.starttime = startTime;
        this.endtime = endTime;
        this.residentid = residentId;
        // parseInt throws NumberFormatException on a null or non-numeric siteId; the id, name,
        // description, dates, times and residentid are already set by then, while familymemberid,
        // hyperLinks and weblinkTitle keep their old values.
        this.siteid = Integer.parseInt(siteId);
        this.familymemberid = userId;
        this.hyperLinks = hyperLinks;
        this.weblinkTitle = linkTitle;
    }

    @Override
    public int compareTo(SchedulerEvent schedulerEvent) {
        try {
            // Compares this event's start date to the other's, so earlier dates sort first; start
            // times are ignored, so same-day events compare as equal, and a parse failure on
            // either date also returns 0.
            return Common.selDateFormat_1.parse(startdate).compareTo(Common.selDateFormat_1.parse(schedulerEvent.startdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
