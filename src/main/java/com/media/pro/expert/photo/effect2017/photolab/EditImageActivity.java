/*
 * Builds the editing screen around a square frame as wide as the display. Stickers and texts are
 * added to that frame as new views. The picture is a static bitmap left by an earlier screen,
 * chosen by the "gallary" extra. Filter and background swatches sit in two horizontal lists that
 * tabs switch between. The sticker and text tabs share one chooser dialog, and its pick is read
 * from StickerDialouge's static fields when it closes. Save passes the frame to
 * PublicMethod.loadBitmapFromView and writes the result as a JPEG under the public Pictures
 * folder.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.BgRecyclerAdpter;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.MyWorkAdapter;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.RecyclerGallaryAdapter;
import com.media.pro.expert.photo.effect2017.photolab.Helper.RecyclerListener;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerTextView;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerView;
import com.media.pro.expert.photo.effect2017.photolab.Utils.BlurFilter;
import com.media.pro.expert.photo.effect2017.photolab.Utils.PublicMethod;
import com.media.pro.expert.photo.effect2017.photolab.Utils.StickerDialouge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor: the picture from My Work (extra "gallary" = "work") or from the crop, with filters,
 * a background, stickers and texts laid over it, and Save.
 */
public class EditImageActivity extends AppCompatActivity {
    /** What StickerDialouge lists: "sticker" or "text". */
    public static String clickitem = "";
    /**
     * Square container, width by width. Sticker and text views are added here, and Save captures
     * it.
     */
    FrameLayout edit_frame;
    /**
     * edit_bg takes the background pick; edit_image shows the picture and takes the colour filter.
     */
    ImageView edit_bg, edit_image;
    RecyclerView filter_list, bg_list;
    /**
     * Set once in onCreate. The blurred background in initBackgrounds is also made from it.
     */
    Bitmap picture;
    /**
     * Display width in pixels; it sizes the frame and every new sticker.
     */
    int width;
    FilterList filters = new FilterList();

    /** Colour-matrix filters by name. */
    public static class FilterList {
        /**
         * names and matrices are parallel lists: entry i of one belongs to entry i of the other.
         * addFilter appends to both together, so they stay the same length.
         */
        public List<String> names = new ArrayList<>();
        List<ColorMatrix> matrices = new ArrayList<>();

        void addFilter(String name, ColorMatrix matrix) {
            names.add(name);
            matrices.add(matrix);
        }

        public int size() {
            return names.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // Any value other than "work", or a missing extra, falls back to the crop screen's bitmap.
        picture = "work".equals(getIntent().getStringExtra("gallary")) ? MyWorkAdapter.work : CropActivity.croppedImage;
        width = getWindowManager().getDefaultDisplay().getWidth();
        edit_frame = findViewById(R.id.edit_frame);
        edit_frame.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        edit_bg = findViewById(R.id.edit_bg);
        edit_image = findViewById(R.id.edit_image);
        edit_image.setImageBitmap(picture);
        filter_list = findViewById(R.id.filter_list);
        bg_list = findViewById(R.id.bg_list);
        // Both calls come after the views, picture and width are set, because they use all of
        // them.
        initFilters();
        initBackgrounds();

        findViewById(R.id.tab_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing one list hides the other, so only one swatch row is visible at a time.
                filter_list.setVisibility(View.VISIBLE);
                bg_list.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tab_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg_list.setVisibility(View.VISIBLE);
                filter_list.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.tab_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens, because both StickerDialouge and the dismiss
                // listener read it to decide between stickers and fonts.
                clickitem = "sticker";
                showDialouge(null);
            }
        });
        findViewById(R.id.tab_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text path asks for the words first; the font list opens only after that.
                askWords();
            }
        });
        findViewById(R.id.tab_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initFilters() {
        ColorMatrix gray = new ColorMatrix();
        // Saturation 0 maps every pixel to its gray level.
        gray.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        // Scales red by 1, green by 0.85 and blue by 0.65, leaving alpha alone.
        tint.setScale(1f, 0.85f, 0.65f, 1f);
        // postConcat applies the tint after the gray step. For example, a gray level of 200
        // becomes red 200, green 170, blue 130.
        sepia.postConcat(tint);
        // Each colour channel c becomes 255 - c and alpha is kept; for example, a red of 200
        // becomes 55.
        ColorMatrix invert = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
        // An identity matrix leaves the colours unchanged, which undoes any earlier filter.
        filters.addFilter("Original", new ColorMatrix());
        filters.addFilter("Gray", gray);
        filters.addFilter("Sepia", sepia);
        filters.addFilter("Invert", invert);

        filter_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The thumbnails must follow the same order as the addFilter calls, because one position
        // indexes both the thumbnail and the matrix.
        filter_list.setAdapter(new RecyclerGallaryAdapter(filters,
                Arrays.asList(R.drawable.f_original, R.drawable.f_gray, R.drawable.f_sepia, R.drawable.f_invert)));
        filter_list.addOnItemTouchListener(new RecyclerListener(this, new RecyclerListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // setColorFilter replaces the previous filter instead of stacking on it. It
                // affects only edit_image, not the background or the stickers.
                edit_image.setColorFilter(new ColorMatrixColorFilter(filters.matrices.get(position)));
            }
        }));
    }

    private void initBackgrounds() {
        // Kept final so the click listener can read the colours again as ints; the adapter gets
        // them as strings.
        final TypedArray colors = getResources().obtainTypedArray(R.array.bg_color);
        List<String> bg = new ArrayList<>();
        // Position i in bg matches entry i of the resource array, which lets the click position
        // index the array directly.
        for (int i = 0; i < colors.length(); i++) {
            bg.add(colors.getString(i));
        }
        bg_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bg_list.setAdapter(new BgRecyclerAdpter(this, bg));
        bg_list.addOnItemTouchListener(new RecyclerListener(this, new RecyclerListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The first swatch, "Original", is the picture's own blur.
                if (position == 0) {
                    // The blur is computed again on every tap of the first swatch.
                    edit_bg.setImageBitmap(BlurFilter.blur(EditImageActivity.this, picture, 25, width));
                } else {
                    // The default 0 is a fully transparent colour, used when the entry holds no
                    // colour.
                    edit_bg.setImageDrawable(new ColorDrawable(colors.getColor(position, 0)));
                }
            }
        }));
    }

    private void askWords() {
        // A new field for each dialog, so earlier words never show up again.
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Your words")
                .setView(input)
                .setPositiveButton("Pick a font", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming makes input of only spaces count as empty.
                        String words = input.getText().toString().trim();
                        // Empty words add nothing.
                        if (!words.isEmpty()) {
                            clickitem = "text";
                            showDialouge(words);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Lists stickers or fonts, as clickitem says; the pick lands on the picture when the list closes. */
    private void showDialouge(final String words) {
        // Clearing both fields first ensures that a dialog closed without a choice adds nothing,
        // rather than repeating the last pick.
        StickerDialouge.choosestickerBitmap = null;
        StickerDialouge.edittextttf = null;
        StickerDialouge dialouge = new StickerDialouge(this, 0);
        dialouge.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // words is null on the sticker path; only the text branch uses it.
                if (clickitem.equals("sticker") && StickerDialouge.choosestickerBitmap != null) {
                    addSticker(StickerDialouge.choosestickerBitmap);
                } else if (clickitem.equals("text") && StickerDialouge.edittextttf != null) {
                    StickerTextView sticker = new StickerTextView(EditImageActivity.this);
                    // createFromAsset reads a font file at this path inside the app's assets.
                    sticker.setText(words, Color.WHITE, Typeface.createFromAsset(getAssets(), StickerDialouge.edittextttf));
                    // A text box two thirds by one third of the width, centred; for example, 720
                    // by 360 when width is 1080.
                    edit_frame.addView(sticker, new FrameLayout.LayoutParams(width * 2 / 3, width / 3, Gravity.CENTER));
                }
            }
        });
        dialouge.show();
    }

    private void addSticker(String image) {
        final ImageView sticker_image = new ImageView(this);
        // StickerView calls getMainView from its constructor. This works because sticker_image is
        // assigned before the anonymous subclass is built and is captured as a final local.
        StickerView sticker = new StickerView(this) {
            @Override
            public View getMainView() {
                return sticker_image;
            }
        };
        // Glide loads the image asynchronously, so the sticker may appear empty for a moment.
        Glide.with(this).load(image).into(sticker_image);
        // A centred square a third of the width, for example 360 by 360 when width is 1080.
        edit_frame.addView(sticker, new FrameLayout.LayoutParams(width / 3, width / 3, Gravity.CENTER));
    }

    private void save() {
        Bitmap bitmap = PublicMethod.loadBitmapFromView(edit_frame);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoLab");
        // The result of mkdirs is not checked. If the folder already exists, this does nothing.
        dir.mkdirs();
        // The millisecond timestamp in the name makes each save a new file, not an overwrite.
        File file = new File(dir, "PhotoLab_" + System.currentTimeMillis() + ".jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_LONG).show();
            // Asks the media scanner to index the new file so that gallery apps list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            // Any failure, including a failure to open the file, ends up here with only a toast.
            Toast.makeText(this, "Try Again!!", Toast.LENGTH_LONG).show();
        }
    }
}
