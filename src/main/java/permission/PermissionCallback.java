/*
 * PermissionRequester may call both methods for one request, onGranted first and then onDenied.
 */
package permission;

import java.util.List;

/** The answer to a permission request. */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean alwaysDenied);
}
