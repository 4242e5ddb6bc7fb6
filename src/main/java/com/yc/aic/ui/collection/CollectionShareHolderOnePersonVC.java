/*
 * Shows an editable form of supervisor details for a CollectionInfo and writes each edit straight
 * back into that same object. onCreatedView must run before onBindView, because binding is what
 * fills the three EditText fields that onBindView uses. The listeners keep a reference to the item
 * itself and change its fields on every keystroke, so any holder of that CollectionInfo sees the
 * edits at once.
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

public class CollectionShareHolderOnePersonVC extends ViewController<CollectionInfo> {
    @BindView(R.id.etStaffSupervisor)
    EditText etStaffSupervisor;
    @BindView(R.id.etUnStaffSupervisor)
    EditText etUnStaffSupervisor;
    @BindView(R.id.etUnStaffSupervisorOffice)
    EditText etUnStaffSupervisorOffice;
    public CollectionShareHolderOnePersonVC(Context context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.view_collection_shareholder_one_person;
    }

    @Override
    protected void onCreatedView(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    protected void onBindView(CollectionInfo item) {
        // The text is shown before the watcher is added, so filling the field does not itself
        // write back to the item.
        etStaffSupervisor.setText(item.staffsupervisor);
        etStaffSupervisor.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.staffsupervisor = s.toString();
            }
        });
        etUnStaffSupervisor.setText(item.unstaffsupervisor);
        etUnStaffSupervisor.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.unstaffsupervisor = s.toString();
            }
        });
        // This field gets no initial text from the item; its watcher only parses what the user
        // types into an int.
        etUnStaffSupervisorOffice.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Input that is not a whole number falls back to 0: "" gives 0, "12a" gives 0, and
                // "3000000000" also gives 0 because it exceeds int range, while "7" stores 7.
                try {
                    item.unstaffsupervisoroffice = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    item.unstaffsupervisoroffice = 0;
                }
            }
        });
    }

}
