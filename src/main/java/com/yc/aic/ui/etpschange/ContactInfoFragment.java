/*
 * Edit form for the contact person on the EtpsCompanyChange passed in the arguments. initData
 * takes the contact from the change and loads the certificate-type list, and initView shows any
 * existing values, then attaches one watcher per edit box and a dialog for the certificate type.
 * Each watcher copies every edit straight into the shared EtpsContact, and the dialog does the
 * same, so the change object is up to date without a save step. fillOldData must run before the
 * watchers are attached and before any dialog choice, because both write into etpsContact without
 * a null check.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsContact;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/*
    联络员信息
*/
public class ContactInfoFragment extends BaseFragment {

    /**
     * These four codes pick which contact field a ContactInfoTextWatcher writes; any other code
     * matches no case, so that watcher writes nothing.
     */
    public static final int CONTACT_NAME = 0x1000;
    public static final int ID_CARD_NUMBER = 0x1001;
    public static final int MOBILE_PHONE = 0x1002;
    public static final int MAIL = 0x1003;

    @BindView(R.id.etContactName)
    EditText etContactName;
    @BindView(R.id.etCetfId)
    EditText etCetfId;
    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;
    @BindView(R.id.etMail)
    EditText etMail;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;

    private EtpsCompanyChange etpsCompanyChange;
    private EtpsContact etpsContact;

    private ArrayList<DictValue> cetfTypeData;
    /**
     * -1 means no certificate type is chosen yet; it is passed to the dialog as the current
     * selection.
     */
    private int curCetfTypeId = -1;


    public static ContactInfoFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        ContactInfoFragment fragment = new ContactInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            etpsContact = etpsCompanyChange.etpsContact;
        }

        // The same list serves two purposes: matching a stored type id in fillOldData and
        // supplying the dialog's choices.
        cetfTypeData = DataProvider.getCetfTypeData();
    }

    @Override
    protected void initView() {
        ViewHelper.checkMobilePhoneInput(etMobilePhone);

        // Filling the boxes before the watchers are added keeps these setText calls from being
        // written back into the contact.
        fillOldData();

        etContactName.addTextChangedListener(new ContactInfoTextWatcher(CONTACT_NAME));
        etCetfId.addTextChangedListener(new ContactInfoTextWatcher(ID_CARD_NUMBER));
        etMobilePhone.addTextChangedListener(new ContactInfoTextWatcher(MOBILE_PHONE));
        etMail.addTextChangedListener(new ContactInfoTextWatcher(MAIL));

        rlCetfType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "选择证件类型", curCetfTypeId, cetfTypeData, item -> {
            // A choice is stored in three places: curCetfTypeId to preselect it next time, the
            // label, and the contact the change object holds.
            curCetfTypeId = item.id;
            tvCetfType.setText(item.name);
            etpsContact.cetfTypeId = item.id;
        }));
    }

    /**
     * Shows an existing contact's values. With none, it creates an empty contact and attaches it
     * to the change object if there is one, so the watchers and the type dialog always have one to
     * write into.
     */
    private void fillOldData() {
        if (etpsContact != null) {
            etContactName.setText(etpsContact.personName);
            etCetfId.setText(etpsContact.cetfId);
            etMobilePhone.setText(etpsContact.mobilePhone);
            etMail.setText(etpsContact.mail);

            // A null type id skips the lookup, leaving the label unset and curCetfTypeId at -1.
            if (etpsContact.cetfTypeId != null) {
                for (DictValue dictValue : cetfTypeData) {
                    // The first entry with a matching id wins; if none matches, the label and
                    // curCetfTypeId stay unchanged.
                    if (dictValue.id == etpsContact.cetfTypeId) {
                        curCetfTypeId = dictValue.id;
                        tvCetfType.setText(dictValue.name);
                        break;
                    }
                }
            }
        } else {
            // When there is no change object, the new contact is held only by this fragment.
            etpsContact = new EtpsContact();
            if (etpsCompanyChange != null) {
                etpsCompanyChange.etpsContact = etpsContact;
            }
        }
    }

    private class ContactInfoTextWatcher extends TextWatcherAdapter {

        /**
         * One of the four codes declared on the fragment, fixed when the watcher is built.
         */
        private int type;

        ContactInfoTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit stores the whole current text, so the field always mirrors its box;
            // clearing the box stores "" rather than null.
            switch (type) {
                case CONTACT_NAME:
                    etpsContact.personName = s.toString();
                    break;
                case ID_CARD_NUMBER:
                    etpsContact.cetfId = s.toString();
                    break;
                case MOBILE_PHONE:
                    etpsContact.mobilePhone = s.toString();
                    break;
                case MAIL:
                    etpsContact.mail = s.toString();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_info;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
