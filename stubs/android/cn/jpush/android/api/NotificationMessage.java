// Stand-in for the JPush SDK's NotificationMessage, used because the real SDK can't be had or run here.
package cn.jpush.android.api;

/**
 * Holds only the extras, unlike JPush's NotificationMessage, which also carries title and content
 * fields.
 */
public class NotificationMessage {
    /** The notification's extras, a JSON object as text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
