/*
 * Drives the exam notice list against the local SchoolServer: rows show the notices it returns,
 * and tapping a row opens a dialog with the same text plus the issuer. Screens supplies the shared
 * steps: opening with the dashboard's extras and waiting for rows, attachment download, failed
 * downloads, and a second request after a refused storage permission. One test stops the server to
 * check the error path and restarts it in a finally block, so later tests still find it running.
 */
package com.jallelix.app.gfagzb.Normal;

import static com.jallelix.app.gfagzb.Normal.Screens.row;
import static com.jallelix.app.gfagzb.Normal.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolservice.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ExamNoticeActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void rowsOpenTheirDialog() {
        ExamNoticeActivity activity = Screens.open(ExamNoticeActivity.class);
        // Rows are read by position; row 0 has an attachment, row 1 has none, and row 2 is the
        // download the server breaks off midway.
        View exams = row(activity, 0);
        assertEquals("Half yearly exams", text(exams, R.id.exam_heading));
        assertEquals("2026-11-25", text(exams, R.id.exam_date));
        assertEquals("Exams begin on 10 December.", text(exams, R.id.exam_content));
        assertEquals("Admit cards", text(row(activity, 1), R.id.exam_heading));

        // dialogOf taps the row, runs the main looper, and returns the decor view of the newest
        // dialog, which must be showing.
        View dialog = Screens.dialogOf(exams);
        assertEquals("Half yearly exams", text(dialog, R.id.exam_heading));
        assertEquals("2026-11-25", text(dialog, R.id.exam_date));
        assertEquals("Exams begin on 10 December.", text(dialog, R.id.exam_content));
        // Only the dialog shows the issuer, on a second line under "Issued By".
        assertEquals("Issued By\nExam Cell", text(dialog, R.id.issued_exam));
    }

    @Test
    public void attachmentDownloads() {
        ExamNoticeActivity activity = Screens.open(ExamNoticeActivity.class);
        Screens.checkDownload(row(activity, 0).findViewById(R.id.btn_download),
                row(activity, 1).findViewById(R.id.btn_download), "timetable.txt",
                "Half yearly timetable: Maths 10 Dec, English 12 Dec, Science 14 Dec.", "Exam Notice");
    }

    @Test
    public void serverDownSaysSoAndClosesTheWaitDialog() throws Exception {
        SchoolServer server = TestSupport.server();
        server.stop();
        try {
            // Nothing here waits for rows, because none arrive while the server is down.
            Robolectric.buildActivity(ExamNoticeActivity.class).setup();
            TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Restarting in finally keeps the server up for the other tests even when the wait or
            // the build throws.
            server.start();
        }
        assertEquals("Server not responding, Please try again", ShadowToast.getTextOfLatestToast());
        // The wait dialog shown during the request must be dismissed once the failure toast
        // appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadsSaySoAndKeepNothing() throws Exception {
        ExamNoticeActivity activity = Screens.open(ExamNoticeActivity.class);
        // Row 0 downloads fully first, so the test can check that the later failures leave its
        // saved file in place.
        Screens.checkFailedDownloads(row(activity, 0).findViewById(R.id.btn_download),
                row(activity, 2).findViewById(R.id.btn_download), "timetable.txt");
    }

    @Test
    public void downloadAfterARefusalAsksAgain() {
        ExamNoticeActivity activity = Screens.open(ExamNoticeActivity.class);
        // With the system asking for a reason first, the tap must toast why storage is needed and
        // request WRITE_EXTERNAL_STORAGE again.
        Screens.checkAsksAgainAfterRefusal(activity, row(activity, 0).findViewById(R.id.btn_download));
    }
}
