/*
 * MVP contract for dictionary lookups: paged dictionary values, industry codes by parent id,
 * business scope entries, and the user's own individual-business info. Each of these has its own
 * view callback.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.BusinessScopeReq;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.ParentIdWrapper;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPb;

import java.util.List;

public interface DictValueContract {
    interface IDictValuePresenter extends IPresenter<IDictValueView> {
        /**
         * pageIndex is also passed to updateDictValues, so the view can tell which page a result
         * belongs to when it adds it.
         */
        void requestDictValue(QueryDictValue queryDictValue, int pageIndex);

        void queryIndustryCodeList(ParentIdWrapper parentIdWrapper);

        void queryBusinessScopeList(BusinessScopeReq businessScopeReq);

        /**
         * Takes an EtpsPb request; the view's requestMySlInfo callback receives an EtpsInvididual.
         */
        void queryMyInfo(EtpsPb pb);

        void requestLastDictValue(QueryDictValue queryDictValue);
    }

    interface IDictValueView extends IView {
        void updateDictValues(PageList<DictValue> pageList, int pageIndex);

        void queryIndustryCodeListSuccess(List<DictValue> dictValues);

        void queryBusinessScopeListSuccess(List<BusinessScopeResp> businessScopeResps);

        void requestMySlInfo(EtpsInvididual commitResponse);
    }
}
