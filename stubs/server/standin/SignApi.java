/*
 * Stand-in for the registration backend: the signing part (who must sign an application and who
 * has signed), answered from the applications the stand-in keeps (Store.applications).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Signing paths; each answers from the application named in the request. */
public final class SignApi {

    /** No application with the requested id. */
    public static final String NO_APPLICATION = "S0501";

    private SignApi() {
    }

    public static void register(Backend backend) {
        // QUERY_ETPS_SIGNATURE_LIST and QUERY_ETPS_SIGNATURE share this path.
        backend.apiLoggedIn("sign/queryEtpsSignatureList.do", SignApi::signatureList);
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
            if ("waitSign".equals(app.appStatus) && signer != null && !signer.isSign) {
                type = "waitSign";
            } else if ("waitSubmit".equals(app.appStatus) && app.registrantId == user.realUserId) {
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
                rows.add(row);
            }
        }
        return rows;
    }

    /** The signers of the application, one SignStatusModel each. */
    static Reply signatureList(Call call) throws IOException {
        Store.ApplicationRecord app = call.store().applications.get(call.integer("appId", -1));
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
