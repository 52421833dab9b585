/*
 * Static helpers that turn views into bitmaps, check whether mobile or Wi-Fi is connected, and
 * show one app-wide blocking progress dialog. The view helpers force a measure and layout before
 * drawing so the view has a size. loadBitmapFromView falls back to getBitmapOfView when drawing at
 * the current size fails. The dialog lives in one static field that PleaseWaitShow and
 * dismissDialog share, and the font list feeds the text picker in StickerDialouge.
 */
package com.media.pro.expert.photo.effect2017.photolab.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class PublicMethod {

    /**
     * Only one dialog is tracked, and showing a new one replaces this reference.
     */
    private static ProgressDialog progressDialog;


    /**
     * StickerDialouge lists these font file names in this order and returns the picked entry, so
     * an index into its grid is an index here.
     */
    public static String[] ttfstring = {"ALGER.TTF", "arialbd.ttf", "remachinescript_personal_use.ttf",
            "arizonia_regular_0.ttf", "bernhc.TTF", "brushsci.TTF", "castelar.TTF",
            "GIGI.TTF", "forte.TTF", "harangton.TTF", "rage.TTF", "misteral.TTF","magnet.TTF",
            "Holes_BRK.ttf","CajunBoogie.ttf","CalamityJaneNFBold.ttf","Calaveras.ttf",
            "CalgaryShadowMedium.ttf","Callistroke.ttf","HeartlandRegular.ttf",
            "SapphireSativa.ttf","TheShireBoldItalic.ttf","TeutonicNo3DemiBold.ttf",
            "TerraFirmaShadow.ttf","TattooLetteringBlack.ttf","TrajiaLaserItalic3D.ttf",
            "WarsofAsgardCondensed.ttf","B820Script.ttf","BaileysCar.ttf","BallantinesShadowMedium.ttf",
            "BerserkerExpanded.ttf","Batteredcooper.ttf","Barbecue.ttf","BijouJL.ttf",
            "BoringLesson.ttf","NewDayMFScript.ttf","NewEngland.TTF"};




    public static Bitmap getBitmapOfView(View v) {


        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        Log.e("width>> height", v.getMeasuredWidth() + "vvvvv" + v.getMeasuredHeight());

        v.buildDrawingCache(true);
        Bitmap b;
        try {
            // The cache is copied before caching is turned off, because disabling the drawing
            // cache also frees it.
            b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            // If the copy throws, a 100 x 100 region of the cache starting at (100, 100) is taken
            // instead.
            b = Bitmap.createBitmap(v.getDrawingCache(), 100, 100, 100, 100);
            v.setDrawingCacheEnabled(false);
        }


        return b;
    }

    public static Bitmap loadLargeBitmapFromView(View v, int w) {

        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is laid out as a w by w square whatever size it measured, so the cached bitmap
        // is w x w.
        v.layout(0, 0, w, w);


        v.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);


        return b;
    }

    /**
     * Draws the view at its current size; if that fails, at its own measured size.
     */
    public static Bitmap loadBitmapFromView(View v) {

        Bitmap bitmap = null;
        try {
            // createBitmap throws on a zero width or height, so a view not laid out yet, for
            // example one that is 0 x 0, goes to the catch and is measured by getBitmapOfView.
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
            v.draw(c);
        } catch (Exception e) {
            bitmap = PublicMethod.getBitmapOfView(v);
        }
        return bitmap;
    }


    public static boolean isNetworkConnected(Context context) {
        boolean status = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A device without one of these network types has a null NetworkInfo for it.
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
                    wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                    || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
                status = true;
            } else {
                // The toast appears only when no connection is found, not when the check throws.
                Toast.makeText(context.getApplicationContext(),
                        "Please check your internet connection.",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            status = false;
        }

        return status;
    }


    public static void PleaseWaitShow(Context context) {
        // A dialog that is still showing is closed first, so the static field does not lose track
        // of a visible one.
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissDialog();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // Because it is not cancelable, the user cannot close it, and dismissDialog must.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }


    /**
     * Errors from dismissing, such as when the owning window is already gone, are swallowed. The
     * dialog is let go either way, so it keeps no activity alive.
     */
    public static void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
        progressDialog = null;
    }
}
