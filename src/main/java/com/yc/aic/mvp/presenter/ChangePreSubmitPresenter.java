/*
 * Sends a company change record to the server as either a pre-submission or an update request, and
 * passes the reply's data to the attached view. Each method serialises the EtpsCompanyChange to a
 * JSON body and parses the reply as a ServerResponse wrapping a PreSubmitResp. It then unwraps the
 * data field, applies RxHelper.toUiThread and registers the subscription through addDisposable. On
 * success or failure it first hides loading. Success then goes to a view method specific to the
 * request, and failure goes to showFailed with code 0.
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
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.contract.ChangePreSubmitContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.functions.Function;

public class ChangePreSubmitPresenter extends BasePresenter<ChangePreSubmitContract.IChangePreSubmitView> implements ChangePreSubmitContract.IChangePreSubmitPresenter{
    @Override
    public void requestChangePreSubmit(EtpsCompanyChange change) {

       // Returning data from map unwraps the envelope. Under RxJava 2 a null data field makes map
       // signal an error, so such a reply reaches onFailed instead of onSuccess.
       OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.CHANGE_PRE_SUBMIT)
                .upJson(Convert.toJson(change))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>(){})
                .adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
                .map((Function<ServerResponse<PreSubmitResp>, PreSubmitResp>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable)).subscribe(new RxOnSuccess<PreSubmitResp>() {
                    @Override
                    public void onSuccess(PreSubmitResp resp) {
                        // The reply can arrive after the view is detached. In that case the result
                        // is dropped, and neither hideLoading nor the update runs.
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().updateChangePreSubmit(resp);

                        }

                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed( String message) {
                        if(isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0, message);
                        }

                    }
                });
    }

    @Override
    public void requestUpadateCompanyChange(EtpsCompanyChange change) {
        // This is the same pipeline and PreSubmitResp type as requestChangePreSubmit. Only the
        // endpoint differs, and success calls updateCompanyChange instead of
        // updateChangePreSubmit, so a change to one chain usually belongs in both.
        OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.UPDATE_COMPANY_CHANGE)
                .upJson(Convert.toJson(change))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>(){})
                .adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
                .map((Function<ServerResponse<PreSubmitResp>, PreSubmitResp>) response -> response.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable)).subscribe(new RxOnSuccess<PreSubmitResp>() {
            @Override
            public void onSuccess(PreSubmitResp resp) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().updateCompanyChange(resp);
                }

            }
        }, new RxOnFail<Throwable>() {
            @Override
            public void onFailed( String message) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showFailed(0, message);
                }

            }
        });
    }
}
