/*
 * Exercises PublicMethod.loadBitmapFromView on an ImageView that was never measured, and
 * AppPref.setGridViewHeightBasedOnChildren on a GridView whose adapter holds no items.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.media.pro.expert.photo.effect2017.photolab.Utils.AppPref;
import com.media.pro.expert.photo.effect2017.photolab.Utils.PublicMethod;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The view helpers of PublicMethod and AppPref at their edges. */
public class UtilsTest extends AppTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aViewNotYetLaidOutIsDrawnAtItsOwnSize() {
        ImageView view = new ImageView(context);
        view.setImageBitmap(photo(40));
        // The view has no laid-out width, yet the bitmap matches the 40-pixel image it shows.
        assertEquals(40, PublicMethod.loadBitmapFromView(view).getWidth());
    }

    @Test
    public void anEmptyGridIsSizedWithoutAskingForAnItem() {
        GridView grid = new GridView(context);
        grid.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1));
        AppPref.setGridViewHeightBasedOnChildren(grid);
        // With no items, the height stays at the 100 set in the layout params instead of being
        // derived from a child.
        assertEquals(100, grid.getLayoutParams().height);
    }
}
