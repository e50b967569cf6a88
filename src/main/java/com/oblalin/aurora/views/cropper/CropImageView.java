package com.oblalin.aurora.views.cropper;

/** The crop window's options. */
public class CropImageView {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
