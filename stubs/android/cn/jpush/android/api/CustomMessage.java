// Stand-in for the JPush SDK's CustomMessage, used because the real SDK can't be had or run here.
package cn.jpush.android.api;

/**
 * Holds only message and extra, unlike JPush's CustomMessage, which also carries fields such as
 * title.
 */
public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
