/*
 * Launcher screen for trying the library's players. Each of its five buttons opens a player
 * activity with a fixed channel name: the live TV buttons also send explicit false flags, and the
 * VOD buttons send a one-item list serialized to JSON. On creation it initialises
 * EvvolinStatusInit, then logs the signing-certificate hash of a fixed package and the current
 * mobile network type.
 */
package com.evvolin.vidlibrary.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.controller.EvvolinStatusInit;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.utils.MyLog;

import java.security.MessageDigest;
import java.util.ArrayList;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private Button mBtnLiveTv;
    private Button mBtnVod;
    private Button mBtnFm;
    private Button amBtnCustomLiveTv;
    private Button amBtnCustomVod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Initialize EvvolinStatusInit
        EvvolinStatusInit.init(this);


        // Button ids come from activity_test. All five buttons share this activity as their click
        // listener, which dispatches on view id.
        mBtnLiveTv = findViewById(R.id.amBtnLiveTv);
        mBtnVod = findViewById(R.id.amBtnVod);
        mBtnFm = findViewById(R.id.amBtnFm);


        amBtnCustomLiveTv = findViewById(R.id.amBtnCustomLiveTv);
        amBtnCustomVod = findViewById(R.id.amBtnCustomVod);


        mBtnLiveTv.setOnClickListener(this);
        mBtnFm.setOnClickListener(this);
        mBtnVod.setOnClickListener(this);
        amBtnCustomVod.setOnClickListener(this);
        amBtnCustomLiveTv.setOnClickListener(this);



        // Log the hash of the app's signing certificates
        try {
            // Looks the package up by a fixed name. If that package is not installed, the lookup
            // throws and the catch only logs it.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.evvolin.vidlibrary",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // Each signature is hashed with a fresh SHA-1 digest and logged as Base64;
                // Base64.DEFAULT appends a line break to the output.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                MyLog.d("KeyHash:", Base64.encodeToString(md.digest(),
                        Base64.DEFAULT));
            }
        } catch (Exception e) {
            MyLog.e(TAG, "printHashKey: ", e);

        }

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Logs the raw network-type int from TelephonyManager without mapping it to a name.
        int networkType = manager.getNetworkType();

        MyLog.d(TAG, "networkType: " + networkType);


    }

    @NonNull
    private ArrayList<VodInfo> getVodInfoList() {
        // Returns a new one-item list on each call, so both VOD buttons send identical content.
        ArrayList<VodInfo> vodInfoList = new ArrayList<>();
        vodInfoList.add(new VodInfo("Vod", "http://media.example/vod-origin/demo/smil:0_mj2wbc8f.smil/playlist.m3u8", "0_mj2wbc8f", ""));
        return vodInfoList;
    }


    @Override
    public void onBackPressed() {
        // Skips the superclass handler and calls finish() directly after showing a toast.
        Log.d(TAG, "onBackPressed===>");

        Toast.makeText(this, "onBackPressed", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.amBtnLiveTv) {
            // These false flags equal the defaults LiveTvFullScreenActivity reads for missing
            // extras, so sending them changes nothing there.
            Intent mIntent = new Intent(this, LiveTvFullScreenActivity.class);
            mIntent.putExtra("isLiveEventEnabled", false);
            mIntent.putExtra("isHidePause", false);
            mIntent.putExtra("isHideFullScreen", false);
            mIntent.putExtra("ChannelName", "dilliaajtak");
            startActivity(mIntent);


        } else if (id == R.id.amBtnVod) {
            ArrayList<VodInfo> vodInfoList = getVodInfoList();
            Intent mIntent = new Intent(this, VODActivity.class);
            // The list travels as a JSON string under vod_url_list. TestCustomVodActivity turns it
            // back into VodInfo objects through a Gson TypeToken.
            mIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));
            mIntent.putExtra("ChannelName", "dilliaajtak");
            startActivity(mIntent);


        } else if (id == R.id.amBtnFm) {
            // The FM screen receives only the channel name.
            Intent intent = new Intent(this, FmAudioActivity.class);
            intent.putExtra("ChannelName", "dilliaajtak");
            startActivity(intent);


        } else if (id == R.id.amBtnCustomLiveTv) {
            // Same extras as the live TV button, but sent to TestingCustomLiveTv.
            Intent mIntent = new Intent(this, TestingCustomLiveTv.class);
            mIntent.putExtra("isLiveEventEnabled", false);
            mIntent.putExtra("isHidePause", false);
            mIntent.putExtra("isHideFullScreen", false);
            mIntent.putExtra("ChannelName", "dilliaajtak");
            startActivity(mIntent);


        } else if (id == R.id.amBtnCustomVod) {
            ArrayList<VodInfo> vodInfoList = getVodInfoList();
            // Same payload as the VOD button, aimed at the custom VOD screen.
            Intent mIntent = new Intent(this, TestCustomVodActivity.class);
            mIntent.putExtra("vod_url_list", new Gson().toJson(vodInfoList));
            mIntent.putExtra("ChannelName", "dilliaajtak");
            startActivity(mIntent);
        }
    }
}
