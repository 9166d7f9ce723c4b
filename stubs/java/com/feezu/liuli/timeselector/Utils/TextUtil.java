// Stand-in for the time selector library's TextUtil: isEmpty(s) tells whether a text is null or
// empty.
package com.feezu.liuli.timeselector.Utils;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
