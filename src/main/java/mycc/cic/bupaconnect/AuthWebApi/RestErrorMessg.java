/*
 * Plain holder of two public strings, error and error_description, with no logic.
 */
package mycc.cic.bupaconnect.AuthWebApi;

public class RestErrorMessg {
    public String error;
    public String error_description;
}
