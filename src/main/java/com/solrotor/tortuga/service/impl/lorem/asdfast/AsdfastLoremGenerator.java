/*
 * Retrofit interface for a remote lorem text service; generate sends a GET to api/ relative to the
 * base URL and maps the JSON body to Lorem.
 */
package com.solrotor.tortuga.service.impl.lorem.asdfast;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AsdfastLoremGenerator {

    @GET("api/")
    @Headers("Accept: application/json")
    Call<Lorem> generate(@Query("type") String type, @Query("length") Integer length,
                         @Query("startLorem") Boolean startLorem);

}
