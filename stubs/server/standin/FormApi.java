/*
 * Stand-in for the registration backend: the native company-establishment flow (the dynamic
 * form, its dictionaries and pickers, the generated documents, pre-submit and update of an
 * application). The form definition and the reference data are in form.json; the applications
 * are Store.applications, whose data is the submitted form keyed by page name. data.json
 * "establishApplications" seeds applications as the registration web pages would have made them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Paths of the native establishment flow. Form pages are found by name: "companyBaseInfo" (the
 * company), "investor" and "member" (lists of persons), "agent" (the person who files) and the
 * OSSPAGE of the documents.
 */
public final class FormApi {

    /** No form for the FormType.companyType. */
    public static final String NO_FORM = "S0701";
    /** The application is missing or belongs to someone else. */
    public static final String NO_APPLICATION = "S0702";
    /** The application is past the states in which it may be changed. */
    public static final String NOT_EDITABLE = "S0703";
    /** The submitted form is incomplete or holds an invalid value. */
    public static final String INVALID = "S0704";

    static final String BASE_INFO = "companyBaseInfo";
    static final String INVESTORS = "investor";
    static final String MEMBERS = "member";
    static final String AGENT = "agent";

    /** Dictionary ids of the values the documents name. */
    private static final int DICT_ETPS_TYPE = 19;
    private static final int DICT_CERT_TYPE = 20;
    private static final int DICT_INVEST_TYPE = 29;
    private static final int DICT_POSITION = 31;
    private static final int DICT_REG_ORGAN = 36;
    private static final int DICT_INDUSTRY_CODE = 18;
    /** 中华人民共和国居民身份证: its numbers are checked. */
    private static final int ID_CARD = 200001;
    /** Investor types that are natural persons; they sign as shareholders. */
    private static final List<Integer> NATURAL_PERSONS = Arrays.asList(90008, 90009, 90015, 90016);
    /** Writs that are written only once their resolution has been collected. */
    private static final List<String> RESOLUTIONS = Arrays.asList("shareholderDecides", "boardResolution", "supervisorResolution");
    /** States in which the applicant may still change the application. */
    private static final List<String> EDITABLE = Arrays.asList("waitChange", "waitSign", "waitSubmit");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private static JsonObject reference;

    private FormApi() {
    }

    public static void register(Backend backend) throws IOException {
        reference = Backend.resource("/standin/form.json");
        if (reference == null) {
            throw new IOException("standin/form.json is not on the class path");
        }
        backend.api("form/queryDynamicFormList.do", FormApi::form);
        backend.api("dict/queryDictValueListByDict.do", FormApi::dictValues);
        // ServerApi.QUERY_INDUSTRY_CODE_LIST ends in a space, which OkHttp trims from the URL.
        backend.api("dict/queryIndustryCodeList.do", FormApi::industryCodes);
        backend.api("scope/queryBusinessScopeList.do", FormApi::businessScopes);
        backend.apiLoggedIn("companyApply/getCompanyApply.do", FormApi::companyApply);
        backend.apiLoggedIn("writ/createWrit.do", FormApi::createWrit);
        backend.apiLoggedIn("companyApply/preSubmit.do", FormApi::preSubmit);
        backend.apiLoggedIn("companyApply/update.do", FormApi::update);
        seed(backend);
    }

    /** FormType{companyType} → ArrayList<FormPageItem>, each with its formElementList. */
    private static Reply form(Call call) throws IOException {
        String companyType = call.string("companyType");
        JsonArray pages = companyType == null ? null : reference.getAsJsonObject("forms").getAsJsonArray(companyType);
        if (pages == null) {
            return Reply.fail(NO_FORM, "没有该类型的登记表单");
        }
        JsonArray result = new JsonArray();
        int elementId = 1;
        for (int p = 0; p < pages.size(); p++) {
            JsonObject source = pages.get(p).getAsJsonObject();
            JsonObject page = new JsonObject();
            page.addProperty("id", p + 1);
            page.addProperty("pageNumber", p + 1);
            page.addProperty("companyType", companyType);
            for (String key : new String[]{"name", "title", "navName", "listTitle", "pageType"}) {
                if (source.has(key)) {
                    page.add(key, source.get(key));
                }
            }
            JsonArray elements = new JsonArray();
            for (JsonElement item : source.getAsJsonArray("elements")) {
                JsonObject element = item.getAsJsonObject().deepCopy();
                element.addProperty("id", elementId++);
                element.addProperty("pageId", p + 1);
                element.addProperty("priority", elements.size() + 1);
                if (!element.has("canNull")) {
                    element.addProperty("canNull", "NO");
                }
                if (!element.has("inList")) {
                    element.addProperty("inList", "NO");
                }
                if (element.has("dictId")) {
                    element.add("dictValueList", values(element.get("dictId").getAsInt(), null, null, null));
                }
                elements.add(element);
            }
            page.add("formElementList", elements);
            result.add(page);
        }
        return Reply.ok(result);
    }

    /**
     * QueryDictValue{dictId or groupCode, level, search, pageNo, pageSize} → PageList<DictValue>.
     * search matches a name or the start of a code; a pageSize of 0 gives every value at once.
     */
    private static Reply dictValues(Call call) throws IOException {
        Integer dictId = call.string("dictId") == null ? null : call.integer("dictId", 0);
        Integer level = call.string("level") == null ? null : call.integer("level", 0);
        String groupCode = call.string("groupCode");
        String search = call.string("search");
        JsonArray all = dictId == null && groupCode != null
                ? groupValues(call.backend().data(), groupCode, level, search) : new JsonArray();
        all.addAll(values(dictId, groupCode, level, search));
        int pageSize = call.integer("pageSize", 0);
        int pageNo = Math.max(1, call.integer("pageNo", 1));
        int pages = pageSize <= 0 ? 1 : Math.max(1, (all.size() + pageSize - 1) / pageSize);
        JsonArray list = new JsonArray();
        int from = pageSize <= 0 ? 0 : (pageNo - 1) * pageSize;
        int to = pageSize <= 0 ? all.size() : Math.min(all.size(), from + pageSize);
        for (int i = from; i < to; i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNo);
        page.addProperty("pageSize", pageSize <= 0 ? all.size() : pageSize);
        page.addProperty("pages", pages);
        page.addProperty("size", list.size());
        page.addProperty("total", all.size());
        page.addProperty("hasPreviousPage", pageNo > 1);
        page.addProperty("hasNextPage", pageNo < pages);
        page.add("list", list);
        return Reply.ok(page);
    }

    /** ParentIdWrapper{parentId: an industry category (行业门类)} → List<DictValue> of its codes. */
    private static Reply industryCodes(Call call) throws IOException {
        int parentId = call.integer("parentId", 0);
        JsonArray list = new JsonArray();
        for (JsonElement item : reference.getAsJsonArray("industryCodes")) {
            JsonArray row = item.getAsJsonArray();
            if (row.get(3).getAsInt() == parentId) {
                JsonObject value = dictValue(DICT_INDUSTRY_CODE, null, row);
                value.addProperty("parentId", parentId);
                value.addProperty("name", row.get(1).getAsString() + " " + row.get(2).getAsString());
                list.add(value);
            }
        }
        return Reply.ok(list);
    }

    /**
     * BusinessScopeReq{keywords, comma-separated} → List<BusinessScopeResp>: the scopes that match
     * any keyword, those matching more keywords first.
     */
    private static Reply businessScopes(Call call) throws IOException {
        String[] keywords = call.required("keywords", "关键字").split("[,，\\s]+");
        List<JsonObject> found = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (JsonElement item : reference.getAsJsonArray("businessScopes")) {
            JsonObject scope = item.getAsJsonObject();
            String text = scope.get("scopeDesc").getAsString() + "," + scope.get("keywords").getAsString();
            int score = 0;
            for (String keyword : keywords) {
                if (!keyword.isEmpty() && text.contains(keyword)) {
                    score++;
                }
            }
            if (score > 0) {
                int at = 0;
                while (at < scores.size() && scores.get(at) >= score) {
                    at++;
                }
                JsonObject resp = new JsonObject();
                resp.add("id", scope.get("id"));
                resp.add("scopeId", scope.get("id"));
                resp.add("scopeDesc", scope.get("scopeDesc"));
                resp.add("scopeType", scope.get("scopeType"));
                resp.addProperty("scopeIntro", scope.has("scopeIntro") ? scope.get("scopeIntro").getAsString() : "");
                found.add(at, resp);
                scores.add(at, score);
            }
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Reply.ok(list);
    }

    /** IdWrapper{id} → the application's form data, keyed by page name. */
    private static Reply companyApply(Call call) throws IOException {
        Store.ApplicationRecord app = ownApplication(call, call.integer("id", -1));
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        return Reply.ok(app.data);
    }

    /**
     * The form so far, with "shareholderDecides" (and the other resolutions) as CollectionInfo →
     * AppendixRequest: one generated document per writ of the form's document page.
     */
    private static Reply createWrit(Call call) throws IOException {
        JsonObject request = call.json();
        if (!request.has("shareholderDecides")) {
            return Reply.fail(INVALID, "请补充股东会决议内容");
        }
        String problem = checkCompany(request);
        if (problem != null) {
            return Reply.fail(INVALID, problem);
        }
        return Reply.ok(writs(call.backend(), request));
    }

    /** The whole form → PreSubmitResp{id} of a new application that waits for its signers. */
    private static Reply preSubmit(Call call) throws IOException {
        JsonObject form = call.json();
        String problem = check(form);
        if (problem != null) {
            return Reply.fail(INVALID, problem);
        }
        Store.ApplicationRecord app = new Store.ApplicationRecord();
        app.registrantId = call.user().realUserId;
        app.appType = "ESTABLISH";
        app.companyType = form.has("companyType") ? form.get("companyType").getAsString() : "company";
        app.etpsPbType = "ETPS";
        app.appDate = Store.now();
        call.store().addApplication(app);
        fill(app, form);
        return Reply.ok(app.toPreSubmitResp());
    }

    /**
     * The whole form with the appId of an application of the caller → PreSubmitResp{id}: the data
     * is replaced and every signature starts again.
     */
    private static Reply update(Call call) throws IOException {
        JsonObject form = call.json();
        Store.ApplicationRecord app = ownApplication(call, call.integer("appId", -1));
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        if (!EDITABLE.contains(app.appStatus)) {
            return Reply.fail(NOT_EDITABLE, "业务已提交，不能修改");
        }
        String problem = check(form);
        if (problem != null) {
            return Reply.fail(INVALID, problem);
        }
        fill(app, form);
        return Reply.ok(app.toPreSubmitResp());
    }

    /** The caller's establishment with the id, or null. */
    private static Store.ApplicationRecord ownApplication(Call call, int id) {
        Store.ApplicationRecord app = call.store().applications.get(id);
        return app == null || app.registrantId != call.user().realUserId || !"ESTABLISH".equals(app.appType) ? null : app;
    }

    /**
     * Keeps the form's pages as the application's data and moves it to waiting for the signatures
     * of the persons the form names.
     */
    private static void fill(Store.ApplicationRecord app, JsonObject form) {
        JsonObject data = form.deepCopy();
        data.remove("appId");
        data.remove("companyType");
        JsonObject base = data.getAsJsonObject(BASE_INFO);
        app.data = data;
        app.etpsName = text(base, "etpsName");
        app.etpsTypeId = number(base, "etpsTypeGbId");
        app.appStatus = "waitSign";
        app.statusDate = Store.now();
        app.signers.clear();
        app.signers.addAll(signers(data));
    }

    /** The problem of the first page that cannot be filed, or null. */
    private static String check(JsonObject form) {
        String problem = checkCompany(form);
        if (problem != null) {
            return problem;
        }
        if (!form.has(INVESTORS) || !form.get(INVESTORS).isJsonArray() || form.getAsJsonArray(INVESTORS).size() == 0) {
            return "请添加股东信息";
        }
        if (!form.has(MEMBERS) || !form.get(MEMBERS).isJsonArray() || form.getAsJsonArray(MEMBERS).size() == 0) {
            return "请添加主要人员信息";
        }
        boolean legal = false;
        for (JsonElement row : form.getAsJsonArray(MEMBERS)) {
            legal |= "YES".equals(text(row.getAsJsonObject(), "legalPerson"));
        }
        if (!legal) {
            return "请指定法定代表人";
        }
        for (JsonObject person : persons(form)) {
            if (number(person, "cerType") == ID_CARD && !validIdCard(text(person, "cerNo"))) {
                return person.get("name").getAsString() + "的身份证号码有误";
            }
        }
        return null;
    }

    private static String checkCompany(JsonObject form) {
        JsonElement base = form.get(BASE_INFO);
        if (base == null || !base.isJsonObject() || text(base.getAsJsonObject(), "etpsName").isEmpty()) {
            return "请填写企业名称";
        }
        return null;
    }

    /**
     * Each person the form names, as {name, cerType, cerNo, role}: natural-person investors,
     * members (with their post, and 法定代表人) and the agent.
     */
    private static List<JsonObject> persons(JsonObject data) {
        List<JsonObject> persons = new ArrayList<>();
        if (data.has(INVESTORS) && data.get(INVESTORS).isJsonArray()) {
            for (JsonElement item : data.getAsJsonArray(INVESTORS)) {
                JsonObject row = item.getAsJsonObject();
                if (NATURAL_PERSONS.contains(number(row, "entityTypeGbId"))) {
                    persons.add(person(text(row, "invName"), number(row, "cerType"), text(row, "cerNo"), "股东"));
                }
            }
        }
        if (data.has(MEMBERS) && data.get(MEMBERS).isJsonArray()) {
            for (JsonElement item : data.getAsJsonArray(MEMBERS)) {
                JsonObject row = item.getAsJsonObject();
                if ("YES".equals(text(row, "legalPerson"))) {
                    persons.add(person(text(row, "name"), number(row, "cerType"), text(row, "cerNo"), "法定代表人"));
                }
                persons.add(person(text(row, "name"), number(row, "cerType"), text(row, "cerNo"),
                        valueName(DICT_POSITION, number(row, "positionId"))));
            }
        }
        if (data.has(AGENT) && data.get(AGENT).isJsonObject()) {
            JsonObject agent = data.getAsJsonObject(AGENT);
            if (!text(agent, "agentName").isEmpty()) {
                persons.add(person(text(agent, "agentName"), number(agent, "agentCerType"), text(agent, "agentCerNo"), "委托代理人"));
            }
        }
        return persons;
    }

    private static JsonObject person(String name, int cerType, String cerNo, String role) {
        JsonObject person = new JsonObject();
        person.addProperty("name", name);
        person.addProperty("cerType", cerType);
        person.addProperty("cerNo", cerNo);
        person.addProperty("role", role);
        return person;
    }

    /** One signer per person (by certificate number), with every role the person has. */
    static List<Store.SignerRecord> signers(JsonObject data) {
        Map<String, Store.SignerRecord> signers = new LinkedHashMap<>();
        for (JsonObject person : persons(data)) {
            String key = text(person, "cerNo").toUpperCase(Locale.ROOT);
            Store.SignerRecord signer = signers.get(key);
            if (signer == null) {
                signer = new Store.SignerRecord();
                signer.name = text(person, "name");
                signer.idCard = key;
                signer.signType = text(person, "role");
                signers.put(key, signer);
            } else if (!Arrays.asList(signer.signType.split("、")).contains(text(person, "role"))) {
                signer.signType += "、" + text(person, "role");
            }
        }
        return new ArrayList<>(signers.values());
    }

    /** GB 11643: 18 characters, a real birth date and the check character. */
    static boolean validIdCard(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        birth.setLenient(false);
        try {
            birth.parse(number.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * AppendixRequest of the form: for each writ of the document page, one PDF written from the
     * form (a resolution only once it has been collected).
     */
    private static JsonObject writs(Backend backend, JsonObject form) {
        JsonObject appendix = new JsonObject();
        for (JsonElement item : documentPage().getAsJsonArray("elements")) {
            JsonObject element = item.getAsJsonObject();
            String name = element.get("name").getAsString();
            if (!"WRIT".equals(element.get("elementType").getAsString())
                    || RESOLUTIONS.contains(name) && !form.has(name)) {
                continue;
            }
            appendix.add(name, Documents.writ(backend, element.get("title").getAsString(), writLines(name, form)));
        }
        return appendix;
    }

    private static JsonObject documentPage() {
        for (JsonElement page : reference.getAsJsonObject("forms").getAsJsonArray("company")) {
            if ("OSSPAGE".equals(page.getAsJsonObject().get("pageType").getAsString())) {
                return page.getAsJsonObject();
            }
        }
        throw new IllegalStateException("form.json: the company form has no OSSPAGE");
    }

    /** The text of a writ, from the form's pages and, for a resolution, its CollectionInfo. */
    private static List<String> writLines(String writ, JsonObject form) {
        JsonObject base = form.getAsJsonObject(BASE_INFO);
        List<String> lines = new ArrayList<>();
        String company = text(base, "etpsName");
        lines.add("企业名称：" + company);
        if ("compayApplyForm".equals(writ) || "companyConstitution".equals(writ)) {
            lines.add("企业类型：" + valueName(DICT_ETPS_TYPE, number(base, "etpsTypeGbId")));
            lines.add("住所：" + address(base.get("domicile")));
            lines.add("注册资本：" + text(base, "cptlTotal") + "万元");
            lines.add("经营范围：" + text(base, "businessScope"));
        }
        if ("compayApplyForm".equals(writ)) {
            lines.add("行业代码：" + text(base, "industryCodeName"));
            lines.add("登记机关：" + valueName(DICT_REG_ORGAN, number(base, "regOrgan")));
            lines.add("联系电话：" + text(base, "tel"));
        }
        if ("compayApplyForm".equals(writ) || "companyConstitution".equals(writ) || "shareholderDecides".equals(writ)) {
            lines.add("");
            lines.add("股东及出资：");
            for (JsonElement item : ChangeApi.array(form, INVESTORS)) {
                JsonObject row = item.getAsJsonObject();
                StringBuilder ways = new StringBuilder();
                for (JsonElement invt : ChangeApi.array(row, "invtList")) {
                    JsonObject model = invt.getAsJsonObject();
                    ways.append(ways.length() == 0 ? "" : "，").append(valueName(DICT_INVEST_TYPE, number(model, "invtTypeId")))
                            .append(text(model, "infoInvt")).append("万元");
                }
                lines.add("  " + text(row, "invName") + "（" + valueName(DICT_CERT_TYPE, number(row, "cerType")) + " "
                        + text(row, "cerNo") + "）认缴" + text(row, "cptl") + "万元，占" + text(row, "invtRatio") + "%："
                        + ways);
            }
            lines.add("");
            lines.add("主要人员：");
            for (JsonElement item : ChangeApi.array(form, MEMBERS)) {
                JsonObject row = item.getAsJsonObject();
                lines.add("  " + valueName(DICT_POSITION, number(row, "positionId")) + "：" + text(row, "name")
                        + ("YES".equals(text(row, "legalPerson")) ? "（法定代表人）" : ""));
            }
        }
        if (RESOLUTIONS.contains(writ)) {
            JsonObject info = form.getAsJsonObject(writ);
            lines.add("");
            lines.add("会议时间：" + text(info, "meetingdate"));
            lines.add("会议地点：" + text(info, "meetingaddr"));
            lines.add("召集人：" + text(info, "convener") + "    主持人：" + text(info, "compere"));
            if (info.has("shouldto") || info.has("actualto")) {
                lines.add("应到" + text(info, "shouldto") + "人，实到" + text(info, "actualto") + "人。");
            }
            lines.add("会议一致通过公司章程，并选举上列人员担任公司相应职务。");
        }
        if ("powerAttorney".equals(writ)) {
            JsonObject agent = form.has(AGENT) && form.get(AGENT).isJsonObject() ? form.getAsJsonObject(AGENT) : new JsonObject();
            lines.add("");
            lines.add("兹委托 " + text(agent, "agentName") + "（" + text(agent, "agentCerNo") + "）");
            lines.add("办理" + company + "设立登记事宜，委托期限至" + text(agent, "agentTo").replace(" 00:00:00", "") + "。");
        }
        lines.add("");
        lines.add("生成时间：" + Store.now());
        return lines;
    }

    private static String address(JsonElement value) {
        if (value == null || !value.isJsonObject()) {
            return "";
        }
        JsonObject address = value.getAsJsonObject();
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"provinceName", "cityName", "countyName", "road", "street", "neigbor", "address"}) {
            text.append(text(address, key));
        }
        return text.toString();
    }

    /**
     * The applications of data.json "establishApplications", made as the registration web pages
     * make them: the pictures and documents they would have uploaded or generated are written,
     * the signers come from the form and sign on signDate.
     */
    private static void seed(Backend backend) throws IOException {
        JsonArray seeds = backend.data().getAsJsonArray("establishApplications");
        if (seeds == null) {
            return;
        }
        for (JsonElement item : seeds) {
            JsonObject seed = item.getAsJsonObject();
            Store.UserRecord user = backend.store().userByPhone(seed.get("phone").getAsString());
            JsonObject data = seed.getAsJsonObject("data").deepCopy();
            for (JsonElement page : reference.getAsJsonObject("forms").getAsJsonArray("company")) {
                addPictures(backend, page.getAsJsonObject(), data);
            }
            JsonObject form = data.deepCopy();
            for (Map.Entry<String, JsonElement> resolution : seed.getAsJsonObject("resolutions").entrySet()) {
                form.add(resolution.getKey(), resolution.getValue());
            }
            JsonObject documents = writs(backend, form);
            for (Map.Entry<String, JsonElement> upload : seed.getAsJsonObject("uploads").entrySet()) {
                JsonArray files = new JsonArray();
                for (JsonElement line : upload.getValue().getAsJsonArray()) {
                    List<String> lines = new ArrayList<>();
                    lines.add(line.getAsString());
                    files.add(Documents.attachment(backend, Documents.pdf(backend.store(), upload.getKey(),
                            text(form.getAsJsonObject(BASE_INFO), "etpsName"), lines)));
                }
                documents.add(upload.getKey(), files);
            }
            data.add(documentPage().get("name").getAsString(), documents);

            Store.ApplicationRecord app = new Store.ApplicationRecord();
            app.registrantId = user.realUserId;
            app.appType = "ESTABLISH";
            app.companyType = "company";
            app.etpsPbType = "ETPS";
            app.appDate = seed.get("appDate").getAsString();
            backend.store().addApplication(app);
            fill(app, data);
            app.appStatus = seed.get("appStatus").getAsString();
            app.statusDate = seed.get("signDate").getAsString();
            for (Store.SignerRecord signer : app.signers) {
                signer.isSign = true;
                signer.signDate = seed.get("signDate").getAsString();
            }
        }
    }

    /** Pictures for the LICENSE element of a page, for each row (or the page) that has none. */
    private static void addPictures(Backend backend, JsonObject page, JsonObject data) throws IOException {
        boolean license = false;
        for (JsonElement element : page.getAsJsonArray("elements")) {
            license |= "LICENSE".equals(element.getAsJsonObject().get("elementType").getAsString());
        }
        JsonElement value = data.get(page.get("name").getAsString());
        if (!license || value == null) {
            return;
        }
        List<JsonObject> targets = new ArrayList<>();
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(row -> targets.add(row.getAsJsonObject()));
        } else {
            targets.add(value.getAsJsonObject());
        }
        for (JsonObject target : targets) {
            if (!target.has("frontUrl")) {
                target.addProperty("frontUrl", Documents.url(backend,
                        Documents.store(backend.store(), "front.png", "image/png", picture(new Color(0xDCE8F5)))));
                target.addProperty("backUrl", Documents.url(backend,
                        Documents.store(backend.store(), "back.png", "image/png", picture(new Color(0xF5EBDC)))));
            }
        }
    }

    /** A card-shaped picture (the stand-in's photo of a certificate). */
    private static byte[] picture(Color color) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 320, 200);
        g.setColor(color.darker());
        g.fillRect(20, 30, 80, 100);
        for (int y = 40; y < 170; y += 26) {
            g.fillRect(120, y, 170, 8);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * The values of the group other areas keep in data.json under "{area}": {"dictionaries":
     * {groupCode: [DictValue...]}}, at a level, whose name contains search.
     */
    private static JsonArray groupValues(JsonObject data, String groupCode, Integer level, String search) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> area : data.entrySet()) {
            JsonElement groups = area.getValue().isJsonObject() ? area.getValue().getAsJsonObject().get("dictionaries") : null;
            if (groups != null && groups.isJsonObject() && groups.getAsJsonObject().has(groupCode)) {
                for (JsonElement value : groups.getAsJsonObject().getAsJsonArray(groupCode)) {
                    JsonObject dictValue = value.getAsJsonObject().deepCopy();
                    dictValue.addProperty("groupCode", groupCode);
                    if ((level == null || dictValue.has("level") && dictValue.get("level").getAsInt() == level)
                            && (search == null || search.isEmpty() || text(dictValue, "name").contains(search))) {
                        result.add(dictValue);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The values of a form.json dictionary (by dictId, else by groupCode) at a level, matching
     * search.
     */
    private static JsonArray values(Integer dictId, String groupCode, Integer level, String search) {
        JsonArray result = new JsonArray();
        for (JsonElement item : reference.getAsJsonArray("dictionaries")) {
            JsonObject dictionary = item.getAsJsonObject();
            boolean match = dictId != null ? dictionary.get("dictId").getAsInt() == dictId
                    : groupCode != null && dictionary.has("groupCode") && groupCode.equals(dictionary.get("groupCode").getAsString());
            if (!match) {
                continue;
            }
            for (JsonElement value : dictionary.getAsJsonArray("values")) {
                JsonArray row = value.getAsJsonArray();
                JsonObject dictValue = dictValue(dictionary.get("dictId").getAsInt(), dictionary, row);
                if (level != null && dictValue.get("level").getAsInt() != level) {
                    continue;
                }
                if (search != null && !search.isEmpty() && !row.get(2).getAsString().contains(search)
                        && !row.get(1).getAsString().startsWith(search)) {
                    continue;
                }
                result.add(dictValue);
            }
        }
        return result;
    }

    /** A DictValue of a row [id, code, name] or [id, code, name, level, parentId]. */
    private static JsonObject dictValue(int dictId, JsonObject dictionary, JsonArray row) {
        JsonObject value = new JsonObject();
        value.add("id", row.get(0));
        value.add("code", row.get(1));
        value.add("name", row.get(2));
        value.addProperty("dictId", dictId);
        value.addProperty("level", row.size() > 3 ? row.get(3).getAsInt() : 1);
        value.addProperty("parentId", row.size() > 4 ? row.get(4).getAsInt() : 0);
        value.addProperty("priority", row.get(0).getAsInt() % 10000);
        if (dictionary != null && dictionary.has("groupCode")) {
            value.add("groupCode", dictionary.get("groupCode"));
        }
        return value;
    }

    /** The name of a dictionary value, or "" when there is none with the id. */
    private static String valueName(int dictId, int id) {
        for (JsonElement value : values(dictId, null, null, null)) {
            if (value.getAsJsonObject().get("id").getAsInt() == id) {
                return value.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** A field as text ("" when absent); numbers the app sent as 12.0 read as 12. */
    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return "";
        }
        if (value.getAsJsonPrimitive().isNumber() && value.getAsDouble() == Math.rint(value.getAsDouble())) {
            return String.valueOf((long) value.getAsDouble());
        }
        return value.getAsString();
    }

    /** A whole-number field that may come as 12, 12.0 or "12"; 0 when absent or not a number. */
    static int number(JsonObject object, String name) {
        try {
            return (int) Double.parseDouble(text(object, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
