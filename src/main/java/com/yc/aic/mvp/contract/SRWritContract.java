/*
 * Mirrors the repeal document contract for EtpsCompanySR: the presenter requests a ChangeWrit and
 * a file upload by String, and the view receives the ChangeWrit and an AttachFileDesc.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface SRWritContract {

    interface ISRWritView extends IView{

        void updateCreateWritOfSimpleRepeal(ChangeWrit changeWrit);

        // 上传文件
        void updateFileUpload(AttachFileDesc response);
    }

    interface ISRPresenter extends IPresenter<ISRWritView>{

        //创建注销文书
        void requestCreateWritOfSimpleRepeal(EtpsCompanySR etpsCompanySR);

        // 上传文件
        void requestFileUpload(String file);
    }
}
