/*
 * Fetches the student records linked to the stored user id from a server and lets the user pick
 * one to open in DashboardActivity. onCreate wires the views and starts the request, whose Volley
 * callback either fills a single-student form or builds a clickable list, depending on how many
 * records come back. Both paths start DashboardActivity with student, class and session ids as
 * extras, tagged "sia_s" for the single form and "sia_m" for a list row. The record count is saved
 * to SessionManagement in the callback and read back by onCreate on a later launch, so it can pick
 * the visible panel before the response arrives.
 */
package com.jallelix.app.gfagzb.Normal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.helperclass.ConnectionDetector;
import com.jallelix.app.gfagzb.helperclass.GlobalApplication;
import com.jallelix.app.gfagzb.helperclass.ItemClickListener;
import com.jallelix.app.gfagzb.helperclass.NotificationUtils;
import com.jallelix.app.gfagzb.helperclass.ServiceHandler;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;
import com.jallelix.app.gfagzb.helperclass.Utils;
import com.jallelix.app.gfagzb.models.ModelStudentsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentsInfoActivity extends AppCompatActivity {
    TextView btn_conti;
    private RecyclerView cmo_recyclerview;
    private TextView cmo_total_orders;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter listAdapter;
    private LinearLayout csi_ll_multi_ch,csi_ll_single_ch;
    private List<ModelStudentsInfo> modelListItems;
    private SessionManagement sessionManagement;
    private TextView sl_conti;

    private ImageView sl_image;
    private EditText sl_father, sl_class, sl_roll, sl_address, sl_email, sl_name;
    private LinearLayout si_bottom;
    private CardView card_view;
    private ScrollView si_scroll;
    /**
     * Filled only when the response holds exactly one record; until then they stay empty, so
     * tapping continue before that sends empty extras.
     */
    private String student_id = "", name = "", email = "", dob = "", photo = "", cname = "",class_id="",sessionId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        sessionManagement = new SessionManagement(getApplicationContext());
        card_view = (CardView) findViewById(R.id.card_view);
        sl_image = (ImageView)findViewById(R.id.sl_image);
        sl_father = (EditText) findViewById(R.id.sl_father);
        sl_class = (EditText) findViewById(R.id.sl_class);
        sl_roll = (EditText) findViewById(R.id.sl_roll);
        sl_address = (EditText) findViewById(R.id.sl_address);
        sl_email = (EditText) findViewById(R.id.sl_email);
        sl_name = (EditText) findViewById(R.id.sl_name);
        sl_address.setVisibility(View.GONE);
        si_bottom = (LinearLayout) findViewById(R.id.si_bottom);

        csi_ll_multi_ch = (LinearLayout) findViewById(R.id.csi_ll_multi_ch);
        csi_ll_single_ch = (LinearLayout) findViewById(R.id.csi_ll_single_ch);

        cmo_recyclerview =(RecyclerView)findViewById(R.id.cmo_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        cmo_recyclerview.setLayoutManager(layoutManager);
        modelListItems = new ArrayList<ModelStudentsInfo>();
        cmo_total_orders =(TextView) findViewById(R.id.cmo_total_orders);

        // Both panels start hidden; the saved child count or the response decides which one
        // appears.
        csi_ll_multi_ch.setVisibility(View.GONE);
        csi_ll_single_ch.setVisibility(View.GONE);

        sl_conti = (TextView)findViewById(R.id.sl_conti);

        // The extras are read when the button is tapped, not when the listener is set, so they
        // carry whatever the single-record response stored.
        sl_conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(StudentsInfoActivity.this, DashboardActivity.class);
                intent.putExtra("FROM","sia_s");
                intent.putExtra("STUID",student_id);
                intent.putExtra("CLASSID",class_id);
                intent.putExtra("SESSIONID",sessionId);
                startActivity(intent);

            }
        });

        // Uses the count saved by an earlier response; for any other value, such as 0, both panels
        // stay hidden until this launch's response arrives.
        if(sessionManagement.getChildCount()==1){

            csi_ll_multi_ch.setVisibility(View.GONE);
            csi_ll_single_ch.setVisibility(View.VISIBLE);

        }else if(sessionManagement.getChildCount()>1){

            csi_ll_multi_ch.setVisibility(View.VISIBLE);
            csi_ll_single_ch.setVisibility(View.GONE);

        }

        // Without a connection no request is made, so the screen keeps only the panel chosen above
        // and shows a toast.
        if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {

            studentsInfoDetails(sessionManagement.getUserId());
        }
        else{
            Utils.showToast(StudentsInfoActivity.this, getResources().getString(R.string.no_nw));
        }
    }

    /**
     * Shows a progress dialog and queues a GET for pid's records; both the success and the error
     * listener dismiss the dialog, so it closes whichever way the request ends.
     */
    private void studentsInfoDetails(final String pid) {

        NotificationUtils.showProgressDialog(StudentsInfoActivity.this, "", "Wait...");
        // pid reaches the server through this query string, joined with '&'.
        String url = ServiceHandler.STUDENT_INFO + "&pid=" + pid;
        Utils.printValue("stu info", url);

        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                NotificationUtils.dismissProgressDialog();
                Utils.printValue("stu info post", response);

                try {

                    JSONObject jsonObject=new JSONObject(response);
                    JSONArray jsonArray;
                    // Only StatusCode 1 is handled as data; any other value takes the "No Records
                    // Found" branch, and a missing key throws into the catch below.
                    if(jsonObject.getInt("StatusCode")==1){
                        jsonArray = jsonObject.getJSONArray("response");
                        // Saved before branching, so an empty array stores 0 and the next launch
                        // hides both panels in onCreate.
                        sessionManagement.saveChildCount(jsonArray.length());
                        // An empty array matches neither branch, so the views stay as onCreate
                        // left them.
                        if (jsonArray.length() == 1) {
                            student_id = jsonArray.getJSONObject(0).getString("student_id");
                            name = jsonArray.getJSONObject(0).getString("name");
                            email = jsonArray.getJSONObject(0).getString("email");
                            dob = jsonArray.getJSONObject(0).getString("dob");
                            photo = jsonArray.getJSONObject(0).getString("photo");
                            cname = jsonArray.getJSONObject(0).getString("cname");
                            class_id = jsonArray.getJSONObject(0).getString("class_id");
                            // optString yields an empty string when session_id is absent, while
                            // the list branch uses getString, which throws into the catch for the
                            // same case.
                            sessionId = jsonArray.getJSONObject(0).optString("session_id");

                            sl_name.setText(name);
                            sl_class.setText(cname);
                            sl_father.setText(sessionManagement.getFatherName());
                            sl_email.setText(email);
                            sl_roll.setText(student_id);
                            csi_ll_single_ch.setVisibility(View.VISIBLE);
                            csi_ll_multi_ch.setVisibility(View.GONE);

                        }else if(jsonArray.length()>1){

                            // The list is created once in onCreate and each call of this method
                            // appends to it.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                ModelStudentsInfo mci;
                                mci = new ModelStudentsInfo(jo.getString("student_id"),jo.getString("name"),jo.getString("email"),jo.getString("dob"),jo.getString("photo"),jo.getString("cname"),jo.getString("class_id"),jo.getString("session_id"));
                                modelListItems.add(mci);
                            }

                            if (modelListItems != null){
                                csi_ll_multi_ch.setVisibility(View.VISIBLE);
                                csi_ll_single_ch.setVisibility(View.GONE);
                                cmo_total_orders.setText(modelListItems.size()+" Records Found");
                                cmo_total_orders.setVisibility(View.GONE);
                                // The adapter holds the same list instance, so its item count
                                // follows modelListItems.
                                listAdapter = new MyRecyclerViewAdapter(getApplicationContext(), modelListItems);

                                cmo_recyclerview.setAdapter(listAdapter);
                            }
                        }

                    }else{
                        cmo_total_orders.setText("No Records Found");
                        Utils.showToast(getApplicationContext(),"No Records Found");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showToast(getApplicationContext(),"Server not responding, Please try Again");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures end here with only a toast; the panels keep their
                // earlier state.
                NotificationUtils.dismissProgressDialog();
                Utils.showToast(getApplicationContext(),"Server is not responding");
            }
        }){
            // Volley sends getParams only as a request body, which this GET does not carry, so the
            // URL query above is what delivers pid.
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> map=new HashMap<String, String>();
                map.put("pid",pid);

                return map;
            }
        };

        // Queued on the application-wide queue under the tag "STUDENTINFO".
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "STUDENTINFO");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the toolbar home item and reports it unhandled; other items go to the
        // default handling.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each record's name, class, id and email into a row and opens DashboardActivity for the
     * tapped record.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private Context mContext;
        private List<ModelStudentsInfo> mModelListItems;

        public MyRecyclerViewAdapter() {
        }

        public MyRecyclerViewAdapter(Context mContext, List<ModelStudentsInfo> mModelListItems) {
            this.mContext = mContext;
            this.mModelListItems = mModelListItems;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_students_info, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The record is captured as final so the click listener set below opens exactly this
            // row's student.
            final ModelStudentsInfo mci = mModelListItems.get(position);

            holder.txt_name.setText(mci.getName());
            holder.txt_class.setText(mci.getCname());
            holder.txt_stu_id.setText("Stu. ID : "+mci.getStudent_id());
            holder.txt_email.setText(mci.getEmail());

            // Set again on every bind because holders are recycled; a stale listener would open
            // the student previously bound to this holder.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int pos, boolean isLongClick) {

                    Intent intent = new Intent(StudentsInfoActivity.this, DashboardActivity.class);
                    // "sia_m" tells DashboardActivity the student came from the list rather than
                    // the single-record form.
                    intent.putExtra("FROM","sia_m");
                    intent.putExtra("STUID",mci.getStudent_id());
                    intent.putExtra("CLASSID",mci.getClass_id());
                    intent.putExtra("SESSIONID",mci.getSession_id());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mModelListItems.size();
        }

        /**
         * Caches the four text views and forwards taps on the whole row to the ItemClickListener
         * installed at bind time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView txt_name, txt_class, txt_stu_id, txt_email;
            private ItemClickListener itemClickListener;

            public ViewHolder(View itemView) {
                super(itemView);

                txt_name=(TextView)itemView.findViewById(R.id.txt_name);
                txt_class=(TextView)itemView.findViewById(R.id.txt_class);
                txt_stu_id=(TextView)itemView.findViewById(R.id.txt_stu_id);
                txt_email=(TextView)itemView.findViewById(R.id.txt_email);

                // The holder itself receives the row click and relays it through onClick below.
                itemView.setOnClickListener(this);
            }
            public void setClickListener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onClick(View view) {
                // Always passes false for a long click; the listener installed at bind ignores the
                // position and uses its captured record.
                itemClickListener.onClick(view, getPosition(), false);
            }
        }
    }
}
