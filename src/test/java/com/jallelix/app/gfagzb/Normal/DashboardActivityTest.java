/*
 * Checks the dashboard opened for one child: each tile starts its own screen carrying the extras
 * that screen reads, and logout ends the session and returns to login. The dashboard is built with
 * student 501, class 7 and session 2026 but no FOR extra, so the expected FOR of "1" must come
 * from the dashboard itself. The shared server is started once before any test builds a screen.
 */
package com.jallelix.app.gfagzb.Normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Values a started screen must receive; a key missing from a tile's list is not checked for
     * that tile.
     */
    private static final Map<String, String> EXPECTED = Map.of("STUID", "501", "CLASSID", "7", "SESSIONID", "2026", "FOR", "1");

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /**
     * setup() runs the whole create-start-resume lifecycle, so the tiles are laid out and
     * clickable when this returns.
     */
    private static DashboardActivity openForChild() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("FROM", "sia_s").putExtra("STUID", "501").putExtra("CLASSID", "7").putExtra("SESSIONID", "2026");
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    @Test
    public void eachTileOpensItsScreenWithTheExtrasItReads() {
        DashboardActivity dashboard = openForChild();
        // Each row is the clicked view id, the screen class it must start, and the extras compared
        // with EXPECTED; an empty array checks the class only.
        Object[][] tiles = {
                {R.id.dash_attendance, AttendanceDetailsActivity.class, new String[]{"CLASSID", "STUID", "FOR"}},
                {R.id.dash_assignment, AssigmentActivity.class, new String[]{"CLASSID", "STUID", "SESSIONID"}},
                {R.id.dash_circular, CircularActivity.class, new String[]{"CLASSID"}},
                {R.id.dash_home_work, HomeWorkActivity.class, new String[]{"CLASSID"}},
                {R.id.dash_exam_notice, ExamNoticeActivity.class, new String[]{}},
                {R.id.dash_mock_paper, MockPaperActivity.class, new String[]{"CLASSID"}},
                {R.id.dash_change_password, ChangePasswordActivity.class, new String[]{}},
        };
        for (Object[] tile : tiles) {
            dashboard.findViewById((Integer) tile[0]).performClick();
            // This removes the intent from the queue, so each tile's click is read on its own; a
            // tile that starts nothing yields null and fails at getComponent.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            String screen = ((Class<?>) tile[1]).getName();
            assertEquals(screen, next.getComponent().getClassName());
            for (String key : (String[]) tile[2]) {
                // The message names screen and key, so a missing FOR on attendance reports that
                // class name followed by "FOR".
                assertEquals(screen + " " + key, EXPECTED.get(key), next.getStringExtra(key));
            }
        }
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        SessionManagement session = new SessionManagement(RuntimeEnvironment.getApplication());
        // A parent is logged in first, so the logout has a session to clear; the empty fields are
        // not checked here.
        session.saveLoginData("101", "Ravi Kumar", "", "", "", "", "", "");
        DashboardActivity dashboard = openForChild();

        dashboard.findViewById(R.id.dash_logout).performClick();

        // isLogin returns a string flag: "1" while logged in, "0" after logout.
        assertEquals("0", session.isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
