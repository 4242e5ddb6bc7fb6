/*
 * Shows a form field whose value is picked from a dictionary list in a dialog, and keeps that
 * choice in the form element's completedVal. renderUI reads the stored id into currDictId, shows
 * the matching name, and wires a click that opens SelectDialog. For the industryPhyId field it
 * announces the id on the event bus: a sticky post at render and a plain post after the user
 * picks. The view listens on the bus only while attached to a window, where a reset event clears
 * the shown choice.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.element.SelectElementItem;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.ui.dialog.SelectDialog;
import com.yc.aic.utils.BusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectElementView extends BaseFormElementView<SelectElementItem> {

    /**
     * Form element name whose selection is broadcast as a DictValueChanged event.
     */
    public static final String INDUSTRY_PHY_ID = "industryPhyId";

    @BindView(R.id.tvLabel)
    TextView tvLabel;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.rlSelectContainer)
    RelativeLayout rlSelectContainer;

    /**
     * Id of the shown dictionary entry, or -1 for none; renderUI, the dialog callback and the
     * reset handler all read or write it.
     */
    private int currDictId = -1;

    public SelectElementView(Context context) {
        super(context);
    }

    public SelectElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_select, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached means reset events reach just the views that are on
        // screen.
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtil.unregister(this);
    }

    @Override
    public void renderUI(final SelectElementItem item) {
        String contentStr = "";
        String dictIdStr = ViewHelper.formatValue(item.formElement.completedVal);
        if (!TextUtils.isEmpty(dictIdStr)) {
            try {
                // The stored value goes through Double so that a form like "12.0" becomes 12; if
                // parsing fails, currDictId keeps its earlier value.
                currDictId = Double.valueOf(dictIdStr).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If no entry's id matches, contentStr stays empty and the field shows its hint.
        if (currDictId != -1 && item.formElement.dictValueList != null && item.formElement.dictValueList.size() > 0) {
            for (DictValue dictValue : item.formElement.dictValueList) {
                if (currDictId == dictValue.id) {
                    contentStr = dictValue.name;
                    break;
                }
            }
        }
        if (TextUtils.equals(item.formElement.name, "positionId")) {
            // The watcher is added before setText below, so the render itself already copies the
            // shown name into positionName.
            tvContent.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.formElement.positionName = s.toString();
                }
            });
        }
        tvLabel.setText(item.formElement.title);
        tvContent.setHint(item.formElement.placeHolder);
        tvContent.setText(contentStr);
        if (currDictId != -1 && TextUtils.equals(item.formElement.name, INDUSTRY_PHY_ID)) {
            // Sticky with false, so a subscriber registering later still gets the id loaded at
            // render.
            BusUtil.postSticky(new Event.DictValueChanged(currDictId, false));
        }
        rlSelectContainer.setOnClickListener(v -> {
            // The dialog opens with the current id, so the existing choice can be shown as
            // preselected.
            SelectDialog dialog = SelectDialog.newInstance(item.formElement.title, currDictId, item.formElement.dictValueList);
            dialog.setOnDicValueSelectedListener(value -> {
                currDictId = value.id;
                tvContent.setText(value.name);
                if (TextUtils.equals(item.formElement.name, INDUSTRY_PHY_ID)) {
                    // Posted with true and not sticky, marking a change made by the user.
                    BusUtil.post(new Event.DictValueChanged(currDictId, true));
                }
                item.formElement.completedVal = value.id;
            });
            dialog.show(item.fragmentManager, "SELECT_DIALOG");
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetLeftPageData(Event.ResetLeftPageData event) {
        currDictId = -1;
        tvContent.setText("");
    }
}
