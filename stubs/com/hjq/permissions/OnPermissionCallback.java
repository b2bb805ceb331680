package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

// Stand-in for XXPermissions' (com.hjq.permissions, not served) result callback.
public interface OnPermissionCallback {
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
