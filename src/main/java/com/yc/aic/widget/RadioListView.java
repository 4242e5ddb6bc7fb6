package com.yc.aic.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.ui.simplerepeal.SRRadioAdapter;
import com.yc.aic.ui.simplerepeal.SRRadioModel;
import com.yc.aic.utils.ScreenUtil;

import java.util.List;

/**
 * A title above a single-choice list. Tapping an option's check icon checks it and unchecks the
 * others; tapping the checked one again leaves it checked.
 */
public class RadioListView extends LinearLayout {

    private TextView tvTitle;
    private SRRadioAdapter adapter;

    public RadioListView(Context context) {
        super(context);
        init(context);
    }

    public RadioListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = ScreenUtil.dp2px(context, 14);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
        tvTitle.setPadding(padding, padding, padding, padding / 2);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The options are few and the page scrolls as a whole, so the list shows all rows.
        FixedRecyclerView recyclerView = new FixedRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SRRadioAdapter();
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (view.getId() == R.id.ivCheck) {
                check(position);
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the options; the models' isChecked flags are kept and then changed in place by taps.
     */
    public void setData(List<SRRadioModel> data) {
        adapter.setNewData(data);
    }

    /**
     * Index of the checked option, or -1 when none is checked.
     */
    public int getCheckedIndex() {
        List<SRRadioModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked) {
                return i;
            }
        }
        return -1;
    }

    private void check(int position) {
        List<SRRadioModel> data = adapter.getData();
        if (position < 0 || position >= data.size()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isChecked = i == position;
        }
        adapter.notifyDataSetChanged();
    }
}
