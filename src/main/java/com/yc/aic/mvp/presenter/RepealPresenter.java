/*
 * Loads an EtpsCompanyRepeal record for a request from one of two endpoints and shows it in the
 * view. Each method posts the request as JSON via OkGo, converts the reply into a ServerResponse,
 * keeps its data field, applies RxHelper.toUiThread and registers the subscription through
 * addDisposable. Callbacks act only while the view is attached. They hide the loading indicator,
 * then report success or call showFailed with code 0.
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
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.mvp.contract.RepealContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

public class RepealPresenter extends BasePresenter<RepealContract.RepealView> implements RepealContract.RepealPresenter {

    /**
     * Reads the record from GET_COMPANY_INFO. GetCompanyChangePresenter posts to the same endpoint
     * and parses its reply as EtpsCompanyChange instead.
     */
    @Override
    public void requestGetCompanyInfo(EtpsCompanyInfoRequest EtpsCompanyInfoRequest) {
        ((Observable<ServerResponse<EtpsCompanyRepeal>>) OkGo.<ServerResponse<EtpsCompanyRepeal>>post(ServerApi.GET_COMPANY_INFO)
                .upJson(Convert.toJson(EtpsCompanyInfoRequest))
                .converter(new JsonConvert<ServerResponse<EtpsCompanyRepeal>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsCompanyRepeal>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)

                .subscribe(new RxOnSuccess<EtpsCompanyRepeal>() {
                               // Under RxJava 2 a null data field makes map throw, so the view
                               // only ever receives a non-null record here.
                               @Override
                               public void onSuccess(EtpsCompanyRepeal data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateGetCompanyInfoSuccess(data);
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

    /**
     * Reads from GET_COMPANY_REPEAL but reports through the same updateGetCompanyInfoSuccess as
     * requestGetCompanyInfo. The view therefore receives both results the same way and cannot tell
     * which request produced one.
     */
    @Override
    public void requestGetCompanyRepeal(EtpsCompanyInfoRequest EtpsCompanyInfoRequest) {
        ((Observable<ServerResponse<EtpsCompanyRepeal>>) OkGo.<ServerResponse<EtpsCompanyRepeal>>post(ServerApi.GET_COMPANY_REPEAL)
                .upJson(Convert.toJson(EtpsCompanyInfoRequest))
                .converter(new JsonConvert<ServerResponse<EtpsCompanyRepeal>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsCompanyRepeal>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EtpsCompanyRepeal>() {
                               // The record arrives already unwrapped from ServerResponse by the
                               // map step, so the view never sees the envelope.
                               @Override
                               public void onSuccess(EtpsCompanyRepeal data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateGetCompanyInfoSuccess(data);
                                   }
                               }
                           }
                        , new RxOnFail<Throwable>() {
                            // The message string comes from RxOnFail rather than the raw
                            // Throwable, and it carries the same code 0 as the other request in
                            // this class.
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
