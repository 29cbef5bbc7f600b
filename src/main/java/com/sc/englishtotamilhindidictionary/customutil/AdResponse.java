package com.sc.englishtotamilhindidictionary.customutil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {
    public AdData getData() {
        return data;
    }
@SerializedName("data")
    private AdData data;

    public String getStatus() {
        return status;
    }

    // Never filled from the response; every accessor throws.
    public static class AdData{

        public List<Object> getItems() {
            throw null;
        }

        public boolean isActive() {
            throw null;
        }
    }
@SerializedName("status")
    private String status;

@SerializedName("message")
    private String message;

    @Override
    public String toString() {
        return "init_AdModelResponce{" +
                "data = '" + data + '\'' +
                ",message = '" + message + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
