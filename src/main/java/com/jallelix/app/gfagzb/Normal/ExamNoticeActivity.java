/*
 * Fetches exam notices from the server, lists them, shows one in a popup, and downloads its
 * attachment to external storage. onCreate sets up the list and, when online, calls examNotice.
 * The Volley response fills modelListItems and installs the inner adapter. A download tap stores
 * the attachment URL in the static file_url, then either asks for storage permission (continuing
 * in onRequestPermissionsResult) or checks for a saved copy. A copy already on disk goes straight
 * to displayNotification; otherwise DownloadFileFromURL fetches it behind the managed progress
 * dialog and posts the same notification.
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
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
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
import com.jallelix.app.gfagzb.models.ModelExamNotice;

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

/**
 * The list, the adapter and the download path share this activity's state: modelListItems, the
 * static file_url and the managed progress dialog.
 */
public class ExamNoticeActivity extends AppCompatActivity {

    /**
     * Address taken from ServiceHandler and requested with GET by examNotice.
     */
    private static final String URL_EXAM_NOTICE = ServiceHandler.EXAM_NOTICE;

    /**
     * Passed to examNotice from onCreate and placed in the request's parameter map under the key
     * classid.
     */
    private String classId = "";
    RecyclerView.LayoutManager layoutManager;
    RecyclerView cmo_recyclerview;
    RecyclerView.Adapter listAdapter;
    /**
     * Created once in onCreate and appended to by each successful response. The adapter is given
     * this same list instance, so it reads rows straight from it.
     */
    List<ModelExamNotice> modelListItems;
    /**
     * Receives the record count but is hidden on success, where the count goes to the toolbar
     * subtitle instead; it stays in use for the "No Records Found" text.
     */
    TextView cmo_total_orders;
    private SessionManagement sessionManagement;

    /**
     * Both this field and notificationManager are written only by the branch of
     * displayNotification for releases before Android O.
     */
    Notification myNotification;
    NotificationManager notificationManager;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * this storage request apart.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 200;
    private TextView exam_heading;
    private TextView exam_date;
    private TextView exam_content;
    private Button btn_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_notice);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getNavigationIcon only returns an icon because setDisplayHomeAsUpEnabled(true) ran on
        // the line before; with MULTIPLY and black, the up arrow is drawn black.
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        // Installing an empty VM policy drops the default file-URI exposure check, which would
        // otherwise throw on newer Android releases when the notification fires its Uri.fromFile
        // intent.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        sessionManagement = new SessionManagement(getApplicationContext());
        cmo_total_orders = (TextView) findViewById(R.id.cmo_total_orders);
        cmo_recyclerview = findViewById(R.id.cmo_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        cmo_recyclerview.setLayoutManager(layoutManager);

        //creating a arraylist object
        modelListItems = new ArrayList<>();

        // With no connection, a toast is shown and no adapter is ever set, so the list stays
        // blank.
        if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            examNotice(classId);
        } else {
            Utils.showToast(getApplicationContext(), getResources().getString(R.string.no_nw));
        }
    }

    /**
     * Shows a progress dialog, queues one GET request, and builds the list from the reply on the
     * main thread. It returns at once; the listeners below do all the work.
     */
    private void examNotice(final String classId) {
        // The progress dialog is dismissed in both the success and the error listener.
        NotificationUtils.showProgressDialog(this, " ", "Wait....");
        Utils.printValue("exam notice", URL_EXAM_NOTICE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL_EXAM_NOTICE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                NotificationUtils.dismissProgressDialog();
                Utils.printValue("exam notice", response);
                try {
                    // The reply must be an object with an int StatusCode and, on success, an array
                    // named response. getString throws JSONException for any missing key, and the
                    // catch below handles it. Rows parsed before the bad one stay in the list, but
                    // no adapter is set.
                    JSONObject jobj = new JSONObject(response);
                    int status = jobj.getInt("StatusCode");
                    // Only StatusCode 1 is treated as success; any other value is reported as no
                    // records.
                    if (status == 1) {
                        JSONArray jarray = jobj.getJSONArray("response");
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject arr = jarray.getJSONObject(i);
                            // Constructor argument order is id, date, heading, content, url,
                            // issued_by.
                            modelListItems.add(new ModelExamNotice(
                                    arr.getString("id"),
                                    arr.getString("date"),
                                    arr.getString("heading"),
                                    arr.getString("content"),
                                    arr.getString("url"),
                                    arr.getString("issued_by")));
                        }
                        if (modelListItems != null) {
                            cmo_total_orders.setText(modelListItems.size() + " Records Found");
                            cmo_total_orders.setVisibility(View.GONE);
                            // For example, 3 rows give a small grey "3 Records Found" under the
                            // title.
                            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#888888'><small>" + modelListItems.size() + " Records Found" + "</small></font>"));
                            // The application context is only used by the adapter to inflate row
                            // layouts.
                            listAdapter = new MyRecyclerViewAdapter(getApplicationContext(), modelListItems);
                            cmo_recyclerview.setAdapter(listAdapter);
                        }

                    } else {
                        cmo_total_orders.setText("No Records Found");
                        Utils.showToast(getApplicationContext(), "No Records Found");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showToast(getApplicationContext(), "Server not responding, Please try again");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only dismisses the dialog and shows a toast; the list
                // is left unchanged.
                NotificationUtils.dismissProgressDialog();
                Utils.showToast(getApplicationContext(), "Server not responding, Please try again");
            }
        }) {
            // Supplies the classid parameter for this request.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("classid", classId);
                return params;
            }
        };
        // Sent through the app-wide queue with the tag EXAMNOTICE.
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "EXAMNOTICE");
    }

    //POPUP
    public void openDialogExamNotic(String exam_head, String exam_dat, String detail, String issue) {
        // Builds a title-less popup from dialog_exam_notice and fills it with the row's heading,
        // date, content and issuer.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exam_notice);
        TextView exam_heading = dialog.findViewById(R.id.exam_heading);
        TextView exam_date = dialog.findViewById(R.id.exam_date);
        TextView exam_content = dialog.findViewById(R.id.exam_content);
        final TextView issued = dialog.findViewById(R.id.issued_exam);
        exam_heading.setText(exam_head);
        exam_date.setText(exam_dat);
        exam_content.setText(detail);
        // The label "Issued By" goes on the first line and the issuer on the next.
        issued.setText("Issued By\n" + issue);
        dialog.show();
        // Called after show() so the window spans the screen width while its height follows the
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes this screen. After finish() it returns false rather than
        // passing the item on.
        if (android.R.id.home == id) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /****************DOWNLOAD FILE ********************/
    //attachment url path
    private static String file_url = "";
    /**
     * Created in onCreateDialog and updated by the download task's progress callback.
     */
    private ProgressDialog pDialog;
    /**
     * Dialog id used by showDialog, onCreateDialog and dismissDialog for the download progress
     * bar.
     */
    public static final int progress_bar_type = 0;

    /**
     * Resumes a download tap that had to ask for storage permission. It uses the attachment URL
     * the tap left in the static file_url.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a grant, this repeats the tap's granted branch so the user does not
                    // have to tap again.
                    CheckForSDCard cd = new CheckForSDCard();
                    //CHECK SD CARD
                    if (cd.isSDCardPresent()) {
                        // The name is everything after the last slash, so a URL ending in
                        // /files/notice.pdf gives notice.pdf. With no slash, the index -1 plus 1
                        // keeps the whole string.
                        String filename = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                        Utils.printValue("file url check exist", filename);
                        // Same folder and name that DownloadFileFromURL writes to, so an earlier
                        // download is found here.
                        File newfile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + filename);
                        if (newfile.exists()) {
                            Utils.printValue("file url check exist yes", newfile.getAbsolutePath());
                            // A file already on disk skips the network and only posts the
                            // notification that opens it.
                            displayNotification(newfile.getAbsolutePath());
                        } else {
                            Utils.printValue("file url check exist", " no");
                            new DownloadFileFromURL().execute(file_url);
                        }
                    } else {
                        // The task is still started; its background step returns null when no card
                        // is present, so onPostExecute shows the failure toast.
                        Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        new DownloadFileFromURL().execute(file_url);
                    }
                } else {
                    // Denial ends the flow with a toast; file_url keeps the URL until the next
                    // tap.
                    Toast.makeText(getApplicationContext(), "Permission Denied ", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Called by showDialog the first time an id is used; the activity keeps the returned
        // dialog for later showDialog and dismissDialog calls.
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                // The maximum of 100 matches the percentages published by the download task.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Backing out of the dialog only hides it; nothing here cancels the running task.
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    //NOTIFICATION
    private void displayNotification(final String path_file) {
        // Android O and later require a notification channel, so that branch creates one before
        // posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            File file = new File(path_file);
            // Get File Type from file url.
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String filename = file.getName();
            // The extension is everything after the last dot. "notice.pdf" gives "pdf", which
            // MimeTypeMap maps to a MIME type used so the viewer intent can pick a matching app.
            String extension = filename.substring((filename.lastIndexOf(".") + 1));
            // getMimeTypeFromExtension returns null for an extension it does not know, and the
            // intent then carries no type.
            String type = mime.getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
            // setDataAndType replaces the data set by the constructor with the same file URI and
            // adds the type.
            intent.setDataAndType(Uri.fromFile(file), type);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so only
            // the newest notification's tap opens a file.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Channel id "1" must match the id given to the builder. Creating it again with the
            // same id leaves the existing channel in place.
            NotificationChannel notificationChannel = new NotificationChannel("1",
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1")
                    .setSmallIcon(R.drawable.logo)
                    .setColor(Color.parseColor("#d71921"))
                    .setContentTitle("Exam Notice")
                    .setContentText("Download Successfully")
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setChannelId("1");

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // Id 0 is used in both branches, so each new notice replaces the last one instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build());
        } else {
            File file = new File(path_file);
            // Get File Type from file url.
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String filename = file.getName();
            String extension = filename.substring((filename.lastIndexOf(".") + 1));
            String type = mime.getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
            intent.setDataAndType(Uri.fromFile(file), type);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Before Android O, the channel id given to the builder is ignored.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "")
                    .setContentTitle("Exam Notice")
                    .setContentText("Download Successfully")
                    .setTicker("Notification!")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.logo);
            myNotification = builder.build();

            //manager
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, myNotification);
        }
    }

    /**
     * Downloads one URL on a background thread into the app folder on external storage. It returns
     * the saved path, or null on any failure, to onPostExecute.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress dialog is up before
            // any bytes arrive.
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
                // Only the first argument is downloaded; execute is always given exactly one URL
                // here.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // connect() runs before getContentLength, which returns -1 when the server sends
                // no length.
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                // Checked again here because this task is also started from the no-card branches.
                CheckForSDCard cd = new CheckForSDCard();
                File mediaStorageDir = null;
                if (cd.isSDCardPresent()) {
                    mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
                } else {
                    // The tap has already said so; with nowhere to save the file, this download fails.
                    return null;
                }
                // mkdir creates only the last folder; the external storage root must already
                // exist.
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdir();
                }
                // Same slash rule as the existence check, so both name the file identically.
                String filename = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                Utils.printValue("file url", filename);
                // Only assigned once the target file is about to be written.
                fileurl = new File(mediaStorageDir, filename);
                // Output stream
                output = new FileOutputStream(fileurl);

                // Reads up to 1024 bytes at a time; count is how many were actually filled.
                byte data[] = new byte[1024];

                // A long, so total * 100 cannot overflow for large files.
                long total = 0;

                // read returns -1 at end of stream, which ends the copy.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // For example, 512 of 2048 bytes gives 51200 / 2048 = 25, published as
                        // "25". Unknown lengths publish nothing, so the bar stays at 0.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // Closed here on success as well as in the finally block below, which closes both
                // streams again quietly.
                input.close();
                // This path becomes onPostExecute's argument and is opened by the notification.
                return fileurl.getAbsolutePath();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                Utils.printValue("file download exception", e.getMessage());
                // A download cut short keeps no part of the file, which a later tap would open as whole.
                if (fileurl != null) {
                    // delete runs only once the target file has been named, so an early failure
                    // such as a bad URL deletes nothing.
                    fileurl.delete();
                }
            } finally {
                // Runs on every path, so streams opened before an exception are closed too.
                Utils.closeQuietly(output, input);
            }
            // Reached after the catch, so every failure hands null to onPostExecute.
            return null;
        }

        /**
         * Runs on the main thread with the string from publishProgress, for example "25", and
         * parses it back to an int for the bar.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the main thread after doInBackground returns.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // file_url is this task's result: the saved file's path, or null when it failed.
            if (file_url != null) {
                // Posts the same notification as for a file already on disk.
                displayNotification(file_url);
            } else {
                Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try again.");
            }
        }
    }

    /**
     * Binds each ModelExamNotice to a recyclerview_exam_notice row. A row tap opens the popup; the
     * row's button starts the download flow.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private Context mContext;
        private List<ModelExamNotice> mModelListItems;

        public MyRecyclerViewAdapter() {
        }

        public MyRecyclerViewAdapter(Context mContext, List<ModelExamNotice> mModelListItems) {
            this.mContext = mContext;
            this.mModelListItems = mModelListItems;
        }

        /**
         * Defers to the base class, which reports no stable ids.
         */
        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Inflated with attachToRoot false because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_exam_notice, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Holds a row's views and sends clicks to the ItemClickListener set at bind time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView exam_heading;
            private TextView exam_date;
            private TextView exam_content;
            private TextView btn_download;

            private ItemClickListener itemClickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                exam_heading = itemView.findViewById(R.id.exam_heading);
                exam_date = itemView.findViewById(R.id.exam_date);
                exam_content = itemView.findViewById(R.id.exam_content);
                // The view is a Button but is kept in a TextView field, which is enough for
                // setOnClickListener.
                btn_download = (Button) itemView.findViewById(R.id.btn_download);
                // Both the row and the button start with this holder as their listener.
                // onBindViewHolder later gives the button its own listener, so only row taps reach
                // onClick.
                itemView.setOnClickListener(this);
                btn_download.setOnClickListener(this);
            }

            /**
             * Called on every bind, so a reused holder always points at its current item.
             */
            public void setClickListener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onClick(View v) {
                // getPosition gives the row's adapter position; the listener ignores it and uses
                // the item captured at bind time.
                itemClickListener.onClick(v, getPosition(), false);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Captured as final so the click listeners below act on this row's notice even when
            // tapped later.
            final ModelExamNotice item = mModelListItems.get(position);
            holder.exam_heading.setText(item.getHeading());
            holder.exam_content.setText(item.getContent());
            holder.exam_date.setText(item.getDate());

            // A tap on the row opens the popup with this notice's text.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    openDialogExamNotic(item.getHeading(), item.getDate(), item.getContent(), item.getIssued_by());
                }
            });
            //Download attachment
            holder.btn_download.setOnClickListener(new View.OnClickListener() {
                // Download tap: stores the URL, checks permission and storage, then either reuses
                // a saved file or starts the download task.
                @Override
                public void onClick(View view) {
                    Utils.printValue("server file path", item.getUrl());
                    // Stored in the static field so onRequestPermissionsResult can continue with
                    // the same URL after the prompt.
                    file_url = item.getUrl();
                    // A row with an empty url gets a toast and nothing else.
                    if (file_url.equals("")) {
                        Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try later");
                    } else {
                        // When the rationale should be shown, the user is told why before the
                        // prompt appears again.
                        if (ContextCompat.checkSelfPermission(ExamNoticeActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(ExamNoticeActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // When the rationale should be shown, a toast explains why before
                                // the prompt appears again.
                                Utils.showToast(getApplicationContext(), "Allow storage to download the attachment");
                            }
                            // The result arrives in onRequestPermissionsResult with request code
                            // 200.
                            ActivityCompat.requestPermissions(ExamNoticeActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        } else {
                            // Permission already granted, do the your task
                            CheckForSDCard cd = new CheckForSDCard();
                            //CHECK SD CARD
                            if (cd.isSDCardPresent()) {
                                // Same name and path derivation as in onRequestPermissionsResult,
                                // so both find the same saved file.
                                String filename = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                                Utils.printValue("file url check exist", filename);
                                File newfile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + filename);
                                if (newfile.exists()) {
                                    Utils.printValue("file url check exist yes", newfile.getAbsolutePath());
                                    displayNotification(newfile.getAbsolutePath());
                                } else {
                                    Utils.printValue("file url check exist", " no");
                                    new DownloadFileFromURL().execute(file_url);
                                }
                            } else {
                                // As in the permission callback, the task still runs and ends in
                                // its failure toast.
                                Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                                new DownloadFileFromURL().execute(file_url);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size, so rows appended to it are counted.
            return mModelListItems.size();
        }
    }
}
