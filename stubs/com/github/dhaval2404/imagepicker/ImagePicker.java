// Stand-in for the image-picker library's ImagePicker builder. start() hands over with
// activity.startActivityForResult(intent, REQUEST_CODE):
// - camera: to ImagePickerActivity, which answers with the new photo's Uri in the save folder;
// - gallery: Intent.ACTION_GET_CONTENT for image/*, narrowed by EXTRA_MIME_TYPES when given.
// Without cameraOnly() or galleryOnly() the gallery is used.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private final Activity activity;
        private boolean camera;
        private String[] mimeTypes = new String[0];
        private File saveDir;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes != null ? mimeTypes : new String[0];
            return this;
        }

        public Builder saveDir(File file) {
            saveDir = file;
            return this;
        }

        public void start() {
            activity.startActivityForResult(camera ? cameraIntent() : galleryIntent(), REQUEST_CODE);
        }

        private Intent cameraIntent() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            if (saveDir != null) {
                intent.putExtra(ImagePickerActivity.EXTRA_SAVE_DIRECTORY, saveDir.getAbsolutePath());
            }
            return intent;
        }

        private Intent galleryIntent() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            return intent;
        }
    }
}
