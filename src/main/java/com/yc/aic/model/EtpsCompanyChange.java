package com.yc.aic.model;

import java.util.ArrayList;

/**
 * 所以变更的请求包裹类
 */
public class EtpsCompanyChange extends BaseModel implements Cloneable {
    /**
     * Boxed Integer fields stay null when unset, unlike the 0 of an int.
     */
    public Integer appId;
    public String companyType;
    public EtpsBaseInfo etpsBaseInfo;
    public EtpsContact etpsContact;
    public EtpsRule etpsRule;
    public String writType;
    public EtpsAgent etpsAgent;
    public CollectionInfo shareholderDecides;
    public CollectionInfo boardResolution;
    public CollectionInfo supervisorResolution;
    public CollectionInfo congressWorkesStaff;
    public ChangeWrit appendixRequest;
    public ArrayList<EtpsMember> etpsMemberList;
    public ArrayList<EtpsInvestor> etpsInvestorList;
    public ArrayList<EtpsBranch> etpsBranchList;
    public ArrayList<StockTransfer>  stockTransferItemList;
    public ArrayList<EtpsClear> etpsClearList;
    public ArrayList<EtpsChangeItem> etpsChangeList;
    public EtpsTrd etpsTrd;
    public EtpsSzhy etpsSzhy;
    public Integer realUserId;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
