package com.media.pro.expert.photo.effect2017.photolab.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class BlurFilter {
    private static final float BLUR_RADIUS = 7.5f;
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * Returns a square bitmap blurred by RenderScript, with a side of BITMAP_SCALE times width. The
     * image is stretched to that square whatever its aspect ratio; BLUR_RADIUS is not used.
     */
    public static Bitmap blur(Context context, Bitmap image, int radius, int width) {

        Log.e("RaDius", String.valueOf(radius));
        // Worked example: a width of 500 gives a 200 x 200 bitmap.
        final float size = width * BITMAP_SCALE;
        Bitmap scaled_bitmap = Bitmap.createScaledBitmap(image,
                Math.round(size), Math.round(size), false);
        // The output starts as a copy of the scaled input so its size and config match the input
        // allocation.
        Bitmap outputBitmap = Bitmap.createBitmap(scaled_bitmap);
        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, scaled_bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        // ScriptIntrinsicBlur accepts a radius only in the range (0, 25]; values outside it throw.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);

        tmpOut.copyTo(outputBitmap);
        // Each call makes its own RenderScript context, so it releases it with its script and
        // allocations.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}
