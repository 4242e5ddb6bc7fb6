/*
 * A form row for entering an address. A region picker fills province, city and county, and four
 * text fields fill road, street, neigbor and address. All input is gathered into one
 * AddressInternal, which is stored as the form element's completedVal, and the form reads the
 * value from there. When the rendered item already has a value, the row converts it back to
 * AddressInternal, fills any missing region names from the local ObjectBox tables by id, and shows
 * it.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.AddressInternal;
import com.yc.aic.model.boxentity.MyCity;
import com.yc.aic.model.boxentity.MyCity_;
import com.yc.aic.model.boxentity.MyCounty;
import com.yc.aic.model.boxentity.MyCounty_;
import com.yc.aic.model.boxentity.MyProvince;
import com.yc.aic.model.boxentity.MyProvince_;
import com.yc.aic.model.element.AddressElementItem;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.JsonUtil;
import com.yc.aic.widget.addressselector.AddressDialog;

import io.objectbox.Box;

public class AddressElementView extends BaseFormElementView<AddressElementItem> {

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlSelect)
    RelativeLayout rlSelect;
    @BindView(R.id.etRoad)
    EditText etRoad;
    @BindView(R.id.etStreet)
    EditText etStreet;
    @BindView(R.id.etNeigbor)
    EditText etNeigbor;
    @BindView(R.id.etAddress)
    EditText etAddress;

    /**
     * Local ObjectBox tables, used only to look up region names by id when a restored value has
     * ids but no names.
     */
    private Box<MyProvince> myProvinceBox;
    private Box<MyCity> myCityBox;
    private Box<MyCounty> myCountyBox;

    /**
     * The value being edited. The text watchers and the picker write into whatever object this
     * field holds at that moment, so replacing the object redirects all later edits.
     */
    private AddressInternal addressInternal;

    public AddressElementView(Context context) {
        super(context);
    }

    public AddressElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_address, this);
        ButterKnife.bind(this);
        // initView runs inside the base constructor, so these box lookups happen while the view
        // itself is still being constructed.
        myProvinceBox = AppContext.getInstance().getBoxStore().boxFor(MyProvince.class);
        myCityBox = AppContext.getInstance().getBoxStore().boxFor(MyCity.class);
        myCountyBox = AppContext.getInstance().getBoxStore().boxFor(MyCounty.class);
        addressInternal = new AddressInternal();
    }

    @Override
    public void renderUI(AddressElementItem item) {
        tvLabel.setText(item.formElement.title);
        tvContent.setHint(item.formElement.placeHolder);
        rlSelect.setOnClickListener(v -> {
            AddressDialog dialog = new AddressDialog(getContext());

            // Any level that was not chosen becomes an empty name and id 0. For example, picking
            // only a province shows just the province name, with areaIdId and countyId both 0.
            dialog.setOnAddressSelectedListener((province, city, county) -> {
                String provinceName = province == null ? "" : province.name;
                String cityName = city == null ? "" : city.name;
                String countyName = county == null ? "" : county.name;
                String address = provinceName + cityName + countyName;
                int provinceId = province != null ? province.id : 0;
                addressInternal.provinceId = provinceId;
                addressInternal.provinceName = province != null ? province.name : "";

                int areaIdId = city != null ? city.id : 0;
                addressInternal.areaIdId = areaIdId;
                addressInternal.cityName = city != null ? city.name : "";
                int countyId = county != null ? county.id : 0;
                addressInternal.countyId = countyId;
                addressInternal.countyName = county != null ? county.name : "";
                tvContent.setText(address);

                // Stores the same AddressInternal instance, so later edits in the text fields also
                // reach completedVal without another assignment.
                item.formElement.completedVal = addressInternal;
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
        // Each watcher reads the addressInternal field when the text changes, not when the watcher
        // is added, so after the reassignment below, edits go into the restored object.
        etRoad.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                addressInternal.road = s.toString();
            }
        });
        etStreet.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                addressInternal.street = s.toString();
            }
        });
        etNeigbor.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                addressInternal.neigbor = s.toString();
            }
        });
        etAddress.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                addressInternal.address = s.toString();
            }
        });

        // With no stored value the method stops here, leaving the text fields and the shown region
        // as they are.
        if (item.formElement == null
                || item.formElement.completedVal == null)
            return;
        // Round-tripping through JSON turns whatever object completedVal holds into an
        // AddressInternal, as long as the field names match.
        String json = Convert.toJson(item.formElement.completedVal);
        if (!TextUtils.isEmpty(json)
                && JsonUtil.isGoodJson(json)) {
            AddressInternal internal = Convert.fromJson(json, AddressInternal.class);
            if (internal != null) {
                // A positive id with an empty name means the name was not stored, so it is read
                // from the local table. For example, provinceId 5 with an empty provinceName takes
                // the name of MyProvince id 5, and stays empty if no such row exists.
                if (internal.provinceId > 0
                        && TextUtils.isEmpty(internal.provinceName)) {
                    MyProvince province = myProvinceBox.query()
                            .equal(MyProvince_.id, internal.provinceId)
                            .build()
                            .findFirst();
                    if (province != null) {
                        internal.provinceName = province.name;
                    }
                }

                if (internal.areaIdId > 0
                        && TextUtils.isEmpty(internal.cityName)) {
                    MyCity city = myCityBox.query()
                            .equal(MyCity_.id, internal.areaIdId)
                            .build()
                            .findFirst();
                    if (city != null) {
                        internal.cityName = city.name;
                    }
                }

                if (internal.countyId > 0
                        && TextUtils.isEmpty(internal.countyName)) {
                    MyCounty county = myCountyBox.query()
                            .equal(MyCounty_.id, internal.countyId)
                            .build()
                            .findFirst();
                    if (county != null) {
                        internal.countyName = county.name;
                    }
                }

                // Reassigned before the setText calls because each setText fires a watcher that
                // writes the same text back into addressInternal. In the reverse order, the
                // restored road, street, neigbor and address would be written into the old object.
                addressInternal = internal;
                etRoad.setText(internal.road);
                etStreet.setText(internal.street);
                etNeigbor.setText(internal.neigbor);
                etAddress.setText(internal.address);

                String text = ViewHelper.formatValue(internal.provinceName)
                        + ViewHelper.formatValue(internal.cityName)
                        + ViewHelper.formatValue(internal.countyName);
                tvContent.setText(text);

                // Stores the converted object back, so completedVal is the same instance that the
                // watchers and picker now update.
                item.formElement.completedVal = addressInternal;
            }
        }
    }
}
