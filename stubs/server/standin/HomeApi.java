/*
 * Stand-in for the registration backend: the start and home part (latest app version and its
 * download, the announcement, the customer-service phone/QQ list, the face engines the server
 * offers). The reference values come from data.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Start/home paths. The download of a release is served by the stand-in itself, under
 * /standin/download/{file}.
 */
public final class HomeApi {

    /** No release for the AppUpdateReq.osType. */
    public static final String NO_RELEASE = "S0101";

    /** The face engine whose SDK the app has no longer (FaceRecSwitchType.TX). */
    static final String TX = "TX";

    private static final String DOWNLOAD = Backend.STANDIN_PREFIX + "download/";

    private HomeApi() {
    }

    public static void register(Backend backend) {
        backend.api("auth/getLastAppVersion.do", HomeApi::lastAppVersion);
        backend.pagePrefix(DOWNLOAD, HomeApi::download);
        backend.api("message/queryAnnouncementResponse.do", HomeApi::announcement);
        backend.api("message/queryTelNumAndQQGroupNum.do", HomeApi::telAndQq);
        backend.api("auth/queryEnableFaceEngine.do", HomeApi::faceEngines);
        backend.api("auth/faceRecognitionSwitch.do", HomeApi::faceRecognitionSwitch);
    }

    /**
     * AppUpdateReq{osType, version} → AppUpdateResp{id, osType, version, description,
     * downloadUrl, isForce}: the newest release for the osType; isForce is "YES" when the
     * caller's version is below that release's minVersion.
     */
    private static Reply lastAppVersion(Call call) throws IOException {
        int osType = call.integer("osType", 0);
        String version = call.string("version");
        JsonObject newest = null;
        for (JsonElement element : call.backend().data().getAsJsonArray("appReleases")) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("osType").getAsInt() == osType && (newest == null
                    || compareVersions(release.get("version").getAsString(), newest.get("version").getAsString()) > 0)) {
                newest = release;
            }
        }
        if (newest == null) {
            return Reply.fail(NO_RELEASE, "没有该终端类型的版本");
        }
        boolean force = version != null && !version.trim().isEmpty()
                && compareVersions(version, newest.get("minVersion").getAsString()) < 0;
        JsonObject resp = new JsonObject();
        resp.addProperty("id", newest.get("id").getAsInt());
        resp.addProperty("osType", osType);
        resp.addProperty("version", newest.get("version").getAsString());
        resp.addProperty("description", newest.get("description").getAsString());
        resp.addProperty("downloadUrl", call.backend().rootUrl() + DOWNLOAD + newest.get("file").getAsString());
        resp.addProperty("isForce", force ? "YES" : "NO");
        return Reply.ok(resp);
    }

    /**
     * The package of a release: a small zip (an APK is a zip) whose one entry names the version
     * and its description; the stand-in has no real build of the app to hand out.
     */
    private static Reply download(Call call) throws IOException {
        String file = call.path().substring(DOWNLOAD.length());
        for (JsonElement element : call.backend().data().getAsJsonArray("appReleases")) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("file").getAsString().equals(file)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                zip.putNextEntry(new ZipEntry("RELEASE.txt"));
                zip.write(("Stand-in package of version " + release.get("version").getAsString()
                        + " (osType " + release.get("osType").getAsInt() + ")\n\n"
                        + release.get("description").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.close();
                String type = file.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                return Reply.bytes(type, bytes.toByteArray());
            }
        }
        return Reply.html("<html><body><p>没有这个安装包: " + H5Pages.escape(file) + "</p></body></html>").status(404);
    }

    /**
     * No body → AnnouncementResponse{id, description, isDisplay}; isDisplay is "YES" while the
     * announcement is enabled and now lies between its "from" and "until".
     */
    private static Reply announcement(Call call) {
        JsonObject announcement = call.backend().data().getAsJsonObject("announcement");
        boolean display = announcement.get("enabled").getAsBoolean();
        if (display) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date now = new Date();
                display = !now.before(format.parse(announcement.get("from").getAsString()))
                        && !now.after(format.parse(announcement.get("until").getAsString()));
            } catch (ParseException e) {
                throw new IllegalStateException("data.json announcement dates", e);
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("id", announcement.get("id").getAsInt());
        resp.addProperty("description", announcement.get("description").getAsString());
        resp.addProperty("isDisplay", display ? "YES" : "NO");
        return Reply.ok(resp);
    }

    /** No body → V2Response data TelAndPhoneDataModel{tel, qqGroupNum}. */
    private static Reply telAndQq(Call call) {
        JsonObject service = call.backend().data().getAsJsonObject("customerService");
        JsonObject model = new JsonObject();
        model.add("tel", service.getAsJsonArray("tel").deepCopy());
        model.add("qqGroupNum", service.getAsJsonArray("qqGroupNum").deepCopy());
        return Reply.ok(model);
    }

    /** BaseModel (empty) → the names of the face engines this server offers (data.json). */
    private static Reply faceEngines(Call call) {
        return Reply.ok(call.backend().data().getAsJsonArray("faceEngines").deepCopy());
    }

    /**
     * BaseModel (empty) → FaceRecognitionResult{faceRecSwitchType}: "TX" when that engine is
     * offered, else the first one offered (a server without TX answers e.g. "ST", and the app
     * goes on to ID-card OCR).
     */
    private static Reply faceRecognitionSwitch(Call call) {
        JsonArray engines = call.backend().data().getAsJsonArray("faceEngines");
        String type = "";
        for (JsonElement engine : engines) {
            if (TX.equals(engine.getAsString())) {
                type = TX;
            }
        }
        if (type.isEmpty() && engines.size() > 0) {
            type = engines.get(0).getAsString();
        }
        JsonObject result = new JsonObject();
        result.addProperty("faceRecSwitchType", type);
        return Reply.ok(result);
    }

    /** Dotted versions compared segment by segment as numbers ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int x = i < left.length ? number(left[i]) : 0;
            int y = i < right.length ? number(right[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String segment) {
        String digits = segment.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
