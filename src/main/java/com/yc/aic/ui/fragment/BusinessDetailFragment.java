/*
 * Shows the attachments of one company application as an expandable list, with one group per
 * appendix and one child per file. The application id comes from the fragment arguments. loadData
 * and pull-to-refresh both call requestCompanyApplyAttach, which passes the id to the presenter.
 * The presenter answers with updateCompanyApplyAttach or showFailed, and both reset the refresh
 * state. The same list instance is shared with AttachExpandAdapter and rebuilt in place on each
 * response. The signing and face callbacks of SubmitSignContract are left empty because this
 * screen never triggers them.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yc.aic.R;
import com.yc.aic.anim.CircularRevealItemAnimator;
import com.yc.aic.common.AppContext;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.ApplyAttach;
import com.yc.aic.model.AttachExpandChild;
import com.yc.aic.model.AttachExpandParent;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.IdWrapper;
import com.yc.aic.model.SignModel;
import com.yc.aic.model.TxFace;
import com.yc.aic.model.ebl.EblResp;
import com.yc.aic.mvp.contract.SubmitSignContract;
import com.yc.aic.mvp.presenter.SubmitSignPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.AttachExpandAdapter;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.ItemDecorationHelper;

import java.util.ArrayList;

public class BusinessDetailFragment extends BaseFragment<SubmitSignContract.ISubmitSignPresenter> implements SubmitSignContract.ISubmitSignView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rvApplyAttach)
    RecyclerView rvApplyAttach;
    @BindView(R.id.srlApplyAttach)
    SwipeRefreshLayout srlApplyAttach;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * Read from "APPLY_ID". Bundle.getInt returns 0 when the argument is missing.
     */
    private int applyId;
    /**
     * Guards against overlapping refresh requests. It is set when a swipe starts a request and
     * cleared by resetRefreshStatus.
     */
    private boolean isRefreshing;
    private AttachExpandAdapter attachExpandAdapter;
    /**
     * Created in initData and handed to the adapter. updateCompanyApplyAttach refills this same
     * instance.
     */
    private ArrayList<MultiItemEntity> list;

    public static BusinessDetailFragment newInstance(int companyApplyId) {
        BusinessDetailFragment businessDetailFragment = new BusinessDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("APPLY_ID", companyApplyId);
        businessDetailFragment.setArguments(bundle);
        return businessDetailFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_business_detail;
    }

    private void initExpandableRecyclerView() {
        rvApplyAttach.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps the list instance created in initData, so list must already exist when
        // initView runs.
        attachExpandAdapter = new AttachExpandAdapter(list);
        rvApplyAttach.addItemDecoration(ItemDecorationHelper.getThinDecoration(getActivity(),14,0));
        // Uses the circular-reveal animator when ViewHelper.checkLollipop() is true, otherwise the
        // default one.
        rvApplyAttach.setItemAnimator(ViewHelper.checkLollipop() ? new CircularRevealItemAnimator() : new DefaultItemAnimator());
        rvApplyAttach.setAdapter(attachExpandAdapter);
    }

    private void initSwipeRefreshLayout() {
        srlApplyAttach.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner's resting offset is 45dp, converted to pixels with ScreenUtil for the screen
        // density.
        srlApplyAttach.setProgressViewOffset(false, 0, ScreenUtil.dp2px(AppContext.getInstance(), 45));
        srlApplyAttach.setColorSchemeResources(android.R.color.holo_red_light);
        srlApplyAttach.setOnRefreshListener(this);
    }

    @Override
    protected SubmitSignContract.ISubmitSignPresenter createPresenter() {
        return new SubmitSignPresenter();
    }

    @Override
    protected void initData() {
        applyId = getArguments().getInt("APPLY_ID");
        list = new ArrayList<>();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("业务详情");
        initToolbarNav(toolbar);
        initSwipeRefreshLayout();
        initExpandableRecyclerView();
    }

    @Override
    protected void loadData() {
        // The first load shows the progress bar. Later pull-to-refresh uses only the swipe
        // spinner.
        showLoading();
        requestCompanyApplyAttach();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Wraps applyId in an IdWrapper, since the presenter takes the request object rather than the
     * raw id.
     */
    public void requestCompanyApplyAttach() {
        IdWrapper idWrapper = new IdWrapper();
        idWrapper.id = applyId;
        getPresenter().requestCompanyApplyAttach(idWrapper);
    }

    @Override
    public void onRefresh() {
        // A swipe while a request is in flight is ignored. The flag is cleared only when the
        // presenter answers.
        if(!isRefreshing) {
           requestCompanyApplyAttach();
            isRefreshing = true;
        }
    }

    /**
     * Called on both success and failure, so the spinner stops and the next swipe can start a new
     * request.
     */
    public void resetRefreshStatus() {
        isRefreshing = false;
        srlApplyAttach.setRefreshing(false);
    }

    @Override
    public void updateNeedSign(SignModel signModel) {

    }

    @Override
    public void updateEblSign(EblResp eblResp) {

    }

    @Override
    public void updateGetTxFaceId(TxFace txFaceId) {

    }

    @Override
    public void updateAddFaceRecord() {

    }

    @Override
    public void updateUploadSign() {

    }

    @Override
    public void updateAuthSignature(String authCode) {

    }

    @Override
    public void updateRefusal(String tipMessage) {

    }

    @Override
    public void updateFaceRecognitionSwitch(FaceRecognitionResult faceRecognition) {

    }

    @Override
    public void updateCompanyApplyAttach (ApplyAttach applyAttach) {
        resetRefreshStatus();
        // The list is cleared first, so each response replaces the old content instead of
        // appending to it.
        list.clear();
        if(applyAttach.etpsAppendixList != null && applyAttach.etpsAppendixList.size() > 0) {
            for (ApplyAttach.EtpsAppendixListItem etpsAppendixListItem : applyAttach.etpsAppendixList) {
                // Every appendix becomes a group, even one with no files. In that case it appears
                // with no children.
                AttachExpandParent attachExpandParent = new AttachExpandParent();
                attachExpandParent.title = etpsAppendixListItem.appendixName;
                if(etpsAppendixListItem.etpsAppendixAttachList != null && etpsAppendixListItem.etpsAppendixAttachList.size() > 0) {
                    for (int i = 0 ; i < etpsAppendixListItem.etpsAppendixAttachList.size(); i ++) {
                        ApplyAttach.EtpsAppendixListItem.EtpsAppendixAttachListItem attachListItem = etpsAppendixListItem.etpsAppendixAttachList.get(i);
                        AttachExpandChild attachExpandChild = new AttachExpandChild();
                        // Children are numbered from 1 in server order. Three files give "附件1",
                        // "附件2" and "附件3".
                        attachExpandChild.attachName = "附件" + (i + 1);
                        attachExpandChild.url = attachListItem.url;
                        attachExpandChild.appFilePath = attachListItem.appFilePath;
                        attachExpandParent.addSubItem(attachExpandChild);
                    }
                }
                list.add(attachExpandParent);
            }
        }
        // Hands the rebuilt list to the adapter so the RecyclerView redraws with the new groups.
        attachExpandAdapter.setNewData(list);
    }

    @Override
    public void showFailed(int code, String msg) {
        // On failure the previous list stays visible and the server message is shown.
        resetRefreshStatus();
        ToastUtil.showShort(msg);
    }
}
