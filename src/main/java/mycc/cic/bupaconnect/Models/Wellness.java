/*
 * Holds wellness counts plus a list of event entries, each with an id, message, title and date
 * stored as strings.
 */
package mycc.cic.bupaconnect.Models;

import java.util.List;

public class  Wellness {
    public int alarms;
    public String wellnessevents;
    public int sleep;
    public int meals;
    public int active;

    public List<viewdata> maindata;

    public class viewdata {
        public String id;
        public String message;
        public String title;
        public String eventdate;

    }
}
