/*
 * Plain holder for one order with its cost, resident, notes and the services chosen within it;
 * each SelectedService carries its assignee's contact details and progress flags.
 */
package mycc.cic.bupaconnect.Models;

import java.util.ArrayList;
import java.util.List;

public class MyOrder {
    public String createdUserId;
    public String description;
    public String name;
    public String icon;
    public Integer orderid;
    public Integer siteid;
    public String residentID;
    public Double cost;
    public String transactionId;
    /**
     * Defaults to false, and notes, requestedforDate and categoryName default to "".
     */
    public boolean isNotCancled = false;
    public String notes="";
    public String requestedforDate="";
    public String categoryName="";
    /**
     * Starts as an empty ArrayList, so callers can add services or iterate without a null check.
     */
    public List<SelectedService> selectedServices = new ArrayList<>();


    public static class SelectedService {
        public String serviceName;
        public String description;
        public String imageUrl;
        public String userImgURL;
        public String orderedDate;
        public String finishdate;
        public boolean inProgress;
        public boolean isCompleted;
        public boolean isAssigned;
        public String userName;
        public String email;
        public String phoneNumber;

    }
}
