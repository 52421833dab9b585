/*
 * Keeps one private SharedPreferences file in a static field that the constructor fills, so an
 * instance must exist before the static getters run, or they meet a null reference. Setters apply
 * asynchronously, and a helper sizes a two-column GridView to hold all its rows.
 */
package com.media.pro.expert.photo.effect2017.photolab.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class AppPref {
    public static final String USER_PREFS = "Photo_lab_pref";
    public static SharedPreferences.Editor prefEditor;
    public static SharedPreferences appSharedPref;
    public static String STICKERLIST= "stickerlist";
    public static String SLIDERLIST = "Sliderlist";
    public static String BLENDERLIST = "BLENDERLIST";



    public AppPref(Context con) {
        appSharedPref = con.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }


    public static String getString(String key) {

        // A missing key yields the four-letter string "null", not a null reference, and callers
        // test for that text to mean nothing is stored.
        return appSharedPref.getString(key, "null");
    }

    public void setString(String key, String value) {
        prefEditor = appSharedPref.edit();
        prefEditor.putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {

        return appSharedPref.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        prefEditor = appSharedPref.edit();
        prefEditor.putBoolean(key, value).apply();
    }


    /**
     * Every item is taken to be as tall as the first child, which is measured with UNSPECIFIED
     * specs (measure(0, 0)).
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0)
            // in case there are no children
            return;

        int items = listAdapter.getCount();

        View view = listAdapter.getView(0, null, gridView);
        view.measure(0, 0);
        int height = view.getMeasuredHeight();


        Log.d("rows234", String.valueOf(height));


        // Rows are items over two, rounded up: 5 items give x = 2.5, which is odd, so rows = 3,
        // and a 100 px child gives 300 px. One or two items keep a single row's height.
        if (items > 2) {
            int rows;

            float x = (float) items / 2;
            if (items % 2 != 0) {
                rows = (int) (x + 1);
                Log.d("rows", String.valueOf(rows));
            } else {
                rows = (int) (x);
                Log.d("rows", String.valueOf(rows));
            }

            height = height * rows;

            Log.d("rows2", String.valueOf(height));

        }

        // add 20 px extra
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height + gridView.getPaddingTop() + gridView.getPaddingBottom() + 20;
        gridView.setLayoutParams(params);
    }

    public void clearPref() {
    }
}
