package com.yc.aic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.aic.common.Event;
import com.yc.aic.listener.OnFinishListener;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.model.StockTransfer;
import com.yc.aic.model.individual.EtpsGtLicCertificate;
import com.yc.aic.model.individual.EtpsPbBaseinfo;
import com.yc.aic.model.knowledge.KnowledgeTitleResponse;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.activity.OCRActivity;
import com.yc.aic.ui.activity.PasswordActivity;
import com.yc.aic.ui.activity.RealNameActivity;
import com.yc.aic.ui.auth.AuthResultFragment;
import com.yc.aic.ui.auth.StartAuthFragment;
import com.yc.aic.ui.etpschange.AddBranchFragment;
import com.yc.aic.ui.etpschange.AddClearFragment;
import com.yc.aic.ui.etpschange.AddMemberFragment;
import com.yc.aic.ui.etpschange.AddStockFragment;
import com.yc.aic.ui.etpschange.AddStockTransferFragment;
import com.yc.aic.ui.etpschange.AgentFragment;
import com.yc.aic.ui.etpschange.AppendIdCardFragment;
import com.yc.aic.ui.etpschange.BoardResolutionFragment;
import com.yc.aic.ui.etpschange.ChangeHolderFragment;
import com.yc.aic.ui.etpschange.ChangePreSubmitFragment;
import com.yc.aic.ui.etpschange.ChangeWritCreateFragment;
import com.yc.aic.ui.etpschange.CheckChangedFragment;
import com.yc.aic.ui.etpschange.ShareholderResolutionFragment;
import com.yc.aic.ui.etpschange.StockTransferFragment;
import com.yc.aic.ui.etpschange.SubmitPromptFragment;
import com.yc.aic.ui.etpschange.SubmitSpecificationFragment;
import com.yc.aic.ui.etpschange.SupervisorResolutionFragment;
import com.yc.aic.ui.etpschange.WorkersCongressFragment;
import com.yc.aic.ui.form.FormPageFragment;
import com.yc.aic.ui.form.SearchDictValueFragment;
import com.yc.aic.ui.form.SecondCollectionFragment;
import com.yc.aic.ui.fragment.AttachPreviewFragment;
import com.yc.aic.ui.fragment.BusinessDetailFragment;
import com.yc.aic.ui.fragment.BusinessScopeFragment;
import com.yc.aic.ui.fragment.CertManageFragment;
import com.yc.aic.ui.fragment.ChangeInformFragment;
import com.yc.aic.ui.fragment.ChangePersonalInfoFragment;
import com.yc.aic.ui.fragment.FaceVerFragment;
import com.yc.aic.ui.fragment.LicenseFragment;
import com.yc.aic.ui.fragment.MessageDetailFragment;
import com.yc.aic.ui.fragment.MessageFragment;
import com.yc.aic.ui.fragment.PersonalInfoFragment;
import com.yc.aic.ui.fragment.QueryProgressFragment;
import com.yc.aic.ui.fragment.RefusalFragment;
import com.yc.aic.ui.fragment.ScheduleBatchFragment;
import com.yc.aic.ui.fragment.SignListDetailFragment;
import com.yc.aic.ui.fragment.SignStatusFragment;
import com.yc.aic.ui.fragment.SignatureFragment;
import com.yc.aic.ui.fragment.SubmitSignFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.IndividualPreSubmitFragment;
import com.yc.aic.ui.individual.IndividualWritFragment;
import com.yc.aic.ui.knowledge.KnowledgeDetailFragment;
import com.yc.aic.ui.knowledge.KnowledgeTitleFragment;
import com.yc.aic.ui.knowledge.OnlineServiceFragment;
import com.yc.aic.ui.login.LoginActivity;
import com.yc.aic.ui.mine.CertResetFragment;
import com.yc.aic.ui.pb.PbBaseInfoFragment;
import com.yc.aic.ui.pb.PbGtLicFragment;
import com.yc.aic.ui.pb.PbWritFragment;
import com.yc.aic.ui.pb.model.EtpsGtLic;
import com.yc.aic.ui.pb.model.EtpsPb;
import com.yc.aic.ui.pb.model.EtpsPbBaseInfo;
import com.yc.aic.ui.repeal.RepealAgentFragment;
import com.yc.aic.ui.repeal.RepealAuthDetailFragment;
import com.yc.aic.ui.repeal.RepealAuthFragment;
import com.yc.aic.ui.repeal.RepealClearGroupFragment;
import com.yc.aic.ui.repeal.RepealClearMemberDetailFragment;
import com.yc.aic.ui.repeal.RepealEtpsInfoFragment;
import com.yc.aic.ui.repeal.RepealInformFragment;
import com.yc.aic.ui.repeal.RepealPreSubmitFragment;
import com.yc.aic.ui.repeal.RepealReportAppendFragment;
import com.yc.aic.ui.repeal.RepealShareholderAppendFragment;
import com.yc.aic.ui.repeal.RepealWritFragment;
import com.yc.aic.ui.simplerepeal.SRAgentFragment;
import com.yc.aic.ui.simplerepeal.SRAuthFragment;
import com.yc.aic.ui.simplerepeal.SRInformFragment;
import com.yc.aic.ui.simplerepeal.SRPreSubmitFragment;
import com.yc.aic.ui.simplerepeal.SRWritFragment;
import com.yc.aic.ui.simplerepeal.SimpleRepealFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Central navigation. Pages are built with their own newInstance and posted as
 * Event.StartBrother, which MainFragment turns into start(), so page navigation works while
 * MainActivity is up. Activities are started with the extras their initData reads.
 * Where a caller's argument types differ from the target's newInstance, the conversion is done
 * here, not at the call sites.
 */
public class NavigatorUtil {

    private NavigatorUtil() {
    }

    /**
     * Same as BaseFragment.navigate: the page is pushed on top of the current one.
     */
    public static void navigate(ISupportFragment fragment) {
        BusUtil.post(new Event.StartBrother(fragment));
    }

    /**
     * Starts the screen and closes the calling one: its two callers leave the logged-in home for
     * the login screen after logging out.
     */
    public static void toActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    // Activities

    /**
     * Opens the login screen and closes the caller. A caller that is already finishing has
     * navigated once (the splash screen can ask twice), so nothing is started again.
     */
    public static void navigateToLogin(Activity activity) {
        if (!activity.isFinishing()) {
            toActivity(activity, LoginActivity.class);
        }
    }

    /**
     * Opens the home screen and closes the caller, with the same guard as navigateToLogin.
     */
    public static void navigateToMain(Activity activity) {
        if (!activity.isFinishing()) {
            toActivity(activity, MainActivity.class);
        }
    }

    /**
     * Password step of registration (PASSWORD_TYPE 1). The caller finishes itself.
     */
    public static void navigateToSetupPassword(Activity activity, String phone) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra(PasswordActivity.PASSWORD_TYPE, 1);
        intent.putExtra(PasswordActivity.PHONE_NUMBER, phone);
        activity.startActivity(intent);
    }

    /**
     * Password reset (PASSWORD_TYPE 2) with the name and ID number checked on the real-name
     * screen.
     */
    public static void navigateToForgetPassword(Activity activity, String phone, String realName, String idCardNumber) {
        Intent intent = new Intent(activity, PasswordActivity.class);
        intent.putExtra(PasswordActivity.PASSWORD_TYPE, 2);
        intent.putExtra(PasswordActivity.PHONE_NUMBER, phone);
        intent.putExtra(PasswordActivity.REAL_NAME, realName);
        intent.putExtra(PasswordActivity.ID_CARD_NUMBER, idCardNumber);
        activity.startActivity(intent);
    }

    /**
     * Real-name step of the password reset. The caller finishes itself.
     */
    public static void navigateToRealName(Activity activity, String phone) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        intent.putExtra(PasswordActivity.PHONE_NUMBER, phone);
        activity.startActivity(intent);
    }

    /**
     * ID card recognition step of registration, carrying the phone and the chosen password.
     */
    public static void navigateToOCR(Activity activity, String phone, String password) {
        Intent intent = new Intent(activity, OCRActivity.class);
        intent.putExtra(PasswordActivity.PHONE_NUMBER, phone);
        intent.putExtra("PASSWORD", password);
        activity.startActivity(intent);
    }

    // Common pages

    /**
     * Preview without a file name; the page then shows its default title.
     */
    public static void navigateToAttachPreview(String url) {
        navigate(AttachPreviewFragment.newInstance(url, null));
    }

    public static void navigateToAttachPreview(String url, String fileName) {
        navigate(AttachPreviewFragment.newInstance(url, fileName));
    }

    public static void navigateToBusinessDetail(int applyId) {
        navigate(BusinessDetailFragment.newInstance(applyId));
    }

    public static void navigateToBusinessScope(String content) {
        navigate(BusinessScopeFragment.newInstance(content));
    }

    public static void navigateToSearchDictValue(int dictId, int parentId) {
        navigate(SearchDictValueFragment.newInstance(dictId, parentId));
    }

    public static void navigateToDynamicForm(String companyType, int applyId) {
        navigate(FormPageFragment.newInstance(companyType, applyId));
    }

    public static void navigateToSubmitPrompt(int appId) {
        navigate(SubmitPromptFragment.newInstance(appId));
    }

    public static void navigateToLicense() {
        navigate(LicenseFragment.newInstance());
    }

    public static void navigateToMessageList() {
        navigate(MessageFragment.newInstance());
    }

    public static void navigateToMessageDetail(int messageId) {
        navigate(MessageDetailFragment.newInstance(messageId));
    }

    public static void navigateToQueryProgress() {
        navigate(QueryProgressFragment.newInstance());
    }

    /**
     * The to-do list has a single form; the page kind passed by the caller selects nothing there.
     */
    public static void navigateToScheduleBatch(int type) {
        navigate(ScheduleBatchFragment.newInstance());
    }

    public static void navigateToPersonalInfo() {
        navigate(PersonalInfoFragment.newInstance());
    }

    public static void navigateToPersonalInfo(String name, String beginDate, String endDate) {
        navigate(ChangePersonalInfoFragment.newInstance(name, beginDate, endDate));
    }

    public static void navigateToOnlineService() {
        navigate(OnlineServiceFragment.newInstance());
    }

    public static void navigateToKnowledgeDetail(int knowledgeTitleId) {
        navigate(KnowledgeDetailFragment.newInstance(knowledgeTitleId));
    }

    /**
     * A non-null subList is shown directly by the new title page, which then makes no request.
     */
    public static void navigateToKnowledgeTitle(String title, int knowledgeType, ArrayList<KnowledgeTitleResponse> subList) {
        KnowledgeTitleFragment fragment = KnowledgeTitleFragment.newInstance(title, knowledgeType);
        fragment.setSubList(subList);
        navigate(fragment);
    }

    // Signing and verification

    public static void navigateToSubmitSign(int applyId) {
        navigate(SubmitSignFragment.newInstance(applyId));
    }

    public static void navigateToSubmitSignWithAppids(ArrayList<Integer> applyIds) {
        navigate(SubmitSignFragment.newInstance(applyIds));
    }

    public static void navigateToSignListDetail(int applyId) {
        navigate(SignListDetailFragment.newInstance(applyId));
    }

    public static void navigateToSignature() {
        navigate(SignatureFragment.newInstance());
    }

    public static void navigateToRefusal(int applyId) {
        navigate(RefusalFragment.newInstance(applyId));
    }

    public static void navigateToRefusalWithAppids(ArrayList<Integer> applyIds) {
        navigate(RefusalFragment.newInstance(applyIds));
    }

    public static void navigateToCertManage(int appId) {
        navigate(CertManageFragment.newInstance(appId));
    }

    /**
     * No arguments, so it also fits OnFinishListener as a method reference.
     */
    public static void navigateToCertReset() {
        navigate(CertResetFragment.newInstance());
    }

    /**
     * The to-do items carry the app id as text; FaceVerFragment takes it as an int, so it must be
     * numeric.
     */
    public static void navigateToFaceVer(String appId) {
        navigate(FaceVerFragment.newInstance(Integer.valueOf(appId)));
    }

    /**
     * Batch form of navigateToFaceVer: the text ids are converted in order.
     */
    public static void navigateToFaceVerWithAppids(ArrayList<String> appIds) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (String appId : appIds) {
            ids.add(Integer.valueOf(appId));
        }
        navigate(FaceVerFragment.newInstance(ids));
    }

    /**
     * The to-do item's text app id becomes the int applyId of SignStatusFragment.
     */
    public static void navigateToSignStatus(String etpsPbType, String companyType, String appId, String etpsId,
                                            boolean isSimpleRepeal, String isEnpriseReform, String appType) {
        navigate(SignStatusFragment.newInstance(etpsPbType, companyType, Integer.valueOf(appId), etpsId,
                isSimpleRepeal, isEnpriseReform, appType));
    }

    /**
     * Full authentication (not auth-only): when no certificate exists yet, the result page goes
     * on to create one. The listener, which may be null, runs when the authentication pages close.
     */
    public static void navigateToStartAuth(OnFinishListener onFinishListener) {
        StartAuthFragment fragment = StartAuthFragment.newInstance(false);
        fragment.setOnFinishListener(onFinishListener);
        navigate(fragment);
    }

    public static void navigateToAuthResult(boolean onlyNeedAuth, String imageKey) {
        navigate(AuthResultFragment.newInstance(onlyNeedAuth, imageKey));
    }

    // Company change

    public static void navigateToChangeInform(String companyType, String etpsId) {
        navigate(ChangeInformFragment.newInstance(companyType, etpsId));
    }

    public static void navigateToChangeHolder(String companyType, String etpsId, int appId) {
        navigate(ChangeHolderFragment.newInstance(companyType, etpsId, appId));
    }

    public static void navigateToCheckChanged(EtpsCompanyChange beforeChangeData, EtpsCompanyChange afterChangeData) {
        navigate(CheckChangedFragment.newInstance(beforeChangeData, afterChangeData));
    }

    public static void navigateToSubmitSpecification(EtpsCompanyChange etpsCompanyChange) {
        navigate(SubmitSpecificationFragment.newInstance(etpsCompanyChange));
    }

    /**
     * The documents step after the submission rules: the writ page that builds the change
     * documents.
     */
    public static void navigateToSubmitDocuments(EtpsCompanyChange etpsCompanyChange) {
        navigate(ChangeWritCreateFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToChangePreSubmit(EtpsCompanyChange etpsCompanyChange) {
        navigate(ChangePreSubmitFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToAddBranch(EtpsBranch etpsBranch, int position) {
        navigate(AddBranchFragment.newInstance(etpsBranch, position));
    }

    public static void navigateToAddClearMember(EtpsClear etpsClear, int position) {
        navigate(AddClearFragment.newInstance(etpsClear, position));
    }

    public static void navigateToAddEquity(EtpsInvestor etpsInvestor, int position) {
        navigate(AddStockFragment.newInstance(etpsInvestor, position));
    }

    public static void navigateToAddMember(EtpsMember etpsMember, int position) {
        navigate(AddMemberFragment.newInstance(etpsMember, position));
    }

    public static void navigateToAddStockTransfer(StockTransfer stockTransfer, EtpsCompanyChange etpsCompanyChange, int position) {
        navigate(AddStockTransferFragment.newInstance(stockTransfer, etpsCompanyChange, position));
    }

    public static void navigateToUploadIdCard(EtpsCompanyChange etpsCompanyChange) {
        navigate(AppendIdCardFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToAppendAgent(EtpsCompanyChange etpsCompanyChange) {
        navigate(AgentFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToShareholderResolution(EtpsCompanyChange etpsCompanyChange) {
        navigate(ShareholderResolutionFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToBoardResolution(EtpsCompanyChange etpsCompanyChange) {
        navigate(BoardResolutionFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToSupervisorResolution(EtpsCompanyChange etpsCompanyChange) {
        navigate(SupervisorResolutionFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToWorkersCongress(EtpsCompanyChange etpsCompanyChange) {
        navigate(WorkersCongressFragment.newInstance(etpsCompanyChange));
    }

    public static void navigateToStockTransfer(EtpsCompanyChange etpsCompanyChange) {
        navigate(StockTransferFragment.newInstance(etpsCompanyChange));
    }

    /**
     * Resolution pages of the dynamic form's upload list: 1 shareholders, 2 board, 3 supervisors.
     * SecondCollectionFragment posts what it collects as Event.CollectionResult, which the upload
     * page (FileUploadFragment) adds to its writ request.
     */
    public static void navigateToResolution(int type) {
        navigate(SecondCollectionFragment.newInstance(type));
    }

    // Company repeal

    public static void navigateToRepealInform(String companyType, String etpsId) {
        navigate(RepealInformFragment.newInstance(companyType, etpsId));
    }

    public static void navigateToRepealAgent(String companyType, String etpsId, int appId) {
        navigate(RepealAgentFragment.newInstance(companyType, etpsId, appId));
    }

    public static void navigateToRepealClearGroup(EtpsCompanyRepeal etpsCompanyRepeal) {
        navigate(RepealClearGroupFragment.newInstance(etpsCompanyRepeal));
    }

    public static void navigateToRepealClearMemberDetail(EtpsClear etpsClear) {
        navigate(RepealClearMemberDetailFragment.newInstance(etpsClear));
    }

    public static void navigateToRepealAuth(EtpsCompanyRepeal etpsCompanyRepeal) {
        navigate(RepealAuthFragment.newInstance(etpsCompanyRepeal));
    }

    /**
     * The listener is handed to the detail page, which calls it when the authorisation is saved,
     * so the caller's list redraws the row.
     */
    public static void navigateToRepealAuthDetail(EtpsInvestor etpsInvestor,
                                                  RepealAuthDetailFragment.OnActionDoneListener onActionDoneListener) {
        RepealAuthDetailFragment fragment = RepealAuthDetailFragment.newInstance(etpsInvestor);
        fragment.setOnActionDoneListener(onActionDoneListener);
        navigate(fragment);
    }

    public static void navigateToRepealEtpsInfo(EtpsCompanyRepeal etpsCompanyRepeal) {
        navigate(RepealEtpsInfoFragment.newInstance(etpsCompanyRepeal));
    }

    public static void navigateToRepealWrit(EtpsCompanyRepeal etpsCompanyRepeal) {
        navigate(RepealWritFragment.newInstance(etpsCompanyRepeal));
    }

    public static void navigateToRepealPreSubmit(EtpsCompanyRepeal etpsCompanyRepeal) {
        navigate(RepealPreSubmitFragment.newInstance(etpsCompanyRepeal));
    }

    public static void navigateToRepealShareholderAppend(EtpsCompanyRepeal etpsCompanyRepeal) {
        navigate(RepealShareholderAppendFragment.newInstance(etpsCompanyRepeal));
    }

    public static void navigateToRepealReportAppend(EtpsCompanyRepeal etpsCompanyRepeal) {
        navigate(RepealReportAppendFragment.newInstance(etpsCompanyRepeal));
    }

    // Simple repeal

    public static void navigateToSRInform(String companyType, String etpsId) {
        navigate(SRInformFragment.newInstance(companyType, etpsId));
    }

    public static void navigateToSRAgent(String companyType, String etpsId, int appId) {
        navigate(SRAgentFragment.newInstance(companyType, etpsId, appId));
    }

    public static void navigateToSimpleRepeal(EtpsCompanySR etpsCompanySR) {
        navigate(SimpleRepealFragment.newInstance(etpsCompanySR));
    }

    public static void navigateToSRepealAuth(EtpsCompanySR etpsCompanySR) {
        navigate(SRAuthFragment.newInstance(etpsCompanySR));
    }

    public static void navigateToSRWrit(EtpsCompanySR etpsCompanySR) {
        navigate(SRWritFragment.newInstance(etpsCompanySR));
    }

    public static void navigateToSRepealPreSubmit(EtpsCompanySR etpsCompanySR) {
        navigate(SRPreSubmitFragment.newInstance(etpsCompanySR));
    }

    // Individual business

    public static void navigateToIndividualWrit(EtpsInvididual etpsInvididual) {
        navigate(IndividualWritFragment.newInstance(etpsInvididual));
    }

    public static void navigateToIndividualPreSubmit(EtpsInvididual etpsInvididual) {
        navigate(IndividualPreSubmitFragment.newInstance(etpsInvididual));
    }

    public static void navigateToPbGtLic(EtpsGtLicCertificate etpsGtLicCertificate, int index) {
        navigate(PbGtLicFragment.newInstance(etpsGtLicCertificate, index));
    }

    /**
     * The name-check pages collect an EtpsPb; the base info page works on an EtpsInvididual, so
     * the record is copied over. appId is used when the EtpsPb has none yet (-1 for a new
     * application).
     */
    public static void navigateToPbBaseInfo(int appId, EtpsPb etpsPb) {
        EtpsInvididual etpsInvididual = toEtpsInvididual(etpsPb);
        if (etpsInvididual.appId == null) {
            etpsInvididual.appId = appId;
        }
        navigate(PbBaseInfoFragment.newInstance(etpsInvididual));
    }

    /**
     * The agent page collects an EtpsPb; the writ page works on an EtpsInvididual, so the record
     * is copied over.
     */
    public static void navigateToPbWrit(EtpsPb etpsPb) {
        navigate(PbWritFragment.newInstance(toEtpsInvididual(etpsPb)));
    }

    /**
     * Copies the fields the two models share. The operator, agent and appendix are the same types
     * and are handed over as they are; base info and licences are copied field by field, with the
     * text amounts of EtpsPb turned into the Integer fields of EtpsPbBaseinfo.
     */
    private static EtpsInvididual toEtpsInvididual(EtpsPb etpsPb) {
        EtpsInvididual etpsInvididual = new EtpsInvididual();
        etpsInvididual.appId = etpsPb.appId;
        if (etpsPb.realUserId != null) {
            etpsInvididual.realUserId = etpsPb.realUserId;
        }
        etpsInvididual.companyType = etpsPb.companyType;
        etpsInvididual.appendixRequest = etpsPb.appendixRequest;
        etpsInvididual.etpsAgent = etpsPb.etpsAgent;
        if (etpsPb.etpsPbOperator != null) {
            etpsInvididual.etpsPbOperator = etpsPb.etpsPbOperator;
        }

        EtpsPbBaseInfo source = etpsPb.etpsPbBaseinfo;
        if (source != null) {
            EtpsPbBaseinfo target = etpsInvididual.etpsPbBaseinfo;
            target.appId = etpsPb.appId;
            target.name = source.name;
            target.town = source.town;
            target.regOrgId = source.regOrgId;
            target.regOrg = source.regOrg;
            target.industryCodeId = source.industryCodeId;
            target.industryCode = source.industryCode;
            target.industryPhyId = source.industryPhyId;
            target.industryPhy = source.industryPhy;
            target.fundam = toInteger(source.fundam);
            target.postalCode = source.postalCode;
            target.opLoc = source.opLoc;
            target.opLocDistrictId = source.opLocDistrictId;
            target.opLocDistrict = source.opLocDistrict;
            target.localAdm = source.localAdm;
            if (source.localAdmId != null) {
                target.localAdmId = source.localAdmId;
            }
            target.opTo = source.opTo;
            target.opFrom = source.opFrom;
            target.empnum = toInteger(source.empnum);
            target.opsCope = source.opsCope;
            target.tel = source.tel;
            target.traname = source.traname;
            target.compForm = source.compForm;
            target.compFormId = source.compFormId;
            target.estDate = source.estDate;
        }

        if (etpsPb.etpsGtLicCertificateList != null) {
            etpsInvididual.etpsGtLicCertificateList = new ArrayList<>();
            for (EtpsGtLic gtLic : etpsPb.etpsGtLicCertificateList) {
                EtpsGtLicCertificate certificate = new EtpsGtLicCertificate();
                if (gtLic.licNameId != null) {
                    certificate.licNameId = gtLic.licNameId;
                }
                certificate.licName = gtLic.licName;
                certificate.licNo = gtLic.licNo;
                certificate.valFrom = gtLic.valFrom;
                certificate.valTo = gtLic.valTo;
                certificate.licAnth = gtLic.licAnth;
                etpsInvididual.etpsGtLicCertificateList.add(certificate);
            }
        }
        return etpsInvididual;
    }

    /**
     * Empty text means "not filled in" and gives null; other text must be a whole number.
     */
    private static Integer toInteger(String value) {
        return TextUtils.isEmpty(value) ? null : Integer.valueOf(value.trim());
    }
}
