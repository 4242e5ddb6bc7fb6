/*
 * Fetches the signature status list for one Apply and shows it in the detail view. The Apply is
 * posted as JSON, the data list is taken from the ServerResponse and moved through
 * RxHelper.toUiThread, and the subscription is registered with addDisposable. Success hides
 * loading and passes the list on; failure hides loading and reports tag 0.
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
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.contract.SignListDetailContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SignListDetailPresenter extends BasePresenter<SignListDetailContract.ISignListDetailView> implements SignListDetailContract.ISignListDetailPresenter {

    @Override
    public void queryEtpsSignatureList(Apply apply) {
        // Uses the same endpoint and chain as SignStatusPresenter.requestSignStatus. A response
        // whose data is null is rejected by RxJava's map and reaches the RxOnFail handler.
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
                            // The list is passed on as received, so an empty list reaches
                            // updateSignStatus as a normal success.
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
}
