/*
 * Paged message list contract: a PageAttr goes to requestMessageList, and the view receives a
 * PageList of MessageItem through updateMessageList.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.MessageItem;
import com.yc.aic.model.PageAttr;
import com.yc.aic.model.PageList;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface MessageContract {

    interface IMessageView extends IView {
        void updateMessageList(PageList<MessageItem> messageItems);
    }

    interface IMessagePresenter extends IPresenter<IMessageView> {
        void requestMessageList(PageAttr pageAttr);
    }
}
