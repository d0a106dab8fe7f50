/*
 * Holds the app's shared fixed values in static fields. These are five date and time formatters,
 * integer codes for the camera, gallery and permission requests, string keys for a preferred date
 * and time range and for a latitude and longitude, and two HTML versions of the same terms and
 * conditions text. Nothing here runs on its own; other classes read the fields directly. All
 * fields are set up once, when the class is first used, so the formatters fix their locale and
 * time zone at that moment. The formatters are single shared objects, and the two HTML strings can
 * be reassigned, so any change made through them is seen by every later reader in the process.
 */
package mycc.cic.bupaconnect.Models;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Has only static fields and no methods, so it keeps no per-object state and is used as
 * Constants.field without creating an instance. The compiler still supplies a public no-argument
 * constructor, but an instance would add nothing, because every field belongs to the class. Fields
 * run in a fixed order: date and time formatters first, then request codes, map or preference
 * keys, permission codes, and the long HTML strings at the end.
 */
public class Constants {
    // App wide dates and times
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Pattern "hh" gives hours 01 to 12, "mm" minutes, and "a" the locale's AM/PM marker. The hour
     * alone does not set morning or afternoon. For example, 14:05 formats as "02:05 PM" and 00:30
     * as "12:30 AM" in an English locale. Parsing goes the other way: "02:05 PM" becomes 14:05 on
     * 1 January 1970 in the default time zone, since the pattern has no date fields. Text without
     * a matching marker does not fit the whole pattern. The marker text depends on the locale
     * fixed when this object was built, so a string made under one locale may not parse under
     * another.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * Joins the dd/MM/yyyy date and a 12-hour time with seconds, separated by a comma and a space.
     * For example, 5 March 2021 at 14:05:09 formats as "05/03/2021, 02:05:09 PM" in an English
     * locale. It is the only formatter here that is given Locale.getDefault() explicitly. The
     * others take the default locale through the pattern-only constructor. All of them read the
     * locale once, at creation, and keep it. A string with no comma, or with no seconds, does not
     * match this pattern, so text from fullFormat cannot be parsed with this object.
     */
    public static final SimpleDateFormat whatsFormat = new SimpleDateFormat("dd/MM/yyyy, hh:mm:ss a", Locale.getDefault());
    /**
     * Uses "HH", which gives hours 00 to 23, and has no AM/PM marker, so 14:05 formats as "14:05"
     * and 00:30 as "00:30". To turn a 12-hour string into this form, parse it with timeFormat and
     * format the resulting Date here. For example, "02:05 PM" gives "14:05". That works because
     * both objects use the same default time zone fixed at creation, so the 1 January 1970 date
     * that both imply is read the same way. Under default lenient parsing, an out-of-range value
     * such as "25:10" rolls over into the next day rather than being rejected.
     */
    public static final SimpleDateFormat timeFormat24hrs = new SimpleDateFormat("HH:mm");

    /**
     * The pattern is dateFormat's pattern, a single space, then timeFormat's pattern. So
     * dateFormat.format(d) + " " + timeFormat.format(d) is text this object can parse back to d
     * cut down to the whole minute. For example, 5 March 2021 at 14:05:40 formats as "05/03/2021
     * 02:05 PM", and parsing that gives 14:05:00 on the same day. Seconds are neither written nor
     * read here. The AM/PM marker must match the locale fixed at creation for parsing to succeed.
     */
    public static final SimpleDateFormat fullFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

    /**
     * Integer code with value 600. Its only rule is that it must differ from CON_GALLERY and from
     * any other code checked in the same place, so a single switch on the returned code can tell
     * which source produced a result. It does not overlap the permission codes, which start at
     * 1000.
     */
    public static final int CON_CAMERA = 600;
    /**
     * Integer code with value 601, one above CON_CAMERA. The two may be compared with each other
     * or listed in one switch, so giving either one the other's value would make their results
     * impossible to tell apart.
     */
    public static final int CON_GALLERY = 601;

    /**
     * String key for a preferred date. The match is exact and case-sensitive: "PreferredDate" and
     * "preferredDate" are different keys. Code that stores a value and code that reads it back
     * should both use this constant rather than a typed literal, so that both sides stay the same
     * if the text changes. The key itself says nothing about the value's form. A date written with
     * dateFormat, such as "05/03/2021", can be read back with dateFormat.parse.
     */
    public static final String PREFERREDDATE = "PreferredDate";
    /**
     * String key for the start of a preferred time range, used next to PREFERREDDATE and
     * PREFERREDENDTIME. Like the others, it must be used the same way on the writing and reading
     * sides, and upper or lower case matters. Nothing in this class ties the key to one time
     * format. If the value is written with timeFormat, it must also be parsed with timeFormat
     * rather than timeFormat24hrs, because "02:05 PM" does not fit "HH:mm".
     */
    public static final String PREFERREDSTARTTIME = "PreferredStartTime";
    /**
     * String key for the end of the preferred time range. It has no check against
     * PREFERREDSTARTTIME. Any rule that the end must come after the start has to be enforced by
     * the code that writes or reads these values. If the values are compared as text and not as
     * parsed times, 12-hour strings sort wrongly: "01:00 PM" comes before "11:00 AM"
     * alphabetically.
     */
    public static final String PREFERREDENDTIME = "PreferredEndTime";
    /**
     * String key "latitude", in lower case, unlike the capitalized preferred-date keys. The exact
     * case matters wherever it is matched. It names a position value and holds none itself, so the
     * type and range of the stored latitude are set by the code that writes it.
     */
    public static final String LOC_LATITUDE = "latitude";
    /**
     * Paired with LOC_LATITUDE. Both keys are needed to rebuild one position, so code that writes
     * one of them should write the other as well, and a reader that finds only one has an
     * incomplete location to deal with. The value "longitude" is lower case and matched exactly.
     */
    public static final String LOC_LONGITUDE = "longitude";

    // App Permissions
    public static final int PER_ALL = 1000;
    /**
     * Permission request codes share the 1000 block, starting with PER_ALL at 1000 and going up by
     * one per permission group. The values shown are 1000 through 1005 and then 1007. Any new code
     * added here must differ from every one of them, and from CON_CAMERA and CON_GALLERY if it
     * could arrive at the same handler, or the handler cannot tell which request answered.
     */
    public static final int PER_STORAGE = 1001;
    /**
     * Value 1002. It is separate from PER_STORAGE (1001), so a handler can treat a request that
     * asked for storage and camera together differently from one that asked for storage alone.
     */
    public static final int PER_STORAGE_CAMERA = 1002;
    /**
     * Value 1003. It has a code of its own, so the result of a location request is not mixed up
     * with results from the storage or camera requests.
     */
    public static final int PER_LOCATION = 1003;
    /**
     * Value 1004. It has no special meaning beyond being distinct from the other codes in this
     * block.
     */
    public static final int PER_CALENDAR = 1004;
    /**
     * Value 1005, the last of the consecutive values in this block.
     */
    public static final int PER_SMS = 1005;
    /**
     * Value 1007, not 1006. Code that assumes the permission codes are contiguous, such as by
     * looping from PER_ALL upward or indexing an array by code minus 1000, would land on 1006,
     * which no field here defines. Compare against the named constants instead.
     */
    public static final int PER_CONTACTS = 1007;

    // Strings
    public static String strConditions = "<br/>\n" +
            "<p> The following terms and conditions govern the services by Harbor Wellness Pty LTD ( \"Harbor Wellness\" ) through the Interface ( \"Terms and Conditions\" ).<br/><br/>\n" +
            "On registering to use the Interface, Users agree and acknowledge that they have read and reviewed these terms and conditions and that they are deemed to have accepted, and will be bound by the Terms and Conditions as amended and varied by Harbor Wellness from time to time.<br/><br/>\n" +
            "1. INTERPRETING THESE TERMS <br/>\n" +
            "1.1 TERMS AND CONDITIONS <br/>\n" +
            "1.1.1 The terms and conditions contained in these Terms and Conditions set out what Users must do and what Users must not do when using the Service. They also set out Harbor Wellness’s obligations to Users. If Users breach any of these conditions, Harbor Wellness may decide not to allow Users to use the Interface, claim damages against Users, or otherwise exercise any remedy open to them at law. <br/>\n" +
            "1.1.2 Capitalised terms used throughout these Terms and Conditions have the meaning given to them in Clause 1.2. Where a term appears with capital letters, bolded, and in parentheses, it is taken to be a further definition. <br/>\n" +
            "1.1.3 Harbor Wellness may amend the Terms and Conditions from time to time by posting new terms and conditions on the Interface. Harbor Wellness will include, with any update of these Terms and Conditions, the date on which amended terms come into effect. <br/>\n" +
            "1.1.4 Use of the Service following any amendments to the Terms and Conditions will constitute acceptance of the new terms and conditions contained in the updated Terms and Conditions. Users should review these Terms and Conditions from time to time for any amendments. <br/>\n" +
            "1.1.5 Please note that these Terms and Conditions are to be read in conjunction with, and not to the exclusion of, any other applicable terms and conditions which govern Harbor Wellness’s relationship with Users. This includes: <br/>\n" +
            "1.1.5.1 Any terms and conditions contained elsewhere on the Harbor Wellness website or app; <br/>\n" +
            "1.1.5.2 Any terms and conditions in agreements by which Users make use of Harbor Wellness’s services; <br/>\n" +
            "1.1.5.3 Any terms and conditions implied or required by law, unless lawfully negatived by these Terms and Conditions. <br/>\n" +
            "1.1.6 By these Terms and Conditions, Harbor Wellness obtains a number of releases from liability, entitlements to indemnities and provisions for costs from Users. By agreeing to these terms and conditions, Users agree and acknowledge that these terms are of commercial necessity for Harbor Wellness and protect legitimate commercial interests. Specifically: <br/>\n" +
            "1.1.6.1 The role of Harbor Wellness is to provide a communication interface. Harbor Wellness will seek to approve a maintain a positive environment on the interface, but is not and cannot be made liable for: <br/>\n" +
            "1.1.6.1.1 the material posted by Users; <br/>\n" +
            "1.1.6.1.2 the accuracy or veracity of information posted through the Interface; <br/>\n" +
            "1.1.6.2 At all times, Harbor Wellness is placed in significant reliance on the compliance of Users as to the terms of the Interface, and has no capacity to regulate its liability other than through the amendment of posts and the provision of releases and indemnities. <br/>\n" +
            "1.1.6.3 Online services are subject to: <br/>\n" +
            "1.1.6.3.1 denial of internet service or faults or bugs in online processing, whether caused by innate programming issues, bandwidth, internet service provider issues or third party software or hardware malfunction; <br/>\n" +
            "1.1.6.3.2 wilful or deliberate denial of service attacks, impacts by malicious software or targeted privacy breaches; <br/>\n" +
            "1.1.6.3.3 unlicensed use through third party methods such as password sharing or account sharing; that, whilst Harbor Wellness makes every reasonable effort to secure against, it is beyond Harbor Wellness’s capacity to ultimately wholly control. <br/>\n" +
            "For these reasons, the Terms and Conditions set out herein, including any indemnity, release from liability or provision for costs, are matters of commercial necessity to protect Harbor Wellness in providing its services. <br/>\n" +
            "1.2 DEFINITIONS AND INTERPRETATION <br/>\n" +
            "1.2.1 “Account” means a unique identifier registered with the Interface recording details of a User. <br/>\n" +
            "1.2.2 “Australian Consumer Law” means Schedule 2 of the Competition and Consumer Act 2010 (Cth) and any other relevant provisions contained in that Act. <br/>\n" +
            "1.2.3 ”Interface” means the website located at www.harborportal.example and associated client app software, collectively known as “Harbor Wellness Connect”. <br/>\n" +
            "1.2.4 “Group” means a number of Users with a shared designation or reference in the Interface, all of whom receive the same Updates through the Interface. <br/>\n" +
            "1.2.5 \"Post\" means each iteration of uploaded content by a User through the Interface. <br/>\n" +
            "1.2.6 “Privacy Statement” means that statement contained in the Interface’s privacy section. <br/>\n" +
            "1.2.7 “Terms and Conditions” means these terms and conditions which Users are deemed to have agreed to when registering for the Interface. <br/>\n" +
            "1.2.8 “Update” means any information uploaded or disseminated through the Interface by Harbor Wellness or any of its staff members, authorised contractors or representatives, <br/>\n" +
            "1.2.9 “User” means a person registered with an Account on the Interface. <br/>\n" +
            "2. THE INTERFACE <br/>\n" +
            "2.1 REGISTERING FOR USE <br/>\n" +
            "2.1.1 In order to use the Interface, Users must register an Account with Harbor Wellness. <br/>\n" +
            "2.1.2 Registration is provided by Harbor Wellness under Licence. <br/>\n" +
            "2.1.3 Registration does not oblige Users to post, or entitle them to any particular information. <br/>\n" +
            "2.1.4 Valid registration including unique user names and passwords are a precondition to using the Service. <br/>\n" +
            "2.1.5 Users must use true and accurate information when registering or using the Interface. <br/>\n" +
            "2.1.6 If User details change while the User has an active Account, Users must provide Harbor Wellness with updated details. <br/>\n" +
            "2.1.7 Users release Harbor Wellness, and hold Harbor Wellness harmless, from any liability for any loss or damage, howsoever caused and howsoever arising, which may occur because of false, erroneous or inaccurate information provided when registering an Account. <br/>\n" +
            "2.1.8 Users are responsible for the security of their user name and password. Harbor Wellness accepts no liability and Users release Harbor Wellness from any and all liability arising out of or in relation to any unauthorised access to Harbor Wellness’s servers, services, passwords or stored information arising from intrusion into the Interface by third party software or malicious code. <br/>\n" +
            "2.1.9 Harbor Wellness may act on the assumption that a validly registered user name and password is authorised by the User who registered the Account. Unauthorised access and use of a User’s details will, under no circumstances, reduce that User’s liability in connection with using the Interface. <br/>\n" +
            "2.2 USE OF THE INTERFACE <br/>\n" +
            "2.2.1 If a User posts any Post on the Interface which is in contravention of, or may contravene, any law, industry code of practice, term of these Terms and Condition, policy guideline or regulation, Harbor Wellness reserves the right to remove that information from the Interface at its sole and absolute discretion. <br/>\n" +
            "2.2.2 When using the Interface, a User must not re-sell access to the Interface to another person or otherwise “re-sell” or “share” Accounts on the Interface. Users must not disclose or share Interface passwords to or with any third parties. <br/>\n" +
            "2.2.3 A User may not take any action that might interfere with the operation of the Interface. This includes taking any action which imposes an unreasonable or disproportionately large burden on the Interface infrastructure. <br/>\n" +
            "2.2.4 Users must be able to form legally binding contracts to use the Interface. This means a User must not use the Interface if they are: <br/>\n" +
            "2.2.4.1 under 18 years of age; <br/>\n" +
            "2.2.4.2 an undischarged bankrupt; or <br/>\n" +
            "2.2.4.3 under any type of insolvency administration, where they are a company. <br/>\n" +
            "2.2.5 Users must not: <br/>\n" +
            "2.2.5.1 use the Interface in breach of any applicable laws or regulations; <br/>\n" +
            "2.2.5.2 use the Interface (or material obtained from the Interface): <br/>\n" +
            "2.2.5.2.1 to transmit (or authorise the transmission of) \"junk mail,\" \"chain letters,\" unsolicited emails, instant messaging, \"spimming,\" or \"spamming\"; <br/>\n" +
            "2.2.5.2.2 to impersonate any person or entity; <br/>\n" +
            "2.2.5.2.3 to solicit money, passwords or personal information from any person; <br/>\n" +
            "2.2.5.2.4 to harm, abuse, harass, stalk, threaten or otherwise offend others; <br/>\n" +
            "2.2.5.2.5 for any unlawful purpose; <br/>\n" +
            "2.2.5.2.6 to upload, post, transmit or otherwise make available (or attempt to upload, post, transmit or otherwise make available) any material that: <br/>\n" +
            "2.2.5.2.6.1 is not the User’s original work, or which in any way violates or infringes (or could reasonably be expected to violate or infringe) the intellectual property or other rights of another person; <br/>\n" +
            "2.2.5.2.6.2 contains, promotes, or provides information about unlawful activities or conduct; <br/>\n" +
            "2.2.5.2.6.3 is, or could reasonably be expected to be, defamatory, obscene, offensive, threatening, abusive, pornographic, vulgar, profane, indecent or otherwise unlawful, including material that racially or religiously vilifies, incites violence or hatred, or is likely to offend, insult or humiliate others based on race, religion, ethnicity, gender, age, sexual orientation or any physical or mental disability; <br/>\n" +
            "2.2.5.2.6.4 exploits another person in any manner; <br/>\n" +
            "2.2.5.2.6.5 contains nudity, excessive violence, or sexual acts or references; <br/>\n" +
            "2.2.5.2.6.6 includes an image or personal information of another person or persons unless the User has their consent; <br/>\n" +
            "2.2.5.2.6.7 poses or creates a privacy or security risk to any person; <br/>\n" +
            "2.2.5.2.6.8 Users know or suspect (or ought reasonably to have known or suspected) to be false, misleading or deceptive; <br/>\n" +
            "2.2.5.2.6.9 contains large amounts of untargeted, unwanted or repetitive content; <br/>\n" +
            "2.2.5.2.6.10 contains restricted or password only access pages, or hidden content; <br/>\n" +
            "2.2.5.2.6.11 contains viruses, or other computer codes, files or programs designed to interrupt, limit or destroy the functionality of other computer software or hardware; <br/>\n" +
            "2.2.5.2.6.12 advertises, promotes or solicits any goods or websites or commercial activities (except where expressly permitted or authorised by us); or <br/>\n" +
            "2.2.5.2.6.13 contains financial, legal, medical or other professional advice; <br/>\n" +
            "2.2.5.3 interfere with, disrupt, or create an undue burden on the Interface; <br/>\n" +
            "2.2.5.4 use any robot, spider, or other device or process to retrieve, index, or in any way reproduce, modify or circumvent the navigational structure, security or presentation of the Interface; <br/>\n" +
            "2.2.5.5 use the Interface with the assistance of any automated scripting tool or software; <br/>\n" +
            "2.2.5.6 frame or mirror any part of the Interface without Harbor Wellness’s prior written authorisation; <br/>\n" +
            "2.2.5.7 use code or other devices containing any reference to the Interface to direct other persons to any other web page; <br/>\n" +
            "2.2.5.8 except to the extent permitted by law, modify, adapt, sublicense, translate, sell, reverse engineer, decipher, decompile or otherwise disassemble any portion of the Interface or cause any other person to do so; or <br/>\n" +
            "2.2.5.9 delete any attributions or legal or proprietary notices on the Interface. <br/>\n" +
            "2.2.6 Users must not use any device, software or instruction to interfere or attempt to interfere with the proper working of the Interface. <br/>\n" +
            "2.2.7 Without limiting any other remedies available to it, Harbor Wellness may suspend or terminate the Account of any User, if it reasonably suspects that User has breached any of the above conditions or engaged in fraudulent activity in connection with the Interface. <br/>\n" +
            "2.2.8 Users must not do or allow to be done anything involving the Interface which: <br/>\n" +
            "2.2.8.1 may be contrary to any applicable law or industry code of practice, <br/>\n\"" +
            "or <br/>\n" +
            "2.2.8.2 is prohibited by the Terms and Conditions. <br/>\n" +
            "2.3 SUSPENSION AND CLOSURE OF ACCOUNT <br/>\n" +
            "2.3.1 Users must notify Harbor Wellness immediately if they suspect any unauthorised use of their Account or of any other security breach. <br/>\n" +
            "2.3.2 On receiving such a notification, Harbor Wellness may suspend a User’s Account immediately, and sustain such a suspension until such time as Harbor Wellness, acting reasonably, considers that any security breach has been rectified. <br/>\n" +
            "2.3.3 Users may request that their Account be closed by notice provided to Harbor Wellness. <br/>\n" +
            "2.3.4 User Accounts will not close by request until that request is processed by Harbor Wellness, acting reasonably. <br/>\n" +
            "2.4 CODE OF INTERFACE CONDUCT <br/>\n" +
            "2.4.1 In addition to the above terms of service and remedies, Harbor Wellness reserves the right to determine standards of good conduct for the use of the Interface. In the event that Harbor Wellness reasonably believes that a User fails to meet these standards of good conduct, it may, in its sole discretion, immediately suspend a User from use of the Interface. <br/>\n" +
            "2.4.2 Standards of good conduct will include, but are not limited to: <br/>\n" +
            "2.4.2.1 Courteous discourse; <br/>\n" +
            "2.4.2.2 The avoidance of abuse, harassment or vilification; <br/>\n" +
            "2.4.2.3 The avoidance of collateral purposes; and <br/>\n" +
            "2.4.2.4 The avoidance of political commentary. <br/>\n" +
            "3. THE COMMUNICATION PROCESS <br/>\n" +
            "3.1 POSTING <br/>\n" +
            "3.1.1 Users may, at any time, Post on the Interface. <br/>\n" +
            "3.1.2 Posts made on the Interface by Users will be visible only to Harbor Wellness. <br/>\n" +
            "3.1.3 Posts made on the Interface may include, but are not limited to: <br/>\n" +
            "3.1.3.1 Requests for information from Harbor Wellness; <br/>\n" +
            "3.1.3.2 Information to Harbor Wellness about: <br/>\n" +
            "3.1.3.2.1 Harbor Wellness clients; or <br/>\n" +
            "3.1.3.2.2 Ongoing activities at Harbor Wellness facilities; <br/>\n" +
            "3.1.3.3 Requests or suggestions for updated services or arrangements with Harbor Wellness. <br/>\n" +
            "3.1.4 Users warrant that they hold all Intellectual Property in any Post that they make, and that the Posts do not infringe the Intellectual Property right of any other person, however: <br/>\n" +
            "3.1.4.1 On making a Post, the material included in that Post becomes the property and Intellectual Property of Harbor Wellness, and to the extent that any assignment of any such material is necessary by operation of law, a User’s agreement to these Terms and Conditions should hereby be authorised to effect such an assignment; and <br/>\n" +
            "3.1.4.2 In the event that a User makes a Post which suggests, recommends or outlines a new service, arrangement or enterprise by which Harbor Wellness may or might provide any services, the User by agreeing to these terms and conditions fully and freely assigns any Intellectual Property in the concept of that service, arrangement or enterprise to Harbor Wellness, irrevocably and absolutely; provided always that <br/>\n" +
            "3.1.4.3 Harbor Wellness’s use of material included in a Post or Posts on the Interface will be subject to these Terms and Conditions including its privacy policy. <br/>\n" +
            "3.1.5 All Posts are subject to administrative approval by Harbor Wellness, and may be removed by Harbor Wellness at any time. The fact that Posts are subject to administrative approval does not render Harbor Wellness responsible for the content of any Post, or convey to Harbor Wellness any obligation to check Posts for error or quality. <br/>\n" +
            "3.1.6 Users must not use Harbor Wellness Posts to promote any other business or website. <br/>\n" +
            "3.1.7 The content of, or any opinion expressed in, any Post does not represent the views of Harbor Wellness in respect of the content of that Post. The fact that a post has not been removed by Harbor Wellness is not an endorsement of its content. <br/>\n" +
            "3.1.8 By using the Interface, all Users agree and acknowledge that Harbor Wellness accepts no responsibility for the accuracy of any Post or other information posted by a User to the Interface, and all Users release and forever hold harmless Harbor Wellness from any liability in respect of the inaccuracy of any Post, or the information contained therein, howsoever arising or howsoever caused. <br/>\n" +
            "3.1.9 Harbor Wellness may vary the categories and information available on the Interface from time to time at its sole discretion. <br/>\n" +
            "3.2 UPDATING <br/>\n" +
            "3.2.1 Harbor Wellness may, from time to time, provide Updates via the Interface. Updates may take the form of: <br/>\n" +
            "3.2.1.1 Newsletter or information releases; <br/>\n" +
            "3.2.1.2 Service specific posts including updates as to a particular service, function, event or region; or <br/>\n" +
            "3.2.1.3 Direct communications with Users in response to enquiries; <br/>\n" +
            "3.2.2 Updates given via the Service are general information only. No content of any Update should be taken to include or provide: <br/>\n" +
            "3.2.2.1 An offer capable of acceptance to form a contract; or <br/>\n" +
            "3.2.2.2 Legal, financial, health or professional advice. <br/>\n" +
            "3.2.3 Where Harbor Wellness provides an Update which contains any scheduling or timetabling for a planned event, nothing in that Update consists of an enforceable obligation to hold or arrange that event at a scheduled time, and Harbor Wellness is not liable for any loss, cost, damage, liability or expenses incurred by any person as a result of any event scheduled or timetabled via an Update not occurring as set out in that Update. <br/>\n" +
            "3.2.4 Harbor Wellness has sole discretion to determine whether or not an update will be provided to: <br/>\n" +
            "3.2.4.1 All Users; <br/>\n" +
            "3.2.4.2 A select group of Users; or <br/>\n" +
            "3.2.4.3 An individual User; provided always that no Update is permitted to breach the provisions in Clause 5 of these Terms and Conditions. <br/>\n" +
            "3.3 GROUPS <br/>\n" +
            "3.3.1 Harbor Wellness may, at the request of a User, create a Family Profile. <br/>\n" +
            "3.3.2 A Family Profile will link User Accounts into a group of related accounts. <br/>\n" +
            "3.3.23.3.3 A User may invite another person to register an Account on the interface. If an Account is opened as a result of an invitation, that Account will automatically link with the User who opened that account in a Family Profile, unless the new User otherwise selects when issuing the invitation. <br/>\n" +
            "3.3.33.3.4 Users who do not wish to create Family Profile by issuing a new invitation may opt out of this arrangement on the Interface at the time of issuing the invitation. <br/>\n" +
            "3.3.43.3.5 Participation in a group of related Accounts through a Family Profile does not entitle any User to obtain access to the posts of any other User, whether or not they are in a Family Profile or other group. <br/>\n" +
            "3.3.53.3.6 At no time will Users be able to communicate directly with each other via the Interface. <br/>\n" +
            "3.3.63.3.7 Groups of related accounts may receive shared updates from Harbor Wellness, as set out in Clause 3.2.4.2 of these Terms and Conditions. <br/>\n" +
            "4. LIABILITY, RELEASE AND INDEMNITY <br/>\n" +
            "4.1 NATURE OF INTERFACE <br/>\n" +
            "4.1.1 Harbor Wellness provides the Interface to Users for the purpose of those Users sharing and obtaining general information from an online platform. It is agreed and acknowledged as part of these Terms and Conditions that the role of Harbor Wellness is in the provision of the Interface only, save and except as to where it provides an Update. <br/>\n" +
            "4.1.2 Nothing in any use of the Interface, or in these Terms and Conditions, is or should be construed to render Harbor Wellness party to any contract through the Interface or to hold a contractual liability to any User in respect of any information provided through the Interface, save and except for those obligations which arise under these Terms and Conditions. <br/>\n" +
            "4.1.3 Harbor Wellness provides the Interface without any express or implied warranty or condition concerning the capacity or availability of the Interface at any given time. <br/>\n" +
            "4.1.4 Harbor Wellness does not guarantee continuous, uninterrupted or secure access to the Interface. Operation of the Interface may be restricted by factors outside of Harbor Wellness’s control or during maintenance. <br/>\n" +
            "4.1.5 Users acknowledge that the internet can be an unstable and, sometimes, insecure environment. At times the Interface may not be available and Posts may not be processed or accepted. <br/>\n" +
            "4.1.6 Harbor Wellness does not and cannot guarantee that it will notice or be able to prevent any illegal or inappropriate use of the Interface. <br/>\n" +
            "4.1.7 Harbor Wellness does not and cannot guarantee the preservation of any record, particularly after the provision of the Interface to a User has been suspended, cancelled or terminated. <br/>\n" +
            "4.1.8 Harbor Wellness does not warrant to the accuracy of any information contained within the Interface, save and except as otherwise provided for in these Terms and Conditions. <br/>\n" +
            "4.1.9 To the full extent permitted by law, Harbor Wellness disclaims any relationship of reliance on any information contained on the Interface, and Users in entering into these Terms and Conditions agree and acknowledge that: <br/>\n" +
            "4.1.9.1 They cannot and will not rely on any information provided on the Interface; and <br/>\n" +
            "4.1.9.2 Any and all information on the Interface is of a general character. <br/>\n" +
            "4.1.10 Harbor Wellness is not responsible for damage or injury to persons arising out of the Interface due to technical difficulties, including loss of Interface function;. In particular, Harbor Wellness is not responsible for any information not received by any User as a result of the Interface not functioning due to technical difficulties. <br/>\n" +
            "4.1.11 Harbor Wellness may delete information at their sole discretion and without notice to any person. <br/>\n" +
            "4.2 LIMITATION OF LIABILITY <br/>\n" +
            "4.2.1 Harbor Wellness will not be liable for: <br/>\n" +
            "4.2.1.1 any lost profits or any special, incidental or consequential damages (however arising, including negligence) arising out of or in connection with the contents of a Post on the Interface; or <br/>\n" +
            "4.2.1.2 personal injury, illness or death to any person, includingany third party arising out of any User or any other person arising out of the use by a User of the Interface, save and except where any such injury, illness or death arisies directly out of the negligent or wilful act or omission of Harbor Wellness in relation to an Update. <br/>\n" +
            "4.2.2 Harbor Wellness does not sell products, or enter into contracts for services via the Interface. <br/>\n" +
            "4.2.3 To the extent permitted by law, all express or implied conditions or warranties in connection with the Interface (save for such consumer guarantees and other statutory guarantees or warranties that cannot be excluded) are excluded. <br/>\n" +
            "4.2.4 Harbor Wellness accepts no responsibility or liability for, and Users hereby release and forever hold harmless Harbor Wellness from, any liability, cost, loss, damage or expense arising in relation to the use of the Interface, unless explicitly preserved under these Terms and Conditions. <br/>\n" +
            "4.3 INDEMNITIES <br/>\n" +
            "4.3.1 To the full extent permitted by law, each User waives, releases, discharges and relinquishes any and all claims that they now have or may have against Harbor Wellness, its affiliates, subsidiaries, parents, shareholders, directors, officers, employees, agents and representatives which are connected with, arise out of, relate to or are incidental to the use of the Interface, save and except as such liability arises through the negligence or wilful act or omission of Harbor Wellness. <br/>\n" +
            "4.3.2 To avoid any doubt, the mere provision of information through an Update which is inaccurate will not constitute negligence for the purposes of Clause 4.3.1 above. Nothing in these Terms and Conditions should be taken as to a warranty of accuracy, or to establish a duty of care in relation to accuracy of information that passes to Harbor Wellness. <br/>\n" +
            "4.3.3 To the full extent permitted by law, Users agree to indemnify Harbor Wellness, its affiliates, subsidiaries, parents, shareholders, directors, officers, employees, agents and representatives (the Indemnified Parties) for any and all claims, loss, damage, tax, liability and/or expense that may be incurred by the Indemnified Parties arising out of or in connection with: <br/>\n" +
            "4.3.3.1 the use of the Interface by that User; <br/>\n" +
            "4.3.3.2 the content of any information in any Post or Update or otherwise contained or disseminated on the Interface; <br/>\n" +
            "4.3.3.3 any legal costs, fees and expenses of defending Harbor Wellness against any claim by or proceeding against any or all of the parties to any transaction and/or by any other person which arises as a result of a wilful or negligent act or omission by that User on a full indemnity basis; <br/>\n" +
            "4.3.3.4 the infringement by a User, or other user of the Interface using their user name and password, of any intellectual property or other right of any person or entity including any consequential loss, harm or damage to any person, including third parties <br/>\n" +
            "4.3.4 Users further agree to indemnify and hold Harbor Wellness, and the Indemnified Parties harmless from any claim or demand, including legal fees on a full indemnity basis), made by any third party due to or arising out of a breach of these Terms and Conditions by that User. <br/>\n" +
            "5. DATA AND PRIVACY <br/>\n" +
            "5.1 PRIVACY AND INFORMATION <br/>\n" +
            "5.1.1 Harbor Wellness’s Privacy Statement is listed on the Interface at https://www.harborwellness.example/contact-us/privacy_policy . Harbor Wellness will take all reasonable steps to abide by this policy and all Users of the Interface agree to abide by the policy when using the Interface. <br/>\n" +
            "5.1.2 \"personal information\" includes any information Users provide Harbor Wellness at any time, including when registering as a User to use an Interface. <br/>\n" +
            "5.1.3 Harbor Wellness may deal with User personal information if it is reasonably necessary, such as where User personal information may create any liability for Harbor Wellness, or where compelled to provide it by law. <br/>\n" +
            "5.1.4 Users must ensure that any personal information they provide to Harbor Wellness <br/>\n" +
            "5.1.4.1 is true, accurate and complete; <br/>\n" +
            "5.1.4.2 is not false or misleading; <br/>\n" +
            "5.1.4.3 does not infringe any other person's rights (for example intellectual property rights) or privacy; <br/>\n" +
            "5.1.4.4 is not contrary to any applicable law or industry code of practice; <br/>\n" +
            "5.1.4.5 is not defamatory, threatening or harassing; <br/>\n" +
            "5.1.4.6 is not obscene or pornographic; and <br/>\n" +
            "5.1.4.7 does not contain any viruses, Trojan horses, worms, time bombs, cancelbots or other computer programming instructions that may damage, detrimentally interfere with, surreptitiously intercept or expropriate any system, data or personal information. <br/>\n" +
            "6. HARBOR WELLNESS RIGHTS <br/>\n" +
            "6.1 SUSPENSION FROM USE OF INTERFACE <br/>\n" +
            "6.1.1 Harbor Wellness reserves the right to, in its sole discretion, suspend or terminate Users’ membership or access to all or any part of the Interface, including if Harbor Wellness believes a User is abusing the Interface in any way, has breached these Terms and Conditions or is no longer an active member. <br/>\n" +
            "6.1.2 Where a User is suspended or terminated due to a breach of these Terms and Conditions, they may be permanently suspended from the Interface, including all associated secondary and re-registered membership accounts at Harbor Wellness’s discretion. <br/>\n" +
            "6.1.3 If Harbor Wellness suspends a User’s access to the Interface, that User may not register again. <br/>\n" +
            "6.2 WITHDRAWAL OR AMENDMENT OF POSTS <br/>\n" +
            "6.2.1 Harbor Wellness may withdraw or amend a Post or Update on the Interface at any time if: <br/>\n" +
            "6.2.1.1 An error in the Interface is detected; <br/>\n" +
            "6.2.1.2 An misdescription in a Post or Update is detected; <br/>\n" +
            "6.2.1.3 A Post or Update has erroneously been made twice; or <br/>\n" +
            "6.2.1.4 In its discretion, Harbor Wellness otherwise determines that a Post should be withdrawn or amended, including but not limited to, where a User violates these terms and conditions, or the Post otherwise represents potential damage to the reputation of Harbor Wellness, any user, or a risk to public health and safety. <br/>\n" +
            "6.2.2 The right of Harbor Wellness under Clause 6.2.1 shall at no time be construed as an obligation to withdraw or amend any Post on the Interface in the event of an error. Harbor Wellness is not responsible and does not warrant that it reviews the accuracy of posted content. Users using the Interface agree and acknowledge that they are wholly and solely responsible for the content of each Post. <br/>\n" +
            "6.2.3 If there are errors in processing and/or Interface downtime or any other errors or delays caused to the Interface as a result of technological difficulties associated with Harbor Wellness servers, data hosting centre, Internet Service Provider or any other reason, Harbor Wellness may do all or any of the following: <br/>\n" +
            "6.2.3.1 Repost any Post or Update which is lost, damaged or compromised due to that technological difficulty; or <br/>\n" +
            "6.2.3.2 Remove any Post or Update which is lost, damaged or compromised due to that technological difficulty. <br/>\n" +
            "6.3 INTELLECTUAL PROPERTY <br/>\n" +
            "6.3.1 Except where expressly provided otherwise in these Terms and Conditions Users do not have any right, title or interest in or to any proprietary rights relating to the Interface. <br/>\n" +
            "6.3.2 The Interface contains material that is protected by copyright, trade mark and other laws. <br/>\n" +
            "6.3.3 Except where expressly provided otherwise in these Terms and Conditions, Users may reproduce and display the material on the Interface for their own personal, non-commercial use only. <br/>\n" +
            "6.3.4 Except for the temporary copy held in a User’s computer's cache, the material may not otherwise be used, stored, reproduced, published, altered or transmitted in any form or by any means in whole or part without the prior written approval of Harbor Wellness. <br/>\n" +
            "6.3.5 Nothing displayed on the Interface should be construed as granting any right of use in relation to any logo, masthead or trade mark displayed on the Interface without the express written consent of the relevant owner. <br/>\n" +
            "6.4 THIRD PARTY WEBSITES, ADVERTISING AND ACTIVITIES <br/>\n" +
            "6.4.1 The Interface may feature or display third party advertising. By featuring or displaying such advertising, Harbor Wellness does not in any way represent that it recommends or endorses the relevant advertiser, its products or websites. <br/>\n" +
            "6.4.2 If Users contact a third party using functionality provided on the Interface, including via e-mail, Harbor Wellness does not accept any responsibility for any communications or transactions between Users and the relevant third party. <br/>\n" +
            "6.4.3 From time to time, Harbor Wellness may promote, advertise, or sponsor functions, events, offers, competitions or other activities that may be conducted offline and may be conducted by third parties. Users participate in any such activities entirely at their own risk. Harbor Wellness does not accept any responsibility in connection with Users’ participation in activities conducted by any third party. These communications and/or activities may be subject to separate terms and conditions. <br/>\n" +
            "6.4.4 Harbor Wellness may feature or display links and pointers to websites operated by third parties on the Interface. Such websites do not form part of the Interface and are not under Harbor Wellness’s control. Harbor Wellness does not accept any responsibility in connection with any such websites. If a User follows a link to any such websites, Users leave the Interface entirely at their own risk. <br/>\n" +
            "7. GOVERNING LAW <br/>\n" +
            "7.1 These Terms and Conditions and any and all use of the Interface is governed by and will be construed according to the laws of NSW and is subject to the jurisdiction of the courts of NSW. <br/>\n" +
            "7.2 To avoid any doubt, registering for and utilising the Interface represents unequivocal election and acknowledgement of submission to the jurisdiction of the courts in NSW, regardless of the location from which the Interface is accessed. <br/>\n" +
            "8. SEVERABILITY <br/>\n" +
            "If any provision of these Terms and Conditions is deemed invalid by a court of competent jurisdiction, the invalidity of such provision shall not affect the validity of the remaining provisions of the Terms and Conditions, which shall remain in full force and effect. <br/>\n" +
            "9. NO WAIVER<br/>\n" +
            "No waiver of any term of these Terms and Conditions shall be deemed a further or continuing waiver of such term or any other term. Any failure to assert any right under these Terms and Conditions shall not constitute a waiver of such a right.</p>";

    /**
     * A second HTML version of the terms text. It differs from strConditions at the start: it
     * opens with an h3 "TERMS AND CONDITIONS" heading, where the other opens with a bare line
     * break. From the paragraph tag onward it carries the same clauses, so a change to the wording
     * has to be made in both fields for them to match. Line breaks come from the br tags. The
     * embedded newline characters count only as whitespace once the text is read as HTML. The
     * field is public and static but not final, so any code can replace it while the app runs, and
     * every later reader sees the new value.
     */
    public static String strConditions_reset = "<h3>TERMS AND CONDITIONS</h3><br/>\n" +
       "<p> The following terms and conditions govern the services by Harbor Wellness Pty LTD ( \"Harbor Wellness\" ) through the Interface ( \"Terms and Conditions\" ).<br/><br/>\n" +
       "On registering to use the Interface, Users agree and acknowledge that they have read and reviewed these terms and conditions and that they are deemed to have accepted, and will be bound by the Terms and Conditions as amended and varied by Harbor Wellness from time to time.<br/><br/>\n" +
       "1. INTERPRETING THESE TERMS <br/>\n" +
       "1.1 TERMS AND CONDITIONS <br/>\n" +
       "1.1.1 The terms and conditions contained in these Terms and Conditions set out what Users must do and what Users must not do when using the Service. They also set out Harbor Wellness’s obligations to Users. If Users breach any of these conditions, Harbor Wellness may decide not to allow Users to use the Interface, claim damages against Users, or otherwise exercise any remedy open to them at law. <br/>\n" +
       "1.1.2 Capitalised terms used throughout these Terms and Conditions have the meaning given to them in Clause 1.2. Where a term appears with capital letters, bolded, and in parentheses, it is taken to be a further definition. <br/>\n" +
       "1.1.3 Harbor Wellness may amend the Terms and Conditions from time to time by posting new terms and conditions on the Interface. Harbor Wellness will include, with any update of these Terms and Conditions, the date on which amended terms come into effect. <br/>\n" +
       "1.1.4 Use of the Service following any amendments to the Terms and Conditions will constitute acceptance of the new terms and conditions contained in the updated Terms and Conditions. Users should review these Terms and Conditions from time to time for any amendments. <br/>\n" +
       "1.1.5 Please note that these Terms and Conditions are to be read in conjunction with, and not to the exclusion of, any other applicable terms and conditions which govern Harbor Wellness’s relationship with Users. This includes: <br/>\n" +
       "1.1.5.1 Any terms and conditions contained elsewhere on the Harbor Wellness website or app; <br/>\n" +
       "1.1.5.2 Any terms and conditions in agreements by which Users make use of Harbor Wellness’s services; <br/>\n" +
       "1.1.5.3 Any terms and conditions implied or required by law, unless lawfully negatived by these Terms and Conditions. <br/>\n" +
       "1.1.6 By these Terms and Conditions, Harbor Wellness obtains a number of releases from liability, entitlements to indemnities and provisions for costs from Users. By agreeing to these terms and conditions, Users agree and acknowledge that these terms are of commercial necessity for Harbor Wellness and protect legitimate commercial interests. Specifically: <br/>\n" +
       "1.1.6.1 The role of Harbor Wellness is to provide a communication interface. Harbor Wellness will seek to approve a maintain a positive environment on the interface, but is not and cannot be made liable for: <br/>\n" +
       "1.1.6.1.1 the material posted by Users; <br/>\n" +
       "1.1.6.1.2 the accuracy or veracity of information posted through the Interface; <br/>\n" +
       "1.1.6.2 At all times, Harbor Wellness is placed in significant reliance on the compliance of Users as to the terms of the Interface, and has no capacity to regulate its liability other than through the amendment of posts and the provision of releases and indemnities. <br/>\n" +
       "1.1.6.3 Online services are subject to: <br/>\n" +
       "1.1.6.3.1 denial of internet service or faults or bugs in online processing, whether caused by innate programming issues, bandwidth, internet service provider issues or third party software or hardware malfunction; <br/>\n" +
       "1.1.6.3.2 wilful or deliberate denial of service attacks, impacts by malicious software or targeted privacy breaches; <br/>\n" +
       "1.1.6.3.3 unlicensed use through third party methods such as password sharing or account sharing; that, whilst Harbor Wellness makes every reasonable effort to secure against, it is beyond Harbor Wellness’s capacity to ultimately wholly control. <br/>\n" +
       "For these reasons, the Terms and Conditions set out herein, including any indemnity, release from liability or provision for costs, are matters of commercial necessity to protect Harbor Wellness in providing its services. <br/>\n" +
       "1.2 DEFINITIONS AND INTERPRETATION <br/>\n" +
       "1.2.1 “Account” means a unique identifier registered with the Interface recording details of a User. <br/>\n" +
       "1.2.2 “Australian Consumer Law” means Schedule 2 of the Competition and Consumer Act 2010 (Cth) and any other relevant provisions contained in that Act. <br/>\n" +
       "1.2.3 ”Interface” means the website located at www.harborportal.example and associated client app software, collectively known as “Harbor Wellness Connect”. <br/>\n" +
       "1.2.4 “Group” means a number of Users with a shared designation or reference in the Interface, all of whom receive the same Updates through the Interface. <br/>\n" +
       "1.2.5 \"Post\" means each iteration of uploaded content by a User through the Interface. <br/>\n" +
       "1.2.6 “Privacy Statement” means that statement contained in the Interface’s privacy section. <br/>\n" +
       "1.2.7 “Terms and Conditions” means these terms and conditions which Users are deemed to have agreed to when registering for the Interface. <br/>\n" +
       "1.2.8 “Update” means any information uploaded or disseminated through the Interface by Harbor Wellness or any of its staff members, authorised contractors or representatives, <br/>\n" +
       "1.2.9 “User” means a person registered with an Account on the Interface. <br/>\n" +
       "2. THE INTERFACE <br/>\n" +
       "2.1 REGISTERING FOR USE <br/>\n" +
       "2.1.1 In order to use the Interface, Users must register an Account with Harbor Wellness. <br/>\n" +
       "2.1.2 Registration is provided by Harbor Wellness under Licence. <br/>\n" +
       "2.1.3 Registration does not oblige Users to post, or entitle them to any particular information. <br/>\n" +
       "2.1.4 Valid registration including unique user names and passwords are a precondition to using the Service. <br/>\n" +
       "2.1.5 Users must use true and accurate information when registering or using the Interface. <br/>\n" +
       "2.1.6 If User details change while the User has an active Account, Users must provide Harbor Wellness with updated details. <br/>\n" +
       "2.1.7 Users release Harbor Wellness, and hold Harbor Wellness harmless, from any liability for any loss or damage, howsoever caused and howsoever arising, which may occur because of false, erroneous or inaccurate information provided when registering an Account. <br/>\n" +
       "2.1.8 Users are responsible for the security of their user name and password. Harbor Wellness accepts no liability and Users release Harbor Wellness from any and all liability arising out of or in relation to any unauthorised access to Harbor Wellness’s servers, services, passwords or stored information arising from intrusion into the Interface by third party software or malicious code. <br/>\n" +
       "2.1.9 Harbor Wellness may act on the assumption that a validly registered user name and password is authorised by the User who registered the Account. Unauthorised access and use of a User’s details will, under no circumstances, reduce that User’s liability in connection with using the Interface. <br/>\n" +
       "2.2 USE OF THE INTERFACE <br/>\n" +
       "2.2.1 If a User posts any Post on the Interface which is in contravention of, or may contravene, any law, industry code of practice, term of these Terms and Condition, policy guideline or regulation, Harbor Wellness reserves the right to remove that information from the Interface at its sole and absolute discretion. <br/>\n" +
       "2.2.2 When using the Interface, a User must not re-sell access to the Interface to another person or otherwise “re-sell” or “share” Accounts on the Interface. Users must not disclose or share Interface passwords to or with any third parties. <br/>\n" +
       "2.2.3 A User may not take any action that might interfere with the operation of the Interface. This includes taking any action which imposes an unreasonable or disproportionately large burden on the Interface infrastructure. <br/>\n" +
       "2.2.4 Users must be able to form legally binding contracts to use the Interface. This means a User must not use the Interface if they are: <br/>\n" +
       "2.2.4.1 under 18 years of age; <br/>\n" +
       "2.2.4.2 an undischarged bankrupt; or <br/>\n" +
       "2.2.4.3 under any type of insolvency administration, where they are a company. <br/>\n" +
       "2.2.5 Users must not: <br/>\n" +
       "2.2.5.1 use the Interface in breach of any applicable laws or regulations; <br/>\n" +
       "2.2.5.2 use the Interface (or material obtained from the Interface): <br/>\n" +
       "2.2.5.2.1 to transmit (or authorise the transmission of) \"junk mail,\" \"chain letters,\" unsolicited emails, instant messaging, \"spimming,\" or \"spamming\"; <br/>\n" +
       "2.2.5.2.2 to impersonate any person or entity; <br/>\n" +
       "2.2.5.2.3 to solicit money, passwords or personal information from any person; <br/>\n" +
       "2.2.5.2.4 to harm, abuse, harass, stalk, threaten or otherwise offend others; <br/>\n" +
       "2.2.5.2.5 for any unlawful purpose; <br/>\n" +
       "2.2.5.2.6 to upload, post, transmit or otherwise make available (or attempt to upload, post, transmit or otherwise make available) any material that: <br/>\n" +
       "2.2.5.2.6.1 is not the User’s original work, or which in any way violates or infringes (or could reasonably be expected to violate or infringe) the intellectual property or other rights of another person; <br/>\n" +
       "2.2.5.2.6.2 contains, promotes, or provides information about unlawful activities or conduct; <br/>\n" +
       "2.2.5.2.6.3 is, or could reasonably be expected to be, defamatory, obscene, offensive, threatening, abusive, pornographic, vulgar, profane, indecent or otherwise unlawful, including material that racially or religiously vilifies, incites violence or hatred, or is likely to offend, insult or humiliate others based on race, religion, ethnicity, gender, age, sexual orientation or any physical or mental disability; <br/>\n" +
       "2.2.5.2.6.4 exploits another person in any manner; <br/>\n" +
       "2.2.5.2.6.5 contains nudity, excessive violence, or sexual acts or references; <br/>\n" +
       "2.2.5.2.6.6 includes an image or personal information of another person or persons unless the User has their consent; <br/>\n" +
       "2.2.5.2.6.7 poses or creates a privacy or security risk to any person; <br/>\n" +
       "2.2.5.2.6.8 Users know or suspect (or ought reasonably to have known or suspected) to be false, misleading or deceptive; <br/>\n" +
       "2.2.5.2.6.9 contains large amounts of untargeted, unwanted or repetitive content; <br/>\n" +
       "2.2.5.2.6.10 contains restricted or password only access pages, or hidden content; <br/>\n" +
       "2.2.5.2.6.11 contains viruses, or other computer codes, files or programs designed to interrupt, limit or destroy the functionality of other computer software or hardware; <br/>\n" +
       "2.2.5.2.6.12 advertises, promotes or solicits any goods or websites or commercial activities (except where expressly permitted or authorised by us); or <br/>\n" +
       "2.2.5.2.6.13 contains financial, legal, medical or other professional advice; <br/>\n" +
       "2.2.5.3 interfere with, disrupt, or create an undue burden on the Interface; <br/>\n" +
       "2.2.5.4 use any robot, spider, or other device or process to retrieve, index, or in any way reproduce, modify or circumvent the navigational structure, security or presentation of the Interface; <br/>\n" +
       "2.2.5.5 use the Interface with the assistance of any automated scripting tool or software; <br/>\n" +
       "2.2.5.6 frame or mirror any part of the Interface without Harbor Wellness’s prior written authorisation; <br/>\n" +
       "2.2.5.7 use code or other devices containing any reference to the Interface to direct other persons to any other web page; <br/>\n" +
       "2.2.5.8 except to the extent permitted by law, modify, adapt, sublicense, translate, sell, reverse engineer, decipher, decompile or otherwise disassemble any portion of the Interface or cause any other person to do so; or <br/>\n" +
       "2.2.5.9 delete any attributions or legal or proprietary notices on the Interface. <br/>\n" +
       "2.2.6 Users must not use any device, software or instruction to interfere or attempt to interfere with the proper working of the Interface. <br/>\n" +
       "2.2.7 Without limiting any other remedies available to it, Harbor Wellness may suspend or terminate the Account of any User, if it reasonably suspects that User has breached any of the above conditions or engaged in fraudulent activity in connection with the Interface. <br/>\n" +
       "2.2.8 Users must not do or allow to be done anything involving the Interface which: <br/>\n" +
       "2.2.8.1 may be contrary to any applicable law or industry code of practice, <br/>\n\"" +
       "or <br/>\n" +
       "2.2.8.2 is prohibited by the Terms and Conditions. <br/>\n" +
       "2.3 SUSPENSION AND CLOSURE OF ACCOUNT <br/>\n" +
       "2.3.1 Users must notify Harbor Wellness immediately if they suspect any unauthorised use of their Account or of any other security breach. <br/>\n" +
       "2.3.2 On receiving such a notification, Harbor Wellness may suspend a User’s Account immediately, and sustain such a suspension until such time as Harbor Wellness, acting reasonably, considers that any security breach has been rectified. <br/>\n" +
       "2.3.3 Users may request that their Account be closed by notice provided to Harbor Wellness. <br/>\n" +
       "2.3.4 User Accounts will not close by request until that request is processed by Harbor Wellness, acting reasonably. <br/>\n" +
       "2.4 CODE OF INTERFACE CONDUCT <br/>\n" +
       "2.4.1 In addition to the above terms of service and remedies, Harbor Wellness reserves the right to determine standards of good conduct for the use of the Interface. In the event that Harbor Wellness reasonably believes that a User fails to meet these standards of good conduct, it may, in its sole discretion, immediately suspend a User from use of the Interface. <br/>\n" +
       "2.4.2 Standards of good conduct will include, but are not limited to: <br/>\n" +
       "2.4.2.1 Courteous discourse; <br/>\n" +
       "2.4.2.2 The avoidance of abuse, harassment or vilification; <br/>\n" +
       "2.4.2.3 The avoidance of collateral purposes; and <br/>\n" +
       "2.4.2.4 The avoidance of political commentary. <br/>\n" +
       "3. THE COMMUNICATION PROCESS <br/>\n" +
       "3.1 POSTING <br/>\n" +
       "3.1.1 Users may, at any time, Post on the Interface. <br/>\n" +
       "3.1.2 Posts made on the Interface by Users will be visible only to Harbor Wellness. <br/>\n" +
       "3.1.3 Posts made on the Interface may include, but are not limited to: <br/>\n" +
       "3.1.3.1 Requests for information from Harbor Wellness; <br/>\n" +
       "3.1.3.2 Information to Harbor Wellness about: <br/>\n" +
       "3.1.3.2.1 Harbor Wellness clients; or <br/>\n" +
       "3.1.3.2.2 Ongoing activities at Harbor Wellness facilities; <br/>\n" +
       "3.1.3.3 Requests or suggestions for updated services or arrangements with Harbor Wellness. <br/>\n" +
       "3.1.4 Users warrant that they hold all Intellectual Property in any Post that they make, and that the Posts do not infringe the Intellectual Property right of any other person, however: <br/>\n" +
       "3.1.4.1 On making a Post, the material included in that Post becomes the property and Intellectual Property of Harbor Wellness, and to the extent that any assignment of any such material is necessary by operation of law, a User’s agreement to these Terms and Conditions should hereby be authorised to effect such an assignment; and <br/>\n" +
       "3.1.4.2 In the event that a User makes a Post which suggests, recommends or outlines a new service, arrangement or enterprise by which Harbor Wellness may or might provide any services, the User by agreeing to these terms and conditions fully and freely assigns any Intellectual Property in the concept of that service, arrangement or enterprise to Harbor Wellness, irrevocably and absolutely; provided always that <br/>\n" +
       "3.1.4.3 Harbor Wellness’s use of material included in a Post or Posts on the Interface will be subject to these Terms and Conditions including its privacy policy. <br/>\n" +
       "3.1.5 All Posts are subject to administrative approval by Harbor Wellness, and may be removed by Harbor Wellness at any time. The fact that Posts are subject to administrative approval does not render Harbor Wellness responsible for the content of any Post, or convey to Harbor Wellness any obligation to check Posts for error or quality. <br/>\n" +
       "3.1.6 Users must not use Harbor Wellness Posts to promote any other business or website. <br/>\n" +
       "3.1.7 The content of, or any opinion expressed in, any Post does not represent the views of Harbor Wellness in respect of the content of that Post. The fact that a post has not been removed by Harbor Wellness is not an endorsement of its content. <br/>\n" +
       "3.1.8 By using the Interface, all Users agree and acknowledge that Harbor Wellness accepts no responsibility for the accuracy of any Post or other information posted by a User to the Interface, and all Users release and forever hold harmless Harbor Wellness from any liability in respect of the inaccuracy of any Post, or the information contained therein, howsoever arising or howsoever caused. <br/>\n" +
       "3.1.9 Harbor Wellness may vary the categories and information available on the Interface from time to time at its sole discretion. <br/>\n" +
       "3.2 UPDATING <br/>\n" +
       "3.2.1 Harbor Wellness may, from time to time, provide Updates via the Interface. Updates may take the form of: <br/>\n" +
       "3.2.1.1 Newsletter or information releases; <br/>\n" +
       "3.2.1.2 Service specific posts including updates as to a particular service, function, event or region; or <br/>\n" +
       "3.2.1.3 Direct communications with Users in response to enquiries; <br/>\n" +
       "3.2.2 Updates given via the Service are general information only. No content of any Update should be taken to include or provide: <br/>\n" +
       "3.2.2.1 An offer capable of acceptance to form a contract; or <br/>\n" +
       "3.2.2.2 Legal, financial, health or professional advice. <br/>\n" +
       "3.2.3 Where Harbor Wellness provides an Update which contains any scheduling or timetabling for a planned event, nothing in that Update consists of an enforceable obligation to hold or arrange that event at a scheduled time, and Harbor Wellness is not liable for any loss, cost, damage, liability or expenses incurred by any person as a result of any event scheduled or timetabled via an Update not occurring as set out in that Update. <br/>\n" +
       "3.2.4 Harbor Wellness has sole discretion to determine whether or not an update will be provided to: <br/>\n" +
       "3.2.4.1 All Users; <br/>\n" +
       "3.2.4.2 A select group of Users; or <br/>\n" +
       "3.2.4.3 An individual User; provided always that no Update is permitted to breach the provisions in Clause 5 of these Terms and Conditions. <br/>\n" +
       "3.3 GROUPS <br/>\n" +
       "3.3.1 Harbor Wellness may, at the request of a User, create a Family Profile. <br/>\n" +
       "3.3.2 A Family Profile will link User Accounts into a group of related accounts. <br/>\n" +
       "3.3.23.3.3 A User may invite another person to register an Account on the interface. If an Account is opened as a result of an invitation, that Account will automatically link with the User who opened that account in a Family Profile, unless the new User otherwise selects when issuing the invitation. <br/>\n" +
       "3.3.33.3.4 Users who do not wish to create Family Profile by issuing a new invitation may opt out of this arrangement on the Interface at the time of issuing the invitation. <br/>\n" +
       "3.3.43.3.5 Participation in a group of related Accounts through a Family Profile does not entitle any User to obtain access to the posts of any other User, whether or not they are in a Family Profile or other group. <br/>\n" +
       "3.3.53.3.6 At no time will Users be able to communicate directly with each other via the Interface. <br/>\n" +
       "3.3.63.3.7 Groups of related accounts may receive shared updates from Harbor Wellness, as set out in Clause 3.2.4.2 of these Terms and Conditions. <br/>\n" +
       "4. LIABILITY, RELEASE AND INDEMNITY <br/>\n" +
       "4.1 NATURE OF INTERFACE <br/>\n" +
       "4.1.1 Harbor Wellness provides the Interface to Users for the purpose of those Users sharing and obtaining general information from an online platform. It is agreed and acknowledged as part of these Terms and Conditions that the role of Harbor Wellness is in the provision of the Interface only, save and except as to where it provides an Update. <br/>\n" +
       "4.1.2 Nothing in any use of the Interface, or in these Terms and Conditions, is or should be construed to render Harbor Wellness party to any contract through the Interface or to hold a contractual liability to any User in respect of any information provided through the Interface, save and except for those obligations which arise under these Terms and Conditions. <br/>\n" +
       "4.1.3 Harbor Wellness provides the Interface without any express or implied warranty or condition concerning the capacity or availability of the Interface at any given time. <br/>\n" +
       "4.1.4 Harbor Wellness does not guarantee continuous, uninterrupted or secure access to the Interface. Operation of the Interface may be restricted by factors outside of Harbor Wellness’s control or during maintenance. <br/>\n" +
       "4.1.5 Users acknowledge that the internet can be an unstable and, sometimes, insecure environment. At times the Interface may not be available and Posts may not be processed or accepted. <br/>\n" +
       "4.1.6 Harbor Wellness does not and cannot guarantee that it will notice or be able to prevent any illegal or inappropriate use of the Interface. <br/>\n" +
       "4.1.7 Harbor Wellness does not and cannot guarantee the preservation of any record, particularly after the provision of the Interface to a User has been suspended, cancelled or terminated. <br/>\n" +
       "4.1.8 Harbor Wellness does not warrant to the accuracy of any information contained within the Interface, save and except as otherwise provided for in these Terms and Conditions. <br/>\n" +
       "4.1.9 To the full extent permitted by law, Harbor Wellness disclaims any relationship of reliance on any information contained on the Interface, and Users in entering into these Terms and Conditions agree and acknowledge that: <br/>\n" +
       "4.1.9.1 They cannot and will not rely on any information provided on the Interface; and <br/>\n" +
       "4.1.9.2 Any and all information on the Interface is of a general character. <br/>\n" +
       "4.1.10 Harbor Wellness is not responsible for damage or injury to persons arising out of the Interface due to technical difficulties, including loss of Interface function;. In particular, Harbor Wellness is not responsible for any information not received by any User as a result of the Interface not functioning due to technical difficulties. <br/>\n" +
       "4.1.11 Harbor Wellness may delete information at their sole discretion and without notice to any person. <br/>\n" +
       "4.2 LIMITATION OF LIABILITY <br/>\n" +
       "4.2.1 Harbor Wellness will not be liable for: <br/>\n" +
       "4.2.1.1 any lost profits or any special, incidental or consequential damages (however arising, including negligence) arising out of or in connection with the contents of a Post on the Interface; or <br/>\n" +
       "4.2.1.2 personal injury, illness or death to any person, includingany third party arising out of any User or any other person arising out of the use by a User of the Interface, save and except where any such injury, illness or death arisies directly out of the negligent or wilful act or omission of Harbor Wellness in relation to an Update. <br/>\n" +
       "4.2.2 Harbor Wellness does not sell products, or enter into contracts for services via the Interface. <br/>\n" +
       "4.2.3 To the extent permitted by law, all express or implied conditions or warranties in connection with the Interface (save for such consumer guarantees and other statutory guarantees or warranties that cannot be excluded) are excluded. <br/>\n" +
       "4.2.4 Harbor Wellness accepts no responsibility or liability for, and Users hereby release and forever hold harmless Harbor Wellness from, any liability, cost, loss, damage or expense arising in relation to the use of the Interface, unless explicitly preserved under these Terms and Conditions. <br/>\n" +
       "4.3 INDEMNITIES <br/>\n" +
       "4.3.1 To the full extent permitted by law, each User waives, releases, discharges and relinquishes any and all claims that they now have or may have against Harbor Wellness, its affiliates, subsidiaries, parents, shareholders, directors, officers, employees, agents and representatives which are connected with, arise out of, relate to or are incidental to the use of the Interface, save and except as such liability arises through the negligence or wilful act or omission of Harbor Wellness. <br/>\n" +
       "4.3.2 To avoid any doubt, the mere provision of information through an Update which is inaccurate will not constitute negligence for the purposes of Clause 4.3.1 above. Nothing in these Terms and Conditions should be taken as to a warranty of accuracy, or to establish a duty of care in relation to accuracy of information that passes to Harbor Wellness. <br/>\n" +
       "4.3.3 To the full extent permitted by law, Users agree to indemnify Harbor Wellness, its affiliates, subsidiaries, parents, shareholders, directors, officers, employees, agents and representatives (the Indemnified Parties) for any and all claims, loss, damage, tax, liability and/or expense that may be incurred by the Indemnified Parties arising out of or in connection with: <br/>\n" +
       "4.3.3.1 the use of the Interface by that User; <br/>\n" +
       "4.3.3.2 the content of any information in any Post or Update or otherwise contained or disseminated on the Interface; <br/>\n" +
       "4.3.3.3 any legal costs, fees and expenses of defending Harbor Wellness against any claim by or proceeding against any or all of the parties to any transaction and/or by any other person which arises as a result of a wilful or negligent act or omission by that User on a full indemnity basis; <br/>\n" +
       "4.3.3.4 the infringement by a User, or other user of the Interface using their user name and password, of any intellectual property or other right of any person or entity including any consequential loss, harm or damage to any person, including third parties <br/>\n" +
       "4.3.4 Users further agree to indemnify and hold Harbor Wellness, and the Indemnified Parties harmless from any claim or demand, including legal fees on a full indemnity basis), made by any third party due to or arising out of a breach of these Terms and Conditions by that User. <br/>\n" +
       "5. DATA AND PRIVACY <br/>\n" +
       "5.1 PRIVACY AND INFORMATION <br/>\n" +
       "5.1.1 Harbor Wellness’s Privacy Statement is listed on the Interface at https://www.harborwellness.example/contact-us/privacy_policy . Harbor Wellness will take all reasonable steps to abide by this policy and all Users of the Interface agree to abide by the policy when using the Interface. <br/>\n" +
       "5.1.2 \"personal information\" includes any information Users provide Harbor Wellness at any time, including when registering as a User to use an Interface. <br/>\n" +
       "5.1.3 Harbor Wellness may deal with User personal information if it is reasonably necessary, such as where User personal information may create any liability for Harbor Wellness, or where compelled to provide it by law. <br/>\n" +
       "5.1.4 Users must ensure that any personal information they provide to Harbor Wellness <br/>\n" +
       "5.1.4.1 is true, accurate and complete; <br/>\n" +
       "5.1.4.2 is not false or misleading; <br/>\n" +
       "5.1.4.3 does not infringe any other person's rights (for example intellectual property rights) or privacy; <br/>\n" +
       "5.1.4.4 is not contrary to any applicable law or industry code of practice; <br/>\n" +
       "5.1.4.5 is not defamatory, threatening or harassing; <br/>\n" +
       "5.1.4.6 is not obscene or pornographic; and <br/>\n" +
       "5.1.4.7 does not contain any viruses, Trojan horses, worms, time bombs, cancelbots or other computer programming instructions that may damage, detrimentally interfere with, surreptitiously intercept or expropriate any system, data or personal information. <br/>\n" +
       "6. HARBOR WELLNESS RIGHTS <br/>\n" +
       "6.1 SUSPENSION FROM USE OF INTERFACE <br/>\n" +
       "6.1.1 Harbor Wellness reserves the right to, in its sole discretion, suspend or terminate Users’ membership or access to all or any part of the Interface, including if Harbor Wellness believes a User is abusing the Interface in any way, has breached these Terms and Conditions or is no longer an active member. <br/>\n" +
       "6.1.2 Where a User is suspended or terminated due to a breach of these Terms and Conditions, they may be permanently suspended from the Interface, including all associated secondary and re-registered membership accounts at Harbor Wellness’s discretion. <br/>\n" +
       "6.1.3 If Harbor Wellness suspends a User’s access to the Interface, that User may not register again. <br/>\n" +
       "6.2 WITHDRAWAL OR AMENDMENT OF POSTS <br/>\n" +
       "6.2.1 Harbor Wellness may withdraw or amend a Post or Update on the Interface at any time if: <br/>\n" +
       "6.2.1.1 An error in the Interface is detected; <br/>\n" +
       "6.2.1.2 An misdescription in a Post or Update is detected; <br/>\n" +
       "6.2.1.3 A Post or Update has erroneously been made twice; or <br/>\n" +
       "6.2.1.4 In its discretion, Harbor Wellness otherwise determines that a Post should be withdrawn or amended, including but not limited to, where a User violates these terms and conditions, or the Post otherwise represents potential damage to the reputation of Harbor Wellness, any user, or a risk to public health and safety. <br/>\n" +
       "6.2.2 The right of Harbor Wellness under Clause 6.2.1 shall at no time be construed as an obligation to withdraw or amend any Post on the Interface in the event of an error. Harbor Wellness is not responsible and does not warrant that it reviews the accuracy of posted content. Users using the Interface agree and acknowledge that they are wholly and solely responsible for the content of each Post. <br/>\n" +
       "6.2.3 If there are errors in processing and/or Interface downtime or any other errors or delays caused to the Interface as a result of technological difficulties associated with Harbor Wellness servers, data hosting centre, Internet Service Provider or any other reason, Harbor Wellness may do all or any of the following: <br/>\n" +
       "6.2.3.1 Repost any Post or Update which is lost, damaged or compromised due to that technological difficulty; or <br/>\n" +
       "6.2.3.2 Remove any Post or Update which is lost, damaged or compromised due to that technological difficulty. <br/>\n" +
       "6.3 INTELLECTUAL PROPERTY <br/>\n" +
       "6.3.1 Except where expressly provided otherwise in these Terms and Conditions Users do not have any right, title or interest in or to any proprietary rights relating to the Interface. <br/>\n" +
       "6.3.2 The Interface contains material that is protected by copyright, trade mark and other laws. <br/>\n" +
       "6.3.3 Except where expressly provided otherwise in these Terms and Conditions, Users may reproduce and display the material on the Interface for their own personal, non-commercial use only. <br/>\n" +
       "6.3.4 Except for the temporary copy held in a User’s computer's cache, the material may not otherwise be used, stored, reproduced, published, altered or transmitted in any form or by any means in whole or part without the prior written approval of Harbor Wellness. <br/>\n" +
       "6.3.5 Nothing displayed on the Interface should be construed as granting any right of use in relation to any logo, masthead or trade mark displayed on the Interface without the express written consent of the relevant owner. <br/>\n" +
       "6.4 THIRD PARTY WEBSITES, ADVERTISING AND ACTIVITIES <br/>\n" +
       "6.4.1 The Interface may feature or display third party advertising. By featuring or displaying such advertising, Harbor Wellness does not in any way represent that it recommends or endorses the relevant advertiser, its products or websites. <br/>\n" +
       "6.4.2 If Users contact a third party using functionality provided on the Interface, including via e-mail, Harbor Wellness does not accept any responsibility for any communications or transactions between Users and the relevant third party. <br/>\n" +
       "6.4.3 From time to time, Harbor Wellness may promote, advertise, or sponsor functions, events, offers, competitions or other activities that may be conducted offline and may be conducted by third parties. Users participate in any such activities entirely at their own risk. Harbor Wellness does not accept any responsibility in connection with Users’ participation in activities conducted by any third party. These communications and/or activities may be subject to separate terms and conditions. <br/>\n" +
       "6.4.4 Harbor Wellness may feature or display links and pointers to websites operated by third parties on the Interface. Such websites do not form part of the Interface and are not under Harbor Wellness’s control. Harbor Wellness does not accept any responsibility in connection with any such websites. If a User follows a link to any such websites, Users leave the Interface entirely at their own risk. <br/>\n" +
       "7. GOVERNING LAW <br/>\n" +
       "7.1 These Terms and Conditions and any and all use of the Interface is governed by and will be construed according to the laws of NSW and is subject to the jurisdiction of the courts of NSW. <br/>\n" +
       "7.2 To avoid any doubt, registering for and utilising the Interface represents unequivocal election and acknowledgement of submission to the jurisdiction of the courts in NSW, regardless of the location from which the Interface is accessed. <br/>\n" +
       "8. SEVERABILITY <br/>\n" +
       "If any provision of these Terms and Conditions is deemed invalid by a court of competent jurisdiction, the invalidity of such provision shall not affect the validity of the remaining provisions of the Terms and Conditions, which shall remain in full force and effect. <br/>\n" +
       "9. NO WAIVER<br/>\n" +
       "No waiver of any term of these Terms and Conditions shall be deemed a further or continuing waiver of such term or any other term. Any failure to assert any right under these Terms and Conditions shall not constitute a waiver of such a right.</p>";

}
