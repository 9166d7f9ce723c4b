package com.nortator.smartapartment.new_version.util;

/**
 * The checks a lock password must pass: no run of three or more equal digits ("111") and no run
 * of three or more consecutive digits, rising or falling ("123", "987").
 */
public class PasswordPatternChecker {

    private static final int RUN = 3;

    public static boolean hasRepeatedDigits(String password) {
        return hasRun(password, 0);
    }

    public static boolean hasConsecutiveDigits(String password) {
        return hasRun(password, 1) || hasRun(password, -1);
    }

    /** Whether RUN digits in a row each differ from the one before by step. */
    private static boolean hasRun(String password, int step) {
        if (password == null) {
            return false;
        }
        int run = 1;
        for (int i = 1; i < password.length(); i++) {
            char previous = password.charAt(i - 1);
            char current = password.charAt(i);
            if (Character.isDigit(previous) && Character.isDigit(current) && current - previous == step) {
                if (++run >= RUN) {
                    return true;
                }
            } else {
                run = 1;
            }
        }
        return false;
    }
}
