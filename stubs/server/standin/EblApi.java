/*
 * Stand-in for the registration backend: log-in with the electronic business licence
 * (electronic/getQRCode.do, electronic/getQRCodeInfo.do).
 *
 * The confirming side is the WeChat mini-program of the electronic licence, which runs on
 * another device and is not rebuilt. Its part is played by a stand-in path:
 *   POST /standin/ebl/confirm?qrId=...&phone=...   (or random=... instead of qrId, the value
 *   the app hands the mini-program; idCardNumber=... instead of phone)
 * which confirms the QR record for that registered user, as the licence holder would.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * QR records: QrCodeReq{appId, retType} makes one (QrCodeResp), the mini-program stand-in
 * confirms it, and QrCodeReq{qrType = "login", qrId, appId} then logs the confirming user in
 * (data = Base64(AES(User JSON)) with operFlag "YES", as LoginActivity/LicenseLoginFragment
 * read it). A record is good for one log-in.
 */
public final class EblApi {

    /** No live QR record with that id (never made, expired or used). */
    public static final String QR_MISSING = "S0231";
    /** The mini-program has not confirmed the record yet. */
    public static final String QR_NOT_CONFIRMED = "S0232";
    /** QrCodeReq.appId not in data.json "qrApps". */
    public static final String QR_UNKNOWN_APP = "S0233";

    /** QrCodeReq.retType of LoginActivity: no QR picture, the mini-program is opened directly. */
    static final String BLANK = "BLANK";
    static final String LOGIN = "login";

    private EblApi() {
    }

    public static void register(Backend backend) {
        backend.api("electronic/getQRCode.do", EblApi::getQrCode);
        backend.api("electronic/getQRCodeInfo.do", EblApi::getQrCodeInfo);
        backend.page(Backend.STANDIN_PREFIX + "ebl/confirm", EblApi::confirm);
    }

    /**
     * QrCodeReq{appId, retType} → QrCodeResp{qrId, qrType, qrImage, random, sysName, queryCount,
     * queryInterval, opertime}. qrImage is empty for retType "BLANK", otherwise the Base64 PNG
     * of a QR code holding {random, sysName} (what the mini-program gets).
     */
    private static Reply getQrCode(Call call) throws IOException {
        String appId = call.required("appId", "appId");
        String sysName = sysName(call, appId);
        if (sysName == null) {
            return Reply.fail(QR_UNKNOWN_APP, "未知的应用: " + appId);
        }
        Store store = call.store();
        Store.QrRecord record = new Store.QrRecord();
        record.qrId = FileApi.randomHex(16);
        record.appId = appId;
        record.qrType = LOGIN;
        record.random = FileApi.randomHex(8);
        record.sysName = sysName;
        record.opertime = Store.now();
        record.expiresAt = System.currentTimeMillis() + store.setting("qrValidSeconds") * 1000;
        store.qrCodes.put(record.qrId, record);

        JsonObject content = new JsonObject();
        content.addProperty("random", record.random);
        content.addProperty("sysName", record.sysName);
        String retType = call.string("retType");
        JsonObject resp = new JsonObject();
        resp.addProperty("qrId", record.qrId);
        resp.addProperty("qrType", record.qrType);
        resp.addProperty("qrImage", BLANK.equals(retType) ? "" : qrPng(Reply.GSON.toJson(content)));
        resp.addProperty("random", record.random);
        resp.addProperty("sysName", record.sysName);
        resp.addProperty("queryCount", store.settingText("qrQueryCount"));
        resp.addProperty("queryInterval", store.settingText("qrQueryInterval"));
        resp.addProperty("opertime", record.opertime);
        System.out.println("[standin] e-licence QR " + record.qrId + " (random " + record.random
                + "): confirm with POST " + call.backend().rootUrl() + Backend.STANDIN_PREFIX
                + "ebl/confirm?qrId=" + record.qrId + "&phone=...");
        return Reply.ok(resp);
    }

    /**
     * QrCodeReq{qrType = "login", qrId, appId} → once confirmed: session cookie and data =
     * Base64(AES(User JSON)); before: QR_NOT_CONFIRMED.
     */
    private static Reply getQrCodeInfo(Call call) throws Exception {
        String qrId = call.required("qrId", "qrId");
        String qrType = call.string("qrType");
        if (qrType != null && !LOGIN.equals(qrType)) {
            throw new Call.BadRequest("不支持的二维码类型: " + qrType);
        }
        Store store = call.store();
        Store.QrRecord record = store.qrCodes.get(qrId);
        String appId = call.string("appId");
        if (record == null || (appId != null && !appId.equals(record.appId))) {
            return Reply.fail(QR_MISSING, "二维码不存在或已过期");
        }
        Store.UserRecord user = store.users.get(record.confirmedUserId);
        if (user == null) {
            return Reply.fail(QR_NOT_CONFIRMED, "请先在电子营业执照小程序中确认登录");
        }
        store.qrCodes.remove(qrId);
        return AccountApi.loggedIn(call, user, 0, "YES");
    }

    /**
     * Stand-in for the mini-program's confirmation: qrId or random, and phone or idCardNumber
     * of a registered user (query or form parameters).
     */
    private static Reply confirm(Call call) throws IOException {
        Store store = call.store();
        String qrId = call.query("qrId");
        String random = call.query("random");
        Store.QrRecord record = null;
        for (Store.QrRecord candidate : store.qrCodes.values()) {
            if (candidate.qrId.equals(qrId) || candidate.random.equals(random)) {
                record = candidate;
            }
        }
        if (record == null) {
            return Reply.fail(QR_MISSING, "二维码不存在或已过期");
        }
        String phone = call.query("phone");
        String idCardNumber = call.query("idCardNumber");
        Store.UserRecord user = phone != null ? store.userByPhone(phone)
                : idCardNumber != null ? store.userByIdCard(idCardNumber) : null;
        if (user == null) {
            return Reply.fail(AccountApi.USER_MISSING, "用户不存在");
        }
        record.confirmedUserId = user.userId;
        System.out.println("[standin] e-licence QR " + record.qrId + " confirmed by " + user.name);
        JsonObject result = new JsonObject();
        result.addProperty("qrId", record.qrId);
        result.addProperty("sysName", record.sysName);
        result.addProperty("name", user.name);
        return Reply.ok(result);
    }

    private static String sysName(Call call, String appId) {
        for (JsonElement app : call.backend().data().getAsJsonArray("qrApps")) {
            JsonObject object = app.getAsJsonObject();
            if (object.get("appId").getAsString().equals(appId)) {
                return object.get("sysName").getAsString();
            }
        }
        return null;
    }

    /** Base64 of a PNG QR code of the text (what LicenseLoginFragment decodes and shows). */
    private static String qrPng(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
