/*
 * Shows a list of EtpsMember rows with a tick state and lets the user toggle several of them.
 * newInstance packs the full list, the already-selected list and a title into the arguments.
 * initData reads them back and ticks every member that also appears in the selected list. initView
 * fills the list; each tap flips the row's isChecked and reports that member to the listener,
 * which is left to keep track of the selection.
 */
package com.yc.aic.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.ui.adapter.ChoosePersonAdapter;
import com.yc.aic.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * 企业成员选择
 *
 */
public class ChooseEtpsMemberDialog extends BaseDialog {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.rvPerson)
    RecyclerView rvPerson;

    /**
     * The adapter is created in initView and receives allPersons as its data.
     */
    private ChoosePersonAdapter choosePersonAdapter;
    // 企业成员
    private ArrayList<EtpsMember> allPersons;
    // 选中的企业成员
    private ArrayList<EtpsMember> selectedPersons;
    private String title;
    // 人员点击监听
    private OnEtpsMemeberSelectedListener onEtpsMemeberSelectedListener;

    public interface OnEtpsMemeberSelectedListener {
        void onEtpsMemberSelected(EtpsMember etpsMember);
    }

    public void setOnEtpsMemeberSelectedListener(OnEtpsMemeberSelectedListener onEtpsMemeberSelectedListener) {
        this.onEtpsMemeberSelectedListener = onEtpsMemeberSelectedListener;
    }

    /**
     * The values travel in the arguments Bundle under the keys "allPersons", "selectedPersons" and
     * "title", and initData reads them back under the same keys.
     */
    public static ChooseEtpsMemberDialog newInstance(ArrayList<EtpsMember> persons, ArrayList<EtpsMember> selectedPersons, String title) {
        ChooseEtpsMemberDialog dialog = new ChooseEtpsMemberDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("allPersons", persons);
        bundle.putSerializable("selectedPersons", selectedPersons);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initData() {
        // Both lists must be non-null, or the loops below throw a NullPointerException.
        allPersons = (ArrayList<EtpsMember>) getArguments().getSerializable("allPersons");
        selectedPersons = (ArrayList<EtpsMember>) getArguments().getSerializable("selectedPersons");
        title = getArguments().getString("title");
        // A member counts as selected only when both personName and cetfId match. TextUtils.equals
        // treats two nulls as equal. Example: all = (A,1),(B,2) and selected = (B,2) ticks only B.
        // Flags already true are never cleared here.
        for (EtpsMember allPerson : allPersons) {
            for (EtpsMember selectedPerson : selectedPersons) {
                if (TextUtils.equals(allPerson.personName, selectedPerson.personName)
                        && TextUtils.equals(selectedPerson.cetfId, allPerson.cetfId)) {
                    allPerson.isChecked = true;
                }
            }
        }
    }

    @Override
    protected void initView() {
        tvLabel.setText(title);
        tvClose.setOnClickListener(v -> dismiss());
        choosePersonAdapter = new ChoosePersonAdapter();
        rvPerson.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPerson.setAdapter(choosePersonAdapter);
        choosePersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            EtpsMember etpsMember = ((ChoosePersonAdapter) adapter).getItem(position);
            // Skips taps whose position yields no item.
            if (etpsMember == null) {
                return;
            }
            // The flag is flipped before the listener runs, so the listener sees the new state.
            // notifyItemChanged then redraws only that row.
            etpsMember.isChecked = !etpsMember.isChecked;
            if (onEtpsMemeberSelectedListener != null) {
                onEtpsMemeberSelectedListener.onEtpsMemberSelected(etpsMember);
            }
            adapter.notifyItemChanged(position);
        });
        choosePersonAdapter.setNewData(allPersons);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog spans the full screen width with a fixed height of 300dp, converted to
        // pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, ScreenUtil.dp2px(getActivity(), 300));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_some_person;
    }
}
