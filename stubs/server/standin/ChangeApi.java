/*
 * Stand-in for the registration backend: the company change (and filing) part. It keeps the
 * registered data of the companies (data.json "changeRegistry"), the change applications made on
 * them, the documents (writs) of a change, the names approved for a change, and the liaison's SMS
 * check. The real server renders the writs from its templates; the stand-in writes plain PDF pages
 * of the application's text and keeps them with the uploaded files.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Change paths. Requests and answers are the app's models: EtpsCompanyInfoRequest,
 * EtpsCompanyChange, SimpleEtps, CompanyBaseInfo, EtpsBaseInfo, RegNo, EtpsInfo, Phone, ChangeWrit
 * and PreSubmitResp. An application keeps the company with its change applied
 * (ApplicationRecord.data), which GET_COMPANY_CHANGE gives back; the company's registered data is
 * its seed with the changes of its approved ("auditPass") applications applied.
 */
public final class ChangeApi {

    /** No registered company for the request. */
    public static final String NO_COMPANY = "S0601";
    /** No change application with the id, or not one of the caller's. */
    public static final String NO_APPLICATION = "S0602";
    /** The application is submitted or decided and can no longer change. */
    public static final String NOT_EDITABLE = "S0603";
    /** The change record lacks what the step needs (change items, resolution, documents). */
    public static final String INCOMPLETE = "S0604";
    /** No name approved for the company's change. */
    public static final String NO_NAME = "S0605";

    /** Application statuses in which the applicant may still change the application. */
    private static final List<String> EDITABLE = Arrays.asList("waitSubmit", "waitSign", "waitChange");
    /**
     * Change items (com.yc.aic.enums.ChangeType) that change registered items; an application
     * with none of them is a filing (RECORD).
     */
    private static final int LAST_REGISTERED_ITEM = 260027;
    /** Change items after which the charter is amended (ChangeType codes). */
    private static final List<Integer> CHARTER_ITEMS = Arrays.asList(
            260001, 260002, 260003, 260004, 260005, 260008, 260010, 260012, 260027);
    private static final int ADDRESS_ITEM = 260002;
    private static final int SCOPE_ITEM = 260012;
    /** The parts of an EtpsCompanyChange that are registered data of the company. */
    private static final List<String> REGISTERED_PARTS = Arrays.asList("etpsBaseInfo", "etpsContact", "etpsRule",
            "etpsMemberList", "etpsInvestorList", "etpsBranchList", "etpsClearList", "etpsTrd", "etpsSzhy");

    /** Registered data per etpsId when the stand-in starts, in the EtpsCompanyChange form. */
    private final Map<String, JsonObject> companies = new LinkedHashMap<>();
    private final JsonArray nameApprovals;

    private ChangeApi(JsonObject registry) {
        for (JsonElement company : registry.getAsJsonArray("companies")) {
            JsonObject record = company.getAsJsonObject();
            companies.put(text(record.getAsJsonObject("etpsBaseInfo"), "etpsId"), record);
        }
        nameApprovals = registry.getAsJsonArray("nameApprovals");
    }

    public static void register(Backend backend) {
        JsonObject registry = backend.data().getAsJsonObject("changeRegistry");
        ChangeApi api = new ChangeApi(registry);
        api.seed(backend.store(), registry.getAsJsonArray("applications"));
        backend.apiLoggedIn("companyApply/getCompanyInfo.do", api::companyInfo);
        backend.apiLoggedIn("companyChange/getCompanyChange.do", api::companyChange);
        backend.apiLoggedIn("companyChange/getCompanyChangeName.do", api::changeName);
        backend.apiLoggedIn("companyApply/getCompanyBaseInfo.do", api::baseInfo);
        backend.apiLoggedIn("companyApply/getCompanyContact.do", api::companyContact);
        backend.apiLoggedIn("sms/sendSmsVerifyCode.do", ChangeApi::sendSms);
        backend.apiLoggedIn("writ/createWritOfChange.do", api::createWrit);
        backend.apiLoggedIn("companyChange/preSubmit.do", api::preSubmit);
        backend.apiLoggedIn("companyChange/update.do", api::update);
    }

    /**
     * The applications the registration web pages would have made: the company with the seed's
     * change merged in, its agent, all signers signed on its date.
     */
    private void seed(Store store, JsonArray seeds) {
        for (JsonElement element : seeds) {
            JsonObject seed = element.getAsJsonObject();
            Store.UserRecord user = store.userByPhone(text(seed, "phone"));
            JsonObject data = companies.get(text(seed, "etpsId")).deepCopy();
            merge(data, seed.getAsJsonObject("change"));
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -seed.get("daysAgo").getAsInt());
            String date = Store.format(day.getTime());
            JsonObject agent = seed.getAsJsonObject("etpsAgent").deepCopy();
            agent.addProperty("accreditDateFrom", date);
            day.add(Calendar.YEAR, 1);
            agent.addProperty("accreditDateTo", Store.format(day.getTime()));
            data.add("etpsAgent", agent);
            Store.ApplicationRecord app = newApplication(registered(store, data), user, data);
            app.appType = text(seed, "appType");
            app.appStatus = text(seed, "appStatus");
            app.appDate = date;
            app.statusDate = date;
            for (Store.SignerRecord signer : app.signers) {
                signer.isSign = true;
                signer.signDate = date;
            }
            store.addApplication(app);
            app.data.addProperty("appId", app.id);
        }
    }

    /**
     * EtpsCompanyInfoRequest{etpsId, businessType "CHANGE"} → the company's registered data as an
     * EtpsCompanyChange. "modify" in the to-do list sends no etpsId: the company is then the
     * user's own (a company account), or the one of the user's newest change application still
     * open.
     */
    private Reply companyInfo(Call call) throws IOException {
        String businessType = call.string("businessType");
        if (businessType != null && !"CHANGE".equals(businessType)) {
            throw new Call.BadRequest("不支持的业务类型: " + businessType);
        }
        JsonObject company = companyOf(call, call.string("etpsId"));
        if (company == null) {
            return Reply.fail(NO_COMPANY, "未查询到企业登记信息");
        }
        return Reply.ok(company);
    }

    private JsonObject companyOf(Call call, String etpsId) {
        if (isEmpty(etpsId)) {
            etpsId = call.user().etpsId;
        }
        if (isEmpty(etpsId)) {
            for (Store.ApplicationRecord app : call.store().applicationsOf(call.user().realUserId)) {
                if (isChange(app) && EDITABLE.contains(app.appStatus)) {
                    etpsId = app.etpsId;
                    break;
                }
            }
        }
        return company(call.store(), etpsId);
    }

    /**
     * A copy of the company's registered data now: its seed with the registered parts of its
     * approved change applications, in order; null for an unknown etpsId.
     */
    private JsonObject company(Store store, String etpsId) {
        JsonObject seed = etpsId == null ? null : companies.get(etpsId);
        if (seed == null) {
            return null;
        }
        JsonObject company = seed.deepCopy();
        for (Store.ApplicationRecord app : store.applications.values()) {
            if (isChange(app) && "auditPass".equals(app.appStatus) && etpsId.equals(app.etpsId)) {
                for (String part : REGISTERED_PARTS) {
                    if (app.data.has(part)) {
                        company.add(part, app.data.get(part).deepCopy());
                    }
                }
            }
        }
        return company;
    }

    /** EtpsCompanyInfoRequest{appId} → the application's EtpsCompanyChange (the change applied). */
    private Reply companyChange(Call call) throws IOException {
        Store.ApplicationRecord app = ownApplication(call, call.integer("appId", -1));
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "变更业务不存在");
        }
        JsonObject data = app.data.deepCopy();
        data.addProperty("appId", app.id);
        return Reply.ok(data);
    }

    private static Store.ApplicationRecord ownApplication(Call call, int appId) {
        Store.ApplicationRecord app = call.store().applications.get(appId);
        if (app == null || !isChange(app) || app.registrantId != call.user().realUserId) {
            return null;
        }
        return app;
    }

    private static boolean isChange(Store.ApplicationRecord app) {
        return "CHANGE".equals(app.appType) || "RECORD".equals(app.appType);
    }

    /**
     * EtpsCompanyInfoRequest{etpsId} → SimpleEtps{entName, nameId, approveNo}: the name last
     * approved for the company's change.
     */
    private Reply changeName(Call call) throws IOException {
        JsonObject company = companyOf(call, call.string("etpsId"));
        if (company == null) {
            return Reply.fail(NO_COMPANY, "未查询到企业登记信息");
        }
        String etpsId = text(company.getAsJsonObject("etpsBaseInfo"), "etpsId");
        JsonObject approved = null;
        for (JsonElement element : nameApprovals) {
            if (etpsId.equals(text(element.getAsJsonObject(), "etpsId"))) {
                approved = element.getAsJsonObject();
            }
        }
        if (approved == null) {
            return Reply.fail(NO_NAME, "该企业没有已核准的变更名称，请先办理名称变更核准");
        }
        JsonObject simple = new JsonObject();
        simple.addProperty("entName", text(approved, "entName"));
        simple.addProperty("nameId", text(approved, "nameId"));
        simple.addProperty("approveNo", text(approved, "approveNo"));
        return Reply.ok(simple);
    }

    /**
     * CompanyBaseInfo{entname, regNo} → EtpsBaseInfo of the registered company with that name
     * and registration number (or credit code): the branch query of AddBranch.
     */
    private Reply baseInfo(Call call) throws IOException {
        String name = call.required("entname", "企业名称");
        JsonObject company = byRegNo(call.store(), call.required("regNo", "统一社会信用代码/注册号"));
        if (company == null || !name.equals(text(company.getAsJsonObject("etpsBaseInfo"), "etpsName"))) {
            return Reply.fail(NO_COMPANY, "未查询到该企业，请核对企业名称和统一社会信用代码/注册号");
        }
        return Reply.ok(company.getAsJsonObject("etpsBaseInfo"));
    }

    private JsonObject byRegNo(Store store, String regNo) {
        for (String etpsId : companies.keySet()) {
            JsonObject company = company(store, etpsId);
            JsonObject base = company.getAsJsonObject("etpsBaseInfo");
            if (regNo.equalsIgnoreCase(text(base, "regNo")) || regNo.equalsIgnoreCase(text(base, "uniscid"))) {
                return company;
            }
        }
        return null;
    }

    /**
     * RegNo{regNo, businessType} → EtpsInfo{etpsId, companyType, etpsName, personName,
     * mobilePhone}: the company and its liaison, whose phone gets the SMS code.
     */
    private Reply companyContact(Call call) throws IOException {
        JsonObject company = byRegNo(call.store(), call.required("regNo", "统一社会信用代码/注册号"));
        if (company == null) {
            return Reply.fail(NO_COMPANY, "未查询到该企业，请核对统一社会信用代码/注册号");
        }
        JsonObject base = company.getAsJsonObject("etpsBaseInfo");
        JsonObject contact = company.getAsJsonObject("etpsContact");
        JsonObject info = new JsonObject();
        info.addProperty("etpsId", text(base, "etpsId"));
        info.addProperty("companyType", text(company, "companyType"));
        info.addProperty("etpsName", text(base, "etpsName"));
        info.addProperty("pripId", text(base, "priPid"));
        info.addProperty("writType", call.string("businessType"));
        info.addProperty("personName", contact == null ? null : text(contact, "personName"));
        info.addProperty("mobilePhone", contact == null ? null : text(contact, "mobilePhone"));
        return Reply.ok(info);
    }

    /**
     * Phone{phone} → texts a code to the liaison's phone (printed here). CHECK_SMS_VERIFY_CODE
     * (AccountApi) checks it like the registration codes.
     */
    private static Reply sendSms(Call call) throws IOException {
        String phone = AccountApi.mobile(call);
        AccountApi.textCode(call, phone, "contact", "联络员");
        return Reply.ok(phone);
    }

    /**
     * EtpsCompanyChange (the change with its items and resolutions) → ChangeWrit: the application
     * form and the power of attorney always, the resolutions given, the charter when an item
     * amends it, the commitments for a new scope or address, the stock transfer when one is
     * given. Each is a PDF kept with the uploaded files.
     */
    private Reply createWrit(Call call) throws Exception {
        JsonObject change = call.json();
        JsonObject company = registered(call.store(), change);
        if (company == null) {
            return Reply.fail(NO_COMPANY, "未查询到企业登记信息");
        }
        JsonArray items = array(change, "etpsChangeList");
        if (items.size() == 0) {
            return Reply.fail(INCOMPLETE, "没有变更事项");
        }
        JsonObject shareholders = object(change, "shareholderDecides");
        if (shareholders == null) {
            return Reply.fail(INCOMPLETE, "请补充股东会决议");
        }
        JsonObject base = object(change, "etpsBaseInfo");
        String name = text(company.getAsJsonObject("etpsBaseInfo"), "etpsName");
        List<String> itemLines = new ArrayList<>();
        boolean charter = false;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            itemLines.add(text(item, "title") + "：" + text(item, "changeItemName"));
            itemLines.add("  原登记内容：" + orNone(text(item, "beforeInfo")));
            itemLines.add("  申请变更内容：" + orNone(text(item, "afterInfo")));
            charter |= CHARTER_ITEMS.contains(item.get("changeItemIdId").getAsInt());
        }
        JsonObject writ = new JsonObject();
        List<String> form = heading(name, company);
        form.addAll(itemLines);
        writ.add("compayApplyForm", Documents.writ(call.backend(), "公司登记（备案）申请书", form));
        writ.add("powerAttorney", Documents.writ(call.backend(), "指定代表或者共同委托代理人授权委托书", attorney(name, object(change, "etpsAgent"))));
        if (charter) {
            writ.add("companyConstitution", Documents.writ(call.backend(), "公司章程修正案", charter(name, change, itemLines)));
        }
        writ.add("shareholderDecides", Documents.writ(call.backend(), "股东会决议", meeting(name, "股东会", shareholders, itemLines)));
        String[][] resolutions = {{"boardResolution", "董事会决议", "董事会"},
                {"supervisorResolution", "监事会决议", "监事会"}, {"congressWorkesStaff", "职工代表大会决议", "职工代表大会"}};
        for (String[] resolution : resolutions) {
            JsonObject meeting = object(change, resolution[0]);
            if (meeting != null) {
                writ.add(resolution[0], Documents.writ(call.backend(), resolution[1], meeting(name, resolution[2], meeting, itemLines)));
            }
        }
        if (hasItem(items, SCOPE_ITEM)) {
            List<String> lines = new ArrayList<>();
            lines.add("本公司" + name + "申请登记的经营范围为：");
            lines.add(orNone(text(object(change, "etpsTrd"), "trdScope")));
            lines.add("本公司承诺：经营范围中属于法律、行政法规规定须经批准的项目，取得批准后方开展经营活动。");
            writ.add("commitmentLetter", Documents.writ(call.backend(), "经营范围登记承诺书", lines));
        }
        if (hasItem(items, ADDRESS_ITEM)) {
            List<String> lines = new ArrayList<>();
            lines.add("本公司" + name + "申请登记的住所为：" + orNone(text(base, "address")));
            lines.add("本公司承诺对该住所享有合法使用权，所提交的住所证明真实有效。");
            writ.add("commitmentResidence", Documents.writ(call.backend(), "住所(经营场所)登记承诺书", lines));
        }
        JsonArray transfers = array(change, "stockTransferItemList");
        if (transfers.size() > 0) {
            List<String> lines = new ArrayList<>();
            for (JsonElement element : transfers) {
                JsonObject transfer = element.getAsJsonObject();
                lines.add("出让方：" + text(transfer, "stockFrom") + "（" + text(transfer, "stockFromCard") + "）");
                lines.add("受让方：" + text(transfer, "stockTo") + "（" + text(transfer, "stockToCard") + "）");
                lines.add("转让" + name + "认缴出资额 " + text(transfer, "buyStockNum") + " 万元（出让方原认缴 "
                        + text(transfer, "stockNum") + " 万元，实缴 " + orNone(text(transfer, "actl")) + " 万元）。");
                lines.add("");
            }
            writ.add("stockChange", Documents.writ(call.backend(), "股权转让协议", lines));
        }
        return Reply.ok(writ);
    }

    /** The registered company the change record is about, or null. */
    private JsonObject registered(Store store, JsonObject change) {
        JsonObject base = object(change, "etpsBaseInfo");
        return company(store, base == null ? null : text(base, "etpsId"));
    }

    private static boolean hasItem(JsonArray items, int code) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("changeItemIdId").getAsInt() == code) {
                return true;
            }
        }
        return false;
    }

    private static List<String> heading(String name, JsonObject company) {
        JsonObject base = company.getAsJsonObject("etpsBaseInfo");
        List<String> lines = new ArrayList<>();
        lines.add("企业名称：" + name);
        lines.add("统一社会信用代码：" + text(base, "uniscid"));
        lines.add("登记机关：" + text(base, "regOrganIdIdName"));
        lines.add("");
        return lines;
    }

    private static List<String> attorney(String name, JsonObject agent) {
        List<String> lines = new ArrayList<>();
        lines.add("委托人：" + name);
        if (agent != null) {
            lines.add("受托人：" + text(agent, "agentName") + "  证件号码：" + text(agent, "cetfId")
                    + "  移动电话：" + text(agent, "mobilePhone"));
            lines.add("委托期限：" + orNone(text(agent, "accreditDateFrom")) + " 至 " + orNone(text(agent, "accreditDateTo")));
        }
        lines.add("委托事项：办理本公司变更（备案）登记，核对、签署登记材料，领取营业执照。");
        return lines;
    }

    private static List<String> charter(String name, JsonObject change, List<String> itemLines) {
        List<String> lines = new ArrayList<>();
        lines.add("根据股东会决议，" + name + "章程修改如下：");
        lines.addAll(itemLines);
        JsonObject base = object(change, "etpsBaseInfo");
        lines.add("");
        lines.add("修改后：公司名称 " + text(base, "etpsName") + "，住所 " + text(base, "address")
                + "，注册资本 " + text(base, "cptlTotal") + " 万元。");
        for (JsonElement element : array(change, "etpsInvestorList")) {
            JsonObject investor = element.getAsJsonObject();
            lines.add("股东 " + text(investor, "invtName") + " 认缴出资 " + text(investor, "cptl") + " 万元。");
        }
        return lines;
    }

    private static List<String> meeting(String name, String body, JsonObject meeting, List<String> itemLines) {
        List<String> lines = new ArrayList<>();
        lines.add(name + body + "于" + orNone(text(meeting, "meetingdate")) + "在" + orNone(text(meeting, "meetingaddr")) + "召开。");
        lines.add("召集人：" + orNone(text(meeting, "convener")) + "  主持人：" + orNone(text(meeting, "compere")));
        lines.add("应到 " + text(meeting, "shouldto") + " 人，实到 " + text(meeting, "actualto") + " 人。会议决议如下：");
        lines.addAll(itemLines);
        return lines;
    }

    /**
     * EtpsCompanyChange with appendixRequest → PreSubmitResp{id}: a new application of the user,
     * waiting for the signatures of the persons involved.
     */
    private Reply preSubmit(Call call) throws IOException {
        JsonObject change = call.json();
        JsonObject company = registered(call.store(), change);
        Reply incomplete = checkSubmission(company, change);
        if (incomplete != null) {
            return incomplete;
        }
        Store.ApplicationRecord app = newApplication(company, call.user(), change);
        app.appStatus = "waitSign";
        app.appDate = Store.now();
        app.statusDate = app.appDate;
        call.store().addApplication(app);
        app.data.addProperty("appId", app.id);
        return Reply.ok(app.toPreSubmitResp());
    }

    /**
     * EtpsCompanyChange{appId, ...} → PreSubmitResp{id}: the application takes the new record and
     * waits for every signature again.
     */
    private Reply update(Call call) throws IOException {
        JsonObject change = call.json();
        Store.ApplicationRecord app = ownApplication(call, call.integer("appId", -1));
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "变更业务不存在");
        }
        if (!EDITABLE.contains(app.appStatus)) {
            return Reply.fail(NOT_EDITABLE, "业务已提交，不能再修改");
        }
        JsonObject company = registered(call.store(), change);
        Reply incomplete = checkSubmission(company, change);
        if (incomplete != null) {
            return incomplete;
        }
        Store.ApplicationRecord updated = newApplication(company, call.user(), change);
        app.appType = updated.appType;
        app.data = updated.data;
        app.signers.clear();
        app.signers.addAll(updated.signers);
        app.appStatus = "waitSign";
        app.statusDate = Store.now();
        return Reply.ok(app.toPreSubmitResp());
    }

    /** The failure of a change record of the company (null: not registered), or null. */
    private static Reply checkSubmission(JsonObject company, JsonObject change) {
        if (company == null) {
            return Reply.fail(NO_COMPANY, "未查询到企业登记信息");
        }
        if (array(change, "etpsChangeList").size() == 0) {
            return Reply.fail(INCOMPLETE, "没有变更事项");
        }
        JsonObject documents = object(change, "appendixRequest");
        if (documents == null || array(documents, "compayApplyForm").size() == 0) {
            return Reply.fail(INCOMPLETE, "请先生成文书");
        }
        return null;
    }

    /**
     * An application (not yet kept) of the user for the change record of the registered company: a
     * filing when none of its items changes a registered item, signed by the company, its legal
     * representative, the shareholders and the agent.
     */
    private static Store.ApplicationRecord newApplication(JsonObject company, Store.UserRecord user, JsonObject change) {
        JsonObject base = company.getAsJsonObject("etpsBaseInfo");
        Store.ApplicationRecord app = new Store.ApplicationRecord();
        app.registrantId = user.realUserId;
        app.appType = "RECORD";
        for (JsonElement item : array(change, "etpsChangeList")) {
            if (item.getAsJsonObject().get("changeItemIdId").getAsInt() <= LAST_REGISTERED_ITEM) {
                app.appType = "CHANGE";
            }
        }
        app.etpsId = text(base, "etpsId");
        app.etpsName = text(base, "etpsName");
        app.etpsTypeId = base.has("etpsTypeId") ? base.get("etpsTypeId").getAsInt() : 0;
        app.companyType = text(company, "companyType");
        app.data = change.deepCopy();
        app.data.addProperty("companyType", app.companyType);
        Map<String, Store.SignerRecord> signers = new LinkedHashMap<>();
        addSigner(signers, app.etpsName, text(base, "uniscid"), "企业");
        for (JsonElement element : array(change, "etpsMemberList")) {
            JsonObject member = element.getAsJsonObject();
            if ("YES".equals(text(member, "leaderSign"))) {
                addSigner(signers, text(member, "personName"), text(member, "cetfId"), "法定代表人");
            }
        }
        for (JsonElement element : array(change, "etpsInvestorList")) {
            JsonObject investor = element.getAsJsonObject();
            String id = isEmpty(text(investor, "cetfId")) ? text(investor, "licNo") : text(investor, "cetfId");
            addSigner(signers, text(investor, "invtName"), id, "股东");
        }
        JsonObject agent = object(change, "etpsAgent");
        if (agent != null) {
            addSigner(signers, text(agent, "agentName"), text(agent, "cetfId"), "委托代理人");
        }
        app.signers.addAll(signers.values());
        return app;
    }

    /** One signer per ID number: a person in several roles signs in the first. */
    private static void addSigner(Map<String, Store.SignerRecord> signers, String name, String idCard, String signType) {
        if (isEmpty(idCard) || signers.containsKey(idCard.toUpperCase(Locale.ROOT))) {
            return;
        }
        Store.SignerRecord signer = new Store.SignerRecord();
        signer.name = name;
        signer.idCard = idCard;
        signer.signType = signType;
        signers.put(idCard.toUpperCase(Locale.ROOT), signer);
    }

    /** Merges the change into the record: objects field by field, anything else replaced. */
    private static void merge(JsonObject record, JsonObject change) {
        for (Map.Entry<String, JsonElement> entry : change.entrySet()) {
            JsonElement old = record.get(entry.getKey());
            if (old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                record.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /** The field when it is a JSON object, else null (also for a null parent). */
    static JsonObject object(JsonObject parent, String name) {
        JsonElement value = parent == null ? null : parent.get(name);
        return value == null || !value.isJsonObject() ? null : value.getAsJsonObject();
    }

    /** The field when it is a JSON array, else a new empty one (also for a null parent). */
    static JsonArray array(JsonObject parent, String name) {
        JsonElement value = parent == null ? null : parent.get(name);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String orNone(String text) {
        return isEmpty(text) ? "无" : text;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
