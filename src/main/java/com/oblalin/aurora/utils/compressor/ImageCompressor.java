package com.oblalin.aurora.utils.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Flowable;

/** Shrinks a picture before upload: at most 1280 px on its longer side, re-encoded at quality 80. */
public class ImageCompressor {

    /** extension picks the format (png, else JPEG); the result is written to destinationPath. */
    public Flowable<File> compressToFileAsFlowable(File source, String extension, String destinationPath) {
        return Flowable.fromCallable(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
            float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            File destination = new File(destinationPath);
            try (FileOutputStream out = new FileOutputStream(destination)) {
                scaled.compress("png".equalsIgnoreCase(extension) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
            }
            return destination;
        });
    }
}
