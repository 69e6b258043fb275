/*
 * Read-only configuration values, with nested groups for customer service and payment channels.
 * Nothing in these classes writes a field, so each getter returns whatever value was stored.
 */
package com.lanlanex.ubchat.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * app参数配置 (common/appConf/serverConfig and serverConfigSimple).
 */
public class AppConfigEntity extends BaseEntity {
    /**
     * The boxed Integer fields stay null when no value was stored, so callers must null-check them
     * before unboxing; the int fields fall back to 0 instead.
     */
    private Integer list_entry;
    private int open_heartbeat_wait_time;
    private Integer sign_window;
    private Integer redpack;
    private Integer anchor_revenue;
    private String assistant_uid;
    private String activity_uid;
    private int gift_lock_level;
    private CustomerService customer_service;
    /**
     * A null pay_type, or a null zfb or wx inside it, has to be checked before is_use is read.
     */
    private PayType pay_type;

    public Integer getList_entry() {
        return list_entry;
    }

    public int getOpen_heartbeat_wait_time() {
        return open_heartbeat_wait_time;
    }

    public Integer getSign_window() {
        return sign_window;
    }

    public Integer getRedpack() {
        return redpack;
    }

    public Integer getAnchor_revenue() {
        return anchor_revenue;
    }

    public String getAssistant_uid() {
        return assistant_uid;
    }

    public String getActivity_uid() {
        return activity_uid;
    }

    public int getGift_lock_level() {
        return gift_lock_level;
    }

    public CustomerService getCustomer_service() {
        return customer_service;
    }

    public PayType getPay_type() {
        return pay_type;
    }

    /** QQ客服 */
    public static class CustomerService extends BaseEntity {
        private String qq;
        private String service_time;

        public String getQq() {
            return qq;
        }

        public String getService_time() {
            return service_time;
        }
    }

    /** 支付方式是否可用 */
    public static class PayType extends BaseEntity {
        private PayWay zfb;
        private PayWay wx;

        public PayWay getZfb() {
            return zfb;
        }

        public PayWay getWx() {
            return wx;
        }
    }

    public static class PayWay extends BaseEntity {
        private String is_use;

        /**
         * Despite its predicate-like name this returns the raw string, so callers compare text
         * rather than test a boolean.
         */
        public String is_use() {
            return is_use;
        }
    }
}
