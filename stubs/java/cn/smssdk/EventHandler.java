// Stand-in for the Mob SMS SDK (not served): only the members this app calls.
package cn.smssdk;

/**
 * Receives SMSSDK results. afterEvent runs on a background thread with one of the SMSSDK.EVENT_*
 * values, SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR, and the result data (a Throwable on error).
 */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
