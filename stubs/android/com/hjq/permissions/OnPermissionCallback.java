// Stand-in for XXPermissions' OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    // all: every requested permission is granted.
    void onGranted(List<String> permissions, boolean all);

    // never: at least one was refused for good (the system won't ask again).
    void onDenied(List<String> permissions, boolean never);
}
