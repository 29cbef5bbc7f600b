package com.sc.englishtotamilhindidictionary.customutil;

import com.google.gson.JsonElement;

import e.b0;

import g.q.i;
import g.q.l;

public interface AdsApi {
    @i("Content-Type: application/json")
    @l("Application/getAdsSettings")
    g.b_2<JsonElement> fetchAdsSettings(@g.q.a_2 b0 body);



}
