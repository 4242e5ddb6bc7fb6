/*
 * Financial figures gathered in a liquidation step: investor accounting rows, asset, liability and
 * equity totals at the start date, tax relief choices, loss offsets, and asset transfer details.
 * Amounts are doubles, dates are strings, and several String status fields decide how the amount
 * after them is read.
 */
package com.yc.aic.model.repeal;

import com.yc.aic.model.ShareholderAccounting;

import java.io.Serializable;
import java.util.List;

public class RepealClearSecondAcquisition implements Serializable {

    public List<ShareholderAccounting> shareholderAccountingList;//投资者

    /**
     * Unset double fields are 0.0, so an amount that was never entered looks the same as a real
     * zero.
     */
    public double totalAssets;//清算开始日资产总额
    public double totalLiability;//清算开始日负债总额
    public double investmentOwnerEquity;//清算开始日企业投资人所有权益
    public String creditor;//债权人
    public double creditorRepayment;// 企业偿还债权人前预清偿的债务
    /**
     * The status string says which kind of relief applies, and clearNetIncomeLoss holds the amount
     * for it.
     */
    public String clearNetIncomeLossStatus;//清算净所得减免情况申请(免征/减免)
    public double clearNetIncomeLoss;// 经营亏损
    /**
     * The status picks the meaning of residueLoss: either profit used to cover losses or loss
     * still uncovered. finalResidueLossStatus works the same way for finalResidueLoss.
     */
    public String residueLossStatus;//运用利润弥补亏损,减免少数股权的清算所得额/运用以前年度亏损减少清算所得额
    public double residueLoss;//利润弥补亏损金额/未弥补亏损金额
    public String finalResidueLossStatus;//清算所得,减免少数股权的应缴所得额/清算后剩余亏损
    public double finalResidueLoss;//清算所得金额/剩余亏损金额
    public double clearCost;//亏损额扣减清算费用
    public double intangibleAssets;//无形资产
    public String intangibleAssetsAssignee;//土地使用权受让方
    public double intangibleAssetsTransferPrice;//土地使用权转让价格
    public double intangibleAssetsTransferTax;//土地使用权转让个税
    public String fixedAssetsAssignee;//固定资产受让方
    public double fixedAssetsTransferPrice;//固定资产转让价格
    public double clearStartRecovered;//清算开始日已回收存货
    public double clearStartNotReceivables;//清算开始日不需支付的应付款项
    public double clearStartOtherReceivables;//清算开始日三方债务人未付款项
    public double clearStartOtherPayable;//清算开始日按权益法核算的长期投资确认投资收益
    public double clearStartFixedAssets;//清算开始日固定资产按市价或评估价的值增值（减值）部分
    public double clearEndWelfarePayable;//清算终了日应付福利费尚未支付金额
    /**
     * The start and end dates are free strings, so their format is not checked here.
     */
    public String clearStartDate;//清算起始日期
    public String clearEndDate;//清算终了日期
    public double accruedExpensesBalance;//预提费用/预提费用余额
    public double auditAccruedExpensesBalance;//审计认可的预提费用余额
    public double notPayOtherPayable;//未付款项金额
    public String isEngageAccountant;
    public String lowOffice;
}
