/*
 * Pairs an announcement view with its presenter: requestAnnouncement takes no arguments, and the
 * view's updateAnnouncement receives an AnnouncementResponse.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.model.AnnouncementResponse;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

public interface AnnouncementContract {

    interface IAnnouncementView extends IView {
        void updateAnnouncement(AnnouncementResponse response);
    }

    interface IAnnouncementPresenter extends IPresenter<IAnnouncementView> {
        void requestAnnouncement();
    }

}
