/*
 * Shows a fixed four-step progress list for one LicenseBean passed through the fragment arguments.
 * newInstance stores the bean under "LICENSE". initData clones it four times into stepLists,
 * numbered 1 to 4, with only the first selected. initView gives that list to ScheduleStepAdapter
 * and to the step decoration and makes the RecyclerView non-interactive.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.LicenseBean;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.ScheduleStepAdapter;
import com.yc.aic.widget.LinearLayoutManagerWrapper;
import com.yc.aic.widget.ScheduleStepViewItemDecoration;
import com.yc.aic.widget.stepview.StepStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业执照详情
 */
public class LicenseDetailFragment extends BaseFragment {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.downView)
    View downView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    private List<LicenseBean> stepLists;

    /**
     * Use this factory rather than the bare constructor. initData reads the bean back from
     * getArguments() under the same key, and null arguments would throw there.
     */
    public static LicenseDetailFragment newInstance(LicenseBean bean) {
        LicenseDetailFragment fragment = new LicenseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LICENSE", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    protected void initData() {
        stepLists = new ArrayList<>();
        LicenseBean bean = (LicenseBean) getArguments().getSerializable("LICENSE");
        // A null bean leaves stepLists empty, so no rows are shown.
        if (bean != null) {
            for (int i = 0; i < 4; i++) {
                // Each step is a separate clone of the argument bean, with step 1 SELECTED and
                // steps 2 to 4 UNSELECTED. stepNum is i + 1, so i = 3 gives step 4.
                LicenseBean licenseBean = (LicenseBean) bean.clone();
                if (i == 0) {
                    licenseBean.stepStatus = StepStatus.SELECTED;
                }
                else {
                    licenseBean.stepStatus = StepStatus.UNSELECTED;
                }
                licenseBean.stepNum = i + 1;
                licenseBean.stepName = "资料提交";
                stepLists.add(licenseBean);
            }
        }
    }

    protected void initView() {
        toolbarTitle.setText("市场监管执照查询");
        topView.setVisibility(View.VISIBLE);
        downView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        recyclerView.setHasFixedSize(true);

        ScheduleStepAdapter adapter = new ScheduleStepAdapter(stepLists);
        // The decoration and the adapter are built from the same list instance.
        recyclerView.addItemDecoration(new ScheduleStepViewItemDecoration(stepLists));
        recyclerView.setAdapter(adapter);
        recyclerView.setEnabled(false);
    }
}
