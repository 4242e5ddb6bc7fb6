/*
 * Edits the board resolution of a company change: meeting date and place, convener, host, expected
 * and actual director counts, and the chosen worker directors. initData reads the change object
 * from the arguments. initView then builds the list of candidate members, fills the form from any
 * stored resolution, and attaches listeners that copy each edit into the working copy
 * curBoardResolution. The confirm button checks that every field is set and that the counts are
 * valid. It then writes the working copy into the stored resolution, or attaches the working copy
 * to the change if none is stored, and closes the screen.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TagAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.dialog.ChooseEtpsMemberDialog;
import com.yc.aic.utils.JsonUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class BoardResolutionFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvMeetingDate) TextView tvMeetingDate;
    @BindView(R.id.rlMeetingTimeContainer) RelativeLayout rlMeetingTimeContainer;
    @BindView(R.id.etMeetingAddr) EditText etMeetingAddr;
    @BindView(R.id.etConvener) EditText etConvener;
    @BindView(R.id.etCompere) EditText etCompere;
    @BindView(R.id.etActualTo) EditText etActualTo;
    @BindView(R.id.etShouldTo) EditText etShouldTo;
    @BindView(R.id.tvOk) TextView tvOk;
    @BindView(R.id.tvChoose) TextView tvChoose;
    @BindView(R.id.rvDirectorAppointed) RecyclerView rvDirectorAppointed;

    /**
     * Shows selectedPersons as tags in a three-column grid and is refreshed after every change to
     * that list.
     */
    private TagAdapter selectedTagAdapter;
    /**
     * Candidate members: only those whose positionId passes isDirectorExcludeExecutive.
     */
    private final ArrayList<EtpsMember> allPersons = new ArrayList<>();
    /**
     * The same list is passed to the tag adapter and to the choose dialog and is changed in place,
     * so the adapter must be notified after each change.
     */
    private final ArrayList<EtpsMember> selectedPersons = new ArrayList<>();

    /**
     * Working copy that collects edits. The stored record is only touched when the user confirms.
     */
    private CollectionInfo curBoardResolution;
    /**
     * The resolution already stored on the change, or null if there is none yet.
     */
    private CollectionInfo boardResolution;
    private EtpsCompanyChange etpsCompanyChange;

    /**
     * The change is stored under the key that initData reads back.
     */
    public static BoardResolutionFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        BoardResolutionFragment fragment = new BoardResolutionFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_change_board_resolution;
    }

    @Override protected void initData() {
        // Created first so that fillOldData and the text listeners always have an object to write
        // into.
        curBoardResolution = new CollectionInfo();

        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            boardResolution = etpsCompanyChange.boardResolution;
        } else {
            // Without a change object the screen shows a message and closes itself.
            ToastUtil.showShort("董事会决议数据异常");
            pop();
        }
    }

    @Override protected void initView() {
        toolbarTitle.setText("董事会决议");
        initToolbarNav(toolbar);

        ViewHelper.checkIntegerInput(etActualTo/**实际到董事人数*/);
        ViewHelper.checkIntegerInput(etShouldTo/**应到董事人数*/);

        rvDirectorAppointed.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        selectedTagAdapter = new TagAdapter(selectedPersons);
        rvDirectorAppointed.setAdapter(selectedTagAdapter);
        // Nested scrolling is turned off so the grid does not scroll by itself inside its
        // scrolling parent.
        rvDirectorAppointed.setNestedScrollingEnabled(false);

        // allPersons is a field that outlives the view, so it is cleared before refilling;
        // otherwise recreating the view would add duplicate candidates.
        allPersons.clear();
        if (etpsCompanyChange.etpsMemberList != null && !etpsCompanyChange.etpsMemberList.isEmpty()) {
            for (EtpsMember member : etpsCompanyChange.etpsMemberList) {
                if (ViewHelper.isDirectorExcludeExecutive(member.positionId)) {
                    allPersons.add(member);
                }
            }
        }
        // Runs before the listeners below are attached, so its setText calls do not fire them;
        // that is why it copies the values into the working copy itself.
        fillOldData();

        etMeetingAddr.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                curBoardResolution.meetingaddr = s.toString();
            }
        });
        etConvener.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                curBoardResolution.convener = s.toString();
            }
        });
        etCompere.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                curBoardResolution.compere = s.toString();
            }
        });

        etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                // A parse failure keeps the last good value: deleting "12" one digit at a time
                // stores 1, and then the empty text fails, so 1 remains.
                try {
                    curBoardResolution.shouldto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        etActualTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                try {
                    curBoardResolution.actualto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        rlMeetingTimeContainer.setOnClickListener(v -> {
            // The picker opens with the current date text. Picking a date shows it as
            // year-month-day and stores the fixFullTime form of that text; clearing empties both.
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvMeetingDate),
                    (year, month, day) -> {
                        tvMeetingDate.setText(year + "-" + month + "-" + day);
                        curBoardResolution.meetingdate = ViewHelper.fixFullTime(ViewHelper.getText(tvMeetingDate));
                    }, () -> {
                        tvMeetingDate.setText("");
                        curBoardResolution.meetingdate = "";
                    }, "");
        });

        tvChoose.setOnClickListener(v -> {
            // The dialog gets both lists, so members already in selectedPersons can be shown as
            // chosen, and it calls back once per toggled member.
            ChooseEtpsMemberDialog dialog = ChooseEtpsMemberDialog.newInstance(allPersons, selectedPersons, "请选择职工代表董事");
            dialog.setOnEtpsMemeberSelectedListener(member -> {
                if (!member.isChecked) {//取消
                    // Matches by personName and cetfId, not by object, because members restored
                    // from JSON in fillOldData are separate objects from those in allPersons. Only
                    // the first match is removed.
                    for (Iterator<EtpsMember> iterator = selectedPersons.iterator(); iterator.hasNext(); ) {
                        EtpsMember cachedMember = iterator.next();
                        if (TextUtils.equals(member.personName, cachedMember.personName)
                                && TextUtils.equals(member.cetfId, cachedMember.cetfId)) {
                            iterator.remove();
                            break;
                        }
                    }
                    selectedTagAdapter.notifyDataSetChanged();
                } else if (!selectedPersons.contains(member)) {
                    selectedPersons.add(member);
                    selectedTagAdapter.notifyDataSetChanged();
                }
            });
            dialog.show(getChildFragmentManager(), "ChooseEtpsMemberDialog");
        });

        tvOk.setOnClickListener(v -> {
            // The fields are checked in form order. The first empty one shows a message and stops
            // the handler before anything is written.
            if (TextUtils.isEmpty(ViewHelper.getText(tvMeetingDate))) {
                ToastUtil.showShort("请选择董事会议时间");
                return;
            }

            if (TextUtils.isEmpty(ViewHelper.getText(etMeetingAddr))) {
                ToastUtil.showShort("请输入董事会议地点");
                return;
            }

            if (TextUtils.isEmpty(ViewHelper.getText(etConvener))) {
                ToastUtil.showShort("请输入董事会议召集人");
                return;
            }

            if (TextUtils.isEmpty(ViewHelper.getText(etCompere))) {
                ToastUtil.showShort("请输入董事会议主持人");
                return;
            }

            if (TextUtils.isEmpty(ViewHelper.getText(etShouldTo))) {
                ToastUtil.showShort("请输入应到董事人数");
                return;
            }

            if (TextUtils.isEmpty(ViewHelper.getText(etActualTo))) {
                ToastUtil.showShort("请输入实到董事人数");
                return;
            }

            // Both counts are parsed again from the text, since the watchers keep the last value
            // that parsed.
            try {
                // Example: should-attend 5 and actual 7 is refused by the check below, while 5 and
                // 5 passes.
                curBoardResolution.shouldto = Integer.parseInt(ViewHelper.getText(etShouldTo));
                curBoardResolution.actualto = Integer.parseInt(ViewHelper.getText(etActualTo));
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入正确的董事人数");
                return;
            }
            if (curBoardResolution.actualto > curBoardResolution.shouldto) {
                ToastUtil.showShort("实到董事人数不能超过应到董事人数");
                return;
            }

            // The chosen members are stored as a JSON string; fillOldData parses this same string
            // back.
            curBoardResolution.directorappointed = Convert.toJson(selectedPersons);

            if (boardResolution != null) {
                // The stored object is updated field by field, so any of its fields that this form
                // does not cover keep their values.
                boardResolution.meetingdate = curBoardResolution.meetingdate;
                boardResolution.meetingaddr = curBoardResolution.meetingaddr;
                boardResolution.convener = curBoardResolution.convener;
                boardResolution.compere = curBoardResolution.compere;
                boardResolution.shouldto = curBoardResolution.shouldto;
                boardResolution.actualto = curBoardResolution.actualto;
                boardResolution.directorappointed = curBoardResolution.directorappointed;
            } else {
                etpsCompanyChange.boardResolution = curBoardResolution;
            }

            pop();
        });
    }

    private void fillOldData() {
        // With no stored resolution the form starts empty and the working copy stays blank.
        if (boardResolution == null) return;

        tvMeetingDate.setText(ViewHelper.formatDate(boardResolution.meetingdate));
        etMeetingAddr.setText(boardResolution.meetingaddr);
        etConvener.setText(boardResolution.convener);
        etCompere.setText(boardResolution.compere);
        // The counts are shown with String.valueOf, so a stored 0 appears as "0", not as an empty
        // field.
        etShouldTo.setText(String.valueOf(boardResolution.shouldto));
        etActualTo.setText(String.valueOf(boardResolution.actualto));

        // The stored values are copied into the working copy, because the listeners only record
        // fields the user edits afterwards.
        curBoardResolution.meetingdate = boardResolution.meetingdate;
        curBoardResolution.meetingaddr = boardResolution.meetingaddr;
        curBoardResolution.convener = boardResolution.convener;
        curBoardResolution.compere = boardResolution.compere;
        curBoardResolution.shouldto = boardResolution.shouldto;
        curBoardResolution.actualto = boardResolution.actualto;
        curBoardResolution.directorappointed = boardResolution.directorappointed;

        selectedPersons.clear();
        // If the JSON is empty or invalid, the selection stays empty instead of failing.
        if (!TextUtils.isEmpty(curBoardResolution.directorappointed) &&
                JsonUtil.isGoodJson(curBoardResolution.directorappointed)) {
            ArrayList<EtpsMember> cachedList = Convert.fromJson(curBoardResolution.directorappointed,
                    new TypeToken<ArrayList<EtpsMember>>() {
                    }.getType());
            if (cachedList != null && !cachedList.isEmpty()) {
                for (EtpsMember cachedMember : cachedList) {
                    // Restored members are marked as checked, the same state the toggle callback
                    // reads as selected.
                    cachedMember.isChecked = true;
                    selectedPersons.add(cachedMember);
                }
            }
        }
    }

    @Override protected IPresenter createPresenter() {
        return null;
    }
}
