/*
 * Builds the screen that lists the documents needed for a company change registration. newInstance
 * stores the change record in the arguments, and initData reads it back and creates the text
 * builder. initView then fills the builder with the fixed prefix, one hint per change item and the
 * fixed postfix, and shows the result. The agree check box gates the start button, whose click
 * closes this screen and hands the same record on to the document submission step.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsChangeItem;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;

public class SubmitSpecificationFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cbAgree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.tvStartDealWith)
    TextView tvStartDealWith;
    @BindView(R.id.tvSubmitSpecification)
    TextView tvSubmitSpecification;
    /**
     * Read from the arguments in initData and may be null, in which case only the per-item hints
     * are dropped.
     */
    private EtpsCompanyChange etpsCompanyChange;
    /**
     * Created in initData and filled in initView, so initData must run before initView or the
     * append calls hit a null builder.
     */
    private StringBuilder stringBuilder;

    /**
     * Items 1 to 6 come first, then the per-item hints, then the postfix, which continues at item
     * 7.
     */
    public static final String TEMPLETE_TEXT_PREFIX =
            "1、《公司登记（备案）申请书》。\n" +
            "2、《指定代表或者共同委托代理人授权委托书》及指定代表或委托代理人的身份证件复印件。\n" +
            "3、法律、行政法规和国务院决定规定公司变更事项必须报经批准的，提交有关的批准文件或者许可证件复印件。\n" +
            "4、关于修改公司章程的决议、决定（变更登记事项涉及公司章程修改的，提交该文件；其中股东变更登记无须提交该文件，公司章程另有规定的，从其规定）。\n" +
            "\u00a0\u00a0\u00a0\u00a0◆ 有限责任公司提交由代表三分之二以上表决权的股东签署的股东会决议。\n" +
            "\u00a0\u00a0\u00a0\u00a0◆ 股份有限公司提交由会议主持人及出席会议的董事签署的股东大会会议记录。\n" +
            "\u00a0\u00a0\u00a0\u00a0◆ 一人有限责任公司提交股东签署的书面决定。\n" +
            "\u00a0\u00a0\u00a0\u00a0◆ 国有独资公司提交国务院、地方人民政府或者其授权的本级人民政府国有资产监督管理机构的批准文件。\n" +
            "5、修改后的公司章程或者公司章程修正案（公司法定代表人签署）。\n" +
            "6、变更事项相关证明文件。\n";
    public static final String TEMPLETE_TEXT_POSTFIX =
            "7、公司营业执照副本。\n" +
            "\u00a0\u00a0\u00a0依照《公司法》、《公司登记管理条例》设立的公司申请变更登记适用本规范。\n" +
            "注：网上变更登记预审通过后，需从网上打印纸质文档，按要求由相关人员签字或盖章后，在规定的时间内由指定代表或者共同委托代理人向登记机关提交。\n";

    public static SubmitSpecificationFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        SubmitSpecificationFragment fragment = new SubmitSpecificationFragment();
        Bundle b = new Bundle();
        // The key must match the one read back in initData, or the record comes back null.
        b.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initData() {
        stringBuilder=new StringBuilder();
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_specification;
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("变更登记材料提交规范");
        stringBuilder.append(TEMPLETE_TEXT_PREFIX);
        createSubmitSpecificationText();
        stringBuilder.append(TEMPLETE_TEXT_POSTFIX);
        tvSubmitSpecification.setText(stringBuilder.toString());
        // Only changes the button's enabled look; the click handler below checks the box again
        // itself.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewHelper.setButtonEnabledStatus(tvStartDealWith , isChecked);
        });
        ViewHelper.click(tvStartDealWith, view->{
            // Clicks while the box is unticked do nothing.
            if(cbAgree.isChecked()){
                // The screen is popped first, and then the same record is passed on to the
                // document submission step.
                pop();
                NavigatorUtil.navigateToSubmitDocuments(etpsCompanyChange);
            }
        } );
    }

    private void createSubmitSpecificationText(){
        // A null record or a null list appends nothing, so the prefix is followed directly by the
        // postfix.
        if(etpsCompanyChange!=null && etpsCompanyChange.etpsChangeList!=null){
            for(EtpsChangeItem item:etpsCompanyChange.etpsChangeList){
                // Hints are looked up by each item's changeItemIdId and appended in list order, so
                // an item listed twice adds its hint twice.
                String hintMap = EtpsChangeHint.hintMaps.get(item.changeItemIdId);
                // Items with no hint entry, or an empty one, add nothing.
                if(!TextUtils.isEmpty(hintMap)) {
                    stringBuilder.append(hintMap);
                }
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
