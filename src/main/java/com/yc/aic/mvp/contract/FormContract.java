/*
 * MVP contract for dynamic forms: the presenter loads page definitions from local storage or from
 * the server by FormType, uploads a licence file, fetches a company application by id, and looks
 * up investor types. The view renders pages, shows the uploaded file, and takes the application as
 * a map and the types as a PageList.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.FormType;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.form.FormPageItem;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.util.ArrayList;
import java.util.Map;

public interface FormContract {
    interface IFormPresenter extends IPresenter<IFormView> {
        void loadFormDataFromLocal();

        void requestFormDataFromServer(FormType formType);

        void uploadLicenseFile(String filePath, boolean isDel);

        void getCompanyApply(IdWrapper idWrapper);

        void requestInvtType(QueryDictValue queryDictValue);
    }

    interface IFormView extends IView {
        /**
         * Each FormPageItem passed here can then be split into titled groups with its
         * fillGroupList method.
         */
        void updateFormUI(ArrayList<FormPageItem> formPageItemList);

        void updateLicenseFile(AttachFileDesc attachFileDesc, boolean isDel);

        /**
         * The application comes back as a plain String-to-Object map, so callers must read and
         * cast values by key.
         */
        void updateCompanyApply(Map<String, Object> companyApply);

        void updateInvtType(PageList<DictValue> dictValues);
    }
}
