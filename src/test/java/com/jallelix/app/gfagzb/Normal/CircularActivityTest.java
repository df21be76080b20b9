/*
 * Checks the circular list: a row's heading, date and content, and the detail dialog it opens,
 * with the issuer. It also covers downloading the attachment, including asking for storage
 * permission first and carrying on once it is granted. The remaining tests cover failed downloads
 * and a second permission request after a refusal.
 */
package com.jallelix.app.gfagzb.Normal;

import static com.jallelix.app.gfagzb.Normal.Screens.row;
import static com.jallelix.app.gfagzb.Normal.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CircularActivityTest {

    /**
     * The text that annual-day.txt must hold after a download; both download tests use it.
     */
    private static final String ANNUAL_DAY = "Annual Day programme: songs, a play and the prize giving.";

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void rowsOpenTheirDialog() {
        CircularActivity activity = Screens.open(CircularActivity.class);
        View annualDay = row(activity, 0);
        assertEquals("Annual Day", text(annualDay, R.id.txt_heading));
        assertEquals("2026-11-20", text(annualDay, R.id.txt_date));
        assertEquals("The annual day is on 5 December.", text(annualDay, R.id.txt_content));
        assertEquals("Winter uniform", text(row(activity, 1), R.id.txt_heading));

        View dialog = Screens.dialogOf(annualDay);
        assertEquals("Annual Day", text(dialog, R.id.heading_circular));
        assertEquals("2026-11-20", text(dialog, R.id.date_circular));
        assertEquals("The annual day is on 5 December.", text(dialog, R.id.content_circular));
        // The dialog adds the issuer as its label, then a newline, then the name.
        assertEquals("Issued By\nPrincipal", text(dialog, R.id.issued_circular));
    }

    @Test
    public void attachmentDownloads() {
        CircularActivity activity = Screens.open(CircularActivity.class);
        Screens.checkDownload(row(activity, 0).findViewById(R.id.btn_download),
                row(activity, 1).findViewById(R.id.btn_download), "annual-day.txt", ANNUAL_DAY, "Circular");
    }

    @Test
    public void downloadWithoutPermissionAsksForItAndGoesOnOnceGranted() {
        CircularActivity activity = Screens.open(CircularActivity.class);
        // Storage is mounted but permission is not yet granted, so the click must stop at asking
        // for it.
        Screens.mountStorage();
        row(activity, 0).findViewById(R.id.btn_download).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The request code 200 recorded here is the one the test hands back below.
        assertEquals(200, request.requestCode);
        // Nothing is written before the grant.
        assertFalse(Screens.saved("annual-day.txt").exists());

        Screens.grantStorage();
        // The test delivers the grant itself, with the recorded permissions and code 200; the
        // download from the earlier click then completes without a second tap.
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.assertDownloaded("Circular", Screens.saved("annual-day.txt"), ANNUAL_DAY);
    }

    @Test
    public void failedDownloadsSaySoAndKeepNothing() throws Exception {
        CircularActivity activity = Screens.open(CircularActivity.class);
        // Rows 0 and 2 are handed to the failure helper, together with the file name that must not
        // be left behind.
        Screens.checkFailedDownloads(row(activity, 0).findViewById(R.id.btn_download),
                row(activity, 2).findViewById(R.id.btn_download), "annual-day.txt");
    }

    @Test
    public void downloadAfterARefusalAsksAgain() {
        CircularActivity activity = Screens.open(CircularActivity.class);
        Screens.checkAsksAgainAfterRefusal(activity, row(activity, 0).findViewById(R.id.btn_download));
    }
}
