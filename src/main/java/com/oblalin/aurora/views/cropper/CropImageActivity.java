/*
 * Runs one crop-and-upload pass. onCreate opens the camera or the picture picker, and
 * onActivityResult decodes the returned picture and cuts the largest centred region with the
 * aspectRatioX:aspectRatioY shape. It then compresses that region to JPEG and sends it as a
 * multipart upload through the restInterface inherited from NetworkActivity. A successful response
 * stores mediumPhotoUrl and sets RESULT_OK. A cancel, an exception in decoding or cropping, a
 * failed call and a response that is not successful all end in finish with no RESULT_OK.
 */
package com.oblalin.aurora.views.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.oblalin.aurora.NetworkActivity;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets a picture from the camera or the gallery, crops its middle to the requested aspect ratio,
 * uploads it as the profile photo and keeps the photo's new address. RESULT_OK once uploaded.
 */
public class CropImageActivity extends NetworkActivity {

    /**
     * When the camera gets EXTRA_OUTPUT its result can come back without a data URI, so this file
     * URI is the fallback in onActivityResult.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation no new camera or picker is started. The pending result still comes to
        // this activity, which restores the saved camera URI for it.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        } else if (getIntent().getBooleanExtra("fromCamera", false)) {
            // The timestamp-named file in the external cache gets a content URI from FileProvider
            // under the package name plus .provider, an authority that must match a declared
            // provider.
            File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
            cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), 1);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A data URI in the result wins and the camera URI is the fallback. The request code is
        // not checked.
        Uri picture = data != null && data.getData() != null ? data.getData() : cameraUri;
        if (resultCode != RESULT_OK || picture == null) {
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Both ratios default to 1 (square) when the extras are missing.
            int ratioX = getIntent().getIntExtra("aspectRatioX", 1), ratioY = getIntent().getIntExtra("aspectRatioY", 1);
            // Width is the full image width unless the height limits it: a 4000x3000 picture at
            // 1:1 gives width min(4000, 3000) = 3000 and height 3000, at x offset 500 and y offset
            // 0.
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratioX / ratioY);
            int height = width * ratioY / ratioX;
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // The whole JPEG at quality 90 is held in memory as the request body's bytes.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", "profile.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()));
            restInterface.uploadProfilePhoto(part).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Reads the body as an object whose result member holds a mediumPhotoUrl
                        // string.
                        SharedPreferencesManager.getInstance().saveMediumPhotoUrl(
                                response.body().getAsJsonObject("result").get("mediumPhotoUrl").getAsString());
                        // The result is set only here. Any other outcome finishes with the default
                        // RESULT_CANCELED.
                        setResult(RESULT_OK);
                    }
                    finish();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    finish();
                }
            });
        } catch (Exception e) {
            // If decodeStream returns null, the crop throws on the null bitmap, so an unreadable
            // picture also ends here.
            e.printStackTrace();
            finish();
        }
    }
}
