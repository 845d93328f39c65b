/*
 * Decodes a picture from the app's assets and rescales it so its longer side has the requested
 * pixel length, keeping the aspect ratio. density is the system display density, read once when
 * the class loads.
 */
package com.rendarex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads pictures from the assets, scaled to a given length of their longer side.
 */
public class BitmapLoader {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Returns null when the asset can't be read or decoded.
     */
    public static Bitmap load(Context context, String assetPath, int longPixels) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The scale maps the longer side to longPixels. For example, a 400x200 picture with
        // longPixels 656 gets a scale of 1.64 and comes out 656x328.
        float scale = (float) longPixels / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
