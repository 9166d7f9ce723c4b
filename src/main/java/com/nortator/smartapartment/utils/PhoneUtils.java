package com.nortator.smartapartment.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: mobile number, e-mail, ID card and bank card number.
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");

    private static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text.trim()).matches();
    }

    /** An 11-digit mainland mobile number starting with 13 to 19. */
    public static boolean isMobileNumber(String phone) {
        return matches(MOBILE, phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhoneFormatValid(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }

    /** A 15-digit ID number, or 17 digits and a digit or X. */
    public static boolean isIdNumber(String id) {
        return matches(ID_CARD, id);
    }

    public static boolean isIdCard(String id) {
        return isIdNumber(id);
    }

    public static boolean isValidIdCard(String id) {
        return isIdNumber(id);
    }

    /** 16 to 19 digits. */
    public static boolean isBankCardNumber(String number) {
        return matches(BANK_CARD, number);
    }
}
