/*
 * Holds app-wide mutable state as public static fields that any class can read or reassign, with
 * no synchronisation. In the code here only userid is read, by CommentsActivity, as the createdBy
 * value of new and edited comments.
 */
package mycc.cic.bupaconnect.Whatshappening;

import java.util.ArrayList;

public class Globalvalue {

/**
 * Read when createpost and updatepost build their maps, so the value held at send time is what the
 * server receives.
 */
public static  String userid ="";
public static  String siteid ="";

public static  String staffuserid ="";
public static  String staffsiteid ="";
public static  boolean staffclientusing =false;
public static boolean referesh;
public static  ArrayList<String> postidview = new ArrayList<>();
public static  ArrayList<String> dateview = new ArrayList<>();
public static  boolean countfeedback=false;
public static  ArrayList<String> staffclientid = new ArrayList<>();
public static  ArrayList<String> staffclientname = new ArrayList<>();
public static  ArrayList<Boolean> staffalredy = new ArrayList<>();
public static  ArrayList<Boolean> alredylocal = new ArrayList<>();
public static  ArrayList<Integer> realposition = new ArrayList<>();


public static int REQUEST_ID_MULTIPLE_PERMISSIONS= 7;

public static String permissionmessage="If you deny this permission, the functionality of this feature won't work as expected." +
        "Please click OK to allow it";

public static String whichtabworking="maintab";

public static String whatshappeningtabworking="maintab";

public static boolean whatshappeningdownloadimage=false;

public static boolean discussiondownloadimage=false;


}
