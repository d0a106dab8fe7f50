/*
 * String constants for web pages and store links, where each section constant extends the store
 * base path and each details constant extends its section. A details link is complete only once
 * the caller appends an item id or path.
 */
package mycc.cic.bupaconnect.Models;

public class Playstorekeys {
    public static final String GOOGLEPAGE = "https://www.google.com/";
    public static final String YOUTUBEPAGE = "https://m.youtube.com/";

    public static final String APPSTORE = "https://play.google.com/store";
    public static final String APPS = APPSTORE +"/apps";
    public static final String APPS_DETAILS = APPS +"/details?id=";
    public static final String MUSIC = APPSTORE + "/music";
    public static final String MUSIC_DETAILS = MUSIC + "/album?id=";
    public static final String BOOKS = APPSTORE +"/books";
    public static final String BOOKS_DETAILS = BOOKS + "/details/";
    public static final String MOVIES = APPSTORE + "/movies";
    public static final String MOVIES_DETAILS = MOVIES +"/details/";
    public static final String NEWSSTAND = APPSTORE + "/newsstand";
    public static final String NEWSSTAND_DETAILS = NEWSSTAND + "/news/";
}
