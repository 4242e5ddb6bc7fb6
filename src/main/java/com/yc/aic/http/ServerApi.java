/*
 * Holds the server endpoint URLs as string constants. Each one is built by appending a relative
 * `.do` path under a feature folder (user, sms, message, dict, companyApply, writ, sign, pbApply,
 * auth and others) to AppEnv.BASE_URL. The constants cover several groups of calls: account and
 * verification-code calls, messages, dictionaries, company and individual registration, change and
 * deregistration, signing, and face verification. Several constants resolve to the same path, so
 * moving a route on the server can mean editing more than one field here.
 */
package com.yc.aic.http;

import com.yc.aic.common.AppEnv;

/**
 * As interface fields, every constant is implicitly public static final. Each URL is fixed once
 * the interface is initialized, and a later change to the base URL value does not reach these
 * strings. Almost all relative paths start without a slash, so the joined URLs are well formed
 * only when BASE_URL itself ends with one.
 */
public interface ServerApi {
    /**
     * Registration sits in the user/ folder, next to password login and password reset on the
     * following lines.
     */
    String REGISTER = AppEnv.BASE_URL + "user/register.do";
    /**
     * Points at the same user/login.do path as USER_LOGIN further down, which is written with a
     * leading slash, so the two joined strings are not identical.
     */
    String LOGIN = AppEnv.BASE_URL + "user/login.do";
    /**
     * Third-party login; the third/ folder also holds REFRESH_CUSTOMER_BY_CERT further down.
     */
    String THIRD_LOGIN = AppEnv.BASE_URL + "third/login.do";
    /**
     * Password reset under user/. The matching reset SMS path is defined twice, as
     * SEND_SMS_VERIFY_CODE_FOR_FORGET and FORGET_SMS_NUMBER_CODE.
     */
    String FORGET = AppEnv.BASE_URL + "user/forget.do";
    /**
     * Checking a code uses this one sms/ endpoint. Sending a code is split into register, forget
     * and general SEND_SMS_VERIFY_CODE variants.
     */
    String CHECK_SMS_VERIFY_CODE = AppEnv.BASE_URL + "sms/checkSmsVerifyCode.do";
    /**
     * Same path as REGISTER_SMS_NUMBER_CODE; if the register SMS route moves, both fields must
     * change together.
     */
    String SEND_SMS_VERIFY_CODE_FOR_REGISTER = AppEnv.BASE_URL + "sms/sendSmsVerifyCodeForRegister.do";
    /**
     * Same path as FORGET_SMS_NUMBER_CODE, with the same need to keep both in step.
     */
    String SEND_SMS_VERIFY_CODE_FOR_FORGET = AppEnv.BASE_URL + "sms/sendSmsVerifyCodeForForget.do";
    /**
     * Lives under auth/, the folder that also serves the app-version, face-recognition switch,
     * face id and face engine endpoints.
     */
    String GET_TX_SIGNATURE = AppEnv.BASE_URL + "auth/getTXSignature.do";
    String UPLOAD_FILE = AppEnv.BASE_URL + "upload/uploadFile.do";
    /**
     * Dynamic form list, the only endpoint here under the form/ folder.
     */
    String QUERY_FORM = AppEnv.BASE_URL + "form/queryDynamicFormList.do";
    //登记申请预提交方法
    String PRE_SUBMIT = AppEnv.BASE_URL + "companyApply/preSubmit.do";

    /**
     * The message/ folder also serves the total-message, detail, schedule, business list and
     * announcement endpoints below.
     */
    String MESSAGE_PAGE = AppEnv.BASE_URL + "message/queryMessagePage.do";//获取我的消息列表
    //获取注册验证码

    String REGISTER_VERT_NUMBER_CODE = AppEnv.BASE_URL + "sms/sendCaptcha.do";

    //获取注册短信验证码
    String REGISTER_SMS_NUMBER_CODE = AppEnv.BASE_URL + "sms/sendSmsVerifyCodeForRegister.do";

    //获取忘记短信验证码
    String FORGET_SMS_NUMBER_CODE = AppEnv.BASE_URL + "sms/sendSmsVerifyCodeForForget.do";

    //	获取客服电话和QQ群号
    String GET_TEL_QQ_LIST = AppEnv.BASE_URL + "message/queryTelNumAndQQGroupNum.do";

    //用户登录
    String USER_LOGIN = AppEnv.BASE_URL + "/user/login.do";

    //获取一条消息的全部数据

    String MESSAGE_DETAIL = AppEnv.BASE_URL + "message/getMessage.do";

    //根据行政区划编号和等级获取行政区划的名字
    String QUERY_ADDRESS = AppEnv.BASE_URL + "dict/queryDictValueListAllLevel.do";

    //根据字典类型编号获取所有的字典值
    String QUERY_DIT_VALUE = AppEnv.BASE_URL + "dict/queryDictValueListByDict.do";

    //根据字典类型编号获取所有的末级字典值
    String QUERY_LAST_DICT_VALUE_LIST_BY_DICT = AppEnv.BASE_URL + "dict/queryLastDictValueListByDict.do";

    //个人或企业查询当前可以进行变更、注销、核准登记的业务消息（根据用户证件号码查询业务返回消息列表
    String QUERY_MY_BUSINESS = AppEnv.BASE_URL + "message/queryMyBusinessList.do";
    /**
     * Paged schedule items come from message/ as well, not from a folder of their own.
     */
    String QUERY_SCHEDULE_ITEMS = AppEnv.BASE_URL + "message/querySchedulePage.do";

    //查询企业签名列表
    String QUERY_ETPS_SIGNATURE_LIST = AppEnv.BASE_URL + "sign/queryEtpsSignatureList.do";
    //用户端通过用户名称校验用户是否拥有批量签字权
    String QUERY_IS_BATCHSIGN_BY_ETP_NAMES = AppEnv.BASE_URL + "sign/isBatchSign.do ";
    //获取受理书
    String GET_COMPANY_APPLY_ATTACH = AppEnv.BASE_URL + "companyApply/getCompanyApplyAttach.do";
    //驳回签名
    String REFUSAL = AppEnv.BASE_URL + "sign/refusal.do";
    //上传签名
    String UPLOAD_SIGN = AppEnv.BASE_URL + "sign/sign.do";

    //获取所有消息
    String QUERY_TOTAL_MESSAGE = AppEnv.BASE_URL + "message/queryTotalMessageResponse.do";

    //注册预审核接口
    String CREATE_WRIT = AppEnv.BASE_URL + "writ/createWrit.do";

    //提交接口
    String SUBMIT = AppEnv.BASE_URL + "companyApply/submit.do";

    //登记企业业务获取详情信息
    String GET_COMPANY_APPLY = AppEnv.BASE_URL + "companyApply/getCompanyApply.do";

    //更新企业登记业务
    String UPDATE_COMPANY_APPLY = AppEnv.BASE_URL + "companyApply/update.do";

    //	最新版本信息
    String APP_UPDATE = AppEnv.BASE_URL + "auth/getLastAppVersion.do";

    //	添加实名认证日志
    String ADD_REAL_NAME_LOG = AppEnv.BASE_URL + "user/addRealNameLog.do";

    //	获取个人信息
    String QUERY_PB_APPLY_GET = AppEnv.BASE_URL + "pbApply/getPbOperator.do";

    //	获取企业信息
    String QUERY_PB_DETAILS_GET = AppEnv.BASE_URL + "pbApply/getPbInfo.do";

    //	获取注销数据
    String QUERY_PB_LOGOUT_INFO = AppEnv.BASE_URL + "pbRepeal/getPbRepeal.do";

    //	删除企业登记业务
    String DELETE_BUSINESS = AppEnv.BASE_URL + "companyApply/delete.do";

    //	获取当前用户的业务列表
    String QUERY_BUSINESS_LIST = AppEnv.BASE_URL + "message/queryBusinessList.do";
    //	企业变更的时候 获取公司名称
    String GET_COMPANY_CHANGE_NAME = AppEnv.BASE_URL + "companyChange/getCompanyChangeName.do";
    //	个人变更的时候 获取公司名称
    String PERSON_GET_COMPANY_CHANGE_NAME = AppEnv.BASE_URL + "pbChange/getPbChangeName.do";

    //	获取企业联系人
    String GET_COMPANY_CONTRACT = AppEnv.BASE_URL + "companyApply/getCompanyContact.do";
    //发送短信验证码
    String SEND_SMS_VERIFY_CODE = AppEnv.BASE_URL + "sms/sendSmsVerifyCode.do";
    /**
     * Reads from companyApply/, alongside GET_COMPANY_BASE_INFO, GET_COMPANY_CONTRACT and
     * GET_COMPANY_APPLY in the same folder.
     */
    String GET_COMPANY_INFO = AppEnv.BASE_URL + "companyApply/getCompanyInfo.do";
    //	获取企业变更信息
    String GET_COMPANY_CHANGE = AppEnv.BASE_URL + "companyChange/getCompanyChange.do";
    //	获取企业获取基础数据
    String GET_COMPANY_BASE_INFO = AppEnv.BASE_URL + "companyApply/getCompanyBaseInfo.do";
    // 获取创建营业执照（变更登记
    String CREATE_WRIT_OF_CHANGE = AppEnv.BASE_URL + "writ/createWritOfChange.do";
    //获取变更预提交
    String CHANGE_PRE_SUBMIT = AppEnv.BASE_URL + "companyChange/preSubmit.do";
    //更新企业变更业务
    String UPDATE_COMPANY_CHANGE = AppEnv.BASE_URL + "companyChange/update.do";
    /**
     * Profile updates under user/: a name change here, and general user info on the next line.
     */
    String CHANGE_NAME = AppEnv.BASE_URL + "user/changeName.do";
    String UPDATE_USER_INFO = AppEnv.BASE_URL + "user/updateUserInfo.do";

//获取知识库名称

    String KNOWLEDGE_TITLE_LIST = AppEnv.BASE_URL + "knowledge/queryKnowledgeTitleList.do";
    //    获取消息公告  公告和新闻
    String ANNOUNCEMENT_RESPONSE = AppEnv.BASE_URL + "message/queryAnnouncementResponse.do";
    //    知识库详情
    String KNOWLEDGE_CONTENT = AppEnv.BASE_URL + "knowledge/getKnowledgeContent.do";
    //企业注销（一般注销）
    String CREATE_WRIT_OF_REPEAL = AppEnv.BASE_URL + "writ/createWritOfRepeal.do";
    // 获取企业注销（一般注销）初始化数据接口
    String GET_COMPANY_REPEAL = AppEnv.BASE_URL + "companyRepeal/getCompanyRepeal.do";
    //企业注销（一般注销）预提交
    String REPEAL_PRE_SUBMIT = AppEnv.BASE_URL + "companyRepeal/preSubmit.do";
    //企业注销（一般注销）暂存
    String UPDATE_COMPANY_REPEAL = AppEnv.BASE_URL + "companyRepeal/update.do";
    //  获取二维码字符串
    String GET_QR_CODE = AppEnv.BASE_URL + "electronic/getQRCode.do";
    //  根据二维码标识获取生成二维码的原二维码内容
    String GET_QR_CODE_INFO = AppEnv.BASE_URL + "electronic/getQRCodeInfo.do";
    //    查询企业签名列表
    String QUERY_ETPS_SIGNATURE = AppEnv.BASE_URL + "sign/queryEtpsSignatureList.do";
//    查询企业经营范围列表
    String QUERY_BUSINESS_SCOPE_LIST = AppEnv.BASE_URL + "scope/queryBusinessScopeList.do";
//    查询行业分类

    String QUERY_INDUSTRY_CODE_LIST = AppEnv.BASE_URL + "dict/queryIndustryCodeList.do ";
//    简易注销初始化
    String GET_COMPANY_SIMPLE_REPEAL = AppEnv.BASE_URL + "companySimpleRepeal/getCompanySimpleRepeal.do";
//简易注销预提
    String COMPANY_SIMPLE_REPEAL_PRE_SUBMIT = AppEnv.BASE_URL + "companySimpleRepeal/preSubmit.do";
//企业注销申请(简易注销)
    String CREATE_WRIT_OF_SIMPLE_REPEAL = AppEnv.BASE_URL + "writ/createWritOfSimpleRepeal.do";

    //	    个人注销申请
    String CREATE_PB_WRIT_OF_REPEAL = AppEnv.BASE_URL + "writ/createPbWritOfRepeal.do";
    //    简易注销暂存

    String UPDATE_COMPANY_SIMPLE_REPEAL = AppEnv.BASE_URL + "companySimpleRepeal/update.do";

    // 	个体经营登记申请
    String CREATE_WRIT_OF_INDIVIDUAL = AppEnv.BASE_URL + "writ/createWritOfIndividual.do";
 //	    个体经营登记预提交
    String COMPANY_INDIVIDUAL_PRE_SUBMIT = AppEnv.BASE_URL + "companyIndividual/preSubmit.do";
//获取个体经营登记业务
    String GET_COMPANY_INDIVIDUAL = AppEnv.BASE_URL + "companyIndividual/getCompanyIndividual.do";

    //	个人开办申请
    String CREATE_WRIT_OF_PB = AppEnv.BASE_URL + "writ/createPbWrit.do";

    //  个人开办预提交
  String  COMPANY_PB_PRE_SUBMIT = AppEnv.BASE_URL + "pbApply/preSubmit.do";

    //	获取个人开办初始化数据接口
    String GET_COMPANY_PB = AppEnv.BASE_URL + "pbApply/getPbApply.do";
    //	    个人开办暂存
    String UPDATE_PB_PRE_SUBMIT = AppEnv.BASE_URL + "pbApply/update.do";
    //	获取检查名称状态
    String PB_CHECK_NAME = AppEnv.BASE_URL + "pb/checkName.do";
    //	选择核准名称
    String PB_SELECT_APPROVE_NAME = AppEnv.BASE_URL + "pb/selectApproveName.do";
    //ocr检验
    String OCR_ID_CARD = AppEnv.BASE_URL + "ocr/ocrIdCard.do";
    //人脸识别开关
    String FACE_RECOGNITION_SWITCH = AppEnv.BASE_URL + "auth/faceRecognitionSwitch.do";
        //注册信息
    String OCR_REGISTER = AppEnv.BASE_URL + "user/registerAfterTCloudOcr.do";
    /**
     * Face recognition check under auth/, paired with FACE_RECOGNITION_SWITCH above it.
     */
    String FACE_RECOGNITION_CHECK = AppEnv.BASE_URL + "auth/faceRecognitionCheck.do";


    /**
     * A separate signing route from sign/sign.do, which both UPLOAD_SIGN and DO_SIGN point to.
     */
    String EBL_SIGN = AppEnv.BASE_URL + "sign/eblSign.do";//签名
    /**
     * Same path as QUERY_PB_LOGOUT_INFO.
     */
    String GET_PB_REPEAL = AppEnv.BASE_URL + "pbRepeal/getPbRepeal.do";//个人注销初始化
    /**
     * Same path as QUERY_PB_APPLY_GET.
     */
    String GET_PB_OPERATOR = AppEnv.BASE_URL + "pbApply/getPbOperator.do";//获取个人详情
    /**
     * Submit and save-draft for individual deregistration differ only in the last segment under
     * pbRepeal/: preSubmit.do here, update.do on the next line.
     */
    String PB_PRE_SUBMIT = AppEnv.BASE_URL + "pbRepeal/preSubmit.do";//个人注销预提交(提交)
    String PB_UPDATE = AppEnv.BASE_URL + "pbRepeal/update.do";//个人注销预提交(暂存)
    /********
     *人脸识别
     **********/
    String GET_FACE_ID = AppEnv.BASE_URL + "auth/getTxFaceId.do";//获取人脸识别id
    /**
     * Face record endpoint under auth/, kept beside GET_FACE_ID.
     */
    String ADD_FACE_RECORD = AppEnv.BASE_URL + "auth/addFaceRecord.do";
    //查询可用人证核身引擎
    String QUERY_ENABLE_FACE_ENGINE = AppEnv.BASE_URL + "auth/queryEnableFaceEngine.do";
/**
 * 个人变更
 **/
//      获取营业执照待签名文件
    String PERSON_CHANGE_WRIT = AppEnv.BASE_URL + "writ/createPbWritOfChange.do";

    //判断当前企业用户是否由签名需求（checksign）
    String NEED_SIGN=AppEnv.BASE_URL+"sign/needSign.do";
    //手动签名(sign)
    String DO_SIGN=AppEnv.BASE_URL+"sign/sign.do";

    //根据第三方用户id重新获取客户并登录
    String REFRESH_CUSTOMER_BY_CERT=AppEnv.BASE_URL+"third/refreshCustomerByCertO.do";

    //系统初审

    String PRIMARY_CHECK_USER=AppEnv.BASE_URL+"user/primaryCheckUser.do";

    //获取人证用二维码内容
    String FACE_VER_QRCODE_CONTENT = AppEnv.BASE_URL + "tykbyy/v1/getPageContent.do";
    //获取人证用状态
    String FACE_VER_STATUS = AppEnv.BASE_URL + "tykbyy/v1/getCertResult.do";
    //获取批量人证用状态
    String BATCH_FACE_VER_STATUS = AppEnv.BASE_URL + "tykbyy/v1/getBatchCertResult.do";

    //查询确诊者信息
    String QUERY_QZZ = AppEnv.BASE_URL + "touch/queryQzz.do";
    //查询接触者信息
    String QUERY_JCZ = AppEnv.BASE_URL + "touch/queryJcz.do";

}
