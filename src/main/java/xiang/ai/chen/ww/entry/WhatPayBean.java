/*
 * Wraps the server's WeChat prepay response in a nested Result that holds prepayId, nonceStr,
 * timeStamp and sign as strings.
 */
package xiang.ai.chen.ww.entry;

/**
 * 服务器返回的微信预支付签名
 */
public class WhatPayBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Being static, the nested class can be created without an instance of the outer class.
     */
    public static class Result {
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
