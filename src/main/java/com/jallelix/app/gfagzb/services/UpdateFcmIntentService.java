/*
 * Sends the FCM token stored in the session, together with the current user id, to the server from
 * a background intent service. Each handled intent builds a SessionManagement, then
 * sendRegistrationToServer puts both values into the request URL and queues a Volley JSON POST on
 * the shared application queue under the tag "GCMUPDATE". Replies arrive later on Volley's
 * listeners and are only logged.
 */
package com.jallelix.app.gfagzb.services;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jallelix.app.gfagzb.helperclass.GlobalApplication;
import com.jallelix.app.gfagzb.helperclass.ServiceHandler;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;
import com.jallelix.app.gfagzb.helperclass.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateFcmIntentService extends IntentService {

    private SessionManagement sessionManagement;

    public UpdateFcmIntentService() {
        super("UpdateFcmIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // This is created again for each intent, so the token and user id are read fresh each
        // time. sendRegistrationToServer relies on this field being set first.
        sessionManagement = new SessionManagement(this);
        Utils.printValue("onHandleIntent ", sessionManagement.getFCMId());
        Utils.printValue("onHandleIntent ", sessionManagement.getUserId());

        // A null intent skips the upload entirely. Any exception thrown while building or queuing
        // the request is caught and only logged.
        if (intent != null) {

            try {
                Utils.printValue("FCM ID user id=0 sendRegToServerIfUserNotLogin  -> ", "0");
                Utils.printValue("FCM ID -> ", sessionManagement.getFCMId());
                sendRegistrationToServer(sessionManagement.getFCMId());
            } catch (Exception e) {
                Utils.printValue("Exception UpdateFcmIntentService-> ", "" + e.toString());
            }
        }
    }

    // Sends the FCM token for the current user to the server
    private void sendRegistrationToServer(String token) {

        Map<String, String> params = new HashMap<>();
        params.put("list", "all");

        Utils.printValue("FCM token->", token);


        // The user id and token are joined as given onto the URL and travel as query parameters,
        // while the JSON body holds only list=all.
        String url = ServiceHandler.URL_UPDATE_GCM_ID + "&userid=" + sessionManagement.getUserId() + "&fcmid=" + token;
        Utils.printValue("sendRegistrationToServer pre", url);
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Utils.printValue("sendRegistrationToServer post data->", response.toString());
                            // optString returns an empty string when StatusCode is missing, which
                            // makes parseInt throw; that lands in the catch below and is logged.
                            // Only a code of 1 is logged as updated, and other codes are ignored.
                            int status_code = Integer.parseInt(response.optString("StatusCode"));
                            if (status_code == 1) {
                                Utils.printValue("GCM", "UPDATED");
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Utils.printValue("sendRegistrationToServer exception->", ex.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.printValue("sendRegistrationToServer server not responsew->->", error.toString());
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Each attempt waits up to 60000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        GlobalApplication.getInstance().addToRequestQueue(jsonReq, "GCMUPDATE");


    }
}
