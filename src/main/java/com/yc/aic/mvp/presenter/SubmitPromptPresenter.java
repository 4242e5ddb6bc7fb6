/*
 * Queries the signature status list for an application: an AppIdWrapper is posted as JSON and the
 * reply's data is read as a List<SignStatusModel>. The list reaches getEtpsSignatureSuccess while
 * the view is attached; errors reach showFailed with code 0.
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
import com.yc.aic.model.AppIdWrapper;
import com.yc.aic.model.SignStatusModel;
import com.yc.aic.mvp.contract.ISubmitPromptContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class SubmitPromptPresenter extends BasePresenter<ISubmitPromptContract.ISubmitPromptView> implements
        ISubmitPromptContract.ISubmitPromptPresenter {


    @Override
    public void getEtpsSignature(AppIdWrapper wrapper) {
        // Here doOnSubscribe comes before compose(RxHelper.toUiThread()), whereas the other
        // presenters add it after the compose; the Disposable seen at this point still goes to
        // addDisposable.
        Observable<List<SignStatusModel>> o = OkGo.<ServerResponse<List<SignStatusModel>>>post(ServerApi.QUERY_ETPS_SIGNATURE)
                .upJson(Convert.toJson(wrapper))
                .converter(new JsonConvert<ServerResponse<List<SignStatusModel>>>(){})
                .adapt(new ObservableBody<ServerResponse<List<SignStatusModel>>>())
                .map(response -> response.data)
                .doOnSubscribe(this::addDisposable)
                .compose(RxHelper.toUiThread());

        o.subscribe(new RxOnSuccess<List<SignStatusModel>>() {
                    @Override
                    public void onSuccess(List<SignStatusModel> value) {
                        // An empty list is still a success and is passed on unchanged; a null data
                        // field instead makes map fail and lands in onFailed.
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().getEtpsSignatureSuccess(value);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String msg) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showFailed(0,msg);
                        }
                    }
                });

    }
}
