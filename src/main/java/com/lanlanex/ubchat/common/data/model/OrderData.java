/*
 * Describes one payment order: the top-level fields name the order and its channel, and the nested
 * ParamsBean carries the fields of a client payment request. Everything is plain get and set
 * pairs; type is an int that reads 0 when unset, and params stays null unless supplied.
 */
package com.lanlanex.ubchat.common.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A payment order: type 100 Alipay or 110 WeChat, pay_type names the channel; params carry the WeChat pay request.
 */
public class OrderData extends BaseEntity {
    private String orderid;
    /**
     * type is numeric while pay_type is text; they are separate fields and nothing here keeps them
     * consistent.
     */
    private int type;
    private String pay_type;
    private String pubcert;
    private String third_pay;
    private ParamsBean params;
    /**
     * ParamsBean keeps every value, timestamp included, as a string, so no number conversion
     * alters them when they are read back.
     */
    public static class ParamsBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps
         * it to the JSON key package for both reading and writing.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        /**
         * sign is stored as given; this class never computes or checks it.
         */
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

        public String getPackageX() {
            return packageX;
        }
        public void setPackageX(String packageX) {
            this.packageX = packageX;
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

    public String getOrderid() {
        return orderid;
    }
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public String getPay_type() {
        return pay_type;
    }
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPubcert() {
        return pubcert;
    }
    public void setPubcert(String pubcert) {
        this.pubcert = pubcert;
    }

    public String getThird_pay() {
        return third_pay;
    }
    public void setThird_pay(String third_pay) {
        this.third_pay = third_pay;
    }

    public ParamsBean getParams() {
        return params;
    }
    public void setParams(ParamsBean params) {
        this.params = params;
    }
}
