/*
 * VIP purchase page reply: the plan list plus the user's avatar, nickname and VIP state.
 * Everything is read-only except each plan's selected mark, which the device toggles.
 */
package com.almefen.transform.exame.bean;

import java.util.List;

/**
 * 会员套餐 (api/recharge): the plans and the user's VIP state.
 */
public class VipBean extends BeanBean {
    private List<RechargeListBean> rechargeList;
    private String avatar;
    private String nickName;
    private int isVip;
    private String vipTime;

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getVipTime() {
        return vipTime;
    }

    /**
     * type: 1 = 1个月, 2 = 3个月, 3 = 12个月; selected is only used on the device.
     */
    public static class RechargeListBean extends BeanBean {
        private int recId;
        private int type;
        private String title;
        /**
         * Kept as text as given, so showing it needs no formatting, while sums need parsing.
         */
        private String money;
        private String desc;
        private String limitIntro;
        /**
         * Starts false on every plan and setSelected is its only writer, so making one plan the
         * sole choice means clearing the others.
         */
        private boolean selected;

        public int getRecId() {
            return recId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getDesc() {
            return desc;
        }

        public String getLimitIntro() {
            return limitIntro;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
