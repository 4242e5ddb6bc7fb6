/*
 * Supplies province, city and county lists to the address selector by reading ObjectBox boxes from
 * the shared BoxStore and copying only the id and name of each stored row into the selector's own
 * model objects. Cities are filtered by a parentId equal to the province id, and counties by a
 * parentId equal to the city id, so callers move from province to city to county. Each method
 * hands its list to the receiver directly on the calling thread.
 */
package com.yc.aic.widget.addressselector;

import com.yc.aic.common.AppContext;
import com.yc.aic.model.boxentity.MyCity;
import com.yc.aic.model.boxentity.MyCity_;
import com.yc.aic.model.boxentity.MyCounty;
import com.yc.aic.model.boxentity.MyCounty_;
import com.yc.aic.model.boxentity.MyProvince;
import com.yc.aic.widget.addressselector.model.City;
import com.yc.aic.widget.addressselector.model.County;
import com.yc.aic.widget.addressselector.model.Province;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class DefaultIAddressProvider implements IAddressProvider {

    private Box<MyProvince> myProvinceBox;

    private Box<MyCity> myCityBox;

    private Box<MyCounty> myCountyBox;

    /**
     * The boxes are fetched once, so AppContext's BoxStore must already exist when this provider
     * is constructed.
     */
    public DefaultIAddressProvider() {
        myProvinceBox = AppContext.getInstance().getBoxStore().boxFor(MyProvince.class);
        myCityBox = AppContext.getInstance().getBoxStore().boxFor(MyCity.class);
        myCountyBox = AppContext.getInstance().getBoxStore().boxFor(MyCounty.class);
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        List<Province> result = new ArrayList<>();
        // The query has no conditions, so it returns every stored province.
        List<MyProvince> myProvinceList = myProvinceBox.query().build().find();
        if (myProvinceList != null && myProvinceList.size() > 0) {
            for (int i = 0; i < myProvinceList.size(); i++) {
                MyProvince myProvince = myProvinceList.get(i);
                Province p = new Province();
                p.id = myProvince.id;
                p.name = myProvince.name;
                result.add(p);
            }
        }

        // The receiver is called once per request, even when no rows exist; it then gets an empty
        // list.
        addressReceiver.send(result);
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
        List<City> result = new ArrayList<>();
        // For example, a provinceId of 5 keeps only cities whose parentId is 5; an id with no
        // match yields an empty list.
        List<MyCity> myCityList = myCityBox.query().equal(MyCity_.parentId, provinceId).build().find();
        if (myCityList != null && myCityList.size() > 0) {
            for (int i = 0; i < myCityList.size(); i++) {
                MyCity myCity = myCityList.get(i);
                City c = new City();
                c.id = myCity.id;
                c.name = myCity.name;
                result.add(c);
            }
        }

        addressReceiver.send(result);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
        List<County> result = new ArrayList<>();
        // Counties are matched the same way, by their parentId against the given city id.
        List<MyCounty> myCountyList = myCountyBox.query().equal(MyCounty_.parentId, cityId).build().find();
        if (myCountyList != null && myCountyList.size() > 0) {
            for (int i = 0; i < myCountyList.size(); i++) {
                MyCounty myCounty = myCountyList.get(i);
                County c = new County();
                c.id = myCounty.id;
                c.name = myCounty.name;
                result.add(c);
            }
        }

        addressReceiver.send(result);
    }
}
