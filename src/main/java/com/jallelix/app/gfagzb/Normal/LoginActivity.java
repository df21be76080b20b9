/*
 * Shows a login screen that checks the username and password are non-empty and that the device is
 * online, then sends them URL-encoded in a Volley GET request. The reply's StatusCode picks the
 * outcome. On 1, with an active first record, the parent's details are stored through
 * SessionManagement and StudentsInfoActivity replaces the whole task; every other outcome shows a
 * toast. A separate view opens the teacher dashboard when online. Each resume asks for camera
 * permission if it is not held, and onRequestPermissionsResult reports a refusal.
 */
package com.jallelix.app.gfagzb.Normal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jallelix.app.gfagzb.teachers.TeacherDashboardActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private SessionManagement sessionManagement;
    private TextView login_continue,forgot,get_password;
    private EditText cl_uid;
    private TextInputEditText cl_pass;
    private LinearLayout cl_ll_teacher;
    /**
     * Request code passed to requestPermissions in onResume; onRequestPermissionsResult matches on
     * this same value, so the two must stay equal.
     */
    final int MY_PERMISSIONS_REQUEST_CAMERA = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();

        sessionManagement = new SessionManagement(getApplicationContext());

        login_continue = (TextView) findViewById(R.id.login_continue);
        forgot = (TextView) findViewById(R.id.forgot);
        cl_uid = (EditText) findViewById(R.id.cl_uid);
        cl_pass = (TextInputEditText) findViewById(R.id.cl_pass);
        cl_ll_teacher = (LinearLayout) findViewById(R.id.cl_ll_teacher);

        login_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so whitespace-only input counts as empty and
                // surrounding spaces never reach the server.
                String uName = cl_uid.getText().toString().trim();
                String uPass = cl_pass.getText().toString().trim();
                // The username is checked first, so when both fields are blank only the username
                // prompt appears.
                if (Utils.isEmptyEditText(uName)) {
                    Utils.showToast(getApplicationContext(),getResources().getString(R.string.login_uid));
                }else if (Utils.isEmptyEditText(uPass)) {
                    Utils.showToast(getApplicationContext(),getResources().getString(R.string.login_pass));
                } else {
                    if(ConnectionDetector.isConnectingToInternet(getApplicationContext())){
                        try {
                            // loginUser concatenates its arguments straight into the query string,
                            // so they are encoded here first; for example "a&b" becomes "a%26b"
                            // and cannot start a new parameter.
                            loginUser(URLEncoder.encode(uName,"UTF-8"),URLEncoder.encode(uPass,"UTF-8"));
                        } catch (Exception e) {
                        }
                    }else{
                        Utils.showToast(getApplicationContext(),getResources().getString(R.string.no_nw));
                    }
                }

            }
        });

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        // This path asks for no credentials on this screen; it only requires connectivity before
        // opening TeacherDashboardActivity.
        cl_ll_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ConnectionDetector.isConnectingToInternet(getApplicationContext())){
                    Intent intent = new Intent(LoginActivity.this, TeacherDashboardActivity.class);
                    startActivity(intent);
                }else{
                    Utils.showToast(getApplicationContext(),getResources().getString(R.string.no_nw));
                }

            }
        });

    }


    /**
     * Expects values that are already URL-encoded. The progress dialog shown here is dismissed
     * first thing in both the success and error listeners, so it ends however the request
     * finishes.
     */
    private void loginUser(final String uname, final String upass) {
        NotificationUtils.showProgressDialog(LoginActivity.this,"","Wait.......");
        // Username and password go in the query string, with the password last, which the masked
        // log on the next line relies on.
        String enterLink = ServiceHandler.URL_LOGIN + "&username="+uname+"&pass="+upass;
        // The password is masked before logging
        Utils.printValue("Login Pre ->", enterLink.substring(0, enterLink.length() - upass.length()) + "***");
        StringRequest loginReq = new StringRequest(Request.Method.GET,
                enterLink,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        NotificationUtils.dismissProgressDialog();
                        Utils.printValue("city new post->", response);

                        try {
                            JSONObject jObj = new JSONObject(response);
                            Utils.printValue("state->", jObj.toString());
                            // getInt throws JSONException when StatusCode is absent or not
                            // numeric, which lands in the catch below with the "not responding"
                            // toast.
                            int SUCCESS = jObj.getInt("StatusCode");

                            if (SUCCESS == 1) {
                                JSONArray jsonArry = jObj.getJSONArray("response");
                                // Only the first element of the response array is read. An empty
                                // array throws JSONException and goes to the catch. is_active is
                                // compared as the string "1", so any other value, including "0",
                                // shows the inactive-account toast.
                                if (jsonArry.getJSONObject(0).getString("is_active").equals("1")) {

                                    // The eight fields are passed positionally in this exact
                                    // order; a missing key throws before anything is saved, so the
                                    // session is never half-written.
                                    sessionManagement.saveLoginData(jsonArry.getJSONObject(0).getString("parent_id"),
                                            jsonArry.getJSONObject(0).getString("father_name"),
                                            jsonArry.getJSONObject(0).getString("mother_name"),
                                            jsonArry.getJSONObject(0).getString("father_occupation"),
                                            jsonArry.getJSONObject(0).getString("parent_photo"),
                                            jsonArry.getJSONObject(0).getString("email"),
                                            jsonArry.getJSONObject(0).getString("mobile"),
                                            jsonArry.getJSONObject(0).getString("address"));

                                    Intent intent = new Intent(LoginActivity.this, StudentsInfoActivity.class);
                                    intent.putExtra("FROM", "ELA");
                                    // NEW_TASK with CLEAR_TASK drops LoginActivity and anything
                                    // under it, so Back from StudentsInfoActivity cannot return to
                                    // this screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } else {
                                    Utils.showToast(getApplicationContext(),"You account is inactive please contact to admin");
                                }

                            } else if(SUCCESS == 5) {
                                // Status 5 shows whatever text the server put in "data" rather
                                // than a fixed message.
                                Utils.showToast(getApplicationContext(),jObj.getString("data"));
                            }else {
                                // Any other status, such as 0, falls here and is treated as bad
                                // credentials.
                                Utils.showToast(getApplicationContext(),"Please check your username and password, Please try again");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.showToast(getApplicationContext(),"Server is not responding. Please try again");
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                NotificationUtils.dismissProgressDialog();
                // Reached for network failures and timeouts, which Volley reports here instead of
                // calling onResponse.
                Utils.showToast(getApplicationContext(),"Server is not responding.Please try again");

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", uname);
                params.put("pass", upass);
                return params;
            }

        };
        // Queued on the shared request queue with the tag "LOGIN", which identifies this request
        // within that queue.
        GlobalApplication.getInstance().addToRequestQueue(loginReq, "LOGIN");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Asks only when the permission is missing and no rationale is due. Because this runs in
        // onResume, the check repeats every time the screen returns to the foreground.
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA)) {

            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:

                // grantResults can be empty when the permission request is interrupted, so the
                // length is checked before index 0 is read.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Denied ", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

}
