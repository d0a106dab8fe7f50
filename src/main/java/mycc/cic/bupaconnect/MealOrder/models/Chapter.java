/*
 * Plain holder of an id, an image URL and a name, filled through public fields.
 */
package mycc.cic.bupaconnect.MealOrder.models;

public class Chapter {
    public int id;
    public String imageUrl;
    public String chapterName;
}
