/*
 * Builds a new Retrofit client for AdsApi on every call, with a Gson converter and the fixed base
 * URL below.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdsConfig {

    /**
     * AdsApi's relative path is resolved against this, and Retrofit requires the trailing slash.
     */
    public static String baseUrl = "http://203.0.113.10:3004/";

    static AdsApi createService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl(baseUrl);
        Retrofit retrofit = builder.build();
        return retrofit.create(AdsApi.class);
    }
}
