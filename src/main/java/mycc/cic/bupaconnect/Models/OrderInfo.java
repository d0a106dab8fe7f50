/*
 * Plain string holder for a service order's provider, date, time, venue, session, party size,
 * requests, and site, resident and task ids.
 */
package mycc.cic.bupaconnect.Models;

public class OrderInfo {

    public String Provider;
    public String PreferredDate;
    public String Location;
    public String Preferredvenue;
    public String PreferredSession;
    public String Numberofpersons;
    public String PreferredTime;
    public String TypeofService;
    public String SpecialRequests;
    public String PreferredStartTime;
    public String PreferredEndTime;
    public String SiteId;
    public String ResidentId;
    public String TaskId;

}
