/*
 * Contract through which presenters show loading and report failures.
 */
package com.yc.aic.mvp.views;

public interface IView {
    void showLoading();
    void hideLoading();
    void showFailed(int errorCode, String failedMsg);
}
