/*
 * Checks that login's forgot link opens the forgot password screen, and how that screen answers
 * three ids in a row on one instance. An empty id is refused on the device, an unknown id shows
 * the server's message and keeps the screen open, and a registered id shows the confirmation and
 * finishes the screen.
 */
package com.jallelix.app.gfagzb.Normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    private String toastAfter(ForgotPasswordActivity screen, String id) {
        ((EditText) screen.findViewById(R.id.fp_uid)).setText(id);
        // Clearing old toasts first makes the wait below end only on the answer to this submit.
        ShadowToast.reset();
        screen.findViewById(R.id.fp_submit).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginScreenOpensIt() {
        // With the camera already granted, login's own permission request is not queued ahead of
        // the screen the link starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyIdIsRefusedAndTheServersAnswerIsShown() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();

        // The empty id gets the app's login_uid string, so it is checked through resources rather
        // than literal text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_uid), toastAfter(screen, ""));
        assertEquals("No parent is registered with this user id", toastAfter(screen, "nobody"));
        assertFalse(screen.isFinishing());

        // Only this successful answer finishes the screen; the two earlier refusals left it open.
        assertEquals("Your password has been sent to your registered mobile number", toastAfter(screen, "ravi"));
        assertTrue(screen.isFinishing());
    }
}
