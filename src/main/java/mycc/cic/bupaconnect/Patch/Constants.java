/*
 * Holds fixed connection settings (user name, password, port and address) as static constants,
 * plus a sample method returning fixed text.
 */
package mycc.cic.bupaconnect.Patch;

public class Constants {

    public static final String USERNAME = "demo_user";
    public static final String PASSWORD = "YOUR_PASSWORD";
    public static final int PORT_NO = 21;
    public static final String IPADDRESS = "192.168.0.199";


    public String getHello() {
        return "First test";
    }

}
