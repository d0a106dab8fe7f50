/*
 * Describes one entry of a list that mixes titled rows, which carry navigation and file settings,
 * with section headers holding only a label. createRow fills every row field and sets isRow true.
 * createSection sets just the label and isRow false, so all other fields keep their defaults.
 * Since isRow and section have no setters, the kind of an entry is fixed by the factory that built
 * it.
 */
package mycc.cic.bupaconnect.Models;

public class DrawerItem {

    private boolean isRow;
    /**
     * String fields start as empty strings, so their getters return "" rather than null on a
     * section entry.
     */
    private String section = "";
    private String title = "";
    private String icon = "";
    private String refcode = "";
    private String contentType = "";
    private String tag = "";
    private String level = "";
    private Boolean bottomBar;
    private  String successurl = "";
    private  String successurl1 = "";
    private Boolean isSavePhoto;
    private Boolean exportfile;
    private String fileurl = "";
    private String baseurl = "";

    /**
     * Sets the three Boolean flags to false so their getters return false, not null, on an entry
     * made by createSection.
     */
    public DrawerItem() {
        this.bottomBar = false;
        this.isSavePhoto = false;
        this.exportfile = false;
        this.baseurl = "";


    }


    public Boolean getisSavePhoto() {
        return isSavePhoto;
    }

    public void setisSavePhoto(Boolean isSavePhoto) {
        this.isSavePhoto = isSavePhoto;
    }


    public Boolean getExportfile() {
        return exportfile;
    }

    public void setExportfile(Boolean exportfile) {
        this.exportfile = exportfile;
    }


    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }


    public String getSuccessurl() {
        return successurl;
    }

    public void setSuccessurl(String successurl) {
        this.successurl = successurl;
    }

    public String getSuccessurl1() {
        return successurl1;
    }

    public void setSuccessurl1(String successurl1) {
        this.successurl1 = successurl1;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Copies every argument as given, including nulls. A null Boolean passed here replaces the
     * false default, so getBottomBar, getExportfile or getisSavePhoto then return null. The
     * section field stays "".
     */
    public static DrawerItem createRow(String title,
                                       String icon, String refcode, String contentType, String level, String tag, String baseURL, String successURL,String successURL1,String fileURL ,Boolean bottombar, Boolean exportfile, Boolean isSavePhoto) {
        DrawerItem row = new DrawerItem();
        row.title = title;
        row.icon = icon;
        row.isRow = true;
        row.refcode = refcode;
        row.contentType = contentType;
        row.tag = tag;
        row.level = level;
        row.baseurl = baseURL;
        row.successurl = successURL;
        row.successurl1 = successURL1;
        row.fileurl = fileURL;
        row.bottomBar = bottombar;
        row.exportfile = exportfile;
        row.isSavePhoto = isSavePhoto;
        return row;
    }

    /**
     * Only the label and isRow are set; title, icon and all URL fields stay "" and the flags stay
     * false.
     */
    public static DrawerItem createSection(String section) {
        DrawerItem sect = new DrawerItem();
        sect.section = section;
        sect.isRow = false;
        return sect;
    }

    public String getSection() {
        return section;
    }

    /**
     * Callers tell rows from section headers with this; for a section, getSection holds the label
     * and getTitle returns "".
     */
    public boolean isRow() {
        return isRow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRefcode() { return refcode; }

    public void setRefcode(String refcode) { this.refcode = refcode; }

    public String getContentType() { return contentType; }

    public void setContentType(String contentType) { this.contentType = contentType; }

    public Boolean getBottomBar() { return bottomBar; }
    public void setBottomBar(Boolean bottomBar) { this.bottomBar = bottomBar; }
}
