/*
 * Lets the signed-in user change their password. Tapping the submit button trims the three fields,
 * checks them in order and stops at the first problem with a toast. Only when every check passes
 * and a connection is available does changePass POST the old and new passwords for the user id
 * held by SessionManagement. The server's StatusCode decides whether the screen closes or stays
 * open for another try.
 */
package com.jallelix.app.gfagzb.Normal;

import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.jallelix.app.gfagzb.helperclass.SessionManagement;
import com.jallelix.app.gfagzb.helperclass.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

    private EditText pass_old, new_pass, conf_pass;
    private Button sumb_pass;
    private SessionManagement sessionManagement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        // Initialize Session Class
        sessionManagement = new SessionManagement(getApplicationContext());

        pass_old = (EditText) findViewById(R.id.pass_old);
        conf_pass = (EditText) findViewById(R.id.conf_pass);
        new_pass = (EditText) findViewById(R.id.new_pass);
        sumb_pass = (Button) findViewById(R.id.sumb_pass);
        sumb_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a field of only spaces counts as empty, and surrounding spaces
                // are not part of the password that is sent.
                String oldPass = pass_old.getText().toString().trim();
                String newPass = new_pass.getText().toString().trim();
                String confPass = conf_pass.getText().toString().trim();
                // The checks run top to bottom, so with several problems only the first one's
                // toast appears.
                if(Utils.isEmptyEditText(oldPass)){
                    Utils.showToast(getApplicationContext(), "Please Enter Old Password");
                }else if(Utils.isEmptyEditText(newPass)){
                    Utils.showToast(getApplicationContext(), "Please Enter New Password");
                }else if(Utils.isEmptyEditText(confPass)){
                    Utils.showToast(getApplicationContext(), "Please Enter Confirm Password");
                }else if(Utils.checkSamePassword(newPass, confPass)){
                    Utils.showToast(getApplicationContext(), "Please confirm password does't match, please try again");
                }else{
                    // Connectivity is tested only after validation, so invalid input never reaches
                    // the network check.
                    if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
                        changePass(oldPass, newPass);
                    } else {
                        Utils.showToast(getApplicationContext(), getResources().getString(R.string.no_nw));
                    }
                }
            }
        });
    }

    private void changePass(final String oldPass, final String newPass) {
        NotificationUtils.showProgressDialog(this, "", "Wait...");
        // The passwords go in the POST body (getParams below), never in the logged URL.
        String url = ServiceHandler.CHANGE_PASS+"&pid="+sessionManagement.getUserId();
        // Only the user id is logged; the passwords stay out of the log.
        Utils.printValue("change pss", "t=changepass&pid=" + sessionManagement.getUserId());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                NotificationUtils.dismissProgressDialog();
                Utils.printValue("change pass", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("StatusCode");
                    // StatusCode 1 shows the server's message and closes the screen; 3 shows its
                    // message and keeps the form open for another attempt; any other code only
                    // dismisses the dialog.
                    if(status == 1){
                        // Successfully changed pass.
                        Utils.showToast(getApplicationContext(), jsonObject.getString("response"));
                        finish();
                    }else if(status == 3){
                        Utils.showToast(getApplicationContext(), jsonObject.getString("response"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the body is not JSON or lacks StatusCode, or lacks response for
                    // codes 1 and 3.
                    Utils.showToast(getApplicationContext(), "Server not responding");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NotificationUtils.dismissProgressDialog();
                Utils.showToast(getApplicationContext(), "Server not responding");
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<>();
                // These keys form the POST body; the user id travels in the URL instead.
                params.put("oldPass", oldPass);
                params.put("newPass", newPass);
                return params;
            }
        };
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "CHANGEPASS");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without sending anything; other items go to the
        // superclass.
        if(android.R.id.home == item.getItemId()){
            finish();
        }else{
            return super.onOptionsItemSelected(item);
        }
        return false;
    }
}
