/*
 * Single-method contract for objects that can be asked to refresh.
 */
package app.profile;

public interface Refreshable {
    void refresh();
}
