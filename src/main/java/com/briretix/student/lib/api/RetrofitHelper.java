package com.briretix.student.lib.api;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's ApiService once, on the base URL from R.string.api_base_url.
 */
public class RetrofitHelper {
    /** The app's JSON converter, for answers read outside Retrofit too. */
    public static final Gson GSON = new Gson();

    private static ApiService service;

    public static synchronized ApiService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(MainApplication.getApplication().getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
