/*
 * Lists the homework entries for one class and lets the user read each one, view its attachment or
 * download it. onCreate reads CLASSID from the intent and, when online, homeDetails queues a
 * Volley GET whose response fills modelListItems and installs MyRecyclerViewAdapter. A download
 * tap stores the item's URL in the static file_url and then goes one of two ways. Without storage
 * permission it asks for it, and onRequestPermissionsResult later reads file_url. With permission,
 * a file already saved under external storage in a folder named after the app goes straight to
 * displayNotification; otherwise DownloadFileFromURL saves it first and calls displayNotification
 * when done.
 */
package com.jallelix.app.gfagzb.Normal;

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
import android.support.annotation.NonNull;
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

public class HomeWorkActivity extends AppCompatActivity {
   /**
    * homeDetails appends to this list without clearing it, and the adapter is given this same list
    * object rather than a copy.
    */
   List<ModelCircular> modelListItems;
   RecyclerView cmo_recyclerview;
   RecyclerView.LayoutManager layoutManager;
   RecyclerView.Adapter listAdapter;
   TextView cmo_total_orders;
   /**
    * Stays "" when the intent has no extras; if extras exist but lack CLASSID, Bundle.getString
    * returns null and that is what homeDetails receives.
    */
   private String classId="";
   /**
    * Only the pre-O branch of displayNotification uses this and notificationManager.
    */
   Notification myNotification;
   NotificationManager notificationManager;
   /**
    * Static, so it belongs to the class and holds only the most recently tapped attachment URL;
    * the permission callback downloads whatever it holds when the answer arrives.
    */
   private static String file_url="";
   /**
    * Request code passed to requestPermissions for the storage permission, and matched in
    * onRequestPermissionsResult.
    */
   final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 200;

   /**
    * Dialog id shared by showDialog, onCreateDialog and dismissDialog; onCreateDialog builds a
    * dialog only for this value.
    */
   public static final int progress_bar_type = 0;
   /**
    * Assigned only in onCreateDialog, so onProgressUpdate depends on showDialog having run in
    * onPreExecute first.
    */
   private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the toolbar and list views can be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was called on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classId = bundle.getString("CLASSID");
        }
        cmo_total_orders = findViewById(R.id.cmo_total_orders);
        cmo_recyclerview = findViewById(R.id.cmo_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        cmo_recyclerview.setLayoutManager(layoutManager);
        modelListItems = new ArrayList<>();
        // Without a connection no request is made, so the list stays empty and only a toast
        // appears.
        if (ConnectionDetector.isConnectingToInternet(getApplicationContext())){
            homeDetails(classId);
        }else {
            Utils.showToast(getApplicationContext(),getResources().getString(R.string.no_nw));
        }


    }

    /**
     * Shows a blocking progress dialog, then fetches the class's homework. Both the success and
     * error listeners dismiss it, so it closes whatever the outcome.
     */
    private void homeDetails(final String classid) {
        NotificationUtils.showProgressDialog(HomeWorkActivity.this,"", "Wait....");
        // The class id is appended to the URL as is, with no encoding.
        String  url = ServiceHandler.URL_HOME_WORK+"&classid="+classid;
        Utils.printValue("home work pre",url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                NotificationUtils.dismissProgressDialog();
                Utils.printValue("home work post",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A missing or non-numeric StatusCode throws JSONException, which lands in the
                    // catch below and shows the server toast.
                    int StatusCode=jsonObject.getInt("StatusCode");
                    if (StatusCode==1){
                        JSONArray jsonArray=jsonObject.getJSONArray("response");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object=jsonArray.getJSONObject(i);
                            // Each of the seven keys is required; one missing key throws and ends
                            // the loop. Items added before it stay in modelListItems, but no
                            // adapter is set, so nothing is shown.
                            ModelCircular item=new ModelCircular(object.getString("id"),object.getString("date"),object.getString("className"),
                                    object.getString("heading"),object.getString("content"),object.getString("url"),object.getString("issued_by"));
                            modelListItems.add(item);
                        }
                        // modelListItems is created in onCreate before any request and never
                        // reassigned, so this block runs for every StatusCode 1 reply, including
                        // an empty array, which gives "0 Records Found".
                        if (modelListItems!=null){
                            cmo_total_orders.setText(modelListItems.size() + " Records Found");
                            // The count text is hidden; the count appears as a grey, small
                            // subtitle instead, e.g. 3 entries give "3 Records Found".
                            cmo_total_orders.setVisibility(View.GONE);
                            getSupportActionBar().setSubtitle(Html.fromHtml( "<font color='#888888'><small>" + modelListItems.size() + " Records Found</small></font>"));
                            // The adapter inflates rows with the application context passed here.
                            listAdapter = new MyRecyclerViewAdapter(getApplicationContext(),modelListItems);
                            cmo_recyclerview.setAdapter(listAdapter);
                        }
                    }else {
                        // Any StatusCode other than 1 is treated as no records.
                        cmo_total_orders.setText("No Records Found");
                        Utils.showToast(getApplicationContext(),"No Records Found");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showToast(getApplicationContext(),"Server not Responding Please try Again");

                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NotificationUtils.dismissProgressDialog();
                Utils.showToast(getApplicationContext(),"Server not Responding Please try Again");
            }
        }){
            // Volley sends getParams only as a body for POST and PUT, so for this GET the class id
            // reaches the server through the URL query built above.
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<>();
                params.put("classid",classid);
                return params;
            }
        };
        // The tag lets requests queued under "HOMEWORK" be found or cancelled together in the
        // shared queue.
        GlobalApplication.getInstance().addToRequestQueue(stringRequest, "HOMEWORK");
    }
    /**
     * Builds a new untitled dialog on every call, fills it with the entry's text and shows it.
     */
    public  void openDialogNotice(String heading,String date,String content,String issuedBy){
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_homework);
        TextView txt_heading=dialog.findViewById(R.id.heading_circular);
        TextView txt_date=dialog.findViewById(R.id.date_circular);
        TextView txt_content=dialog.findViewById(R.id.content_circular);
        TextView txt_issuedBy=dialog.findViewById(R.id.issued_circular);
        txt_heading.setText(heading);
        txt_date.setText(date);
        txt_content.setText(content);
        txt_issuedBy.setText("Issued By\n"+issuedBy);
        dialog.show();
        // Resizing after show makes the dialog span the screen width while wrapping its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow finishes the activity, and the method then falls through to return false.
        // Other items return the superclass result.
        if (android.R.id.home == item.getItemId()) finish();
        else return super.onOptionsItemSelected(item);

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request code is handled; results for any other code are ignored.
        switch (requestCode) {
            // The code sent when the download button asks for storage access.
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:

                // An empty grantResults, which Android gives when the request is interrupted,
                // counts as a denial. On a grant, this repeats the download tap's granted branch
                // using the stored file_url.
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    CheckForSDCard checkForSDCard=new CheckForSDCard();
                    if(checkForSDCard.isSDCardPresent()){
                        // The file name is everything after the last slash, e.g.
                        // ".../files/hw1.pdf" gives "hw1.pdf". A URL with no slash gives
                        // lastIndexOf -1, so the whole string is used.
                        String fileName = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                        Utils.printValue("file url check exist",fileName);
                        // Same path the download writes to, so an attachment saved earlier is
                        // reopened instead of fetched again.
                        File imgFile = new  File(Environment.getExternalStorageDirectory().toString()+"/"+ getResources().getString(R.string.app_name)+"/"+fileName);
                        if(imgFile.exists()){
                            Utils.printValue("file url check exist yes",imgFile.getAbsolutePath());
                            displayNotification(imgFile.getAbsolutePath());
                        }else {
                            Utils.printValue("file url check exist"," no");
                            new DownloadFileFromURL().execute(file_url);
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        new DownloadFileFromURL().execute(file_url);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied ", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Takes the URL as its only argument, reports progress as a percent string, and returns the
     * saved file's absolute path, or null on any failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog calls onCreateDialog only the first time this id is shown in the
            // activity; later downloads reuse the same managed dialog.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // This download's own file, so a failure removes only what it wrote.
            File fileurl = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                // The length comes from this connection, while the bytes are read from
                // url.openStream(), which opens a separate connection to the same URL.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);
                File directory = null;

                // Output stream to write file
                CheckForSDCard checkForSDCard=new CheckForSDCard();
                if(checkForSDCard.isSDCardPresent()){
                    directory = new File(Environment.getExternalStorageDirectory().toString()+"/"+ getResources().getString(R.string.app_name));
                }else {
                    // The tap has already said so; with nowhere to save the file, this download fails.
                    return null;
                }


                // mkdir creates only the last folder level and its result is ignored; if the
                // folder still does not exist, FileOutputStream throws and the catch handles it.
                if(!directory.exists()){
                    directory.mkdir();
                }
                // Uses the same after-last-slash rule as the click handler, so the existence check
                // and the saved file agree on the name.
                String fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                Utils.printValue("file url",fileName);

                 // Set before writing starts, so a failure can remove the part written.
                 fileurl = new File(directory, fileName);
                // FileOutputStream truncates any existing file with this name before writing.
                output = new FileOutputStream(fileurl);
                byte data[] = new byte[1024];

                long total = 0;

                // Each read returns up to 1024 bytes, and count bytes are written, so a short
                // final read writes only what was read.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // The math is done in long so total*100 can't overflow int; e.g. 500000 of
                        // 2000000 bytes gives 25. getContentLength returns -1 when the length is
                        // unknown, and then no progress is published.
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                // Closed here on success; the finally block closes both again quietly, which also
                // covers the failure paths.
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
                Utils.closeQuietly(output, input);
            }

            // Reached on any failure, and onPostExecute turns this null into a toast.
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);


            // A non-null path means the download finished and was closed, so the notification
            // points at a whole file.
            if (file_url != null) {
                displayNotification(file_url);

            }else {
                Utils.showToast(getApplicationContext(),"Attachment could not downloaded, please try again.");

            }

        }

    }

    /**
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only progress_bar_type gets a dialog; any other id returns null.
        switch (id) {
            case progress_bar_type: // we set this to 0
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Cancelling only closes the dialog; nothing here stops the running task, which
                // still notifies when it finishes.
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Binds each entry's heading, date and content and wires the row, view and download taps back
     * to the activity.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private List<ModelCircular> mModelListItems;
        private Context mContext;

        public MyRecyclerViewAdapter() {
            super();
        }
        public MyRecyclerViewAdapter(Context context, List<ModelCircular> orders) {
            mContext = context;
            this.mModelListItems = orders;
        }

        @Override
        public long getItemId(int position) {
            // Returns the superclass value; stable ids are not enabled here.
            return super.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the item layout
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.recycle_homework, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;

        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * The buttons are kept as TextView fields, which works because Button extends
             * TextView.
             */
            private TextView txt_heading, txt_date,txt_content,btn_download,btn_view;
            private ItemClickListener itemClickListener;

            public ViewHolder(View view) {
                super(view);
                txt_heading = view.findViewById(R.id.txt_heading);
                txt_date = view.findViewById(R.id.txt_date);
                txt_content = view.findViewById(R.id.txt_content);
                btn_download = (Button) view.findViewById(R.id.btn_download);
                btn_view = (Button) view.findViewById(R.id.btn_view);
                // add a click listener for the entire list item
                view.setOnClickListener(this);
                // These button listeners are replaced in onBindViewHolder, so only a tap on the
                // row itself goes through itemClickListener.
                btn_download.setOnClickListener(this);
                btn_view.setOnClickListener(this);
            }
            public void setClickListener(ItemClickListener itemClickListener){
                this.itemClickListener=itemClickListener;
            }

            @Override
            public void onClick(View v) {
               // itemClickListener is set on every bind, so it is present by the time a bound row
               // can be tapped.
               itemClickListener.onClick(v,getPosition(),false);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // get the data and then set the data in the views
            final ModelCircular item = mModelListItems.get(position);
            holder.txt_heading.setText(item.getHeading());
            holder.txt_date.setText(item.getDate());
            holder.txt_content.setText(item.getContent());
            // A new listener is made on each bind and holds that bind's item, so a recycled holder
            // opens the entry it currently shows.
            holder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    // show the full homework entry in a dialog
                    openDialogNotice(item.getHeading(),item.getDate(),item.getContent(),item.getIssued_by());
                }
            });

            holder.btn_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the attachment URL in ViewDocActivity without downloading it.
                    Intent intent=new Intent(HomeWorkActivity.this,ViewDocActivity.class);
                    intent.putExtra("FILE_URL",item.getUrl());
                    startActivity(intent);
                }
            });

            holder.btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.printValue("server file path",item.getUrl());
                     // The shared URL is stored first, because the permission callback reads
                     // file_url rather than the item.
                     file_url=item.getUrl();
                    // An empty URL means the entry has no attachment, so no permission request or
                    // download starts.
                    if (file_url.equals("")) {
                        Utils.showToast(getApplicationContext(),"Attachment could not downloaded, please try later");
                    } else {
                        // Without permission this only asks for it and returns; the download then
                        // continues in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(HomeWorkActivity.this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The rationale toast appears when the user has denied before, and the
                            // request is made either way.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(HomeWorkActivity.this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Utils.showToast(getApplicationContext(), "Allow storage to download the attachment");
                            }
                            ActivityCompat.requestPermissions(HomeWorkActivity.this, new String[]{
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        } else {
                            // Same flow as the granted case in onRequestPermissionsResult: reuse a
                            // saved file if one exists, else download it.
                            CheckForSDCard checkForSDCard=new CheckForSDCard();
                            if(checkForSDCard.isSDCardPresent()){
                                String fileName = file_url.substring(file_url.lastIndexOf('/') + 1, file_url.length());
                                Utils.printValue("file url check exist",fileName);
                                File imgFile = new  File(Environment.getExternalStorageDirectory().toString()+"/"+ getResources().getString(R.string.app_name)+"/"+fileName);
                                if(imgFile.exists()){
                                    Utils.printValue("file url check exist yes",imgFile.getAbsolutePath());
                                    displayNotification(imgFile.getAbsolutePath());
                                }else {
                                    Utils.printValue("file url check exist"," no");
                                    new DownloadFileFromURL().execute(file_url);
                                }
                            }else {
                                Toast.makeText(getApplicationContext(), "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                              new DownloadFileFromURL().execute(file_url);
                            }
                        }

                    }
                }
            });


        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Reads the shared list, so it reflects items added to it since the adapter was built.
            return mModelListItems.size();
        }

    }

    /**
     * Posts a "Download Successfully" notification whose tap opens the saved file with a viewer
     * chosen by its MIME type.
     */
    private void displayNotification(String attach) {
        // From Android O on, a notification needs a channel, so that branch creates one before
        // posting.
        if (android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.O) {

            File checkfile = new File(attach);
            // The extension is everything after the last dot of the name. For example,
            // "report.pdf" gives "pdf", which MimeTypeMap turns into a MIME type for the view
            // intent.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(checkfile.getName().substring(checkfile.getName().lastIndexOf(".") + 1));
            Intent openFile =new Intent(Intent.ACTION_VIEW, Uri.fromFile(checkfile));
            openFile.setDataAndType(Uri.fromFile(checkfile), mime);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so only
            // the latest notification's tap stays live.
            PendingIntent testIntent = PendingIntent.getActivity(this, 0, openFile,PendingIntent.FLAG_CANCEL_CURRENT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // A channel's importance and sound are fixed once it exists; creating id "1" again
            // updates only its name, so later changes to these arguments don't reach existing
            // installs.
            NotificationChannel mChannel = new NotificationChannel("1", "Channel Name",NotificationManager.IMPORTANCE_HIGH);
            NotificationCompat.Builder mBuilder =
                    (NotificationCompat.Builder) new NotificationCompat.Builder(this,"1")
                            .setSmallIcon(R.drawable.logo)
                            .setColor(Color.parseColor("#d71921"))
                            .setContentTitle("Home Work")
                            .setContentText("Download Successfully")
                            .setAutoCancel(true)
                            .setSound(alarmSound)
                            .setContentIntent(testIntent)
                            .setChannelId("1")
                            ;
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            mNotificationManager.createNotificationChannel(mChannel);
            // Notification id 0 is fixed, so each new download replaces the previous notification
            // instead of adding one.
            mNotificationManager.notify(0, mBuilder.build());

        }else {
            // Before O the channel id "" is ignored, and sound comes from DEFAULT_SOUND instead of
            // a channel. A file name with no dot yields lastIndexOf -1, so the whole name is
            // looked up as the extension.
            File checkfile = new File(attach);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(checkfile.getName().substring(checkfile.getName().lastIndexOf(".") + 1));
            Intent openFile =new Intent(Intent.ACTION_VIEW, Uri.fromFile(checkfile));
            openFile.setDataAndType(Uri.fromFile(checkfile), mime);
            PendingIntent testIntent = PendingIntent.getActivity(this, 0, openFile,PendingIntent.FLAG_CANCEL_CURRENT);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this,"")
                            .setContentTitle("Home Work")
                            .setContentText("Download Successfully")
                            .setTicker("Notification!")
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(testIntent)
                            .setDefaults(Notification.DEFAULT_SOUND )
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.logo);
            myNotification = mBuilder.build();
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, myNotification);
        }
    }
}
