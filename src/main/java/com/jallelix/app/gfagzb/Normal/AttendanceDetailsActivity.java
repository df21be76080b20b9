/*
 * Fetches one attendance list from the server and shows it as coloured rows in a RecyclerView.
 * onCreate reads the class id, status and student id from the launching Intent into fields. Only
 * when a connection is available does it call attendanceDetails, which builds a GET URL from those
 * fields and queues a Volley request. On success the JSON rows are parsed into modelListItems, the
 * record count goes into the toolbar subtitle, and MyRecyclerViewAdapter is attached over that
 * same list to draw each row. Failures end in a toast, and the progress dialog is dismissed in
 * both callbacks.
 */
package com.jallelix.app.gfagzb.Normal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.jallelix.app.gfagzb.models.ModelAttendance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceDetailsActivity extends AppCompatActivity {

    private SessionManagement sessionManagement;
    private TextView cmo_total_orders;
    private RecyclerView cmo_recyclerview;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter listAdapter;
    private List<ModelAttendance> modelListItems;
    private LinearLayout ll_assigment;
    /**
     * Default status sent to the server; it is replaced by the FOR extra whenever the Intent has
     * extras, and Bundle.getString gives null if that key is absent.
     */
    String status = "1";
    String classId = "";
    String stuId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        sessionManagement = new SessionManagement(getApplicationContext());

        cmo_recyclerview = (RecyclerView) findViewById(R.id.cmo_recyclerview);
        layoutManager = new LinearLayoutManager(AttendanceDetailsActivity.this);
        cmo_recyclerview.setLayoutManager(layoutManager);
        modelListItems = new ArrayList<>();

        cmo_total_orders = (TextView) findViewById(R.id.cmo_total_orders);
        Bundle mBundle = getIntent().getExtras();
        // Without extras all three fields keep their defaults, so the request goes out with an
        // empty class id, an empty student id and status 1.
        if (mBundle != null) {
            classId = mBundle.getString("CLASSID");
            status = mBundle.getString("FOR");
            stuId = mBundle.getString("STUID");
        }
        // The request is made only once, here; with no connection only a toast is shown and the
        // list stays empty.
        if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            attendanceDetails(classId);
        } else {
            Utils.showToast(this, getResources().getString(R.string.no_nw));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; every other item is passed to the superclass.
        if (android.R.id.home == item.getItemId()) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    private void attendanceDetails(final String classid) {
        NotificationUtils.showProgressDialog(this, "", "Wait....");
        // Example: classid 7, stuId 42 and status 1 append &classid=7&stuid=42&status=1 to
        // whatever ServiceHandler.URL_ATTENDANCE holds.
        String url = ServiceHandler.URL_ATTENDANCE+"&classid="+classid+"&stuid="+stuId+"&status="+status;
        Utils.printValue("attendance info", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                NotificationUtils.dismissProgressDialog();
                Utils.printValue("attendance info post", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This local status shadows the field of the same name; only a StatusCode of 1
                    // is treated as data, and any other value means no records.
                    int status = jsonObject.getInt("StatusCode");
                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("response");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // All five keys must be readable with getString; a missing one throws
                            // JSONException, which stops the loop, leaves the rows added before it
                            // in the list and skips setting the adapter.
                            modelListItems.add(new ModelAttendance(
                                    jsonObject1.getString("isHoliday"),
                                    jsonObject1.getString("remarks"),
                                    jsonObject1.getString("className"),
                                    jsonObject1.getString("attDate"),
                                    jsonObject1.getString("attenstatus")
                            ));
                        }
                        if (modelListItems != null) {
                            cmo_total_orders.setText(modelListItems.size() + " Records Found");
                            cmo_total_orders.setVisibility(View.GONE);

                            // The count is shown as small grey text in the toolbar subtitle; an
                            // empty response array gives 0 Records Found and an adapter with no
                            // rows.
                            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#888888'><small>" + modelListItems.size() + " Records Found</small></font>"));
                            // The adapter stores a reference to modelListItems itself, so it shows
                            // exactly the rows parsed above.
                            listAdapter = new MyRecyclerViewAdapter(getApplicationContext(), modelListItems);
                            cmo_recyclerview.setAdapter(listAdapter);
                        }
                    } else {
                        cmo_total_orders.setText("No Records Found");
                        Utils.showToast(getApplicationContext(), "No Records Found");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Also reached when the body is not JSON or lacks StatusCode or response.
                    Utils.showToast(getApplicationContext(), "Server not Responding Please try Again");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NotificationUtils.dismissProgressDialog();
                Utils.showToast(getApplicationContext(), "Server not Responding Please try Again");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("classid", classid);
                return params;
            }
        };
        // Volley delivers both callbacks on the main thread by default, which is why they can
        // touch views directly; the request is queued under the tag ATTENDANCE.
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "ATTENDANCE");
    }

    /**
     * Binds each ModelAttendance to a row whose label and background colour depend on the holiday
     * flag and the attendance status; it reads the list it was given and never changes it.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private Context mContext;

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Holds a row's views and forwards taps on the whole row, with the row's position, to the
         * listener set during each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView att_status;
            private LinearLayout att_ll_attachment;
            private ItemClickListener itemClickListener;
            private TextView att_date;
            private TextView att_remarks;

            public ViewHolder(View itemView) {
                super(itemView);
                att_status = (TextView) itemView.findViewById(R.id.att_status);
                att_date = (TextView) itemView.findViewById(R.id.att_date);
                att_remarks = (TextView) itemView.findViewById(R.id.att_remarks);
                att_ll_attachment = (LinearLayout) itemView.findViewById(R.id.att_ll_attachment);

                itemView.setOnClickListener(this);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onClick(View view) {
                // Relies on setClickListener having run in onBindViewHolder, which happens for
                // every row before it is shown and can be tapped.
                itemClickListener.onClick(view, getPosition(), false);
            }
        }

        private List<ModelAttendance> mModelListItems;

        // Empty Constructor
        public MyRecyclerViewAdapter() {
        }

        public MyRecyclerViewAdapter(Context mContext, List<ModelAttendance> mModelListItems) {
            this.mContext = mContext;
            this.mModelListItems = mModelListItems;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // passed so the row's layout params are resolved against it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_attendance, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ModelAttendance currentDataObj = mModelListItems.get(position);

            holder.att_date.setText(currentDataObj.getAttDate());

            // Recycled holders may have been hidden by an earlier bind
            holder.att_remarks.setVisibility(View.VISIBLE);
            holder.att_ll_attachment.setVisibility(View.VISIBLE);

            // The holiday flag is checked first, so a holiday row ignores attenstatus and is the
            // only case that keeps remarks visible. Example: isHoliday 0 with attenstatus 2 shows
            // Absent on the absent colour with remarks hidden.
            if(currentDataObj.getIsHoliday().equals("1")){
                holder.att_status.setText("Holiday");
                holder.att_remarks.setText(currentDataObj.getRemarks());
                holder.att_ll_attachment.setBackgroundResource(R.color.holiday);
            }else if(currentDataObj.getAttenstatus().equals("1")){
                holder.att_status.setText("Present");
                holder.att_remarks.setVisibility(View.GONE);
                holder.att_ll_attachment.setBackgroundResource(R.color.present);
            }else if(currentDataObj.getAttenstatus().equals("2")){
                holder.att_status.setText("Absent");
                holder.att_remarks.setVisibility(View.GONE);
                holder.att_ll_attachment.setBackgroundResource(R.color.absent);
            }else if(currentDataObj.getAttenstatus().equals("3")){
                holder.att_status.setText("Leave");
                holder.att_remarks.setVisibility(View.GONE);
                holder.att_ll_attachment.setBackgroundResource(R.color.leave);
            }else{
                // Any other attenstatus, such as 0, hides the whole coloured block for that row.
                holder.att_ll_attachment.setVisibility(View.GONE);
            }
            // The listener set here does nothing, so tapping a row has no effect.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it matches the records figure shown in the subtitle.
            return mModelListItems.size();
        }

    }
}
