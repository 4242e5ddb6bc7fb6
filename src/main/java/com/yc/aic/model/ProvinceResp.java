package com.yc.aic.model;

import java.util.List;

public class ProvinceResp {
    public int id;
    public String code;
    public String name;
    public List<City> dictValueList;

    /**
     * Non-static inner classes: creating one directly needs an enclosing ProvinceResp instance.
     */
    public class City {
        public int id;
        public String code;
        public String name;
        public int parentId;
        public List<County> dictValueList;
    }

    public class County {
        public int id;
        public String code;
        public String name;
        public int parentId;
    }

}
