/*
 * Drives a contact-change screen through five independent server calls: loading change-of-name
 * data, loading a business detail record, loading contact data, sending an SMS code and checking
 * it. Each method serializes its argument to JSON, posts it through OkGo and unwraps the
 * ServerResponse payload. It then composes the result through RxHelper.toUiThread, records the
 * subscription via addDisposable and reports to the view only while the view is attached. The
 * calls share no state besides the attached view and the base presenter's disposables. Any
 * ordering between them, such as sending a code before checking it, is left to the caller. Every
 * failure hides loading and forwards the message through showFailed.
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
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.ChangeContact;
import com.yc.aic.mvp.presenter.base.BasePresenter;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.change.ChangeNameModel;
import com.yc.aic.ui.individual.logout.LogoutQuery;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ChangeContactPresenter extends BasePresenter<ChangeContact.IChangeContactView> implements ChangeContact.IChangeContactPresenter {

    //获取工商变更信息
    @Override
    public void queryCompanyChangeName(RegNo regNo) {
        // The RegNo is serialized with Convert.toJson and sent as the request body; the call is
        // only issued when the chain below subscribes.
        Observable<ServerResponse<ChangeNameModel>> observable = OkGo.<ServerResponse<ChangeNameModel>>post(ServerApi.PERSON_GET_COMPANY_CHANGE_NAME)
                .upJson(Convert.toJson(regNo))
                .converter(new JsonConvert<ServerResponse<ChangeNameModel>>() {
                })
                .adapt(new ObservableBody<ServerResponse<ChangeNameModel>>());
        observable.map(new Function<ServerResponse<ChangeNameModel>, ChangeNameModel>() {
            @Override
            public ChangeNameModel apply(ServerResponse<ChangeNameModel> simpleEtpsServerResponse) throws Exception {
                // Returns just the payload. If data is null, RxJava 2's map emits a
                // NullPointerException, and the failure branch runs with code 0 instead of the
                // success callback.
                return simpleEtpsServerResponse.data;
            }
        })
                .compose(RxHelper.<ChangeNameModel>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<ChangeNameModel>() {
                    @Override
                    public void onSuccess(ChangeNameModel simpleEtps) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Loading is hidden before the data is handed over, which is the order
                            // every callback in this class follows.
                            getView().getCompanyChangeNameSuccess(simpleEtps);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, errorMsg);
                        }
                    }
                });
    }

    //查询单条个独企业信息
    @Override
    public void getPbInfo(RegNo regNode) {
        // Sends the same RegNo JSON body as queryCompanyChangeName, but to QUERY_PB_DETAILS_GET;
        // only the URL and the decoded result type differ.
        Observable<ServerResponse<EtpsInvididual>> observable = OkGo.<ServerResponse<EtpsInvididual>>post(ServerApi.QUERY_PB_DETAILS_GET)
                .upJson(Convert.toJson(regNode))
                .converter(new JsonConvert<ServerResponse<EtpsInvididual>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsInvididual>>());
        observable.map(new Function<ServerResponse<EtpsInvididual>, EtpsInvididual>() {
            @Override
            public EtpsInvididual apply(ServerResponse<EtpsInvididual> simpleEtpsServerResponse) throws Exception {
                return simpleEtpsServerResponse.data;
            }
        })
                .compose(RxHelper.<EtpsInvididual>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<EtpsInvididual>() {
                    @Override
                    public void onSuccess(EtpsInvididual simpleEtps) {
                        // This reply, like the others, can come back after the screen is detached;
                        // without the guard, getView would be called with nothing attached.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getPbInfoSuccess(simpleEtps);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, errorMsg);
                        }
                    }
                });
    }

    //查询联系人信息
    @Override
    public void queryContact(RegNo regNode) {
        // Sends the same RegNo body again, this time to QUERY_PB_APPLY_GET, and decodes it as a
        // LogoutQuery, which is what the view's contact callback receives.
        Observable<ServerResponse<LogoutQuery>> observable = OkGo.<ServerResponse<LogoutQuery>>post(ServerApi.QUERY_PB_APPLY_GET)
                .upJson(Convert.toJson(regNode))
                .converter(new JsonConvert<ServerResponse<LogoutQuery>>() {
                })
                .adapt(new ObservableBody<ServerResponse<LogoutQuery>>());
        observable.map(new Function<ServerResponse<LogoutQuery>, LogoutQuery>() {
            @Override
            public LogoutQuery apply(ServerResponse<LogoutQuery> simpleEtpsServerResponse) throws Exception {
                return simpleEtpsServerResponse.data;
            }
        })
                .compose(RxHelper.<LogoutQuery>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<LogoutQuery>() {
                    @Override
                    public void onSuccess(LogoutQuery simpleEtps) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Passes the LogoutQuery through unchanged; the presenter does not
                            // inspect which fields came back.
                            getView().QueryContactSuccess(simpleEtps);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void sendSmsVerifyCode(Phone phone) {
        // The Phone object is the JSON body. The server's String reply is typed, but the view is
        // only told that the call succeeded.
        Observable<ServerResponse<String>> observable = OkGo.<ServerResponse<String>>post(ServerApi.SEND_SMS_VERIFY_CODE)
                .upJson(Convert.toJson(phone))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>());
        observable.map(new Function<ServerResponse<String>, String>() {
            @Override
            public String apply(ServerResponse<String> simpleEtpsServerResponse) throws Exception {
                // The string is discarded later, but it still must be non-null: RxJava 2's map
                // rejects a null result, so a reply with a null data field goes to onFailed.
                return simpleEtpsServerResponse.data;
            }
        })
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Every method registers its Disposable the same way; dropping this step
                        // would leave the subscription untracked by the base presenter.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The view gets no arguments here, because the string produced by map
                            // is dropped in this callback.
                            getView().updateSendSmsVerifyCode();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void checkSmsVerifyCode(CheckVerifyCodeReq verifyCodeReq) {
        // Unlike the other methods, this one sends the JSON text with upString, which OkGo posts
        // with a plain-text media type by default, whereas upJson marks the body as JSON.
        Observable<ServerResponse<String>> observable = OkGo.<ServerResponse<String>>post(ServerApi.CHECK_SMS_VERIFY_CODE)
                 .upString(Convert.toJson(verifyCodeReq))
                .converter(new JsonConvert<ServerResponse<String>>() {
                })
                .adapt(new ObservableBody<ServerResponse<String>>());
        observable.map(new Function<ServerResponse<String>, String>() {
            @Override
            public String apply(ServerResponse<String> simpleEtpsServerResponse) throws Exception {
                return simpleEtpsServerResponse.data;
            }
        })
                .compose(RxHelper.<String>toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Success carries no data to the view; reaching this line only means
                            // the request completed with a non-null data string.
                            getView().updateCheckSmsVerifyCode();
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Failure passes code 3 rather than the 0 used by every other method
                            // in this class, giving the view a distinct value for a failed check.
                            getView().showFailed(3, errorMsg);
                        }
                    }
                });
    }

}
