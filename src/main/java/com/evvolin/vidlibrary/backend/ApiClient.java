/*
 * Holds one Retrofit client as a static singleton, created eagerly and configured lazily. Callers
 * take it from getApiClient, call init, then use getApi; before init, getApi returns null. init
 * builds Retrofit only on its first call, so later calls reuse the same RestApi.
 */
package com.evvolin.vidlibrary.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvolin.vidlibrary.utils.MyLog;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiClient mApiClient = new ApiClient();
    private RestApi mRestApi;
    private Retrofit mRetrofit;
    private static final String TAG = ApiClient.class.getSimpleName();

    private ApiClient() {
        MyLog.d(TAG, " baseUrl : https://streamvendor.example/prod/channel/channel_sdk_multiple.status");
    }

    public static ApiClient getApiClient() {
        return mApiClient;
    }


    public RestApi getApi() {
        return mRestApi;
    }

    public void init() {
        if (mRetrofit == null) {
            // Gson parses dates with the time zone written as a numeric offset after the seconds.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();

            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("evvolin.base.url", "https://streamvendor.example"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            mRestApi = mRetrofit.create(RestApi.class);
        }
    }
}
