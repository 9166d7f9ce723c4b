/*
 * Checks PasswordPatternChecker on six-character passwords: runs of three repeated digits, or of
 * three consecutive ascending or descending digits, are caught, while runs of two and steps of two
 * pass.
 */
package com.nortator.smartapartment.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortator.smartapartment.new_version.util.PasswordPatternChecker;

import org.junit.Test;

/** The digit-password rules of the lock and unlock password screens. */
public class PasswordRulesTest {

    @Test
    public void runsOfThreeAreRefusedShorterRunsPass() {
        // "901112" holds the run 111; "110220" has only the pairs 11 and 22.
        assertTrue(PasswordPatternChecker.hasRepeatedDigits("901112"));
        assertFalse(PasswordPatternChecker.hasRepeatedDigits("110220"));
        // "905678" rises 5678 and "198765" falls 9876, while "120895" has only the pairs 12 and
        // 89, and "13579a" steps by two and ends in a letter.
        assertTrue(PasswordPatternChecker.hasConsecutiveDigits("905678"));
        assertTrue(PasswordPatternChecker.hasConsecutiveDigits("198765"));
        assertFalse(PasswordPatternChecker.hasConsecutiveDigits("120895"));
        assertFalse(PasswordPatternChecker.hasConsecutiveDigits("13579a"));
    }
}
