/*
 * Form row for picking an industry code that depends on an earlier category choice. The sticky
 * DictValueChanged event records the chosen category id in curIndustryPhyId. Only once that id is
 * set does tapping the row open the dictionary search scoped to it. The picked code comes back
 * through the IndustryCode event, which writes its id and name into the shared FormElement and the
 * content text. Bus registration follows window attachment, so events reach the view only while it
 * is attached.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.model.element.IndustryElementItem;
import com.yc.aic.model.form.FormElement;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行业分类
 */
public class IndustryElementView extends BaseFormElementView<IndustryElementItem> {
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlSelectContainer)
    RelativeLayout rlSelectContainer;
    private FormElement formElement;
    /**
     * -1 means no category has been received yet, and the click handler treats it as "not chosen".
     */
    private int curIndustryPhyId = -1;

    public IndustryElementView(Context context) {
        super(context);
    }

    public IndustryElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because onDictValueChanged is sticky, registering here at once delivers the last posted
        // category event. A category picked before this row attached therefore still unlocks it.
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BusUtil.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_industry, this);
        ButterKnife.bind(this);
    }

    @Override
    public void renderUI(IndustryElementItem item) {
        formElement = item.formElement;
        tvLabel.setText(item.formElement.title);
        tvContent.setHint("请选择");
        // The saved industry name is shown only when a value has been completed; otherwise the
        // "please select" hint stays visible.
        if (item.formElement != null && item.formElement.completedVal != null && item.formElement.industryName != null) {
            tvContent.setText(item.formElement.industryName);
        }
        rlSelectContainer.setOnClickListener(view -> {
            // Until a category id arrives, a tap only shows a toast asking for the category first;
            // afterwards the search opens with 18 and the current category id.
            if (curIndustryPhyId == -1) {
                ToastUtil.showShort("请先选择行业门类");
            } else {
                NavigatorUtil.navigateToSearchDictValue(18, curIndustryPhyId);
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDictValueChanged(Event.DictValueChanged event) {
        LogUtil.e("接受到事件" + event.dictValueId);
        curIndustryPhyId = event.dictValueId;
        // With isChange false only the id is recorded. With true the category changed, so the
        // earlier industry code is cleared: id 5 with isChange true leaves curIndustryPhyId 5,
        // empty text and completedVal null.
        if (!event.isChange) {
            return;
        }
        tvContent.setText("");
        formElement.completedVal = null;
        formElement.industryName = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndustryCode(Event.IndustryCode event) {
        // Ignored until renderUI has set formElement; the id becomes completedVal and the name is
        // kept for redisplay.
        if (formElement != null && event.dictValue != null) {
            tvContent.setText(event.dictValue.name);
            formElement.completedVal = event.dictValue.id;
            formElement.industryName = event.dictValue.name;
        }
    }
}
