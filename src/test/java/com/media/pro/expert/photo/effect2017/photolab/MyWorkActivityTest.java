/*
 * Robolectric tests of MyWorkActivity's storage-permission flow and of opening a saved picture in
 * the editor. saveWork first writes JPEGs into Pictures/PhotoLab, and the activity's grid should
 * list them once storage access is granted. Robolectric shows no permission dialog, so each result
 * is fed to onRequestPermissionsResult by hand, using the request code the activity asked with.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.media.pro.expert.photo.effect2017.photolab.Adapter.MyWorkAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MyWorkActivityTest extends AppTestSupport {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Writes count JPEGs, PhotoLab_0.jpeg up to PhotoLab_(count-1).jpeg, so the grid's item count
     * can be checked against count.
     */
    private static void saveWork(int count) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoLab");
        // Creates the folder and any missing parents; without it the FileOutputStream below would
        // throw FileNotFoundException.
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            // try-with-resources closes each stream, so every file is complete before the activity
            // reads the folder.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "PhotoLab_" + i + ".jpeg"))) {
                photo(320).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
    }

    @Test
    public void aRefusalIsToldAndAGrantListsTheWork() throws IOException {
        saveWork(2);
        // Storage is not granted at this point, so setup() leads the activity to request it, and
        // the grid gets no adapter yet.
        ActivityController<MyWorkActivity> screen = Robolectric.buildActivity(MyWorkActivity.class).setup();
        MyWorkActivity work = screen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(work).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        RecyclerView grid = work.findViewById(R.id.grid);
        assertNull(grid.getAdapter());

        // A denial must give the toast and still leave the grid without an adapter.
        work.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Cannot use this feature without requested permission", ShadowToast.getTextOfLatestToast());
        assertNull(grid.getAdapter());
        // The closed dialog resumes the screen, which does not ask again.
        screen.pause().resume();
        // assertSame rather than assertEquals: any new request would be a different object, even
        // with the same code 101.
        assertSame(asked, shadowOf(work).getLastRequestedPermission());

        // The grant is made in the shadow application before the callback, so any permission check
        // the activity makes while handling it passes; the grid then holds the 2 files saved
        // above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        work.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void aTappedPictureOpensInTheEditor() throws IOException {
        saveWork(1);
        // Granting before setup lets the activity list the work at once, with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        RecyclerView grid = work.findViewById(R.id.grid);
        // getChildAt(0) returns null until the grid has laid out a child, so the test waits first.
        idleFor(100);
        grid.getChildAt(0).findViewById(R.id.subcat_img).performClick();
        Intent open = shadowOf(work).getNextStartedActivity();
        // A saved picture 320 wide, read at an eighth of its size, gives 320 / 8 = 40.
        assertEquals("work", open.getStringExtra("gallary"));
        // Saved pictures are read at an eighth of their size.
        assertEquals(40, MyWorkAdapter.work.getWidth());

        // The editor is also given a cropped image, so the next assertion shows that with this
        // intent it displays MyWorkAdapter.work and not croppedImage.
        CropActivity.croppedImage = photo(320);
        EditImageActivity edit = Robolectric.buildActivity(EditImageActivity.class, open).setup().get();
        assertSame(MyWorkAdapter.work, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.edit_image)).getDrawable()).getBitmap());
    }
}
