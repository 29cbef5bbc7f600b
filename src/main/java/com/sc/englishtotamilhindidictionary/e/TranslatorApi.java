/*
 * Retrofit interface with two GET endpoints that send their arguments as query parameters. Each
 * call returns immediately and delivers the raw Response, or an error, to the given Callback.
 */
package com.sc.englishtotamilhindidictionary.e;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface TranslatorApi {

    @GET("/api/get")
    public void translatePair(@Query("q") String value,
                              @Query("langpair") String langpair,
                              Callback<Response> callback);

    /**
     * Paths are relative to the base URL of the RestAdapter that builds this interface.
     */
    @GET("/translate")
    public void translate(@Query("key") String key,
                          @Query("text") String text,
                          @Query("lang") String lang,
                          Callback<Response> callback);

}
