/*
 * Stand-in for the registration backend: its in-memory state (users, sessions, image captchas,
 * SMS codes, verified phones, uploaded files, e-licence QR records, applications with their
 * signers and documents, and the messages their states give). Areas added later keep their own
 * records here beside these.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Everything the stand-in remembers. Not thread-safe: the dispatcher runs each handler under
 * {@code synchronized (store)}.
 */
public final class Store {

    /** A registered account; its JSON form is the app's com.yc.aic.model.User. */
    public static final class UserRecord {
        public int userId;
        public int realUserId;
        public String phone;
        /** Kept in clear, as the app sends it AES-encrypted and the stand-in decrypts it. */
        public String password;
        public String name;
        public String idCardNumber;
        public String idValidDateBegin;
        public String idValidDateEnd;
        public String sex;
        /** "person" or "company" (com.yc.aic.enums.UserType names). */
        public String userType;
        public String etpsId;
        public String operFlag;

        /**
         * The User the app stores with UserHelper.saveUser: every field but password and
         * captchaCode. appNo is the third-party app of this log-in (0 for none), operFlag the
         * given one when not null.
         */
        public JsonObject toUserJson(int appNo, String operFlagOverride) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("realUserId", realUserId);
            user.addProperty("appNo", appNo);
            user.addProperty("name", name);
            user.addProperty("idCardNumber", idCardNumber);
            user.addProperty("idValidDateBegin", idValidDateBegin);
            user.addProperty("idValidDateEnd", idValidDateEnd);
            user.addProperty("phone", phone);
            user.addProperty("userType", userType);
            user.addProperty("etpsId", etpsId);
            user.addProperty("sex", sex);
            user.addProperty("operFlag", operFlagOverride != null ? operFlagOverride : operFlag);
            return user;
        }
    }

    /** A logged-in session, found by the id in the session cookie. */
    public static final class Session {
        public final String id;
        public final int userId;
        public final long createdAt;
        long lastUsed;

        Session(String id, int userId, long now) {
            this.id = id;
            this.userId = userId;
            this.createdAt = now;
            this.lastUsed = now;
        }
    }

    /** A code bound to a phone until it expires: captcha, SMS code or a passed SMS check. */
    public static final class TimedCode {
        public final String code;
        /** For SMS codes and verified phones: "register" or "forget". */
        public final String purpose;
        public final long expiresAt;
        public int tries;

        public TimedCode(String code, String purpose, long validMillis) {
            this.code = code;
            this.purpose = purpose;
            this.expiresAt = System.currentTimeMillis() + validMillis;
        }

        public boolean expired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }

    /** An uploaded file, served back under /standin/files/{code}. */
    public static final class StoredFile {
        public int id;
        public String code;
        public String originFileName;
        public String newFileName;
        public String contentType;
        public byte[] bytes;
        public String sha256;
        public long uploadedAt;
    }

    /** An e-licence log-in QR record, confirmed by the mini-program stand-in. */
    public static final class QrRecord {
        public String qrId;
        public String appId;
        public String qrType;
        public String random;
        public String sysName;
        public String opertime;
        public long expiresAt;
        /** The user who confirmed in the mini-program, or 0. */
        public int confirmedUserId;
    }

    /**
     * An application (business) of a user: created by the pre-submit paths of the native flows or
     * seeded as the registration web pages would create it. Its JSON-facing fields follow the
     * app's com.yc.aic.model.Business; data holds the submitted form as the flow sent it.
     */
    public static final class ApplicationRecord {
        public int id;
        public String appNo;
        /** realUserId of the user who made it. */
        public int registrantId;
        /** com.yc.aic.enums.AppType name: ESTABLISH, CHANGE, RECORD, CANCEL. */
        public String appType;
        /** waitChange, waitSign, waitSubmit, submitting, applied, auditPass, turnDown ... */
        public String appStatus;
        public String etpsName;
        public String etpsId;
        public int etpsTypeId;
        public String companyType;
        public String etpsPbType;
        public String isSimpleRepeal = "NO";
        /** "YES" for the individual part of a company; unset otherwise, as the app reads any value as "YES". */
        public String isEnpriseReform;
        public String appDate;
        public String statusDate;
        /** Registration authority, shown by the progress query. */
        public String regOrgan;
        public JsonObject data = new JsonObject();
        public final List<SignerRecord> signers = new ArrayList<>();
        /**
         * The documents to sign: appendix (material) name → codes of files in {@link #files}, in
         * order. Left empty, the stand-in makes the application form from the record.
         */
        public final Map<String, List<String>> appendices = new LinkedHashMap<>();
        /** The last refusal (RefusalFragment's reason and suggestion) and who gave it. */
        public String refusalReason;
        public String refusalRemark;
        public String refusedBy;
        /** The status whose messages have been sent (see {@link #noteStates}). */
        String notedStatus;

        /** The app's PreSubmitResp{id}: what pre-submit and update of every flow answer. */
        public JsonObject toPreSubmitResp() {
            JsonObject resp = new JsonObject();
            resp.addProperty("id", id);
            return resp;
        }
    }

    /** A person who must sign an application's documents. */
    public static final class SignerRecord {
        public String name;
        public String idCard;
        /** The role the person signs in, e.g. 法定代表人, 股东, 代理人. */
        public String signType;
        public boolean isSign;
        public String signDate;
        /** False when the person only confirms their identity (SignModel.needSign "NO"). */
        public boolean needSign = true;
        /** What the signing uploaded: handwriting (Base64 image) and certificate (Base64 DER). */
        public String signatureImage;
        public String cert;
    }

    /** A signing with the electronic business licence, waiting for the licence mini-program. */
    public static final class EblSignRecord {
        public String qrid;
        /** What the app hands the mini-program ("parm=" + paramelec). */
        public String paramelec;
        public int appId;
        /** The company's code (its signer's ID number). */
        public String idCard;
        public long expiresAt;
    }

    /** A message to a person, found by their ID number; its JSON form is MessageItem. */
    public static final class MessageRecord {
        public int id;
        public String idCardNumber;
        public String name;
        /** com.yc.aic.enums.NoticeType name: SIGN, SUBMIT, SIGN_BACK, OTHER. */
        public String mesType;
        public String title;
        public String content;
        public String remark;
        public String createdTime;
        public boolean read;
        public int appId;
    }

    public final Map<Integer, UserRecord> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Image captcha per phone. */
    public final Map<String, TimedCode> captchas = new LinkedHashMap<>();
    /** Last SMS code per phone. */
    public final Map<String, TimedCode> smsCodes = new LinkedHashMap<>();
    /** Phones whose SMS code was checked, per phone, with the purpose it was sent for. */
    public final Map<String, TimedCode> verifiedPhones = new LinkedHashMap<>();
    /** Uploaded files per code. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** E-licence QR records per qrId. */
    public final Map<String, QrRecord> qrCodes = new LinkedHashMap<>();
    public final Map<Integer, ApplicationRecord> applications = new LinkedHashMap<>();
    /** Messages in the order they were made. */
    public final List<MessageRecord> messages = new ArrayList<>();
    /** When the face-check mini-program last passed each person, by upper-case ID number. */
    public final Map<String, Long> faceChecks = new LinkedHashMap<>();
    /** E-licence signings per paramelec. */
    public final Map<String, EblSignRecord> eblSigns = new LinkedHashMap<>();

    private final JsonObject settings;
    private int nextUserId = 1;
    private int nextFileId = 1;
    private int nextApplicationId = 1;
    private int nextMessageId = 1;

    Store(JsonObject data) {
        settings = data.getAsJsonObject("settings");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject();
            UserRecord user = new UserRecord();
            user.phone = text(seed, "phone");
            user.password = text(seed, "password");
            user.name = text(seed, "name");
            user.idCardNumber = text(seed, "idCardNumber");
            user.idValidDateBegin = text(seed, "idValidDateBegin");
            user.idValidDateEnd = text(seed, "idValidDateEnd");
            user.sex = text(seed, "sex");
            user.userType = text(seed, "userType");
            user.etpsId = text(seed, "etpsId");
            user.operFlag = text(seed, "operFlag");
            addUser(user);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A number from data.json "settings". */
    public long setting(String name) {
        return settings.get(name).getAsLong();
    }

    /** A text from data.json "settings". */
    public String settingText(String name) {
        return settings.get(name).getAsString();
    }

    /** Gives the user the next id (also its realUserId) and keeps it. */
    public UserRecord addUser(UserRecord user) {
        user.userId = nextUserId++;
        user.realUserId = user.userId;
        users.put(user.userId, user);
        return user;
    }

    public UserRecord userByPhone(String phone) {
        for (UserRecord user : users.values()) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public UserRecord userByIdCard(String idCardNumber) {
        for (UserRecord user : users.values()) {
            if (user.idCardNumber != null && user.idCardNumber.equalsIgnoreCase(idCardNumber)) {
                return user;
            }
        }
        return null;
    }

    Session newSession(String id, int userId) {
        Session session = new Session(id, userId, System.currentTimeMillis());
        sessions.put(id, session);
        return session;
    }

    /** The session with the id if it has not idled out; using it restarts its idle time. */
    public Session liveSession(String id) {
        if (id == null) {
            return null;
        }
        Session session = sessions.get(id);
        if (session == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - session.lastUsed > sessionTimeoutMillis() || !users.containsKey(session.userId)) {
            sessions.remove(id);
            return null;
        }
        session.lastUsed = now;
        return session;
    }

    private long sessionTimeoutMillis() {
        return setting("sessionTimeoutMinutes") * 60 * 1000;
    }

    /** Gives the application its id and number and keeps it. */
    public ApplicationRecord addApplication(ApplicationRecord app) {
        app.id = nextApplicationId++;
        app.appNo = String.format(Locale.ROOT, "APP%08d", app.id);
        applications.put(app.id, app);
        return app;
    }

    /** The applications a user made, newest first. */
    public List<ApplicationRecord> applicationsOf(int realUserId) {
        List<ApplicationRecord> list = new ArrayList<>();
        for (ApplicationRecord app : applications.values()) {
            if (app.registrantId == realUserId) {
                list.add(0, app);
            }
        }
        return list;
    }

    /** The user who made the application, or null. */
    public UserRecord registrantOf(ApplicationRecord app) {
        return users.get(app.registrantId);
    }

    /** The application's signer with the ID number, or null. */
    public static SignerRecord signerOf(ApplicationRecord app, String idCard) {
        for (SignerRecord signer : app.signers) {
            if (signer.idCard != null && signer.idCard.equalsIgnoreCase(idCard)) {
                return signer;
            }
        }
        return null;
    }

    /** Whether every signer has signed (or confirmed). */
    public static boolean allSigned(ApplicationRecord app) {
        for (SignerRecord signer : app.signers) {
            if (!signer.isSign) {
                return false;
            }
        }
        return true;
    }

    /** The messages for the person with the ID number, newest first, after {@link #noteStates}. */
    public List<MessageRecord> messagesFor(String idCard) {
        noteStates();
        List<MessageRecord> list = new ArrayList<>();
        for (MessageRecord message : messages) {
            if (message.idCardNumber != null && message.idCardNumber.equalsIgnoreCase(idCard)) {
                list.add(0, message);
            }
        }
        return list;
    }

    /**
     * Sends the messages of each application that reached a status since the last call: a sign
     * request to every signer still to sign (waitSign), "can be submitted" (waitSubmit), the
     * refusal (waitChange) and the submission (applied) to the person who made it.
     */
    public void noteStates() {
        for (ApplicationRecord app : applications.values()) {
            if (app.appStatus == null || app.appStatus.equals(app.notedStatus)) {
                continue;
            }
            app.notedStatus = app.appStatus;
            UserRecord registrant = registrantOf(app);
            if ("waitSign".equals(app.appStatus)) {
                for (SignerRecord signer : app.signers) {
                    if (!signer.isSign) {
                        addMessage(app, signer.idCard, signer.name, "SIGN", "待签字", null, null);
                    }
                }
            } else if (registrant == null) {
                continue;
            } else if ("waitSubmit".equals(app.appStatus)) {
                addMessage(app, registrant.idCardNumber, registrant.name, "SUBMIT", "待提交审核", null, null);
            } else if ("waitChange".equals(app.appStatus)) {
                addMessage(app, registrant.idCardNumber, registrant.name, "SIGN_BACK", "被拒签退回",
                        app.refusalReason, app.refusalRemark);
            } else if ("applied".equals(app.appStatus)) {
                addMessage(app, registrant.idCardNumber, registrant.name, "OTHER", "已提交审核", null, null);
            }
        }
    }

    private void addMessage(ApplicationRecord app, String idCard, String name, String mesType, String title,
                            String content, String remark) {
        MessageRecord message = new MessageRecord();
        message.id = nextMessageId++;
        message.idCardNumber = idCard;
        message.name = name;
        message.mesType = mesType;
        message.title = title;
        message.content = content != null ? content
                : app.etpsName + "的" + title + "（申请编号 " + app.appNo + "）";
        message.remark = remark;
        message.createdTime = now();
        message.appId = app.id;
        messages.add(message);
    }

    /** The time now as the app shows it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return format(new Date());
    }

    /** The date as the app shows it, "yyyy-MM-dd HH:mm:ss". */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Files get ids and codes in upload order. */
    public StoredFile addFile(StoredFile file) {
        file.id = nextFileId++;
        files.put(file.code, file);
        return file;
    }

    /** Forgets expired captchas, codes, QR records, e-licence signings and idle sessions. */
    void dropExpired() {
        dropExpired(captchas);
        dropExpired(smsCodes);
        dropExpired(verifiedPhones);
        long now = System.currentTimeMillis();
        Iterator<EblSignRecord> ebl = eblSigns.values().iterator();
        while (ebl.hasNext()) {
            if (now > ebl.next().expiresAt) {
                ebl.remove();
            }
        }
        Iterator<QrRecord> qr = qrCodes.values().iterator();
        while (qr.hasNext()) {
            if (now > qr.next().expiresAt) {
                qr.remove();
            }
        }
        Iterator<Session> session = sessions.values().iterator();
        while (session.hasNext()) {
            if (now - session.next().lastUsed > sessionTimeoutMillis()) {
                session.remove();
            }
        }
    }

    private static void dropExpired(Map<String, TimedCode> codes) {
        Iterator<TimedCode> iterator = codes.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().expired()) {
                iterator.remove();
            }
        }
    }
}
