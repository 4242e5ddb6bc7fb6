/*
 * Shows an editable two-column list of person pairs under a heading, with a placeholder for the
 * empty state, and reports the list as two comma-joined strings. onBindView sets the labels,
 * installs a fresh adapter, and wires the add icon to a CollectionDialog whose two inputs become a
 * new row, and each row's delete control to removal. Both paths end in notifyAllData, which
 * rebuilds the strings and passes them to the change listener. setFragmentManager must be called
 * before the add icon is tapped, because the dialog is shown through it.
 */
package com.yc.aic.ui.collection;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.listener.OnCollectionChangeListener;
import com.yc.aic.model.AcquisitionPerson;
import com.yc.aic.model.CollectionPerson;
import com.yc.aic.ui.adapter.CollectionPersonAdapter;
import com.yc.aic.ui.dialog.CollectionDialog;
import com.yc.aic.widget.FixedRecyclerView;
import com.yc.aic.widget.LinearLayoutManagerWrapper;
import com.yc.aic.widget.ViewController;

import java.util.List;

public class CollectionListVC extends ViewController<AcquisitionPerson> {

    @Override
    protected int resLayoutId() {
        return R.layout.view_collection_list;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvLeftTitle)
    TextView tvLeftTitle;

    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;

    @BindView(R.id.ivAddItem)
    ImageView ivAddItem;

    @BindView(R.id.rvPerson)
    FixedRecyclerView rvPerson;

    @BindView(R.id.tvPlaceHolder)
    TextView tvPlaceHolder;

    private CollectionPersonAdapter collectionPersonAdapter;
    private FragmentManager fragmentManager;

    private OnCollectionChangeListener onCollectionChangeListener;

    public void setOnCollectionChangeListener(OnCollectionChangeListener onCollectionChangeListener) {
        this.onCollectionChangeListener = onCollectionChangeListener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public CollectionListVC(Context context) {
        super(context);
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onBindView(AcquisitionPerson item) {
        tvTitle.setText(item.title);
        tvLeftTitle.setText(item.leftTitle);
        tvRightTitle.setText(item.rightTitle);
        // Shown on every bind to match the empty adapter created below.
        tvPlaceHolder.setVisibility(View.VISIBLE);


        rvPerson.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        collectionPersonAdapter = new CollectionPersonAdapter();
        rvPerson.setNestedScrollingEnabled(false);
        rvPerson.setAdapter(collectionPersonAdapter);
        // Only the flDelete child is handled; after removal the placeholder follows the remaining
        // count, so deleting the only row shows it again.
        collectionPersonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int i = view.getId();
            if (i == R.id.flDelete) {
                adapter.remove(position);
                List dataList = adapter.getData();
                if (dataList.size() <= 0) {
                    tvPlaceHolder.setVisibility(View.VISIBLE);
                } else {
                    tvPlaceHolder.setVisibility(View.GONE);
                }
                notifyAllData();
            }
        });

        ivAddItem.setOnClickListener(v -> {
            // The dialog reuses the list's heading and column labels for its two inputs.
            CollectionDialog collectionDialog = CollectionDialog.newInstance(item.title, item.leftTitle, item.rightTitle);
            collectionDialog.setOnAcquisitionClickListener((leftInputText, rightInputText) -> {
                //生成数据
                tvPlaceHolder.setVisibility(View.GONE);
                CollectionPerson collectionPerson = new CollectionPerson();
                collectionPerson.leftValue = leftInputText;
                collectionPerson.rightValue = rightInputText;
                collectionPersonAdapter.addData(collectionPerson);
                // The owner's strings are updated only from notifyAllData, so each add and delete
                // must end with this call.
                notifyAllData();
            });
            collectionDialog.show(fragmentManager, "ADD_PERSON_DIALOG");
        });
    }

    /**
     * Joins every leftValue and every rightValue in row order with commas between them, e.g. rows
     * (A, X) and (B, Y) give "A,B" and "X,Y", and an empty list gives two empty strings. Before
     * the first bind the adapter is null and nothing is reported; a null value is appended as the
     * text "null".
     */
    public void notifyAllData() {
        if (collectionPersonAdapter != null) {
            StringBuilder leftStringBuilder = new StringBuilder();
            StringBuilder rightStringBuilder = new StringBuilder();

            List<CollectionPerson> collectionPersons = collectionPersonAdapter.getData();
            for (int i = 0; i < collectionPersons.size(); i++) {
                CollectionPerson collectionPerson = collectionPersons.get(i);
                leftStringBuilder.append(collectionPerson.leftValue);
                rightStringBuilder.append(collectionPerson.rightValue);
                if (i != collectionPersons.size() - 1) {
                    //最后一个不加 ","
                    leftStringBuilder.append(",");
                    rightStringBuilder.append(",");
                }
            }
            // Without a listener the strings are built and then dropped.
            if (onCollectionChangeListener != null) {
                onCollectionChangeListener.onCollectionChanged(leftStringBuilder.toString(), rightStringBuilder.toString());
            }
        }
    }
}
