/*
 * Stand-in for the certificate SDK's CA server: the cert/*.action paths that the SDK's
 * InfosecCert and SdkUtils post to, answering in the SDK's JSON. It issues SM2/SM3 X.509
 * certificates signed by a CA key made at registration; all its state is in memory.
 */
package standin.ca;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;

import standin.Call;

/**
 * CA server paths under {@code /attestationplatform_new/cert/} (the app name CertHelper gives
 * the SDK). Every reply is a JSON object with "resultcode" ("000000" on success, one of the
 * codes below otherwise) and "resultmsg".
 *
 * <ul>
 * <li>requestCertNum.action: form username, imei, param (Base64 of the SDK's 161 bytes: SM3 of
 * the PIN, a 128-byte seed, flag '1' = first certificate or '0' = existing user; the SDK's
 * empty platform key leaves them unencrypted), and pin (SM3 of the old PIN, Base64) when the
 * PIN changes. Flag '1' makes a new number for the user and keeps the PIN hash; flag '0'
 * checks the PIN hash (or the old one, then keeps the new one). Reply "num": the user's number
 * SM4-encrypted (ECB, PKCS#7) under the seed's first 16 bytes, Base64.</li>
 * <li>requestCert.action, requestCertHN.action (also name and mobile) and updateCert.action
 * (for a user already holding a certificate): form username, imei and, under the SDK's empty
 * field name "", the PKCS#10 request (Base64 DER, SM3withSM2). Reply under the same empty
 * name: the issued certificate, Base64 DER.</li>
 * </ul>
 */
public final class CaStandIn {

    /** App name in the SDK's URLs (CertHelper's second initialization argument). */
    public static final String APP_NAME = "attestationplatform_new";

    public static final String SUCCESS = "000000";
    /** A form field is missing or malformed. */
    public static final String BAD_PARAM = "100001";
    /** No number was issued for this username. */
    public static final String NO_USER = "100002";
    /** The PIN hash does not match the one kept for the user. */
    public static final String WRONG_PIN = "100003";
    /** The certificate request does not parse or its signature does not verify. */
    public static final String BAD_REQUEST = "100004";
    /** updateCert for a user that holds no certificate. */
    public static final String NO_CERT = "100005";
    /** Unexpected failure while answering. */
    public static final String SERVER_ERROR = "100099";

    private static final String PREFIX = "/" + APP_NAME + "/cert/";
    /** The SDK sends the request and reads the certificate under an empty field name. */
    private static final String CERT_FIELD = "";
    private static final int HASH_LENGTH = 32;
    private static final int SEED_LENGTH = 128;
    private static final int NUM_DIGITS = 16;
    private static final long VALIDITY_MILLIS = 365L * 24 * 60 * 60 * 1000;

    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters SM2_DOMAIN = new ECDomainParameters(SM2_CURVE);
    private static final AlgorithmIdentifier SM3_WITH_SM2 =
            new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final X500Name issuer = new X500Name("CN=CA Stand-In,O=Stand-In,C=CN");
    private final ECPrivateKeyParameters caKey;

    /** What the CA keeps per username. */
    private static final class Account {
        String num;
        byte[] pinHash;
        BigInteger certSerial;
    }

    /** A handler's body: form in, reply out. */
    private interface Action {
        Map<String, String> answer(Map<String, String> form) throws IOException;
    }

    private CaStandIn() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(SM2_DOMAIN, random));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        caKey = (ECPrivateKeyParameters) pair.getPrivate();
    }

    /**
     * Adds the CA paths to the server, backed by a new CA (new key, no users).
     */
    public static void register(HttpServer server) {
        final CaStandIn ca = new CaStandIn();
        server.createContext(PREFIX + "requestCertNum.action",
                exchange -> ca.serve(exchange, ca::requestCertNum));
        server.createContext(PREFIX + "requestCert.action",
                exchange -> ca.serve(exchange, form -> ca.issue(form, false, false)));
        server.createContext(PREFIX + "requestCertHN.action",
                exchange -> ca.serve(exchange, form -> ca.issue(form, true, false)));
        server.createContext(PREFIX + "updateCert.action",
                exchange -> ca.serve(exchange, form -> ca.issue(form, false, true)));
    }

    private synchronized Map<String, String> requestCertNum(Map<String, String> form) {
        String username = form.get("username");
        byte[] content = Call.decodeBase64(form.get("param"));
        if (isEmpty(username) || content == null
                || content.length != HASH_LENGTH + SEED_LENGTH + 1) {
            return result(BAD_PARAM, "参数错误");
        }
        byte[] pinHash = Arrays.copyOfRange(content, 0, HASH_LENGTH);
        byte[] seed = Arrays.copyOfRange(content, HASH_LENGTH, HASH_LENGTH + SEED_LENGTH);
        byte flag = content[content.length - 1];

        Account account = accounts.get(username);
        if (flag == '1') {
            account = new Account();
            account.num = newNum();
            account.pinHash = pinHash;
            accounts.put(username, account);
        } else if (flag == '0') {
            if (account == null) {
                return result(NO_USER, "用户不存在");
            }
            String oldPin = form.get("pin");
            if (oldPin != null) {
                // Changing the PIN: the old PIN's hash comes apart, the new one in param.
                if (!MessageDigest.isEqual(account.pinHash, Call.decodeBase64(oldPin))) {
                    return result(WRONG_PIN, "PIN码错误");
                }
                account.pinHash = pinHash;
            } else if (!MessageDigest.isEqual(account.pinHash, pinHash)) {
                return result(WRONG_PIN, "PIN码错误");
            }
        } else {
            return result(BAD_PARAM, "参数错误");
        }
        byte[] encryptedNum;
        try {
            encryptedNum = sm4Encrypt(seed, account.num.getBytes(StandardCharsets.US_ASCII));
        } catch (InvalidCipherTextException e) {
            return result(SERVER_ERROR, "加密失败");
        }
        Map<String, String> reply = success();
        reply.put("num", Base64.getEncoder().encodeToString(encryptedNum));
        return reply;
    }

    /**
     * Issues a certificate for the request of a user who already has a number (and, for an
     * update, a certificate).
     */
    private synchronized Map<String, String> issue(Map<String, String> form, boolean withNameAndMobile,
            boolean update) throws IOException {
        String username = form.get("username");
        String p10 = form.get(CERT_FIELD);
        if (isEmpty(username) || isEmpty(p10)
                || (withNameAndMobile && (isEmpty(form.get("name")) || isEmpty(form.get("mobile"))))) {
            return result(BAD_PARAM, "参数错误");
        }
        Account account = accounts.get(username);
        if (account == null) {
            return result(NO_USER, "用户不存在");
        }
        if (update && account.certSerial == null) {
            return result(NO_CERT, "用户没有可更新的证书");
        }
        CertificationRequestInfo requestInfo = verifiedRequest(p10);
        if (requestInfo == null) {
            return result(BAD_REQUEST, "证书请求无效");
        }

        BigInteger serial = new BigInteger(63, random).setBit(62);
        byte[] certificate;
        try {
            certificate = certificate(serial, requestInfo);
        } catch (CryptoException e) {
            return result(SERVER_ERROR, "签发证书失败");
        }
        account.certSerial = serial;
        Map<String, String> reply = success();
        reply.put(CERT_FIELD, Base64.getEncoder().encodeToString(certificate));
        return reply;
    }

    /**
     * The request's body when it is an SM2 key request signed with SM3withSM2 by that key;
     * null otherwise.
     */
    private static CertificationRequestInfo verifiedRequest(String p10) {
        try {
            byte[] der = Call.decodeBase64(p10);
            if (der == null) {
                return null;
            }
            CertificationRequest request = CertificationRequest.getInstance(der);
            CertificationRequestInfo info = request.getCertificationRequestInfo();
            SubjectPublicKeyInfo keyInfo = info.getSubjectPublicKeyInfo();
            AlgorithmIdentifier keyAlgorithm = keyInfo.getAlgorithm();
            if (!SM3_WITH_SM2.getAlgorithm().equals(request.getSignatureAlgorithm().getAlgorithm())
                    || !X9ObjectIdentifiers.id_ecPublicKey.equals(keyAlgorithm.getAlgorithm())
                    || !GMObjectIdentifiers.sm2p256v1.equals(
                            ASN1ObjectIdentifier.getInstance(keyAlgorithm.getParameters()))) {
                return null;
            }
            ECPublicKeyParameters publicKey = new ECPublicKeyParameters(SM2_CURVE.getCurve()
                    .decodePoint(keyInfo.getPublicKeyData().getBytes()), SM2_DOMAIN);
            byte[] signed = info.getEncoded(ASN1Encoding.DER);
            SM2Signer verifier = new SM2Signer();
            verifier.init(false, publicKey);
            verifier.update(signed, 0, signed.length);
            return verifier.verifySignature(request.getSignature().getOctets()) ? info : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * An end-entity certificate (DER) for the request's subject and key, valid for a year and
     * signed with SM3withSM2 by the CA key.
     */
    private byte[] certificate(BigInteger serial, CertificationRequestInfo requestInfo)
            throws IOException, CryptoException {
        long now = System.currentTimeMillis();
        V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
        generator.setSerialNumber(new ASN1Integer(serial));
        generator.setSignature(SM3_WITH_SM2);
        generator.setIssuer(issuer);
        generator.setStartDate(new Time(new Date(now - 60 * 1000)));
        generator.setEndDate(new Time(new Date(now + VALIDITY_MILLIS)));
        generator.setSubject(requestInfo.getSubject());
        generator.setSubjectPublicKeyInfo(requestInfo.getSubjectPublicKeyInfo());
        ExtensionsGenerator extensions = new ExtensionsGenerator();
        extensions.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        extensions.addExtension(Extension.keyUsage, true,
                new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
        generator.setExtensions(extensions.generate());
        TBSCertificate tbs = generator.generateTBSCertificate();

        byte[] toSign = tbs.getEncoded(ASN1Encoding.DER);
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(caKey, random));
        signer.update(toSign, 0, toSign.length);
        ASN1EncodableVector certificate = new ASN1EncodableVector();
        certificate.add(tbs);
        certificate.add(SM3_WITH_SM2);
        certificate.add(new DERBitString(signer.generateSignature()));
        return new DERSequence(certificate).getEncoded(ASN1Encoding.DER);
    }

    /** A new user number: NUM_DIGITS random decimal digits. */
    private String newNum() {
        StringBuilder num = new StringBuilder(NUM_DIGITS);
        for (int i = 0; i < NUM_DIGITS; i++) {
            num.append((char) ('0' + random.nextInt(10)));
        }
        return num.toString();
    }

    /** SM4 (ECB, PKCS#7) under the first 16 bytes of the seed, as the SDK's SM4 decode expects. */
    private static byte[] sm4Encrypt(byte[] seed, byte[] data) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(),
                new PKCS7Padding());
        cipher.init(true, new KeyParameter(seed, 0, 16));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }

    private void serve(HttpExchange exchange, Action action) throws IOException {
        Map<String, String> reply;
        try {
            Map<String, String> form = new HashMap<>();
            Call.parseForm(exchange.getRequestURI().getRawQuery(), form);
            Call.parseForm(new String(Call.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
            reply = action.answer(form);
        } catch (IOException | RuntimeException e) {
            reply = result(SERVER_ERROR, "服务器错误: " + e);
        }
        byte[] body = toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static Map<String, String> success() {
        return result(SUCCESS, "成功");
    }

    /** A reply with the result code and its message. */
    private static Map<String, String> result(String code, String message) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("resultcode", code);
        reply.put("resultmsg", message);
        return reply;
    }

    private static String toJson(Map<String, String> reply) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> entry : reply.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            quote(json, entry.getKey());
            json.append(':');
            quote(json, entry.getValue());
        }
        return json.append('}').toString();
    }

    private static void quote(StringBuilder json, String text) {
        json.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        json.append('"');
    }
}
