/*
 * Callback for a component that handles a back press itself.
 */
package mycc.cic.bupaconnect.utils;

public interface Backpressedlistener {
    void onBackPressed();
}
