package jci.nekhop.com.jciconnect.network;

import android.os.Handler;
import android.os.Looper;

import jci.nekhop.com.jciconnect.common.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for NetworkApiInterface. The system property jciconnect.baseUrl, when
 * set, points the app at another server (the local one in stubs/). Callbacks run on the main
 * thread, since the views take the answers.
 */
public class NetworkApi {

    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("jciconnect.baseUrl", Constants.BASE_URL.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
