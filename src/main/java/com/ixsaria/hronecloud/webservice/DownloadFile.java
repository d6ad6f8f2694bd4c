/*
 * Downloads a file from a URL into a HrOneAttachment folder under the public Downloads directory,
 * then offers it to a PDF viewer. getDownloadFile checks connectivity and starts the inner
 * AsyncTask. The task shows a progress dialog and writes the file on a background thread through
 * FileDownloader. Back on the main thread, it opens the file through a FileProvider content URI or
 * shows an error toast. The progress dialog created in onPreExecute is shared by the later steps,
 * and each of them dismisses it on its own path.
 */
package com.ixsaria.hronecloud.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.util.FileDownloader;
import com.ixsaria.hronecloud.util.Util;

import java.io.File;
import java.io.IOException;

public class DownloadFile {
    private Activity context;
    private String downLoadUrl;
    String fileName;
    String fileExt;

    public DownloadFile(Activity context, String downLoadUrl, String fileName,String fileExt){
        this.context = context;
        this.downLoadUrl = downLoadUrl;
        this.fileName = fileName;
        this.fileExt = fileExt;
    }

    /**
     * Without a connection no task is started and only a dialog is shown.
     */
    public void getDownloadFile(){
        if (Util.isInternetAvailable(context))
             new DownloadFileAsyc().execute(this.downLoadUrl, fileName,fileExt);
        else
            Util.displayDialog(context, context.getString(R.string.message_internet_connection_not_found), false);
    }



    public class DownloadFileAsyc extends AsyncTask<String,  Void,
            File> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = Util.getProgressDialog(context);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected File doInBackground(String... params) {
            String downLoadUrl = params[0];
            String fileName = params[1];
            String fileExt = params[2];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).toString();
            File myFolder = new File(extStorageDirectory, "HrOneAttachment");
            // The result of mkdir is ignored; it returns false when the folder already exists,
            // which is the normal case after the first download.
            myFolder.mkdir();

            // The millisecond prefix keeps a second download of the same fileName from overwriting
            // the first, as long as the clock has moved on.
            File file = new File(myFolder, System.currentTimeMillis() + fileName);
            try {
                file.createNewFile();
                FileDownloader.downloadFile(downLoadUrl, file, context);
            } catch (IOException e) {
                // On an I/O failure the partial file is deleted, so onPostExecute finds it missing
                // and shows the error toast.
                file.delete();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if(file != null && file.exists())
                openPdf(context, file, progressDialog);
            else
                Util.showToast(context, context.getString(R.string.download_error_msg));
        }

    }

    private void openPdf(Context context, File file, ProgressDialog progressDialog) {
        try {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority string must match the one the app registers for its FileProvider,
                // or getUriForFile throws and the inner catch shows the toast. The MIME type is
                // always application/pdf, whatever the file holds.
                Uri path = FileProvider.getUriForFile(this.context, "com.ixsaria.hronecloud.fileProvider", file);
                intent.setDataAndType(path, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Grants the chosen viewer read access to the content URI, which it could not open
                // otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.context.startActivity(Intent.createChooser(intent, "Open File"));

            } catch (Exception e) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Util.showToast(context, "No Application available to view this attachment, Download any pdf reader application");

            }
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, "No Application available to view pdf", Toast.LENGTH_LONG).show();
        }catch (Exception e){}
    }

}
