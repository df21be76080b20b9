/*
 * Holds the app-wide Application object and the one Volley queue that every request goes through.
 * getInstance returns null until Android has run onCreate, which happens before any activity
 * starts.
 */
package com.jallelix.app.gfagzb.helperclass;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class GlobalApplication extends Application {

    private static GlobalApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized GlobalApplication getInstance() {
        return mInstance;
    }

    // The queue is made on first use and shared by every later request.
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Tagging before adding lets Volley's cancelAll(tag) remove this request later.
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
