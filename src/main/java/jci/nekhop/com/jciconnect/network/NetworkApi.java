package jci.nekhop.com.jciconnect.network;

import android.os.Handler;
import android.os.Looper;

import jci.nekhop.com.jciconnect.common.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for NetworkApiInterface. The system property jciconnect.baseUrl, when
 * set, points the app at another server (the local one in stubs/). Callbacks run on the main
 * thread, since the views take the answers. The client is built once and kept while the base URL
 * stays the same, so every request shares its connections.
 */
public class NetworkApi {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty("jciconnect.baseUrl", Constants.BASE_URL.baseUrl);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
