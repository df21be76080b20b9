/*
 * Decides where the app starts: the saved login flag chooses between the children list and the
 * login screen, and the splash finishes at once so Back never returns to it.
 */
package com.jallelix.app.gfagzb.Normal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jallelix.app.gfagzb.helperclass.SessionManagement;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
        // A saved login goes straight to the children screen; anyone else logs in first.
        Intent intent;
        // Only the exact text "1" counts as logged in.
        if (sessionManagement.isLogin().equals("1")) {
            intent = new Intent(SplashActivity.this, StudentsInfoActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
