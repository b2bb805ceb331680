/*
 * A mutable bean with the same VIP end time, level, flag, handOpenStatus and userAppId fields as
 * CustomerModel, but with headimgurl and nickname in place of mobile. No field is validated or
 * derived from another; each setter stores exactly what it is given.
 */
package com.garvera.webservice.resultModel;

public class WXOauth2LoginModel {

    private String customerVipEndTime;
    private Integer customerVipLevel;
    /**
     * This is a primitive boolean, so it is false when absent, whereas customerVipLevel and
     * handOpenStatus remain null if never set.
     */
    private boolean customerVipStatus;
    private Integer handOpenStatus;
    /**
     * It is kept as a plain String; nothing here checks that it is a well-formed URL.
     */
    private String headimgurl;
    private String nickname;
    private String userAppId;

    public String getCustomerVipEndTime() {
        return customerVipEndTime;
    }

    public Integer getCustomerVipLevel() {
        return customerVipLevel;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserAppId() {
        return userAppId;
    }

    public boolean isCustomerVipStatus() {
        return customerVipStatus;
    }

    public Integer getHandOpenStatus() {
        return handOpenStatus;
    }

    public void setCustomerVipEndTime(String customerVipEndTime) {
        this.customerVipEndTime = customerVipEndTime;
    }

    public void setCustomerVipLevel(Integer customerVipLevel) {
        this.customerVipLevel = customerVipLevel;
    }

    public void setCustomerVipStatus(boolean customerVipStatus) {
        this.customerVipStatus = customerVipStatus;
    }

    public void setHandOpenStatus(Integer handOpenStatus) {
        this.handOpenStatus = handOpenStatus;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserAppId(String userAppId) {
        this.userAppId = userAppId;
    }
}
