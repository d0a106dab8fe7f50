/*
 * Holds one person entry: first and last name, id, image URL, an int value and two boolean flags.
 * All are set once in the constructor and read back through getters, with no setters.
 */
package mycc.cic.bupaconnect.Bookingsystem.Model;

public class Phonename {

    private String name;
    private String id;
    private int val;
    private boolean check;
    private boolean oldcheck;
    private String imageurl, last_name;


    /**
     * The argument order differs from the field order: callers pass check before val, and oldcheck
     * last.
     */
    public Phonename(String name,String lastname ,String id, boolean check, int val, String imageurl, boolean oldcheck) {
        this.name = name;
        this.last_name=lastname;
        this.id = id;
        this.check = check;
        this.val = val;
        this.imageurl = imageurl;
        this.oldcheck = oldcheck;

    }

    /**
     * Joins the names with one space, for example "Ann" and "Lee" give "Ann Lee". A null last name
     * returns the first name alone, while an empty last name still adds a trailing space.
     */
    public String getName() {
        if (last_name!=null){
           return name+" "+ last_name;
        }else {
            return name;
        }
    }
  public String getimageurl() {
        return imageurl;
    }
    public String getfirstName() {
        return name;
    }
    public String getlastName() {
        // Returns "" for a null last name, while getfirstName can return null.
        if (last_name!=null){
            return last_name;
        }else {
            return "";
        }
    }

    public String getuserid() {
        return id;
    }

    public int getval() {
        return val;
    }

    public boolean getcheckvalue() {
        return check;
    }

    public boolean getoldcheckvalue() {
        return oldcheck;
    }

}
