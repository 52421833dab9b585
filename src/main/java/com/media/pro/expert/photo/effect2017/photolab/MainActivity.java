/*
 * Shows the slider, choosing between a server request and the copy kept in AppPref. Each of three
 * buttons starts an image pick whose request code is its index in SCREENS. onActivityResult turns
 * that code back into a target screen and sends the picked URI through CropActivity with that
 * screen as its NEXT extra. The server's answer is parsed with Gson, saved as raw JSON only when
 * its msg is "true", and then shown.
 */
package com.media.pro.expert.photo.effect2017.photolab;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.media.pro.expert.photo.effect2017.photolab.Adapter.Mainslider;
import com.media.pro.expert.photo.effect2017.photolab.Helper.SliderImageWebservice;
import com.media.pro.expert.photo.effect2017.photolab.Utils.AppPref;
import com.media.pro.expert.photo.effect2017.photolab.Utils.Constants;
import com.media.pro.expert.photo.effect2017.photolab.Utils.PublicMethod;

import cz.msebera.android.httpclient.Header;

/**
 * The main screen: the slider from the server (or its kept copy when offline), and the buttons
 * that pick a photo for the Mirror, Blend and Edit screens or open My Work.
 */
public class MainActivity extends AppCompatActivity {
    /** The screens a picked photo goes to after the crop; the request code is the index. */
    static final Class<?>[] SCREENS = {MirrorActivity.class, BlenderActivity.class, EditImageActivity.class};
    /**
     * Parallel to SCREENS: BUTTONS[i] opens SCREENS[i]. Both arrays need the same length, since
     * the loop indexes them with one counter.
     */
    static final int[] BUTTONS = {R.id.mirror, R.id.blend, R.id.edit};
    AppPref appPref;
    RecyclerView slider;
    AsyncHttpClient callslider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppPref's static getters work only once an instance exists.
        appPref = new AppPref(this);
        setContentView(R.layout.activity_main);
        slider = findViewById(R.id.slider);
        slider.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper settles the slider with one slide lined up after a scroll or fling.
        new LinearSnapHelper().attachToRecyclerView(slider);

        if (PublicMethod.isNetworkConnected(this)) {
            callSliderApi();
        } else if (!AppPref.getString(AppPref.SLIDERLIST).equals("null")) {
            showSlider(new Gson().fromJson(AppPref.getString(AppPref.SLIDERLIST), SliderImageWebservice.class));
        }

        for (int i = 0; i < SCREENS.length; i++) {
            // A final copy of the index, for the anonymous listener; it becomes the request code.
            final int screen = i;
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pick = new Intent(Intent.ACTION_PICK);
                    pick.setType("image/*");
                    startActivityForResult(pick, screen);
                }
            });
        }
        findViewById(R.id.my_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyWorkActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes outside 0 to SCREENS.length - 1, such as those from other callers, are
        // ignored here.
        if (requestCode >= SCREENS.length) {
            return;
        }
        // A cancelled pick or one without a URI stops here with a toast.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            Toast.makeText(this, "No photo picked", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent crop = new Intent(this, CropActivity.class);
        crop.setData(data.getData());
        // For example, request code 1 names BlenderActivity, so the crop screen opens the blend
        // screen when Done is pressed.
        crop.putExtra(CropActivity.NEXT, new ComponentName(this, SCREENS[requestCode]));
        startActivity(crop);
    }

    private void callSliderApi() {
        callslider = new AsyncHttpClient();
        Log.e("Calling Service", Constants.SLIDER);
        RequestParams params = new RequestParams();
        params.put("type", "Slider");
        // The post is asynchronous; MySliderHendler handles the answer later on the main thread.
        callslider.post(Constants.SLIDER, params, new MySliderHendler());
    }

    private void showSlider(SliderImageWebservice sliderImageWebservice) {
        slider.setAdapter(new Mainslider(this, sliderImageWebservice.data));
    }

    public class MySliderHendler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decoded with the platform's default charset.
            String json = new String(responseBody);
            Log.e("response success+++", json);
            // Only an answer whose MSG is "true" is kept for offline use and shown.
            SliderImageWebservice sliderImageWebservice = new Gson().fromJson(json, SliderImageWebservice.class);
            if (sliderImageWebservice.msg.equals("true")) {
                // This raw JSON is what the offline branch in onCreate parses next time.
                appPref.setString(AppPref.SLIDERLIST, json);
                showSlider(sliderImageWebservice);
            } else {
                Toast.makeText(MainActivity.this, "Try Again & Check Your Internet", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(MainActivity.this, "Try Again & Check Your Internet", Toast.LENGTH_LONG).show();
        }
    }
}
