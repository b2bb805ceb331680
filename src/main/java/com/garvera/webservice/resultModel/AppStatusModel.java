/*
 * A plain mutable holder for four Boolean flags and one Integer, with a getter and setter for each
 * field and two constructors: an empty one and one that sets every field. All fields are boxed
 * types, so any of them may be null when left unset.
 */
package com.garvera.webservice.resultModel;

public class AppStatusModel {
    private Boolean customerVipStatus;

    public Integer getAdModI() {
        return adModI;
    }

    public void setAdModI(Integer adModI) {
        this.adModI = adModI;
    }

    public Boolean getAdfucCheck() {
        return adfucCheck;
    }

    public void setAdfucCheck(Boolean adfucCheck) {
        this.adfucCheck = adfucCheck;
    }

    private Integer adModI;
    private Boolean adfucCheck;

    public Boolean getAdfucOpn() {
        return adfucOpn;
    }

    public void setAdfucOpn(Boolean adfucOpn) {
        this.adfucOpn = adfucOpn;
    }

    private Boolean adfucOpn;

    public Boolean getAppTstOpn() {
        return appTstOpn;
    }

    public void setAppTstOpn(Boolean appTstOpn) {
        this.appTstOpn = appTstOpn;
    }

    private Boolean appTstOpn;

    public Boolean getCustomerVipStatus() {
        return customerVipStatus;
    }

    public void setCustomerVipStatus(Boolean customerVipStatus) {
        this.customerVipStatus = customerVipStatus;
    }

    /**
     * Arguments are matched by position, and four of them are Booleans, so the compiler cannot
     * catch a swap. Their order (adfucCheck, adfucOpn, appTstOpn, customerVipStatus, adModI)
     * differs from the order the fields are declared in.
     */
    public AppStatusModel(Boolean adfucCheck, Boolean adfucOpn, Boolean appTstOpn, Boolean customerVipStatus, Integer adModI) {
        this.customerVipStatus = customerVipStatus;
        this.adfucCheck = adfucCheck;
        this.adfucOpn = adfucOpn;
        this.appTstOpn = appTstOpn;
        this.adModI = adModI;
    }
    public AppStatusModel(){

    }
}
