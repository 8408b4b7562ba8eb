/*
 * Declares the passenger HTTP API as a Retrofit interface. X.getApp builds its implementation
 * against a base URL ending in /CarHailing/app/user/passenger/, so every annotation path here is
 * relative to that prefix. Each method returns an RxJava Observable that sends its request only
 * when subscribed, and the reply is mapped to Dto, typed with a payload class where one is
 * declared. BaseSubscriber in this package consumes such Dto streams and passes replies with state
 * 1 to onSuccess. All parameters are strings, so the caller formats numbers, coordinates and page
 * positions.
 */
package xiang.ai.chen.ww.http;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import xiang.ai.chen.ww.entry.ActivityBean;
import xiang.ai.chen.ww.entry.AddressBean;
import xiang.ai.chen.ww.entry.CouponBean;
import xiang.ai.chen.ww.entry.JiFenBean;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.entry.SystemConfig;
import xiang.ai.chen.ww.entry.UserMsg;
import xiang.ai.chen.ww.entry.WalletDetailBean;
import xiang.ai.chen.ww.http.rx_retrofit.bean.DriverSimple;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;
import xiang.ai.chen.ww.http.rx_retrofit.bean.PassengerSimple;

/**
 * Each method maps onto one server path. The Java method name only repeats the path string, so
 * renaming a method changes how callers refer to it but not the URL that is sent.
 */
public interface AppService {
    /**
     * The return type is a raw Dto, so no payload type is fixed. Callers can read envelope fields
     * such as state and msg only without casts.
     */
    @GET("app_msg_findpass")
    Observable<Dto> app_msg_findpass(
            @Query("phonenum") String phonenum);

    @GET("app_regist_first")
    Observable<Dto<PassengerSimple>> app_regist_first(
            @Query("phonenum") String phonenum,
            @Query("msgcode") String msgcode);

    @FormUrlEncoded
    @POST("app_regist_next")
    Observable<Dto<PassengerSimple>> app_regist_next(
            @Field("phonenum") String phonenum,
            @Field("password") String password);

    //忘记密码，根据手机验证码，重设密码，之前需找验证手机号
    @GET("app_reset_find_pass_first")
    Observable<Dto> app_reset_find_pass_first(
            @Query("phonenum") String phonenum,
            @Query("msgcode") String msgcode);

    /**
     * This call has the same form-encoded POST shape as app_regist_next, but msgcode is sent again
     * with the new password. The caller must keep the code it checked with
     * app_reset_find_pass_first until this call.
     */
    @FormUrlEncoded
    @POST("app_reset_find_pass_next")
    Observable<Dto> app_reset_find_pass_next(
            @Field("phonenum") String phonenum,
            @Field("password") String password,
            @Field("msgcode") String msgcode);
    //  验证通过获取token
    @FormUrlEncoded
    @POST("app_login")
    Observable<Dto<PassengerSimple>> app_login(
            @Field("phonenum") String phonenum,
            @Field("password") String password);
    //  投诉
    @GET("app_tousu_aut")
    Observable<Dto> app_tousu_aut(
            @Query("jubao_type") String jubao_type,
            @Query("jubao_reason") String jubao_reason,
            @Query("order_id") String order_id);

//    获取系统配置
    @GET("app_sys_getconfig")
    Observable<Dto<SystemConfig>> app_sys_getconfig(
            @Query("city_code") String city_code
    );

//    广告活动
@GET("app_activity_tanchuang")
Observable<Dto<UserMsg>> app_activity_tanchuang(

);
    //    广告活动
    @GET("app_activity_tuijian_list")
    Observable<Dto<ActivityBean>> app_activity_tuijian_list(
            @Query("city_code") String city_code
    );

    /**
     * This call returns Dto<UserMsg>, the same payload class as app_activity_tanchuang and
     * app_message_list_aut. city_code is its only input, so a null value sends the bare path.
     */
    @GET("app_msg_msgs")
    Observable<Dto<UserMsg>> app_msg_msgs(
            @Query("city_code") String city_code
    );

    /**
     * The argument order here is latitude before longitude, while app_dache_aut takes longitude
     * first. Retrofit binds arguments by position, so swapped Java arguments silently send swapped
     * coordinates. distance and yhq_id are strings, so the caller chooses their number format.
     */
    @GET("app_get_suggest_price")
    Observable<Dto> app_get_suggest_price(

            @Query("start_latitude") String start_latitude,   //开始纬度
            @Query("start_longitude") String start_longitude,   //开始经度
            @Query("end_latitude") String end_latitude,   //结束纬度
            @Query("end_longitude") String end_longitude,   //结束经度
            @Query("distance") String distance,
            @Query("city_code") String city_code,
            @Query("yhq_id") String yhq_id
    );
    /**
     * Eleven positional strings produce an Order payload. Any argument passed as null is left out
     * of the URL; for example, a null yhq_id produces no yhq_id parameter at all.
     */
    @GET("app_dache_aut")
    Observable<Dto<Order>> app_dache_aut(

            @Query("start_longitude") String start_longitude,   //开始经度
            @Query("start_latitude") String start_latitude,   //开始纬度
            @Query("start_address") String start_address,   //开始地址
            @Query("end_longitude") String end_longitude,   //结束经度
            @Query("end_latitude") String end_latitude,
            @Query("end_address") String end_address,
            @Query("order_licheng_xiadan") String order_licheng_xiadan,
            @Query("city_code") String city_code,
            @Query("order_address_desc") String order_address_desc,
            @Query("yhq_id") String yhq_id,
            @Query("order_other_passenger_phone") String order_other_passenger_phone
    );
    /**
     * Like app_msg_findpass, this call returns a raw Dto, and the phone number is its only input,
     * sent as a query parameter.
     */
    @GET("app_msg_regist")
    Observable<Dto> app_msg_regist(
            @Query("phonenum") String phonenum
    );
    //    订单历史
    @GET("app_history_order_list_aut")
    Observable<Dto<Order>> app_history_order_list_aut(
            @Query("index") String index,
            @Query("count") String count
    );
    //    优惠券
    @GET("app_yhq_list_aut")
    Observable<Dto<CouponBean>> app_yhq_list_aut(
            @Query("index") String index,
            @Query("count") String count
    );

    //    积分
    @GET("app_jifen_list_aut")
    Observable<Dto<JiFenBean>> app_jifen_list_aut(

            @Query("index") String index,
            @Query("count") String count
    );

    //    更换手机号
    @GET("app_change_phone_aut")
    Observable<Dto> app_change_phone_aut(
            @Query("newphone") String newphone
    );
//    liuyan
@GET("app_liuyan_aut")
Observable<Dto> app_liuyan_aut(
    @Query("feedback_content") String feedback_content,
    @Query("feedback_type") String feedback_type,
    @Query("order_id") String order_id
);
    //    用户反馈
    @FormUrlEncoded
    @POST("app_user_feedback")
    Observable<Dto<Passenger>> app_user_feedback(
            @Field("content") String content,
            @Field("contactinfo") String contactinfo,
            @Field("order_id") String order_id
    );

    //    获取地址列表
    @GET("app_address_list_aut")
    Observable<Dto<AddressBean>> app_address_list_aut(
            @Query("index") String index,
            @Query("count") String count
    );
    //    获取订单路线
    @GET("app_get_order_line_aut")
    Observable<Dto> app_get_order_line_aut(
            @Query("order_id") String order_id
    );
    //    修改地址
    @GET("app_update_address_aut")
    Observable<Dto> app_update_address_aut(
            @Query("id") String id,
            @Query("address_name") String address_name,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("address_desc") String address_desc
    );    //    添加地址
    /**
     * This call takes the same fields as app_update_address_aut except id, which the update call
     * uses to select the entry. Keep the two parameter lists aligned when a field is added to
     * either one.
     */
    @GET("app_add_address_aut")
    Observable<Dto> app_add_address_aut(
            @Query("address_name") String address_name,
            @Query("longitude") String longitude,
            @Query("latitude") String latitude,
            @Query("address_desc") String address_desc
    );

    //    删除地址
    @GET("app_del_address_aut")
    Observable<Dto> app_del_address_aut(
            @Query("id") String id
    );

    //    获取订单详情
    @GET("app_orders_detail_aut")
    Observable<Dto<Order>> app_orders_detail_aut(
            @Query("order_id") String order_id
    );



    //    实名认证
    @GET("app_shiming_aut")
    Observable<Dto> app_shiming_aut(
            @Query("rel_name") String rel_name,
            @Query("idcard") String idcard,
            @Query("idcard_zm_img") String idcard_zm_img,
            @Query("idcard_fm_img") String idcard_fm_img
    );

    /**
     * Only idcard is sent, as a query parameter, and the reply is a raw Dto. Anything beyond state
     * and msg must be read without a declared payload type.
     */
    @GET("app_idcard_aut")
    Observable<Dto> app_idcard_aut(
            @Query("idcard") String idcard
    );

    //    上传位置
    @GET("app_upload_lanlon_aut")
    Observable<Dto> app_upload_lanlon_aut(
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("order_id") String order_id
    );


    //    重置密码
    @GET("app_msg_resetpass_aut")
    Observable<Dto> app_msg_resetpass_aut(

    );

    //    重置新密码
    @FormUrlEncoded
    @POST("app_reset_pass_aut")
    Observable<Dto> app_reset_pass_aut(
            @Field("password") String password
    );


    //    校验重置密码验证码
    @GET("app_reset_pass_next_aut")
    Observable<Dto> app_reset_pass_next_aut(
            @Query("msgcode") String msgcode
    );

    /**
     * With no arguments, the request URL is the bare path. The raw Dto reply carries state and
     * msg, which are all that BaseSubscriber inspects.
     */
    @GET("app_loginout_aut")
    Observable<Dto> app_loginout_aut(

    );

    /**
     * fee is a string, so the caller picks its formatting. For example, String.valueOf(5.0) sends
     * fee=5.0, while "5" sends fee=5.
     */
    @GET("app_add_fee_aut")
    Observable<Dto> app_add_fee_aut(
            @Query("fee") String fee
    );


    //    获取用户详情    【需要登陆】

    @POST("app_my_info_aut")
    Observable<Dto<Passenger>> app_my_info_aut(
    );

//    获取用户详情
    @FormUrlEncoded
    @POST("app_user_detail_aut")
    Observable<Dto<Passenger>> app_user_detail_aut(
            @Field("markid") String markid
    );
    //    更新用户信息
    @GET("app_update_aut")
    Observable<Dto> app_update_aut(
            @Query("sex") String sex,
            @Query("sign") String sign,
            @Query("birthday") String birthday,
            @Query("head") String head,
            @Query("emerg_contatc_people") String emerg_contatc_people,
            @Query("emerg_contatc_people_phone") String emerg_contatc_people_phone,
            @Query("hangye") String hangye,
            @Query("company") String company,
            @Query("zhiye") String zhiye,
            @Query("nick_name") String nick_name,
            @Query("zhifubao") String zhifubao,
            @Query("weixin") String weixin,
            @Query("registrationId") String registrationId
    );

    //    立即支付
    @GET("app_user_pay_aut")
    Observable<Dto<SystemConfig>> app_user_pay_aut(
            @Query("yhq_id") String yhq_id,
            @Query("order_id") String order_id
    );
//    取消支付
    @GET("app_user_cancel_pay_aut")
    Observable<Dto<SystemConfig>> app_user_cancel_pay_aut(
            @Query("yhq_id") String yhq_id,
            @Query("order_id") String order_id
    );

    //    获取支出明细
    @GET("app_get_liushui_aut")
    Observable<Dto<WalletDetailBean>> app_get_liushui_aut(
    );

    //    申请提现
    @GET("app_apply_tixian_aut")
    Observable<Dto> app_apply_tixian_aut(
            @Query("tixian_fee") String tixian_fee,

            @Query("pay_type") String pay_type

    );

    //    评价司机
    @GET("app_evaluate_aut")
    Observable<Dto> app_evaluate_aut(
            @Query("passenger_evaluate") String passenger_evaluate,
            @Query("order_id") String order_id,
            @Query("passenger_evaluate_desc") String passenger_evaluate_desc
    );
    //    取消订单
    @GET("app_cancel_order_aut")
    Observable<Dto> app_cancel_order_aut(

    );

    //    取消订单费用
    @GET("app_cancel_order_cancelfee")
    Observable<Dto> app_cancel_order_cancelfee(

    );
    //    设置自动分享
    @GET("app_set_autoshare_aut")
    Observable<Dto> app_set_autoshare_aut(
            @Query("is_enable_share") String is_enable_share,
            @Query("share_begin_time") String share_begin_time,
            @Query("share_end_time") String share_end_time
    );
    //    注销账号
    @GET("app_zhuxiao_aut")
    Observable<Dto> app_zhuxiao_aut(
            @Query("phonenum") String phonenum,
            @Query("msgcode") String msgcode
    );

    //    获取消息列表
    @GET("app_message_list_aut")
    Observable<Dto<UserMsg>> app_message_list_aut(
            @Query("index") String index,
            @Query("count") String count
    );

    //    获取司机列表
    @GET("app_drivers_range")
    Observable<Dto<DriverSimple>> app_drivers_range(
            @Query("longitude") String longitude,   //经度
            @Query("latitude") String latitude,   //纬度
            @Query("range") String range
    );
    /**
     * This call takes one order_id and returns an untyped Dto, unlike app_orders_detail_aut, which
     * returns Dto<Order> for the same parameter.
     */
    @GET("app_get_order_dym_fee_aut")
    Observable<Dto> app_get_order_dym_fee_aut(

            @Query("order_id") String order_id
    );

    /**
     * This call has no index or count, unlike app_orders_nofapiao_list_aut below, so the request
     * cannot ask for a page and sends only the bare path.
     */
    @GET("app_orders_nocomp_list_aut")
    Observable<Dto<Order>> app_orders_nocomp_list_aut(

    );

    /**
     * Paging works as in the other list endpoints. index and count are strings, so index "0" with
     * count "10" sends index=0&count=10.
     */
    @GET("app_orders_nofapiao_list_aut")
    Observable<Dto<Order>> app_orders_nofapiao_list_aut(
            @Query("index") String index,
            @Query("count") String count
    );
    /**
     * The driver_id string is the only input, and the reply is a raw Dto with no declared payload
     * type.
     */
    @GET("app_get_driver_lanlon_aut")
    Observable<Dto> app_get_driver_lanlon_aut(

            @Query("driver_id") String driver_id
    );
    /**
     * order_total_fee is a string, so the total must be formatted before the call. The reply is
     * typed Dto<UserMsg>, the same payload class as the message endpoints.
     */
    @GET("app_get_yhq_dis_price_aut")
    Observable<Dto<UserMsg>> app_get_yhq_dis_price_aut(

            @Query("order_total_fee") String order_total_fee,
            @Query("yhq_id") String yhq_id
    );
    //    申请发票
    @GET("app_apply_fapiao_aut")
    Observable<Dto> app_apply_fapiao_aut(
            @Query("xingchengList") String xingchengList,
            @Query("company") String company,
            @Query("receive_name") String receive_name,
            @Query("receive_phone") String receive_phone,
            @Query("receive_address_province") String receive_address_province,
            @Query("receive_address_city") String receive_address_city,
            @Query("receive_address_qu") String receive_address_qu,
            @Query("receive_detail_address") String receive_detail_address
    );
    /**
     * This call takes order_id and returns Dto<Order>, the same shape as app_orders_detail_aut.
     */
    @GET("app_prepare_end_order_aut")
    Observable<Dto<Order>> app_prepare_end_order_aut(
            @Query("order_id") String order_id
    );

}
