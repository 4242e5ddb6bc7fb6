/*
 * Form row holding an editable list of investors backed by an InvestorAdapter. renderUI rebuilds
 * the list from the FormElement's completed value and fills missing investor-type names from the
 * local InvestType box. AddCapital events append an investor after checking the subscribed total
 * against the registered capital stored under "CPTL_TOTAL"; deleting a row removes it. Both paths
 * then write the list back into the FormElement and post a CalcInvest event with the subscribed
 * total, its percentage of registered capital and the actual-paid total. initView must run before
 * renderUI, because the box is opened there.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.InvestorModel;
import com.yc.aic.model.boxentity.InvestType;
import com.yc.aic.model.boxentity.InvestType_;
import com.yc.aic.model.element.InvestorElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.ui.adapter.InvestorAdapter;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.JsonUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.SpUtils;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.FixedRecyclerView;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import io.objectbox.Box;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投资人
 */
public class InvestorElementView extends BaseFormElementView<InvestorElementItem> {
    @BindView(R.id.rvInvestor)
    FixedRecyclerView rvInvestor;
    /**
     * Opened in initView from the app-wide BoxStore; renderUI queries it by InvestType id.
     */
    public Box<InvestType> investTypeBox;
    /**
     * Recreated on each renderUI, and the event handlers read its data, so they rely on renderUI
     * having run.
     */
    private InvestorAdapter investorAdapter;
    private FormElement formElement;

    public InvestorElementView(Context context) {
        super(context);
    }

    public InvestorElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InvestorElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_investor, this);
        ButterKnife.bind(this);
        investTypeBox = AppContext.getInstance().getBoxStore().boxFor(InvestType.class);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtil.unregister(this);
    }

    @Override
    public void renderUI(InvestorElementItem item) {
        formElement = item.formElement;
        //1.渲染Adapter
        investorAdapter = new InvestorAdapter();
        rvInvestor.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        // Nested scrolling is off so the list moves with the enclosing form rather than scrolling
        // on its own.
        rvInvestor.setNestedScrollingEnabled(false);
        rvInvestor.setAdapter(investorAdapter);
        //2.条目删除按钮
        investorAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.flDelete) {
                // The row is removed before recomputing, so the totals posted afterwards already
                // exclude it.
                adapter1.remove(position);
                //重新设置值并发送出去
                setCompletedValAndNotifyAutoCalcInvt();
            }
        });
        //3.修改与添加数据，回显数据
        if (item.formElement != null && item.formElement.completedVal != null) {
            // completedVal is serialized and parsed back so whatever object it holds becomes a
            // typed List<InvestorModel>. Empty or malformed JSON leaves the list empty.
            String investorListJson = Convert.toJson(item.formElement.completedVal);
            if (!TextUtils.isEmpty(investorListJson) && JsonUtil.isGoodJson(investorListJson)) {
                List<InvestorModel> investorModelList = Convert.fromJson(investorListJson, new TypeToken<List<InvestorModel>>() {
                }.getType());
                if (null != investorModelList && investorModelList.size() > 0) {
                    //缺少投资人类型名称时，从本地库按类型id补全
                    for (InvestorModel investorModel : investorModelList) {
                        if (TextUtils.isEmpty(investorModel.invtTypeName)) {
                            // Only empty names are looked up. The first InvestType with a matching
                            // id supplies the name, and an unknown id leaves it blank.
                            InvestType investType = investTypeBox.query().equal(InvestType_.id, investorModel.invtTypeId).build().findFirst();
                            if (investType != null) {
                                investorModel.invtTypeName = investType.name;
                            }
                        }
                    }
                    investorAdapter.setNewData(investorModelList);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCapital(Event.AddCapital event) {
        List<InvestorModel> investorData = investorAdapter.getData();
        double totalCapital = 0;
        if (investorData != null && investorData.size() > 0) {
            for (InvestorModel investorModel : investorData) {
                totalCapital += investorModel.infoInvt;
            }
        }
        // The candidate is counted before it is added, so the check covers the total as it would
        // become: with registered capital "100", existing 60 and a new 50 give 110, and the add is
        // refused.
        totalCapital = totalCapital + event.investorModel.infoInvt;
        LogUtil.e("当前计算的总金额:" + totalCapital);
        //判断总额是否大于注册资本
        String registeredCapital = SpUtils.getInstance().getString("CPTL_TOTAL", "");
        if (!TextUtils.isEmpty(registeredCapital)) {
            try {
                double registeredCapitalTotal = Double.parseDouble(registeredCapital);
                // A registered capital of zero or less disables the limit. An unparsable value
                // shows a toast, but the investor is still added below.
                if (registeredCapitalTotal > 0 && registeredCapitalTotal < totalCapital) {
                    ToastUtil.showShort("认缴出资额不能大于注册资本");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请检查注册资本录入是否正确");
            }
        } else {
            LogUtil.e("获取注册资本错误");
        }
        investorAdapter.addData(event.investorModel);
        setCompletedValAndNotifyAutoCalcInvt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetLeftPageData(Event.ResetLeftPageData event) {
        // Clears only the rows; formElement.completedVal keeps the old list and no CalcInvest is
        // posted.
        investorAdapter.setNewData(null);
    }

    private void setCompletedValAndNotifyAutoCalcInvt() {
        if (formElement != null) {
            // Stores the adapter's current data as the completed value before the totals are
            // summed from the same list.
            formElement.completedVal = investorAdapter.getData();
            List<InvestorModel> investorModelList = investorAdapter.getData();
            if (investorModelList != null && investorModelList.size() >= 0) {
                double totalCptlVal = 0;
                double totalRealCptlVal = 0;
                for (InvestorModel investorModel : investorModelList) {
                    totalCptlVal += investorModel.infoInvt;
                    totalRealCptlVal += investorModel.actlInvt;
                }
                //处理投资额为0的时候
                double ratio = 0;
                //1.获取注册资本
                String registeredCapital = SpUtils.getInstance().getString("CPTL_TOTAL", "");
                if (!TextUtils.isEmpty(registeredCapital)) {
                    try {
                        double registeredCapitalTotal = Double.parseDouble(registeredCapital);
                        // Exceeding the registered capital only shows a toast here; the totals are
                        // still posted, with ratio left at 0.
                        if (registeredCapitalTotal > 0 && registeredCapitalTotal < totalCptlVal) {
                            ToastUtil.showShort("认缴出资额不能大于注册资本");
                        } else if (registeredCapitalTotal > 0) {
                            // Percentage of registered capital: registered 100 with subscribed 30
                            // plus 20 gives 50.0 before formatting. A missing, unparsable or
                            // non-positive capital keeps ratio 0.
                            ratio = ((totalCptlVal / registeredCapitalTotal) * 100);
                        }
                    } catch (NumberFormatException e) {
                        ToastUtil.showShort("请检查注册资本录入是否正确");
                    }
                } else {
                    LogUtil.e("获取注册资本错误");
                }
                // Posted whenever formElement is set, even after the over-capital toast, so
                // listeners always get the latest totals.
                BusUtil.post(new Event.CalcInvest(ViewHelper.formatDouble(totalCptlVal),
                        ViewHelper.formatRatioDouble(ratio),
                        ViewHelper.formatDouble(totalRealCptlVal)));
            }
        }
    }
}
