/*
 * Helpers for files picked through a content URI. getFileNameByUri reads the provider's display
 * name and shortens it. copyUriToExternalFilesDir streams the URI's bytes into a new folder of the
 * app's external files directory and then, unless the type is 3, passes the copy through
 * Compressor. removeDirectory deletes a folder tree depth-first, getUri builds a timestamped photo
 * path, and copyFileFromSourceToDestination copies one file to another; the methods share no
 * state.
 */
package com.ixsaria.hronecloud.fragment.request;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RealPathUtil {

    /**
     * Starts from the current time in milliseconds and keeps it when the provider returns no row
     * or a null name, so the result is never null or empty.
     */
    public static String getFileNameByUri(Uri uri, Context context)
    {
        String filepath = "" + System.currentTimeMillis();//default fileName
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {  //if there is a file attached
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
            String name = cursor.getString(nameIndex);
            if (name != null) {
                filepath = name;
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        // shorten long names to 45 characters and keep the extension when it fits within 50
        if(filepath.length()>50)
        {
            String extension="";
            int i = filepath.lastIndexOf(".");
            // Worked example: a 60-character name ending in ".jpeg" has its last dot 5 from the
            // end, so it becomes its first 45 characters plus ".jpeg", 50 in all; a suffix of six
            // or more characters counts as no extension and the name is only cut to 45.
            if (i != -1 && filepath.length() - i <= 5) {
                extension=filepath.substring(i);
            }
            filepath=filepath.substring(0,45)+extension;
        }
        return filepath;
    }
    /**
     * Returns the copied, possibly compressed, file, or null when opening or copying throws.
     */
    public static File copyUriToExternalFilesDir(Uri uriFromFilePicker, String fileName,Context context, int mPicType) {
        File file = null;
        try {

            // Each call gets its own folder named by the current millisecond, so two picks with
            // the same display name land in separate folders unless made in the same millisecond.
            File directory = context.getExternalFilesDir(""+System.currentTimeMillis());

            file = new File(directory, lastPathSegment(fileName));

            try (final InputStream sourceStream = context.getContentResolver().openInputStream(uriFromFilePicker);
                 final FileOutputStream targetStream = new FileOutputStream(file)) {
                final byte[] buffer = new byte[8 * 1024];
                int count;

                // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                // streams, also when the copy throws.
                while ((count = sourceStream.read(buffer)) != -1) {
                    targetStream.write(buffer, 0, count);
                }
            }
        }
        catch(Exception ex)
        {

            // A failed copy gives no file, so a partly written copy is never attached.
            ex.fillInStackTrace();
            return null;
        }
        // type 3 is copied without compression
        if(mPicType!= 3)
        {
            try {
                // The compressed file replaces the reference; if Compressor throws, the
                // uncompressed copy is returned instead.
                file = new Compressor(context).compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    /**
     * When there is no '/', lastIndexOf gives -1, so substring starts at 0 and the whole name is
     * returned.
     */
    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
    //for photo
    public static File getUri() {
        String uriSting = (Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
                + File.separator  + System.currentTimeMillis() +File.separator+ "image.jpg");
        File file = new File(uriSting);
        return file;
    }
    /**
     * Returns true when the directory is gone or never existed, and false for null, for a plain
     * file, or at the first entry that cannot be deleted, which stops the walk and leaves the rest
     * in place.
     */
    public static boolean removeDirectory(File directory) {

        if (directory == null)
            return false;
        if (!directory.exists())
            return true;
        if (!directory.isDirectory())
            return false;

        String[] list = directory.list();

        // File.list() may return null, e.g. on an I/O error.
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                File entry = new File(directory, list[i]);

                if (entry.isDirectory())
                {
                    // Subfolders are emptied first because File.delete removes a directory only
                    // when it is empty.
                    if (!removeDirectory(entry))
                        return false;
                }
                else
                {
                    if (!entry.delete())
                        return false;
                }
            }
        }

        return directory.delete();
    }
    /**
     * Overwrites destination with source's bytes in 1 KB chunks; an IOException goes to the
     * caller, and try-with-resources closes both streams.
     */
    public static void copyFileFromSourceToDestination(File source, File destination) throws IOException {
        try (InputStream input = new FileInputStream(source);
             OutputStream output = new FileOutputStream(destination)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        }
    }
}
