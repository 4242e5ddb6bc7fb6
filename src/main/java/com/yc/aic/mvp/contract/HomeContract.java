/*
 * Home screen contract: queryEnableFaceEngine takes no input, and the view receives the face
 * engine values as an ArrayList of String.
 */
package com.yc.aic.mvp.contract;

import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.IView;

import java.util.ArrayList;

public interface HomeContract {

    interface IHomeView extends IView {
        void updateFaceEngine(ArrayList<String> faceEngine);
    }

    interface IHomePresenter extends IPresenter<IHomeView> {
        void queryEnableFaceEngine();
    }
}
