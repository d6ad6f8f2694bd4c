package com.ixsaria.hronecloud.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking download of a file into a given local file, with the same Authorization header that
 * ApiClient sends. It must run off the main thread.
 */
public class FileDownloader {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Any answer other than HTTP 200 throws an IOException and leaves the file as it was.
     */
    public static void downloadFile(String fileUrl, File outputFile, Activity context) throws IOException {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            String token = Util.getTokenString(context);
            if (token != null && !token.trim().isEmpty()) {
                urlConnection.setRequestProperty("Authorization", token);
            }
            int status = urlConnection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Download failed, response code " + status);
            }
            inputStream = urlConnection.getInputStream();
            outputStream = new FileOutputStream(outputFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
