// Stand-in for XXPermissions's OnPermissionCallback, which no registry serves: the granted
// permissions (all: every one asked for) and the denied ones (never: the user said not to ask
// again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
