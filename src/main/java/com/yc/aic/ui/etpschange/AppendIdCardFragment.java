/*
 * Lets the user attach front and back photos of the identity documents of people named in a
 * company change, then writes the resulting image URLs back into that change. initData builds a
 * list of cards from the change's member, contact and etpsSzhy records, based on which change
 * items are present, and initView shows the cards through IdCardAdapter. Tapping a card side opens
 * an Album picker and then a Durban crop. The crop result comes back through onActivityResult to
 * the presenter's upload, and updateLicenseFile stores the returned URL on the card tapped last.
 * Confirming checks that every card has both sides, then copies the URLs back by name and document
 * number.
 */
package com.yc.aic.ui.etpschange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Durban;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.enums.ChangeType;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.EtpsChangeItem;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.model.IdCard;
import com.yc.aic.mvp.contract.AppendIdCardContact;
import com.yc.aic.mvp.presenter.AppendIdCardPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.IdCardAdapter;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 变更涉及人员的身份证件图片上传
 */
public class AppendIdCardFragment extends BaseFragment<AppendIdCardContact.IAppendIdCardPresenter> implements AppendIdCardContact.IAppendIdCardView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvIdCard)
    RecyclerView rvIdCard;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * The change being edited; confirming writes the uploaded URLs into its contact, etpsSzhy and
     * member records.
     */
    private EtpsCompanyChange etpsCompanyChange;
    private IdCardAdapter idCardAdapter;
    /**
     * A LinkedHashSet keeps cards in the order they are added; idCardList is filled from it once
     * building ends.
     */
    private Set<IdCard> idCardSet;
    /**
     * The same list object the adapter wraps, so updateLicenseFile can edit its elements in place.
     */
    private List<IdCard> idCardList;
    /**
     * Card and adapter row from the most recent side tap, where the asynchronous upload result is
     * written; a position of -1 means nothing has been tapped yet.
     */
    private IdCard idCard;
    private int position = -1;
    /**
     * Set while scanning the change items, and read again on confirm to decide which records
     * receive URLs.
     */
    private boolean hasLegalChange, hasDirectorChange, hasManagerChange, hasSupervisorChange;
    private boolean hasContactChange, hasSzhyChange;

    public static AppendIdCardFragment newInstance(EtpsCompanyChange etpsCompanyChange){
        AppendIdCardFragment fragment = new AppendIdCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initData() {
        idCardSet = new LinkedHashSet<>();
        idCardList = new ArrayList<>();
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        // With no change in the arguments the screen is popped; initIdCardList returns early on
        // null, so no cards are built.
        if (etpsCompanyChange == null) {
            ToastUtil.showShort("变更后数据异常");
            pop();
        }
        initIdCardList(etpsCompanyChange);

    }

    /**
     * Turns the change items into flags, then creates one card per qualifying person from the
     * stored records and carries over any URLs they already hold.
     */
    private void initIdCardList(EtpsCompanyChange companyChange) {
        if (companyChange == null) {
            return;
        }
        if (companyChange.etpsChangeList != null) {
            int changeTypeId;
            // Each item's changeItemIdId is compared with the ChangeType indexes; an id that
            // matches none of the six is ignored.
            for (EtpsChangeItem changeItem : companyChange.etpsChangeList) {
                changeTypeId = changeItem.changeItemIdId;
                if (changeTypeId == ChangeType.LEGAL_PERSON.getIndex()) {
                    hasLegalChange = true;
                } else if (changeTypeId == ChangeType.DIRECTOR_RECORD.getIndex()) {
                    hasDirectorChange = true;
                } else if (changeTypeId == ChangeType.MANAGER_RECORD.getIndex()) {
                    hasManagerChange = true;
                } else if (changeTypeId == ChangeType.SUPERVISOR_RECORD.getIndex()) {
                    hasSupervisorChange = true;
                } else if (changeTypeId == ChangeType.CONTACT_RECORD.getIndex()) {
                    hasContactChange = true;
                }else if(changeTypeId == ChangeType.SZHY_RECORD.getIndex()){
                    hasSzhyChange = true;
                }
            }
            // 成员（法人，董事，经理，监事）的证件
            if (companyChange.etpsMemberList != null) {
                for (EtpsMember etpsMember : companyChange.etpsMemberList) {
                    // The test does not depend on the member: if any of the legal person,
                    // director, manager or supervisor flags is set, every member gets a card,
                    // otherwise none does.
                    if (isNeedAddIdCard(hasLegalChange, hasDirectorChange, hasManagerChange, hasSupervisorChange)) {
                        idCardSet.add(getIdCard(etpsMember));
                    }
                }
            }

            // The contact gets a card only when a contact change item exists; existing front and
            // back URLs are copied so sides already uploaded show as filled.
            if (companyChange.etpsContact != null && hasContactChange) {
                IdCard ic = new IdCard();
                ic.name = companyChange.etpsContact.personName;
                ic.cetfTypeId = companyChange.etpsContact.cetfTypeId;
                ic.cetfId = companyChange.etpsContact.cetfId;
                ic.frontUrl = companyChange.etpsContact.frontUrl;
                ic.backUrl = companyChange.etpsContact.backUrl;
                idCardSet.add(ic);
            }

            // Same as the contact, gated on the etpsSzhy change item and using its fina-prefixed
            // name and document fields.
            if (companyChange.etpsSzhy != null && hasSzhyChange) {
                IdCard ic = new IdCard();
                ic.name = companyChange.etpsSzhy.finaName;
                ic.cetfTypeId = companyChange.etpsSzhy.finaCetfTypeId;
                ic.cetfId = companyChange.etpsSzhy.finaCetfId;
                ic.frontUrl = companyChange.etpsSzhy.frontUrl;
                ic.backUrl = companyChange.etpsSzhy.backUrl;
                idCardSet.add(ic);
            }
        }

        // Clearing rather than replacing keeps the list object the adapter holds while swapping
        // its contents for the set's order.
        idCardList.clear();
        idCardList.addAll(idCardSet);
    }

    @Override
    protected void initView() {
        setToolbarTitle();
        rvIdCard.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        idCardAdapter = new IdCardAdapter(idCardList);
        rvIdCard.setAdapter(idCardAdapter);

        // Remembers the tapped card and row for the later upload callback; a tap on flCardFront
        // picks the front side, and any other child view picks the back.
        idCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 获取点击的item数据
            idCard = (IdCard) adapter.getItem(position);
            this.position = position;
            openAlbum(view.getId() == R.id.flCardFront);
        });

        // Cards are checked in order and the first missing side stops the check, front before
        // back; e.g. with card A complete and card B lacking a back, the prompt names B's back and
        // nothing is copied.
        tvOk.setOnClickListener(v -> {
            List<IdCard> lists = idCardAdapter.getData();
            if (lists != null) {
                for (IdCard list : lists) {
                    if (TextUtils.isEmpty(list.frontUrl)) {
                        ToastUtil.showShort("请上传" + list.name + "证照正面");
                        return;
                    } else if (TextUtils.isEmpty(list.backUrl)) {
                        ToastUtil.showShort("请上传" + list.name + "证照背面");
                        return;
                    }
                }

                // URLs are matched by equal name and cetfId, so one person who is both contact and
                // member has both records updated from the same card.
                for (IdCard list : lists) {

                    //补录联系人证件信息
                    if(hasContactChange){
                        if (etpsCompanyChange.etpsContact != null) {
                            boolean singlIdCardItem = TextUtils.equals(list.name, etpsCompanyChange.etpsContact.personName) && TextUtils.equals(list.cetfId, etpsCompanyChange.etpsContact.cetfId);
                            if (singlIdCardItem) {
                                etpsCompanyChange.etpsContact.frontUrl = list.frontUrl;
                                etpsCompanyChange.etpsContact.backUrl = list.backUrl;
                            }
                        }
                    }

                    // 补录私章负责人证件信息
                    if(hasSzhyChange){
                        if(etpsCompanyChange.etpsSzhy != null ){
                            boolean singlIdCardItem = TextUtils.equals(list.name, etpsCompanyChange.etpsSzhy.finaName) && TextUtils.equals(list.cetfId, etpsCompanyChange.etpsSzhy.finaCetfId);
                            if (singlIdCardItem) {
                                etpsCompanyChange.etpsSzhy.frontUrl = list.frontUrl;
                                etpsCompanyChange.etpsSzhy.backUrl = list.backUrl;
                            }
                        }
                    }

                    // 补录成员证件信息
                    if (etpsCompanyChange.etpsMemberList != null && etpsCompanyChange.etpsMemberList.size() > 0) {
                        for (EtpsMember etpsMember : etpsCompanyChange.etpsMemberList) {
                            boolean singlIdCardItem = TextUtils.equals(list.name, etpsMember.personName) && TextUtils.equals(list.cetfId, etpsMember.cetfId);
                            if (singlIdCardItem) {
                                etpsMember.frontUrl = list.frontUrl;
                                etpsMember.backUrl = list.backUrl;
                            }
                        }

                    }
                }


            }
            // Also reached when the adapter returns null data, which closes the screen without
            // copying anything.
            pop();
        });
    }

    private void setToolbarTitle() {
        toolbarTitle.setText("资料补充");
        initToolbarNav(toolbar);
    }

    /**
     * Allows a single image, with the camera enabled; the chosen file goes straight to cropping
     * along with the side flag, and cancelling only logs.
     */
    public void openAlbum(boolean isFrontCard) {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(Widget.newDarkBuilder(AppContext.getInstance())
                        .title("选择图片")
                        .build())
                .onResult(albumFiles -> showImageCrop(albumFiles, isFrontCard))
                .onCancel(result -> LogUtil.e("用户取消了选择"))
                .start();
    }

    /**
     * Only the first selected file is cropped, to a 1.6:1 frame capped at 500 by 500 pixels in the
     * app's files directory. The request code carries the side, 101 for front and 102 for back,
     * and Durban.with(this) delivers the result to this fragment's onActivityResult.
     */
    public void showImageCrop(ArrayList<AlbumFile> albumFiles, boolean isFrontCard) {
        Durban.with(this)
                .toolBarColor(ContextCompat.getColor(getActivity(), R.color.blue_2196F3))      // Toolbar 颜色
                .statusBarColor(ContextCompat.getColor(getActivity(), R.color.blue_1E88E5))    // StatusBar 颜色
                .navigationBarColor(ActivityCompat.getColor(getActivity(), R.color.black_FF2B2B2B))// NavigationBar 颜色
                .inputImagePaths(albumFiles.get(0).getPath())          // 原图
                .outputDirectory(getActivity().getFilesDir().getAbsolutePath())              // 输出路径
                .aspectRatio(1.6f, 1f)                        // 裁剪比例
                .maxWidthHeight(500, 500)   // 输出最大尺寸
                .requestCode(isFrontCard ? 101 : 102)                 // 请求码，回调使用
                .start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop or an empty intent leaves the card unchanged and shows no loading;
        // otherwise the first cropped path is uploaded, and request code 101 marks it as the
        // front.
        if (resultCode == Activity.RESULT_OK && data != null) {
            showLoading();
            List<String> pathList = Durban.parseResult(data);//获取图片剪辑后的地址
            // 执行上传身份证件操作
            getPresenter().uploadLicenseFile(pathList.get(0), requestCode == 101);
        }
    }

    @Override
    protected AppendIdCardContact.IAppendIdCardPresenter createPresenter() {
        return new AppendIdCardPresenter();
    }

    @Override
    public void updateLicenseFile(AttachFileDesc attachFileDesc, boolean isFrontCard) {
        // Does nothing until a card has been tapped; the card is an element of the adapter's list,
        // so setting its URL and notifying that row is enough to redraw it.
        if (idCard != null && position >= 0) {
            if (isFrontCard) {
                idCard.frontUrl = attachFileDesc.url;
            } else {
                idCard.backUrl = attachFileDesc.url;
            }
            idCardAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Copies the member's name, document type, document number and any existing image URLs into a
     * new card.
     */
    private IdCard getIdCard(EtpsMember etpsMember) {
        IdCard ic = new IdCard();
        ic.name = etpsMember.personName;
        ic.cetfTypeId = etpsMember.cetfTypeId;
        ic.cetfId = etpsMember.cetfId;
        ic.frontUrl = etpsMember.frontUrl;
        ic.backUrl = etpsMember.backUrl;
        return ic;
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    private boolean isNeedAddIdCard(boolean hasLegalChange, boolean hasDirectorChange, boolean hasManagerChange, boolean hasSupervisorChange) {
        return hasLegalChange || hasDirectorChange || hasManagerChange || hasSupervisorChange;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_upload_id_card;
    }
}
