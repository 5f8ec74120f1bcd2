// Stand-in for Fast Android Networking's request (not served): sends the GET on OkHttp's threads
// and answers on the main thread; a failed request, a non-success status or a body that is not a
// JSON object goes to onError.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private final OkHttpClient client;
    private final Request request;

    ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(e.toString(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + body);
                    }
                    JSONObject json = new JSONObject(body);
                    main.post(() -> listener.onResponse(json));
                } catch (Exception e) {
                    main.post(() -> listener.onError(new ANError(e.toString(), e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final OkHttpClient client;
        private final Request.Builder builder;

        public GetRequestBuilder(OkHttpClient client, String url) {
            this.client = client;
            this.builder = new Request.Builder().url(url);
        }

        public GetRequestBuilder setTag(Object tag) {
            builder.tag(tag);
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike Fast Android Networking, which uses it to
         * order queued requests.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(client, builder.build());
        }
    }
}
