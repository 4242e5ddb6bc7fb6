/*
 * Searches the online-service knowledge entries by keyword and lists the matches. The keyword
 * field tracks the search box text. Each loadData sends the presenter a request of type ONLINE
 * with that keyword, and the presenter returns the results through updateKnowledgeTitle. A search
 * key press with text, emptying the box by typing, or tapping the clear icon each trigger a new
 * load; an empty keyword is sent as it is.
 */
package com.yc.aic.ui.knowledge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.enums.KnowledgeType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.knowledge.KnowledgeTitleRequest;
import com.yc.aic.model.knowledge.KnowledgeTitleResponse;
import com.yc.aic.mvp.contract.KnowledgeTitleContract;
import com.yc.aic.mvp.presenter.KnowledgeTitlePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.OnlineServiceAdapter;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.ToastUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

/**
 * <pre>
 *     desc   : 在线服务
 * </pre>
 */

public class OnlineServiceFragment extends BaseFragment<KnowledgeTitleContract.KnowledgeTitlePresenter> implements KnowledgeTitleContract.KnowledgeTitleView {

    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    private OnlineServiceAdapter onlineServiceAdapter;
    /**
     * Starts empty and is updated by the text watcher and the clear icon, so loadData sends the
     * current box text.
     */
    private String keyword = "";

    public static OnlineServiceFragment newInstance(){
        return new OnlineServiceFragment();
    }

    @Override
    protected KnowledgeTitleContract.KnowledgeTitlePresenter createPresenter() {
        return new KnowledgeTitlePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_online_service;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("在线服务");
        initToolbarNav(toolbar);

        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        onlineServiceAdapter = new OnlineServiceAdapter();
        rvResult.setAdapter(onlineServiceAdapter);

        etSearch.setOnEditorActionListener((v, actionId, event)->{
            // Handles both the keyboard's search action and a hardware search key; event is null
            // when the editor action did not come from a key, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                // An empty box shows a hint toast and consumes the action without loading.
                if (TextUtils.isEmpty(ViewHelper.getText(etSearch))) {
                    ToastUtil.showShort("请输入问题关键字");
                    return true;
                }
                // Hides the soft keyboard, then loads with the keyword the watcher already stored.
                hideSoftInput();
                loadData();
                return true;
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. For example, deleting the last character leaves length 0,
                // which hides the clear icon and reloads with keyword "".
                keyword = s.toString();
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                    showLoading();
                    loadData();
                }
            }
        });

        ivClear.setOnClickListener(v->{
            // setText("") also runs afterTextChanged above, which itself resets the keyword and
            // loads.
            etSearch.setText("");
            keyword = "";
            showLoading();
            loadData();
        });
    }

    @Override
    protected void loadData() {
        // Builds a fresh request each time from the current keyword; the type sent is the enum
        // constant's name.
        showLoading();
        KnowledgeTitleRequest request = new KnowledgeTitleRequest();
        request.knowledgeType = KnowledgeType.ONLINE.name();
        request.keywords = keyword;
        getPresenter().requestKnowledgeTitle(request);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void updateKnowledgeTitle(List<KnowledgeTitleResponse> list) {
        // Replaces the whole result list with the latest response.
        onlineServiceAdapter.setNewData(list);
    }

    @Override
    public boolean onBackPressedSupport() {
        hideSoftInput();
        return super.onBackPressedSupport();
    }
}
