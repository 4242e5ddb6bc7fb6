/*
 * Checks an individual business change before submission and throws ValidateException carrying a
 * user-facing message at the first rule that fails. validateAllData runs the checks on the old and
 * changed copies in a fixed order: agent, name and money, place, business, party, operator, and
 * then other family members. Most old/new pairs pass when either copy holds a value, so a field
 * fails only when it is empty in both. The protected helpers for base info, trade scope, agent and
 * ID numbers are also available to subclasses.
 */
package com.yc.aic.ui.individual.change;

import android.text.TextUtils;

import com.yc.aic.enums.CetfType;
import com.yc.aic.enums.LicenAcceptType;
import com.yc.aic.exception.ValidateException;
import com.yc.aic.model.EtpsAgent;
import com.yc.aic.model.EtpsBaseInfo;
import com.yc.aic.model.EtpsTrd;
import com.yc.aic.model.individual.EtpsPbBaseinfo;
import com.yc.aic.model.individual.EtpsPbParm;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.pb.model.EtpsPbOperator;
import com.yc.aic.utils.IDCardUtil;
import com.yc.aic.utils.RegexUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class PersonChangeBaseFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * Only cur is checked for null, so old must be non-null. Because each check throws, the first
     * failing rule in this order decides the message the user sees.
     */
    protected void validateAllData(EtpsInvididual old,EtpsInvididual cur) throws ValidateException {
      if (cur == null){
          throw new ValidateException("变更修改后的数据异常");
      }
      // Agent data is checked only when isWrite is set; otherwise it is ignored entirely.
      if (cur.etpsAgent.isWrite){
          validateEtpsAgent(cur.etpsAgent);
      }
        validateEtpsNameAndMoney(old.etpsPbBaseinfo,cur.etpsPbBaseinfo);
        validateEtpsPlace(old.etpsPbBaseinfo,cur.etpsPbBaseinfo);
        validateEtpsBusiness(old.etpsPbBaseinfo,cur.etpsPbBaseinfo);
        validateEtpsParty(cur.etpsPbParm);
        validateEtpsOperator(old.etpsPbOperator,cur.etpsPbOperator);
        validateEtpsOtherList(old,cur);

    }

    private void validateEtpsOtherList(EtpsInvididual old,EtpsInvididual cur) throws ValidateException {
        // For compFormId 420002 the changed copy must list at least one other family member; the
        // old copy is not consulted.
        if (cur.etpsPbBaseinfo.compFormId == 420002 && cur.otherPbOperatorList.size() == 0){
            throw new ValidateException("请添加其他家庭成员");
        }
        //只能在最后一步判断其他家庭成员 经营者信息异常
        if (cur.etpsPbBaseinfo.compFormId == 420002 && cur.otherPbOperatorList.size() > 0){
            TextUtils.isEmpty(cur.etpsPbOperator.name);
            boolean isOk = false;
            // Passes when any listed member matches the operator on both name and cerNo.
            // TextUtils.equals treats two nulls as equal, so a member and an operator that both
            // lack these values also match.
            for (int i = 0; i < cur.otherPbOperatorList.size(); i++) {
                if (TextUtils.equals(cur.otherPbOperatorList.get(i).name,cur.etpsPbOperator.name) && TextUtils.equals(cur.otherPbOperatorList.get(i).cerNo,cur.etpsPbOperator.cerNo)){
                    isOk = true;
                }
            }
            if (!isOk){
                throw new ValidateException("其他家庭成员必须包含经营者");
            }
        }
    }

    private void validateEtpsOperator(EtpsPbOperator old,EtpsPbOperator cur) throws ValidateException {
        // Each rule fails only when old and cur are both empty, so a value kept from the old
        // record satisfies it.
        if (TextUtils.isEmpty(old.name)  && TextUtils.isEmpty(cur.name)){
            throw new ValidateException("请填写姓名");
        }
        if (TextUtils.isEmpty(old.cerType)  && TextUtils.isEmpty(cur.cerType)){
            throw new ValidateException("请选择证件类型");
        }
        if (TextUtils.isEmpty(old.cerNo)  && TextUtils.isEmpty(cur.cerNo)){
            throw new ValidateException("请填写证件号码");
        }
        //姓名和证件号码都和原来不相等时 才判断其他字段
        if (!TextUtils.equals(old.name,cur.name) && !TextUtils.equals(old.cerNo,cur.cerNo)){
            //不相等就说明填写了 再判断其他必填字段
            if (TextUtils.isEmpty(old.personType)  && TextUtils.isEmpty(cur.personType)){
                // For example, with the same cerNo and a new name, none of these ten fields are
                // checked, because the extra checks need both values to differ.
                throw new ValidateException("请选择人员类型");
            }
            if (TextUtils.isEmpty(old.sex)  && TextUtils.isEmpty(cur.sex)){
                throw new ValidateException("请选择性别");
            }
            if (TextUtils.isEmpty(old.natDate)  && TextUtils.isEmpty(cur.natDate)){
                throw new ValidateException("请选择出生日期");
            }
            if (TextUtils.isEmpty(old.nation)  && TextUtils.isEmpty(cur.nation)){
                throw new ValidateException("请选择民族");
            }
            if (TextUtils.isEmpty(old.occstBeApp)  && TextUtils.isEmpty(cur.occstBeApp)){
                throw new ValidateException("请选择职业");
            }
            if (TextUtils.isEmpty(old.polstand)  && TextUtils.isEmpty(cur.polstand)){
                throw new ValidateException("请选择政治面貌");
            }
            if (TextUtils.isEmpty(old.dom)  && TextUtils.isEmpty(cur.dom)){
                throw new ValidateException("请填写住所");
            }
            if (TextUtils.isEmpty(old.tel)  && TextUtils.isEmpty(cur.tel)){
                throw new ValidateException("请填写固定电话");
            }
            if (TextUtils.isEmpty(old.mobTel)  && TextUtils.isEmpty(cur.mobTel)){
                throw new ValidateException("请填写移动电话");
            }
            if (TextUtils.isEmpty(old.postalCode)  && TextUtils.isEmpty(cur.postalCode)){
                throw new ValidateException("请填写邮政编码");
            }
        }
    }

    private void validateEtpsParty(EtpsPbParm etpsPbParm) throws ValidateException {
        // Party data is checked only when isOpen is set, and only on the changed copy. numParm is
        // tested only for null, so zero members passes.
        if (etpsPbParm.isOpen){
            if (etpsPbParm.numParm == null){
                throw new ValidateException("请填写党员人数");
            }
            if (TextUtils.isEmpty(etpsPbParm.parins)){
                throw new ValidateException("请选择党建组织");
            }
            if (TextUtils.isEmpty(etpsPbParm.parmType)){
                throw new ValidateException("请选择党建组织建立方式");
            }
            if (TextUtils.isEmpty(etpsPbParm.parmDate)){
                throw new ValidateException("请选择党组织建立时间");
            }
            if (TextUtils.isEmpty(etpsPbParm.currParmOrgFlag)){
                throw new ValidateException("请选择是否组建党建组织标志");
            }
            if (TextUtils.isEmpty(etpsPbParm.operParmOrgFlag)){
                throw new ValidateException("请选择党组织书记标识");
            }
            if (TextUtils.isEmpty(etpsPbParm.operParmFlag)){
                throw new ValidateException("请选择党员标志");
            }
        }
    }

    private void validateEtpsBusiness(EtpsPbBaseinfo old,EtpsPbBaseinfo cur) throws ValidateException {
        // The fields form a chain on the changed copy only: a category requires a code, and a code
        // requires a scope. An empty category skips both checks.
        if (!TextUtils.isEmpty(cur.industryPhy) && TextUtils.isEmpty(cur.industryCode)){
            throw new ValidateException("请选择行业代码");
        }
        if (!TextUtils.isEmpty(cur.industryCode) && TextUtils.isEmpty(cur.opsCope)){
            throw new ValidateException("请选择经营范围");
        }
    }

    private void validateEtpsNameAndMoney(EtpsPbBaseinfo old,EtpsPbBaseinfo cur) throws ValidateException {
        // Only null counts as missing, so a fundam of 0 in either copy passes.
        if (old.fundam == null && cur.fundam == null){
            throw new ValidateException("请填写资金数额");
        }
        if (TextUtils.isEmpty(old.traname) && TextUtils.isEmpty(cur.traname)){
            throw new ValidateException("请查询企业名称");
        }
    }

    private void validateEtpsPlace(EtpsPbBaseinfo old,EtpsPbBaseinfo cur) throws ValidateException {
        // Fails only when all six region ids are empty. A single provId, areaId or county in
        // either copy is enough.
        if (TextUtils.isEmpty(old.business.provId) && TextUtils.isEmpty(old.business.areaId)&& TextUtils.isEmpty(old.business.county)
                && TextUtils.isEmpty(cur.business.provId) && TextUtils.isEmpty(cur.business.areaId)&& TextUtils.isEmpty(cur.business.county)){
            throw new ValidateException("请选择地区");
        }
        if (TextUtils.isEmpty(old.business.address) && TextUtils.isEmpty(cur.business.address)){
            throw new ValidateException("请填写地址");
        }
        if (TextUtils.isEmpty(old.opLoc) && TextUtils.isEmpty(cur.opLoc)){
            throw new ValidateException("请填写经营场地");
        }
    }

    protected void validateEtpsBaseInfo(EtpsBaseInfo etpsBaseInfo) throws ValidateException {
        if (etpsBaseInfo == null) {
            throw new ValidateException("公司基本信息异常");
        }
        // Ids must be non-null and positive, so 0 counts as not selected.
        if (etpsBaseInfo.etpsTypeId == null || etpsBaseInfo.etpsTypeId <= 0) {
            throw new ValidateException("请选择公司类型");
        }
        if (TextUtils.isEmpty(etpsBaseInfo.etpsName)) {
            throw new ValidateException("请输入公司名称");
        }
        if (etpsBaseInfo.areaIdId == null || etpsBaseInfo.areaIdId <= 0) {
            throw new ValidateException("请选择公司所在地");
        }
        if (etpsBaseInfo.countyId == null || etpsBaseInfo.countyId <= 0) {
            throw new ValidateException("请选择公司所在地");
        }
        if (TextUtils.isEmpty(etpsBaseInfo.address)) {
            throw new ValidateException("请输入公司地址");
        }
        // Zero or negative capital fails.
        if (etpsBaseInfo.cptlTotal <= 0) {
            throw new ValidateException("请输入注册资本");
        }
        // Dates are compared only when both are present. Because before is strict, equal start and
        // end dates fail. SimpleDateFormat is lenient by default, so out-of-range day or month
        // values roll over instead of raising ParseException.
        if (!TextUtils.isEmpty(etpsBaseInfo.tradeDateEnd) && !TextUtils.isEmpty(etpsBaseInfo.tradeDateStart)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
            try {
                Date startDate = dateFormat.parse(etpsBaseInfo.tradeDateStart);
                Date endDate = dateFormat.parse(etpsBaseInfo.tradeDateEnd);
                if (!startDate.before(endDate)) {
                    throw new ValidateException("经营期限至时间不能小于经营期限自时间");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                throw new ValidateException("经营期限格式不正确");
            }
        }
    }

    protected void validateEtpsTrd(EtpsTrd etpsTrd) throws ValidateException {
        if (etpsTrd == null) {
            throw new ValidateException("经营范围异常");
        }
        // The three ids must each be non-null and positive, and the scope text must be non-empty.
        if (etpsTrd.industryPhyId == null || etpsTrd.industryPhyId <= 0) {
            throw new ValidateException("请选择行业门类");
        }
        if (etpsTrd.industryCodeId == null || etpsTrd.industryCodeId <= 0) {
            throw new ValidateException("请选择行业代码");
        }
        if (etpsTrd.etpsClassId == null || etpsTrd.etpsClassId <= 0) {
            throw new ValidateException("请选择经营类别");
        }
        if (TextUtils.isEmpty(etpsTrd.trdScope)) {

            throw new ValidateException("请输入经营范围");
        }
    }

    protected void validateEtpsAgent(EtpsAgent etpsAgent) throws ValidateException {
        if (TextUtils.isEmpty(etpsAgent.agentName)) {
            throw new ValidateException("请输入委托代理人姓名");
        }
        if (TextUtils.isEmpty(etpsAgent.mobilePhone)) {
            throw new ValidateException("请输入委托代理人移动电话");
        }
        // Presence is checked before format, so an empty number gets the "please enter" message
        // rather than the format message.
        if (!RegexUtil.isMobileNumber(etpsAgent.mobilePhone)) {
            throw new ValidateException("委托代理人移动电话格式不正确");
        }
        if (etpsAgent.cetfTypeId == null || etpsAgent.cetfTypeId <= 0) {
            throw new ValidateException("请选择委托代理人证件类型");
        }
        if (TextUtils.isEmpty(etpsAgent.cetfId)) {
            throw new ValidateException("请输入委托代理人证件号码");
        }
        // The ID card check runs only for the ID card certificate type; other types are only
        // checked for being non-empty.
        if (etpsAgent.cetfTypeId == null || etpsAgent.cetfTypeId == CetfType.ID_CARD.getId()) {
            validateIdCardNumber(etpsAgent.cetfId, "委托代理人");
        }
        // Recipient fields are required only when the acceptance type equals the express constant.
        // Each postcode is checked for presence first, then for format.
        if (!TextUtils.isEmpty(etpsAgent.licenAcceptType) && TextUtils.equals(etpsAgent.licenAcceptType,LicenAcceptType.express.toString())){
            if (TextUtils.isEmpty(etpsAgent.pecipientType)){
                throw new ValidateException("请选择收件人");
            }
            if (TextUtils.isEmpty(etpsAgent.pecipientAddress)){
                throw new ValidateException("请输入收件人地址");
            }
            if (TextUtils.isEmpty(etpsAgent.postcode)){
                throw new ValidateException("请输入收件人邮编");
            }
            if (!RegexUtil.checkPostcode(etpsAgent.postcode)){
                throw new ValidateException("收件人邮编格式不正确");
            }
        }
    }

    protected void validateIdCardNumber(String cetfId, String title) throws ValidateException {
        // An empty number returns without error, so callers must check for presence themselves, as
        // validateEtpsAgent does before calling this.
        if (TextUtils.isEmpty(cetfId)) {
            return;
        }
        boolean isValidateIdCard = false;
        try {
            isValidateIdCard = IDCardUtil.IDCardValidate(cetfId);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!isValidateIdCard) {
            throw new ValidateException(title + "身份证号不正确");
        }
    }
}
