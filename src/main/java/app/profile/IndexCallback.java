/*
 * Single-method callback through which a caller reports a changed index.
 */
package app.profile;

public interface IndexCallback {
    void onIndexChanged(int index);
}
