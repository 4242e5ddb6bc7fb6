/*
 * Handles the network calls behind the logout screens. For a registration number it loads the old
 * EtpsPbLogout record, the details record and the LogoutQuery. It also fetches dictionary values
 * for a form and sends and checks an SMS verification code. Every method posts a model serialized
 * by Convert.toJson through OkGo, converts the reply into a ServerResponse, keeps only its data
 * field, applies RxHelper.toUiThread and registers the subscription via addDisposable. Each
 * callback first checks isViewAttached, then hides the loading indicator and calls one view
 * method. Failures reach showFailed with code 0, except a failed code check, which uses 3.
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
import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.Phone;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.LogoutContact;
import com.yc.aic.mvp.presenter.base.BasePresenter;
import com.yc.aic.ui.individual.logout.EtpsPbLogout;
import com.yc.aic.ui.individual.logout.LogoutQuery;

import io.reactivex.Observable;

public class LogoutContactPresenter extends BasePresenter<LogoutContact.ILogoutContactView> implements
        LogoutContact.ILogoutContactPresenter {

    /**
     * Posts the registration number to QUERY_PB_LOGOUT_INFO and hands the resulting EtpsPbLogout
     * to getPbLogoutInfoSuccess. getPbInfo returns the same type from a different endpoint and
     * through a different view method.
     */
    @Override
    public void getOldDataOfLogout(RegNo regNo) {
        ((Observable<ServerResponse<EtpsPbLogout>>) OkGo.<ServerResponse<EtpsPbLogout>>post(ServerApi.QUERY_PB_LOGOUT_INFO)
                .upJson(Convert.toJson(regNo))
                .converter(new JsonConvert<ServerResponse<EtpsPbLogout>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsPbLogout>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EtpsPbLogout>() {
                               // Under RxJava 2 a null data field makes map throw, so an empty
                               // payload lands in onFailed rather than here.
                               @Override
                               public void onSuccess(EtpsPbLogout data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().getPbLogoutInfoSuccess(data);
                                   }
                               }
                           }
                        , new RxOnFail<Throwable>() {
                            // hideLoading runs before showFailed just as it does on the success
                            // path, so the indicator is cleared whatever the outcome, provided the
                            // view is still attached.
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
     * Fetches a page of dictionary values and passes index through unchanged to updateDictValues.
     * Replies to several lookups, which may arrive in any order, can then be matched to the call
     * that made each one.
     */
    @Override
    public void requestDictValue(QueryDictValue requestDictValue, int index) {
        ((Observable<ServerResponse<PageList<DictValue>>>) OkGo.<ServerResponse<PageList<DictValue>>>post(ServerApi.QUERY_DIT_VALUE)
                .upJson(Convert.toJson(requestDictValue))
                .converter(new JsonConvert<ServerResponse<PageList<DictValue>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PageList<DictValue>>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)

                .subscribe(new RxOnSuccess<PageList<DictValue>>() {
                               // index is captured from the enclosing call, so each subscription
                               // keeps its own value even when several requests are in flight.
                               @Override
                               public void onSuccess(PageList<DictValue> data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateDictValues(data, index);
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
     * Same shape as getOldDataOfLogout, but posts to QUERY_PB_DETAILS_GET and reports through
     * getPbInfoSuccess.
     */
    @Override
    public void getPbInfo(RegNo regNo) {
        ((Observable<ServerResponse<EtpsPbLogout>>) OkGo.<ServerResponse<EtpsPbLogout>>post(ServerApi.QUERY_PB_DETAILS_GET)
                .upJson(Convert.toJson(regNo))
                .converter(new JsonConvert<ServerResponse<EtpsPbLogout>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsPbLogout>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EtpsPbLogout>() {
                               @Override
                               public void onSuccess(EtpsPbLogout data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().getPbInfoSuccess(data);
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
     * Posts the registration number to QUERY_PB_APPLY_GET and delivers the resulting LogoutQuery
     * to QueryContactSuccess.
     */
    @Override
    public void queryContact(RegNo regNo) {
        ((Observable<ServerResponse<LogoutQuery>>) OkGo.<ServerResponse<LogoutQuery>>post(ServerApi.QUERY_PB_APPLY_GET)
                .upJson(Convert.toJson(regNo))
                .converter(new JsonConvert<ServerResponse<LogoutQuery>>() {
                })
                .adapt(new ObservableBody<ServerResponse<LogoutQuery>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<LogoutQuery>() {
                               @Override
                               public void onSuccess(LogoutQuery data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().QueryContactSuccess(data);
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
     * Asks the server to send a code to the given phone. The String payload is discarded, and the
     * view is only told that sending succeeded.
     */
    @Override
    public void sendSmsVerifyCode(Phone phone) {
        ((Observable<ServerResponse<String>>) OkGo.<ServerResponse<String>>post(ServerApi.SEND_SMS_VERIFY_CODE)
                .upJson(Convert.toJson(phone))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                               // The payload must still be non-null for this method to run,
                               // because map in RxJava 2 does not accept a null result.
                               @Override
                               public void onSuccess(String data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateSendSmsVerifyCode();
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
     * Posts the entered code for checking. The body is built with upString rather than upJson, so
     * the same JSON text is sent without the JSON content type that upJson sets. As with sending,
     * only success or failure matters to the view; the payload is ignored.
     */
    @Override
    public void checkSmsVerifyCode(CheckVerifyCodeReq verifyCodeReq) {
        ((Observable<ServerResponse<String>>) OkGo.<ServerResponse<String>>post(ServerApi.CHECK_SMS_VERIFY_CODE)
                .upString(Convert.toJson(verifyCodeReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<String>() {
                               @Override
                               public void onSuccess(String data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateCheckSmsVerifyCode();
                                   }
                               }
                           }
                        , new RxOnFail<Throwable>() {
                            // Passes 3 instead of the 0 used by every other failure in this class,
                            // so the view can treat a failed check differently from other errors.
                            @Override
                            public void onFailed(String msg) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(3, msg);
                                }
                            }
                        });
    }
}
