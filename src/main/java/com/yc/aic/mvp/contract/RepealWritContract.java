/*
 * Declares the repeal document step: the presenter builds a ChangeWrit from an EtpsCompanyRepeal
 * and uploads a file given as a String, and each result comes back through its own view callback.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface RepealWritContract {

    interface IRepealWritView extends IView{

        void updateCreateWritOfRepeal(ChangeWrit changeWrit);

        // 上传文件
        void updateFileUpload(AttachFileDesc response);
    }

    interface IRepealWritPresenter extends IPresenter<IRepealWritView>{

        //创建注销文书
        void requestCreateWritOfRepeal(EtpsCompanyRepeal etpsCompanyRepeal);

        // 上传文件
        void requestFileUpload(String file);
    }
}
