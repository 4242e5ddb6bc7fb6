/*
 * Shows a list of dictionary values in a dialog fragment, marks the currently chosen value, and
 * reports the new choice when a row is tapped. newInstance puts the title, current id and values
 * into arguments, and initData reads them back and sets each item's isSelected flag. initView
 * fills the list from those fields, so it relies on initData having run first. A tap updates the
 * flags, notifies the listener and closes the dialog.
 */
package com.yc.aic.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.listener.OnDicValueSelectedListener;
import com.yc.aic.model.DictValue;
import com.yc.aic.ui.adapter.SelectAdapter;
import com.yc.aic.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * 选择类型弹框
 */
public class SelectDialog extends BaseDialog {

    TextView tvSelectTitle;
    RecyclerView rvSelect;
    private String dialogTitle;

    /**
     * A value of -1 means no value is chosen, so no row starts selected.
     */
    private int currentDictId = -1;


    private ArrayList<DictValue> dictValues;

    public OnDicValueSelectedListener onDicValueSelectedListener;

    public void setOnDicValueSelectedListener(OnDicValueSelectedListener onDicValueSelectedListener) {
        this.onDicValueSelectedListener = onDicValueSelectedListener;
    }

    /**
     * The arguments bundle carries the title, the current id (or -1 for none) and the values. The
     * bundle is kept with the fragment's arguments, so the values are read from there rather than
     * from fields set directly.
     */
    public static SelectDialog newInstance(String dialogTitle, int code, ArrayList<DictValue> dictValues) {
        SelectDialog selectDialog = new SelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", dialogTitle);
        bundle.putInt("CUR_DICT_ID", code);
        bundle.putSerializable("DICT_VALUES", dictValues);
        selectDialog.setArguments(bundle);
        return selectDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select;
    }

    @Override
    protected void initView() {
        tvSelectTitle.setText(dialogTitle);
        rvSelect.setLayoutManager(new LinearLayoutManager(getActivity()));
        SelectAdapter adapter = new SelectAdapter();
        rvSelect.setAdapter(adapter);
        adapter.setNewData(dictValues);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Every item's flag is cleared first, so after the tap only the tapped item is
            // selected.
            for (Object data : adapter1.getData()) {
                ((DictValue) data).isSelected = false;
            }

            DictValue dictValue = (DictValue) adapter1.getItem(position);
            if (dictValue != null) {
                dictValue.isSelected = true;
                currentDictId = dictValue.id;
                // Only the tapped row is redrawn, because the dialog closes right afterwards.
                adapter1.notifyItemChanged(position);
                if (onDicValueSelectedListener != null) {
                    onDicValueSelectedListener.onDicValueSelected(dictValue);
                }
            }

            // The dialog closes on every tap, including when getItem returns null and nothing is
            // reported.
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The window is as wide as the screen, and its height is fixed at 300 dp converted to
        // pixels.
        getDialog().getWindow().setLayout(dm.widthPixels, ScreenUtil.dp2px(getActivity(), 300f));
    }

    @Override
    protected void initData() {
        dialogTitle = getArguments().getString("DIALOG_TITLE");
        currentDictId = getArguments().getInt("CUR_DICT_ID");
        dictValues = (ArrayList<DictValue>) getArguments().getSerializable("DICT_VALUES");

        // Each flag is reset, then only items whose id equals the stored id are marked. For
        // example, ids 3, 5 and 7 with current id 5 leave only 5 selected, and -1 leaves all three
        // cleared.
        if (dictValues != null && dictValues.size() > 0) {
            for (DictValue item : dictValues) {
                item.isSelected = false;
                if (currentDictId != -1) {
                    if (item.id == currentDictId) {
                        item.isSelected = true;
                    }
                }
            }
        }
    }

}
