// Stand-in for the JChat module's ImUtils: the IM account details kept for the next log-in. The
// IM service is not here, so they are kept in memory only.
package jiguang.chat.utils;

public final class ImUtils {

    private static String sUserName;
    private static String sPassword;
    private static String sAvatarPath;

    private ImUtils() {
    }

    public static void saveUserName(String userName) {
        sUserName = userName;
    }

    public static void savePassword(String password) {
        sPassword = password;
    }

    public static void saveAvatarPath(String avatarPath) {
        sAvatarPath = avatarPath;
    }
}
