package com.hjq.permissions.permission.base;

// Stand-in for XXPermissions' (com.hjq.permissions, not served) permission object.
public interface IPermission {
    String getPermissionName();
}
