package com.almefen.transform.exame.bean;

/**
 * 支付 (api/pay): a web pay url, or the Alipay order fields, or the WeChat pay request.
 */
public class PayVipBean extends BeanBean {
    private String url;
    private AliAppPayBean aliAppPay;
    private WxAppPayBean wxAppPay;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AliAppPayBean getAliAppPay() {
        return aliAppPay;
    }

    public void setAliAppPay(AliAppPayBean aliAppPay) {
        this.aliAppPay = aliAppPay;
    }

    public WxAppPayBean getWxAppPay() {
        return wxAppPay;
    }

    public void setWxAppPay(WxAppPayBean wxAppPay) {
        this.wxAppPay = wxAppPay;
    }

    public static class AliAppPayBean extends BeanBean {
        private String alipayPartner;
        private String alipaySell;
        private String productName;
        private String productDetails;
        private String price;
        private String outTradeNo;
        private String notifyUrl;
        private String alipayPrivateKey;

        public String getAlipayPartner() {
            return alipayPartner;
        }

        public void setAlipayPartner(String alipayPartner) {
            this.alipayPartner = alipayPartner;
        }

        public String getAlipaySell() {
            return alipaySell;
        }

        public void setAlipaySell(String alipaySell) {
            this.alipaySell = alipaySell;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductDetails() {
            return productDetails;
        }

        public void setProductDetails(String productDetails) {
            this.productDetails = productDetails;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public String getAlipayPrivateKey() {
            return alipayPrivateKey;
        }

        public void setAlipayPrivateKey(String alipayPrivateKey) {
            this.alipayPrivateKey = alipayPrivateKey;
        }
    }

    public static class WxAppPayBean extends BeanBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
