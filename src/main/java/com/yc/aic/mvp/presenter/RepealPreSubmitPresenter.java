/*
 * Sends an EtpsCompanyRepeal record to the server, either to pre-submit it or to update it, and
 * reports the PreSubmitResp reply to the view. Both methods share one chain: OkGo posts the record
 * as JSON and converts the reply into a ServerResponse, map keeps its data field,
 * RxHelper.toUiThread is applied, and addDisposable registers the subscription. Callbacks act only
 * while the view is attached, and they hide the loading indicator before reporting.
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
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.contract.RepealPreSubmitContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

public class RepealPreSubmitPresenter extends BasePresenter<RepealPreSubmitContract.IRepealPreSubmitView> implements RepealPreSubmitContract.IRepealPreSubmitPresenter {

    /**
     * Posts to REPEAL_PRE_SUBMIT and returns the reply through updateRepealPreSubmit. A
     * ServerResponse whose data is null fails inside map under RxJava 2 and is reported through
     * showFailed instead.
     */
    @Override
    public void requestRepealPreSubmit(EtpsCompanyRepeal EtpsCompanyRepeal) {
        ((Observable<ServerResponse<PreSubmitResp>>) OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.REPEAL_PRE_SUBMIT)
                .upJson(Convert.toJson(EtpsCompanyRepeal))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PreSubmitResp>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<PreSubmitResp>() {
                               // Runs only with a non-null PreSubmitResp, because map would have
                               // rejected a null payload first.
                               @Override
                               public void onSuccess(PreSubmitResp data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateRepealPreSubmit(data);
                                   }
                               }
                           }
                        , new RxOnFail<Throwable>() {
                            // Code 0 is passed here as in the update path, so the view cannot tell
                            // from the code alone which request failed.
                            @Override
                            public void onFailed(String msg) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, msg);

                                }
                            }
                        });
    }

    /**
     * Identical to requestRepealPreSubmit apart from the UPDATE_COMPANY_REPEAL endpoint and the
     * updateCompanyRepeal callback. A change to the shared chain usually has to be made in both
     * methods.
     */
    @Override
    public void requestUpdateCompanyRepeal(EtpsCompanyRepeal EtpsCompanyRepeal) {
        ((Observable<ServerResponse<PreSubmitResp>>) OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.UPDATE_COMPANY_REPEAL)
                .upJson(Convert.toJson(EtpsCompanyRepeal))
                .converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PreSubmitResp>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<PreSubmitResp>() {
                               // Reports through updateCompanyRepeal rather than
                               // updateRepealPreSubmit, which keeps the two replies apart in the
                               // view even though they share a type.
                               @Override
                               public void onSuccess(PreSubmitResp data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateCompanyRepeal(data);
                                   }
                               }
                           }
                        , new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String msg) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, msg);
                                }
                            }
                        });
    }
}
