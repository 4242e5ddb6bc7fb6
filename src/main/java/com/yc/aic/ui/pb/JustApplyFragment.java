/*
 * Lets the user pick a three-tier receiving authority for an individual-business application, then
 * passes the choice on inside an EtpsInvididual to PbMandataryFragment. initData always requests
 * the CA12 dictionary group. When the id argument is positive, it also requests the saved
 * application. The presenter answers through updateDictValues and requestMySlInfo, in either
 * order. The first tier is the level-2 dictionary entries, and each lower tier holds the entries
 * whose parentId equals the id picked one tier up. The chosen ids sit in provienId, cityId and
 * areaId, where -1 means nothing is picked yet.
 */
package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.BusinessScopeResp;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.QueryDictValue;
import com.yc.aic.model.individual.EtpsPbBaseinfo;
import com.yc.aic.mvp.contract.DictValueContract;
import com.yc.aic.mvp.presenter.DictValuePresenter;
import com.yc.aic.mvp.views.BaseRefreshFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class JustApplyFragment extends BaseRefreshFragment<DictValueContract.IDictValuePresenter>
        implements DictValueContract.IDictValueView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Application id read from the arguments. A value above 0 makes initData load the saved
     * application.
     */
    private int id;
    /**
     * Id of the chosen first-tier entry, or -1 until one is picked. cityId and areaId follow the
     * same rule for the second and third tiers.
     */
    private int provienId = -1;
    private int cityId = -1;
    private int parentCityId = -1;
    private int areaId = -1;
    /**
     * The full dictionary from updateDictValues. The three lists below are filtered from it and
     * serve as the dialog options.
     */
    private PageList<DictValue> allList = new PageList<>();
    private ArrayList<DictValue> levelTwoList = new ArrayList<>();
    private ArrayList<DictValue> levelThireList = new ArrayList<>();
    private ArrayList<DictValue> levelFourList = new ArrayList<>();

    /**
     * Stores id under the key "id", which initData reads back.
     */
    public static JustApplyFragment newInstance(int id) {
        JustApplyFragment fragment = new JustApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DictValueContract.IDictValuePresenter createPresenter() {
        return new DictValuePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_just_apply;
    }

    @Override
    protected void initData() {
        showLoading();
        id = getArguments().getInt("id");
        // Set on the application so tvNext can tell a new one (0 or less) from an existing one.
        etpsInvididual.appId = id;
        // Stays disabled until updateDictValues fills levelTwoList, so the first dialog never
        // opens with no options.
        tvProvince.setEnabled(false);
        QueryDictValue queryDictValue = new QueryDictValue();
        queryDictValue.pageNo = 1;
        // A page size of 10000 asks for the whole group in one page, because every tier list is
        // filtered locally from this single result.
        queryDictValue.pageSize = 10000;
        queryDictValue.groupCode = "CA12";
        getPresenter().requestDictValue(queryDictValue, 0);
        // The two requests are independent. Whichever response arrives second calls
        // rebuildLowerTiers, once both the saved ids and the dictionary are present.
        if(id > 0) {
            EtpsPb etpsPb = new EtpsPb();
            etpsPb.id = id;
            getPresenter().queryMyInfo(etpsPb);
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("个体户登记");
        initToolbarNav(toolbar);
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a first-tier entry clears the second and third choices, their text and
                // ids, then rebuilds levelThireList from that entry's children. For example,
                // choosing id 5 collects every entry with parentId 5.
                ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择第一级机关", provienId, levelTwoList, new ViewHelper.SelectDictValue() {
                    @Override
                    public void updateDictValue(DictValue dictValue) {
                        levelThireList.clear();
                        levelFourList.clear();
                        tvCity.setText("");
                        tvArea.setText("");
                        cityId = -1;
                        areaId = -1;
                        provienId = dictValue.id;
                        tvProvince.setText(dictValue.name);
                        for (int i = 0; i < allList.list.size(); i++) {
                            if(allList.list.get(i).parentId == provienId) {
                                levelThireList.add(allList.list.get(i));
                            }
                        }
                    }
                });
            }
        });

        tvCity.setOnClickListener(view -> {
            // The second tier needs a first-tier choice, because levelThireList is only filled
            // from one.
            if(provienId == -1) {
                ToastUtil.showShort("请先选择上一级");
                return;
            }
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择第二级机关", cityId, levelThireList, new ViewHelper.SelectDictValue() {
                @Override
                public void updateDictValue(DictValue dictValue) {
                    // A new second-tier choice makes the old third-tier choice invalid. Its list,
                    // text and id are cleared before levelFourList is rebuilt from the entries
                    // whose parentId is the new cityId.
                    levelFourList.clear();
                    tvArea.setText("");
                    areaId = -1;
                    cityId = dictValue.id;
                    tvCity.setText(dictValue.name);
                    for (int i = 0; i < allList.list.size(); i++) {
                        if(allList.list.get(i).parentId == cityId) {
                            levelFourList.add(allList.list.get(i));
                        }
                    }
                    Log.e("ApplyDebug", levelThireList.size() + "-v-" + cityId);
                }
            });
        });

        tvArea.setOnClickListener(view -> {
            // Both upper tiers must be chosen, and the same toast is shown for either gap.
            if(provienId == -1) {
                ToastUtil.showShort("请先选择上一级");
                return;
            }
            if(cityId == -1) {
                ToastUtil.showShort("请先选择上一级");
                return;
            }
            ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择第三级机关", areaId, levelFourList, new ViewHelper.SelectDictValue() {
                @Override
                public void updateDictValue(DictValue dictValue) {
                    areaId = dictValue.id;
                    tvArea.setText(dictValue.name);
                }
            });
        });

        tvNext.setOnClickListener(view -> {
            // Only city and area are checked here; provienId is not tested.
            if(cityId == -1 || areaId == -1) {
                ToastUtil.showShort("请选择受理机关");
                return;
            }
            // For an existing application, the loaded base info is updated in place so its other
            // fields are kept. A new application gets a fresh EtpsPbBaseinfo that holds only the
            // three ids.
            if(etpsInvididual.appId > 0) {
                etpsInvididual.etpsPbBaseinfo.regOrgId = cityId;
                etpsInvididual.etpsPbBaseinfo.opLocDistrictId = areaId;
                etpsInvididual.etpsPbBaseinfo.parentRegOrgId = provienId;
            } else {
                etpsInvididual.etpsPbBaseinfo = new EtpsPbBaseinfo();
                etpsInvididual.etpsPbBaseinfo.regOrgId = cityId;
                etpsInvididual.etpsPbBaseinfo.parentRegOrgId = provienId;
                etpsInvididual.etpsPbBaseinfo.opLocDistrictId = areaId;
            }
            NavigatorUtil.navigate(PbMandataryFragment.newInstance(etpsInvididual));
        });
    }

    /**
     * Contract callbacks that this screen does not act on.
     */
    @Override
    public void queryIndustryCodeListSuccess(List<DictValue> industryCodeList) {

    }

    @Override
    public void queryBusinessScopeListSuccess(List<BusinessScopeResp> businessScopeResps) {

    }

    /**
     * Keeps the whole page as allList and takes its level-2 entries as the first-tier options. If
     * requestMySlInfo has already set provienId, the lower tiers are rebuilt here, because that
     * callback could not build them without the dictionary.
     */
    @Override
    public void updateDictValues(PageList<DictValue> pageList, int mouleId) {
        hideLoading();
        allList = pageList;
        for (int i = 0; i < allList.list.size(); i++) {
            if(allList.list.get(i).level == 2) {
                levelTwoList.add(allList.list.get(i));
            }
        }
        tvProvince.setEnabled(true);
        if(provienId != -1) {
            rebuildLowerTiers();
        }
    }

    /**
     * Refills both lower tier lists in one pass from the current provienId and cityId. For
     * example, with provienId 5 and cityId 9, children of 5 go to levelThireList and children of 9
     * go to levelFourList.
     */
    private void rebuildLowerTiers() {
        levelThireList.clear();
        levelFourList.clear();
        for (int i = 0; i < allList.list.size(); i++) {
            if(allList.list.get(i).parentId == provienId) {
                levelThireList.add(allList.list.get(i));
            }
            if(allList.list.get(i).parentId == cityId) {
                levelFourList.add(allList.list.get(i));
            }
        }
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
     * The application being assembled. requestMySlInfo replaces it with the loaded copy, and
     * tvNext hands it to the next screen.
     */
    EtpsInvididual etpsInvididual = new EtpsInvididual();
    /**
     * Restores the saved ids and display names from the loaded base info. The dialog lists are
     * rebuilt only once allList holds a list; otherwise updateDictValues rebuilds them when the
     * dictionary arrives.
     */
    @Override
    public void requestMySlInfo(EtpsInvididual etpsInvididual) {
        hideLoading();
        this.etpsInvididual = etpsInvididual;
        cityId = etpsInvididual.etpsPbBaseinfo.regOrgId;
        areaId  =  etpsInvididual.etpsPbBaseinfo.opLocDistrictId;
        provienId = etpsInvididual.etpsPbBaseinfo.parentRegOrgId;
        tvProvince.setText(etpsInvididual.etpsPbBaseinfo.parentRegOrg);
        tvCity.setText(etpsInvididual.etpsPbBaseinfo.regOrg);
        tvArea.setText(etpsInvididual.etpsPbBaseinfo.opLocDistrict);
        if(allList.list != null) {
            rebuildLowerTiers();
        }
    }

}
