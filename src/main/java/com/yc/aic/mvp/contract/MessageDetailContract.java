/*
 * Message detail contract: the presenter is given an IdWrapper rather than a bare id, and the view
 * receives one MessageDetail.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.MessageDetail;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface MessageDetailContract {

    interface IMessageDetailView extends IView {
        void updateMessageDetail(MessageDetail detail);
    }

    interface IMessageDetailPresenter extends IPresenter<IMessageDetailView> {
        void requestMessageDetail(IdWrapper idWrapper);
    }

}
