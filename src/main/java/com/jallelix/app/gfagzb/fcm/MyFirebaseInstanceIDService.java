/*
 * Reacts to a refreshed Firebase instance-ID token. A non-empty token is saved through
 * SessionManagement and then UpdateFcmIntentService is started; a null or empty token only logs
 * the id already stored.
 */
package com.jallelix.app.gfagzb.fcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;
import com.jallelix.app.gfagzb.helperclass.Utils;
import com.jallelix.app.gfagzb.services.UpdateFcmIntentService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    private SessionManagement sessionManagementGCM;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        Utils.printValue("FCM token onTokenRefresh->",refreshedToken);
        sessionManagementGCM = new SessionManagement(getApplicationContext());
        // A missing token leaves the stored FCM id untouched, so the last saved value, or "0" if
        // none was ever saved, stays in preferences.
        if (refreshedToken == null || refreshedToken.isEmpty()) {
            Utils.printValue("FCM ELSDE->", sessionManagementGCM.getFCMId());
        }else{
            sessionManagementGCM.saveFCMId(refreshedToken);
            Utils.printValue("FCM ID -> ","ELSE MyFirebaseInstanceIDService");

            // Saving comes first, so the stored id already holds the new token when the service is
            // started.
            Intent i = new Intent(MyFirebaseInstanceIDService.this, UpdateFcmIntentService.class);
            startService(i);
        }

    }

}
