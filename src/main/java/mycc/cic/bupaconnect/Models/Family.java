/*
 * Plain entry sortable by name; visible and enabled are kept as Strings.
 */
package mycc.cic.bupaconnect.Models;

public class Family implements Comparable<Family> {
    public String name;
    public String refcode;
    public String contenttype;
    public String icon;
    public String level;
    public String tag;
    public String color;
    public String comments;
    public String visible;
    public String enabled;


    /**
     * Trims and lowercases both names before comparing, so " Bob" and "bob" compare equal; a null
     * name throws NullPointerException.
     */
    @Override
    public int compareTo(Family another) {
        return name.toLowerCase().trim().compareTo(another.name.toLowerCase().trim());
    }
}
