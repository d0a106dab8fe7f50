package mycc.cic.bupaconnect.Calendar;

/**
 * One row of listViewAdapter: two icon resources, a profile image address, a title, the start date
 * and time and a description.
 */
public class BeanClassForListView {

    private int clock_image;
    private int lolipop_image;
    private String profile_image;
    private String title;
    private String startdate;
    private String starttime;
    private String description;

    public int getClock_image() {
        return clock_image;
    }

    public int getLolipop_image() {
        return lolipop_image;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getTitle() {
        return title;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getDescription() {
        return description;
    }
}
