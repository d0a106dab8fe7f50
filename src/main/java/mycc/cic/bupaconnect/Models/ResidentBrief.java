/*
 * Plain holder for a display item's labels, icon and colours; showtext defaults to true.
 */
package mycc.cic.bupaconnect.Models;

public class ResidentBrief {
    public String icontype = "", level, name, tag, contenttype, refcode, icon, btncolor = "", fontcolor = "", originalTag = "";
    public Boolean visible, showtext = true;


}
