package com.oblalin.aurora.views.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Takes or picks a picture, crops it to the chosen aspect ratio and uploads it as the signed-in
 * user's profile photo (CropImageActivity). The caller gets CROP_IMAGE_ACTIVITY_REQUEST_CODE back.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** Opens the picture picker; its answer comes back to activity's onActivityResult. */
    public static void startPickImageActivity(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 200);
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            intent.putExtra("cropShape", cropShape.name());
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            intent.putExtra("guidelines", guidelines.name());
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            intent.putExtra("multiTouchEnabled", multiTouchEnabled);
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra("aspectRatioX", aspectRatioX).putExtra("aspectRatioY", aspectRatioY);
            return this;
        }

        /** fromCamera: take a new picture, else pick one from the gallery. */
        public void start(Context context, Fragment fragment, boolean fromCamera) {
            intent.setClass(context, CropImageActivity.class).putExtra("fromCamera", fromCamera);
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
