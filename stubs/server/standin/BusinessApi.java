/*
 * Stand-in for the registration backend: the user's business part (my applications and their
 * documents, the message centre, the unread counts of the personal centre, the progress query),
 * answered from the applications the stand-in keeps (Store.applications) and the messages their
 * states give (Store.noteStates). At start it also loads seed.json: the applications that the
 * registration web pages would have made for a demo user.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Business paths. Lists are pages (PageAttr{pageNo from 1, pageSize} → PageList{list, total,
 * pages, hasNextPage ...}); an application is seen by the person who made it and by its signers.
 */
public final class BusinessApi {

    /** No message with the requested id for this user. */
    public static final String NO_MESSAGE = "S0601";

    private BusinessApi() {
    }

    public static void register(Backend backend) throws IOException {
        backend.apiLoggedIn("message/queryMyBusinessList.do", BusinessApi::myBusiness);
        backend.apiLoggedIn("companyApply/getCompanyApplyAttach.do", BusinessApi::applyAttach);
        backend.apiLoggedIn("message/queryMessagePage.do", BusinessApi::messagePage);
        backend.apiLoggedIn("message/getMessage.do", BusinessApi::message);
        backend.apiLoggedIn("message/queryTotalMessageResponse.do", BusinessApi::totals);
        backend.apiLoggedIn("message/queryBusinessList.do", BusinessApi::progress);
        seed(backend);
    }

    /** PageAttr → PageList of Business: the applications the user made, newest first. */
    private static Reply myBusiness(Call call) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.ApplicationRecord app : call.store().applicationsOf(call.user().realUserId)) {
            rows.add(business(app));
        }
        return Reply.ok(page(call, rows));
    }

    /** IdWrapper{id} → ApplyAttach: the application and its documents, each with its URL. */
    private static Reply applyAttach(Call call) throws IOException {
        Store.ApplicationRecord app = visible(call, call.integer("id", -1));
        if (app == null) {
            return Reply.fail(SignApi.NO_APPLICATION, "业务不存在");
        }
        Documents.ensure(call.store(), app);
        JsonObject etpsApp = new JsonObject();
        etpsApp.addProperty("id", app.id);
        etpsApp.addProperty("appNo", app.appNo);
        etpsApp.addProperty("appDate", app.appDate);
        etpsApp.addProperty("appMode", "2");
        etpsApp.addProperty("appStatus", app.appStatus);
        etpsApp.addProperty("appType", app.appType);
        etpsApp.addProperty("companyType", app.companyType);
        etpsApp.addProperty("etpsId", app.etpsId);
        etpsApp.addProperty("etpsName", app.etpsName);
        etpsApp.addProperty("regOrgan", app.regOrgan);
        etpsApp.addProperty("registrantId", app.registrantId);
        etpsApp.addProperty("statusDate", app.statusDate);
        JsonArray appendices = new JsonArray();
        int appendixId = 0;
        for (String name : app.appendices.keySet()) {
            appendixId++;
            JsonArray files = new JsonArray();
            for (String code : app.appendices.get(name)) {
                Store.StoredFile file = call.store().files.get(code);
                if (file == null) {
                    continue;
                }
                JsonObject attach = new JsonObject();
                attach.addProperty("id", file.id);
                attach.addProperty("etpsAppendixAttachId", file.id);
                attach.addProperty("etpsAppendixId", appendixId);
                attach.addProperty("appendixId", appendixId);
                attach.addProperty("appId", app.id);
                attach.addProperty("appNo", app.appNo);
                attach.addProperty("code", file.code);
                attach.addProperty("originFileName", file.originFileName);
                attach.addProperty("appFileName", file.originFileName);
                attach.addProperty("newFileName", file.newFileName);
                attach.addProperty("filePath", FileApi.FILES + file.newFileName);
                attach.addProperty("appFilePath", FileApi.FILES + file.newFileName);
                attach.addProperty("ossType", "local");
                attach.addProperty("url", Documents.url(call.backend(), file));
                files.add(attach);
            }
            JsonObject appendix = new JsonObject();
            appendix.addProperty("id", appendixId);
            appendix.addProperty("etpsAppendixId", appendixId);
            appendix.addProperty("appId", app.id);
            appendix.addProperty("appNo", app.appNo);
            appendix.addProperty("appendixName", name);
            appendix.addProperty("ossType", "local");
            appendix.add("etpsAppendixAttachList", files);
            appendices.add(appendix);
        }
        JsonObject attach = new JsonObject();
        attach.add("etpsApp", etpsApp);
        attach.add("etpsAppendixList", appendices);
        return Reply.ok(attach);
    }

    /** PageAttr → PageList of MessageItem: the user's messages, newest first (isRead YES/NO). */
    private static Reply messagePage(Call call) throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.MessageRecord message : call.store().messagesFor(call.user().idCardNumber)) {
            rows.add(message(call.store(), message));
        }
        return Reply.ok(page(call, rows));
    }

    /** IdWrapper{id} → MessageDetail, and the message counts as read from now on. */
    private static Reply message(Call call) throws IOException {
        int id = call.integer("id", -1);
        for (Store.MessageRecord message : call.store().messagesFor(call.user().idCardNumber)) {
            if (message.id == id) {
                message.read = true;
                JsonObject detail = message(call.store(), message);
                detail.addProperty("realUserId", call.user().realUserId);
                detail.addProperty("remark", message.remark);
                return Reply.ok(detail);
            }
        }
        return Reply.fail(NO_MESSAGE, "消息不存在");
    }

    /**
     * → TotalMessage: scheduleTotal the user's to-dos, messageTotal the unread messages,
     * businessTotal the unread ones about applications the user made.
     */
    private static Reply totals(Call call) {
        Store store = call.store();
        Store.UserRecord user = call.user();
        int unread = 0;
        int business = 0;
        for (Store.MessageRecord message : store.messagesFor(user.idCardNumber)) {
            if (!message.read) {
                unread++;
                Store.ApplicationRecord app = store.applications.get(message.appId);
                if (app != null && app.registrantId == user.realUserId) {
                    business++;
                }
            }
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("scheduleTotal", SignApi.toDos(store, user).size());
        totals.addProperty("messageTotal", unread);
        totals.addProperty("businessTotal", business);
        return Reply.ok(totals);
    }

    /**
     * QueryProgressReq{etpsName, pageNo, pageSize} → PageList of QueryProgressResp: the
     * applications the user can see whose company name contains the keyword.
     */
    private static Reply progress(Call call) throws IOException {
        String keyword = call.required("etpsName", "企业名称");
        List<JsonObject> rows = new ArrayList<>();
        List<Store.ApplicationRecord> apps = new ArrayList<>(call.store().applications.values());
        for (int i = apps.size() - 1; i >= 0; i--) {
            Store.ApplicationRecord app = apps.get(i);
            if (app.etpsName != null && app.etpsName.contains(keyword) && visible(call, app.id) != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", app.id);
                row.addProperty("userId", String.valueOf(app.registrantId));
                row.addProperty("etpsName", app.etpsName);
                row.addProperty("appDate", app.appDate);
                row.addProperty("appNo", app.appNo);
                row.addProperty("appType", app.appType);
                row.addProperty("regOrgan", app.regOrgan);
                row.addProperty("appStatus", app.appStatus);
                row.addProperty("statusDate", app.statusDate);
                row.addProperty("createdTime", app.appDate);
                row.addProperty("updatedTime", app.statusDate);
                rows.add(row);
            }
        }
        return Reply.ok(page(call, rows));
    }

    /** The application if the caller made it or must sign it, else null. */
    static Store.ApplicationRecord visible(Call call, int id) {
        Store.ApplicationRecord app = call.store().applications.get(id);
        Store.UserRecord user = call.user();
        if (app == null || user == null) {
            return null;
        }
        boolean mine = app.registrantId == user.realUserId;
        return mine || Store.signerOf(app, user.idCardNumber) != null ? app : null;
    }

    /** The application as the app's com.yc.aic.model.Business. */
    static JsonObject business(Store.ApplicationRecord app) {
        JsonObject row = new JsonObject();
        row.addProperty("id", app.id);
        row.addProperty("appNo", app.appNo);
        row.addProperty("appStatus", app.appStatus);
        row.addProperty("appType", app.appType);
        row.addProperty("companyType", app.companyType);
        row.addProperty("etpsId", app.etpsId);
        row.addProperty("etpsName", app.etpsName);
        row.addProperty("etpsTypeId", app.etpsTypeId);
        row.addProperty("isEnpriseReform", app.isEnpriseReform);
        row.addProperty("isSimpleRepeal", app.isSimpleRepeal);
        row.addProperty("etpsPbType", app.etpsPbType);
        row.addProperty("registrantId", app.registrantId);
        return row;
    }

    private static JsonObject message(Store store, Store.MessageRecord message) {
        Store.ApplicationRecord app = store.applications.get(message.appId);
        JsonObject row = new JsonObject();
        row.addProperty("id", message.id);
        row.addProperty("mesType", message.mesType);
        row.addProperty("title", message.title);
        row.addProperty("content", message.content);
        row.addProperty("createdTime", message.createdTime);
        row.addProperty("isRead", message.read ? "YES" : "NO");
        row.addProperty("appId", message.appId);
        row.addProperty("appType", app != null ? app.appType : null);
        row.addProperty("etpsName", app != null ? app.etpsName : null);
        row.addProperty("name", message.name);
        row.addProperty("idCardNumber", message.idCardNumber);
        return row;
    }

    /** One page of the rows, by the request's pageNo (from 1) and pageSize, as PageList. */
    static JsonObject page(Call call, List<JsonObject> rows) throws IOException {
        int pageNo = call.integer("pageNo", 1);
        int pageSize = call.integer("pageSize", 20);
        if (pageNo < 1 || pageSize < 1 || pageSize > 100) {
            throw new Call.BadRequest("分页参数错误");
        }
        int total = rows.size();
        int pages = (total + pageSize - 1) / pageSize;
        int from = Math.min(total, (pageNo - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("size", to - from);
        page.addProperty("total", total);
        page.addProperty("pages", pages);
        page.addProperty("hasPreviousPage", pageNo > 1);
        page.addProperty("hasNextPage", pageNo < pages);
        page.add("list", list);
        return page;
    }

    /**
     * seed.json: the applications the registration web pages would have made for the user with
     * "phone" (skipped when no such user), with their signers and documents.
     */
    private static void seed(Backend backend) throws IOException {
        JsonObject seed = Backend.resource("/standin/seed.json");
        if (seed == null) {
            return;
        }
        Store store = backend.store();
        Store.UserRecord user = store.userByPhone(seed.get("phone").getAsString());
        if (user == null) {
            System.out.println("[standin] seed.json: no user with phone " + seed.get("phone").getAsString());
            return;
        }
        for (JsonElement element : seed.getAsJsonArray("applications")) {
            JsonObject item = element.getAsJsonObject();
            Store.ApplicationRecord app = new Store.ApplicationRecord();
            app.registrantId = user.realUserId;
            app.etpsName = item.get("etpsName").getAsString();
            app.appType = item.get("appType").getAsString();
            app.appStatus = item.get("appStatus").getAsString();
            app.etpsTypeId = item.get("etpsTypeId").getAsInt();
            app.companyType = item.get("companyType").getAsString();
            app.etpsId = item.has("etpsId") ? item.get("etpsId").getAsString() : null;
            app.regOrgan = item.get("regOrgan").getAsString();
            long day = 24L * 60 * 60 * 1000;
            app.appDate = Store.format(new Date(System.currentTimeMillis() - item.get("daysAgo").getAsInt() * day));
            app.statusDate = app.appDate;
            for (JsonElement signerElement : item.getAsJsonArray("signers")) {
                JsonObject signerItem = signerElement.getAsJsonObject();
                Store.SignerRecord signer = new Store.SignerRecord();
                signer.name = signerItem.get("name").getAsString();
                signer.idCard = signerItem.get("idCard").getAsString();
                signer.signType = signerItem.get("signType").getAsString();
                signer.isSign = signerItem.get("isSign").getAsBoolean();
                signer.signDate = signer.isSign ? app.appDate : null;
                app.signers.add(signer);
            }
            if (item.has("refusal")) {
                JsonObject refusal = item.getAsJsonObject("refusal");
                app.refusalReason = refusal.get("reason").getAsString();
                app.refusalRemark = refusal.get("remark").getAsString();
                app.refusedBy = refusal.get("by").getAsString();
            }
            store.addApplication(app);
            Documents.ensure(store, app);
            if (item.has("appendices")) {
                for (JsonElement appendixElement : item.getAsJsonArray("appendices")) {
                    JsonObject appendix = appendixElement.getAsJsonObject();
                    String name = appendix.get("appendixName").getAsString();
                    List<String> lines = new ArrayList<>();
                    boolean picture = appendix.has("png");
                    for (JsonElement line : appendix.getAsJsonArray(picture ? "png" : "pdf")) {
                        lines.add(line.getAsString());
                    }
                    Store.StoredFile file = picture ? Documents.png(store, name, name, lines)
                            : Documents.pdf(store, name, name, lines);
                    List<String> codes = new ArrayList<>();
                    codes.add(file.code);
                    app.appendices.put(name, codes);
                }
            }
        }
        System.out.println("[standin] seed.json: " + seed.getAsJsonArray("applications").size()
                + " applications of " + user.phone);
    }
}
