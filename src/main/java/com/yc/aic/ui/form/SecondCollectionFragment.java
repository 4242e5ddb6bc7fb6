/*
 * Hosts a form that adds resolution details to one CollectionInfo, for the collection type passed
 * as an argument. The user first picks a company type in a SelectDialog. Each new pick clears the
 * part container and attaches a set of view controllers, chosen by collection type and company
 * type, and every controller is handed the same collectionInfo. A date picker, shown only for some
 * choices, writes meetingdate into that object. Confirming the Next dialog posts a
 * CollectionResult event with the type and collectionInfo, then pops the fragment.
 */
package com.yc.aic.ui.form;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.picker.DatePicker;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.boxentity.PageCache;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.collection.CollectionCommonVC;
import com.yc.aic.ui.collection.CollectionDirectorOtherOrOnePersonVC;
import com.yc.aic.ui.collection.CollectionDirectorStateOwnedVC;
import com.yc.aic.ui.collection.CollectionShareHolderOnePersonVC;
import com.yc.aic.ui.collection.CollectionShareHolderOther1VC;
import com.yc.aic.ui.collection.CollectionShareHolderOther2VC;
import com.yc.aic.ui.collection.CollectionShareHolderOther3VC;
import com.yc.aic.ui.collection.CollectionShareHolderStateOwnedVC;
import com.yc.aic.ui.collection.CollectionSupervisorVC;
import com.yc.aic.ui.dialog.SelectDialog;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.KeyboardUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Calendar;

public class SecondCollectionFragment extends BaseFragment {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.rlSelectCompanyType)
    RelativeLayout rlSelectCompanyType;
    @BindView(R.id.tvCompanyType)
    TextView tvCompanyType;
    @BindView(R.id.llPartContainer)
    LinearLayout llPartContainer;
    @BindView(R.id.rlDecide)
    RelativeLayout rlDecide;
    @BindView(R.id.tvDecideTime)
    TextView tvDecideTime;

    /**
     * Read from the arguments. Values 1, 2 and 3 choose the title and whether the ShareHolder,
     * Director or Supervisor controllers are loaded.
     */
    private int collectionType;
    /**
     * Shared result object. It is created once in initData and is not replaced when the company
     * type changes, so fields set under an earlier pick stay set.
     */
    private CollectionInfo collectionInfo;
    /**
     * ObjectBox box for PageCache, opened in beforeInit from the app-wide BoxStore.
     */
    public Box<PageCache> pageCacheBox;
    /**
     * Options for the company-type dialog. Their ids start at 1 in array order, so ids 1, 2 and 3
     * match the switch cases in initView.
     */
    private ArrayList<DictValue> dictValues;

    /**
     * The array lengths set the number of options: collection types 1 and 2 get three entries,
     * type 3 gets two.
     */
    String[] allCompanyTypes = new String[] {"一人有限公司", "其他有限公司", "国有独资公司"};
    String[] supervisorCompanyTypes = new String[] {"一人有限公司", "其他有限公司"};

    public static SecondCollectionFragment newInstance(int collectionType) {
        SecondCollectionFragment fragment = new SecondCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COLLECTION_TYPE", collectionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void beforeInit() {
        pageCacheBox = AppContext.getInstance().getBoxStore().boxFor(PageCache.class);
    }

    @Override
    protected void initData() {
        collectionType = getArguments().getInt("COLLECTION_TYPE");
        collectionInfo = new CollectionInfo();
        dictValues = new ArrayList<>();
        // Each id is the index plus one; for example, the third entry gets id 3. A collectionType
        // outside 1 to 3 leaves the option list empty.
        switch (collectionType) {
            case 1:
            case 2:
                for (int i = 0; i < allCompanyTypes.length; i++) {
                    dictValues.add(new DictValue(i + 1, allCompanyTypes[i]));
                }
                break;
            case 3:
                for (int i = 0; i < supervisorCompanyTypes.length; i++) {
                    dictValues.add(new DictValue(i + 1, allCompanyTypes[i]));
                }
                break;
        }
    }

    /**
     * Id of the company type now shown, or -1 before any pick. It is passed to the dialog as the
     * current choice and compared to skip reloading.
     */
    private int currentSelectId = -1;

    @Override
    protected void initView() {
        KeyboardUtil.controlBottomVisibility(rlRoot, btnNext);
        switch (collectionType) {
            case 1:
                toolbarTitle.setText("股东会决议内容补充");
                break;
            case 2:
                toolbarTitle.setText("董事会决议内容补充");
                break;
            case 3:
                toolbarTitle.setText("监事会决议内容补充");
                break;
        }
        initToolbarNav(toolbar);
        rlSelectCompanyType.setOnClickListener(v -> {
            final SelectDialog dialog = SelectDialog.newInstance("公司类型", currentSelectId, dictValues);
            dialog.setOnDicValueSelectedListener((dictValue) -> {
                // Picking the same type again returns early, so the views already attached, and
                // whatever they show, are kept.
                if (currentSelectId == dictValue.id) {
                    return;
                } else {
                    // Every new pick removes all attached views before adding the new set, so
                    // parts from the previous type do not stay on screen.
                    llPartContainer.removeAllViews();
                    currentSelectId = dictValue.id;
                    tvCompanyType.setText(dictValue.name);
                    // writCompanyType is set to a fixed string for each company option. The
                    // decision date row is shown only for collection type 1 with option 1 or 3.
                    if (collectionType == 1) {
                        switch (dictValue.id) {
                            case 1:
                                collectionInfo.writCompanyType = "companyLimitOnePerson";
                                showDecideTime();
                                loadShareHolderOnePerson();
                                break;
                            case 2:
                                collectionInfo.writCompanyType = "companyLimitOther";
                                // Option 2 loads the common part followed by three shareholder
                                // parts and hides the date row.
                                hideDecideTime();
                                loadBaseInfoResolution();
                                loadShareHolderOther1();
                                loadShareHolderOther2();
                                loadShareHolderOther3();
                                break;
                            case 3:
                                collectionInfo.writCompanyType = "companyLimitCountry";
                                showDecideTime();
                                loadShareHolderStateOwned();
                                break;
                        }
                    } else if (collectionType == 2) {
                        // For directors, the common part is loaded before any option-specific
                        // part. Options 1 and 2 share a controller, and option 3 uses the
                        // state-owned one.
                        loadBaseInfoResolution();
                        switch (dictValue.id) {
                            case 1:
                                collectionInfo.writCompanyType = "companyLimitOnePerson";
                                hideDecideTime();
                                loadDirectorOtherOrOnePerson();
                                break;
                            case 2:
                                collectionInfo.writCompanyType = "companyLimitOther";
                                hideDecideTime();
                                loadDirectorOtherOrOnePerson();
                                break;
                            case 3:
                                collectionInfo.writCompanyType = "companyLimitCountry";
                                hideDecideTime();
                                loadDirectorStateOwned();
                                break;
                        }
                    } else if (collectionType == 3) {
                        // The supervisor type lists two options, so only ids 1 and 2 are handled,
                        // and both use the same controller.
                        loadBaseInfoResolution();
                        switch (dictValue.id) {
                            case 1:
                                collectionInfo.writCompanyType = "companyLimitOnePerson";
                                hideDecideTime();
                                loadSupervisorOtherOrOnePerson();
                                break;
                            case 2:
                                collectionInfo.writCompanyType = "companyLimitOther";
                                hideDecideTime();
                                loadSupervisorOtherOrOnePerson();
                                break;
                        }
                    }
                }
            });
            dialog.show(getChildFragmentManager(), "SELECT_DIALOG");
        });
        btnNext.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("是否填写完毕?");
            // Only the positive button posts the result and leaves. The event carries the same
            // collectionInfo instance that every attached controller was handed.
            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                hideSoftInput();
                BusUtil.post(new Event.CollectionResult(collectionType, collectionInfo));
                pop();
            });
            builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
            builder.show();
        });
    }

    /**
     * Hides the row and removes its listener so the picker cannot open. A date already stored in
     * meetingdate is not cleared.
     */
    private void hideDecideTime() {
        rlDecide.setVisibility(View.GONE);
        rlDecide.setOnClickListener(null);
    }

    /**
     * Shows the row with a listener that builds a new DatePicker on every tap, limited to the year
     * range set below.
     */
    private void showDecideTime() {
        rlDecide.setVisibility(View.VISIBLE);
        rlDecide.setOnClickListener(v -> {
            DatePicker picker = new DatePicker(getActivity());
            picker.setCanLoop(false);
            picker.setWheelModeEnable(true);
            picker.setTopPadding(15);
            picker.setRangeStart(2000, 1, 1);
            picker.setRangeEnd(2100, 12, 31);
            // The cancel button is relabelled as a clear action: cancelling empties both the label
            // and meetingdate.
            picker.setCancelText("清除");
            picker.setOnCancelListener(() -> {
                tvDecideTime.setText("");
                collectionInfo.meetingdate = "";
            });

            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, while the picker takes months from 1, hence the plus
            // one.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            // preselect the previously chosen date, if any
            String selectedDate = ViewHelper.getText(tvDecideTime).replaceAll(" 00:00:00", "");
            if (!TextUtils.isEmpty(selectedDate)) {
                // The label holds year-month-day, so a split on "-" yields three parts that
                // override today's date as the preselected item.
                String[] dateList = selectedDate.split("-");
                currentYear = Integer.valueOf(dateList[0]);
                currentMonth = Integer.valueOf(dateList[1]);
                currentDay = Integer.valueOf(dateList[2]);
            }

            picker.setSelectedItem(currentYear, currentMonth, currentDay);
            picker.setWeightEnable(true);
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
                // Month and day are not zero-padded. meetingdate gets " 00:00:00" appended, but
                // the label does not, which the preselect step above relies on.
                String pickValue = year + "-" + month + "-" + day;
                collectionInfo.meetingdate = pickValue + " 00:00:00";
                tvDecideTime.setText(pickValue);
            });
            picker.show();
        });
    }

    @Override
    public boolean canSwipeBack() {
        // Returning false turns off swipe-back for this screen.
        return false;
    }

    /**
     * Each load method follows the same steps: it creates a controller for the activity, passes
     * the child fragment manager where the controller takes one, attaches it to llPartContainer
     * and fills it from collectionInfo.
     */
    private void loadDirectorStateOwned() {
        CollectionDirectorStateOwnedVC vc = new CollectionDirectorStateOwnedVC(getActivity());
        vc.setFragmentManager(getChildFragmentManager());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    private void loadDirectorOtherOrOnePerson() {
        CollectionDirectorOtherOrOnePersonVC vc = new CollectionDirectorOtherOrOnePersonVC(getActivity());
        vc.setFragmentManager(getChildFragmentManager());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    private void loadSupervisorOtherOrOnePerson() {
        CollectionSupervisorVC vc = new CollectionSupervisorVC(getActivity());
        vc.setFragmentManager(getChildFragmentManager());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    /**
     * The state-owned and one-person shareholder controllers are not given a fragment manager.
     */
    private void loadShareHolderStateOwned() {
        CollectionShareHolderStateOwnedVC vc = new CollectionShareHolderStateOwnedVC(getActivity());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    private void loadShareHolderOnePerson() {
        CollectionShareHolderOnePersonVC vc = new CollectionShareHolderOnePersonVC(getActivity());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    private void loadShareHolderOther3() {
        CollectionShareHolderOther3VC vc = new CollectionShareHolderOther3VC(getActivity());
        vc.setFragmentManager(getChildFragmentManager());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    private void loadShareHolderOther2() {
        CollectionShareHolderOther2VC vc = new CollectionShareHolderOther2VC(getActivity());
        vc.setFragmentManager(getChildFragmentManager());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    private void loadShareHolderOther1() {
        CollectionShareHolderOther1VC vc = new CollectionShareHolderOther1VC(getActivity());
        vc.setFragmentManager(getChildFragmentManager());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    private void loadBaseInfoResolution() {
        // The common part receives the activity through setActivity rather than a fragment
        // manager.
        CollectionCommonVC vc = new CollectionCommonVC(getActivity());
        vc.setActivity(getActivity());
        vc.attachRoot(llPartContainer);
        vc.fillData(collectionInfo);
    }

    @Override
    protected IPresenter createPresenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }

}
