/*
 * Checks PhoneUtils' validators on valid and invalid samples: mobile numbers (surrounding spaces
 * allowed, an 12 prefix, 10 digits, empty and null rejected), emails needing a dotted domain, ID
 * numbers and bank card numbers.
 */
package com.nortator.smartapartment.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneUtilsTest {

    @Test
    public void checksPhoneEmailIdAndBankCard() {
        assertTrue(PhoneUtils.isMobileNumber("13800138000"));
        assertTrue(PhoneUtils.isMobileNumber(" 19912345678 "));
        assertFalse(PhoneUtils.isMobileNumber("12800138000"));
        assertFalse(PhoneUtils.isMobileNumber("1380013800"));
        assertFalse(PhoneUtils.isMobileNumber(""));
        assertFalse(PhoneUtils.isMobileNumber(null));
        assertTrue(PhoneUtils.isEmail("user.name@example.com"));
        assertFalse(PhoneUtils.isEmail("user@example"));
        // An 18-character ID may end in X, and a 15-digit one passes too, while 17 digits fail.
        assertTrue(PhoneUtils.isIdNumber("11010519491231002X"));
        assertTrue(PhoneUtils.isIdNumber("110105491231002"));
        assertFalse(PhoneUtils.isIdNumber("11010519491231002"));
        // 19 digits pass as a card number and 15 do not.
        assertTrue(PhoneUtils.isBankCardNumber("6222021234567890123"));
        assertFalse(PhoneUtils.isBankCardNumber("622202123456789"));
    }
}
