package com.jallelix.app.gfagzb.helperclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each check answers true when the input breaks its rule. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void checksTheLoginAndChangePasswordScreensRestOn() {
        assertTrue(Utils.isEmptyEditText("   "));
        assertFalse(Utils.isEmptyEditText(" ravi "));
        assertTrue(Utils.checkSamePassword("Anil@1234", "Anil@123"));
        assertFalse(Utils.checkSamePassword("Anil@1234", "Anil@1234"));
        assertTrue(Utils.checkSamePasswordAndConfirmPassword("a", "b"));
        assertFalse(Utils.checkSamePasswordAndConfirmPassword("a", "a"));
    }

    @Test
    public void formatChecks() {
        assertTrue(Utils.checkLenth("abc", 3));
        assertFalse(Utils.checkLenth("abcd", 3));
        assertFalse(Utils.checkValidEmail("ravi@example.com"));
        assertTrue(Utils.checkValidEmail("ravi.example.com"));
        assertTrue(Utils.checkValidEmail("ravi@a@example.com"));
        assertFalse(Utils.checkValidPasswordOldStyle("12345678"));
        assertTrue(Utils.checkValidPasswordOldStyle("1234567"));
        assertTrue(Utils.checkValidPasswordOldStyle("12345678901234567"));
        assertFalse(Utils.checkValidPassword("Anil@1234"));
        assertTrue(Utils.checkValidPassword("Anil12345"));
        assertTrue(Utils.checkValidPassword("A@1"));
        assertFalse(Utils.isAlphaOnly("Ravi Kumar"));
        assertTrue(Utils.isAlphaOnly("Ravi1"));
        assertTrue(Utils.isAlphaOnly(""));
        assertFalse(Utils.isAlphaDotUSOnly("A.B_C & D,1"));
        assertTrue(Utils.isAlphaDotUSOnly("a@b"));
        assertFalse(Utils.isAlphaNumericOnly("Class 5"));
        assertTrue(Utils.isAlphaNumericOnly("5-A"));
        assertFalse(Utils.isAlphaNumericOnlyNoSpace("Class5"));
        assertTrue(Utils.isAlphaNumericOnlyNoSpace("Class 5"));
        assertFalse(Utils.isValidPanCardNumber("ABCDE1234F"));
        assertTrue(Utils.isValidPanCardNumber("ABCDE12345"));
        assertFalse(Utils.isNumericNumber("2026"));
        assertTrue(Utils.isNumericNumber("20a6"));
        assertFalse(Utils.isValidReferCode(""));
        assertFalse(Utils.isValidReferCode("12345678"));
        assertTrue(Utils.isValidReferCode("1234567"));
        assertFalse(Utils.isValidMobileNumber("9876543210"));
        assertTrue(Utils.isValidMobileNumber("987654321"));
        assertTrue(Utils.isValidMobileNumber("98765432a0"));
    }

    @Test
    public void base64RoundTrip() {
        assertEquals("c2VjcmV0\n", Utils.encrptString("secret"));
        assertEquals("secret", Utils.decrptString(Utils.encrptString("secret")));
    }
}
