/*
 * Supplies a form screen with its page definitions, dictionary options, uploaded license files and
 * stored application data. Form pages come either from the server through
 * requestFormDataFromServer or from the bundled formdata.json asset through loadFormDataFromLocal.
 * Both paths end in updateFormUI with the same ArrayList<FormPageItem> type, so the view handles
 * either source alike. Network methods share one chain: post, convert to ServerResponse, keep
 * data, compose RxHelper.toUiThread, register with addDisposable, then call the view only if
 * isViewAttached. getJson is static and reads through the AppContext singleton, not through this
 * presenter's view.
 */
package com.yc.aic.mvp.presenter;

import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;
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
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.FormType;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.contract.FormContract;
import com.yc.aic.mvp.presenter.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class FormPresenter extends BasePresenter<FormContract.IFormView> implements FormContract.IFormPresenter {


    @Override
    public void requestFormDataFromServer(FormType formType) {
        // Posts the FormType to QUERY_FORM; data must be a JSON array that converts to a list of
        // FormPageItem.
        OkGo.<ServerResponse<ArrayList<FormPageItem>>>post(ServerApi.QUERY_FORM)
                .upJson(Convert.toJson(formType))
                .converter(new JsonConvert<ServerResponse<ArrayList<FormPageItem>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<ArrayList<FormPageItem>>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<ArrayList<FormPageItem>>() {
                    @Override
                    public void onSuccess(ArrayList<FormPageItem> result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateFormUI(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    @Override
    public void requestInvtType(QueryDictValue com_invct_typ) {
        // Uses the same QUERY_DIT_VALUE endpoint as a general dictionary query but reports the
        // page through updateInvtType. Neither callback here calls hideLoading.
        OkGo.<ServerResponse<PageList<DictValue>>>post(ServerApi.QUERY_DIT_VALUE)
                .upJson(Convert.toJson(com_invct_typ))
                .converter(new JsonConvert<ServerResponse<PageList<DictValue>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<PageList<DictValue>>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<PageList<DictValue>>() {
                    @Override
                    public void onSuccess(PageList<DictValue> result) {
                        if (isViewAttached()) {
                            getView().updateInvtType(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    @Override
    public void loadFormDataFromLocal() {
        // defer postpones reading the asset until something subscribes, so the file is read once
        // per subscription. Any exception thrown in call() or in the parsing step below is
        // delivered to the failure callback instead of being thrown from this method.
        Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() throws Exception {
                String s = getJson("formdata.json");
                return Observable.just(s);
            }
        }).map(new Function<String, ArrayList<FormPageItem>>() {
            @Override
            public ArrayList<FormPageItem> apply(@NonNull String data) throws Exception {
                // TypeToken captures ArrayList<FormPageItem> as a full generic Type; passing
                // ArrayList.class alone would lose the element type, because generics are erased
                // at runtime.
                Type listType = new TypeToken<ArrayList<FormPageItem>>() {
                }.getType();
                return Convert.fromJson(data, listType);
            }
        })
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<ArrayList<FormPageItem>>() {
                    @Override
                    public void onSuccess(ArrayList<FormPageItem> result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().updateFormUI(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });

    }


    /**
     * Returns the whole asset as one string. Lines are appended without separators, which does not
     * change JSON content because line breaks between tokens are only whitespace. On an
     * IOException, such as a missing asset, it prints the stack trace and returns whatever was
     * read before the error, possibly nothing, instead of throwing.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = AppContext.getInstance().getAssets();
        // try-with-resources closes the reader, and with it the asset stream, on both normal exit
        // and exception. The bytes are decoded as UTF-8 rather than with the platform default
        // charset.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }


    @Override
    public void uploadLicenseFile(String filepath, boolean isFront) {
        // Same single-file multipart upload to UPLOAD_FILE under the field "file" as
        // requestFileUpload in FileUploadPresenter.
        List<File> files = new ArrayList<>();
        File file = new File(filepath);
        files.add(file);

        OkGo.<ServerResponse<AttachFileDesc>>post(ServerApi.UPLOAD_FILE)
                .addFileParams("file", files)
                .converter(new JsonConvert<ServerResponse<AttachFileDesc>>() {
                })
                .adapt(new ObservableBody<ServerResponse<AttachFileDesc>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<AttachFileDesc>() {
                    @Override
                    public void onSuccess(AttachFileDesc result) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // isFront is captured by the anonymous callback, which is allowed
                            // because it is never reassigned, and is handed back with the result.
                            // The view learns which flag value the finished upload was started
                            // with.
                            getView().updateLicenseFile(result, isFront);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }

    @Override
    public void getCompanyApply(IdWrapper idWrapper) {
        // Posts the IdWrapper to GET_COMPANY_APPLY and keeps data as an untyped Map<String,
        // Object>, so the view must look up keys and cast values itself.
        OkGo.<ServerResponse<Map<String, Object>>>post(ServerApi.GET_COMPANY_APPLY)
                .upJson(Convert.toJson(idWrapper))
                .converter(new JsonConvert<ServerResponse<Map<String, Object>>>() {
                })
                .adapt(new ObservableBody<ServerResponse<Map<String, Object>>>())
                .map(result -> result.data)
                .compose(RxHelper.toUiThread())
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .subscribe(new RxOnSuccess<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        if (isViewAttached()) {
                            // Success reports through updateCompanyApply without calling
                            // hideLoading, while the failure path below does call it.
                            getView().updateCompanyApply(result);
                        }
                    }
                }, new RxOnFail<Throwable>() {
                    @Override
                    public void onFailed(String failMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showFailed(0, failMsg);
                        }
                    }
                });
    }
}
