/*
 * Shows the director-appointment part of a CollectionInfo form: a nested CollectionListVC for
 * pairs of names, plus six free-text fields for chairman, deputy chairman and executive director
 * entries. onCreatedView binds the views, labels the nested list and attaches it into flContainer.
 * onBindView copies the item's current text into each field and keeps the item's fields updated on
 * every edit. The fragment manager must be set before onCreatedView runs, since that is the only
 * point where it is passed to the nested list.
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

public class CollectionShareHolderOther2VC extends ViewController<CollectionInfo> {
	@BindView(R.id.flContainer)
	FrameLayout flContainer;
	@BindView(R.id.etExecDirectorAppoint)
	EditText etExecDirectorAppoint;
	@BindView(R.id.etExecDirectorAppointed)
	EditText etExecDirectorAppointed;
	@BindView(R.id.etDeputyChairmanAppoint)
	EditText etDeputyChairmanAppoint;
	@BindView(R.id.etDeputyChairmanAppointed)
	EditText etDeputyChairmanAppointed;
	@BindView(R.id.etChairmanAppoint)
	EditText etChairmanAppoint;
	@BindView(R.id.etChairmanAppointed)
	EditText etChairmanAppointed;
	/**
	 * Held only so it can be handed to the nested list during onCreatedView; setting it afterwards
	 * does not reach that list.
	 */
	private FragmentManager fragmentManager;

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Exists only after onCreatedView, which onBindView relies on when it registers its listener.
	 */
	private CollectionListVC collectionListVC;

	public CollectionShareHolderOther2VC(Context context) {
		super(context);
	}

	@Override
	protected int resLayoutId() {
		return R.layout.view_collection_shareholder_other_2;
	}

	@Override
	protected void onCreatedView(View root) {
		ButterKnife.bind(this, root);
		// The title and the left and right headings set here are passed to the nested list through
		// fillData once it is attached to its container.
		AcquisitionPerson ac = new AcquisitionPerson();
		ac.title = "董事委派情况(若董事由股东会选举产生,无需填写)";
		ac.leftTitle = "董事姓名";
		ac.rightTitle = "委派(指定、任命)董事姓名";
		collectionListVC = new CollectionListVC(getContext());
		collectionListVC.attachRoot(flContainer);
		collectionListVC.setFragmentManager(fragmentManager);
		collectionListVC.fillData(ac);
	}

	@Override
	protected void onBindView(CollectionInfo item) {
		// directorappoint and directorappointed are replaced together each time the nested list
		// reports a change.
		collectionListVC.setOnCollectionChangeListener((directorappoint, directorappointed) -> {
			item.directorappoint = directorappoint;
			item.directorappointed = directorappointed;
		});
		// Each text field follows the same order: the item's value is set first and the watcher is
		// added after it, so the prefill is not written back. From then on, each keystroke stores
		// the full current text as a string, with no parsing or trimming.
		etChairmanAppoint.setText(item.chairmanappoint);
		etChairmanAppoint.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				item.chairmanappoint = s.toString();
			}
		});
		etChairmanAppointed.setText(item.chairmanappointed);
		etChairmanAppointed.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				item.chairmanappointed = s.toString();
			}
		});
		etDeputyChairmanAppoint.setText(item.deputychairmanappoint);
		etDeputyChairmanAppoint.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				item.deputychairmanappoint = s.toString();
			}
		});
		etDeputyChairmanAppointed.setText(item.deputychairmanappointed);
		etDeputyChairmanAppointed.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				item.deputychairmanappointed = s.toString();
			}
		});
		// The executive director pair repeats the chairman pattern, mapping each field to its own
		// item property.
		etExecDirectorAppoint.setText(item.execdirectorappoint);
		etExecDirectorAppoint.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				item.execdirectorappoint = s.toString();
			}
		});
		etExecDirectorAppointed.setText(item.execdirectorappointed);
		etExecDirectorAppointed.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				item.execdirectorappointed = s.toString();
			}
		});
	}
}
