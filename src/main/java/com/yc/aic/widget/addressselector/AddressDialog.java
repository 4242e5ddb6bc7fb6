/*
 * Builds the whole dialog in code and keeps its state in the three option lists, the three
 * selected items and currentLevel. onCreate asks the provider for provinces, and each list tap in
 * onItemClicked records a choice and asks for the next level's items. The provider callback then
 * stores them and calls showLevel, which rebuilds the list rows and the tabs from that shared
 * state. currentLevel, which only showLevel sets, decides which list a tapped row indexes. The
 * tabs call showLevel directly, so moving back changes no choice until a row is tapped again.
 */
package com.yc.aic.widget.addressselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.widget.addressselector.model.City;
import com.yc.aic.widget.addressselector.model.County;
import com.yc.aic.widget.addressselector.model.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that picks a province, then one of its cities, then one of that city's counties,
 * from DefaultIAddressProvider. The tabs on top show the choices so far and lead back to a level.
 * The listener gets the choice when a county is tapped, or earlier when the chosen province has
 * no cities (city and county null) or the chosen city has no counties (county null). The dialog
 * stays open; the listener dismisses it.
 */
public class AddressDialog extends Dialog {

    /**
     * Same callback as the package's OnAddressSelectedListener; the type setOnAddressSelectedListener
     * takes.
     */
    public interface OnAddressSelectedListener extends com.yc.aic.widget.addressselector.OnAddressSelectedListener {
    }

    /**
     * These values select the list showLevel fills and the tab it highlights; onItemClicked treats
     * any level other than province or city as county.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;

    /**
     * Height of the option list in dp, fixed so the dialog does not jump between levels.
     */
    private static final int LIST_HEIGHT_DP = 300;

    /**
     * Set once in the constructor to a DefaultIAddressProvider; every level is loaded through it.
     */
    private final IAddressProvider addressProvider;
    private OnAddressSelectedListener onAddressSelectedListener;

    /**
     * Row positions in listAdapter match indexes in the list of currentLevel, because showLevel
     * adds the names in list order.
     */
    private final List<Province> provinces = new ArrayList<>();
    private final List<City> cities = new ArrayList<>();
    private final List<County> counties = new ArrayList<>();
    private Province selectedProvince;
    private City selectedCity;
    private County selectedCounty;
    private int currentLevel = LEVEL_PROVINCE;

    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvCounty;
    /**
     * Created in createContentView, so showLevel can run only after onCreate has set the content
     * view.
     */
    private ArrayAdapter<String> listAdapter;

    public AddressDialog(Context context) {
        super(context);
        addressProvider = new DefaultIAddressProvider();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrap_content height at the bottom make the dialog a bottom sheet
            // whose height comes from the tabs, divider and the fixed-height list.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Loading starts only after the views exist, because the callback calls showLevel, which
        // uses listAdapter and the tabs.
        addressProvider.provideProvinces(items -> {
            provinces.clear();
            provinces.addAll(items);
            showLevel(LEVEL_PROVINCE);
        });
    }

    private View createContentView() {
        Context context = getContext();
        int padding = ScreenUtil.dp2px(context, 14);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tvProvince = createTab(context, padding, LEVEL_PROVINCE);
        tvCity = createTab(context, padding, LEVEL_CITY);
        tvCounty = createTab(context, padding, LEVEL_COUNTY);
        tabs.addView(tvProvince);
        tabs.addView(tvCity);
        tabs.addView(tvCounty);
        root.addView(tabs, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_EEEEEE));
        // If 0.5 dp converts to 0 px, the divider is still drawn 1 px high.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, ScreenUtil.dp2px(context, 0.5f))));

        ListView listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        // The tapped row's position is handed on unchanged and used as an index into the list of
        // the level shown.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(context, LIST_HEIGHT_DP)));
        return root;
    }

    private TextView createTab(Context context, int padding, int level) {
        TextView tab = new TextView(context);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(padding, padding, padding, padding);
        // A tab only shows its level again; choices below it stay until a new row is tapped at
        // that level.
        tab.setOnClickListener(v -> showLevel(level));
        return tab;
    }

    private void onItemClicked(int position) {
        if (currentLevel == LEVEL_PROVINCE) {
            // Picking a province voids any city and county chosen under the previous one, so their
            // tabs fall back to the prompt.
            selectedProvince = provinces.get(position);
            selectedCity = null;
            selectedCounty = null;
            // The old province's counties are cleared together with its cities, so showLevel's
            // visibility check hides the county tab.
            addressProvider.provideCitiesWith(selectedProvince.id, items -> {
                cities.clear();
                cities.addAll(items);
                counties.clear();
                // With no cities the dialog stays on the province list, the city tab is hidden,
                // and the listener gets the province with city and county null.
                if (cities.isEmpty()) {
                    showLevel(LEVEL_PROVINCE);
                    notifySelected();
                } else {
                    showLevel(LEVEL_CITY);
                }
            });
        } else if (currentLevel == LEVEL_CITY) {
            // Only the county choice is reset; the province and its city list stay.
            selectedCity = cities.get(position);
            selectedCounty = null;
            addressProvider.provideCountiesWith(selectedCity.id, items -> {
                counties.clear();
                counties.addAll(items);
                // With no counties the city list stays shown, the county tab is hidden, and the
                // listener gets county null.
                if (counties.isEmpty()) {
                    showLevel(LEVEL_CITY);
                    notifySelected();
                } else {
                    showLevel(LEVEL_COUNTY);
                }
            });
        } else {
            selectedCounty = counties.get(position);
            // Refreshing first puts the county's name on its tab before the listener runs.
            showLevel(LEVEL_COUNTY);
            notifySelected();
        }
    }

    /**
     * Lists the options of the level and refreshes the tabs: a tab shows its level's choice or
     * "请选择", the current one is highlighted, and levels not reachable yet are hidden.
     */
    private void showLevel(int level) {
        currentLevel = level;
        List<String> names = new ArrayList<>();
        if (level == LEVEL_PROVINCE) {
            for (Province province : provinces) {
                names.add(province.name);
            }
        } else if (level == LEVEL_CITY) {
            for (City city : cities) {
                names.add(city.name);
            }
        } else {
            for (County county : counties) {
                names.add(county.name);
            }
        }
        listAdapter.clear();
        listAdapter.addAll(names);
        listAdapter.notifyDataSetChanged();

        // The province tab is always shown. Example: a province is chosen and its cities are
        // loaded but no city yet, so the city tab shows the prompt and the county tab is hidden
        // because selectedCity is null.
        updateTab(tvProvince, selectedProvince == null ? null : selectedProvince.name, true, level == LEVEL_PROVINCE);
        updateTab(tvCity, selectedCity == null ? null : selectedCity.name,
                selectedProvince != null && !cities.isEmpty(), level == LEVEL_CITY);
        updateTab(tvCounty, selectedCounty == null ? null : selectedCounty.name,
                selectedCity != null && !counties.isEmpty(), level == LEVEL_COUNTY);
    }

    private void updateTab(TextView tab, String name, boolean visible, boolean current) {
        // GONE also takes the tab's space out of the row, so the visible tabs close up to the
        // left.
        tab.setVisibility(visible ? View.VISIBLE : View.GONE);
        tab.setText(name == null ? "请选择" : name);
        tab.setTextColor(ContextCompat.getColor(getContext(), current ? R.color.colorPrimary : R.color.black_333333));
    }

    /**
     * Without a listener a finished choice is dropped and the dialog simply stays open.
     */
    private void notifySelected() {
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected(selectedProvince, selectedCity, selectedCounty);
        }
    }
}
