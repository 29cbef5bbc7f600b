/*
 * Retrofit service for the single ad-settings POST. The caller builds the JSON body and receives
 * the answer as a raw JsonElement.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AdsApi {
    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    Call<JsonElement> fetchAdsSettings(@Body RequestBody body);



}
