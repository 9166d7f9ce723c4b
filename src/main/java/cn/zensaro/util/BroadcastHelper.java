/*
 * Sends an app-internal broadcast carrying a Bundle, with the action string and the app key added
 * as extras, restricted to receivers that hold a package-specific permission. If that send throws
 * SecurityException, the code falls back to resolving matching receivers through PackageManager
 * and sending an explicit copy to each class name. The class also reports whether the active
 * network is Wi-Fi or a mobile subtype treated as fast, and whether given receiver or provider
 * classes are declared in the app's own package. Every log call uses STRINGS[3] as its tag.
 */
package cn.zensaro.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理app内部的广播
 */
public final class BroadcastHelper {

    /**
     * Filled once at class load; index 3 is the shared log tag, 8 the extra key for the app key,
     * 14 a format pattern for the broadcast permission and 22 the system service name for
     * connectivity.
     */
    private static final String[] STRINGS;

    // 字符串以异或方式加密，类加载时解密
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 120;
                        break;
                    case 1:
                        key = 92;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 59;
                        break;
                    default:
                        key = 100;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    /**
     * Returns the class names of the receivers PackageManager resolves for intent, skipping
     * entries without activityInfo or with an empty name. Any exception during the query returns
     * what was collected so far, so the result may be empty but is never null.
     */
    private static List<String> findReceivers(Context context, Intent intent) {
        List<String> tmpList = new ArrayList<String>();
        try {
            //获取当前能接受广播的receiver列表
            List<?> list =
                    context.getPackageManager().queryBroadcastReceivers(intent, 0);
            PackageManager pkgManager = context.getPackageManager();

            for (Object object : list) {
                ResolveInfo info = (ResolveInfo) object;
                if (info.activityInfo != null) {
                    String className = info.activityInfo.name;
                    if (!TextUtils.isEmpty(className)) {
                        boolean permissionGranted = true;
                        if (!TextUtils.isEmpty(null)) {
                            int ret = pkgManager.checkPermission(null,
                                    info.activityInfo.packageName);
                            if (ret != PackageManager.PERMISSION_GRANTED)
                                permissionGranted = false;
                        }
                        if (permissionGranted) {
                            tmpList.add(className);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore it.
        }
        return tmpList;
    }

    /**
     * This is the fallback path; injectEngine is read from the intent only to appear in log
     * messages.
     */
    private static void broadcastToReceivers(Context context, Intent i, String intentExtra) {
        String injectEngine = i.getStringExtra(intentExtra);

        List<String> receivers = findReceivers(context, i);
        if (receivers.isEmpty()) {
            LogFacade.warnDetailed(STRINGS[3], STRINGS[0] + injectEngine);
            return;
        }

        for (String className : receivers) {
            try {
                // Each receiver gets its own clone, so clearing the action and setting the
                // component change neither i nor the other copies; the component pairs this app's
                // package name with the resolved class name.
                Intent intent = (Intent) i.clone();
                intent.setAction(null);
                intent.setComponent(new ComponentName(context.getPackageName(), className));
                LogFacade.debugDetailed(STRINGS[3], STRINGS[1] + className
                        + STRINGS[4] + i);
                if (!TextUtils.isEmpty(null)) {
                    context.sendBroadcast(intent, null);
                } else {
                    context.sendBroadcast(intent);
                }
            } catch (Exception e) {
                // A failure for one receiver is logged, and the loop goes on with the rest.
                LogFacade.warnDetailed(STRINGS[3], STRINGS[5] + e.getMessage()
                        + STRINGS[2] + injectEngine);
            }
        }
    }

    /**
     * Returns without sending when bundle is null. The caller's bundle is modified in place:
     * intentAction goes under the key intentExtra and the app key under STRINGS[8]. All entries
     * are then copied into an intent that targets class name and carries the app package name as a
     * category. The permission passed to sendBroadcast is STRINGS[14] formatted with that package
     * name.
     */
    public static void sendAppBroadcast(Context context, Class name, String intentExtra,
                                        String intentAction, Bundle bundle) {
        if (null == bundle) {
            LogFacade.errorDetailed(STRINGS[3], STRINGS[6]);
            return;
        }
        LogFacade.debugDetailed(STRINGS[3], STRINGS[7] + android.os.Process.myPid() + STRINGS[10] + android.os.Process.myUid() +
                STRINGS[12] + android.os.Process.myTid() + STRINGS[11] + Thread.currentThread().toString() + STRINGS[9] + bundle);
        Intent i = new Intent(context, name);
        bundle.putString(intentExtra, intentAction);
        bundle.putString(STRINGS[8], JCoreInterface.getAppKey());
        i.putExtras(bundle);
        String appPackageName = context.getPackageName();
        i.addCategory(appPackageName);
        try {
            context.sendBroadcast(i, String.format(STRINGS[14], appPackageName));
        } catch (SecurityException e) {
            LogFacade.errorDetailed(STRINGS[3], STRINGS[13]);
            // The fallback resolves receivers for the same intent i, category and extras included,
            // and sends each one an explicit copy.
            broadcastToReceivers(context, i, intentExtra);
        }
    }

    /**
     * Returns true only for a connected network that is Wi-Fi or a mobile subtype treated as fast
     * below. No active network, a disconnected one, other types such as Ethernet, and slow
     * subtypes all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(STRINGS[22]);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            if (ni.isConnected()) {
                int type = ni.getType();
                int subType = ni.getSubtype();
                String subTypeName = ni.getSubtypeName();

                LogFacade.debug(STRINGS[3], STRINGS[16] + type
                        + STRINGS[21] + subType + STRINGS[19] + subTypeName);

                if (type == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    // GPRS, EDGE, CDMA, 1xRTT and iDEN count as slow; UMTS, EV-DO 0/A/B, the HSPA
                    // variants, LTE and eHRPD count as fast.
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return false;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return true;

                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return false;

                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return true;

                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return false;

                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return true;

                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return false;

                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return true;

                        default:
                            // Unknown subtypes fall back to a case-insensitive match of the
                            // subtype name against three STRINGS entries; with no match, the break
                            // leads to the final false.
                            LogFacade.debug(STRINGS[3], STRINGS[15]);

                            if ((subTypeName.equalsIgnoreCase(STRINGS[20]))
                                    || (subTypeName.equalsIgnoreCase(STRINGS[18]))
                                    || (subTypeName.equalsIgnoreCase(STRINGS[17]))) {
                                return true;
                            }
                            break;
                    }
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Looks the class up in the app's own PackageInfo. BroadcastReceiver subclasses are searched
     * among declared receivers, ContentProvider subclasses among declared providers, and any other
     * class returns false. Matching is by exact fully qualified name, and any Throwable, such as
     * NameNotFoundException, is logged and reported as false.
     */
    private static boolean isReceiverRegistered(Context ctx, Class<?> receiver) {
        try {
            int flags = 0;
            if (BroadcastReceiver.class.isAssignableFrom(receiver)) {
                flags = PackageManager.GET_RECEIVERS;
            } else if (ContentProvider.class.isAssignableFrom(receiver)) {
                flags = PackageManager.GET_PROVIDERS;
            }

            if (flags == 0) {
                return false;
            }

            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), flags);
            ComponentInfo[] ci = null;
            // flags is either GET_RECEIVERS or GET_PROVIDERS here, so this picks the array that
            // the lookup filled.
            if (flags != PackageManager.GET_PROVIDERS) {
                ci = info.receivers;
            } else {
                ci = info.providers;
            }

            // The array is null when the package declares no components of that kind.
            if (ci == null) {
                return false;
            }
            for (ComponentInfo item : ci) {
                if (item.name.equals(receiver.getName())) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            LogFacade.warn(STRINGS[3], STRINGS[23] + th);
            return false;
        }
    }

    /**
     * Returns true only when every class in receivers is declared, stopping at the first one that
     * is not and logging its canonical name. An empty list gives true and a null ctx gives false,
     * while a null list throws NullPointerException at the loop.
     */
    public static boolean areReceiversRegistered(Context ctx, List<Class> receivers) {
        LogFacade.debugDetailed(STRINGS[3], STRINGS[24]);
        if (ctx == null) {
            return false;
        }

        for (Class receiverComp : receivers) {
            if (!isReceiverRegistered(ctx, receiverComp)) {
                LogFacade.errorDetailed(STRINGS[3], STRINGS[25] + receiverComp.getCanonicalName());
                return false;
            }
        }

        return true;
    }

}
