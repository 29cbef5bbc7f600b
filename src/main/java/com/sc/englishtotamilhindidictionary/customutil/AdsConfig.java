package com.sc.englishtotamilhindidictionary.customutil;

import g.m;

public class AdsConfig {

    public static String baseUrl = "http://203.0.113.10:3004/";

    static AdsApi createService() {
        e.i0.a_2 interceptor = new e.i0.a_2();
        interceptor.a(e.i0.a_2.a_3.NONE);
        m.b_2 builder = new m.b_2();
        builder.a(g.p.a.a_2.a());
        builder.a(baseUrl);
        m retrofit = builder.a();
        return retrofit.a(AdsApi.class);
    }
}
