/*
 * Fetches a status model from a fixed REST path and reports the outcome to one listener. The
 * constructor prepares the shared ApiClient and takes its RestApi. requestStatus sends the call
 * asynchronously and keeps it in mStatusCall so that stop can cancel it. The listener gets true
 * only together with a non-null body; a network failure or an empty body both give false and null.
 */
package com.evvolin.vidlibrary.controller;

import com.evvolin.vidlibrary.backend.ApiClient;
import com.evvolin.vidlibrary.backend.RestApi;
import com.evvolin.vidlibrary.model.EvvolinModel;
import com.evvolin.vidlibrary.utils.MyLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusDataManager {

    private static final String TAG = StatusDataManager.class.getSimpleName();

    private RestApi mRestApi = null;
    private OnStatusListener mListener;

    /**
     * Holds only the latest call; calling requestStatus again replaces it, so stop then cancels
     * only the newest request.
     */
    private Call<EvvolinModel> mStatusCall = null;

    /**
     * The listener may be null, in which case results are dropped.
     */
    public StatusDataManager(OnStatusListener listener) {
        mListener = listener;
        ApiClient client = ApiClient.getApiClient();
        client.init();
        mRestApi = client.getApi();
    }

    public void requestStatus() {
        MyLog.d(TAG, " baseUrl : http://status.example/prod/tv5/tv5_sdk_multiple.status");

        mStatusCall = mRestApi.getStatus("/prod/tv5/tv5_sdk_multiple.status");
        mStatusCall.enqueue(new Callback<EvvolinModel>() {
            @Override
            public void onFailure(Call<EvvolinModel> call, Throwable t) {
                MyLog.e(TAG, " onFailure : ", t);
                if (mListener != null) {
                    mListener.onStatusResult(false, null);
                }
            }

            @Override
            public void onResponse(Call<EvvolinModel> call, Response<EvvolinModel> response) {
                // A null body, such as one from a non-success HTTP response, is reported as a
                // failure rather than passed on as null with true.
                EvvolinModel status = response.body();
                if (status != null) {
                    MyLog.d(TAG, " status : " + status);
                    if (mListener != null) {
                        mListener.onStatusResult(true, status);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onStatusResult(false, null);
                    }
                }
            }
        });
    }
    /**
     * Calling this before requestStatus throws, because mStatusCall is still null until a request
     * is made.
     */
    public void stop(){
        mStatusCall.cancel();
    }

    /**
     * The flag is true exactly when the model is non-null.
     */
    public interface OnStatusListener {
        void onStatusResult(boolean status, EvvolinModel model);
    }

}
