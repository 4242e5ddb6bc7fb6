/*
 * Stand-in for the registration backend: the signing part (the to-do list, the face check by
 * mini-program, who must sign an application and who has signed, the signature upload, the
 * e-licence signing, sending back for changes, submitting and deleting), answered from the
 * applications the stand-in keeps (Store.applications).
 *
 * Two mini-programs run on another device and are not rebuilt; stand-in paths play their part:
 *   /standin/face/verify?idCard=...[&name=...]   the face-check mini-program ("登记身份验证小程序")
 *       passed for that person (GET without idCard gives a form to fill in);
 *   POST /standin/ebl/sign?paramelec=...          the e-licence mini-program signed the request
 *       the app handed it ("parm=" + paramelec).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Signing paths; each answers from the application named in the request. */
public final class SignApi {

    /** No application with the requested id (or not one of the caller's). */
    public static final String NO_APPLICATION = "S0501";
    /** The application is not waiting for the caller's signature. */
    public static final String NOT_TO_SIGN = "S0502";
    /** The face-check mini-program has not passed the person (or not lately). */
    public static final String FACE_NOT_VERIFIED = "S0503";
    /** A document's signature is missing or does not verify with the uploaded certificate. */
    public static final String BAD_SIGNATURE = "S0504";
    /** Submitting or deleting an application in a status that does not allow it. */
    public static final String WRONG_STATUS = "S0505";
    /** Submitting while a signer has still to sign. */
    public static final String NOT_ALL_SIGNED = "S0506";
    /** No e-licence signing with that parameter (never made, expired or done). */
    public static final String NO_EBL_SIGN = "S0507";
    /** The ID number is not the logged-in user's. */
    public static final String NOT_YOURS = "S0508";

    static final String WAIT_SIGN = "waitSign";
    static final String WAIT_SUBMIT = "waitSubmit";

    private static final String FACE_VERIFY = Backend.STANDIN_PREFIX + "face/verify";
    private static final String EBL_SIGN = Backend.STANDIN_PREFIX + "ebl/sign";
    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");

    private SignApi() {
    }

    public static void register(Backend backend) {
        // QUERY_ETPS_SIGNATURE_LIST and QUERY_ETPS_SIGNATURE share this path.
        backend.apiLoggedIn("sign/queryEtpsSignatureList.do", SignApi::signatureList);
        backend.apiLoggedIn("message/querySchedulePage.do", SignApi::schedule);
        backend.apiLoggedIn("sign/isBatchSign.do", SignApi::isBatchSign);
        backend.apiLoggedIn("tykbyy/v1/getPageContent.do", SignApi::faceQrCode);
        backend.apiLoggedIn("tykbyy/v1/getCertResult.do", SignApi::faceStatus);
        backend.apiLoggedIn("tykbyy/v1/getBatchCertResult.do", SignApi::batchFaceStatus);
        backend.page(FACE_VERIFY, SignApi::faceVerify);
        backend.apiLoggedIn("third/refreshCustomerByCertO.do", SignApi::refreshCustomer);
        backend.apiLoggedIn("sign/needSign.do", SignApi::needSign);
        // UPLOAD_SIGN and DO_SIGN share this path.
        backend.apiLoggedIn("sign/sign.do", SignApi::sign);
        backend.apiLoggedIn("sign/eblSign.do", SignApi::eblSign);
        backend.page(EBL_SIGN, SignApi::eblSigned);
        backend.apiLoggedIn("sign/refusal.do", SignApi::refusal);
        backend.apiLoggedIn("companyApply/submit.do", SignApi::submit);
        backend.apiLoggedIn("companyApply/delete.do", SignApi::delete);
    }

    /**
     * PageAttr → PageInfoResult{pageInfo: PageList of ScheduleItem, isBatchSign}: isBatchSign is
     * "true" for a person with two or more applications to sign.
     */
    private static Reply schedule(Call call) throws IOException {
        Store.UserRecord user = call.user();
        List<JsonObject> rows = toDos(call.store(), user);
        int toSign = 0;
        for (JsonObject row : rows) {
            if (WAIT_SIGN.equals(row.get("scheduleType").getAsString()) && "YES".equals(row.get("needSign").getAsString())) {
                toSign++;
            }
        }
        JsonObject result = new JsonObject();
        result.add("pageInfo", BusinessApi.page(call, rows));
        result.addProperty("isBatchSign", String.valueOf(!"company".equals(user.userType) && toSign >= 2));
        return Reply.ok(result);
    }

    /**
     * A JSON array of company names → "true" when each names an application waiting for the
     * person's signature, "false" otherwise (a company user signs with its licence, one by one).
     */
    private static Reply isBatchSign(Call call) throws IOException {
        JsonElement body;
        try {
            body = new JsonParser().parse(new String(call.body(), StandardCharsets.UTF_8));
        } catch (JsonSyntaxException e) {
            throw new Call.BadRequest("请求内容不是 JSON");
        }
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            throw new Call.BadRequest("请选择要处理的企业");
        }
        Store.UserRecord user = call.user();
        boolean batch = !"company".equals(user.userType);
        for (JsonElement name : body.getAsJsonArray()) {
            boolean found = false;
            for (Store.ApplicationRecord app : call.store().applications.values()) {
                Store.SignerRecord signer = Store.signerOf(app, user.idCardNumber);
                if (name.getAsString().equals(app.etpsName) && WAIT_SIGN.equals(app.appStatus)
                        && signer != null && !signer.isSign && signer.needSign) {
                    found = true;
                }
            }
            batch &= found;
        }
        return Reply.ok(String.valueOf(batch));
    }

    /**
     * → V2Response of FaceQrCode{text, aliCodeUri, wxCodeUri}: the QR codes lead to the
     * face-check mini-program, played here by {@link #FACE_VERIFY}.
     */
    private static Reply faceQrCode(Call call) {
        String verify = call.backend().rootUrl() + FACE_VERIFY;
        JsonObject code = new JsonObject();
        code.addProperty("text", signing(call).get("faceCheckText").getAsString());
        code.addProperty("aliCodeUri", verify + "?channel=alipay");
        code.addProperty("wxCodeUri", verify + "?channel=wechat");
        return Reply.ok(code);
    }

    /** ?appId=&idCard= → V2Response: "00000" once the person passed the face check, else a failure. */
    private static Reply faceStatus(Call call) throws IOException {
        String appId = call.query("appId");
        return faceStatus(call, appId == null || !appId.matches("\\d+") ? -1 : Integer.parseInt(appId),
                call.query("idCard"));
    }

    /** A JSON array of BatchCertResultReq{appId, idCard} → the same answer, for all of them. */
    private static Reply batchFaceStatus(Call call) throws IOException {
        JsonElement body;
        try {
            body = new JsonParser().parse(new String(call.body(), StandardCharsets.UTF_8));
        } catch (JsonSyntaxException e) {
            throw new Call.BadRequest("请求内容不是 JSON");
        }
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            throw new Call.BadRequest("请选择要认证的业务");
        }
        Reply reply = null;
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            reply = faceStatus(call, item.has("appId") ? item.get("appId").getAsInt() : -1,
                    item.has("idCard") ? item.get("idCard").getAsString() : null);
            if (!Reply.OK.equals(reply.rspCd())) {
                return reply;
            }
        }
        return reply;
    }

    private static Reply faceStatus(Call call, int appId, String idCard) {
        Store.UserRecord user = call.user();
        if (idCard == null || !idCard.equalsIgnoreCase(user.idCardNumber)) {
            return Reply.fail(NOT_YOURS, "身份证号与登录用户不一致");
        }
        Store.ApplicationRecord app = call.store().applications.get(appId);
        if (app == null || Store.signerOf(app, idCard) == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        if (!faceChecked(call, idCard)) {
            return Reply.fail(FACE_NOT_VERIFIED, "未完成人脸识别认证");
        }
        return Reply.ok("认证通过");
    }

    /** Whether the face-check mini-program passed the person within data.json's validity. */
    private static boolean faceChecked(Call call, String idCard) {
        Long passed = call.store().faceChecks.get(idCard.toUpperCase(Locale.US));
        long valid = signing(call).get("faceCheckValidMinutes").getAsLong() * 60 * 1000;
        return passed != null && System.currentTimeMillis() - passed <= valid;
    }

    /**
     * Stand-in for the face-check mini-program: idCard (and, if given, name) of a registered
     * user, as query or form fields; the person counts as checked from now on.
     */
    private static Reply faceVerify(Call call) throws IOException {
        String idCard = call.query("idCard");
        if (idCard == null || idCard.trim().isEmpty()) {
            return Reply.html("<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"UTF-8\">"
                    + "<title>登记身份验证</title></head>\n<body>\n<h2>登记身份验证（小程序的替身页面）</h2>\n"
                    + "<form method=\"post\">身份证号 <input name=\"idCard\"> 姓名 <input name=\"name\">"
                    + " <button type=\"submit\">完成人脸识别</button></form>\n</body></html>\n");
        }
        Store.UserRecord user = call.store().userByIdCard(idCard.trim());
        String name = call.query("name");
        if (user == null || (name != null && !name.trim().isEmpty() && !name.trim().equals(user.name))) {
            return Reply.fail(AccountApi.USER_MISSING, "用户不存在");
        }
        call.store().faceChecks.put(user.idCardNumber.toUpperCase(Locale.US), System.currentTimeMillis());
        System.out.println("[standin] face check passed for " + user.name);
        return Reply.html("<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"UTF-8\">"
                + "<title>登记身份验证</title></head>\n<body><h2>" + H5Pages.escape(user.name)
                + "，人脸识别认证已通过</h2></body></html>\n");
    }

    /**
     * Name{idCard} of the logged-in person → data = the ID number, before the app asks the CA
     * for a (new) certificate for that person; another person's number is refused.
     */
    private static Reply refreshCustomer(Call call) throws IOException {
        String idCard = call.required("idCard", "身份证号");
        Store.UserRecord user = call.user();
        if (!idCard.equalsIgnoreCase(user.idCardNumber)) {
            return Reply.fail(NOT_YOURS, "身份证号与登录用户不一致");
        }
        return Reply.ok(user.idCardNumber);
    }

    /** Apply{appId} → SignModel{needSign}: "YES" to sign, "NO" to confirm one's identity only. */
    private static Reply needSign(Call call) throws IOException {
        Store.ApplicationRecord app = call.store().applications.get(call.integer("appId", -1));
        Store.SignerRecord signer = app == null ? null : Store.signerOf(app, call.user().idCardNumber);
        if (signer == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        JsonObject model = new JsonObject();
        model.addProperty("needSign", signer.needSign ? "YES" : "NO");
        return Reply.ok(model);
    }

    /**
     * UploadSign{appId, cert, signature, etpsAppendixAttachList[{code, signature}]}: a person who
     * passed the face check signs every document of the application (SM2 signatures of the
     * documents' codes under the certificate's key) with their handwritten signature; one who
     * only confirms sends the appId alone. Once all have signed, the application waits for
     * submission.
     */
    private static Reply sign(Call call) throws IOException {
        Store store = call.store();
        Store.UserRecord user = call.user();
        Store.ApplicationRecord app = store.applications.get(call.integer("appId", -1));
        Store.SignerRecord signer = app == null ? null : Store.signerOf(app, user.idCardNumber);
        if (signer == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        if (!WAIT_SIGN.equals(app.appStatus) || signer.isSign) {
            return Reply.fail(NOT_TO_SIGN, "该业务当前无需您签字");
        }
        if (!faceChecked(call, user.idCardNumber)) {
            return Reply.fail(FACE_NOT_VERIFIED, "请先完成人脸识别认证");
        }
        if (signer.needSign) {
            String cert = call.string("cert");
            String image = call.string("signature");
            if (image == null || image.isEmpty() || Call.decodeBase64(image) == null) {
                return Reply.fail(BAD_SIGNATURE, "请添加手写签名");
            }
            ECPublicKeyParameters key = certificateKey(cert);
            if (key == null) {
                return Reply.fail(BAD_SIGNATURE, "证书无效");
            }
            Documents.ensure(store, app);
            JsonElement files = call.json().get("etpsAppendixAttachList");
            for (List<String> codes : app.appendices.values()) {
                for (String code : codes) {
                    if (!signed(files, code, key)) {
                        return Reply.fail(BAD_SIGNATURE, "文书签名验证失败");
                    }
                }
            }
            signer.cert = cert.replaceAll("\\s", "");
            signer.signatureImage = image;
        }
        signer.isSign = true;
        signer.signDate = Store.now();
        if (Store.allSigned(app)) {
            moveTo(app, WAIT_SUBMIT);
        }
        return Reply.ok("签名成功");
    }

    /** Whether the list holds a signature of the code that verifies under the key. */
    private static boolean signed(JsonElement files, String code, ECPublicKeyParameters key) {
        if (files == null || !files.isJsonArray()) {
            return false;
        }
        for (JsonElement element : files.getAsJsonArray()) {
            JsonObject file = element.getAsJsonObject();
            if (file.has("code") && code.equals(file.get("code").getAsString()) && file.has("signature")) {
                byte[] signature = Call.decodeBase64(file.get("signature").getAsString());
                byte[] data = code.getBytes(StandardCharsets.UTF_8);
                SM2Signer verifier = new SM2Signer();
                verifier.init(false, key);
                verifier.update(data, 0, data.length);
                if (signature != null && verifier.verifySignature(signature)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The SM2 public key of a Base64 X.509 certificate, or null. */
    private static ECPublicKeyParameters certificateKey(String base64) {
        byte[] der = Call.decodeBase64(base64);
        if (der == null) {
            return null;
        }
        try {
            Certificate certificate = Certificate.getInstance(der);
            byte[] point = certificate.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
            return new ECPublicKeyParameters(SM2_CURVE.getCurve().decodePoint(point),
                    new ECDomainParameters(SM2_CURVE));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * EblReq{appId} of a company waiting to sign → EblResp{code 0, qrid, content{paramelec, msg,
     * qrimage}}; the app opens the licence mini-program with "parm=" + paramelec (so no QR
     * picture is needed), and the mini-program's signing is played by {@link #EBL_SIGN}.
     */
    private static Reply eblSign(Call call) throws IOException {
        Store store = call.store();
        Store.UserRecord user = call.user();
        Store.ApplicationRecord app = store.applications.get(call.integer("appId", -1));
        Store.SignerRecord signer = app == null ? null : Store.signerOf(app, user.idCardNumber);
        if (signer == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        if (!"company".equals(user.userType) || !WAIT_SIGN.equals(app.appStatus) || signer.isSign) {
            return Reply.fail(NOT_TO_SIGN, "该业务当前无需您签章");
        }
        Store.EblSignRecord record = new Store.EblSignRecord();
        record.qrid = FileApi.randomHex(16);
        record.paramelec = FileApi.randomHex(16);
        record.appId = app.id;
        record.idCard = signer.idCard;
        record.expiresAt = System.currentTimeMillis() + signing(call).get("eblSignValidSeconds").getAsLong() * 1000;
        store.eblSigns.put(record.paramelec, record);
        System.out.println("[standin] e-licence signing of " + app.etpsName + ": sign with POST "
                + call.backend().rootUrl() + EBL_SIGN + "?paramelec=" + record.paramelec);
        JsonObject content = new JsonObject();
        content.addProperty("paramelec", record.paramelec);
        content.addProperty("msg", signing(call).get("eblSignMessage").getAsString());
        content.addProperty("qrimage", "");
        JsonObject resp = new JsonObject();
        resp.addProperty("code", 0);
        resp.addProperty("qrid", record.qrid);
        resp.add("content", content);
        return Reply.ok(resp);
    }

    /** Stand-in for the licence mini-program's signing: paramelec (query or form field). */
    private static Reply eblSigned(Call call) throws IOException {
        Store.EblSignRecord record = call.store().eblSigns.remove(String.valueOf(call.query("paramelec")));
        Store.ApplicationRecord app = record == null ? null : call.store().applications.get(record.appId);
        Store.SignerRecord signer = app == null ? null : Store.signerOf(app, record.idCard);
        if (signer == null) {
            return Reply.fail(NO_EBL_SIGN, "签章请求不存在或已过期");
        }
        if (!WAIT_SIGN.equals(app.appStatus) || signer.isSign) {
            return Reply.fail(NOT_TO_SIGN, "该业务当前无需签章");
        }
        signer.isSign = true;
        signer.signDate = Store.now();
        if (Store.allSigned(app)) {
            moveTo(app, WAIT_SUBMIT);
        }
        System.out.println("[standin] " + signer.name + " signed " + app.etpsName + " with the e-licence");
        return Reply.ok("签章成功");
    }

    /**
     * Refusal{appId: ids, content = reason, remark = suggestion} of a signer → the applications
     * go back to the one who made them for changes (waitChange); data = the message shown.
     */
    private static Reply refusal(Call call) throws IOException {
        String reason = call.required("content", "退回原因");
        String remark = call.string("remark");
        JsonElement ids = call.json().get("appId");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Call.BadRequest("请选择要退回的业务");
        }
        Store.UserRecord user = call.user();
        List<Store.ApplicationRecord> apps = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            String text = id.getAsString();
            Store.ApplicationRecord app = text.matches("\\d+") ? call.store().applications.get(Integer.parseInt(text)) : null;
            Store.SignerRecord signer = app == null ? null : Store.signerOf(app, user.idCardNumber);
            if (signer == null) {
                return Reply.fail(NO_APPLICATION, "业务不存在");
            }
            if (!WAIT_SIGN.equals(app.appStatus) || signer.isSign) {
                return Reply.fail(NOT_TO_SIGN, app.etpsName + "当前不能退回");
            }
            apps.add(app);
        }
        for (Store.ApplicationRecord app : apps) {
            app.refusalReason = reason;
            app.refusalRemark = remark == null ? "" : remark.trim();
            app.refusedBy = Store.signerOf(app, user.idCardNumber).name;
            moveTo(app, "waitChange");
        }
        return Reply.ok("已退回修改，申请人将收到您的退回原因");
    }

    /** IdWrapper{id} of the caller's application that everyone signed → submitted for review. */
    private static Reply submit(Call call) throws IOException {
        Store.ApplicationRecord app = own(call);
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        if (!Store.allSigned(app)) {
            return Reply.fail(NOT_ALL_SIGNED, "还有签署人未签字，不能提交");
        }
        if (!WAIT_SUBMIT.equals(app.appStatus)) {
            return Reply.fail(WRONG_STATUS, "该业务当前不能提交");
        }
        moveTo(app, "applied");
        return Reply.ok("提交成功");
    }

    /** IdWrapper{id} of the caller's application not yet submitted → deleted (appDelete). */
    private static Reply delete(Call call) throws IOException {
        Store.ApplicationRecord app = own(call);
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        if (!WAIT_SIGN.equals(app.appStatus) && !WAIT_SUBMIT.equals(app.appStatus) && !"waitChange".equals(app.appStatus)) {
            return Reply.fail(WRONG_STATUS, "该业务当前不能删除");
        }
        moveTo(app, "appDelete");
        return Reply.ok("删除成功");
    }

    private static Store.ApplicationRecord own(Call call) throws IOException {
        Store.ApplicationRecord app = call.store().applications.get(call.integer("id", -1));
        return app != null && app.registrantId == call.user().realUserId ? app : null;
    }

    private static void moveTo(Store.ApplicationRecord app, String status) {
        app.appStatus = status;
        app.statusDate = Store.now();
    }

    /** data.json "signing". */
    private static JsonObject signing(Call call) {
        return call.backend().data().getAsJsonObject("signing");
    }

    /**
     * The user's to-dos, newest first, as ScheduleItem: "waitSign" for an application waiting
     * for the user's signature, "waitSubmit" for one the user made that everyone has signed.
     */
    static List<JsonObject> toDos(Store store, Store.UserRecord user) {
        List<JsonObject> rows = new ArrayList<>();
        List<Store.ApplicationRecord> apps = new ArrayList<>(store.applications.values());
        for (int i = apps.size() - 1; i >= 0; i--) {
            Store.ApplicationRecord app = apps.get(i);
            Store.SignerRecord signer = Store.signerOf(app, user.idCardNumber);
            String type = null;
            if (WAIT_SIGN.equals(app.appStatus) && signer != null && !signer.isSign) {
                type = "waitSign";
            } else if (WAIT_SUBMIT.equals(app.appStatus) && app.registrantId == user.realUserId) {
                type = "waitSubmit";
            }
            if (type != null) {
                JsonObject row = new JsonObject();
                row.addProperty("appId", String.valueOf(app.id));
                row.addProperty("appType", app.appType);
                row.addProperty("etpsName", app.etpsName);
                row.addProperty("etpsPbType", app.etpsPbType);
                row.addProperty("companyType", app.companyType);
                row.addProperty("scheduleType", type);
                row.addProperty("needSign", signer == null || signer.needSign ? "YES" : "NO");
                row.addProperty("isSimpleRepeal", app.isSimpleRepeal);
                row.addProperty("isEnpriseReform", app.isEnpriseReform);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The signers of the application, one SignStatusModel each. */
    static Reply signatureList(Call call) throws IOException {
        Store.ApplicationRecord app = BusinessApi.visible(call, call.integer("appId", -1));
        if (app == null) {
            return Reply.fail(NO_APPLICATION, "业务不存在");
        }
        JsonArray list = new JsonArray();
        for (Store.SignerRecord signer : app.signers) {
            JsonObject row = new JsonObject();
            row.addProperty("appId", app.id);
            row.addProperty("appNo", app.appNo);
            row.addProperty("name", signer.name);
            row.addProperty("signer", signer.name);
            row.addProperty("signerCertId", signer.idCard);
            row.addProperty("signType", signer.signType);
            row.addProperty("signDate", signer.signDate);
            row.addProperty("isSign", signer.isSign);
            list.add(row);
        }
        return Reply.ok(list);
    }
}
