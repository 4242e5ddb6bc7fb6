/*
 * Stand-in for the registration backend: individual businesses (个体工商户). Registering one
 * (pbApply/), deregistering it (pbRepeal/), changing it (pbChange/), the individual-business part
 * of a company (companyIndividual/) and their generated documents (writ/); their screens'
 * dictionaries (data.json "pb" "dictionaries") are served by FormApi. Applications are kept in
 * Store.applications with the record the app sent as their data; registered businesses and names
 * approved in advance are data.json "pb".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Paths of the individual-business screens. An application may be read or replaced only by the
 * user who made it, and only before it is submitted; each pre-submit leaves it in "waitSign" with
 * every signer unsigned again.
 */
public final class PbApi {

    /** No application with that id of the logged-in user and of the path's kind. */
    public static final String NO_APPLICATION = "P0501";
    /** The application has been submitted and can no longer be changed. */
    public static final String NOT_EDITABLE = "P0502";
    /** No registered individual business with that number. */
    public static final String NOT_REGISTERED = "P0503";
    /** No name approved in advance matches. */
    public static final String NO_APPROVED_NAME = "P0504";

    /** Statuses in which the registrant may still change an application. */
    private static final List<String> EDITABLE = Arrays.asList("waitChange", "waitSign", "waitSubmit", "turnDown");
    private static final String COMPANY_TYPE = "otherCompany";

    /** The kinds of application these paths keep, told apart by the record's type fields. */
    private enum Kind {
        PB_APPLY("pbApply", "ESTABLISH", "PB", null, "etpsPbBaseinfo.name", "个体户名称"),
        PB_REPEAL("pbRepeal", "CANCEL", "PB", null, "etpsPbBaseinfo.traname", "个体户名称"),
        COMPANY_INDIVIDUAL("companyIndividual", "ESTABLISH", "ETPS", "YES", "etpsName", "名称");

        final String seedName;
        final String appType;
        final String etpsPbType;
        final String isEnpriseReform;
        /** Where the record holds the business's name, and what it is called in messages. */
        final String namePath;
        final String nameLabel;

        Kind(String seedName, String appType, String etpsPbType, String isEnpriseReform, String namePath, String nameLabel) {
            this.seedName = seedName;
            this.appType = appType;
            this.etpsPbType = etpsPbType;
            this.isEnpriseReform = isEnpriseReform;
            this.namePath = namePath;
            this.nameLabel = nameLabel;
        }

        boolean is(Store.ApplicationRecord app) {
            return appType.equals(app.appType) && etpsPbType.equals(app.etpsPbType)
                    && Objects.equals(isEnpriseReform, app.isEnpriseReform);
        }
    }

    /** Lines of the application forms: where the record holds a value, and its label. */
    private static final String[][] APPLY_LINES = {
            {"etpsPbBaseinfo.name", "个体户名称"}, {"etpsPbBaseinfo.compForm", "组成形式"},
            {"etpsPbBaseinfo.fundam", "资金数额（元）"}, {"etpsPbBaseinfo.empnum", "从业人数"},
            {"etpsPbBaseinfo.opLoc", "经营场所"}, {"etpsPbBaseinfo.opsCope", "经营范围"},
            {"etpsPbBaseinfo.regOrg", "登记机关"}, {"etpsPbBaseinfo.tel", "联系电话"},
            {"etpsPbOperator.name", "经营者"}, {"etpsPbOperator.cerNo", "经营者证件号码"},
            {"etpsPbOperator.dom", "经营者住所"}, {"etpsPbOperator.mobTel", "经营者移动电话"}};
    private static final String[][] REPEAL_LINES = {
            {"etpsPbBaseinfo.traname", "个体户名称"}, {"etpsPbBaseinfo.uniScid", "统一社会信用代码"},
            {"etpsPbBaseinfo.name", "经营者"}, {"etpsPbBaseinfo.opLoc", "经营场所"},
            {"etpsPbRepeal.repealReason", "注销原因"}, {"etpsPbRepeal.taxFinished", "已办理清税"},
            {"etpsPbRepeal.taxAuth", "主管税务机关"}, {"etpsPbRepeal.clearNo", "清税文书号"},
            {"etpsPbRepeal.remark", "注销备注"}};
    private static final String[][] CHANGE_LINES = {
            {"etpsPbBaseinfo.traname", "个体户名称"}, {"etpsPbBaseinfo.uniScid", "统一社会信用代码"},
            {"etpsPbBaseinfo.name", "变更后名称"}, {"etpsPbBaseinfo.opLoc", "变更后经营场所"},
            {"etpsPbBaseinfo.opsCope", "变更后经营范围"}, {"etpsPbOperator.name", "经营者"}};
    private static final String[][] INDIVIDUAL_LINES = {
            {"etpsName", "名称"}, {"personName", "经营者"}, {"cetfId", "经营者身份证号码"},
            {"cptl", "经营资金数额（元）"}, {"address", "经营场所"}, {"trdScope", "经营范围"},
            {"telephone", "联系电话"}};
    private static final String[][] ATTORNEY_LINES = {
            {"etpsAgent.agentName", "委托代理人"}, {"etpsAgent.cetfType", "证件类型"},
            {"etpsAgent.cetfId", "证件号码"}, {"etpsAgent.mobilePhone", "联系电话"},
            {"etpsAgent.accreditDateTo", "委托有效期至"}, {"etpsAgent.address", "代理人住所"}};

    private PbApi() {
    }

    public static void register(Backend backend) {
        backend.apiLoggedIn("pbApply/getPbApply.do", load(Kind.PB_APPLY));
        backend.apiLoggedIn("pbApply/preSubmit.do", save(Kind.PB_APPLY, false));
        backend.apiLoggedIn("pbApply/update.do", save(Kind.PB_APPLY, true));
        backend.apiLoggedIn("pbRepeal/getPbRepeal.do", load(Kind.PB_REPEAL));
        backend.apiLoggedIn("pbRepeal/preSubmit.do", save(Kind.PB_REPEAL, false));
        backend.apiLoggedIn("pbRepeal/update.do", save(Kind.PB_REPEAL, true));
        backend.apiLoggedIn("companyIndividual/getCompanyIndividual.do", load(Kind.COMPANY_INDIVIDUAL));
        // One path for both: a record with an appId replaces that application.
        backend.apiLoggedIn("companyIndividual/preSubmit.do", save(Kind.COMPANY_INDIVIDUAL, false));
        backend.apiLoggedIn("writ/createPbWrit.do", writ("个体工商户开业登记申请书", "pbApplyForm", APPLY_LINES));
        backend.apiLoggedIn("writ/createPbWritOfRepeal.do", writ("个体工商户注销登记申请书", "pbApplyForm", REPEAL_LINES));
        backend.apiLoggedIn("writ/createPbWritOfChange.do", writ("个体工商户变更登记申请书", "pbApplyForm", CHANGE_LINES));
        backend.apiLoggedIn("writ/createWritOfIndividual.do", writ("个体户登记信息表", "compayApplyForm", INDIVIDUAL_LINES));
        // QUERY_PB_APPLY_GET and GET_PB_OPERATOR share this path.
        backend.apiLoggedIn("pbApply/getPbOperator.do", PbApi::operator);
        backend.apiLoggedIn("pbApply/getPbInfo.do", PbApi::details);
        backend.apiLoggedIn("pbChange/getPbChangeName.do", PbApi::changeName);
        backend.apiLoggedIn("pb/selectApproveName.do", PbApi::approveName);
        seed(backend);
    }

    private static JsonObject pb(Backend backend) {
        return backend.data().getAsJsonObject("pb");
    }

    /** The record of one application as it was last sent; the id is "id" or else "appId". */
    private static Backend.Handler load(Kind kind) {
        return call -> {
            int id = call.integer("id", 0);
            Store.ApplicationRecord app = own(call, id > 0 ? id : call.integer("appId", 0), kind);
            return app == null ? Reply.fail(NO_APPLICATION, "业务不存在") : Reply.ok(app.data);
        };
    }

    /**
     * Pre-submit: keeps the record as the application's data, new or (update, or an appId in the
     * record) replacing the one it names, and answers PreSubmitResp{id}.
     */
    private static Backend.Handler save(Kind kind, boolean update) {
        return call -> {
            JsonObject data = call.json();
            int appId = call.integer("appId", 0);
            Store.ApplicationRecord app = null;
            if (update || appId > 0) {
                app = own(call, appId, kind);
                if (app == null) {
                    return Reply.fail(NO_APPLICATION, "业务不存在");
                }
                if (!EDITABLE.contains(app.appStatus)) {
                    return Reply.fail(NOT_EDITABLE, "该业务已提交，不能修改");
                }
            }
            String name = text(data, kind.namePath);
            if (name == null || name.trim().isEmpty()) {
                throw new Call.BadRequest(kind.nameLabel + "不能为空");
            }
            if (signers(kind, data).isEmpty()) {
                throw new Call.BadRequest("经营者不能为空");
            }
            if (app == null) {
                app = newApplication(kind, call.user().realUserId);
                app.appDate = Store.now();
                call.store().addApplication(app);
            }
            keep(app, kind, data, "waitSign", Store.now(), false);
            return Reply.ok(app.toPreSubmitResp());
        };
    }

    /** The logged-in user's application of this kind with the id, or null. */
    private static Store.ApplicationRecord own(Call call, int id, Kind kind) {
        Store.ApplicationRecord app = call.store().applications.get(id);
        boolean mine = app != null && app.registrantId == call.user().realUserId && kind.is(app);
        return mine ? app : null;
    }

    private static Store.ApplicationRecord newApplication(Kind kind, int registrantId) {
        Store.ApplicationRecord app = new Store.ApplicationRecord();
        app.registrantId = registrantId;
        app.appType = kind.appType;
        app.etpsPbType = kind.etpsPbType;
        app.isEnpriseReform = kind.isEnpriseReform;
        app.companyType = COMPANY_TYPE;
        return app;
    }

    /**
     * Makes data the application's record under its id and registrant, and takes the name, the
     * business's id and the signers from it; signed signers signed at the status date.
     */
    private static void keep(Store.ApplicationRecord app, Kind kind, JsonObject data, String status, String date, boolean signed) {
        data.addProperty("appId", app.id);
        data.addProperty("realUserId", app.registrantId);
        app.data = data;
        app.etpsName = text(data, kind.namePath);
        app.etpsId = text(data, "etpsPbBaseinfo.pripId");
        app.appStatus = status;
        app.statusDate = date;
        app.signers.clear();
        for (String[] person : signers(kind, data)) {
            Store.SignerRecord signer = new Store.SignerRecord();
            signer.name = person[0];
            signer.idCard = person[1];
            signer.signType = person[2];
            signer.isSign = signed;
            signer.signDate = signed ? date : null;
            app.signers.add(signer);
        }
    }

    /** Who signs a record: name, ID number and role; the operator first, then the agent. */
    private static List<String[]> signers(Kind kind, JsonObject data) {
        List<String[]> people = new ArrayList<>();
        if (kind == Kind.COMPANY_INDIVIDUAL) {
            addSigner(people, text(data, "personName"), text(data, "cetfId"), "经营者");
        } else {
            addSigner(people, text(data, "etpsPbOperator.name"), text(data, "etpsPbOperator.cerNo"), "经营者");
        }
        addSigner(people, text(data, "etpsAgent.agentName"), text(data, "etpsAgent.cetfId"), "委托代理人");
        return people;
    }

    private static void addSigner(List<String[]> people, String name, String idCard, String role) {
        if (name != null && !name.trim().isEmpty()) {
            people.add(new String[]{name, idCard, role});
        }
    }

    /**
     * A document handler: the record's lines as a PDF under the title, answered as ChangeWrit with
     * it in the field; a record whose agent has an ID number gets a power of attorney too.
     */
    private static Backend.Handler writ(String title, String field, String[][] lines) {
        return call -> {
            JsonObject data = call.json();
            JsonObject reply = new JsonObject();
            reply.add(field, document(call, title, data, lines));
            if (text(data, "etpsAgent.cetfId") != null) {
                reply.add("powerAttorney", document(call, "委托书", data, ATTORNEY_LINES));
            }
            return Reply.ok(reply);
        };
    }

    /**
     * Stores the PDF as an uploaded file would be and gives its AttachFileDesc list. The url is
     * in clear, as the document screens open it without decoding.
     */
    private static JsonArray document(Call call, String title, JsonObject data, String[][] lines) {
        List<String> text = new ArrayList<>();
        for (String[] line : lines) {
            String value = text(data, line[0]);
            if (value != null && !value.isEmpty()) {
                text.add(line[1] + "：" + value);
            }
        }
        text.add("生成时间：" + Store.now());
        return Documents.writ(call.backend(), title, text);
    }

    /**
     * QUERY_PB_APPLY_GET / GET_PB_OPERATOR: the registered business with the number, as
     * LogoutQuery and EtpsInfo read it.
     */
    static Reply operator(Call call) throws Exception {
        String regNo = call.required("regNo", "统一社会信用代码");
        JsonObject business = null;
        for (JsonElement element : pb(call.backend()).getAsJsonArray("registered")) {
            JsonObject entry = element.getAsJsonObject();
            if (business == null && (regNo.equalsIgnoreCase(text(entry, "regNo"))
                    || regNo.equals(text(entry, "etpsPbBaseinfo.regNo")))) {
                business = entry;
            }
        }
        if (business == null) {
            return Reply.fail(NOT_REGISTERED, "未查询到该个体工商户");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pripId", text(business, "etpsPbBaseinfo.pripId"));
        reply.addProperty("etpsId", text(business, "etpsPbBaseinfo.pripId"));
        reply.addProperty("traname", text(business, "etpsPbBaseinfo.traname"));
        reply.addProperty("etpsName", text(business, "etpsPbBaseinfo.traname"));
        reply.addProperty("name", text(business, "etpsPbBaseinfo.name"));
        reply.addProperty("personName", text(business, "etpsPbBaseinfo.name"));
        reply.addProperty("mobTel", text(business, "mobTel"));
        reply.addProperty("mobilePhone", text(business, "mobTel"));
        reply.addProperty("companyType", COMPANY_TYPE);
        return Reply.ok(reply);
    }

    /** QUERY_PB_DETAILS_GET: base information and operator of the registered business. */
    static Reply details(Call call) throws Exception {
        JsonObject business = registered(call.backend(), call.required("pripid", "个体户主体标识"));
        if (business == null) {
            return Reply.fail(NOT_REGISTERED, "未查询到该个体工商户");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("companyType", COMPANY_TYPE);
        reply.add("etpsPbBaseinfo", business.get("etpsPbBaseinfo").deepCopy());
        reply.add("etpsPbOperator", business.get("etpsPbOperator").deepCopy());
        return Reply.ok(reply);
    }

    private static JsonObject registered(Backend backend, String pripId) {
        for (JsonElement element : pb(backend).getAsJsonArray("registered")) {
            if (pripId.equals(text(element.getAsJsonObject(), "etpsPbBaseinfo.pripId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** PERSON_GET_COMPANY_CHANGE_NAME: the new name approved for the registered business. */
    static Reply changeName(Call call) throws Exception {
        String pripId = call.required("pripid", "个体户主体标识");
        for (JsonElement element : pb(call.backend()).getAsJsonArray("approvedNames")) {
            JsonObject name = element.getAsJsonObject();
            if (pripId.equals(text(name, "pripId"))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("approveNo", text(name, "approveNo"));
                reply.addProperty("entName", text(name, "approveName"));
                reply.addProperty("nameId", text(name, "nameId"));
                reply.addProperty("nameAppNo", text(name, "nameAppNo"));
                return Reply.ok(reply);
            }
        }
        return Reply.fail(NO_APPROVED_NAME, "该个体户没有已核准的名称");
    }

    /** PB_SELECT_APPROVE_NAME: the approved name with this name and operator, as PbApproveName. */
    static Reply approveName(Call call) throws Exception {
        String approveName = call.required("approveName", "已核准名称");
        String operatorName = call.required("operatorName", "经营者姓名");
        for (JsonElement element : pb(call.backend()).getAsJsonArray("approvedNames")) {
            JsonObject name = element.getAsJsonObject();
            if (approveName.equals(text(name, "approveName")) && operatorName.equals(text(name, "operatorName"))) {
                JsonObject reply = new JsonObject();
                for (String field : new String[]{"approveName", "operatorName", "traname", "opLocDistrictId",
                        "opLocDistrictName", "industryCodeId", "industryCodeName"}) {
                    reply.add(field, name.get(field));
                }
                reply.addProperty("nameSelectType", call.string("nameSelectType"));
                return Reply.ok(reply);
            }
        }
        return Reply.fail(NO_APPROVED_NAME, "未查询到已核准的名称");
    }

    /**
     * Adds data.json "pb" applications for their users, in waitSubmit with every signer signed; a
     * "registered" one takes the business's base information and operator from "registered".
     */
    private static void seed(Backend backend) {
        for (JsonElement element : pb(backend).getAsJsonArray("applications")) {
            JsonObject seed = element.getAsJsonObject();
            Kind kind = null;
            for (Kind candidate : Kind.values()) {
                if (candidate.seedName.equals(text(seed, "kind"))) {
                    kind = candidate;
                }
            }
            JsonObject data = seed.getAsJsonObject("data").deepCopy();
            if (seed.has("registered")) {
                JsonObject business = registered(backend, text(seed, "registered"));
                data.add("etpsPbBaseinfo", business.get("etpsPbBaseinfo").deepCopy());
                data.add("etpsPbOperator", business.get("etpsPbOperator").deepCopy());
            }
            Store.ApplicationRecord app = newApplication(kind, backend.store().userByPhone(text(seed, "phone")).realUserId);
            app.appDate = text(seed, "appDate");
            backend.store().addApplication(app);
            keep(app, kind, data, "waitSubmit", app.appDate, true);
        }
    }

    /** A value of the object at a dotted path ("etpsPbBaseinfo.name"), as text, or null. */
    static String text(JsonObject object, String path) {
        JsonElement at = object;
        for (String name : path.split("\\.")) {
            if (at == null || !at.isJsonObject()) {
                return null;
            }
            at = at.getAsJsonObject().get(name);
        }
        return at == null || !at.isJsonPrimitive() ? null : at.getAsString();
    }
}
