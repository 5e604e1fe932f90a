/*
 * Builds a new Universal Image Loader options object on each call. Images are cached in memory and
 * on disk, rotated by their EXIF data, decoded as 16-bit RGB_565 without alpha and downsampled by
 * a whole-number factor.
 */
package com.gs.mami.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Display options for network images.
 */
public class ImageLoaderHelper {

    public static DisplayImageOptions getOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
