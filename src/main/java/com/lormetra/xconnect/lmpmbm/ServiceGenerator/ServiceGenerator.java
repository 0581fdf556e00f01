package com.lormetra.xconnect.lmpmbm.ServiceGenerator;

import retrofit.RestAdapter;

/**
 * Builds the Retrofit services that call the backend. Every path of AllAPIs is appended to
 * API_BASE_URL.
 */
public class ServiceGenerator {

    /**
     * The backend's address. It is the "lmpmbm.server" setting when one is given, else the
     * stand-in server on this machine.
     */
    public static String API_BASE_URL = System.getProperty("lmpmbm.server", "http://127.0.0.1:8089");

    /**
     * API_BASE_URL is read on each call and a new RestAdapter is built each time, so changing it
     * affects only services created afterwards.
     */
    public static <S> S createService(Class<S> serviceClass) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(API_BASE_URL)
                .build();
        return restAdapter.create(serviceClass);
    }
}
