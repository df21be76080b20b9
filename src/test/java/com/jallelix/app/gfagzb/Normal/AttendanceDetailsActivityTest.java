/*
 * Checks the attendance list: each day's status text and background colour, a holiday's remark,
 * the record count, the empty case for a child with no days, and that reopening the screen does
 * not add Volley worker threads.
 */
package com.jallelix.app.gfagzb.Normal;

import static com.jallelix.app.gfagzb.Normal.Screens.row;
import static com.jallelix.app.gfagzb.Normal.Screens.rows;
import static com.jallelix.app.gfagzb.Normal.Screens.text;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.android.volley.NetworkDispatcher;
import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void daysShowTheirStatusInItsColourWithTheHolidaysRemarksAndCount() {
        AttendanceDetailsActivity activity = Screens.open(AttendanceDetailsActivity.class);
        // These are parallel arrays: index i pairs the status expected on row i with its colour
        // resource, in the order the rows appear.
        String[] statuses = {"Holiday", "Present", "Absent", "Leave"};
        int[] colours = {R.color.holiday, R.color.present, R.color.absent, R.color.leave};
        assertEquals(4, rows(activity).getChildCount());
        for (int i = 0; i < 4; i++) {
            View day = row(activity, i);
            assertEquals(statuses[i], text(day, R.id.att_status));
            // The background must be a plain ColorDrawable or the cast throws; getColor turns the
            // resource id into the colour value being compared.
            assertEquals(activity.getColor(colours[i]),
                    ((ColorDrawable) day.findViewById(R.id.att_ll_attachment).getBackground()).getColor());
        }
        View holiday = row(activity, 0);
        assertEquals("2026-11-02", text(holiday, R.id.att_date));
        assertEquals("Diwali", text(holiday, R.id.att_remarks));
        assertEquals(View.VISIBLE, holiday.findViewById(R.id.att_remarks).getVisibility());
        // The subtitle counts the rows: four days give "4 Records Found".
        assertEquals("4 Records Found", activity.getActionBar().getSubtitle().toString());
    }

    @Test
    public void aStudentWithNoDaysIsToldNoRecordsFound() {
        // Built from the dashboard-style intent for 502, a child the test expects to have no days.
        AttendanceDetailsActivity activity = Robolectric.buildActivity(AttendanceDetailsActivity.class,
                Screens.fromDashboard(AttendanceDetailsActivity.class, "502")).setup().get();
        // The reply comes back asynchronously, so the test idles until a toast appears.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
        assertEquals("No Records Found", text(activity.getWindow().getDecorView(), R.id.cmo_total_orders));
        assertEquals(0, rows(activity).getChildCount());
    }

    @Test
    public void openingTheScreenAgainStartsNoMoreRequestThreads() {
        Screens.open(AttendanceDetailsActivity.class);
        long dispatchers = volleyDispatchers();
        Screens.open(AttendanceDetailsActivity.class);
        // If each opening made its own queue, Volley would start a new set of dispatcher threads
        // and this count would grow.
        assertEquals(dispatchers, volleyDispatchers());
    }

    private static long volleyDispatchers() {
        // Counts every live thread in the JVM that is a Volley NetworkDispatcher.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
