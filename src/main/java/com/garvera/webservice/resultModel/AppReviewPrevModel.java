/*
 * A plain bean with one int, reviewStatus, which stays 0 until it is set.
 */
package com.garvera.webservice.resultModel;

public class AppReviewPrevModel {
    private int reviewStatus;

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }
}
