/*
 * Payment reply holding three alternative shapes: a plain url, an Alipay order block and a WeChat
 * request block. Each nested type is read-only. Any part the reply leaves out stays null, because
 * no setter or constructor here assigns the fields.
 */
package com.almefen.transform.exame.bean;

/**
 * 支付 (api/pay): a web pay url, or the Alipay order fields, or the WeChat pay request.
 */
public class PayVipBean extends BeanBean {
    private String url;
    /**
     * Null unless the reply contains this block, so check it before reading its fields.
     */
    private AliAppPayBean aliAppPay;
    private WxAppPayBean wxAppPay;

    public String getUrl() {
        return url;
    }

    public AliAppPayBean getAliAppPay() {
        return aliAppPay;
    }

    public WxAppPayBean getWxAppPay() {
        return wxAppPay;
    }

    public static class AliAppPayBean extends BeanBean {
        private String alipayPartner;
        private String alipaySell;
        private String productName;
        private String productDetails;
        /**
         * The amount stays a String, so no floating-point rounding happens here, and any
         * arithmetic needs parsing first.
         */
        private String price;
        private String outTradeNo;
        private String notifyUrl;
        private String alipayPrivateKey;

        public String getAlipayPartner() {
            return alipayPartner;
        }

        public String getAlipaySell() {
            return alipaySell;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDetails() {
            return productDetails;
        }

        public String getPrice() {
            return price;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getAlipayPrivateKey() {
            return alipayPrivateKey;
        }
    }

    public static class WxAppPayBean extends BeanBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp and noncestr are strings, matching the WeChat pay request fields, so they can
         * be passed on unchanged.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
