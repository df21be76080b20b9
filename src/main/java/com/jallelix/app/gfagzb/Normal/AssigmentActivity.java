/*
 * Lists the assignments for one class fetched from the server, and lets the user open each one's
 * details, reply to it, view its document or download its attachment. onCreate reads the class,
 * student and session ids from the launching intent and, when online, sends one GET request whose
 * JSON rows fill modelListItems and then the RecyclerView adapter. Tapping an attachment stores
 * its URL in the static file_url, asks for storage permission if needed, and then either reuses a
 * file already saved under the app-named folder or starts DownloadFileFromURL. The download
 * reports progress into the dialog built by onCreateDialog, and a saved file ends in
 * displayNotification, whose notification opens that file.
 */
package com.jallelix.app.gfagzb.Normal;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jallelix.app.gfagzb.R;
import com.jallelix.app.gfagzb.helperclass.CheckForSDCard;
import com.jallelix.app.gfagzb.helperclass.ConnectionDetector;
import com.jallelix.app.gfagzb.helperclass.GlobalApplication;
import com.jallelix.app.gfagzb.helperclass.ItemClickListener;
import com.jallelix.app.gfagzb.helperclass.NotificationUtils;
import com.jallelix.app.gfagzb.helperclass.ServiceHandler;
import com.jallelix.app.gfagzb.helperclass.SessionManagement;
import com.jallelix.app.gfagzb.helperclass.Utils;
import com.jallelix.app.gfagzb.models.ModelAssigment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssigmentActivity extends AppCompatActivity {
    /**
     * Filled only by the response handler and handed to the adapter as the same list object, so
     * adding to it changes what the adapter shows.
     */
    private List<ModelAssigment> modelListItems;
    private LinearLayout ll_assigment;
    private SessionManagement sessionManagement;
    private ProgressDialog pDialog;
    /**
     * Dialog id passed to showDialog and dismissDialog, and onCreateDialog builds the progress
     * dialog for it.
     */
    public static final int progress_bar_type = 0;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView cmo_recyclerview;
    private RecyclerView.Adapter listAdapter;
    private TextView cmo_total_orders;
    /**
     * These three ids come from the intent extras and are passed unchanged to AssignSubActivity,
     * and classId also selects the server query.
     */
    private String classId = "";
    private String stuId = "";
    private String sessionId = "";
    /**
     * Static and shared between the attachment tap and onRequestPermissionsResult, so the URL
     * chosen before the permission prompt is the one handled after access is granted.
     */
    private static String file_url = "";
    NotificationManager notificationManager;
    Notification myNotification;
    /**
     * Request code that onRequestPermissionsResult matches to resume the attachment download.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon exists because the up arrow was enabled on the line above, and it is
        // tinted to match the toolbar.
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        ll_assigment = (LinearLayout) findViewById(R.id.ll_assigment);
        sessionManagement = new SessionManagement(getApplicationContext());
        cmo_recyclerview = (RecyclerView) findViewById(R.id.cmo_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        cmo_recyclerview.setLayoutManager(layoutManager);
        modelListItems = new ArrayList<>();
        cmo_total_orders = (TextView) findViewById(R.id.cmo_total_orders);
        // With no extras at all the ids stay empty strings, and a key that is missing from the
        // extras gives null from getString.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classId = bundle.getString("CLASSID");
            stuId = bundle.getString("STUID");
            sessionId = bundle.getString("SESSIONID");
        }
        // When offline only a toast is shown and the list stays empty, and nothing retries the
        // request later.
        if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            assigmentDetails(classId);
        } else {
            Utils.showToast(AssigmentActivity.this, getResources().getString(R.string.no_nw));
        }
    }

    /**
     * Shows a wait dialog and then queues a GET for the class's assignments. Both listeners
     * dismiss that dialog first, so it closes on success, on bad JSON and on network errors alike.
     */
    private void assigmentDetails(final String classid) {
        NotificationUtils.showProgressDialog(AssigmentActivity.this, "", "Wait....");
        // The class id reaches the server in the query string of this URL.
        String url = ServiceHandler.ASSIGMENT_INFO + "&classid=" + classid;
        Utils.printValue("assig info", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        NotificationUtils.dismissProgressDialog();
                        Utils.printValue("Assig info post", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any StatusCode other than 1 is shown as no records, and a missing
                            // StatusCode key throws and lands in the catch below.
                            if (jsonObject.getInt("StatusCode") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                // Each row must carry all eight keys, because getString throws on
                                // a missing one. That ends parsing before the adapter is set, so
                                // the screen then shows no rows at all.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    modelListItems.add(new ModelAssigment(jsonObject1.getString("id")
                                            , jsonObject1.getString("className")
                                            , jsonObject1.getString("subject")
                                            , jsonObject1.getString("topic")
                                            , jsonObject1.getString("assignDate")
                                            , jsonObject1.getString("subDate")
                                            , jsonObject1.getString("url")
                                            , jsonObject1.getString("issueDate")
                                            , ""));
                                }
                                if (modelListItems != null) {
                                    // The count text is set and then hidden, and the visible count
                                    // is the toolbar subtitle, so three rows give "3 Records
                                    // Found".
                                    cmo_total_orders.setText(modelListItems.size() + " Records Found");
                                    cmo_total_orders.setVisibility(View.GONE);
                                    getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#888888'><small>" + modelListItems.size() + " Records Found</small></font>"));
                                    // The adapter keeps a reference to modelListItems itself, so
                                    // the rows it binds are exactly the ones parsed above.
                                    listAdapter = new MyRecyclerViewAdapter(getApplicationContext(), modelListItems);
                                    cmo_recyclerview.setAdapter(listAdapter);
                                }
                            } else {
                                cmo_total_orders.setText("No Records Found");
                                Utils.showToast(getApplicationContext(), "No Records Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Bad or incomplete JSON is reported to the user the same way as a
                            // network error.
                            Utils.showToast(getApplicationContext(), "Server not Responding Please try Again");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NotificationUtils.dismissProgressDialog();
                        Utils.showToast(getApplicationContext(), "Server not Responding Please try Again");

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("classid", classid);
                return params;
            }

        };
        // Volley delivers both listeners on the main thread, which is why they can update views
        // directly.
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "ASSIGNMENT");
    }

    /**
     * Binds each ModelAssigment to a row and wires four actions. The row opens the detail dialog,
     * reply opens AssignSubActivity, view opens ViewDocActivity with the file URL, and the
     * attachment area downloads the file or reopens a saved copy.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private Context mContext;
        private List<ModelAssigment> mModelListItems;

        public MyRecyclerViewAdapter() {
        }

        /**
         * Keeps the caller's list rather than a copy, so changes to that list show up in later
         * binds.
         */
        public MyRecyclerViewAdapter(Context context, List<ModelAssigment> values) {
            this.mContext = context;
            this.mModelListItems = values;
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_aasigment, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // mci is final, so every listener below keeps the row it was bound with, even after
            // the holder is reused for another position.
            final ModelAssigment mci = mModelListItems.get(position);
            holder.ass_subject.setText(mci.getSubject());
            holder.ass_dueDaate.setText("Issue Date" + "\n" + mci.getAssignDate());
            holder.ass_topic.setText(mci.getTopic());
            holder.ass_sumbitDate.setText("Sub Date" + "\n" + mci.getSubDate());
            holder.ass_date.setText(mci.getIssueDate());
            // Stored on the holder and called from the holder's onClick, which in the end fires
            // only for taps on the row itself.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    openDialogAssigment(mci.getSubject(), mci.getTopic(), mci.getIssueDate(), mci.getIssuedBy());
                }
            });
            // setOnClickListener here, and on ass_view and ass_ll_attachment below, replaces the
            // holder's own listener set in its constructor. A tap on these views therefore runs
            // only the code given here and does not open the detail dialog.
            holder.ass_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AssigmentActivity.this, AssignSubActivity.class);
                    intent.putExtra("CLASSID", classId);
                    intent.putExtra("STUID", stuId);
                    intent.putExtra("ASSIGNID", mci.getId());
                    intent.putExtra("SESSIONID", sessionId);
                    startActivity(intent);


                }
            });

            holder.ass_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw URL is passed on under FILE_URL, and this path does not check it for
                    // being empty.
                    Intent i = new Intent(AssigmentActivity.this, ViewDocActivity.class);
                    i.putExtra("FILE_URL",mci.getUrl());
                    startActivity(i);
                }
            });

            holder.ass_ll_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.printValue("server file path", mci.getUrl());
                    // Saved in the static field before the permission check, because the
                    // permission callback reads it after the prompt closes.
                    file_url = mci.getUrl();
                    // An empty URL stops here with a toast, and no permission is asked for.
                    if (file_url.equals("")) {
                        Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try later");

                    } else {
                        if (ContextCompat.checkSelfPermission(AssigmentActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // After a refusal the user is told why before being asked again.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(AssigmentActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Utils.showToast(getApplicationContext(), "Allow storage to download the attachment");
                            }
                            // The result arrives in onRequestPermissionsResult, which repeats the
                            // download steps below once access is granted.
                            ActivityCompat.requestPermissions(AssigmentActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        } else {
                            CheckForSDCard cd = new CheckForSDCard();
                            if (cd.isSDCardPresent()) {
                                // The local name is the text after the last slash of the URL, the
                                // same rule the download task uses when it saves, so a file saved
                                // earlier is found again here.
                                String fileName = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                                Utils.printValue("file url check exist", fileName);
                                File fileurl = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + fileName);
                                // An existing file is not fetched again, and the notification that
                                // opens it is posted straight away.
                                if (fileurl.exists()) {
                                    Utils.printValue("file url check exist yes", fileurl.getAbsolutePath());

                                    displayNotification(fileurl.getAbsolutePath());
                                } else {
                                    Utils.printValue("file url check exist", " no");

                                    // Runs off the main thread, and the task takes the URL as its
                                    // argument.
                                    new DownloadFileFromURL().execute(file_url);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                                // The download still starts with no SD card, but it then stops and
                                // reports the failure.
                                new DownloadFileFromURL().execute(file_url);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the bound list on each call, so its current size is the row count.
            return mModelListItems.size();
        }

        /**
         * Registers itself as the click listener on the row and on three child views, then
         * forwards clicks to the ItemClickListener set at bind time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView ass_subject, ass_dueDaate, ass_sumbitDate, ass_topic, ass_date, txt_topic, ass_reply_txt, ass_view;
            private ImageView ass_attachment;
            private LinearLayout ass_reply, ass_ll_attachment;
            private ItemClickListener itemClickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                ass_date = (TextView) itemView.findViewById(R.id.ass_date);
                ass_subject = (TextView) itemView.findViewById(R.id.ass_subject);
                ass_dueDaate = (TextView) itemView.findViewById(R.id.ass_dueDaate);
                ass_sumbitDate = (TextView) itemView.findViewById(R.id.ass_sumbitDate);
                ass_topic = (TextView) itemView.findViewById(R.id.ass_topic);
                ass_reply_txt = (TextView) itemView.findViewById(R.id.ass_reply_txt);
                ass_view = (TextView) itemView.findViewById(R.id.ass_view);
                ass_attachment = (ImageView) itemView.findViewById(R.id.ass_attachment);
                ass_ll_attachment = (LinearLayout) itemView.findViewById(R.id.ass_ll_attachment);
                ass_reply = (LinearLayout) itemView.findViewById(R.id.ass_reply);
                itemView.setOnClickListener(this);
                ass_ll_attachment.setOnClickListener(this);
                ass_reply.setOnClickListener(this);
                ass_view.setOnClickListener(this);

            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onClick(View v) {
                // Always passes isLongClick as false. itemClickListener is set in every bind, so
                // it is present by the time a row can be tapped.
                itemClickListener.onClick(v, getPosition(), false);
            }

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen instead of going to a parent activity.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog without a title bar that holds the heading, date and content of one
     * assignment, and the issuer line is fixed text.
     */
    public void openDialogAssigment(String headerText, String content, String date, String issuedBy) {
        final Dialog dialog = new Dialog(AssigmentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_assigment);
        final TextView heading_assigmt = (TextView) dialog.findViewById(R.id.heading_assigmt);
        final TextView date_assimt = (TextView) dialog.findViewById(R.id.date_assimt);
        final TextView content_assigmnt = (TextView) dialog.findViewById(R.id.content_assigmnt);
        final TextView issued_assigmt = (TextView) dialog.findViewById(R.id.issued_assigmt);
        heading_assigmt.setText(headerText);
        date_assimt.setText(date);
        content_assigmnt.setText(content);
        issued_assigmt.setText("Issued By " + "\n" + "Class Teacher");

        dialog.show();
        // Set after show so the full-width size applies to the window that is shown.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the storage request code is handled, and any other code is ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {

                // An empty result means the prompt was interrupted, and it is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Repeats the attachment tap's steps with the URL saved in file_url before the
                    // prompt.
                    CheckForSDCard cd = new CheckForSDCard();
                    if (cd.isSDCardPresent()) {
                        String fileName = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                        Utils.printValue("file url check exist", fileName);
                        File fileurl = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + fileName);
                        if (fileurl.exists()) {
                            Utils.printValue("file url check exist yes", fileurl.getAbsolutePath());

                            displayNotification(fileurl.getAbsolutePath());
                        } else {
                            Utils.printValue("file url check exist", " no");

                            new DownloadFileFromURL().execute(file_url);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        new DownloadFileFromURL().execute(file_url);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied ", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Downloads one URL into the app-named folder on external storage. It returns the saved path,
     * or null on any failure, and onPostExecute turns that into a notification or a toast.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Must run before any progress arrives, because showDialog is what makes
            // onCreateDialog set pDialog.
            showDialog(progress_bar_type);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // This download's own file, so a failure removes only what it wrote.
            File fileurl = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                // Only the first argument is downloaded.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The content length comes from this first connection and is -1 when the server
                // does not send one. The bytes are then read through a second connection that
                // openStream opens.
                int lenghtOfFile = connection.getContentLength();
                input = new BufferedInputStream(url.openStream(),
                        8192);
                File folder = null;
                CheckForSDCard cd = new CheckForSDCard();
                if (cd.isSDCardPresent()) {
                    // The folder is named after the app_name string, which is the same path the
                    // attachment tap checks.
                    folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
                } else {
                    // The tap has already said so; with nowhere to save the file, this download fails.
                    return null;
                }
                if (!folder.exists()) {
                    // mkdir makes only the last folder level. If it fails, opening the output
                    // stream throws and the download ends in the catch.
                    folder.mkdir();
                }
                // Reads the argument, not the static file_url, so a second click during a download
                // cannot change the target name.
                // Name after the last slash, so ".../docs/a.pdf" becomes "a.pdf"; a URL with no
                // slash gives the whole string.
                String fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                Utils.printValue("file url", fileName);

                // Set before any byte is written, so a broken download can remove what it wrote.
                fileurl = new File(folder, fileName);
                // Output stream
                output = new FileOutputStream(fileurl);

                // Copies in 1 KB chunks, and count is how many bytes each read filled, which may
                // be fewer than 1024.
                byte data[] = new byte[1024];

                // A long, so total * 100 cannot overflow for large files.
                long total = 0;

                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // The percentage of bytes read so far, so 512 of 2048 bytes gives 25. With
                        // an unknown length no progress is sent and the bar does not move.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // This absolute path is what onPostExecute hands to displayNotification.
                return fileurl.getAbsolutePath();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                Utils.printValue("file download exception", e.getMessage());
                // A download cut short keeps no part of the file, which a later tap would open as whole.
                if (fileurl != null) {
                    fileurl.delete();
                }
            } finally {
                // Runs on every exit, including the early return, and receives both streams
                // whether or not they were opened.
                Utils.closeQuietly(output, input);
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * *
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // file_url is the saved file's path, or null when this download failed.
            if (file_url != null) {
                // Posts the notification that opens the newly saved file.
                displayNotification(file_url);
            } else {
                // Covers every failure, including a missing SD card, a network error and a write
                // error.
                Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try again.");
            }
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this only the first time for a given id, so later downloads reuse the
        // same pDialog.
        switch (id) {
            case progress_bar_type: // we set this to 0
                // pDialog is the field that onProgressUpdate writes the percentage into.
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                // A maximum of 100 matches the percentage values that the download task publishes.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Back can dismiss the dialog, but the download keeps running and still reports
                // its result at the end.
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    private void displayNotification(String fileUrl) {
        // Android O and later need a notification channel, so that branch creates one before
        // posting, while the older branch builds the notification without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final File file = new File(fileUrl);
            // Extension is everything after the last dot, so "notes.v2.pdf" gives "pdf".
            String extension = file.getName().substring((file.getName().lastIndexOf(".") + 1));
            MimeTypeMap myMime = MimeTypeMap.getSingleton();

            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // An extension the map does not know gives a null MIME type, so the intent carries
            // only the file URI.
            String mimeType = myMime.getMimeTypeFromExtension(extension);
            newIntent.setDataAndType(Uri.fromFile(file), mimeType);
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    0, newIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationChannel mChannel;
            // Channel id "1" is shared by every call, and creating a channel that already exists
            // leaves it in place.
            String id = "1";
            String name = "Channel Name";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mChannel = new NotificationChannel(id, name, importance);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, id)
                    .setSmallIcon(R.drawable.logo)
                    .setColor(Color.parseColor("#d71921"))
                    .setContentTitle("Assignment")
                    .setContentText("Download Successfully")
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(contentIntent)
                    .setChannelId(id);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            // Notification id 0 is fixed, so each new download replaces the previous notification.
            mNotificationManager.notify(0, mBuilder.build());
        } else {
            final File file = new File(fileUrl);

            // A name with no dot makes lastIndexOf return -1, so the whole name becomes the
            // extension, and "readme" gives "readme".
            String extension = file.getName().substring((file.getName().lastIndexOf(".") + 1));
            MimeTypeMap myMime = MimeTypeMap.getSingleton();

            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            String mimeType = myMime.getMimeTypeFromExtension(extension);
            newIntent.setDataAndType(Uri.fromFile(file), mimeType);
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    0, newIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Below O the channel id given to the builder is ignored, so an empty one works here.
            myNotification = new NotificationCompat.Builder(this, "")
                    .setContentTitle("Assignment")
                    .setContentText("Download Successfully")
                    .setTicker("Notification!")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.logo)
                    .build();
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same fixed id 0, so a later download replaces this notification as well.
            notificationManager.notify(0, myNotification);

        }
    }
}
