/*
 * Retrofit service with one form-encoded POST to code/geturl. It sends five form fields (channel,
 * batch, user_id, imei, verification) and returns a call that yields the parsed response envelope.
 */
package com.lordevik.makemoney.http.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitServiceApi {

    @FormUrlEncoded
    @POST("code/geturl")
    Call<LeLeCaiRes> requestLeLeCaiInfo(@Field("channel") int channel,
                                       @Field("batch") int batch,
                                       @Field("user_id") int user_id,
                                       @Field("imei") String imei,
                                       @Field("verification") String verification);

}
