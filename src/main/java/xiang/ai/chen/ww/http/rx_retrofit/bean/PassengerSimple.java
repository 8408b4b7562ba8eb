/*
 * Holds a login or registration response; only the phone number has a getter.
 */
package xiang.ai.chen.ww.http.rx_retrofit.bean;

/**
 * 乘客信息简版（登录、注册的返回）
 */
public class PassengerSimple {
    private Long id;
    private String passenger_id;
    private String phonenum;

    public String getPhonenum() {
        return phonenum;
    }
}
