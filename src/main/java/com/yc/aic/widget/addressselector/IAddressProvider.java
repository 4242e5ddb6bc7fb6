package com.yc.aic.widget.addressselector;

import com.yc.aic.widget.addressselector.model.City;
import com.yc.aic.widget.addressselector.model.County;
import com.yc.aic.widget.addressselector.model.Province;

import java.util.List;

/**
 * 描述：接口定义用户如何提供省、市、县数据
 */
public interface IAddressProvider {
    /**
     * 提供省份数据
     *
     * @param addressReceiver 接是省份列表数据的接口
     */
    void provideProvinces(AddressReceiver<Province> addressReceiver);

    /**
     * 根据省份提供关联的城市数据
     *
     * @param provinceId      省份ID
     * @param addressReceiver 接是城市列表数据的接口
     */
    void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver);

    /**
     * 根据城市ID提供关联的县数据
     *
     * @param cityId          城市ID
     * @param addressReceiver 接是县列表数据的接口
     */
    void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver);

    /**
     * 接是区域数据的接口
     */
    interface AddressReceiver<T> {
        /**
         * 接收区域数据
         *
         * @param items 区域数据
         */
        void send(List<T> items);
    }
}
