/*
 * Bundles the agent, repeal, operator and base-info records with an appendix request into one
 * logout payload; realUserId may stay null, while appId reads 0 when unset.
 */
package com.yc.aic.ui.individual.logout;

import com.yc.aic.model.BaseModel;
import com.yc.aic.model.ChangeWrit;
import com.yc.aic.model.EtpsAgent;

public class EtpsPbLogout extends BaseModel{
    public EtpsAgent etpsAgent;
    public Integer realUserId;
    public ChangeWrit appendixRequest;
    public EtpsPbRepeal etpsPbRepeal;
    public EtpsPbOperator etpsPbOperator;
    public EtpsPbBaseInfo etpsPbBaseinfo;
    public String companyType;
    public int appId;
}
