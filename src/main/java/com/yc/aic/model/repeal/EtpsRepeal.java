package com.yc.aic.model.repeal;

/**
 * The flag fields are strings, not booleans. repealReasonId reads 0 when unset.
 */
public class EtpsRepeal {
    public int repealReasonId;
    public String ligSt;//清算组形式
    public String clearNo;//申请备案批文编号
    public String clearFlag;//是否呈现清算报告
    public String cancelBranchFlag;//是否将分支机构清算报告一并呈现
    public String invtClearFlag;//是否将投资设立的企业清算报告呈现
    public String clearOverDate;//股东会（股东大会）确认日期
    public String newsPaper;//公告媒体
    public String newsDate;//发布日期
    public String payTax;//是否缴纳税款和社会保险费
    public String v;
}
