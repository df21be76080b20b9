/*
 * Checks the homework list against the local SchoolServer: rows show each homework, a row opens a
 * dialog in the circular layout with the class teacher as issuer, and the view button opens the
 * attachment's server URL in the document viewer. The download tests reuse the Screens steps, with
 * row 0 holding essay.txt, row 1 no attachment, and row 2 the download that breaks off midway.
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
public class HomeWorkActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void rowsOpenTheirDialogAndAttachment() {
        HomeWorkActivity activity = Screens.open(HomeWorkActivity.class);
        View essay = row(activity, 0);
        assertEquals("English essay", text(essay, R.id.txt_heading));
        assertEquals("2026-11-22", text(essay, R.id.txt_date));
        assertEquals("Write one page on your favourite festival.", text(essay, R.id.txt_content));
        assertEquals("Maths tables", text(row(activity, 1), R.id.txt_heading));

        // The dialog reuses the circular ids, so its fields are read through heading_circular and
        // similar ids rather than the row's txt_ ids.
        View dialog = Screens.dialogOf(essay);
        assertEquals("English essay", text(dialog, R.id.heading_circular));
        assertEquals("2026-11-22", text(dialog, R.id.date_circular));
        assertEquals("Write one page on your favourite festival.", text(dialog, R.id.content_circular));
        assertEquals("Issued By\nClass Teacher", text(dialog, R.id.issued_circular));

        // The view button starts ViewDocActivity; pageOpened builds that screen from the started
        // intent and returns the URL its WebView last loaded.
        essay.findViewById(R.id.btn_view).performClick();
        // The expected page is the server's base URL followed by files/essay.txt.
        assertEquals(Screens.fileUrl("essay.txt"), Screens.pageOpened(activity, ViewDocActivity.class));
    }

    @Test
    public void attachmentDownloads() {
        HomeWorkActivity activity = Screens.open(HomeWorkActivity.class);
        // After the first download, a second tap must reuse the saved file, and the row without an
        // attachment must toast instead.
        Screens.checkDownload(row(activity, 0).findViewById(R.id.btn_download),
                row(activity, 1).findViewById(R.id.btn_download), "essay.txt",
                "Essay homework: one page on your favourite festival.", "Home Work");
    }

    @Test
    public void failedDownloadsSaySoAndKeepNothing() throws Exception {
        HomeWorkActivity activity = Screens.open(HomeWorkActivity.class);
        Screens.checkFailedDownloads(row(activity, 0).findViewById(R.id.btn_download),
                row(activity, 2).findViewById(R.id.btn_download), "essay.txt");
    }

    @Test
    public void downloadAfterARefusalAsksAgain() {
        HomeWorkActivity activity = Screens.open(HomeWorkActivity.class);
        Screens.checkAsksAgainAfterRefusal(activity, row(activity, 0).findViewById(R.id.btn_download));
    }
}
