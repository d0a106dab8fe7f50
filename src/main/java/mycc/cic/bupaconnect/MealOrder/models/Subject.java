/*
 * Plain holder of an id, a name and a list of Chapter objects.
 */
package mycc.cic.bupaconnect.MealOrder.models;

import java.util.ArrayList;

public class Subject {
    public int id;
    public String subjectName;
    public ArrayList<Chapter> chapters;
}
