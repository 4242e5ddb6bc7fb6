/*
 * Shows one clearing-group member read-only: name, certificate-type label, position title,
 * certificate id, phone and address, all from the EtpsClear in the arguments. The certificate-type
 * label comes from a linear search of DataProvider's certificate-type dictionary by id. The
 * position title comes from a case-insensitive match against the ClearTitle enum names.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.ClearTitle;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;

import java.util.List;

public class RepealClearMemberDetailFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvPersonName)
    TextView tvPersonName;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.tvClearTitle)
    TextView tvClearTitle;
    @BindView(R.id.tvCetfId)
    TextView tvCetfId;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Read from the arguments in initData under "etpsClear"; initView only reads it.
     */
    private EtpsClear etpsClear;

    /**
     * The key "etpsClear" must match the one read in initData.
     */
    public static RepealClearMemberDetailFragment newInstance(EtpsClear etpsClear) {
        RepealClearMemberDetailFragment memberDetailFragment = new RepealClearMemberDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsClear", etpsClear);
        memberDetailFragment.setArguments(bundle);
        return memberDetailFragment;
    }

    @Override
    protected void initData() {
        etpsClear = (EtpsClear) getArguments().getSerializable("etpsClear");
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("清算组成员详情");
        initToolbarNav(toolbar);

        tvPersonName.setText(etpsClear.personName);
        // A null cetfTypeId skips the lookup and leaves tvCetfType as the layout defines it.
        if (etpsClear.cetfTypeId != null) {
            List<DictValue> cetfTypeDatas = DataProvider.getCetfTypeData();
            for (DictValue dictValue : cetfTypeDatas) {
                // Unboxes the id and compares it with each dictionary id; the first match wins,
                // and no match leaves the text unchanged.
                if (dictValue.id == etpsClear.cetfTypeId.intValue()) {
                    tvCetfType.setText(dictValue.name);
                    break;
                }
            }
        }

        // The match ignores case by uppercasing before comparing with name(), so "principal" and
        // "PRINCIPAL" both give the principal title. Any other value leaves tvClearTitle
        // unchanged.
        if (!TextUtils.isEmpty(etpsClear.clearTitle)) {
            if (TextUtils.equals(etpsClear.clearTitle.toUpperCase(), ClearTitle.PRINCIPAL.name())) {
                tvClearTitle.setText(ClearTitle.PRINCIPAL.getTitle());
            } else if (TextUtils.equals(etpsClear.clearTitle.toUpperCase(), ClearTitle.MEMBER.name())) {
                tvClearTitle.setText(ClearTitle.MEMBER.getTitle());
            }
        }
        tvCetfId.setText(etpsClear.cetfId);
        tvMobile.setText(etpsClear.telephone);
        tvAddress.setText(etpsClear.address);

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_clear_member_detail;
    }
}
