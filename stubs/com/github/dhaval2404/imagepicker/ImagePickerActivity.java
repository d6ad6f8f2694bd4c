// Stand-in for the image-picker library's ImagePickerActivity, the camera side: it starts the
// platform camera with EXTRA_OUTPUT a FileProvider Uri (the app's provider, authority
// "<package>.fileProvider") of a new file in the save folder. A camera answers RESULT_OK with no
// data of its own; this activity then answers its caller with RESULT_OK and that Uri as the
// result's data, as the library does. Any other answer is passed on as RESULT_CANCELED.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickerActivity extends Activity {

    static final String EXTRA_SAVE_DIRECTORY = "extra.save_directory";

    private static final int CAMERA_REQUEST_CODE = 4281;

    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String saveDir = getIntent().getStringExtra(EXTRA_SAVE_DIRECTORY);
        File dir = saveDir != null ? new File(saveDir) : getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + ".jpg";
        output = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(dir, name));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().setData(output));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
