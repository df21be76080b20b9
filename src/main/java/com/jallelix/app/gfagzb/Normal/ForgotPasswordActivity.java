/*
 * Sends a parent's user id to the server's forgot-password endpoint and reports the answer. A tap
 * checks the field first and connectivity second, and only then makes one GET through the app-wide
 * Volley queue. A progress dialog covers the wait and is dismissed first on every reply or
 * failure. The screen closes only when the server answers StatusCode 1.
 */
package com.jallelix.app.gfagzb.Normal;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.helperclass.ConnectionDetector;
import com.jallelix.app.gfagzb.helperclass.GlobalApplication;
import com.jallelix.app.gfagzb.helperclass.NotificationUtils;
import com.jallelix.app.gfagzb.helperclass.ServiceHandler;
import com.jallelix.app.gfagzb.helperclass.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {

    private EditText fp_uid;
    private Button fp_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        fp_uid = (EditText) findViewById(R.id.fp_uid);
        fp_submit = (Button) findViewById(R.id.fp_submit);
        fp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uName = fp_uid.getText().toString().trim();
                // The text is trimmed first, so a field holding only spaces counts as empty and
                // nothing is sent.
                if (Utils.isEmptyEditText(uName)) {
                    Utils.showToast(getApplicationContext(), getResources().getString(R.string.login_uid));
                } else if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
                    forgotPass(uName);
                } else {
                    Utils.showToast(getApplicationContext(), getResources().getString(R.string.no_nw));
                }
            }
        });
    }

    private void forgotPass(String uName) {
        NotificationUtils.showProgressDialog(this, "", "Wait...");
        // Uri.encode keeps the name inside its own parameter: "a b&c" becomes "a%20b%26c", so an
        // ampersand in the name cannot start a new parameter.
        String url = ServiceHandler.FORGOT_PASS + "&username=" + Uri.encode(uName);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a bad body cannot leave it on screen.
                NotificationUtils.dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server says where the password went, or why it could not be sent.
                    Utils.showToast(getApplicationContext(), jsonObject.getString("response"));
                    // Any other code leaves the screen open with the server's message shown, so
                    // the parent can correct the id and try again.
                    if (jsonObject.getInt("StatusCode") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    Utils.showToast(getApplicationContext(), "Server is not responding");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NotificationUtils.dismissProgressDialog();
                Utils.showToast(getApplicationContext(), "Server is not responding");
            }
        });
        // The tag marks the request in the shared queue, where Volley can cancel it by tag.
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "FORGOTPASS");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
