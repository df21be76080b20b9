/*
 * Checks where the splash screen sends the user: to login with no saved session, and to the
 * children list once a login has been saved. Both starts build a new splash screen, which must
 * finish itself right away.
 */
package com.jallelix.app.gfagzb.Normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallelix.app.gfagzb.helperclass.SessionManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * setup() runs the whole lifecycle, so the splash screen must have chosen its next screen and
     * called finish by the time this returns.
     */
    private Intent startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startGoesToLoginWithoutASessionAndToTheChildrenWithOne() {
        assertEquals(LoginActivity.class.getName(), startFromSplash().getComponent().getClassName());

        // Saving login data is what flips the session to logged in, which the second start then
        // reads.
        new SessionManagement(RuntimeEnvironment.getApplication())
                .saveLoginData("101", "Ravi Kumar", "Sita Kumar", "Engineer", "", "ravi@example.com", "9876543210", "12 Park Street");
        assertEquals(StudentsInfoActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }
}
