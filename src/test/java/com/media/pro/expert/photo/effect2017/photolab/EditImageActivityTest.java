/*
 * Tests the edit screen on a 320 px crop, drawing R.id.edit_frame to a bitmap and reading pixels
 * to check filters, backgrounds, stickers and text. The frame has two children before anything is
 * added, so a sticker or words show up as child 2. Sticker and font lists open in a
 * StickerDialouge whose list fills on other threads, and openedList waits for it. Words are typed
 * into the latest AlertDialog, whose EditText is found by searching its view tree.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerTextView;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerView;
import com.media.pro.expert.photo.effect2017.photolab.Utils.AppPref;
import com.media.pro.expert.photo.effect2017.photolab.Utils.StickerDialouge;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class EditImageActivityTest extends AppTestSupport {
    EditImageActivity edit;
    FrameLayout frame;

    @Before
    public void open() {
        CropActivity.croppedImage = photo(320);
        edit = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        frame = edit.findViewById(R.id.edit_frame);
    }

    @Test
    public void aTappedFilterIsAppliedToThePicture() {
        RecyclerView filters = edit.findViewById(R.id.filter_list);
        assertEquals(4, filters.getAdapter().getItemCount());
        // With no filter, pixel (60, 60) lies in the photo's red top-left quarter.
        assertEquals(Color.RED, draw(frame).getPixel(60, 60));

        tapItem(filters, 1);
        int gray = draw(frame).getPixel(60, 60);
        // Equal red, green and blue show that filter 1 turns the photo grey, and a non-zero level
        // shows it is not black.
        assertEquals(Color.red(gray), Color.green(gray));
        assertEquals(Color.red(gray), Color.blue(gray));
        assertNotEquals(0, Color.red(gray));
    }

    @Test
    public void aSwatchPutsItsColourBehindThePictureAndOriginalItsBlur() {
        click(edit, R.id.tab_bg);
        RecyclerView swatches = edit.findViewById(R.id.bg_list);
        assertEquals(View.VISIBLE, swatches.getVisibility());
        tapItem(swatches, 3);
        // Swatch 3 puts 0xFFF44336 at pixel (5, 5) of the drawn frame.
        assertEquals(0xFFF44336, draw(frame).getPixel(5, 5));

        tapItem(swatches, 0);
        ImageView background = edit.findViewById(R.id.edit_bg);
        // Swatch 0 sets a 128 px wide bitmap, smaller than the 320 px photo, on the background
        // view.
        assertEquals(128, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
        int blurred = draw(frame).getPixel(5, 160);
        // Pixel (5, 160) sits on the photo's red and green border, so both channels being present
        // shows the blur.
        assertTrue(Color.red(blurred) > 0 && Color.green(blurred) > 0);
    }

    private static RecyclerView openedList() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StickerDialouge && dialog.isShowing());
        final RecyclerView list = dialog.findViewById(R.id.grid_dialouge);
        // Needs an adapter and at least one laid-out child, since tapItem needs a holder for its
        // row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void stickersComeFromTheServerAndTheKeptCopyOffline() throws Exception {
        click(edit, R.id.tab_sticker);
        RecyclerView stickers = openedList();
        assertEquals(3, stickers.getAdapter().getItemCount());
        // The fetched list is kept in AppPref under STICKERLIST, which the offline part below
        // reads.
        assertTrue(AppPref.getString(AppPref.STICKERLIST).contains("sun.png"));

        tapItem(stickers, 2);
        // Picking a sticker closes the dialog and adds a StickerView at index 2; its image loads
        // later, hence the wait.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        final StickerView sticker = (StickerView) frame.getChildAt(2);
        waitFor(() -> ((ImageView) sticker.getMainView()).getDrawable() != null);

        setOnline(false);
        click(edit, R.id.tab_sticker);
        // Offline, the kept list still gives the same three stickers.
        assertEquals(3, openedList().getAdapter().getItemCount());
    }

    @Test
    public void offlineWithNoKeptStickersIsTold() {
        setOnline(false);
        click(edit, R.id.tab_sticker);
        assertEquals("Try Again & Check Your Internet", ShadowToast.getTextOfLatestToast());

        // Likewise on a device with no mobile radio.
        wifiOnly(false);
        click(edit, R.id.tab_sticker);
        // Two toasts in all, one for each offline case, so the Wi-Fi-only device is told as well.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static void typeWords(String words) {
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(ask.getWindow().getDecorView()).setText(words);
        // The positive button submits the words; idle then runs any work it posted.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first search that returns the first EditText found, or null if there is none, in
        // which case typeWords throws.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void wordsInAPickedFontLandOnThePicture() throws Exception {
        click(edit, R.id.tab_text);
        typeWords("Summer holidays");
        RecyclerView fonts = openedList();
        // Typing words opens the font list, which has 37 entries.
        assertEquals(37, fonts.getAdapter().getItemCount());
        tapItem(fonts, 1);

        StickerTextView words = (StickerTextView) frame.getChildAt(2);
        assertEquals("Summer holidays", words.getText());
        assertNotNull(words.getTypeface());
        assertEquals(View.GONE, words.getImageViewFlip().getVisibility());
        idle();
        // After layout, the fitted text size has to lie between 5 px and 400 sp converted to
        // pixels.
        float fitted = ((android.widget.TextView) words.getMainView()).getTextSize();
        assertTrue(fitted < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 400, edit.getResources().getDisplayMetrics()));
        assertTrue(fitted > 5);
    }

    @Test
    public void emptyWordsAddNothing() {
        click(edit, R.id.tab_text);
        typeWords("  ");
        // Words of only spaces open no font list and add no child to the frame.
        assertFalse(ShadowDialog.getLatestDialog() instanceof StickerDialouge);
        assertEquals(2, frame.getChildCount());
    }

    @Test
    public void saveWritesTheEditedPicture() {
        click(edit, R.id.tab_save);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoLab").listFiles();
        // Save writes the edited picture at the crop's 320 px width.
        assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
    }
}
