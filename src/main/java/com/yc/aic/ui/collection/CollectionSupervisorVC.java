/*
 * Edits one CollectionInfo: three numeric boxes, one free-text box and one percentage box, plus a
 * nested CollectionListVC of pairs shown inside flContainer. onCreatedView binds the views and
 * builds the child list. onBindView attaches watchers that parse each box into the item on every
 * edit, and a listener that copies the child list's two values into the item. setFragmentManager
 * has to be called before the view is created, because the manager is handed to the child there.
 */
package com.yc.aic.ui.collection;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.AcquisitionPerson;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.widget.ViewController;

/**
 * 监事会信息编辑页面
 *
 */
public class CollectionSupervisorVC extends ViewController<CollectionInfo> {

    public CollectionSupervisorVC(Context context) {
        super(context);
    }

    /**
     * These fields are null until ButterKnife.bind in onCreatedView has run.
     */
    @BindView(R.id.etShouldTo)
    EditText etShouldTo;
    @BindView(R.id.etActualTo)
    EditText etActualTo;
    @BindView(R.id.etVotePercent)
    EditText etVotePercent;
    @BindView(R.id.etNotTo)
    EditText etNotTo;
    @BindView(R.id.etSupervisorChairmanPercent)
    EditText etSupervisorChairmanPercent;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);

        // The title and the two column labels are given to the child list through fillData.
        AcquisitionPerson person=new AcquisitionPerson();
        person.title="委托他人参会监事(若没有则无需填写)";
        person.leftTitle="监事姓名";
        person.rightTitle="被委托人姓名";

        // The child takes the fragmentManager field as it is at this moment. If setFragmentManager
        // has not been called yet, it receives null.
        collectionListVC=new CollectionListVC(getContext());
        collectionListVC.attachRoot(flContainer);
        collectionListVC.setFragmentManager(fragmentManager);
        collectionListVC.fillData(person);
    }
    /**
     * Held only so it can be passed to collectionListVC in onCreatedView.
     */
    private FragmentManager fragmentManager;
    private CollectionListVC collectionListVC;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    @Override
    protected void onBindView(CollectionInfo item) {
        // Each change reported by the child list overwrites both item.consignor and item.attorney
        // together.
        collectionListVC.setOnCollectionChangeListener((consignor, attorney) -> {
            item.consignor = consignor;
            item.attorney = attorney;
        });
        etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // For example, "12" gives 12. An empty box or unparseable text such as "-" throws,
                // so the value falls back to 0 rather than keeping a stale number.
                try {
                    item.shouldto = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                    item.shouldto = 0;
                }
            }
        });
        ViewHelper.limitCharsInput(etShouldTo, ViewHelper.numberLimitChars);
        etActualTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    item.actualto = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                    item.actualto = 0;
                }
            }
        });
        ViewHelper.limitCharsInput(etActualTo, ViewHelper.numberLimitChars);
        etVotePercent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    // For example, "33.5" gives 33.5. An empty box makes parseDouble throw, so the
                    // value becomes 0.
                    item.votepercent = Double.parseDouble(editable.toString());
                } catch (NumberFormatException e) {
                    item.votepercent = 0;
                }
            }
        });
        ViewHelper.limitPercentInput(etVotePercent);
        ViewHelper.limitCharsInput(etVotePercent, ViewHelper.doubleLimitChars);
        // This is the only box filled from the item. The numeric fields in the item change only
        // when their boxes are edited.
        etNotTo.setText(item.notto);
        etNotTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                item.notto = editable.toString();
            }
        });
        etSupervisorChairmanPercent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // This follows the same rule as the vote percentage: "60" gives 60.0, and empty or
                // unparseable text gives 0.
                try {
                    item.supervisorchairmanpercent = Double.parseDouble(editable.toString());
                } catch (NumberFormatException e) {
                    item.supervisorchairmanpercent = 0;
                }
            }
        });
        ViewHelper.limitPercentInput(etSupervisorChairmanPercent);
        ViewHelper.limitCharsInput(etSupervisorChairmanPercent, ViewHelper.doubleLimitChars);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.view_collection_supervisor;
    }
}
