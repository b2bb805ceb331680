/*
 * A mutable bean for a customer's VIP end time, VIP level, VIP flag, handOpenStatus, mobile and
 * userAppId, with one getter and setter each. It only stores values: the end time stays a String
 * and is never parsed or checked here.
 */
package com.garvera.webservice.resultModel;

public class CustomerModel {

    private String customerVipEndTime;
    private Integer customerVipLevel;
    /**
     * This is a primitive boolean, so it reads false when never set, while the Integer fields stay
     * null; that is also why its getter is isCustomerVipStatus.
     */
    private boolean customerVipStatus;
    private Integer handOpenStatus;
    private String mobile;
    private String userAppId;

    public String getCustomerVipEndTime() {
        return customerVipEndTime;
    }

    public Integer getCustomerVipLevel() {
        return customerVipLevel;
    }

    public Integer getHandOpenStatus() {
        return handOpenStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserAppId() {
        return userAppId;
    }

    public boolean isCustomerVipStatus() {
        return customerVipStatus;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserAppId(String userAppId) {
        this.userAppId = userAppId;
    }
}
