package com.yc.aic.widget.addressselector;

import com.yc.aic.widget.addressselector.model.City;
import com.yc.aic.widget.addressselector.model.County;
import com.yc.aic.widget.addressselector.model.Province;

/**
 * Called once a choice is complete, with all three levels passed together.
 */
public interface OnAddressSelectedListener {
    /**
     * 地址选择完成
     *
     * @param province 省份
     * @param city     城市
     * @param county   县
     */
    void onAddressSelected(Province province, City city, County county);
}
