/*
 * Declares the shared endpoints as a Retrofit interface. X.getBaseApp binds it to a base URL
 * ending in /CarHailing/, which is why each path here begins with app/. As in AppService, each
 * call returns an Observable that runs on subscription and yields a Dto.
 */
package xiang.ai.chen.ww.http;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import xiang.ai.chen.ww.entry.Back;
import xiang.ai.chen.ww.entry.FileBean;
import xiang.ai.chen.ww.entry.WhatPayBean;
import xiang.ai.chen.ww.entry.city.Privance;
import xiang.ai.chen.ww.entry.city.Property;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

public interface BaseService {

    /**
     * 获取地址接口
     */
    @POST("app/common/app_get_area")
    Observable<Dto<List<Privance>>> app_get_area();

    @GET("app/common/app_open_city_list")
    Observable<Dto<Property>> app_open_city_list();


    @GET("app/common/app_msg_send")
    Observable<Dto<Property>> app_msg_send(
            @Query("phonenum") String phonenum,
            @Query("iden") String iden);

    /**
     * total_fee is a double. Unless a converter supplies another string form, Retrofit writes it
     * with toString, so 10 is sent as total_fee=10.0 and 0.1 as 0.1.
     */
    @GET("app/weixinpay/sign")
    Observable<Dto<WhatPayBean>> weixinpay_sign(
            @Query("body") String body,
            @Query("out_trade_no") String out_trade_no,
            @Query("total_fee") double total_fee,
            @Query("attach") String attach
    );

    @GET("app/common/app_msg_validate")
    Observable<Dto<Property>> app_msg_validate(
            @Query("phonenum") String phonenum,
            @Query("msgcode") String msgcode,
            @Query("iden") String iden);

    @GET("app/common/app_yhk_list")
    Observable<Dto<Back>> app_yhk_list();


    //文件上传
    @Multipart
    @POST("app/AppFileUpload")
    Observable<Dto<FileBean>> AppFileUpload(@PartMap Map<String, RequestBody> params);

}
