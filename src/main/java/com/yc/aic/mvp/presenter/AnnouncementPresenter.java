/*
 * Fetches the announcement from the server and delivers it, or an error message, to an attached
 * announcement view. requestAnnouncement sends one OkGo POST with no body, decodes the reply into
 * a ServerResponse wrapper, unwraps its data field and runs the result through an RxJava chain to
 * a success or a failure callback. Both callbacks first check that the view is still attached,
 * then hide its loading indicator and report to it.
 */
package com.yc.aic.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.AnnouncementResponse;
import com.yc.aic.mvp.contract.AnnouncementContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AnnouncementPresenter extends BasePresenter<AnnouncementContract.IAnnouncementView>
        implements AnnouncementContract.IAnnouncementPresenter {

    @Override
    public void requestAnnouncement() {
        // The type argument on post has to agree with the JsonConvert and ObservableBody types on
        // the next lines, or the chain does not compile.
        OkGo.<ServerResponse<AnnouncementResponse>>post(ServerApi.ANNOUNCEMENT_RESPONSE)
                .converter(new JsonConvert<ServerResponse<AnnouncementResponse>>() {})
                .adapt(new ObservableBody<ServerResponse<AnnouncementResponse>>())
                .map(new Function<ServerResponse<AnnouncementResponse>, AnnouncementResponse>() {
                    @Override
                    public AnnouncementResponse apply(ServerResponse<AnnouncementResponse> response) throws Exception {
                        // Only the data payload moves on; in RxJava 2 a null returned from map
                        // becomes an error, so a reply without data lands in onFailed.
                        return response.data;
                    }
                })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Handing the subscription to BasePresenter gives it a handle on this
                        // in-flight request.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new RxOnSuccess<AnnouncementResponse>() {
                               @Override
                               public void onSuccess(AnnouncementResponse data) {
                                   // The view can be gone by the time the reply arrives, so
                                   // nothing touches it unless it is still attached.
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateAnnouncement(data);
                                   }
                               }
                           },
                        new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String message) {
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().showFailed(0, message);
                                }
                            }
                        });
    }
}
