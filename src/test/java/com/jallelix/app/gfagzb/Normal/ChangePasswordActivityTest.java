/*
 * Exercises the change-password screen with a saved login for parent 104. A mismatched
 * confirmation and a wrong old password are refused and leave the screen open; a right old
 * password changes the password and closes the screen. The last step restores the original
 * password, so either test can run first.
 */
package com.jallelix.app.gfagzb.Normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Uses only parent "anil" (104), whose password these tests change. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private ChangePasswordActivity screen;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void logInAsAnil() {
        // Runs before each test, so the screen finds a logged-in parent.
        new SessionManagement(RuntimeEnvironment.getApplication())
                .saveLoginData("104", "Anil Shah", "Rita Shah", "Doctor", "", "anil@example.com", "9876500003", "7 River Lane");
    }

    private String toastAfter(String oldPass, String newPass, String confirm) {
        // One screen is reused across calls until a success finishes it; the next call then builds
        // a new one.
        if (screen == null || screen.isFinishing()) {
            screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        }
        ((EditText) screen.findViewById(R.id.pass_old)).setText(oldPass);
        ((EditText) screen.findViewById(R.id.new_pass)).setText(newPass);
        ((EditText) screen.findViewById(R.id.conf_pass)).setText(confirm);
        // Cleared so that the wait below stops on the toast from this click, not on one left from
        // an earlier call.
        ShadowToast.reset();
        screen.findViewById(R.id.sumb_pass).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mismatchedConfirmationAndWrongOldPasswordAreRefused() {
        // The mismatch case uses the correct old password, so only the confirmation differs.
        assertEquals("Please confirm password does't match, please try again", toastAfter("Anil@1234", "New@1234", "New@9999"));
        assertEquals("Old password does not match", toastAfter("Wrong@1234", "New@1234", "New@1234"));
        // Neither refusal closes the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rightOldPasswordChangesItOnTheServer() {
        // the stand-in reads the passwords from the POST body only, never from the URL that servers log
        assertEquals("Password changed successfully", toastAfter("Anil@1234", "Anil@5678", "Anil@5678"));
        assertTrue(screen.isFinishing());
        // the server now takes only the new password; changing back also leaves the account as found
        assertEquals("Old password does not match", toastAfter("Anil@1234", "Anil@1234", "Anil@1234"));
        assertEquals("Password changed successfully", toastAfter("Anil@5678", "Anil@1234", "Anil@1234"));
    }
}
