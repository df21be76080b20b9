/*
 * Checks the mock paper list against the local SchoolServer: each row shows subject, topic, date
 * and submission date, and tapping a row opens a dialog with subject, topic and date. Downloads
 * start from the ass_ll_attachment view instead of a download button, with row 0 holding
 * mock-maths.txt, row 1 none, and row 2 the download that breaks off midway.
 */
package com.jallelix.app.gfagzb.Normal;

import static com.jallelix.app.gfagzb.Normal.Screens.row;
import static com.jallelix.app.gfagzb.Normal.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MockPaperActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void rowsOpenTheirDialog() {
        MockPaperActivity activity = Screens.open(MockPaperActivity.class);
        View maths = row(activity, 0);
        assertEquals("Maths", text(maths, R.id.mock_class));
        assertEquals("Mock test 1", text(maths, R.id.mock_topic));
        assertEquals("2026-11-27", text(maths, R.id.mock_date));
        // Only the submission date carries a label, "Sub Date", on its own line above the value.
        assertEquals("Sub Date\n2026-12-04", text(maths, R.id.mock_sumbitDate));
        assertEquals("Mock test 2", text(row(activity, 1), R.id.mock_topic));

        View dialog = Screens.dialogOf(maths);
        assertEquals("Maths", text(dialog, R.id.heading_mock));
        // The dialog's content field holds the topic, not the subject.
        assertEquals("Mock test 1", text(dialog, R.id.content_mock));
        assertEquals("2026-11-27", text(dialog, R.id.date_mock));
    }

    @Test
    public void attachmentDownloads() {
        MockPaperActivity activity = Screens.open(MockPaperActivity.class);
        // The notification title for this screen is "Mock Paper".
        Screens.checkDownload(row(activity, 0).findViewById(R.id.ass_ll_attachment),
                row(activity, 1).findViewById(R.id.ass_ll_attachment), "mock-maths.txt",
                "Mock test 1: ten questions on fractions and decimals.", "Mock Paper");
    }

    @Test
    public void failedDownloadsSaySoAndKeepNothing() throws Exception {
        MockPaperActivity activity = Screens.open(MockPaperActivity.class);
        Screens.checkFailedDownloads(row(activity, 0).findViewById(R.id.ass_ll_attachment),
                row(activity, 2).findViewById(R.id.ass_ll_attachment), "mock-maths.txt");
    }

    @Test
    public void downloadAfterARefusalAsksAgain() {
        MockPaperActivity activity = Screens.open(MockPaperActivity.class);
        // Same refusal check as the other lists, driven through the attachment view of row 0.
        Screens.checkAsksAgainAfterRefusal(activity, row(activity, 0).findViewById(R.id.ass_ll_attachment));
    }
}
