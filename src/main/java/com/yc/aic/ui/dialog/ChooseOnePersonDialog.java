/*
 * Shows a list of EtpsMember rows and picks a single person. newInstance stores the list and a
 * title in the arguments, and initData reads them back. initView clears every tick, shows the
 * list, and on a tap passes that member's personName to the listener and closes the dialog.
 */
package com.yc.aic.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.ui.adapter.ChoosePersonAdapter;
import com.yc.aic.utils.ScreenUtil;

import java.util.ArrayList;

public class ChooseOnePersonDialog extends BaseDialog {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.rvPerson)
    RecyclerView rvPerson;
    private ChoosePersonAdapter choosePersonAdapter;
    // 人员点击监听
    private ChooseOnePersonDialog.OnEtpsMemberNameClickListener onEtpsMemeberNameClickListener;
    // 企业成员
    private ArrayList<EtpsMember> allPersons;

    private String title;

    public interface OnEtpsMemberNameClickListener {
        void onEtpsMemberNameClickListener(String personName);
    }

    public void setOnEtpsMemeberNameClickListener(OnEtpsMemberNameClickListener onEtpsMemeberNameClickListener) {
        this.onEtpsMemeberNameClickListener = onEtpsMemeberNameClickListener;
    }

    /**
     * The list and title are stored under "allPersons" and "title", the keys initData reads.
     */
    public static ChooseOnePersonDialog newInstance(ArrayList<EtpsMember> persons, String title) {
        ChooseOnePersonDialog dialog = new ChooseOnePersonDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("allPersons", persons);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initData() {
        // allPersons must be non-null; initView loops over it.
        allPersons = (ArrayList<EtpsMember>) getArguments().getSerializable("allPersons");
        title = getArguments().getString("title");
    }

    @Override
    protected void initView() {
        tvLabel.setText(title);
        tvClose.setOnClickListener(v -> dismiss());
        choosePersonAdapter = new ChoosePersonAdapter();
        rvPerson.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPerson.setAdapter(choosePersonAdapter);
        // Every tick is cleared before display, so the list opens with none checked whatever state
        // the members arrived in.
        for (EtpsMember etpsMember : allPersons) {
            etpsMember.isChecked = false;
        }
        choosePersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            EtpsMember etpsMember = ((ChoosePersonAdapter) adapter).getItem(position);
            if (etpsMember == null) {
                return;
            }
            // dismiss sits inside the null check. Without a listener, a tap does nothing and the
            // dialog stays open.
            if (onEtpsMemeberNameClickListener != null) {
                onEtpsMemeberNameClickListener.onEtpsMemberNameClickListener(etpsMember.personName);
                dismiss();
            }
        });
        choosePersonAdapter.setNewData(allPersons);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width with a fixed 300dp height.
        getDialog().getWindow().setLayout(dm.widthPixels, ScreenUtil.dp2px(getActivity(), 300));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_some_person;
    }
}
