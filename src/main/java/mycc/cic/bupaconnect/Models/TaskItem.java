/*
 * Holds a task's id, site, name, description and up to 500 selected service strings.
 */
package mycc.cic.bupaconnect.Models;

public class TaskItem {


    public int id = 0, siteid;
    public String name = "", description = "", serviceCatalouge, services = "";
    public String selectedServices[] = new String[500];
    public String categoryName = "";

}
