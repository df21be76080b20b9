/*
 * Shows the circulars of one class, taken from the CLASSID intent extra, as a list fetched with a
 * Volley GET request, and lets the user read each one in a dialog or download its attachment. The
 * JSON reply fills modelListItems, which the inner adapter binds row by row. Tapping a row opens
 * openDialogNotice. Tapping the row's button stores the item's URL in the static file_url, then
 * either posts a notification for a copy already saved in a folder named after the app on external
 * storage, or starts DownloadFileFromURL. When storage permission is missing, the tap asks for it
 * and onRequestPermissionsResult resumes the same steps from file_url, so that field must be set
 * before the request. A finished download, like an existing copy, ends in displayNotification,
 * whose notification opens the file in a viewer chosen by its extension.
 */
package com.jallelix.app.gfagzb.Normal;

import android.annotation.TargetApi;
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
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.jallelix.app.gfagzb.helperclass.Utils;
import com.jallelix.app.gfagzb.models.ModelCircular;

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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The activity's fields are shared by the network callback, the adapter, the download task and the
 * permission callback.
 */
public class CircularActivity extends AppCompatActivity {
    /**
     * Filled only by the response parser and handed to the adapter as the same object, so the
     * adapter reads exactly this list.
     */
    List<ModelCircular> modelListItems;
    TextView cmo_total_orders;
    NotificationManager notificationManager;
    Notification myNotification;
    RecyclerView cmo_recyclerview;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter listAdapter;
    /**
     * Set the first time onCreateDialog builds the download dialog, and written to by
     * DownloadFileFromURL.onProgressUpdate.
     */
    private ProgressDialog pDialog;
    /**
     * Stays an empty string when the activity starts without extras.
     */
    private String classId = "";
    /**
     * Request code that links the permission prompt to its case in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 200;
    /**
     * Static, so it holds the URL of the last tapped attachment across the permission prompt;
     * onRequestPermissionsResult reads it because it does not receive the item.
     */
    private static String file_url = "";
    /**
     * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog.
     */
    public static final int progress_bar_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // MULTIPLY with black darkens the up arrow that setDisplayHomeAsUpEnabled adds.
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Bundle.getString returns null when the key is absent, and that null would then be
            // appended to the request URL as text.
            classId = extras.getString("CLASSID");

        }

        cmo_total_orders = (TextView) findViewById(R.id.cmo_total_orders);
        cmo_recyclerview = (RecyclerView) findViewById(R.id.cmo_recyclerview);


        layoutManager = new LinearLayoutManager(this);
        cmo_recyclerview.setLayoutManager(layoutManager);

        modelListItems = new ArrayList<ModelCircular>();
        // The list is fetched only when a connection exists; otherwise the screen stays empty with
        // a toast and no retry.
        if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            circularDetails(classId);
        } else {
            Utils.showToast(getApplicationContext(), getResources().getString(R.string.no_nw));
        }
    }


    /**
     * Fetches the circulars for one class and builds the list; the progress dialog opened first is
     * dismissed in both the success and the error listener.
     */
    private void circularDetails(final String classid) {
        NotificationUtils.showProgressDialog(CircularActivity.this, "", "Wait....");

        // The class id travels as the classid query parameter; for example, id 7 appends
        // "&classid=7".
        String url = ServiceHandler.URL_CIRCULAR + "&classid=" + classid;

        Utils.printValue("circular pre", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        NotificationUtils.dismissProgressDialog();
                        Utils.printValue("circular post", response);

                        try {
                            // A reply that is not JSON, lacks StatusCode, or has an entry missing
                            // any of the seven keys throws JSONException, which is caught below as
                            // a server error; entries parsed before the bad one stay in the list,
                            // but no adapter is set.
                            JSONObject jobj = new JSONObject(response);
                            int responsestatus = jobj.getInt("StatusCode");
                            // Only status 1 counts as success; any other value shows the
                            // no-records message.
                            if (responsestatus == 1) {
                                JSONArray jsonArray = jobj.getJSONArray("response");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);


                                    // Each entry must carry all seven string fields; items are
                                    // appended to the list created in onCreate, which this method
                                    // never clears.
                                    modelListItems.add(new ModelCircular(jsonObject.getString("id"), jsonObject.getString("date"),
                                            jsonObject.getString("className"), jsonObject.getString("heading"),
                                            jsonObject.getString("content"), jsonObject.getString("url"),
                                            jsonObject.getString("issued_by")));
                                }

                                if (modelListItems != null) {
                                    // The count goes into the hidden text view and is shown
                                    // instead as a small grey subtitle built with Html.fromHtml;
                                    // for three items it reads "3 Records Found".
                                    cmo_total_orders.setText(modelListItems.size() + " Records Found");
                                    cmo_total_orders.setVisibility(View.GONE);
                                    getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#888888'><small>" + modelListItems.size() + " Records Found</small></font>"));
                                    // The adapter receives the same list object, so it shows
                                    // exactly the items parsed here.
                                    listAdapter = new MyRecyclerViewAdapter(getApplicationContext(), modelListItems);
                                    cmo_recyclerview.setAdapter(listAdapter);
                                }
                            } else

                            {
                                cmo_total_orders.setText("No Records Found");
                                Utils.showToast(getApplicationContext(), "No Records Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("classid", classid);
                return params;
            }
        };

        // The request is tagged CIRCULAR in the shared queue held by the application object.
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "CIRCULAR");
    }

    /**
     * Binds each circular to a row showing heading, date and content, and wires the row to the
     * detail dialog and its button to the download.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private List<ModelCircular> mModelListItems;
        private Context mContext;

        public MyRecyclerViewAdapter() {
        }

        /**
         * Keeps a reference to the list passed in; the constructor without arguments leaves both
         * fields unset.
         */
        public MyRecyclerViewAdapter(Context mContext, List<ModelCircular> mModelListItems) {
            this.mContext = mContext;
            this.mModelListItems = mModelListItems;
        }

        /**
         * Caches the row's views; one listener object handles clicks for both the row and its
         * button until binding replaces the button's listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView txt_heading, txt_date, txt_content;
            private TextView btn_download;
            private ItemClickListener itemClickListener;

            public ViewHolder(View itemView) {
                super(itemView);

                txt_heading = (TextView) itemView.findViewById(R.id.txt_heading);
                txt_date = (TextView) itemView.findViewById(R.id.txt_date);
                txt_content = (TextView) itemView.findViewById(R.id.txt_content);
                btn_download = (Button) itemView.findViewById(R.id.btn_download);

                itemView.setOnClickListener(this);
                // This registration is overwritten in onBindViewHolder, so the button starts the
                // download rather than opening the dialog.
                btn_download.setOnClickListener(this);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onClick(View view) {
                // Forwards to the listener set by onBindViewHolder, passing the adapter position
                // and false for a plain click.
                this.itemClickListener.onClick(view, getPosition(), false);
            }
        }

        @Override
        public long getItemId(int i) {
            // Delegates to the base class, which returns RecyclerView.NO_ID.
            return super.getItemId(i);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the context given to the adapter; parent supplies layout parameters
            // only, and the row is not attached yet.
            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_circular, parent, false);
            return new ViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Captured as final so both listeners below act on this row's item, and rebinding a
            // reused holder installs fresh listeners for its new item.
            final ModelCircular mci = mModelListItems.get(position);

            holder.txt_heading.setText(mci.getHeading());
            holder.txt_date.setText(mci.getDate());
            holder.txt_content.setText(mci.getContent());

            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int pos, boolean isLongClick) {

                    // Opens the full text of the circular, together with its issuer, in a dialog.
                    openDialogNotice(mci.getHeading(), mci.getDate(), mci.getContent(), mci.getIssued_by());

                }
            });

            holder.btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.printValue("server file path", mci.getUrl());
                    // Stored in the static field so that onRequestPermissionsResult can resume
                    // this download if a permission prompt is needed.
                    file_url = mci.getUrl();
                    // An item with an empty url has no attachment, so no permission is asked and
                    // nothing is downloaded.
                    if (file_url.equals("")) {
                        Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try later");
                    } else {
                        if (ContextCompat.checkSelfPermission(CircularActivity.this,
                                WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // The permission is requested on every tap; after a refusal the
                            // user is first told why.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(CircularActivity.this,
                                    WRITE_EXTERNAL_STORAGE)) {
                                Utils.showToast(getApplicationContext(), "Allow storage to download the attachment");
                            }
                            ActivityCompat.requestPermissions(CircularActivity.this,
                                    new String[]{WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        } else {
                            CheckForSDCard checkForSDCard = new CheckForSDCard();
                            // The no-card branch still starts the task; its doInBackground then
                            // gives up and onPostExecute shows the failure toast.
                            if (checkForSDCard.isSDCardPresent()) {

                                // The file name is the text after the last '/'; for
                                // "files/notice.pdf" it is "notice.pdf", and a URL without '/'
                                // uses the whole string.
                                String filename = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                                Utils.printValue("file url check exist", filename);


                                // A copy saved earlier under the same file name is reused without
                                // downloading again.
                                File myFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + filename);
                                if (myFile.exists()) {
                                    Utils.printValue("file url check exist yes", myFile.getAbsolutePath());
                                    // For an existing copy the notification is posted at once,
                                    // with no progress dialog.
                                    displayNotification(myFile.getAbsolutePath());
                                } else {
                                    Utils.printValue("file url check exist", " no");
                                    new DownloadFileFromURL().execute(file_url);
                                }


                            } else {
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
            // Size of the list passed to the constructor.
            return mModelListItems.size();
        }
    }

    /**
     * Builds a new untitled dialog from dialog_circular on each call and fills four text views;
     * nothing keeps a reference, so it lives until the user dismisses it.
     */
    public void openDialogNotice(String heading, String date, String content, String issued_by) {
        Dialog dialog = new Dialog(CircularActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_circular);
        TextView heading_circular = (TextView) dialog.findViewById(R.id.heading_circular);
        TextView date_circular = (TextView) dialog.findViewById(R.id.date_circular);
        TextView content_circular = (TextView) dialog.findViewById(R.id.content_circular);
        TextView issued_circular = (TextView) dialog.findViewById(R.id.issued_circular);

        heading_circular.setText(heading);
        date_circular.setText(date);
        content_circular.setText(content);
        // The issuer goes on the line after a fixed label.
        issued_circular.setText("Issued By\n" + issued_by);

        dialog.show();
        // The width is set after show(), once the window exists, so the dialog spans the screen
        // width and wraps its height.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing the activity returns the user to the previous screen.
                this.finish();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
                // An empty result array, which Android gives when the prompt is interrupted,
                // counts as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    CheckForSDCard checkForSDCard = new CheckForSDCard();
                    if (checkForSDCard.isSDCardPresent()) {

                        String filename = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                        Utils.printValue("file url check exist", filename);


                        File myFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + filename);
                        if (myFile.exists()) {
                            Utils.printValue("file url check exist yes", myFile.getAbsolutePath());
                            displayNotification(myFile.getAbsolutePath());
                        } else {
                            Utils.printValue("file url check exist", " no");
                            new DownloadFileFromURL().execute(file_url);
                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        new DownloadFileFromURL().execute(file_url);

                    }


                } else {
                    // A refusal only shows a toast; the next tap on a download button asks again.
                    Toast.makeText(getApplicationContext(), "Permission Denied ", Toast.LENGTH_LONG).show();

                }
                break;

        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                // Progress runs from 0 to 100 to match the percentages the download task
                // publishes.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Cancelling hides the dialog only; nothing here stops the task, which keeps
                // downloading.
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Downloads one URL into the app-named folder on external storage on a background thread,
     * updating the progress dialog and posting a notification for the saved file.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows, through onCreateDialog, the dialog that pDialog refers to, which must exist
            // before onProgressUpdate writes to it.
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
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                // The length comes from the first connection; -1 means the server sent none, and
                // then no progress is published.
                int lenghtOfFile = conection.getContentLength();

                // The bytes are read from a second stream that url.openStream opens, buffered in
                // 8192-byte blocks.
                input = new BufferedInputStream(url.openStream(), 8192);

                File sdCARdata = null;

                CheckForSDCard checkForSDCard = new CheckForSDCard();
                if (checkForSDCard.isSDCardPresent()) {
                    sdCARdata = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
                } else {
                    // The tap has already said so; with nowhere to save the file, this download fails.
                    return null;
                }


                if (!sdCARdata.exists()) {
                    // Creates the app folder on first use; if it cannot be made, the
                    // FileOutputStream below throws and the catch removes nothing, because fileurl
                    // is set only after this.
                    sdCARdata.mkdir();
                }

                // Same naming rule as the button uses, so its existence check finds files saved
                // here.
                String filename = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                Utils.printValue("file url", filename);
                //new file with in the folder
                fileurl = new File(sdCARdata, filename);
                output = new FileOutputStream(fileurl);

                // Copies in 1024-byte chunks.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile > 0) {
                        // Percentage of bytes received: 512 of 2048 gives 51200 / 2048 = 25.
                        // Keeping total as a long stops total * 100 from overflowing int for large
                        // files.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                // Closing before the path is returned means the file is complete by the time the
                // notification can open it.
                output.flush();
                output.close();
                input.close();
                return fileurl.getAbsolutePath();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                Utils.printValue("file download exception", e.getMessage());
                // A download cut short keeps no part of the file, which a later tap would open as whole.
                if (fileurl != null) {
                    fileurl.delete();
                }
            } finally {
                // Runs on every exit, including the early return without storage and exceptions
                // thrown before either stream exists.
                Utils.closeQuietly(output, input);
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread; the string holds a whole percentage from doInBackground.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // The dialog is dismissed on success and failure alike.
            dismissDialog(progress_bar_type);

            if (file_url != null) {
                displayNotification(file_url);
            } else {
                Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try again.");
            }


        }

    }


    /**
     * Posts a notification whose tap opens the given file in an app chosen by its MIME type; both
     * branches build the same view intent, but only Android 8 and later need the channel created
     * here.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void displayNotification(String selectedFilePath) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            File file = new File(selectedFilePath);

            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // The MIME type is looked up from the text after the last '.', so "notice.pdf" gives
            // "pdf" and maps to application/pdf.
            String mimeType = myMime.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
            newIntent.setDataAndType(Uri.fromFile(file), mimeType);
            newIntent.setAction(Intent.ACTION_VIEW);

            // Built from this activity with request code 0 and FLAG_UPDATE_CURRENT, so tapping the
            // notification launches the viewer intent.
            PendingIntent contentIntent = PendingIntent.getActivity(CircularActivity.this, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            String CHANNEL_ID = "1";
            CharSequence channel_name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Creating a channel that already exists does not change it, so calling this for every
            // download keeps one channel.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channel_name, importance);

            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo)
                    .setColor(Color.parseColor("#d71921"))
                    .setContentTitle("Circular")
                    .setContentText("Download Successfully")
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setContentIntent(contentIntent)
                    .setChannelId(CHANNEL_ID);

            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            // Id 0 means each new download notification replaces the previous one.
            mNotificationManager.notify(0, mNotifyBuilder.build());

        } else {

            File file = new File(selectedFilePath);

            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // As above; a name without '.' makes lastIndexOf return -1, so the whole name is
            // looked up, and an unknown extension gives a null type.
            String mimeType = myMime.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
            newIntent.setDataAndType(Uri.fromFile(file), mimeType);
            newIntent.setAction(Intent.ACTION_VIEW);

            PendingIntent contentIntent = PendingIntent.getActivity(CircularActivity.this, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

            // Below Android 8 the channel id given to the builder is not used; the sound comes
            // from setDefaults instead of a channel.
            myNotification = new NotificationCompat.Builder(this, "")
                    .setContentTitle("Circular")
                    .setContentText("Download Successfully")
                    .setTicker("Notification!")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.logo)
                    .build();
            notificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            // Same id 0 as the other branch, so this notification also replaces the previous one.
            notificationManager.notify(0, myNotification);
        }

    }


}
