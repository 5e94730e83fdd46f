/*
 * Builds a new Retrofit ApiService against Util.BASE_URL on every call; nothing is cached between
 * callers.
 */
package com.telvomex.bhojpuribirha.service;

import com.telvomex.bhojpuribirha.util.Util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(Util.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
