/*
 * Fetches company data for a simple repeal through two endpoints, GET_COMPANY_INFO and
 * GET_COMPANY_SIMPLE_REPEAL, each posted with an EtpsCompanyInfoRequest as JSON. Both replies are
 * parsed as ServerResponse<EtpsCompanySR>, reduced to their data after the thread switch, and
 * delivered to the same view method, getCompanySimpleRepealSuccess. Subscriptions go through
 * addDisposable, failures go to showFailed with code 0, and the view is used only while attached.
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
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.mvp.contract.SimpleRepealContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;

public class SimpleRepealPresenter extends BasePresenter<SimpleRepealContract.ISimpleRepealView>
		implements SimpleRepealContract.ISimpleRepealPresenter {


	@Override
	@SuppressLint("CheckResult")
	public void requestGetCompanyInfo(EtpsCompanyInfoRequest request) {
		// If the reply's data is null, RxJava 2's map raises an error and the failure branch runs
		// instead.
		Observable<EtpsCompanySR> o = OkGo.<ServerResponse<EtpsCompanySR>>post(ServerApi.GET_COMPANY_INFO)
				.upJson(Convert.toJson(request))
				.converter(new JsonConvert<ServerResponse<EtpsCompanySR>>() {})
				.adapt(new ObservableBody<ServerResponse<EtpsCompanySR>>())
				.map(response -> response.data)
				.compose(RxHelper.toUiThread());//线程和主线程转换

		o.doOnSubscribe(this::addDisposable)
				.subscribe(new RxOnSuccess<EtpsCompanySR>() {
							   @Override
							   public void onSuccess(EtpsCompanySR wrapper) {
								   // Both requests end in getCompanySimpleRepealSuccess, so the
								   // view receives the same kind of object and cannot tell from
								   // the call which endpoint answered.
								   if (isViewAttached()) {
									   getView().hideLoading();
									   getView().getCompanySimpleRepealSuccess(wrapper);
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
	public void getCompanySimpleRepeal(EtpsCompanyInfoRequest request) {
		// Identical to requestGetCompanyInfo except for the endpoint; CheckResult is suppressed
		// because the Disposable from subscribe is only kept via doOnSubscribe.
		Observable<EtpsCompanySR> o = OkGo.<ServerResponse<EtpsCompanySR>>post(ServerApi.GET_COMPANY_SIMPLE_REPEAL)
				.upJson(Convert.toJson(request))
				.converter(new JsonConvert<ServerResponse<EtpsCompanySR>>() {})
				.adapt(new ObservableBody<ServerResponse<EtpsCompanySR>>())
				.map(response -> response.data)
				.compose(RxHelper.toUiThread());//线程和主线程转换

		o.doOnSubscribe(this::addDisposable)
				.subscribe(new RxOnSuccess<EtpsCompanySR>() {
							   @Override
							   public void onSuccess(EtpsCompanySR wrapper) {
								   if (isViewAttached()) {
									   getView().hideLoading();
									   getView().getCompanySimpleRepealSuccess(wrapper);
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
