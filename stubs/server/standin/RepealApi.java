/*
 * Stand-in for the registration backend: company repeal (注销) and simple repeal (简易注销) of the
 * native flows: loading an application for "modify", generating its documents (PDF files kept in
 * the file store), pre-submit and update. It also seeds the repeal applications of data.json
 * "repeal" as the registration web pages would have created them.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Paths of both repeal kinds; the request and reply bodies are the app's EtpsCompanyRepeal and
 * EtpsCompanySR (EtpsCompanyInfoRequest to load, ChangeWrit and PreSubmitResp back). An
 * application keeps the submitted form in ApplicationRecord.data without appId, realUserId and
 * hasRepealed, which are answered from the record.
 */
public final class RepealApi {

    /** No repeal application of this kind with the id among the user's applications. */
    public static final String NO_APPLICATION = "S0601";
    /** The application has been submitted and can no longer change. */
    public static final String NOT_MODIFIABLE = "S0602";
    /** Something the documents or the submission need is missing. */
    public static final String INCOMPLETE = "S0603";

    /** Statuses before submission, in which "modify" may change an application. */
    private static final List<String> MODIFIABLE = Arrays.asList("waitChange", "waitSign", "waitSubmit");
    /** Investor entity types (entityTypeGbId) that are natural persons and sign themselves. */
    private static final List<Integer> NATURAL_PERSONS = Arrays.asList(90008, 90009, 90015, 90016);

    private RepealApi() {
    }

    public static void register(Backend backend) throws IOException {
        seed(backend);
        backend.apiLoggedIn("companyRepeal/getCompanyRepeal.do", call -> load(call, false));
        backend.apiLoggedIn("companySimpleRepeal/getCompanySimpleRepeal.do", call -> load(call, true));
        backend.apiLoggedIn("writ/createWritOfRepeal.do", call -> createWrits(call, false));
        backend.apiLoggedIn("writ/createWritOfSimpleRepeal.do", call -> createWrits(call, true));
        backend.apiLoggedIn("companyRepeal/preSubmit.do", call -> preSubmit(call, false));
        backend.apiLoggedIn("companySimpleRepeal/preSubmit.do", call -> preSubmit(call, true));
        backend.apiLoggedIn("companyRepeal/update.do", call -> update(call, false));
        backend.apiLoggedIn("companySimpleRepeal/update.do", call -> update(call, true));
    }

    /**
     * data.json "repeal.applications": each made by the user of "phone", all its signers signed
     * on "signDate", waiting for submission. The agent's ID photos the web page took are stored
     * as files under the names their URLs give.
     */
    private static void seed(Backend backend) throws IOException {
        Store store = backend.store();
        for (JsonElement element : backend.data().getAsJsonObject("repeal").getAsJsonArray("applications")) {
            JsonObject seed = element.getAsJsonObject();
            Store.ApplicationRecord app = new Store.ApplicationRecord();
            app.registrantId = store.userByPhone(text(seed, "phone")).realUserId;
            app.appType = "CANCEL";
            app.isSimpleRepeal = seed.get("simple").getAsBoolean() ? "YES" : "NO";
            app.appDate = text(seed, "appDate");
            keep(app, seed.getAsJsonObject("data"), text(seed, "signDate"));
            app.appStatus = "waitSubmit";
            for (Store.SignerRecord signer : app.signers) {
                signer.isSign = true;
                signer.signDate = app.statusDate;
            }
            JsonObject agent = app.data.getAsJsonObject("etpsAgent");
            seedPhoto(store, text(agent, "frontUrl"), true);
            seedPhoto(store, text(agent, "backUrl"), false);
            store.addApplication(app);
        }
    }

    /** A drawn stand-in for an ID photo under the file name of path, unless one is stored. */
    private static void seedPhoto(Store store, String path, boolean front) throws IOException {
        String name = path.substring(FileApi.FILES.length());
        if (FileApi.byName(store, name) != null) {
            return;
        }
        BufferedImage image = new BufferedImage(428, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3F8));
        g.fillRect(0, 0, 428, 270);
        g.setColor(new Color(0x8FA7C0));
        g.drawRect(6, 6, 415, 257);
        if (front) {
            g.fillRect(300, 40, 100, 124);
        } else {
            g.fillOval(28, 28, 72, 72);
        }
        for (int i = 0; i < 5; i++) {
            g.fillRect(front ? 30 : 130, 48 + i * 34, 220 - i * 24, 10);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Documents.store(store, name.substring(0, name.lastIndexOf('.')), name, "image/png", png.toByteArray());
    }

    /** EtpsCompanyInfoRequest{appId} → the stored form with appId, companyType and hasRepealed. */
    private static Reply load(Call call, boolean simple) throws IOException {
        Store.ApplicationRecord app = application(call, call.integer("appId", -1), simple);
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "注销申请不存在");
        }
        JsonObject repeal = app.data.deepCopy();
        repeal.addProperty("appId", app.id);
        repeal.addProperty("companyType", app.companyType);
        repeal.addProperty("hasRepealed", false);
        // Seeded photo URLs are paths on this server; the app gets them whole.
        JsonObject agent = repeal.getAsJsonObject("etpsAgent");
        for (String field : new String[]{"frontUrl", "backUrl"}) {
            if (text(agent, field).startsWith("/")) {
                agent.addProperty(field, call.backend().rootUrl() + text(agent, field));
            }
        }
        return Reply.ok(repeal);
    }

    /** The user's repeal application of this kind with the id, or null. */
    private static Store.ApplicationRecord application(Call call, int appId, boolean simple) {
        Store.ApplicationRecord app = call.store().applications.get(appId);
        if (app == null || app.registrantId != call.user().realUserId || !"CANCEL".equals(app.appType)
                || "YES".equals(app.isSimpleRepeal) != simple) {
            return null;
        }
        return app;
    }

    /**
     * The whole form → ChangeWrit with the generated documents: application form and power of
     * attorney, then the shareholders' resolution and liquidation report (repeal) or the
     * investors' commitment (simple repeal), each one PDF made from the form.
     */
    private static Reply createWrits(Call call, boolean simple) throws Exception {
        JsonObject repeal = call.json();
        JsonObject agent = ChangeApi.object(repeal, "etpsAgent");
        if (ChangeApi.object(repeal, "etpsBaseInfo") == null || ChangeApi.object(repeal, "etpsRepeal") == null) {
            throw new Call.BadRequest("注销信息不能为空");
        }
        if (text(agent, "frontUrl").isEmpty() || text(agent, "backUrl").isEmpty()) {
            return Reply.fail(INCOMPLETE, "请补充委托代理人证照照片");
        }
        JsonObject writs = new JsonObject();
        writs.add("compayRepealForm", Documents.writ(call.backend(), "公司注销登记申请书", applicationForm(call, repeal, simple)));
        writs.add("powerAttorney", Documents.writ(call.backend(), "指定代表或者共同委托代理人授权委托书", powerOfAttorney(repeal)));
        if (simple) {
            writs.add("investorsCommitmentLetter", Documents.writ(call.backend(), "全体投资人承诺书", commitment(repeal)));
        } else {
            JsonObject decision = ChangeApi.object(repeal, "shareholderDecides");
            JsonObject report = ChangeApi.object(repeal, "repealClearSecondAcquisition");
            if (decision == null) {
                return Reply.fail(INCOMPLETE, "请补充股东会决议");
            }
            if (report == null) {
                return Reply.fail(INCOMPLETE, "请补充经确认的清算报告");
            }
            writs.add("shareholderDecides", Documents.writ(call.backend(), "股东会决议", resolution(repeal, decision)));
            writs.add("liquidationReport", Documents.writ(call.backend(), "清算报告", liquidationReport(repeal, report)));
        }
        return Reply.ok(writs);
    }

    /** A new application from the form → PreSubmitResp{id}. */
    private static Reply preSubmit(Call call, boolean simple) throws IOException {
        JsonObject repeal = call.json();
        String missing = missing(repeal);
        if (missing != null) {
            return Reply.fail(INCOMPLETE, missing);
        }
        Store.ApplicationRecord app = new Store.ApplicationRecord();
        app.registrantId = call.user().realUserId;
        app.appType = "CANCEL";
        app.isSimpleRepeal = simple ? "YES" : "NO";
        app.appDate = Store.now();
        keep(app, repeal, app.appDate);
        call.store().addApplication(app);
        return Reply.ok(app.toPreSubmitResp());
    }

    /** The modified form of an application → PreSubmitResp{id}; its signatures start again. */
    private static Reply update(Call call, boolean simple) throws IOException {
        JsonObject repeal = call.json();
        Store.ApplicationRecord app = application(call, call.integer("appId", -1), simple);
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "注销申请不存在");
        }
        if (!MODIFIABLE.contains(app.appStatus)) {
            return Reply.fail(NOT_MODIFIABLE, "该业务已提交，不能修改");
        }
        String missing = missing(repeal);
        if (missing != null) {
            return Reply.fail(INCOMPLETE, missing);
        }
        keep(app, repeal, Store.now());
        return Reply.ok(app.toPreSubmitResp());
    }

    /** What a submission lacks, or null. */
    private static String missing(JsonObject repeal) {
        if (ChangeApi.object(repeal, "etpsBaseInfo") == null || ChangeApi.object(repeal, "etpsRepeal") == null
                || ChangeApi.object(repeal, "etpsAgent") == null) {
            return "注销信息不完整";
        }
        JsonObject writs = ChangeApi.object(repeal, "appendixRequest");
        JsonElement form = writs == null ? null : writs.get("compayRepealForm");
        if (form == null || !form.isJsonArray() || form.getAsJsonArray().size() == 0) {
            return "请先生成文书";
        }
        return null;
    }

    /**
     * Keeps the form as the application's data, takes name, company and type from it, and waits
     * for the signatures of everyone it names, none signed yet.
     */
    private static void keep(Store.ApplicationRecord app, JsonObject repeal, String date) {
        JsonObject data = repeal.deepCopy();
        data.remove("appId");
        data.remove("realUserId");
        data.remove("hasRepealed");
        JsonObject base = data.getAsJsonObject("etpsBaseInfo");
        app.data = data;
        app.etpsName = text(base, "etpsName");
        app.etpsId = text(base, "etpsId");
        app.etpsTypeId = integer(base, "etpsTypeId");
        app.companyType = text(data, "companyType").isEmpty() ? "company" : text(data, "companyType");
        app.appStatus = "waitSign";
        app.statusDate = date;
        app.signers.clear();
        app.signers.addAll(signers(data, "YES".equals(app.isSimpleRepeal)));
    }

    /**
     * Who signs: the legal representative, each natural-person investor or the authorised person
     * of a legal-person investor, the liquidation group (repeal only) and the agent; a person
     * named twice signs once, in the first role.
     */
    private static List<Store.SignerRecord> signers(JsonObject repeal, boolean simple) {
        Map<String, Store.SignerRecord> byIdCard = new LinkedHashMap<>();
        for (JsonObject member : objects(repeal, "etpsMemberList")) {
            if ("YES".equals(text(member, "leaderSign"))) {
                addSigner(byIdCard, text(member, "personName"), text(member, "cetfId"), "法定代表人");
            }
        }
        for (JsonObject investor : objects(repeal, "etpsInvestorList")) {
            if (NATURAL_PERSONS.contains(integer(investor, "entityTypeGbId"))) {
                addSigner(byIdCard, text(investor, "invtName"), text(investor, "cetfId"), "股东");
            } else {
                addSigner(byIdCard, text(investor, "accreditName"), text(investor, "accreditNumber"), "股东授权人");
            }
        }
        if (!simple) {
            for (JsonObject clear : objects(repeal, "etpsClearList")) {
                addSigner(byIdCard, text(clear, "personName"), text(clear, "cetfId"),
                        "PRINCIPAL".equals(text(clear, "clearTitle")) ? "清算组负责人" : "清算组成员");
            }
        }
        JsonObject agent = ChangeApi.object(repeal, "etpsAgent");
        addSigner(byIdCard, text(agent, "agentName"), text(agent, "cetfId"), "委托代理人");
        return new ArrayList<>(byIdCard.values());
    }

    private static void addSigner(Map<String, Store.SignerRecord> byIdCard, String name, String idCard, String role) {
        String key = idCard.toUpperCase(Locale.ROOT);
        if (name.isEmpty() || idCard.isEmpty() || byIdCard.containsKey(key)) {
            return;
        }
        Store.SignerRecord signer = new Store.SignerRecord();
        signer.name = name;
        signer.idCard = idCard;
        signer.signType = role;
        byIdCard.put(key, signer);
    }

    // ------------------------------------------------------------------ documents

    private static List<String> applicationForm(Call call, JsonObject repeal, boolean simple) {
        JsonObject base = ChangeApi.object(repeal, "etpsBaseInfo");
        JsonObject about = ChangeApi.object(repeal, "etpsRepeal");
        JsonObject agent = ChangeApi.object(repeal, "etpsAgent");
        JsonObject names = call.backend().data().getAsJsonObject("repeal");
        List<String> lines = new ArrayList<>();
        lines.add(line("公司名称", text(base, "etpsName")));
        lines.add(line("统一社会信用代码", text(base, "uniscid")));
        lines.add(line("住所", text(base, "address")));
        lines.add(line("注销方式", simple ? "简易注销" : "普通注销"));
        lines.add(line("注销原因", text(names.getAsJsonObject("reasons"), text(about, "repealReasonId"))));
        if (simple) {
            JsonObject ext = ChangeApi.object(repeal, "simpleRepealExt");
            JsonObject types = names.getAsJsonObject("simpleRepealTypes");
            lines.add(line("适用简易注销情形", text(types, text(ext, "simpleRepealParentType"))));
            lines.add(line("注销具体类型", text(types, "SUB_" + text(ext, "simpleRepealSubType"))));
            lines.add(line("缴回公章情况", flag(text(ext, "returnOfficialSeal"), "已缴回", "未缴回")));
        } else {
            lines.add(line("清算完结情况", flag(text(about, "ligSt"), "已完成", "未完成")));
            lines.add(line("清算完结日期", day(text(about, "clearOverDate"))));
            lines.add(line("清算组成员备案确认文书号", text(about, "clearNo")));
            lines.add(line("公告报纸", text(about, "newsPaper")));
            lines.add(line("公告日期", day(text(about, "newsDate"))));
            lines.add(line("对外担保", text(about, "guarantee")));
            lines.add(line("债务承接人", text(about, "debtee")));
        }
        lines.add(line("债权债务清理情况", flag(text(about, "clearFlag"), "已清理完毕", "无债权债务")));
        lines.add(line("分支机构注销情况", flag(text(about, "cancelBranchFlag"), "已办理完毕", "无分支机构")));
        lines.add(line("对外投资清理情况", flag(text(about, "invtClearFlag"), "已清理完毕", "无对外投资")));
        lines.add(line("清税情况", flag(text(about, "payTax"), "已清理完毕", "未涉及纳税义务")));
        lines.add(line("委托代理人", text(agent, "agentName") + "（" + text(agent, "cetfId") + "）"));
        lines.add(line("联系电话", text(agent, "mobilePhone")));
        lines.add("");
        lines.add("本公司依照《公司法》《市场主体登记管理条例》申请注销登记，提交材料真实有效。");
        lines.add(line("申请日期", day(Store.now())));
        return lines;
    }

    private static List<String> powerOfAttorney(JsonObject repeal) {
        JsonObject agent = ChangeApi.object(repeal, "etpsAgent");
        List<String> lines = new ArrayList<>();
        lines.add(line("委托人", text(ChangeApi.object(repeal, "etpsBaseInfo"), "etpsName")));
        lines.add(line("受托人", text(agent, "agentName")));
        lines.add(line("证件号码", text(agent, "cetfId")));
        lines.add(line("联系电话", text(agent, "mobilePhone")));
        lines.add(line("委托事项", "办理本公司注销登记，核对并签署登记材料，领取登记文书"));
        lines.add(line("委托期限", day(text(agent, "accreditDateFrom")) + " 至 " + day(text(agent, "accreditDateTo"))));
        return lines;
    }

    private static List<String> resolution(JsonObject repeal, JsonObject decision) {
        List<String> lines = new ArrayList<>();
        lines.add(line("会议时间", day(text(decision, "meetingdate"))));
        lines.add(line("会议地点", text(decision, "meetingaddr")));
        lines.add(line("召集人", text(decision, "convener")));
        lines.add(line("主持人", text(decision, "compere")));
        lines.add(line("应到股东人数", text(decision, "shouldto")));
        lines.add(line("实到股东人数", text(decision, "actualto")));
        lines.add("");
        lines.add("经到会股东表决，一致同意：");
        lines.add("一、解散" + text(ChangeApi.object(repeal, "etpsBaseInfo"), "etpsName") + "，依法办理注销登记；");
        lines.add("二、成立清算组，成员如下：");
        for (JsonObject clear : objects(repeal, "etpsClearList")) {
            lines.add("    " + text(clear, "personName") + "  "
                    + ("PRINCIPAL".equals(text(clear, "clearTitle")) ? "负责人" : "成员"));
        }
        lines.add("股东：");
        for (JsonObject investor : objects(repeal, "etpsInvestorList")) {
            lines.add("    " + text(investor, "invtName"));
        }
        return lines;
    }

    private static List<String> liquidationReport(JsonObject repeal, JsonObject report) {
        List<String> lines = new ArrayList<>();
        lines.add(line("公司名称", text(ChangeApi.object(repeal, "etpsBaseInfo"), "etpsName")));
        lines.add(line("清算期间", day(text(report, "clearStartDate")) + " 至 " + day(text(report, "clearEndDate"))));
        lines.add(line("是否聘请会计师", flag(text(report, "isEngageAccountant"), "是", "否")));
        lines.add(line("会计师事务所", text(report, "lowOffice")));
        lines.add(line("清算开始日资产总额（元）", text(report, "totalAssets")));
        lines.add(line("清算开始日负债总额（元）", text(report, "totalLiability")));
        lines.add(line("清算费用（元）", text(report, "clearCost")));
        lines.add(line(flag(text(report, "clearNetIncomeLossStatus"), "清算净收益", "清算净损失") + "（元）",
                text(report, "clearNetIncomeLoss")));
        lines.add(line(flag(text(report, "finalResidueLossStatus"), "剩余财产", "公司亏损") + "（元）",
                text(report, "finalResidueLoss")));
        lines.add("股东分配（承担）：");
        for (JsonObject share : objects(report, "shareholderAccountingList")) {
            lines.add("    " + text(share, "userName") + "  " + text(share, "amount") + " 元");
        }
        lines.add("清算组成员：");
        for (JsonObject clear : objects(repeal, "etpsClearList")) {
            lines.add("    " + text(clear, "personName") + "  " + text(clear, "cetfId"));
        }
        return lines;
    }

    private static List<String> commitment(JsonObject repeal) {
        List<String> lines = new ArrayList<>();
        lines.add(line("企业名称", text(ChangeApi.object(repeal, "etpsBaseInfo"), "etpsName")));
        lines.add("本企业申请简易注销登记，全体投资人承诺：企业未发生债权债务或者债权债务已清算完结，"
                + "不存在未结清清算费用、职工工资、社会保险费用、法定补偿金和未交清的应缴纳税款，"
                + "如违法失信，则由全体投资人承担相应的法律后果和责任。");
        lines.add("全体投资人：");
        for (JsonObject investor : objects(repeal, "etpsInvestorList")) {
            lines.add("    " + text(investor, "invtName"));
        }
        lines.add(line("日期", day(Store.now())));
        return lines;
    }

    // ------------------------------------------------------------------ JSON and text

    private static String line(String label, String value) {
        return label + "：" + (value.isEmpty() ? "—" : value);
    }

    private static String flag(String value, String yes, String no) {
        return "YES".equals(value) ? yes : "NO".equals(value) ? no : "";
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss". */
    private static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    private static List<JsonObject> objects(JsonObject parent, String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement value = parent == null ? null : parent.get(name);
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    list.add(element.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** A whole-number field, 0 when absent or not a number. */
    private static int integer(JsonObject parent, String name) {
        String text = text(parent, name);
        return text.matches("-?\\d+") ? Integer.parseInt(text) : 0;
    }

    /** A field as text ("" when absent or not a plain value). */
    private static String text(JsonObject parent, String name) {
        JsonElement value = parent == null ? null : parent.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            return "";
        }
        String text = value.getAsString();
        // Whole amounts the app sends as doubles read without ".0".
        return value.getAsJsonPrimitive().isNumber() && text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
