/*
 * Posts an EtpsCompanySR, serialized to JSON, to one of two simple-repeal endpoints: a pre-submit
 * and an update. Each call unwraps the data of the ServerResponse reply as a PreSubmitResp on the
 * UI thread. It hands that result to a separate view callback, updateSRPreSubmit or
 * updateCompanySR, while failures of either go to showFailed with code 0. Subscriptions are
 * registered through addDisposable, and the view is touched only while attached.
 */
package com.yc.aic.mvp.presenter;

import android.annotation.SuppressLint;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.contract.SRPreSubmitContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

public class SRepealPreSubmitPresenter extends BasePresenter<SRPreSubmitContract.ISRepealPreSubmitView> implements SRPreSubmitContract.ISRepealPreSubmitPresenter {


	/**
	 * CheckResult is suppressed since the Disposable returned by subscribe is unused here; the
	 * same Disposable reaches addDisposable through doOnSubscribe.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void requestSRepealPreSubmit(EtpsCompanySR request) {
		// A null data field in the reply makes RxJava 2's map signal an error, so such a reply
		// ends in onFailed, not updateSRPreSubmit.
		Observable<PreSubmitResp> o = OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.COMPANY_SIMPLE_REPEAL_PRE_SUBMIT)
				.upJson(Convert.toJson(request))
				.converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {})
				.adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
				.map(response -> response.data)
				.compose(RxHelper.toUiThread());//线程和主线程转换

		o.doOnSubscribe(this::addDisposable)
				.subscribe(new RxOnSuccess<PreSubmitResp>() {
							   @Override
							   public void onSuccess(PreSubmitResp wrapper) {
								   if (isViewAttached()) {
									   getView().hideLoading();
									   getView().updateSRPreSubmit(wrapper);
								   }
							   }
						   }, new RxOnFail<Throwable>() {
							   @Override
							   public void onFailed(String msg) {
								   if (isViewAttached()) {
									   getView().hideLoading();
									   getView().showFailed(0, msg);
								   }
							   }
						   }
				);
	}

	@Override
	@SuppressLint("CheckResult")
	public void requestUpdateCompanySRepeal(EtpsCompanySR request) {
		// Same pipeline as the pre-submit call with a different endpoint; only the success
		// callback differs, so the view can tell the two replies apart.
		Observable<PreSubmitResp> o = OkGo.<ServerResponse<PreSubmitResp>>post(ServerApi.UPDATE_COMPANY_SIMPLE_REPEAL)
				.upJson(Convert.toJson(request))
				.converter(new JsonConvert<ServerResponse<PreSubmitResp>>() {})
				.adapt(new ObservableBody<ServerResponse<PreSubmitResp>>())
				.map(response -> response.data)
				.compose(RxHelper.toUiThread());//线程和主线程转换

		o.doOnSubscribe(this::addDisposable)
				.subscribe(new RxOnSuccess<PreSubmitResp>() {
							   @Override
							   public void onSuccess(PreSubmitResp wrapper) {
								   if (isViewAttached()) {
									   getView().hideLoading();
									   getView().updateCompanySR(wrapper);
								   }
							   }
						   }, new RxOnFail<Throwable>() {
							   @Override
							   public void onFailed(String msg) {
								   if (isViewAttached()) {
									   getView().hideLoading();
									   getView().showFailed(0, msg);
								   }
							   }
						   }
				);

	}
}
