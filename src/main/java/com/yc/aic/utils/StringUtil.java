package com.yc.aic.utils;

import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.CompanyCategory;
import com.yc.aic.model.DictValue;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Company type code used in H5 URLs ("company", "otherCompany" ...: the names of
     * CompanyCategory). An id equal to a CompanyCategory index gives that category; an id of the
     * company nature dictionary (DataProvider.getEtpsTypeData, 1900xx: limited and joint-stock
     * companies) gives "company". Any other id gives "".
     */
    public static String getCompanyType(int etpsTypeId) {
        for (CompanyCategory category : CompanyCategory.values()) {
            if (category.getIndex() == etpsTypeId) {
                return category.name();
            }
        }
        for (DictValue etpsType : DataProvider.getEtpsTypeData()) {
            if (etpsType.id == etpsTypeId) {
                return CompanyCategory.company.name();
            }
        }
        return "";
    }
}
