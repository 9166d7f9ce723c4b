/*
 * Reports whether any permission in a list is denied, checking each one against the application
 * context.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    /**
     * 上下文对象
     */
    private final Context appContext;

    /**
     * 初始化权限检测类
     */
    public PermissionChecker(Context context) {
        // Keeps the application context rather than the caller's, so the checker holds no
        // reference to an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 判断是否缺少权限
     */
    public boolean isAnyPermissionDenied(String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    private boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission)
                == PackageManager.PERMISSION_DENIED;
    }
}
