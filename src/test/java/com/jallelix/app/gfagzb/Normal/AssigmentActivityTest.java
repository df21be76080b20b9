/*
 * Drives the assignment list as Screens.open sets it up. The tests check each row's fields, the
 * detail dialog a row opens, and the reply page and attachment viewer its buttons launch. They
 * also cover a successful download, failed downloads and a second permission request after a
 * refusal, all through the shared Screens helpers.
 */
package com.jallelix.app.gfagzb.Normal;

import static com.jallelix.app.gfagzb.Normal.Screens.row;
import static com.jallelix.app.gfagzb.Normal.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;
import com.jallelix.app.gfagzb.helperclass.ServiceHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssigmentActivityTest {

    /**
     * Runs once for the whole class, before any test opens a screen.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void rowsOpenTheirDialogReplyPageAndAttachment() {
        AssigmentActivity activity = Screens.open(AssigmentActivity.class);
        View maths = row(activity, 0);
        assertEquals("Maths", text(maths, R.id.ass_subject));
        assertEquals("Fractions worksheet", text(maths, R.id.ass_topic));
        assertEquals("2026-11-10", text(maths, R.id.ass_date));
        // Each date view holds its label, then a newline, then the date.
        assertEquals("Issue Date\n2026-11-10", text(maths, R.id.ass_dueDaate));
        assertEquals("Sub Date\n2026-11-17", text(maths, R.id.ass_sumbitDate));
        assertEquals("Parts of a plant", text(row(activity, 1), R.id.ass_topic));

        View dialog = Screens.dialogOf(maths);
        assertEquals("Maths", text(dialog, R.id.heading_assigmt));
        assertEquals("Fractions worksheet", text(dialog, R.id.content_assigmnt));
        assertEquals("2026-11-10", text(dialog, R.id.date_assimt));

        maths.findViewById(R.id.ass_reply).performClick();
        // AssignSubActivity puts the assignment id straight after the base URL and then adds the
        // extras: id 11 with child 501, class 7 and session 2026 gives base +
        // "11&stuid=501&classid=7&sessionid=2026".
        assertEquals(ServiceHandler.URL_STU_ASSIGN_SUB + "11&stuid=501&classid=7&sessionid=2026",
                Screens.pageOpened(activity, AssignSubActivity.class));
        maths.findViewById(R.id.ass_view).performClick();
        // The view button opens the attachment in the plain document screen, using its file URL.
        assertEquals(Screens.fileUrl("fractions.txt"), Screens.pageOpened(activity, ViewDocActivity.class));
    }

    @Test
    public void attachmentDownloads() {
        AssigmentActivity activity = Screens.open(AssigmentActivity.class);
        // The attachment buttons of both rows go to the helper, along with the file name, the text
        // the file is expected to hold and the label "Assignment".
        Screens.checkDownload(row(activity, 0).findViewById(R.id.ass_ll_attachment),
                row(activity, 1).findViewById(R.id.ass_ll_attachment),
                "fractions.txt", "Fractions worksheet: 1/2 + 1/4 = ?", "Assignment");
    }

    @Test
    public void failedDownloadsSaySoAndKeepNothing() throws Exception {
        AssigmentActivity activity = Screens.open(AssigmentActivity.class);
        Screens.checkFailedDownloads(row(activity, 0).findViewById(R.id.ass_ll_attachment),
                row(activity, 2).findViewById(R.id.ass_ll_attachment), "fractions.txt");
    }

    @Test
    public void downloadAfterARefusalAsksAgain() {
        AssigmentActivity activity = Screens.open(AssigmentActivity.class);
        Screens.checkAsksAgainAfterRefusal(activity, row(activity, 0).findViewById(R.id.ass_ll_attachment));
    }
}
