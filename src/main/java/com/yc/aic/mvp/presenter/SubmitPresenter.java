/*
 * Sends a JSON string to either the pre-submit or the update-company-apply endpoint and reports
 * the PreSubmitResp inside the reply to the view. Unlike the other presenters, the request body is
 * the caller's string as given, not an object run through Convert.toJson. Each result is shown
 * through updateSubmit or updateModifySubmit while the view is attached, and failures go to
 * showFailed with code 0.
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
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.contract.SubmitContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

public class SubmitPresenter extends BasePresenter<SubmitContract.ISubmitView> implements SubmitContract.ISubmitPresenter {

	@Override
	public void requestSubmit(String request) {
		// upJson sends request unchanged, so the caller must pass text that is already valid JSON
		// for this endpoint.
		Observable<PreSubmitResp> o = OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.PRE_SUBMIT)
				.upJson(request)
				.converter(new JsonConvert<ServerResponse<PreSubmitResp>>(){})
				.adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
				.map(response -> response.data)
				.compose(RxHelper.toUiThread());

		// Only the return of subscribe is left unused; its Disposable is tracked through
		// addDisposable when the subscription starts.
		o.doOnSubscribe(this::addDisposable)
				.subscribe(new RxOnSuccess<PreSubmitResp>() {

							   @Override
							   public void onSuccess(PreSubmitResp value) {
								   if (isViewAttached()){
									   getView().hideLoading();
									   getView().updateSubmit(value);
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
						   }
				);
	}

	@Override
	public void requestUpdateCompanyApply(String request) {
		// Same flow as requestSubmit; a null data field makes map fail under RxJava 2 and ends in
		// onFailed.
		Observable<PreSubmitResp> o = OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.UPDATE_COMPANY_APPLY)
				.upJson(request)
				.converter(new JsonConvert<ServerResponse<PreSubmitResp>>(){})
				.adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
				.map(response -> response.data)
				.compose(RxHelper.toUiThread());

		o.doOnSubscribe(this::addDisposable)
				.subscribe(new RxOnSuccess<PreSubmitResp>() {

							   @Override
							   public void onSuccess(PreSubmitResp value) {
								   if (isViewAttached()){
									   getView().hideLoading();
									   getView().updateModifySubmit(value);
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
						   }
				);

	}
}
