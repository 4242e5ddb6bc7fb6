/*
 * Builds and drives the screen where a company-change application collects its supporting
 * documents: some are generated by the server, others are uploaded by the user. initData reads the
 * after-change EtpsCompanyChange from the arguments and loads the before-change snapshot from an
 * ObjectBox store. It then raises one boolean flag per document kind from the change items and
 * turns those flags into the ordered ChangeFileItem list shown by the adapter. The footer tile
 * asks the presenter to generate documents, and updateCreateWritOfChange writes the results into
 * the rows and into appendixRequest. Uploads go through a permission request, a file chooser, the
 * presenter and updateFileUpload. The Next button checks and copies the uploaded rows into
 * appendixRequest before moving on.
 */
package com.yc.aic.ui.etpschange;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.enums.ChangeType;
import com.yc.aic.enums.WritType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.ChangeFileItem;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsChangeItem;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.model.boxentity.ChangeData;
import com.yc.aic.model.boxentity.ChangeData_;
import com.yc.aic.mvp.contract.ChangeWritCreateContract;
import com.yc.aic.mvp.presenter.ChangeWritCreatePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.ChangeFileUploadAdapter;
import com.yc.aic.ui.adapter.OssUploadItemAdapter;
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.UriUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View side of ChangeWritCreateContract. The presenter from createPresenter reports back through
 * updateFileUpload, updateCreateWritOfChange, showFailed and the loading methods, and every
 * callback changes the shared afterEtpsCompanyChange and adapter rows.
 */
public class ChangeWritCreateFragment extends BaseFragment<ChangeWritCreateContract.IChangeWritCreatePresenter> implements ChangeWritCreateContract.IChangeWritCreateView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rvDocument)
    RecyclerView rvDocument;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.btnPrevious)
    TextView btnPrevious;
    @BindView(R.id.btnNext)
    TextView btnNext;


    /**
     * 文书附件类别
     */
    private ArrayList<ChangeFileItem> changeFileItems;
    /**
     * One object is shared by the whole screen. initData replaces its appendixRequest, the Next
     * handler and updateCreateWritOfChange fill it, the footer stamps realUserId on it, and it is
     * passed as is to the presenter and to the next screen.
     */
    private EtpsCompanyChange afterEtpsCompanyChange;//变更后的数据
    /**
     * 是否需要申请表
     */
    private boolean isNeedAppendApply;
    /**
     * 是否需要章程
     */
    private boolean isNeedCharter;
    /**
     * 是否需要出资权益转让证明
     */
    private boolean isNeedStockChange;

    /**
     * 是否需要出资承诺书
     */
    private boolean isNeedCommitment;
    /**
     * 是否需要董事会决议
     */
    private boolean isNeedBoard;
    /**
     * 是否需要监事会决议
     */
    private boolean isNeedSupervisor;

    /**
     * 是否需要章程备案申请表
     */
    private boolean isNeedConstitutionRecord;
    /**
     * 是否需要章程变更申请表
     */
    private boolean isNeedConstitutionChange;

    /**
     * 是否需要租住证明
     */
    private boolean isNeedResidenceCertificate;


    /**
     * Its getData() is the row list read by the Next handler and by updateCreateWritOfChange, and
     * it is built from changeFileItems in initView.
     */
    private ChangeFileUploadAdapter changeFileUploadAdapter;
    /**
     * Holds the row adapter whose add-file button was tapped last. updateFileUpload appends to
     * whatever this points at, so only one upload target exists at a time, and it is null until
     * the first tap.
     */
    private OssUploadItemAdapter ossUploadItemAdapter;

    //数据库工具类
    public Box<ChangeData> beforeChangeDataBox;

    //变更前的原始数据
    private EtpsCompanyChange beforeEtpsCompanyChange;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_submit_documents;
    }

    /**
     * Stores the after-change object under "ETPS_COMPANY_CHANGE", the same key initData reads
     * back, so it must be Serializable.
     */
    public static ChangeWritCreateFragment newInstance(EtpsCompanyChange afterEtpsCompanyChange) {
        ChangeWritCreateFragment fragment = new ChangeWritCreateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", afterEtpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Has to run first: the database query in getBeforeChangeData uses this object's
        // etpsBaseInfo.etpsId and companyType.
        afterEtpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        // The box must be set before getBeforeEtpsCompanyChange runs, because getBeforeChangeData
        // queries it.
        beforeChangeDataBox = AppContext.getInstance().getBoxStore().boxFor(ChangeData.class);
        // Loaded before determineChangeFileDocuments, because isNeedStockChange compares investors
        // against this snapshot and treats a null snapshot as no change.
        beforeEtpsCompanyChange = getBeforeEtpsCompanyChange();
        // Shows a toast and pops the fragment when the arguments hold no change object.
        if (afterEtpsCompanyChange == null) {
            ToastUtil.showShort("变更后的数据异常");
            pop();
        }
        changeFileItems = new ArrayList<>();
        // A fresh ChangeWrit on each initData. The Previous button sets it to null, and the Next
        // handler and updateCreateWritOfChange write document lists into it.
        afterEtpsCompanyChange.appendixRequest = new ChangeWrit();
        // The flags must be set before fillChangeFileItems, which reads them to decide which rows
        // exist and their starting status.
        determineChangeFileDocuments(afterEtpsCompanyChange);
        fillChangeFileItems();
    }

    /**
     * 获取变更前的原始数据对象
     */
    public EtpsCompanyChange getBeforeEtpsCompanyChange() {
        // Returns null when no snapshot row matches. In that case isNeedStockChange never reports
        // an investor change.
        ChangeData beforeChangeData = getBeforeChangeData();//从数据库中获取变更前的数据对象
        if (beforeChangeData != null) {
            return Convert.fromJson(beforeChangeData.json, EtpsCompanyChange.class);
        }
        return null;
    }

    public ChangeData getBeforeChangeData() {
        // Both etpsId and companyType must match. findFirst returns the first match or null, so a
        // second row with the same pair is never read.
        ChangeData changeData = beforeChangeDataBox.query()
                .equal(ChangeData_.etpsId, afterEtpsCompanyChange.etpsBaseInfo.etpsId)
                .equal(ChangeData_.companyType, afterEtpsCompanyChange.companyType)
                .build()
                .findFirst();
        return changeData;
    }


    /**
     * Rows are appended in a fixed order. Rows made with ChangeFileItem(1) are generated documents
     * and carry a currentStatus. Rows made with ChangeFileItem(2) are upload slots whose list
     * starts with one AttachFileDesc(0). For example, when the only change item is ADDRESS,
     * isNeedCharter and isNeedResidenceCertificate are true, giving 9 rows: apply form, power
     * attorney, constitution, shareholder decision, residence certificate, residence commitment,
     * main body proof, business license and other.
     */
    private void fillChangeFileItems() {
        ChangeFileItem compayApplyForm = new ChangeFileItem(1);
        compayApplyForm.title = WritType.COMPAY_APPLY_FORM.getTitle();
        compayApplyForm.attachFileList = new ArrayList<>();
        compayApplyForm.name = WritType.COMPAY_APPLY_FORM.getName();
        // NEED_APPEND when any change item is one of the six types in isNeedAppendApply, otherwise
        // WAIT_CREATE.
        compayApplyForm.currentStatus = isNeedAppendApply ? ChangeFileItem.NEED_APPEND : ChangeFileItem.WAIT_CREATE;
        compayApplyForm.changeFileType = WritType.COMPAY_APPLY_FORM.getIndex();
        compayApplyForm.etpsCompanyChange = afterEtpsCompanyChange;
        changeFileItems.add(compayApplyForm);
        ChangeFileItem powerAttorney = new ChangeFileItem(1);
        powerAttorney.title = WritType.POWER_ATTORNEY.getTitle();
        powerAttorney.name = WritType.POWER_ATTORNEY.getName();
        powerAttorney.attachFileList = new ArrayList<>();
        // The power of attorney row always starts as NEED_APPEND, whatever the change items are.
        powerAttorney.currentStatus = ChangeFileItem.NEED_APPEND;
        powerAttorney.changeFileType = WritType.POWER_ATTORNEY.getIndex();
        powerAttorney.etpsCompanyChange = afterEtpsCompanyChange;
        changeFileItems.add(powerAttorney);
        // A charter record or charter change row, added further down, replaces the separate
        // constitution row, even when isNeedCharter is also true.
        if (isNeedConstitutionChange || isNeedConstitutionRecord) {
            //章程备案或章程变更时不单独添加章程
        } else if (isNeedCharter) {
            ChangeFileItem companyConstitution = new ChangeFileItem(1);
            companyConstitution.title = WritType.COMPANY_CONSTITUTION.getTitle();
            companyConstitution.name = WritType.COMPANY_CONSTITUTION.getName();
            companyConstitution.attachFileList = new ArrayList<>();
            companyConstitution.currentStatus = ChangeFileItem.WAIT_CREATE;
            companyConstitution.changeFileType = WritType.COMPANY_CONSTITUTION.getIndex();
            companyConstitution.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(companyConstitution);
        }
        // The shareholder decision row is always present. The footer likewise refuses to generate
        // documents until afterEtpsCompanyChange.shareholderDecides is set.
        ChangeFileItem shareholderDecides = new ChangeFileItem(1);
        shareholderDecides.title = WritType.SHAREHOLDER_DECIDES.getTitle();
        shareholderDecides.name = WritType.SHAREHOLDER_DECIDES.getName();
        shareholderDecides.attachFileList = new ArrayList<>();
        shareholderDecides.currentStatus = ChangeFileItem.NEED_APPEND;
        shareholderDecides.changeFileType = WritType.SHAREHOLDER_DECIDES.getIndex();
        shareholderDecides.etpsCompanyChange = afterEtpsCompanyChange;
        changeFileItems.add(shareholderDecides);
        // isNeedBoard is only true for a DIRECTOR_RECORD change on a company that passes the board
        // test in isNeedBoard.
        if (isNeedBoard) {
            ChangeFileItem boardResolution = new ChangeFileItem(1);
            boardResolution.title = WritType.BOARD_RESOLUTION.getTitle();
            boardResolution.name = WritType.BOARD_RESOLUTION.getName();
            boardResolution.attachFileList = new ArrayList<>();
            boardResolution.currentStatus = ChangeFileItem.NEED_APPEND;
            boardResolution.changeFileType = WritType.BOARD_RESOLUTION.getIndex();
            boardResolution.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(boardResolution);
        }
        // One flag adds two rows, the supervisor resolution and the workers' congress row. The
        // footer tile checks both fields under the same flag.
        if (isNeedSupervisor) {
            ChangeFileItem supervisorResolution = new ChangeFileItem(1);
            supervisorResolution.title = WritType.SUPERVISOR_RESOLUTION.getTitle();
            supervisorResolution.name = WritType.SUPERVISOR_RESOLUTION.getName();
            supervisorResolution.attachFileList = new ArrayList<>();
            supervisorResolution.currentStatus = ChangeFileItem.NEED_APPEND;
            supervisorResolution.changeFileType = WritType.SUPERVISOR_RESOLUTION.getIndex();
            supervisorResolution.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(supervisorResolution);
            ChangeFileItem congressWorkesStaff = new ChangeFileItem(1);
            congressWorkesStaff.title = WritType.CONGRESS_WORKES_STAFF.getTitle();
            congressWorkesStaff.name = WritType.CONGRESS_WORKES_STAFF.getName();
            congressWorkesStaff.attachFileList = new ArrayList<>();
            congressWorkesStaff.currentStatus = ChangeFileItem.NEED_APPEND;
            congressWorkesStaff.changeFileType = WritType.CONGRESS_WORKES_STAFF.getIndex();
            congressWorkesStaff.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(congressWorkesStaff);
        }
        // Set only by a TRD_SCOPE change, and generated rather than uploaded, so it starts as
        // WAIT_CREATE.
        if (isNeedCommitment) {
            ChangeFileItem commitmentLetter = new ChangeFileItem(1);
            commitmentLetter.title = WritType.COMMITMENT_LETTER.getTitle();
            commitmentLetter.name = WritType.COMMITMENT_LETTER.getName();
            commitmentLetter.attachFileList = new ArrayList<>();
            commitmentLetter.currentStatus = ChangeFileItem.WAIT_CREATE;
            commitmentLetter.changeFileType = WritType.COMMITMENT_LETTER.getIndex();
            commitmentLetter.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(commitmentLetter);
        }
        // Only present when the investor set differs from the stored snapshot and an INVESTOR
        // change item exists.
        if (isNeedStockChange) {
            ChangeFileItem stockChange = new ChangeFileItem(1);
            stockChange.title = WritType.STOCK_CHANGE.getTitle();
            stockChange.name = WritType.STOCK_CHANGE.getName();
            stockChange.attachFileList = new ArrayList<>();
            stockChange.currentStatus = ChangeFileItem.NEED_APPEND;
            stockChange.changeFileType = WritType.STOCK_CHANGE.getIndex();
            stockChange.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(stockChange);
        }
        // The leading AttachFileDesc(0) counts as nothing uploaded: the Next handler requires size
        // greater than 1 and removes index 0 before storing the list.
        if (isNeedConstitutionRecord) {
            ChangeFileItem constitutionRecord = new ChangeFileItem(2);
            constitutionRecord.title = WritType.CONSTITUTION_RECORD.getTitle();
            constitutionRecord.name = WritType.CONSTITUTION_RECORD.getName();
            constitutionRecord.attachFileList = new ArrayList<>();
            constitutionRecord.attachFileList.add(new AttachFileDesc(0));
            constitutionRecord.changeFileType = WritType.CONSTITUTION_RECORD.getIndex();
            constitutionRecord.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(constitutionRecord);
        }
        if (isNeedConstitutionChange) {
            ChangeFileItem constitutionChange = new ChangeFileItem(2);
            constitutionChange.title = WritType.CONSTITUTION_CHANGE.getTitle();
            constitutionChange.name = WritType.CONSTITUTION_CHANGE.getName();
            constitutionChange.attachFileList = new ArrayList<>();
            constitutionChange.attachFileList.add(new AttachFileDesc(0));
            constitutionChange.changeFileType = WritType.CONSTITUTION_CHANGE.getIndex();
            constitutionChange.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(constitutionChange);
        }
        // An ADDRESS change adds both an upload row for the residence certificate and a generated
        // residence commitment row.
        if (isNeedResidenceCertificate) {
            ChangeFileItem residenceCertificate = new ChangeFileItem(2);
            residenceCertificate.title = WritType.RESIDENCE_CERTIFICATE.getTitle();
            residenceCertificate.name = WritType.RESIDENCE_CERTIFICATE.getName();
            residenceCertificate.attachFileList = new ArrayList<>();
            residenceCertificate.attachFileList.add(new AttachFileDesc(0));
            residenceCertificate.changeFileType = WritType.RESIDENCE_CERTIFICATE.getIndex();
            residenceCertificate.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(residenceCertificate);



            ChangeFileItem residenceCommitment = new ChangeFileItem(1);
            residenceCommitment.title = WritType.COMMITMENT_RESIDENCE.getTitle();
            residenceCommitment.name = WritType.COMMITMENT_RESIDENCE.getName();
            residenceCommitment.attachFileList = new ArrayList<>();
            residenceCommitment.currentStatus = ChangeFileItem.WAIT_CREATE;
            residenceCommitment.changeFileType = WritType.COMMITMENT_RESIDENCE.getIndex();
            residenceCommitment.etpsCompanyChange = afterEtpsCompanyChange;
            changeFileItems.add(residenceCommitment);
        }
        // The main body proof, business license and other upload rows are always added. Of these,
        // only the business license must hold an upload before Next goes on.
        ChangeFileItem mainBodyProof = new ChangeFileItem(2);
        mainBodyProof.title = WritType.MAIN_BODY_PROOF.getTitle();
        mainBodyProof.name = WritType.MAIN_BODY_PROOF.getName();
        mainBodyProof.attachFileList = new ArrayList<>();
        mainBodyProof.attachFileList.add(new AttachFileDesc(0));
        mainBodyProof.changeFileType = WritType.MAIN_BODY_PROOF.getIndex();
        mainBodyProof.etpsCompanyChange = afterEtpsCompanyChange;
        changeFileItems.add(mainBodyProof);
        ChangeFileItem businessLicense = new ChangeFileItem(2);
        businessLicense.title = WritType.BUSINESS_LICENSE.getTitle();
        businessLicense.name = WritType.BUSINESS_LICENSE.getName();
        businessLicense.attachFileList = new ArrayList<>();
        businessLicense.attachFileList.add(new AttachFileDesc(0));
        businessLicense.changeFileType = WritType.BUSINESS_LICENSE.getIndex();
        businessLicense.etpsCompanyChange = afterEtpsCompanyChange;
        changeFileItems.add(businessLicense);
        ChangeFileItem other = new ChangeFileItem(2);
        other.title = WritType.OTHER.getTitle();
        other.name = WritType.OTHER.getName();
        other.attachFileList = new ArrayList<>();
        other.attachFileList.add(new AttachFileDesc(0));
        other.changeFileType = WritType.OTHER.getIndex();
        other.etpsCompanyChange = afterEtpsCompanyChange;
        changeFileItems.add(other);
    }

    /**
     * The adapter is built over the changeFileItems list that initData filled, so its rows appear
     * in the order fillChangeFileItems appended them.
     */
    @Override
    protected void initView() {
        toolbarTitle.setText("提交申请材料");
        initToolbarNav(toolbar);
        changeFileUploadAdapter = new ChangeFileUploadAdapter(changeFileItems);
        rvDocument.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        rvDocument.setAdapter(changeFileUploadAdapter);
        // The row's own upload adapter is kept before asking for storage permission, so that the
        // file uploaded afterwards is appended to the row that was tapped.
        changeFileUploadAdapter.setOnAddFileClickListener(data -> {
            ossUploadItemAdapter = data;
            requestReadStoragePermission();

        });
        // The header and footer are attached after the adapter is created, because both call
        // methods on changeFileUploadAdapter.
        addStepHeaderView();
        addCreateWritFootView();
        btnPrevious.setOnClickListener(view -> {
            // Drops the attachments gathered on this screen before going back. initData builds a
            // new ChangeWrit when the fragment is set up again.
            afterEtpsCompanyChange.appendixRequest = null;
            pop();
        });
        // Works in three steps: check the required uploads, copy the upload rows into
        // appendixRequest, then navigate. A null or empty list skips the first two and navigates
        // at once.
        btnNext.setOnClickListener(view -> {
            List<ChangeFileItem> data = changeFileUploadAdapter.getData();
            if (data != null) {
                if (data.size() > 0) {
                    for (ChangeFileItem changeFileItem : data) {
                        //变更住址时必须上传租住证明,营业执照必须上传
                        if (isNeedResidenceCertificate && TextUtils.equals(WritType.RESIDENCE_CERTIFICATE.getName(), changeFileItem.name) && changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() <= 1) {
                            ToastUtil.showShort("请上传" + changeFileItem.title);
                            return;
                        }
                        // The business license is always required. The first missing upload found
                        // ends the whole handler, so no copying or navigation happens.
                        if (TextUtils.equals(WritType.BUSINESS_LICENSE.getName(), changeFileItem.name) && changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() <= 1) {
                            ToastUtil.showShort("请上传" + changeFileItem.title);
                            return;
                        }
                    }
                    // Only runs once every required row has passed the checks in the loop above.
                    for (ChangeFileItem changeFileItem : data) {
                        // A new list for each row, so the appendixRequest fields never share one
                        // list object.
                        ArrayList<AttachFileDesc> attachFileDescs = new ArrayList<>();
                        // Generated rows (type 1) are skipped here, since updateCreateWritOfChange
                        // has already put their files into appendixRequest.
                        if (changeFileItem.type == 2) {
                            // Copies the whole row list and removes index 0. For example, a list
                            // of [AttachFileDesc(0), a, b] has size 3, so [a, b] is stored.
                            if (isNeedConstitutionRecord && TextUtils.equals(changeFileItem.name, WritType.CONSTITUTION_RECORD.getName()) && changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() > 1) {
                                attachFileDescs.addAll(changeFileItem.attachFileList);
                                attachFileDescs.remove(0);
                                afterEtpsCompanyChange.appendixRequest.constitutionRecord = attachFileDescs;
                            }
                            if (isNeedConstitutionChange && TextUtils.equals(changeFileItem.name, WritType.CONSTITUTION_CHANGE.getName()) && changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() > 1) {
                                attachFileDescs.addAll(changeFileItem.attachFileList);
                                attachFileDescs.remove(0);
                                afterEtpsCompanyChange.appendixRequest.constitutionChange = attachFileDescs;
                            }
                            // An upload row with only the initial entry leaves its appendixRequest
                            // field unset rather than setting it to an empty list.
                            if (TextUtils.equals(changeFileItem.name, WritType.RESIDENCE_CERTIFICATE.getName())) {
                                if (changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() > 1) {
                                    attachFileDescs.addAll(changeFileItem.attachFileList);
                                    attachFileDescs.remove(0);
                                    afterEtpsCompanyChange.appendixRequest.residenceCertificate = attachFileDescs;
                                }
                            } else if (TextUtils.equals(changeFileItem.name, WritType.MAIN_BODY_PROOF.getName())) {
                                if (changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() > 1) {
                                    attachFileDescs.addAll(changeFileItem.attachFileList);
                                    attachFileDescs.remove(0);
                                    afterEtpsCompanyChange.appendixRequest.mainBodyProof = attachFileDescs;
                                }
                            } else if (TextUtils.equals(changeFileItem.name, WritType.BUSINESS_LICENSE.getName())) {
                                if (changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() > 1) {
                                    attachFileDescs.addAll(changeFileItem.attachFileList);
                                    attachFileDescs.remove(0);
                                    afterEtpsCompanyChange.appendixRequest.businessLicense = attachFileDescs;
                                }
                            } else if (TextUtils.equals(changeFileItem.name, WritType.OTHER.getName())) {
                                if (changeFileItem.attachFileList != null && changeFileItem.attachFileList.size() > 1) {
                                    attachFileDescs.addAll(changeFileItem.attachFileList);
                                    attachFileDescs.remove(0);
                                    afterEtpsCompanyChange.appendixRequest.other = attachFileDescs;
                                }
                            }
                        }
                    }
                }
            }

            // Passes the same object, now holding every collected attachment, to the next screen.
            NavigatorUtil.navigateToChangePreSubmit(afterEtpsCompanyChange);
        });
        // Next starts disabled and is only enabled in updateCreateWritOfChange, so document
        // generation has to succeed before the flow can go on.
        ViewHelper.setButtonEnabledStatus(btnNext, false);
    }

    private void addStepHeaderView() {
        View stepHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fixed_title, (ViewGroup) rvDocument.getParent(), false);
        TextView tvTitle = stepHeaderView.findViewById(R.id.tvTitle);
        // Html.fromHtml renders the font tag, so the note in brackets appears in red.
        tvTitle.setText(Html.fromHtml("请核对并补充相应文书附件<font color='#FF0000'>(支持图片或PDF文件)</font>"));
        // Only the TextView from the inflated layout is added as the header, not the whole
        // inflated view.
        changeFileUploadAdapter.addHeaderView(tvTitle);
    }


    private void addCreateWritFootView() {
        View createWritHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.new_row_create_writ, (ViewGroup) rvDocument.getParent(), false);
        FrameLayout flCreateWrit = createWritHeaderView.findViewById(R.id.flCreateWrit);
        // Checks the required decision fields in a fixed order. The first one missing shows a
        // toast and aborts, so the presenter is only called once all applicable checks pass.
        flCreateWrit.setOnClickListener(data -> {
            if (afterEtpsCompanyChange.shareholderDecides == null) {
                ToastUtil.showShort("请补充股东会决议");
                return;
            }
            // The board and supervisor checks only apply when the matching flag was raised, which
            // mirrors the rows added in fillChangeFileItems.
            if (isNeedBoard && afterEtpsCompanyChange.boardResolution == null) {
                ToastUtil.showShort("请补充董事会决议");
                return;
            }
            if (isNeedSupervisor && afterEtpsCompanyChange.supervisorResolution == null) {
                ToastUtil.showShort("请补充监事会决议");
                return;
            }
            if (isNeedSupervisor && afterEtpsCompanyChange.congressWorkesStaff == null) {
                ToastUtil.showShort("请补充职工代表大会决议");
                return;
            }
            // Both a null list and an empty list count as missing.
            if (isNeedStockChange && (afterEtpsCompanyChange.stockTransferItemList == null || afterEtpsCompanyChange.stockTransferItemList.size() <= 0)) {
                ToastUtil.showShort("请补充股权转让协议");
                return;
            }
            showLoading();
            // realUserId is written again on every tap, just before the object is sent to the
            // presenter.
            afterEtpsCompanyChange.realUserId = UserHelper.getRealUserId();
            getPresenter().requestCreateWritOfChange(afterEtpsCompanyChange);
        });
        // The tile is added as the list footer, so it stays below all document rows.
        changeFileUploadAdapter.addFooterView(createWritHeaderView);
    }

    /**
     * 请求读取储存的权限
     */
    public void requestReadStoragePermission() {
        // Request code 300 ties this request to the @PermissionYes(300) and @PermissionNo(300)
        // methods, and callback(this) tells the library to look for them on this fragment.
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Request code 400 is the one onActivityResult handles.
        startActivityForResult(getChooseFileIntent(), 400);
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // A denial only shows a toast. The pending ossUploadItemAdapter stays set until the next
        // add-file tap.
        ToastUtil.showShort("请授权读取存储卡权限,否则无法选择文件");
    }

    /**
     * 选择要上传的文件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 400 is acted on. A cancelled picker or a null intent does nothing and shows no
        // loading bar.
        switch (requestCode) {
            case 400:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        LogUtil.e("File Uri: " + uri.toString());
                        // Converts the chosen content Uri into a file path, which is what the
                        // presenter's upload takes.
                        String path4kitkat = UriUtil.getPathByUri4kitkat(getActivity(), uri);
                        LogUtil.e("File Path: " + path4kitkat);
                        // The loading bar is shown before the upload request is made.
                        showLoading();
                        //上传文件
                        getPresenter().requestFileUpload(path4kitkat);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取从本地选择文件的意图
     */
    private Intent getChooseFileIntent() {
        // Accepts any MIME type, limited to openable content, and wraps the intent in a chooser.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(intent, "请选择一个要上传的文件");
    }

    @Override
    public void updateFileUpload(AttachFileDesc data) {
        // Copies three fields from the server result into a new AttachFileDesc(1), unlike the
        // AttachFileDesc(0) each upload row starts with.
        AttachFileDesc attachFileDesc = new AttachFileDesc(1);
        attachFileDesc.etpsAppendixAttachId = data.etpsAppendixAttachId;
        attachFileDesc.url = data.url;
        attachFileDesc.originFileName = data.originFileName;
        // Appends to the row adapter kept by the last add-file tap, so each upload lands in the
        // row that was tapped just before.
        ossUploadItemAdapter.addData(attachFileDesc);
    }

    /**
     * 确定文书的类型
     */
    private void determineChangeFileDocuments(EtpsCompanyChange etpsCompanyChange) {
        // Flags are only ever set to true, never cleared, so each one is the OR over all change
        // items. A null or empty list leaves every flag false. That yields 6 rows: the apply form
        // as WAIT_CREATE, power of attorney, shareholder decision, main body proof, business
        // license and other.
        if (etpsCompanyChange != null && etpsCompanyChange.etpsChangeList != null && etpsCompanyChange.etpsChangeList.size() > 0) {
            List<EtpsChangeItem> etpsChangeList = etpsCompanyChange.etpsChangeList;
            for (EtpsChangeItem etpsChangeItem : etpsChangeList) {
                // The same id is tested against every rule, so one change item can raise several
                // flags. For example, ADDRESS raises both the charter flag and the residence
                // certificate flag.
                int currentChangeItem = etpsChangeItem.changeItemIdId;
                if (isNeedAppendApply(currentChangeItem)) {
                    isNeedAppendApply = true;
                }
                if (isNeedCharter(currentChangeItem)) {
                    isNeedCharter = true;
                }
                // isNeedStockChange rebuilds and compares both investor maps for every change
                // item, but it can only return true for INVESTOR.
                if (isNeedStockChange(currentChangeItem)) {
                    isNeedStockChange = true;
                }
                if (isNeedCommitment(currentChangeItem)) {
                    isNeedCommitment = true;
                }
                if (isNeedBoard(currentChangeItem)) {
                    isNeedBoard = true;
                }
                if (isNeedSupervisor(currentChangeItem)) {
                    isNeedSupervisor = true;
                }
                if (isNeedConstitutionRecord(currentChangeItem)) {
                    isNeedConstitutionRecord = true;
                }
                if (isNeedConstitutionChange(currentChangeItem)) {
                    isNeedConstitutionChange = true;
                }
                if (isNeedResidenceCertificate(currentChangeItem)) {
                    isNeedResidenceCertificate = true;
                }
            }

        }
    }

    /**
     * 判断是否需要章程备案申请表
     */
    private boolean isNeedConstitutionRecord(int currentChangeItem) {
        // True only for a CHARTER_RECORD change item.
        return currentChangeItem == ChangeType.CHARTER_RECORD.getIndex();
    }

    private boolean isNeedResidenceCertificate(int currentChangeItem) {
        // True only for an ADDRESS change item.
        return currentChangeItem == ChangeType.ADDRESS.getIndex();
    }

    /**
     * 判断是否需要补充申请表
     */
    private boolean isNeedAppendApply(int currentChangeItem) {
        // The apply form is marked NEED_APPEND for any of these six change types: legal person,
        // director, supervisor, manager, contact, or the SZHY record.
        if (currentChangeItem == ChangeType.LEGAL_PERSON.getIndex() || currentChangeItem == ChangeType.DIRECTOR_RECORD.getIndex()
                || currentChangeItem == ChangeType.SUPERVISOR_RECORD.getIndex() || currentChangeItem == ChangeType.MANAGER_RECORD.getIndex()
                || currentChangeItem == ChangeType.CONTACT_RECORD.getIndex() || currentChangeItem == ChangeType.SZHY_RECORD.getIndex()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否需要章程变更申请表
     */
    private boolean isNeedConstitutionChange(int currentChangeItem) {
        // True only for a CHARTER_AMENDMENT_RECORD change item.
        return currentChangeItem == ChangeType.CHARTER_AMENDMENT_RECORD.getIndex();
    }

    /**
     * 判断是否需要监事会
     */
    private boolean isNeedSupervisor(int currentChangeItem) {
        boolean stateOwnedEtps = ViewHelper.isStateOwnedEtps(afterEtpsCompanyChange.etpsBaseInfo.etpsTypeId);
        boolean isCorporation = ViewHelper.isCorporation(afterEtpsCompanyChange.etpsBaseInfo.etpsTypeId);
        //国有，集体需要监事会,有限公司董事会或执行董事 + 监事会,有限責任公司或股份有限公司 3 < = 董事会 < = 13,监事会
        boolean isBoard;
        // State-owned and corporation types always pass. Other types pass when at least 3 members
        // hold a supervisor position, so 2 supervisors gives false.
        if (stateOwnedEtps || isCorporation) {
            isBoard = true;
        } else {
            int superCount = 0;
            // etpsMemberList is only iterated when the type test above fails.
            for (EtpsMember member : afterEtpsCompanyChange.etpsMemberList) {
                if (ViewHelper.isSupervisor(member.positionId)) {
                    superCount++;
                }
            }
            isBoard = superCount >= 3;
        }
        // Even when the company passes, only a SUPERVISOR_RECORD change item returns true.
        if (isBoard && currentChangeItem == ChangeType.SUPERVISOR_RECORD.getIndex()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否需要董事会
     */
    private boolean isNeedBoard(int currentChangeItem) {
        boolean stateOwnedEtps = ViewHelper.isStateOwnedEtps(afterEtpsCompanyChange.etpsBaseInfo.etpsTypeId);
        boolean isCorporation = ViewHelper.isCorporation(afterEtpsCompanyChange.etpsBaseInfo.etpsTypeId);
        //国有，集体需要监事会,有限公司董事会或执行董事 + 监事会,有限責任公司或股份有限公司 3 < = 董事会 < = 13,监事会
        boolean isBoard;
        // State-owned and corporation types always pass. Otherwise a board counts only when no
        // executive director exists and there are 3 to 13 directors.
        if (stateOwnedEtps || isCorporation) {
            isBoard = true;
        } else {
            int execDirceCount = 0;
            int dirceCount = 0;
            for (EtpsMember member : afterEtpsCompanyChange.etpsMemberList) {
                if (ViewHelper.isExecDirector(member.positionId)) {
                    execDirceCount++;
                }
                if (ViewHelper.isDirector(member.positionId)) {
                    dirceCount++;
                }
            }
            // For example, 5 directors and no executive director gives true. Adding 1 executive
            // director gives false, and so do 2 directors or 14 directors.
            isBoard = execDirceCount == 0 && dirceCount >= 3 && dirceCount <= 13;
        }
        // Only a DIRECTOR_RECORD change item can return true.
        if (isBoard && currentChangeItem == ChangeType.DIRECTOR_RECORD.getIndex()) {
            return true;
        }
        return false;
    }

    //判断是否需要出资承诺书
    private boolean isNeedCommitment(int currentChangeItem) {
        // Only a TRD_SCOPE change adds the generated commitment letter.
        if (currentChangeItem == ChangeType.TRD_SCOPE.getIndex()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否需要出资权益转让证明
     */
    private boolean isNeedStockChange(int currentChangeItem) {
        //投资人是否发生了变化
        boolean isCompare;
        // When either snapshot is missing, or either investor list is null or empty, isCompare is
        // false and no transfer document is required.
        if (beforeEtpsCompanyChange != null && afterEtpsCompanyChange != null
                && beforeEtpsCompanyChange.etpsInvestorList != null && beforeEtpsCompanyChange.etpsInvestorList.size() > 0
                && afterEtpsCompanyChange.etpsInvestorList != null && afterEtpsCompanyChange.etpsInvestorList.size() > 0) {
            // Only the keys matter, since every value stored is 0. Each investor is keyed by
            // cetfId, or by licNo when cetfId is empty.
            Map<String, Integer> beforeETpsinvestors = new HashMap();
            Map<String, Integer> afterETpsinvestors = new HashMap();
            int beforeInvestorsLength = 0;
            for (EtpsInvestor investor : beforeEtpsCompanyChange.etpsInvestorList) {
                if (!TextUtils.isEmpty(investor.cetfId)) {
                    beforeETpsinvestors.put(investor.cetfId, 0);
                } else {
                    beforeETpsinvestors.put(investor.licNo, 0);
                }
                beforeInvestorsLength++;
            }
            int afterInvestorsLength = 0;
            for (EtpsInvestor investor : afterEtpsCompanyChange.etpsInvestorList) {
                if (!TextUtils.isEmpty(investor.cetfId)) {
                    afterETpsinvestors.put(investor.cetfId, 0);
                } else {
                    afterETpsinvestors.put(investor.licNo, 0);
                }
                afterInvestorsLength++;
            }
            // The loop counters catch a change in the number of entries even when duplicate keys
            // merge in a map. For example, before [A, B] and after [A, C] differ, so the result is
            // true. Before [A, B] and after [B, A] give equal maps and equal lengths, so the
            // result is false.
            isCompare = (beforeInvestorsLength != afterInvestorsLength || !beforeETpsinvestors.equals(afterETpsinvestors));
        } else {
            isCompare = false;
        }
        // An investor difference alone is not enough: the change item being tested must also be
        // INVESTOR.
        if (isCompare && currentChangeItem == ChangeType.INVESTOR.getIndex()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否需要章程
     */
    private boolean isNeedCharter(int currentChangeItem) {
        // Any of these nine change types requires the constitution, unless a charter record or
        // charter change row replaces it in fillChangeFileItems.
        if (currentChangeItem == ChangeType.ETPS_NAME.getIndex()
                || currentChangeItem == ChangeType.ADDRESS.getIndex()
                || currentChangeItem == ChangeType.LEGAL_PERSON.getIndex()
                || currentChangeItem == ChangeType.COMPANY_TYPE.getIndex()
                || currentChangeItem == ChangeType.CPTL_TOTAL.getIndex()
                || currentChangeItem == ChangeType.TRD_TIME_LIMIT.getIndex()
                || currentChangeItem == ChangeType.INVESTOR.getIndex()
                || currentChangeItem == ChangeType.TRD_SCOPE.getIndex()
                || currentChangeItem == ChangeType.INVESTOR_NAME.getIndex()) {
            return true;
        }
        return false;
    }

    @Override
    protected ChangeWritCreateContract.IChangeWritCreatePresenter createPresenter() {
        // A new presenter instance for this fragment; its results come back through the view
        // methods below.
        return new ChangeWritCreatePresenter();
    }

    @Override
    public void showLoading() {
        // Shared by uploads and document generation.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(int errorCode, String tip) {
        // errorCode is not used; only the tip text is shown.
        ToastUtil.showShort(tip);
    }

    /**
     * Created on the first successful generation and then reused, so later generations show the
     * same dialog again.
     */
    private PromptDialog promptDialog;

    @Override
    public void updateCreateWritOfChange(ChangeWrit changeWrit) {
        // Each generated row is matched by name against the server result. A non-null field
        // replaces the row's files, marks the row CAN_PREVIEW and copies the same list into
        // appendixRequest. A null field leaves the row as it was. Upload rows match none of these
        // names and are left alone.
        List<ChangeFileItem> data = changeFileUploadAdapter.getData();
        for (ChangeFileItem changeFileItem : data) {
            if (TextUtils.equals(WritType.COMPAY_APPLY_FORM.getName(), changeFileItem.name)) {
                if (changeWrit.compayApplyForm != null) {
                    // Clearing the list before adding means a second generation replaces the
                    // earlier files instead of adding to them.
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.compayApplyForm);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.compayApplyForm = changeWrit.compayApplyForm;
                }
            } else if (TextUtils.equals(WritType.POWER_ATTORNEY.getName(), changeFileItem.name)) {
                if (changeWrit.powerAttorney != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.powerAttorney);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.powerAttorney = changeWrit.powerAttorney;
                }
            } else if (TextUtils.equals(WritType.COMPANY_CONSTITUTION.getName(), changeFileItem.name)) {
                if (changeWrit.companyConstitution != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.companyConstitution);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.companyConstitution = changeWrit.companyConstitution;
                }
            } else if (TextUtils.equals(WritType.SHAREHOLDER_DECIDES.getName(), changeFileItem.name)) {
                if (changeWrit.shareholderDecides != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.shareholderDecides);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.shareholderDecides = changeWrit.shareholderDecides;
                }
            } else if (TextUtils.equals(WritType.BOARD_RESOLUTION.getName(), changeFileItem.name)) {
                if (changeWrit.boardResolution != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.boardResolution);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.boardResolution = changeWrit.boardResolution;
                }
            } else if (TextUtils.equals(WritType.SUPERVISOR_RESOLUTION.getName(), changeFileItem.name)) {
                if (changeWrit.supervisorResolution != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.supervisorResolution);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.supervisorResolution = changeWrit.supervisorResolution;
                }
            } else if (TextUtils.equals(WritType.CONGRESS_WORKES_STAFF.getName(), changeFileItem.name)) {
                if (changeWrit.congressWorkesStaff != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.congressWorkesStaff);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.congressWorkesStaff = changeWrit.congressWorkesStaff;
                }
            } else if (TextUtils.equals(WritType.COMMITMENT_LETTER.getName(), changeFileItem.name)) {
                if (changeWrit.commitmentLetter != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.commitmentLetter);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.commitmentLetter = changeWrit.commitmentLetter;
                }
            } else if (TextUtils.equals(WritType.STOCK_CHANGE.getName(), changeFileItem.name)) {
                if (changeWrit.stockChange != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.stockChange);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.stockChange = changeWrit.stockChange;
                }
            } else if (TextUtils.equals(WritType.COMMITMENT_RESIDENCE.getName(), changeFileItem.name)) {
                if (changeWrit.commitmentResidence != null) {
                    changeFileItem.attachFileList.clear();
                    changeFileItem.attachFileList.addAll(changeWrit.commitmentResidence);
                    changeFileItem.currentStatus = ChangeFileItem.CAN_PREVIEW;
                    afterEtpsCompanyChange.appendixRequest.commitmentResidence = changeWrit.commitmentResidence;
                }
            }
        }
        // The whole list is redrawn once, after every row has been updated.
        changeFileUploadAdapter.notifyDataSetChanged();
        // Next is enabled whenever this callback runs, even if no row in the result matched.
        ViewHelper.setButtonEnabledStatus(btnNext, true);
        ToastUtil.showShort("文书生成成功,请点击查看文书");
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity(),
                    R.style.dialog,
                    "系统中已经生成文书，是否同意接受系统生成的文件，接受请确认，如果不接受，建议线下窗口办理",
                    (dialog, which) -> {
                        // The confirm button only dismisses the dialog and records nothing. Any
                        // other click id leaves it open.
                        if (which == R.id.tvSure) {
                            dialog.dismiss();
                        }
                    }).setTitle("温馨提示");
        }
        promptDialog.show();
    }

    @Override
    public boolean canSwipeBack() {
        // Swiping back is turned off, so leaving the screen goes through the toolbar or the
        // Previous button.
        return false;
    }
}
