/*
 * Edits the shouldto and actualto counts, the votepercent and managerpercent values and the notto
 * text of a CollectionInfo, and hosts a nested CollectionListVC whose comma-joined names are
 * stored on the same item as consignor and attorney. onCreatedView binds the views and builds the
 * list in flContainer, passing on the fragment manager set before that point. onBindView attaches
 * a watcher to each box and then shows the item's current values; each watcher is added before its
 * setText, so the fill runs through the watcher and is written back into the item.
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
 * 国有股董事
 */
public class CollectionDirectorStateOwnedVC extends ViewController<CollectionInfo> {
    @Override
    protected int resLayoutId() {
        return R.layout.view_collection_director_state_owned;
    }

    @BindView(R.id.etShouldTo)
    EditText etShouldTo;

    @BindView(R.id.etActualTo)
    EditText etActualTo;

    @BindView(R.id.etVotePercent)
    EditText etVotePercent;

    @BindView(R.id.etNotTo)
    EditText etNotTo;

    @BindView(R.id.etManagerPercent)
    EditText etManagerPercent;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    private FragmentManager fragmentManager;
    private CollectionListVC collectionListVC;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public CollectionDirectorStateOwnedVC(Context context) {
        super(context);
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);

        AcquisitionPerson acquisitionPerson = new AcquisitionPerson();
        acquisitionPerson.title = "委托他人参会董事(若没有无需填写)";
        acquisitionPerson.leftTitle = "董事姓名";
        acquisitionPerson.rightTitle = "被委托人姓名";

        // The list is created once per view, and each onBindView replaces its single change
        // listener, so only the last bound item receives list changes.
        collectionListVC = new CollectionListVC(getContext());
        collectionListVC.attachRoot(flContainer);
        collectionListVC.setFragmentManager(fragmentManager);
        collectionListVC.fillData(acquisitionPerson);
    }

    @Override
    protected void onBindView(CollectionInfo item) {
        // Fires only after a row is added or deleted in the list, replacing both fields with the
        // joined names.
        collectionListVC.setOnCollectionChangeListener((consignor, attorney) -> {
            item.consignor = consignor;
            item.attorney = attorney;
        });
        etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty, non-numeric or out-of-range text such as "3000000000" stores 0
                    // instead of failing.
                    item.shouldto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    item.shouldto = 0;
                }
            }
        });
        ViewHelper.limitCharsInput(etShouldTo, ViewHelper.numberLimitChars);
        // Only positive values are shown, so a stored 0 leaves the box as the layout has it
        // instead of showing "0"; the setText fires the watcher above, so item.shouldto becomes
        // whatever Integer.parseInt makes of the formatted text, or 0 if it cannot parse it.
        if (item.shouldto > 0) {
            etShouldTo.setText(ViewHelper.formatValue(item.shouldto));
        }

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
        if (item.actualto > 0) {
            etActualTo.setText(ViewHelper.formatValue(item.actualto));
        }

        etVotePercent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    item.votepercent = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    item.votepercent = 0;
                }
            }
        });
        ViewHelper.limitPercentInput(etVotePercent);
        ViewHelper.limitCharsInput(etVotePercent, ViewHelper.doubleLimitChars);
        // The same positive-only rule applies to the percentage, with the write-back parsed by
        // Double.parseDouble instead.
        if (item.votepercent > 0.0) {
            etVotePercent.setText(ViewHelper.formatValue(item.votepercent));
        }

        etNotTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.notto = s.toString();
            }
        });
        // Set after its watcher, so the fill is written back; a null notto is shown as empty text
        // and so becomes "" on the item.
        etNotTo.setText(item.notto);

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
        if (item.managerpercent > 0.0) {
            etManagerPercent.setText(ViewHelper.formatValue(item.managerpercent));
        }
    }
}
