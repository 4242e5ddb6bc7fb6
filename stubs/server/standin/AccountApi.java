/*
 * Stand-in for the registration backend: the account part (image captcha, log-in by password
 * and by a third-party app, SMS codes, registration after ID-card OCR, password reset, user
 * info changes). The SMS gateway and the OCR engine are not rebuilt: SMS codes are printed to
 * stdout, and OCR recognises nothing (it answers empty fields for the user to fill in).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Account paths. Request fields are those of the app's models (User, VerifyCodeReq,
 * RegisterSmsReq, CheckVerifyCodeReq, OCRQuery, OCRInfo, RegisterReq, ForgetReq, Name); a
 * logged-in user goes back as Base64(AES(JSON of User)), which the app opens with
 * AES7Util.decodeFromBase64.
 */
public final class AccountApi {

    /** The image captcha is wrong, missing or expired. */
    public static final String CAPTCHA_WRONG = "S0211";
    /** The SMS code does not match. */
    public static final String SMS_WRONG = "S0212";
    /** No SMS code is pending for the phone (never sent, expired, or too many tries). */
    public static final String SMS_MISSING = "S0213";
    /** Registration or reset without a passed SMS check for the phone. */
    public static final String PHONE_NOT_VERIFIED = "S0214";
    /** Unknown phone or wrong password. */
    public static final String LOGIN_FAILED = "S0215";
    /** The ID-card number is not a valid one. */
    public static final String ID_INVALID = "S0216";
    /** No such user (RegisterPresenter shows "用户不存在或已被禁用"). */
    public static final String USER_MISSING = "S0217";
    /** The phone is registered already (RegisterPresenter shows "用户已存在"). */
    public static final String USER_EXISTS = "S0218";
    /** Name or ID number do not match the account. */
    public static final String IDENTITY_MISMATCH = "S0219";
    /** Another account has the ID number. */
    public static final String ID_TAKEN = "S0220";
    /** THIRD_LOGIN with an appNo not in data.json "thirdPartyApps". */
    public static final String UNKNOWN_APP = "S0221";
    /** OCR of images the stand-in does not hold. */
    public static final String NO_SUCH_IMAGE = "S0222";
    /** The ID card's validity ends before it begins. */
    public static final String DATES_WRONG = "S0223";

    static final String REGISTER = "register";
    static final String FORGET = "forget";

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{16}[0-9X]$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{14}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    public static void register(Backend backend) {
        backend.api("sms/sendCaptcha.do", AccountApi::sendCaptcha);
        backend.api("user/login.do", AccountApi::login);
        backend.api("third/login.do", AccountApi::thirdLogin);
        backend.api("sms/sendSmsVerifyCodeForRegister.do", call -> sendSms(call, REGISTER));
        backend.api("sms/sendSmsVerifyCodeForForget.do", call -> sendSms(call, FORGET));
        backend.api("sms/checkSmsVerifyCode.do", AccountApi::checkSms);
        backend.api("ocr/ocrIdCard.do", AccountApi::ocrIdCard);
        backend.api("user/primaryCheckUser.do", AccountApi::primaryCheckUser);
        backend.api("user/registerAfterTCloudOcr.do", AccountApi::registerAfterOcr);
        backend.api("user/register.do", AccountApi::registerWithoutOcr);
        backend.api("user/forget.do", AccountApi::forget);
        backend.apiLoggedIn("user/updateUserInfo.do", AccountApi::updateUserInfo);
        backend.apiLoggedIn("user/changeName.do", AccountApi::changeName);
    }

    /**
     * VerifyCodeReq{phone} → V2Response data "data:image/png;base64,...". The code is kept per
     * phone (a new one replaces the old) and printed, so a person can read it off the console.
     */
    private static Reply sendCaptcha(Call call) throws IOException {
        String phone = mobile(call);
        String code = Captcha.newCode();
        call.store().captchas.put(phone, new Store.TimedCode(code, null,
                call.store().setting("captchaValidSeconds") * 1000));
        System.out.println("[standin] captcha for " + phone + ": " + code);
        return Reply.ok(Captcha.dataUrl(code));
    }

    /**
     * User{phone, password = Base64(AES(password)), captchaCode} → data = Base64(AES(User
     * JSON)), and a session cookie.
     */
    private static Reply login(Call call) throws Exception {
        String phone = mobile(call);
        String password = call.required("password", "密码");
        String captchaCode = call.required("captchaCode", "图片验证码");
        Reply captchaFailure = checkCaptcha(call, phone, captchaCode);
        if (captchaFailure != null) {
            return captchaFailure;
        }
        String plain = decryptPassword(password);
        Store.UserRecord user = call.store().userByPhone(phone);
        if (user == null || plain == null || !plain.equals(user.password)) {
            return Reply.fail(LOGIN_FAILED, "手机号或密码错误");
        }
        return loggedIn(call, user, 0, null);
    }

    /**
     * User{appNo, phone, idCardNumber} from a third-party app's Intent → the same answer as
     * log-in, for the user with that phone and ID number.
     */
    private static Reply thirdLogin(Call call) throws Exception {
        int appNo = call.integer("appNo", -1);
        if (!knownThirdPartyApp(call, appNo)) {
            return Reply.fail(UNKNOWN_APP, "无效的应用编号");
        }
        String phone = mobile(call);
        String idCardNumber = call.required("idCardNumber", "身份证号");
        Store.UserRecord user = call.store().userByPhone(phone);
        if (user == null || user.idCardNumber == null || !user.idCardNumber.equalsIgnoreCase(idCardNumber)) {
            return Reply.fail(USER_MISSING, "用户不存在");
        }
        return loggedIn(call, user, appNo, null);
    }

    private static boolean knownThirdPartyApp(Call call, int appNo) {
        for (JsonElement app : call.backend().data().getAsJsonArray("thirdPartyApps")) {
            if (app.getAsJsonObject().get("appNo").getAsInt() == appNo) {
                return true;
            }
        }
        return false;
    }

    /**
     * RegisterSmsReq{phone, captchaCode} → V2Response; the app reads only rspCd: "00000" sent,
     * S0218 (register) user exists, S0217 (forget) user missing, anything else "验证码不正确".
     */
    private static Reply sendSms(Call call, String purpose) throws IOException {
        String phone = mobile(call);
        String captchaCode = call.required("captchaCode", "图片验证码");
        Reply captchaFailure = checkCaptcha(call, phone, captchaCode);
        if (captchaFailure != null) {
            return captchaFailure;
        }
        Store.UserRecord user = call.store().userByPhone(phone);
        if (REGISTER.equals(purpose) && user != null) {
            return Reply.fail(USER_EXISTS, "用户已存在");
        }
        if (FORGET.equals(purpose) && user == null) {
            return Reply.fail(USER_MISSING, "用户不存在或已被禁用");
        }
        textCode(call, phone, purpose, REGISTER.equals(purpose) ? "注册" : "找回密码");
        return Reply.ok(phone);
    }

    /**
     * Keeps a new six-digit SMS code for the phone and purpose and prints the SMS, which names
     * the label ("注册", "找回密码", ChangeApi's "联络员").
     */
    static void textCode(Call call, String phone, String purpose, String label) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        long validSeconds = call.store().setting("smsValidSeconds");
        call.store().smsCodes.put(phone, new Store.TimedCode(code, purpose, validSeconds * 1000));
        System.out.println("[standin] SMS to " + phone + ": 您的" + label + "验证码为 " + code + "，"
                + validSeconds / 60 + " 分钟内有效。");
    }

    /**
     * CheckVerifyCodeReq{phone, verifyCode} (posted as text/plain JSON) → data = phone. A match
     * marks the phone verified for the purpose the code was sent for.
     */
    private static Reply checkSms(Call call) throws IOException {
        String phone = mobile(call);
        String verifyCode = call.required("verifyCode", "短信验证码");
        Store store = call.store();
        Store.TimedCode sent = store.smsCodes.get(phone);
        if (sent == null || sent.expired()) {
            return Reply.fail(SMS_MISSING, "短信验证码已失效，请重新获取");
        }
        if (!sent.code.equals(verifyCode)) {
            sent.tries++;
            if (sent.tries >= store.setting("smsMaxTries")) {
                store.smsCodes.remove(phone);
                return Reply.fail(SMS_MISSING, "短信验证码错误次数过多，请重新获取");
            }
            return Reply.fail(SMS_WRONG, "短信验证码错误");
        }
        store.smsCodes.remove(phone);
        store.verifiedPhones.put(phone, new Store.TimedCode("", sent.purpose,
                store.setting("verifiedPhoneValidSeconds") * 1000));
        return Reply.ok(phone);
    }

    /**
     * OCRQuery{frontUrl, backUrl} → OCRInfo. ID-card OCR is not rebuilt: the images must be
     * ones uploaded here, and every field comes back empty for the user to type in.
     */
    private static Reply ocrIdCard(Call call) throws IOException {
        String frontUrl = call.required("frontUrl", "身份证人像面");
        String backUrl = call.required("backUrl", "身份证国徽面");
        Store.StoredFile front = FileApi.fileOfUrl(call, frontUrl);
        Store.StoredFile back = FileApi.fileOfUrl(call, backUrl);
        if (front == null || back == null) {
            return Reply.fail(NO_SUCH_IMAGE, "证件照片未上传，请重新上传");
        }
        System.out.println("[standin] OCR of " + front.newFileName + " and " + back.newFileName
                + ": no OCR engine here, answering empty fields");
        JsonObject info = new JsonObject();
        for (String field : new String[]{"name", "sex", "nation", "idBirth", "idAddress", "idCardNumber",
                "idAuthority", "idValidDateBegin", "idValidDateEnd"}) {
            info.addProperty(field, "");
        }
        return Reply.ok(info);
    }

    /**
     * OCRInfo{name, idCardNumber, ...} → PrimaryRegister{isSuccess, description}: whether the ID
     * number is valid and free. Always "00000"; the app asks the user whether to go on when
     * isSuccess is false.
     */
    private static Reply primaryCheckUser(Call call) throws IOException {
        String name = trimmed(call.string("name"));
        String idCardNumber = trimmed(call.string("idCardNumber"));
        String problem = null;
        if (name.isEmpty()) {
            problem = "姓名不能为空";
        } else if (!validIdCard(idCardNumber)) {
            problem = "身份证号码格式不正确";
        } else if (call.store().userByIdCard(idCardNumber) != null) {
            problem = "该身份证号码已注册";
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", problem == null);
        result.addProperty("description", problem == null ? "初审通过" : problem);
        return Reply.ok(result);
    }

    /**
     * OCRInfo{name, sex, nation, idBirth, idAddress, idCardNumber, idAuthority, idValidDateBegin,
     * idValidDateEnd (null = long-term), phone, password = Base64(AES)} → creates the account of
     * a phone that passed the register SMS check, logs it in, data = Base64(AES(User JSON)).
     */
    private static Reply registerAfterOcr(Call call) throws Exception {
        String phone = mobile(call);
        Reply notVerified = requireVerified(call, phone, REGISTER);
        if (notVerified != null) {
            return notVerified;
        }
        if (call.store().userByPhone(phone) != null) {
            return Reply.fail(USER_EXISTS, "用户已存在");
        }
        String name = call.required("name", "姓名");
        String idCardNumber = call.required("idCardNumber", "身份证号").toUpperCase(Locale.US);
        if (!validIdCard(idCardNumber)) {
            return Reply.fail(ID_INVALID, "身份证号码格式不正确");
        }
        if (call.store().userByIdCard(idCardNumber) != null) {
            return Reply.fail(ID_TAKEN, "该身份证号码已注册");
        }
        String password = newPassword(call);
        Store.UserRecord user = new Store.UserRecord();
        user.phone = phone;
        user.password = password;
        user.name = name;
        user.idCardNumber = idCardNumber;
        user.idValidDateBegin = call.string("idValidDateBegin");
        user.idValidDateEnd = trimmed(call.string("idValidDateEnd"));
        String sex = trimmed(call.string("sex"));
        user.sex = sex.isEmpty() ? sexOf(idCardNumber) : sex;
        user.userType = "person";
        user.operFlag = "NO";
        call.store().addUser(user);
        call.store().verifiedPhones.remove(phone);
        System.out.println("[standin] registered user " + user.userId + ": " + phone + " " + name);
        return loggedIn(call, user, 0, null);
    }

    /**
     * RegisterReq{token = SMS code, phone, password = Base64(AES)} → an account without real-name
     * data, logged in, data = Base64(AES(User JSON)). The phone must have passed the register
     * SMS check, or token must be its pending register code.
     */
    private static Reply registerWithoutOcr(Call call) throws Exception {
        String phone = mobile(call);
        Store store = call.store();
        if (requireVerified(call, phone, REGISTER) != null) {
            Store.TimedCode sent = store.smsCodes.get(phone);
            String token = call.string("token");
            if (sent == null || sent.expired() || !REGISTER.equals(sent.purpose) || !sent.code.equals(token)) {
                return Reply.fail(SMS_WRONG, "短信验证码错误");
            }
            store.smsCodes.remove(phone);
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail(USER_EXISTS, "用户已存在");
        }
        String password = newPassword(call);
        Store.UserRecord user = new Store.UserRecord();
        user.phone = phone;
        user.password = password;
        user.name = "";
        user.idCardNumber = "";
        user.idValidDateBegin = "";
        user.idValidDateEnd = "";
        user.sex = "";
        user.userType = "person";
        user.operFlag = "NO";
        store.addUser(user);
        store.verifiedPhones.remove(phone);
        System.out.println("[standin] registered user " + user.userId + ": " + phone + " (no real name)");
        return loggedIn(call, user, 0, null);
    }

    /**
     * ForgetReq{name, idCardNumber, phone, password = Base64(AES)} → sets the new password of a
     * phone that passed the forget SMS check when name and ID number match; ends the user's
     * sessions.
     */
    private static Reply forget(Call call) throws Exception {
        String phone = mobile(call);
        Reply notVerified = requireVerified(call, phone, FORGET);
        if (notVerified != null) {
            return notVerified;
        }
        Store store = call.store();
        Store.UserRecord user = store.userByPhone(phone);
        if (user == null) {
            return Reply.fail(USER_MISSING, "用户不存在或已被禁用");
        }
        String name = call.required("name", "姓名");
        String idCardNumber = call.required("idCardNumber", "身份证号");
        if (!name.equals(user.name) || user.idCardNumber == null || !idCardNumber.equalsIgnoreCase(user.idCardNumber)) {
            return Reply.fail(IDENTITY_MISMATCH, "姓名或身份证号码与注册信息不一致");
        }
        String password = newPassword(call);
        user.password = password;
        store.verifiedPhones.remove(phone);
        Iterator<Store.Session> sessions = store.sessions.values().iterator();
        while (sessions.hasNext()) {
            if (sessions.next().userId == user.userId) {
                sessions.remove();
            }
        }
        System.out.println("[standin] password of " + phone + " reset");
        return Reply.ok(phone);
    }

    /**
     * Name{name, idValidDateBegin, idValidDateEnd (null = long-term)} of the logged-in user →
     * no data; the app then asks the user to log in again. An end before the start is refused.
     */
    private static Reply updateUserInfo(Call call) throws IOException {
        Store.UserRecord user = call.user();
        String name = call.required("name", "姓名");
        Date begin = validityDate(call.string("idValidDateBegin"));
        Date end = validityDate(call.string("idValidDateEnd"));
        Date from = begin != null ? begin : validityDate(user.idValidDateBegin);
        if (end != null && from != null && end.before(from)) {
            return Reply.fail(DATES_WRONG, "有效期结束时间不能早于开始时间");
        }
        user.name = name;
        if (begin != null) {
            user.idValidDateBegin = Store.format(begin);
        }
        user.idValidDateEnd = end == null ? "" : Store.format(end);
        return Reply.ok(null);
    }

    /**
     * A validity date as the app sends it ("2020-3-5 00:00:00", month and day not padded), or
     * null when blank; throws BadRequest when it is no date.
     */
    private static Date validityDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new Call.BadRequest("有效期日期格式错误");
        }
    }

    /** Name{name} of the logged-in user → data = the new name. */
    private static Reply changeName(Call call) throws IOException {
        Store.UserRecord user = call.user();
        user.name = call.required("name", "姓名");
        return Reply.ok(user.name);
    }

    /**
     * Starts a session for the user and answers the encrypted User. Used by e-licence log-in
     * too.
     */
    static Reply loggedIn(Call call, Store.UserRecord user, int appNo, String operFlag)
            throws GeneralSecurityException {
        call.startSession(user);
        String json = Reply.GSON.toJson(user.toUserJson(appNo, operFlag));
        return Reply.ok(Aes.encryptToBase64(json));
    }

    /** The "phone" field, which must be a mainland mobile number. */
    static String mobile(Call call) throws IOException {
        String phone = call.required("phone", "手机号");
        if (!MOBILE.matcher(phone).matches()) {
            throw new Call.BadRequest("手机号格式不正确");
        }
        return phone;
    }

    /** Null when the captcha matches; the failure otherwise. A captcha is good for one try. */
    private static Reply checkCaptcha(Call call, String phone, String given) {
        Store.TimedCode captcha = call.store().captchas.remove(phone);
        if (captcha == null || captcha.expired()) {
            return Reply.fail(CAPTCHA_WRONG, "图片验证码已失效，请刷新后重试");
        }
        if (!captcha.code.equalsIgnoreCase(given.trim())) {
            return Reply.fail(CAPTCHA_WRONG, "图片验证码错误");
        }
        return null;
    }

    /** Null when the phone passed the SMS check for the purpose; the failure otherwise. */
    private static Reply requireVerified(Call call, String phone, String purpose) {
        Store.TimedCode verified = call.store().verifiedPhones.get(phone);
        if (verified == null || verified.expired() || !purpose.equals(verified.purpose)) {
            return Reply.fail(PHONE_NOT_VERIFIED, "请先完成短信验证");
        }
        return null;
    }

    /**
     * The new password: the "password" field's Base64(AES) decrypted; throws BadRequest (answered
     * 10001 "密码无法解密") when it does not decrypt or is empty.
     */
    private static String newPassword(Call call) throws IOException {
        String password = decryptPassword(call.required("password", "密码"));
        if (password == null || password.isEmpty()) {
            throw new Call.BadRequest("密码无法解密");
        }
        return password;
    }

    /** The password inside the app's Base64(AES), or null when it does not decrypt. */
    private static String decryptPassword(String base64) {
        try {
            return Aes.decryptFromBase64(base64);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * A mainland resident ID number: 18 digits (last may be X) with a valid region, birth date
     * and check digit, or an old 15-digit one.
     */
    static boolean validIdCard(String idCard) {
        String id = idCard == null ? "" : idCard.trim().toUpperCase(Locale.US);
        String birth;
        if (ID_18.matcher(id).matches()) {
            birth = id.substring(6, 14);
        } else if (ID_15.matcher(id).matches()) {
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        int region = Integer.parseInt(id.substring(0, 2));
        if (region < 11 || region > 91) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < ID_WEIGHTS.length; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    /** "男" or "女" from the ID number's sequence digit (odd = male). */
    static String sexOf(String idCard) {
        char digit = idCard.length() == 18 ? idCard.charAt(16) : idCard.charAt(idCard.length() - 1);
        return (digit - '0') % 2 == 1 ? "男" : "女";
    }
}
