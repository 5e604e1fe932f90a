/*
 * Fetches an image over HTTP with ten-second connect and read timeouts. The stream is closed and
 * the connection dropped in nested finally blocks, even when reading or decoding throws.
 */
package com.gs.mami.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image over HTTP. Blocks, so call it off the main thread.
 */
public class GetNetImageUtil {

    public static Bitmap getRequestInputStream2Bitmap(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            InputStream in = conn.getInputStream();
            try {
                // Yields null when the body is not an image BitmapFactory can decode.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
