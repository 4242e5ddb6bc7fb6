/*
 * Declares the view and presenter pair for the individual business screens. The view side receives
 * results: saved base info, pre-submit replies for establishment and logout, a generated writ, a
 * person-logout reply and a file-upload descriptor. The presenter side takes the requests, built
 * from EtpsInvididual, EtpsPbLogout, a lookup request or a file path. The base-info fragment calls
 * only getCompanyIndividual and implements the other view methods as empty.
 */
package com.yc.aic.ui.individual;

import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.PreSubmitResp;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;
import com.yc.aic.ui.individual.logout.EtpsPbLogout;

public interface IndividualContract {

    interface IIndividualView extends IView {

        /**
         * 获取个体户基本信息
         */
        void updateCompanyIndividual(EtpsInvididual data);

        /**
         * 基本信息前置审批
         *
         * @param data
         */
        void updateCompanyIndividualPreSubmit(PreSubmitResp data);

        /**
         * 个体注销 基本信息整理
         *
         * @param data
         */
        void updateCompanyLogoutPreSubmit(PreSubmitResp data);

        /**
         * 个体户 主信息生成
         *
         * @param data
         */
        void updateCreateWritOfIndividual(ChangeWrit data);

        /**
         * 个人注销 基本信息
         *
         * @param data
         */
        void updatePersonLogout(PreSubmitResp data);

        /**
         * 文件上传
         */
        void updateFileUpload(AttachFileDesc data);
    }

    /**
     * The presenter is tied to IIndividualView through IPresenter's type parameter. Its
     * updatePersonLogout takes an EtpsPbLogout, unlike the view method of the same name, which
     * takes a PreSubmitResp.
     */
    interface IIndividualPresenter extends IPresenter<IIndividualView> {


        /**
         * 获取个体用户基本信息
         *
         * @param etpsCompanyInfoRequest
         */
        void getCompanyIndividual(EtpsCompanyInfoRequest etpsCompanyInfoRequest);

        /**
         * 基本信息前置审批
         *
         * @param data
         */
        void requestCompanyIndividualPreSubmit(EtpsInvididual data);

        /**
         * 生成个体用户主信息
         *
         * @param data
         */
        void requestCreateWritOfIndividual(EtpsInvididual data);

        /**
         * 生成个体注销主信息
         *
         * @param data
         */
        void requestCreateWritOfLogout(EtpsPbLogout data);

        /**
         * 个体注销 基本信息整理
         *
         * @param data
         */
        void requestCompanyLogoutPreSubmit(EtpsPbLogout data);

        /**
         * 个人注销
         *
         * @param data
         */
        void updatePersonLogout(EtpsPbLogout data);

        /**
         * 文件上传
         */
        void requestFileUpload(String realFilePath);
    }
}
