/*
 * Routes every static logging call to one shared BaseLogger instance, and each level method
 * forwards to the matching short method on that logger: plain or "detailed", with or without a
 * Throwable. The logger starts as a TagLogger, which supplies a fixed common tag. It can be
 * replaced at any time through setLogger, after which all later calls from any class go to the new
 * instance.
 */
package cn.zensaro.log;

import cn.jiguang.api.BaseLogger;

public final class LogFacade {

    /**
     * Static and non-final, so one replacement affects every caller; it is not volatile, so a swap
     * made on one thread is not guaranteed to be seen at once by others.
     */
    private static BaseLogger logger = new TagLogger();

    public static void setLogger(BaseLogger l) {
        // No method checks this field, so passing null makes every later logging call throw
        // NullPointerException.
        logger = l;
    }

    public static void verbose(String tag, String message) {
        logger.v(tag, message);
    }

    public static void verbose(String tag, String message, Throwable tr) {
        logger.d(tag, message, tr);
    }

    public static void trace(String tag, String message) {
        logger.vv(tag, message);
    }

    public static void warn(String tag, String message, Throwable tr) {
        logger.w(tag, message, tr);
    }

    public static void debug(String tag, String message) {
        logger.d(tag, message);
    }

    public static void error(String tag, String message, Throwable tr) {
        logger.e(tag, message, tr);
    }

    public static void debugDetailed(String tag, String message) {
        logger.dd(tag, message);
    }

    public static void errorDetailed(String tag, String message, Throwable tr) {
        logger.ee(tag, message, tr);
    }

    public static void info(String tag, String message) {logger.i(tag, message);}

    public static void infoDetailed(String tag, String message) {logger.ii(tag, message);}

    public static void warn(String tag, String message) {
        logger.w(tag, message);
    }

    public static void warnDetailed(String tag, String message) {
        logger.ww(tag, message);
    }

    public static void error(String tag, String message) {
        logger.e(tag, message);
    }

    public static void errorDetailed(String tag, String message) {
        logger.ee(tag, message);
    }

}
