/*
 * Shows a three-column bottom sheet where the user picks either a sticker image or a font,
 * depending on EditImageActivity.clickitem when the dialog is built. A pick is stored in the
 * static field choosestickerBitmap or edittextttf, where other code can read it, and the sheet is
 * dismissed. Stickers come from an HTTP POST when Wi-Fi or mobile data is connected. A successful
 * reply is cached in AppPref under STICKERLIST, and with no connection that cached JSON is shown
 * instead.
 */
package com.media.pro.expert.photo.effect2017.photolab.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.DialougeAdapter;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.EditTextStickerAdapter;
import com.media.pro.expert.photo.effect2017.photolab.EditImageActivity;
import com.media.pro.expert.photo.effect2017.photolab.Helper.RecyclerListener;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerImageWebservice;
import com.media.pro.expert.photo.effect2017.photolab.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StickerDialouge extends BottomSheetDialog {
    /**
     * Holds the image value of the last picked sticker; being static, it outlives the dialog, and
     * the next pick overwrites it.
     */
    public static String choosestickerBitmap;
    Context context;
    RecyclerView grid_dialouge;
    public static String edittextttf;
    List<String> ttffile = new ArrayList<String>();
    AppPref appPref;
    AsyncHttpClient callsticker;
    Constants constants;
    /**
     * Backing list for the sticker grid; click positions index into it, so it is replaced together
     * with the adapter.
     */
    List<StickerImageWebservice.DATum> subcategory = new ArrayList<StickerImageWebservice.DATum>();


    public StickerDialouge(@NonNull Context context, int type) {
        super(context);
        this.context = context;
        setContentView(R.layout.raw_dialouge_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        grid_dialouge = findViewById(R.id.grid_dialouge);
        grid_dialouge.setLayoutManager(new GridLayoutManager(context, 3));
        // Must run before CallAddStickerItem, whose offline path uses the static AppPref.getString
        // that this constructor's pref file feeds.
        appPref = new AppPref(context.getApplicationContext());


        // Any other clickitem value leaves the grid without an adapter.
        if (EditImageActivity.clickitem.equals("sticker")) {
            CallAddStickerItem(type);

        } else if (EditImageActivity.clickitem.equals("text")) {
            CallTTFText();

        }


    }

    private void CallAddFrameItem() {


    }

    private void CallTTFText() {
        // Names are added in ttfstring order, the same list the adapter shows, so a click position
        // maps to the right font.
        for (int i = 0; i < PublicMethod.ttfstring.length; i++) {
            ttffile.add(PublicMethod.ttfstring[i]);

        }

        EditTextStickerAdapter stickerAdapter = new EditTextStickerAdapter(context, ttffile);
        grid_dialouge.setAdapter(stickerAdapter);
        grid_dialouge.addOnItemTouchListener(new RecyclerListener(context, new RecyclerListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                edittextttf = ttffile.get(position);
                StickerDialouge.super.dismiss();

            }
        }));


    }

    private void CallAddStickerItem(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // getNetworkInfo returns null on devices without that network type.
        if ((wifi == null || !wifi.isConnected()) && (mobile == null || !mobile.isConnected())) {
            // The string "null" is AppPref's default and means no list was ever cached.
            if (!AppPref.getString(AppPref.STICKERLIST).equals("null")) {
                Gson gson = new Gson();
                StickerImageWebservice stickerImageWebservice = gson.fromJson(AppPref.getString(AppPref.STICKERLIST), StickerImageWebservice.class);
                // The server reports success with the string "true" in msg; a cached copy is
                // checked the same way.
                if (stickerImageWebservice.msg.equals("true")) {
                    subcategory = stickerImageWebservice.data;
                    DialougeAdapter dialougeAdapter = new DialougeAdapter(context, subcategory);
                    grid_dialouge.setAdapter(dialougeAdapter);

                    grid_dialouge.addOnItemTouchListener(new RecyclerListener(context, new RecyclerListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            choosestickerBitmap = subcategory.get(position).img;
                            StickerDialouge.super.dismiss();

                        }
                    }));

                } else {
                    // On a failed cached response, the server's msg text is shown as the message.
                    Toast.makeText(context, stickerImageWebservice.msg, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, "Try Again & Check Your Internet", Toast.LENGTH_LONG).show();
            }
        } else {
            callsticker = new AsyncHttpClient();
            Log.e("Calling Service", Constants.StickerList);

            RequestParams param = new RequestParams();
            // The server receives type plus one, so a type of 0 is sent as 1.
            param.put("type",type+1);

            // The request runs asynchronously and the grid fills later in MyCateGoryHendler, so
            // the sheet can show empty until then.
            callsticker.post(Constants.StickerList,param, new MyCateGoryHendler());
        }


    }


    /**
     * Handles the sticker list reply: it parses the reply with Gson, and on success caches the raw
     * JSON, swaps in the new list and adapter, and wires clicks to store the image and dismiss.
     */
    public class MyCateGoryHendler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String json = new String(responseBody);
            Log.e(" response success+++", new String(responseBody));
            Gson gson = new Gson();
            final StickerImageWebservice stickerImageWebservice = gson.fromJson(json, StickerImageWebservice.class);
            // A reply whose msg is anything but "true" is not cached, so the cache keeps its
            // previous list.
            if (stickerImageWebservice.msg.equals("true")) {
                // Kept under STICKERLIST, which the offline path reads.
                appPref.setString(AppPref.STICKERLIST, json);
                subcategory = stickerImageWebservice.data;
                DialougeAdapter dialougeAdapter = new DialougeAdapter(context, subcategory);
                grid_dialouge.setAdapter(dialougeAdapter);
                grid_dialouge.addOnItemTouchListener(new RecyclerListener(context, new RecyclerListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        choosestickerBitmap = subcategory.get(position).img;
                        StickerDialouge.super.dismiss();

                    }
                }));

            } else {
                Toast.makeText(context, "Try Again & Check Your Internet", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            // Network or HTTP errors only show a toast; the cached list is not used as a fallback
            // here.
            Toast.makeText(context, "Try Again & Check Your Internet", Toast.LENGTH_LONG).show();
        }

    }

}
