package com.jallelix.app.gfagzb.Normal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.TestSupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolservice.SchoolServer;

/** What the screen tests share: opening a screen as the dashboard does, its rows and dialog, and attachment downloads. */
final class Screens {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The extras the dashboard hands on to each screen. */
    static Intent fromDashboard(Class<? extends Activity> screen, String stuId) {
        // The same values as DashboardActivityTest's EXPECTED, so a screen opened here gets what
        // the dashboard would send; only the student id varies.
        return new Intent(app(), screen).putExtra("STUID", stuId).putExtra("CLASSID", "7")
                .putExtra("SESSIONID", "2026").putExtra("FOR", "1");
    }

    /** Opens the screen for student 501 of class 7 and waits for its rows from the server. */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, fromDashboard(screen, "501")).setup().get();
        // Waits for the first row instead of idling once, because the rows arrive from the server
        // asynchronously.
        TestSupport.idleUntil(() -> rows(activity).getChildCount() > 0);
        return activity;
    }

    static ViewGroup rows(Activity activity) {
        // Every list screen uses cmo_recyclerview, which is what lets one helper serve them all.
        return activity.findViewById(R.id.cmo_recyclerview);
    }

    static View row(Activity activity, int position) {
        // getChildAt counts attached views, so a position beyond the rows laid out on screen gives
        // null.
        return rows(activity).getChildAt(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the row and returns the content of the dialog it shows. */
    static View dialogOf(View row) {
        row.performClick();
        // Idles once so the dialog the click opens is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The decor view, so findViewById reaches the dialog's content.
        return dialog.getWindow().getDecorView();
    }

    /** The page the WebView of the screen just started from {@code from} loads; checks that screen is {@code expected}. */
    static String pageOpened(Activity from, Class<? extends Activity> expected) {
        // Takes the started intent and builds that screen from it, because the URL only exists
        // once its WebView has loaded.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(expected, started).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    static String fileUrl(String fileName) {
        // Relies on baseUrl() ending with a slash: for example, base + "files/essay.txt".
        return TestSupport.server().baseUrl() + "files/" + fileName;
    }

    /** Where the app saves an attachment: the app's folder on external storage. */
    static File saved(String fileName) {
        // For example, <external storage>/<app_name>/essay.txt. The folder follows the app_name
        // string, so renaming the app moves where these tests look.
        return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/" + fileName);
    }

    static void mountStorage() {
        // The download checks set the storage state themselves rather than relying on the default.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Waits for the screen's "Download Successfully" notification, which views the file, and checks what the file holds. */
    static void assertDownloaded(String title, File file, String content) {
        TestSupport.idleUntil(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        // Exactly one: a second notification means the tap posted twice, or an earlier
        // notification was not cancelled.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Download Successfully", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's tap must open the saved file itself.
        assertEquals(Uri.fromFile(file), shadowOf(notification.contentIntent).getSavedIntent().getData());
        assertEquals(content, read(file));
    }

    /**
     * A screen's attachment download with storage allowed: the control of the row with an
     * attachment fetches it from the server and notifies; a second tap finds the saved file and
     * notifies again without fetching; the control of the row without one says so.
     */
    static void checkDownload(View withFile, View withoutFile, String fileName, String serverContent, String title) {
        grantStorage();
        mountStorage();
        File file = saved(fileName);
        assertFalse(file.exists());
        withFile.performClick();
        assertDownloaded(title, file, serverContent);

        // Cancelled so the second tap's notification is counted alone; the file is overwritten so
        // its content shows whether it was fetched again.
        notifications().cancelAll();
        write(file, "already saved");
        withFile.performClick();
        assertDownloaded(title, file, "already saved");

        withoutFile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row without an attachment answers at once with "try later", unlike the failed
        // fetch's "try again." toast.
        assertEquals("Attachment could not downloaded, please try later", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Downloads that fail after a whole one: with the server down, and with the connection dropped
     * midway (the stand-in's syllabus.txt). Each says it failed and posts no notification, neither
     * for itself nor for the earlier file, and no part of the broken file is kept for a later tap.
     */
    static void checkFailedDownloads(View withFile, View withDroppedFile, String fileName) throws IOException {
        grantStorage();
        mountStorage();
        // A complete download first, so the checks below can show that failures neither repost its
        // notification nor touch its file.
        withFile.performClick();
        TestSupport.idleUntil(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        notifications().cancelAll();

        SchoolServer server = TestSupport.server();
        // Stopped so the first attempt fails to connect; the second attempt, with the server back,
        // fails midway through syllabus.txt.
        server.stop();
        try {
            assertDownloadFails(withDroppedFile);
        } finally {
            server.start();
        }
        assertDownloadFails(withDroppedFile);
        // A partial file must be removed, or a later tap would treat it as already saved, as the
        // second tap in checkDownload does.
        assertFalse(saved("syllabus.txt").exists());
        assertTrue(saved(fileName).exists());
    }

    private static void assertDownloadFails(View control) {
        // Reset so the wait below only accepts this tap's toast.
        ShadowToast.reset();
        control.performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Attachment could not downloaded, please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    /** Once refused, with the system asking for a reason first: a tap says why storage is needed and asks again. */
    static void checkAsksAgainAfterRefusal(Activity activity, View withFile) {
        mountStorage();
        // Storage is not granted here, unlike the other checks, so the tap takes the permission
        // path.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        withFile.performClick();
        assertEquals("Allow storage to download the attachment", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // IO failures become assertion errors so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static void write(File file, String content) {
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
