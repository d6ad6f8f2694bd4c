package com.ixsaria.hronecloud.interfaces;

/**
 * Callback carrying permission results together with the file that triggered the request.
 */
public interface RequestReadExternalStorageListener {
    // Called with the result of the external storage permission request and the file it was requested for.
    void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults, String fileName, String filePath, String fileExtension);
}
