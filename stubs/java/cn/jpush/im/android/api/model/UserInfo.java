// Stand-in for JMessage's UserInfo: the signed-in IM user (there is none here).
package cn.jpush.im.android.api.model;

import java.io.File;

public abstract class UserInfo {

    public abstract String getUserName();

    public abstract String getAppKey();

    public abstract File getAvatarFile();
}
