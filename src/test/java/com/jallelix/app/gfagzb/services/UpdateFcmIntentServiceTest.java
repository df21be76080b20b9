package com.jallelix.app.gfagzb.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jallelix.app.gfagzb.TestSupport;
import com.jallelix.app.gfagzb.fcm.MyFirebaseInstanceIDService;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolservice.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateFcmIntentServiceTest {

    private static SchoolServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Test
    public void refreshedTokenIsSavedAndUploadedForTheLoggedInParent() {
        Application app = RuntimeEnvironment.getApplication();
        SessionManagement session = new SessionManagement(app);
        session.saveLoginData("101", "Ravi Kumar", "Sita Kumar", "Engineer", "", "ravi@example.com", "9876543210", "12 Park Street");

        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, session.getFCMId());
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UpdateFcmIntentService.class.getName(), upload.getComponent().getClassName());

        Robolectric.buildService(UpdateFcmIntentService.class, upload).create().get().onHandleIntent(upload);
        TestSupport.idleUntil(() -> token.equals(server.fcmTokenOf("101")));
    }
}
