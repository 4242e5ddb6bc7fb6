/*
 * Loads the signature status list for an Apply, and posts an IdWrapper to the submit endpoint or
 * to the delete-business endpoint, each through the same OkGo chain used by these presenters. Each
 * request serializes its argument to JSON, parses a ServerResponse and keeps only its data field.
 * It then moves the result through RxHelper.toUiThread and registers the subscription with
 * addDisposable. Every success and failure callback first hides loading. All failures report tag
 * 0, so the tag alone does not show which of the three requests failed.
 */
package com.yc.aic.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.Apply;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.contract.SignStatusContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import java.util.List;

/**
 * 签署状态
 */

public class SignStatusPresenter extends BasePresenter<SignStatusContract.ISignStatusView> implements SignStatusContract.ISignStatusPresenter {

    @Override
    public void requestSignStatus(Apply apply) {
        // Same endpoint and parsing as SignListDetailPresenter.queryEtpsSignatureList, feeding
        // updateSignStatus in this view.
        OkGo.<ServerResponse<List<SignStatusModel>>>post(ServerApi.QUERY_ETPS_SIGNATURE_LIST)
                .upJson(Convert.toJson(apply))
                .converter(new JsonConvert<ServerResponse<List<SignStatusModel>>>(){})
                .adapt(new ObservableBody<ServerResponse<List<SignStatusModel>>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<List<SignStatusModel>>() {
                    @Override
                    public void onSuccess(List<SignStatusModel> signStatusModels) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateSignStatus(signStatusModels);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    @Override
    public void requestSubmit(IdWrapper idWrapper) {
        // The returned data string is ignored on success. updateSubmit carries no payload, so the
        // view learns only that the call completed with non-null data.
        OkGo.<ServerResponse<String>>post(ServerApi.SUBMIT)
                .upJson(Convert.toJson(idWrapper))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateSubmit();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0,message);
                        }
                    }
                });
    }

    @Override
    public void requestDeleteBusiness(IdWrapper idWrapper) {
        // Follows the same pattern as requestSubmit against the delete endpoint: only completion
        // matters. A null data field is treated by map as an error and goes to the RxOnFail
        // handler rather than to updateDeleteBusiness.
        OkGo.<ServerResponse<String>>post(ServerApi.DELETE_BUSINESS)
                .upJson(Convert.toJson(idWrapper))
                .converter(new JsonConvert<ServerResponse<String>>(){})
                .adapt(new ObservableBody<ServerResponse<String>>())
                .map(response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().updateDeleteBusiness();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String message) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Uses tag 0 like the other two requests, so only the message text
                            // sets a failed delete apart.
                            getView().showFailed(0,message);
                        }
                    }
                });
    }
}
