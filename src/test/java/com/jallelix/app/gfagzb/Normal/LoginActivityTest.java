/*
 * Checks the login screen against the local SchoolServer. One LoginActivity per test is built
 * lazily by submit and reused for each later attempt in the same test. A right id and password
 * save the session and open the children list. An empty id, a wrong password and an inactive
 * account are each refused with their own toast, and no session is saved. With no network, no
 * request is sent; with the server stopped, a not-responding toast appears.
 */
package com.jallelix.app.gfagzb.Normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolservice.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Null until the first submit in a test; JUnit makes a fresh instance for each test, so no
     * screen is shared between tests.
     */
    private LoginActivity login;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    private void submit(String id, String password) {
        if (login == null) {
            // granted, so the screen's camera permission request is not among the started activities
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        }
        ((EditText) login.findViewById(R.id.cl_uid)).setText(id);
        ((EditText) login.findViewById(R.id.cl_pass)).setText(password);
        // Resetting before the click lets toastAfter's wait end only on this attempt's toast.
        ShadowToast.reset();
        login.findViewById(R.id.login_continue).performClick();
    }

    private String toastAfter(String id, String password) {
        submit(id, password);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rightIdAndPasswordSaveTheSessionAndOpenTheChildren() {
        submit("ravi", "Ravi@123");
        // Success is seen through the started activity, since no toast is waited on for this case.
        TestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(StudentsInfoActivity.class.getName(), next.getComponent().getClassName());
        SessionManagement session = new SessionManagement(RuntimeEnvironment.getApplication());
        // Login saves parent id 101 for the user ravi, and sets the flag to "1".
        assertEquals("1", session.isLogin());
        assertEquals("101", session.getUserId());
    }

    @Test
    public void emptyIdWrongPasswordAndInactiveAccountAreRefused() {
        // A single space counts as empty, so the id is trimmed before the check.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_uid), toastAfter(" ", "Ravi@123"));
        assertEquals("Please check your username and password, Please try again", toastAfter("ravi", "Wrong@123"));
        assertEquals("You account is inactive please contact to admin", toastAfter("suresh", "Suresh@123"));
        // All three refusals were made on one screen, and none of them started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("0", new SessionManagement(RuntimeEnvironment.getApplication()).isLogin());
    }

    @Test
    public void noNetworkSendsNoRequest() {
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_nw), toastAfter("ravi", "Ravi@123"));
        assertNull(ShadowDialog.getLatestDialog()); // the request's progress dialog never showed
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsNotResponding() throws Exception {
        SchoolServer server = TestSupport.server();
        server.stop();
        try {
            // The text differs from the exam notice screen's own server-down message, so each
            // screen's wording is checked separately.
            assertEquals("Server is not responding.Please try again", toastAfter("ravi", "Ravi@123"));
        } finally {
            server.start();
        }
        // A failed request must leave the session logged out.
        assertEquals("0", new SessionManagement(RuntimeEnvironment.getApplication()).isLogin());
    }
}
