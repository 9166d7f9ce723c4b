// Stand-in for the time selector library's text helper (named a.c where the app calls it): a(s)
// tells whether a text is null or empty.
package com.feezu.liuli.timeselector.a;

public final class c {

    private c() {
    }

    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
