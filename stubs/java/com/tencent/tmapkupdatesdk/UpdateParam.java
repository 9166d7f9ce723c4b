// Stand-in for Tencent's APK update SDK UpdateParam: a package to ask the update server about.
package com.tencent.tmapkupdatesdk;

public class UpdateParam {

    public final String packageName;
    public final int versionCode;
    public final int flags;

    public UpdateParam(String packageName, int versionCode, int flags) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.flags = flags;
    }
}
