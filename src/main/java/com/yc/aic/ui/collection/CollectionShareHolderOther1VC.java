/*
 * Shows the part of a CollectionInfo form about proxy attendance and vote counts, with a nested
 * CollectionListVC for paired names. onCreatedView binds the views, labels the list and attaches
 * it into flContainer. onBindView then routes the list's name pairs and each field's parsed text
 * into the item. setFragmentManager has to be called before onCreatedView, because the stored
 * manager is handed to the nested list only at that point.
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

public class CollectionShareHolderOther1VC extends ViewController<CollectionInfo> {
	@BindView(R.id.flContainer)
	FrameLayout flContainer;
	@BindView(R.id.etShouldTo)
	EditText etShouldTo;
	@BindView(R.id.etActualTo)
	EditText etActualTo;
	@BindView(R.id.etVotePercent)
	EditText etVotePercent;
	@BindView(R.id.etNotTo)
	EditText etNotTo;
	private FragmentManager fragmentManager;

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Created in onCreatedView and used in onBindView, so binding before view creation would find
	 * it null.
	 */
	private CollectionListVC collectionListVC;

	public CollectionShareHolderOther1VC(Context context) {
		super(context);
	}

	@Override
	protected int resLayoutId() {
		return R.layout.view_collection_shareholder_other_1;
	}

	@Override
	protected void onCreatedView(View root) {
		ButterKnife.bind(this, root);
		AcquisitionPerson ac = new AcquisitionPerson();
		ac.title = "委托他人参会股东(若没有无需填写)";
		ac.leftTitle = "股东姓名";
		ac.rightTitle = "被委托人姓名";
		collectionListVC = new CollectionListVC(getContext());
		collectionListVC.attachRoot(flContainer);
		// The manager is read from the field at this moment; setting it later does not reach the
		// nested list.
		collectionListVC.setFragmentManager(fragmentManager);
		collectionListVC.fillData(ac);
	}

	@Override
	protected void onBindView(CollectionInfo item) {
		// Each change in the nested list replaces both name values on the item with the pair the
		// list reports.
		collectionListVC.setOnCollectionChangeListener((consignor, attorney) -> {
			item.consignor = consignor;
			item.attorney = attorney;
		});
		etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				// Non-numeric or empty text stores 0 and "42" stores 42; actualto below follows
				// the same rule.
				try {
					item.shouldto = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
					item.shouldto = 0;
				}
			}
		});
		// Caps how many characters this field accepts, using ViewHelper's number limit; the
		// watcher above still parses whatever text remains.
		ViewHelper.limitCharsInput(etShouldTo,ViewHelper.numberLimitChars);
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
				// Decimal input is parsed as a double, so "12.5" stores 12.5 while "" or "abc"
				// stores 0.
				try {
					item.votepercent = Double.parseDouble(s.toString());
				} catch (NumberFormatException e) {
					item.votepercent = 0;
				}
			}
		});
		ViewHelper.limitPercentInput(etVotePercent);
		ViewHelper.limitCharsInput(etVotePercent, ViewHelper.doubleLimitChars);
		// Of the four inputs, only this one is prefilled from the item, and its value is kept as
		// raw text rather than parsed.
		etNotTo.setText(item.notto);
		etNotTo.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				item.notto = s.toString();
			}
		});
	}
}
