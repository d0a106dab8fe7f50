/*
 * Holds one mutable static total amount, starting at 0.0, shared process-wide.
 */
package mycc.cic.bupaconnect.Instantmeals.Models;

public class Constants {

    public static double totalAmount;

}
