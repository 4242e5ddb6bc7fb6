/*
 * Shows four free-text inputs and keeps four String fields of a CollectionInfo in step with them.
 * onCreatedView binds the EditText fields inside the layout named by resLayoutId. onBindView then
 * copies each stored value into its box and attaches a watcher that writes every later edit
 * straight back into the same item, so the item, not the views, holds the result.
 */
package com.yc.aic.ui.collection;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.widget.ViewController;

/**
 * 股东为国家机关时的信息采集
 *
 */
public class CollectionShareHolderStateOwnedVC extends ViewController<CollectionInfo> {

    public CollectionShareHolderStateOwnedVC(Context context) {
        super(context);
    }

    /**
     * These fields stay null until ButterKnife.bind runs in onCreatedView, so onBindView depends
     * on that call having happened first.
     */
    @BindView(R.id.etConvener)
    EditText etConvener;
    @BindView(R.id.etDirectorAppointed)
    EditText etDirectorAppointed;
    @BindView(R.id.etStaffSupervisor)
    EditText etStaffSupervisor;
    @BindView(R.id.etSupervisorChairman)
    EditText etSupervisorChairman;


    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(CollectionInfo item) {
        // The text is set before the watcher is attached, so filling the box from the item does
        // not write back. After any edit the field holds the full current text, and a cleared box
        // gives an empty string.
        etConvener.setText(item.convener);
        etConvener.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                item.convener = editable.toString();
            }
        });
        etDirectorAppointed.setText(item.directorappointed);
        etDirectorAppointed.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                item.directorappointed = editable.toString();
            }
        });
        etStaffSupervisor.setText(item.staffsupervisor);
        etStaffSupervisor.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                item.staffsupervisor = editable.toString();
            }
        });
        etSupervisorChairman.setText(item.supervisorchairman);
        etSupervisorChairman.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                item.supervisorchairman = editable.toString();
            }
        });
    }

    @Override
    protected int resLayoutId() {
        return R.layout.view_collection_shareholder_state_owned;
    }
}
