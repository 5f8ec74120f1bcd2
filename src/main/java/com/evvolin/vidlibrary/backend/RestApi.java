package com.evvolin.vidlibrary.backend;

import com.evvolin.vidlibrary.model.EvvolinModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RestApi {
    @GET
    Call<ResponseBody> getStatusResponse(@Url String url);
    /**
     * Parsed into EvvolinModel by the Gson converter; the other calls return the raw body.
     */
    @GET
    Call<EvvolinModel> getStatus(@Url String url);
    @GET
    Call<ResponseBody>downloadImage(@Url String fileStr);

    @GET
    Call<ResponseBody> pollRequestStatus(@Url String url);

    @GET
    Call<ResponseBody> liveTvAuthUrl(@Url String url);

}
