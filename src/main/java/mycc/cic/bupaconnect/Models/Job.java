/*
 * Plain holder for one job linking a TaskItem, Resident and AssignedUser; its Boolean flags are
 * boxed and stay null until set, while statusPos and siteId start at 0.
 */
package mycc.cic.bupaconnect.Models;

public class Job {
    public int id;
    public TaskItem taskItem;
    public String notes;
    public String requestedforDate;
    public String createdDate;
    public int statusPos;
    public String finishDate;
    public Boolean inProgress;
    public Boolean isCompleted;
    public Resident resident;
    public AssignedUser assigntouser;
    public Boolean isAssigned;
    public int siteId;
    public String tag;
}
