/*
 * A singleton that fetches every promo URL at once and keeps a list of local paths for each batch.
 * Each call makes a new list current before enqueuing, and every callback compares its own list
 * with the current one. A batch replaced by a later call or by clearPromoVideos can still write
 * its file, but it no longer touches the list, isPromoAvailable or mIsRunning. A countdown shared
 * by a batch's callbacks clears mIsRunning when its last download ends.
 */
package com.evvolin.vidlibrary.utils;

import android.content.Context;
import android.net.Uri;

import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.constants.EvvolinConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the channel's promo videos (EvvolinConstants.PROMO_URL) into local files for the
 * mid-roll breaks. Entry i of the list is the local path of promo i, or "" while it is missing,
 * so it stays aligned with the cue points in EvvolinConstants.mid_ad_interval.
 */
public class DownloadPromoVideos {

    private static final String TAG = DownloadPromoVideos.class.getSimpleName();
    private static final DownloadPromoVideos mThis = new DownloadPromoVideos();

    private Context mContext;
    private ArrayList<String> mPromoVideoList = new ArrayList<>();
    private boolean mIsRunning = false;

    private DownloadPromoVideos() {
    }

    public static DownloadPromoVideos getThis() {
        return mThis;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void init(Context context) {
        // The application context is kept so the singleton holds no Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Starts one download per promo URL; a promo is usable, and isPromoAvailable set, as soon as
     * its file is written.
     */
    public void downloadPromoVideos() {
        final String[] urls = EvvolinConstants.PROMO_URL;
        final ArrayList<String> batch = new ArrayList<>();
        mPromoVideoList = batch;
        // With no URLs the list stays empty and mIsRunning is not set.
        if (urls == null || urls.length == 0) {
            return;
        }
        mIsRunning = true;
        // A one-element array lets the anonymous callbacks share and decrement the count.
        final int[] pending = {urls.length};
        File folder = new File(mContext.getFilesDir(), "promos");
        folder.mkdirs();
        for (int i = 0; i < urls.length; i++) {
            // A placeholder for every index, blank URLs included, keeps index i matched to URL i.
            batch.add("");
            if (urls[i] == null || urls[i].isEmpty()) {
                // A blank URL counts as done at once, so the countdown can still reach zero.
                finish(batch, pending);
                continue;
            }
            final int index = i;
            // The index prefix keeps two URLs ending in the same name apart, e.g. 0_ad.mp4 and
            // 1_ad.mp4.
            final File file = new File(folder, i + "_" + Uri.parse(urls[i]).getLastPathSegment());
            ApiClient.getApiClient().getApi().downloadImage(urls[i]).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                // The whole body is read into memory before it is written.
                                out.write(response.body().bytes());
                            }
                            if (batch == mPromoVideoList) {
                                batch.set(index, file.getAbsolutePath());
                                EvvolinConstants.isPromoAvailable = true;
                            }
                        }
                    } catch (IOException e) {
                        MyLog.e(TAG, "promo " + index, e);
                    }
                    // This is also reached after a null body or a failed write, so those downloads
                    // still count down.
                    finish(batch, pending);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    MyLog.e(TAG, "promo " + index, t);
                    finish(batch, pending);
                }
            });
        }
    }

    private void finish(ArrayList<String> batch, int[] pending) {
        pending[0]--;
        if (pending[0] == 0 && batch == mPromoVideoList) {
            mIsRunning = false;
        }
    }

    public ArrayList<String> getPromoVideoList() {
        return mPromoVideoList;
    }

    /**
     * Returns true for an empty list too, as before any download or after clearPromoVideos.
     */
    public boolean isAllPromoEmpty() {
        for (String path : mPromoVideoList) {
            if (!path.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Forgets the promos of the previous channel; downloads still running for it are ignored.
     */
    public void clearPromoVideos() {
        mPromoVideoList = new ArrayList<>();
        mIsRunning = false;
        EvvolinConstants.isPromoAvailable = false;
    }
}
