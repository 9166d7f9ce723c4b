package com.nortator.smartapartment.new_version.util;

/**
 * The rules that the lock and unlock password screens put on a digit password: no run of three
 * or more equal digits ("111"), and no run of three or more consecutive digits, up ("123") or
 * down ("321").
 */
public class PasswordPatternChecker {

    private static final int RUN = 3;

    public static boolean hasRepeatedDigits(String password) {
        return hasRun(password, 0);
    }

    public static boolean hasConsecutiveDigits(String password) {
        return hasRun(password, 1) || hasRun(password, -1);
    }

    /** True when RUN digits in a row each differ from the one before by step. */
    private static boolean hasRun(String password, int step) {
        if (password == null) {
            return false;
        }
        int run = 1;
        for (int i = 1; i < password.length(); i++) {
            char c = password.charAt(i), before = password.charAt(i - 1);
            run = Character.isDigit(c) && Character.isDigit(before) && c - before == step ? run + 1 : 1;
            if (run >= RUN) {
                return true;
            }
        }
        return false;
    }
}
