/*
 * Fetches an enterprise change record for a view. It either posts a request object as JSON to one
 * of two server endpoints or parses a JSON file bundled in the app's assets. Each network path
 * builds an RxJava 2 chain: OkGo performs the POST and converts the body into a ServerResponse,
 * map keeps only its data field, RxHelper.toUiThread is applied, and addDisposable registers the
 * subscription before results reach the view. The local path swaps the POST for an asset read and
 * a parse. Every callback checks isViewAttached first, so results that arrive after the view
 * detaches are dropped.
 */
package com.yc.aic.mvp.presenter;

import android.content.res.AssetManager;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.yc.aic.common.AppContext;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.callback.JsonConvert;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.http.helper.RxOnFail;
import com.yc.aic.http.helper.RxOnSuccess;
import com.yc.aic.http.response.ServerResponse;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.mvp.contract.GetCompanyChangeContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

public class GetCompanyChangePresenter extends BasePresenter<GetCompanyChangeContract.IGetCompanyChangeView> implements GetCompanyChangeContract.IGetCompanyChangePresenter {

    /**
     * Posts the request to GET_COMPANY_INFO and delivers the change record to
     * updateGetCompanyChange. Unlike loadFormDataFromLocal, neither callback here hides the
     * loading indicator.
     */
    @Override
    public void requestGetCompanyChange(EtpsCompanyInfoRequest EtpsCompanyInfoRequest) {
        ((Observable<ServerResponse<EtpsCompanyChange>>) OkGo.<ServerResponse<EtpsCompanyChange>>post(ServerApi.GET_COMPANY_INFO)
                .upJson(Convert.toJson(EtpsCompanyInfoRequest))
                .converter(new JsonConvert<ServerResponse<EtpsCompanyChange>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsCompanyChange>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EtpsCompanyChange>() {
                               // RxJava 2 rejects a null returned from map, so a response whose
                               // data field is null ends in the failure callback instead of
                               // reaching this method.
                               @Override
                               public void onSuccess(EtpsCompanyChange data) {
                                   if (isViewAttached()) {
                                       getView().updateGetCompanyChange(data);
                                   }
                               }
                           }
                        , new RxOnFail<Throwable>() {
                            // RxOnFail hands over a message string rather than the Throwable. The
                            // code 0 passed on is the same one used by every failure path in this
                            // class.
                            @Override
                            public void onFailed(String msg) {
                                if (isViewAttached()) {
                                    getView().showFailed(0, msg);
                                }
                            }
                        });
    }

    /**
     * Runs the same chain as requestGetCompanyChange, but posts to GET_COMPANY_CHANGE and reports
     * through updateQueryCompanyChange, so the view can tell the two results apart.
     */
    @Override
    public void requestQueryCompanyChange(EtpsCompanyInfoRequest EtpsCompanyInfoRequest) {
        ((Observable<ServerResponse<EtpsCompanyChange>>) OkGo.<ServerResponse<EtpsCompanyChange>>post(ServerApi.GET_COMPANY_CHANGE)
                .upJson(Convert.toJson(EtpsCompanyInfoRequest))
                .converter(new JsonConvert<ServerResponse<EtpsCompanyChange>>() {
                })
                .adapt(new ObservableBody<ServerResponse<EtpsCompanyChange>>()))
                .map(stringServerResponse -> stringServerResponse.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EtpsCompanyChange>() {
                               @Override
                               public void onSuccess(EtpsCompanyChange data) {
                                   if (isViewAttached()) {
                                       getView().updateQueryCompanyChange(data);
                                   }
                               }
                           }
                        , new RxOnFail<Throwable>() {
                            @Override
                            public void onFailed(String msg) {
                                if (isViewAttached()) {
                                    getView().showFailed(0, msg);
                                }
                            }
                        });
    }

    /**
     * Fills the change form from the bundled change.json asset instead of the server and parses it
     * into an EtpsCompanyChange. Both callbacks hide the loading indicator before reporting.
     */
    @Override
    public void loadFormDataFromLocal() {
        // defer postpones reading the asset until subscription, so the file I/O runs inside the
        // chain. An exception thrown by call then reaches the failure callback rather than
        // escaping from loadFormDataFromLocal.
        Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                return Observable.just(getJson("change.json"));
            }
        }).map(new Function<String, EtpsCompanyChange>() {
            @Override
            public EtpsCompanyChange apply(String s) throws Exception {
                // Parses the whole asset text as a single EtpsCompanyChange. An exception thrown
                // inside map becomes an error for the failure callback.
                return Convert.fromJson(s, EtpsCompanyChange.class);
            }
        })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new RxOnSuccess<EtpsCompanyChange>() {
                               @Override
                               public void onSuccess(EtpsCompanyChange data) {
                                   if (isViewAttached()) {
                                       getView().hideLoading();
                                       getView().updateGetCompanyChange(data);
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
     * Reads an asset file as UTF-8 text through the application-wide AppContext instance, so it
     * needs no Context argument and can be static. On IOException the stack trace is printed and
     * the text read so far is returned, which may be nothing. The exception does not propagate to
     * the caller.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = AppContext.getInstance().getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            // try-with-resources closes the asset stream both after a full read and when reading
            // fails partway.
            String line;
            // readLine strips line terminators, so lines are joined with no separator; for
            // example, the lines {"a": and 1} become {"a":1}.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
