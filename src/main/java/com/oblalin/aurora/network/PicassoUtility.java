/*
 * Wraps one image load. The nested builder collects the URL, target view and optional placeholder,
 * error image, transformation and callbacks, build hands that builder to a new PicassoUtility, and
 * loadImage turns it into a request on the shared Picasso. Each loadImage call issues a fresh
 * request, so one instance can load again.
 */
package com.oblalin.aurora.network;

import android.widget.ImageView;

import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.utils.MyUtility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads one image URL into an image view through the app's image client, with optional
 * placeholder, error image, transformation and callbacks.
 */
public class PicassoUtility {

    /**
     * Static, so it outlives any one PicassoUtility and every instance loads through it.
     */
    private static Picasso picasso;

    public interface PicassoLoadingCallBacks {
        void success();

        void error(Exception e);
    }

    private final PicassoUtilityBuilder builder;

    private PicassoUtility(PicassoUtilityBuilder builder) {
        this.builder = builder;
    }

    /** The app's one Picasso, built on the application instance with the image client. */
    public static synchronized Picasso picasso() {
        // The method is synchronized, so two threads arriving at once cannot each build a Picasso.
        if (picasso == null) {
            picasso = new Picasso.Builder(simpplr.getInstance())
                    .downloader(new OkHttp3Downloader(MyUtility.imageClient())).build();
        }
        return picasso;
    }

    public void loadImage() {
        RequestCreator request = picasso().load(builder.url);
        // 0 means no resource was given, since Android never assigns 0 as a resource id; Picasso's
        // default then stays in place.
        if (builder.placeholderResId != 0) {
            request = request.placeholder(builder.placeholderResId);
        }
        if (builder.errorImageId != 0) {
            request = request.error(builder.errorImageId);
        }
        if (builder.transformation != null) {
            request = request.transform(builder.transformation);
        }
        // The Callback fires once per load. With no callbacks set the result is dropped, so a
        // caller has to use setCallbacks to learn of a failure.
        request.into(builder.imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (builder.callbacks != null) {
                    builder.callbacks.success();
                }
            }

            @Override
            public void onError(Exception e) {
                if (builder.callbacks != null) {
                    builder.callbacks.error(e);
                }
            }
        });
    }

    public static class PicassoUtilityBuilder {
        private final String url;
        private final ImageView imageView;
        private int placeholderResId;
        private int errorImageId;
        private Transformation transformation;
        private PicassoLoadingCallBacks callbacks;

        public PicassoUtilityBuilder(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        public PicassoUtilityBuilder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public PicassoUtilityBuilder setErrorImageId(int errorImageId) {
            this.errorImageId = errorImageId;
            return this;
        }

        public PicassoUtilityBuilder setTransformation(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public PicassoUtilityBuilder setCallbacks(PicassoLoadingCallBacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * The new instance keeps this builder itself, so setters called on it after build change
         * what later loadImage calls do.
         */
        public PicassoUtility build() {
            return new PicassoUtility(this);
        }
    }
}
