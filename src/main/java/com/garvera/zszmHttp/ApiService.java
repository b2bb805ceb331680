/*
 * A Retrofit interface with one method. Through @Url, an absolute URL replaces the Retrofit base
 * URL, and a relative one is resolved against it.
 */
package com.garvera.zszmHttp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Posts the signed parameters as a form to the full action URL.
     */
    @FormUrlEncoded
    @POST
    Call<ZszmHttpPostResultData> sendHttpPost(@Url String url, @FieldMap Map<String, Object> params);
}
