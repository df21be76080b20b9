/*
 * Checks the children list against the local SchoolServer for two parents. Parent 101 has one
 * child, whose details fill a form that continues to that child's dashboard. Parent 102 has two
 * children listed as rows, and tapping the second opens its dashboard. openFor saves the parent's
 * login before building the screen, because the screen reads the parent from the session.
 */
package com.jallelix.app.gfagzb.Normal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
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

@RunWith(RobolectricTestRunner.class)
public class StudentsInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /**
     * Saves only the id and father name; the form's father field is read back from the session.
     */
    private StudentsInfoActivity openFor(String parentId, String fatherName) {
        new SessionManagement(RuntimeEnvironment.getApplication())
                .saveLoginData(parentId, fatherName, "", "", "", "", "", "");
        return Robolectric.buildActivity(StudentsInfoActivity.class).setup().get();
    }

    /**
     * Only the three ids the dashboard needs are checked; other extras are ignored.
     */
    private static void assertOpensDashboardFor(Intent next, String stuId, String classId, String sessionId) {
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(stuId, next.getStringExtra("STUID"));
        assertEquals(classId, next.getStringExtra("CLASSID"));
        assertEquals(sessionId, next.getStringExtra("SESSIONID"));
    }

    private static String text(StudentsInfoActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void oneChildFillsTheFormAndContinuesToItsDashboard() {
        StudentsInfoActivity screen = openFor("101", "Ravi Kumar");
        // The form fills after the server answers, so the test waits for a non-empty name before
        // reading fields.
        TestSupport.idleUntil(() -> text(screen, R.id.sl_name).length() > 0);

        assertEquals("Asha Kumar", text(screen, R.id.sl_name));
        assertEquals("Class 5 A", text(screen, R.id.sl_class));
        assertEquals("501", text(screen, R.id.sl_roll));
        // This value comes from the session saved by openFor, not from the server.
        assertEquals("Ravi Kumar", text(screen, R.id.sl_father));

        screen.findViewById(R.id.sl_conti).performClick();
        assertOpensDashboardFor(shadowOf(screen).getNextStartedActivity(), "501", "7", "2026");
    }

    @Test
    public void twoChildrenAreListedAndARowOpensThatChildsDashboard() {
        StudentsInfoActivity screen = openFor("102", "Mohan Das");
        ViewGroup rows = screen.findViewById(R.id.cmo_recyclerview);
        // Waits until at least one row is laid out, then requires exactly two.
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);
        assertEquals(2, rows.getChildCount());

        // Row 1 is the second child, student 503 of class 8.
        rows.getChildAt(1).performClick();
        assertOpensDashboardFor(shadowOf(screen).getNextStartedActivity(), "503", "8", "2026");
    }
}
