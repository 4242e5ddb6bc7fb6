/*
 * Edits the shouldto and actualto counts, the votepercent, chairmanpercent, deputychairmanpercent
 * and managerpercent values and the notto text of a CollectionInfo, and hosts a nested proxy list.
 * onCreatedView binds the views and builds a CollectionListVC inside flContainer with its heading
 * and column labels; onBindView then attaches watchers that parse each box into the item, plus a
 * list listener that stores the comma-joined names as consignor and attorney. The fragment manager
 * is handed to the nested list only in onCreatedView, so a setFragmentManager call made after that
 * never reaches the list's add dialog.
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

public class CollectionDirectorOtherOrOnePersonVC extends ViewController<CollectionInfo> {

    @Override
    protected int resLayoutId() {
        return R.layout.view_collection_director_other_or_one_person;
    }

    @BindView(R.id.etShouldTo)
    EditText etShouldTo;

    @BindView(R.id.etActualTo)
    EditText etActualTo;

    @BindView(R.id.etVotePercent)
    EditText etVotePercent;

    @BindView(R.id.etNotTo)
    EditText etNotTo;

    @BindView(R.id.etChairmanPercent)
    EditText etChairmanPercent;

    @BindView(R.id.etDeputyChairmanPercent)
    EditText etDeputyChairmanPercent;

    @BindView(R.id.etManagerPercent)
    EditText etManagerPercent;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Kept only so onCreatedView can copy it into collectionListVC.
     */
    private FragmentManager fragmentManager;
    /**
     * Created in onCreatedView and used in onBindView, so onBindView depends on the view having
     * been created first.
     */
    private CollectionListVC collectionListVC;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public CollectionDirectorOtherOrOnePersonVC(Context context) {
        super(context);
    }

    @Override
    protected void onCreatedView(View view) {
        // Binding must come first, because the nested list is attached to flContainer, which is
        // null until bound.
        ButterKnife.bind(this, view);

        AcquisitionPerson acquisitionPerson = new AcquisitionPerson();
        acquisitionPerson.title = "委托他人参会董事(若没有无需填写)";
        acquisitionPerson.leftTitle = "董事姓名";
        acquisitionPerson.rightTitle = "被委托人姓名";

        collectionListVC = new CollectionListVC(getContext());
        collectionListVC.attachRoot(flContainer);
        collectionListVC.setFragmentManager(fragmentManager);
        collectionListVC.fillData(acquisitionPerson);
    }

    @Override
    protected void onBindView(CollectionInfo item) {
        // The list reports only after a row is added or deleted, so item.consignor and
        // item.attorney keep their old values until the user changes the list; values already on
        // the item are not passed to the list.
        collectionListVC.setOnCollectionChangeListener((consignor, attorney) -> {
            item.consignor = consignor;
            item.attorney = attorney;
        });
        etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or non-numeric text, or a number beyond int range such as
                    // "3000000000", throws NumberFormatException and stores 0, so clearing the box
                    // resets the count.
                    item.shouldto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    item.shouldto = 0;
                }
            }
        });
        ViewHelper.limitCharsInput(etShouldTo, ViewHelper.numberLimitChars);


        etActualTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    item.actualto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    item.actualto = 0;
                }
            }
        });
        ViewHelper.limitCharsInput(etActualTo, ViewHelper.numberLimitChars);


        etVotePercent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The same fallback applies to decimals: "12.5" stores 12.5, while "" or "."
                    // stores 0.
                    item.votepercent = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    item.votepercent = 0;
                }
            }
        });
        ViewHelper.limitPercentInput(etVotePercent);
        ViewHelper.limitCharsInput(etVotePercent, ViewHelper.doubleLimitChars);


        // Only notto is copied into its box here, and before its watcher is added so the fill is
        // not echoed back; the numeric boxes are not prefilled from the item and change it only
        // when typed into.
        etNotTo.setText(item.notto);
        etNotTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.notto = s.toString();
            }
        });


        etChairmanPercent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    item.chairmanpercent = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    item.chairmanpercent = 0;
                }
            }
        });
        ViewHelper.limitPercentInput(etChairmanPercent);
        ViewHelper.limitCharsInput(etChairmanPercent, ViewHelper.doubleLimitChars);


        etDeputyChairmanPercent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    item.deputychairmanpercent = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    item.deputychairmanpercent = 0;
                }
            }
        });
        ViewHelper.limitPercentInput(etDeputyChairmanPercent);
        ViewHelper.limitCharsInput(etDeputyChairmanPercent, ViewHelper.doubleLimitChars);

        etManagerPercent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    item.managerpercent = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    item.managerpercent = 0;
                }
            }
        });
        ViewHelper.limitPercentInput(etManagerPercent);
        ViewHelper.limitCharsInput(etManagerPercent, ViewHelper.doubleLimitChars);
    }
}
