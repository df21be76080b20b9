/*
 * Shows the mock papers for one class and lets the user open and download each paper's attachment.
 * onCreate reads the class id and, when online, mockPaperDetails fetches a JSON list with Volley,
 * turns each entry into a ModelMockPaper and hands the list to MyRecyclerViewAdapter. Tapping a
 * row opens a detail dialog. Tapping the attachment area checks storage permission, then either
 * reuses a file already saved under a folder named after the app on external storage or starts
 * DownloadFileFromURL. When the file is ready, displayNotification posts a notification that opens
 * it. The attachment click, the permission callback and the download share the static file_url,
 * and the download task and onCreateDialog share pDialog.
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
import com.jallelix.app.gfagzb.helperclass.Utils;
import com.jallelix.app.gfagzb.models.ModelMockPaper;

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

public class MockPaperActivity extends AppCompatActivity {
    private RecyclerView cmo_recyclerview;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter listAdapter;
    private List<ModelMockPaper> modelListItems;
    private TextView cmo_total_orders;
    /**
     * Stays empty when the intent carries no extras, and is then sent to the server as an empty
     * class id.
     */
    private String classId = "";
    /**
     * Built by onCreateDialog for progress_bar_type and moved forward by the download task's
     * onProgressUpdate.
     */
    private ProgressDialog pDialog;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 200;
    /**
     * This field and myNotification are used only in the branch of displayNotification for
     * versions below O; the O branch uses a local manager.
     */
    NotificationManager notificationManager;
    Notification myNotification;

    /**
     * Sets up the toolbar, the list and the class id, then fetches the paper list only when a
     * connection is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_paper);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Multiplying by black darkens the navigation (up) icon on the toolbar.
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        // Relaxed VM policy so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        cmo_recyclerview = findViewById(R.id.cmo_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        cmo_recyclerview.setLayoutManager(layoutManager);
        // The adapter later holds this same list object, so the rows it shows are the items
        // appended here by the response handler.
        modelListItems = new ArrayList<>();
        cmo_total_orders = findViewById(R.id.cmo_total_orders);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classId = extras.getString("CLASSID");
        }
        // When offline, no request is sent and the list stays empty; only a toast is shown.
        if (ConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            mockPaperDetails(classId);
        } else {
            Utils.showToast(getApplicationContext(), getResources().getString(R.string.no_nw));
        }
    }

    /**
     * Sends one GET request and returns at once; the list is filled later in onResponse, and the
     * progress dialog shown here is closed by whichever listener runs.
     */
    private void mockPaperDetails(final String classId) {
        NotificationUtils.showProgressDialog(MockPaperActivity.this, "", "Wait...");
        // The class id goes into the query string, so classId "5" gives MOCK_PAPER + "&classid=5".
        String url = ServiceHandler.MOCK_PAPER+"&classid="+classId;
        Utils.printValue("mock paper", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so the dialog goes away whether the JSON parses
                        // or not.
                        NotificationUtils.dismissProgressDialog();
                        Utils.printValue("mock paper details", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a StatusCode of 1 fills the list; any other value shows "No
                            // Records Found", and a missing StatusCode throws and lands in the
                            // catch below.
                            if (jsonObject.getInt("StatusCode") == 1) {
                                JSONArray jsonResponseArray = jsonObject.getJSONArray("response");
                                for (int i = 0; i < jsonResponseArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonResponseArray.getJSONObject(i);
                                    // Each of the eight fields is read with getString, which
                                    // throws when a key is missing; items added before that point
                                    // stay in the list and on screen. The last constructor
                                    // argument is always "".
                                    ModelMockPaper mci = new ModelMockPaper(jsonObject1.getString("id"),
                                            jsonObject1.getString("className"),jsonObject1.getString("subject"),
                                            jsonObject1.getString("topic"),jsonObject1.getString("assignDate"),
                                            jsonObject1.getString("subDate"),jsonObject1.getString("url"),
                                            jsonObject1.getString("issueDate"),"");
                                    modelListItems.add(mci);
                                    if (modelListItems != null) {
                                        // This block runs inside the loop, once per item, so with
                                        // three items the adapter is replaced three times and the
                                        // subtitle ends as "3 Records Found". An empty response
                                        // array skips it, leaving no subtitle.
                                        cmo_total_orders.setText(modelListItems.size() + "  Record Found");
                                        // The count text is set but hidden; the count is shown in
                                        // the toolbar subtitle instead.
                                        cmo_total_orders.setVisibility(View.GONE);
                                        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#888888'><small>" + modelListItems.size() + " Records Found</small></font>"));
                                        listAdapter = new MyRecyclerViewAdapter(getApplicationContext(), modelListItems);
                                        cmo_recyclerview.setAdapter(listAdapter);
                                    }
                                }
                            } else {
                                cmo_total_orders.setText("No Records Found");
                                Utils.showToast(getApplicationContext(), "No Records Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.showToast(getApplicationContext(), "Server not responding Please try Again");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures end here; the list is left as it was.
                        NotificationUtils.dismissProgressDialog();
                        Utils.showToast(getApplicationContext(), "Server not responding Please try Again");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("class", classId);
                return params;
            }
        };
        // The request is queued under the tag "MOCKPAPER"; the callbacks above do the rest.
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "MOCKPAPER");

    }
    /**
     * Binds each ModelMockPaper to a row and wires up the two tap actions: a row tap opens the
     * detail dialog and an attachment tap starts the download path.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private List<ModelMockPaper> mModelListItems;
        private Context mContext;

        public MyRecyclerViewAdapter() {
        }

        public MyRecyclerViewAdapter(Context context, List<ModelMockPaper> list) {
            mContext = context;
            mModelListItems = list;
        }

        /**
         * Returns the base class value, which is RecyclerView.NO_ID because stable ids are never
         * turned on.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_mock_paper, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the listeners below capture this row's model and not the holder's later
            // position.
            final ModelMockPaper mci = mModelListItems.get(position);
            holder.mock_class.setText(mci.getSubject());
            // Each label sits on its own line above its value, for example "Issue Date\n2 Mar".
            holder.mock_dueDaate.setText("Issue Date\n" + mci.getIssueDate());
            holder.mock_topic.setText(mci.getTopic());
            holder.mock_sumbitDate.setText("Sub Date\n" + mci.getSubDate());
            holder.mock_date.setText(mci.getAssignDate());

            // The holder sends both row and attachment clicks to this listener, but the attachment
            // view's listener is replaced just below, so in practice only row taps reach it.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    openDialogMock(mci.getSubject(), mci.getTopic(),mci.getAssignDate(), mci.getIssuedBy());
                }
            });

            // Set on every bind, so a recycled holder always acts on the model of the row it shows
            // now.
            holder.ass_ll_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.printValue("server file path", mci.getUrl());
                    file_url = mci.getUrl();
                    // An empty url only shows a toast, with no permission request or download.
                    if (file_url.equals("")) {
                        Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try later");
                    } else {
                        int permissionCheck = ContextCompat.checkSelfPermission(MockPaperActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            // The permission is requested on every tap; when the system says a
                            // rationale is due, the user is first told why.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(MockPaperActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Utils.showToast(getApplicationContext(), "Allow storage to download the attachment");
                            }
                            ActivityCompat.requestPermissions(MockPaperActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        } else {
                            if (new CheckForSDCard().isSDCardPresent()) {
                                // Keeps the text after the last '/', so ".../papers/maths.pdf"
                                // gives "maths.pdf"; a url with no '/' is kept whole because
                                // lastIndexOf returns -1 and -1 + 1 is 0.
                                String filename = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                                Utils.printValue("file url check exist", filename);
                                // Same folder and name that doInBackground writes to, so an
                                // earlier download is found here and shown without fetching again.
                                File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + filename);
                                // Only existence is checked, not size or completeness.
                                if (file.exists()) {
                                    Utils.printValue("file url check exist yes",file.getAbsolutePath());
                                    displayNotification(file.getAbsolutePath());
                                } else {
                                    Utils.printValue("file url check exist", " no");
                                    /* file does not exist */
                                    new DownloadFileFromURL().execute(file_url);
                                }
                            } else {
                                // Without external storage the download is still started, and
                                // doInBackground, finding nowhere the file can go, reports the failure.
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
            // The count comes from the shared list, so it matches whatever the response handler
            // has added.
            return mModelListItems.size();
        }

        /**
         * Holds the row views and sends clicks on the row and on the attachment area to the
         * listener set by onBindViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView mock_class;
            private TextView mock_date;
            private TextView mock_topic;
            private TextView mock_dueDaate;
            private TextView mock_sumbitDate;
            private ImageView mock_attachment;
            private LinearLayout ass_ll_attachment;

            private ItemClickListener  itemClickListener;
            public ViewHolder(View itemView) {
                super(itemView);
                mock_class = (TextView) itemView.findViewById(R.id.mock_class);
                mock_date = (TextView) itemView.findViewById(R.id.mock_date);
                mock_topic = itemView.findViewById(R.id.mock_topic);
                mock_dueDaate = itemView.findViewById(R.id.mock_dueDaate);
                mock_sumbitDate = itemView.findViewById(R.id.mock_sumbitDate);
                mock_attachment = itemView.findViewById(R.id.mock_attachment);
                ass_ll_attachment = itemView.findViewById(R.id.ass_ll_attachment);

                itemView.setOnClickListener(this);
                // This listener is overwritten by onBindViewHolder's own OnClickListener for the
                // attachment view.
                ass_ll_attachment.setOnClickListener(this);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onClick(View v) {
                // Relies on setClickListener having run during binding; before that the field is
                // null.
                itemClickListener.onClick(v, getPosition(), false);
            }
        }
    }

    /**
     * Shows heading, date and content in a title-less dialog; the issued-by line is fixed text.
     */
    public void openDialogMock(String heading, String content, String date,String issuedby  ) {

        Dialog dialog = new Dialog(MockPaperActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mock_paper);
        TextView heading_mock = dialog.findViewById(R.id.heading_mock);
        TextView date_mock = dialog.findViewById(R.id.date_mock);
        TextView content_mock = dialog.findViewById(R.id.content_mock);
        TextView issued_mock = dialog.findViewById(R.id.issued_mock);
        heading_mock.setText(heading);
        date_mock.setText(date);
        content_mock.setText(content);
        issued_mock.setText("Issued By\n" + "Class Teacher");
        dialog.show();
        // Sizing is applied after show(), and makes the dialog fill the screen width while its
        // height follows its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (android.R.id.home == id) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Continues the attachment tap that asked for storage permission, using the file_url that the
     * tap stored before the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] grantResults, int[] grantResultCode) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResultCode.length > 0 && grantResultCode[0] == PackageManager.PERMISSION_GRANTED) {

                    if (new CheckForSDCard().isSDCardPresent()) {
                        // Same filename and path rule as the tap handler, so both find the same
                        // saved file.
                        String filename = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                        Utils.printValue("file url check exist", filename);
                        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + filename);
                        if (file.exists()) {
                            Utils.printValue("file url check exist yes",file.getAbsolutePath());
                            displayNotification(file.getAbsolutePath());
                        } else {
                            Utils.printValue("file url check exist", " no");

                            new DownloadFileFromURL().execute(file_url);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        new DownloadFileFromURL().execute(file_url);
                    }
                } else {
                    // After a denial nothing is downloaded; the next tap asks again.
                    Toast.makeText(getApplicationContext(), "Permission Denied ", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    /**
     * Dialog id given to showDialog and dismissDialog and matched in onCreateDialog.
     */
    public static final int progress_bar_type = 0;
    /**
     * file_url is static and shared by the attachment click, the permission callback and the
     * download it starts. The click stores it before the permission request, so
     * onRequestPermissionsResult can carry on with the same attachment once the user answers.
     */
    private static String file_url =  "" ;

    /**
     * Runs when showDialog asks for an id the activity has not built yet; the managed dialog is
     * then kept for reuse, and pDialog keeps pointing at it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                // A maximum of 100 matches the percentages that doInBackground publishes.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Downloads one url off the main thread, reports progress as percent strings and returns the
     * saved file's absolute path, or null on failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress dialog is up before
            // any progress arrives.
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
                // Only the first url passed to execute is used.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Comes back as -1 when the server sends no length, and progress is then never
                // published.
                int lenghtOfFile = connection.getContentLength();
                // The bytes come from url.openStream(); the connection above is used only to read
                // the length.
                input = new BufferedInputStream(url.openStream(), 8192);
                File myDir = null;
                if (new CheckForSDCard().isSDCardPresent()) {
                    myDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
                } else {
                    // The tap has already said so; with nowhere to save the file, this download fails.
                    return null;
                }
                // mkdir creates only the last folder level, under the external storage root.
                if (!myDir.exists()) {
                    myDir.mkdir();
                }
                // Same name rule as the tap handler, so the file lands where the next tap looks
                // for it.
                String filename = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());

                Utils.printValue("file url", filename);
                fileurl = new File(myDir, filename);

                // Output stream to write file
                output = new FileOutputStream(fileurl);

                byte data[] = new byte[1024];

                long total = 0;

                // Reads up to 1024 bytes at a time until read returns -1 at end of stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // total is a long, so total * 100 cannot overflow; 512000 of 1024000 bytes
                        // gives "50".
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
                // The path reaches onPostExecute as its argument.
                return fileurl.getAbsolutePath();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                Utils.printValue("file download exception", e.getMessage());
                // A download cut short keeps no part of the file, which a later tap would open as whole.
                if (fileurl != null) {
                    fileurl.delete();
                }
            } finally {
                // Both streams go to Utils.closeQuietly on every exit, including the early return
                // and the exception path.
                Utils.closeQuietly(output, input);
            }

            // Reached after any exception, so onPostExecute gets null.
            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // The progress dialog is closed first, whether the download worked or not.
            dismissDialog(progress_bar_type);
            // file_url is the task's result: the saved file's path, or null when it failed.
            if (file_url != null) {
                displayNotification(file_url);
            } else {
                Utils.showToast(getApplicationContext(), "Attachment could not downloaded, please try again.");
            }
        }

    }

    /**
     * Builds an ACTION_VIEW intent for the saved file, typed by its extension, and posts it as a
     * tappable notification. From O onward it goes through channel "1"; below O it uses the older
     * builder path.
     */
    private void displayNotification(String string) {
        // Every call uses id 0, so a new notification replaces the one before it.
        int NOTIFICATION_ID = 0;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            File file = new File(string);
            // The extension is everything after the last '.' in the name, so "maths.pdf" gives
            // "pdf". The MIME type is then looked up from that text.
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            // getMimeTypeFromExtension returns null for an unknown extension, and the intent then
            // has no type; a name with no '.' is used whole as the extension.
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
            notificationIntent.setDataAndType(Uri.fromFile(file), mimetype);
            // FLAG_CANCEL_CURRENT replaces an existing pending intent that matches this one, that
            // is, the same file with request code 0.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Uri defaultsoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Creating channel "1" again on each call changes nothing once it exists, because an
            // existing channel keeps its settings.
            NotificationChannel notificationChannel = new NotificationChannel("1", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1")
                    .setSmallIcon(R.drawable.logo)
                    .setColor(Color.parseColor("#d71921"))
                    .setContentTitle("Mock Paper")
                    .setContentText("Download Successfully")
                    .setAutoCancel(true)
                    .setSound(defaultsoundUri)
                    .setContentIntent(contentIntent)
                    .setChannelId("1");


            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        } else {
            File file = new File(string);
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
            notificationIntent.setDataAndType(Uri.fromFile(file), mimetype);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            assert notificationManager != null;
            // The channel id "" has no effect here, since channels apply only from O onward.
            myNotification = new NotificationCompat.Builder(this, "")
                    .setContentTitle("Mock Paper")
                    .setContentText("Download Successfully")
                    .setTicker("Notification!")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.logo)
                    .build();
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            assert notificationManager != null;
            notificationManager.notify(NOTIFICATION_ID, myNotification);
        }
    }


}
