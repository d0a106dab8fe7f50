/*
 * Callback contract for web requests: each method receives the request code that started the call,
 * plus the reply body or error text.
 */
package mycc.cic.bupaconnect.AuthWebApi;

public interface IParserListener<T> {
    public void successResponse(int requestCode, T responseObject);

    public void unSuccessResponse(int requestCode, T responseObject);

    public void errorResponse(int requestCode, String error);

    public void noInternetConnection(int requestCode);
}
