/*
 * Shows the supervisor part of a CollectionInfo form with two nested CollectionListVC lists, one
 * in flContainer and one in flSecondContainer, plus two free-text fields. onCreatedView binds the
 * views, then builds and attaches both lists, each from its own AcquisitionPerson. onBindView
 * hooks both lists and the text fields to the item. The fragment manager must be set before
 * onCreatedView, because both lists receive it only there.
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
import com.yc.aic.model.AcquisitionPerson;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.widget.ViewController;

public class CollectionShareHolderOther3VC extends ViewController<CollectionInfo> {
	@BindView(R.id.flContainer)
	FrameLayout flContainer;
	@BindView(R.id.etUnStaffSupervisor)
	EditText etUnStaffSupervisor;
	@BindView(R.id.etStaffSupervisor)
	EditText etStaffSupervisor;
	@BindView(R.id.flSecondContainer)
	FrameLayout flSecondContainer;
	private FragmentManager fragmentManager;

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	private CollectionListVC collectionListVC;
	/**
	 * The second nested list, attached to flSecondContainer; like the first, it exists only after
	 * onCreatedView.
	 */
	private CollectionListVC collectionListVC2;

	public CollectionShareHolderOther3VC(Context context) {
		super(context);
	}

	@Override
	protected int resLayoutId() {
		return R.layout.view_collection_shareholder_other_3;
	}

	@Override
	protected void onCreatedView(View root) {
		ButterKnife.bind(this, root);
		AcquisitionPerson ac = new AcquisitionPerson();
		ac.title = "监事委派情况(若监事由股东会选举产生,无需填写)";
		ac.leftTitle = "监事姓名";
		ac.rightTitle = "委派(指定、任命)监事姓名";
		collectionListVC = new CollectionListVC(getContext());
		collectionListVC.attachRoot(flContainer);
		collectionListVC.setFragmentManager(fragmentManager);
		collectionListVC.fillData(ac);
		
		// Second list uses its own titles
		AcquisitionPerson ac1 = new AcquisitionPerson();
		ac1.title = "监事委派情况(若监事由股东会选举产生,无需填写)";
		ac1.leftTitle = "监事姓名";
		ac1.rightTitle = "委派(指定、任命监事)";
		// Built the same way as the first list, but attached into flSecondContainer and given the
		// ac1 headings.
		collectionListVC2 = new CollectionListVC(getContext());
		collectionListVC2.attachRoot(flSecondContainer);
		collectionListVC2.setFragmentManager(fragmentManager);
		collectionListVC2.fillData(ac1);
	}

	@Override
	protected void onBindView(CollectionInfo item) {
		// Each change reported by the first list replaces both supervisor name values on the item.
		collectionListVC.setOnCollectionChangeListener((supervisorappoint, supervisorappointed) -> {
			item.supervisorappoint = supervisorappoint;
			item.supervisorappointed = supervisorappointed;
		});
		collectionListVC2.setOnCollectionChangeListener((supervisorappoint, supervisorappointed) -> {
			item.supervisorappoint = supervisorappoint;
			item.supervisorappointed = supervisorappointed;
		});
		// The item's text is shown before the watcher is attached, so the prefill does not trigger
		// a write back; afterwards each edit stores the whole text.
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

	}
}
