/*
 * Stand-in for the certificate SDK's native crypto and key-storage libraries (cryptoGM and
 * InfosecSM). The JNI shim in stubs/native/ims.c hands each native method the SDK reaches to one
 * static method here, which does the work with BouncyCastle and keeps each alias's key, hashed
 * PIN and certificate in a file under the app's files directory.
 */
package cn.com.brivotia.standin;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

/**
 * Native side of the SDK, one static method per native method (named after it without
 * "Native"). Failures are logged and returned as the SDK's callers expect them: null, false,
 * or a PIN check code other than {@link #PIN_OK}.
 *
 * <p>Key store: {@code files/ims_keystore/<hex of alias>.properties} holds an alias's public
 * key, its private key encrypted under the protection password, a salted SM3 hash of that
 * password and the imported certificate. createP10 keeps a new key in
 * {@code files/ims_keystore/pending/} until importCert finds it by the certificate's public key
 * and files it under the alias.
 */
public final class NativeStandIn {

    /** checkPIN: the protection password is right (the code CertHelper checks for). */
    public static final int PIN_OK = 10000;

    /** checkPIN: the protection password is wrong or missing. */
    public static final int PIN_WRONG = 10001;

    /** checkPIN: no key is stored under the alias. */
    public static final int NO_KEY = 10002;

    private static final String TAG = "NativeStandIn";
    private static final String STORE_DIR = "ims_keystore";
    private static final String PENDING_DIR = "pending";
    private static final String SUFFIX = ".properties";

    private static final String PRIVATE_KEY = "privateKey";
    private static final String PUBLIC_KEY = "publicKey";
    private static final String SALT = "salt";
    private static final String PIN_HASH = "pinHash";
    private static final String CERT = "cert";

    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters SM2_DOMAIN = new ECDomainParameters(SM2_CURVE);
    private static final SecureRandom RANDOM = new SecureRandom();

    private static File sStoreDir;

    private NativeStandIn() {
    }

    /**
     * IMSSdk.initializationNative: opens (creating it if needed) the key store under the
     * context's files directory.
     */
    public static synchronized boolean initialization(Context context) {
        File storeDir = new File(context.getFilesDir(), STORE_DIR);
        File pendingDir = new File(storeDir, PENDING_DIR);
        if (!pendingDir.isDirectory() && !pendingDir.mkdirs()) {
            Log.w(TAG, "initialization: cannot create " + pendingDir);
            return false;
        }
        sStoreDir = storeDir;
        return true;
    }

    /**
     * SM2.encodeNative: SM2 encryption (C1C3C2) to the given public key, as an uncompressed point
     * (with or without its 04 prefix). The SDK ships no platform key (IMSSdk.publicKeyBytes is
     * empty): with an empty key there is no one to encrypt to, so the data is returned as it is,
     * and the CA stand-in reads requestCertNum's "param" that way.
     */
    public static byte[] sm2Encode(byte[] publicKey, byte[] data) {
        if (data == null) {
            return null;
        }
        if (publicKey == null || publicKey.length == 0) {
            return data.clone();
        }
        try {
            byte[] point = publicKey;
            if (publicKey.length == 64) {
                point = new byte[65];
                point[0] = 0x04;
                System.arraycopy(publicKey, 0, point, 1, 64);
            }
            ECPublicKeyParameters key = new ECPublicKeyParameters(
                    SM2_CURVE.getCurve().decodePoint(point), SM2_DOMAIN);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(key, RANDOM));
            return engine.processBlock(data, 0, data.length);
        } catch (InvalidCipherTextException | RuntimeException e) {
            Log.w(TAG, "sm2Encode failed", e);
            return null;
        }
    }

    /**
     * SM4.decodeNative: SM4 decryption with PKCS#7 padding, CBC when an IV is given and ECB when
     * it is null. The key is the first 16 bytes of the given key (the SDK passes its 128-byte
     * random seed; the CA stand-in encrypts with the same 16 bytes).
     */
    public static byte[] sm4Decode(byte[] key, byte[] iv, byte[] data) {
        if (key == null || key.length < 16 || data == null) {
            return null;
        }
        try {
            return sm4(false, key, iv, data);
        } catch (InvalidCipherTextException | RuntimeException e) {
            Log.w(TAG, "sm4Decode failed", e);
            return null;
        }
    }

    /**
     * InfosecCert.createP10Native: makes an SM2 key pair, keeps it protected by the password,
     * and returns a PKCS#10 request (Base64 of its DER form) for subject CN=user signed with
     * SM3withSM2. param (extra request attributes; the SDK passes none) adds nothing. SM2 keys
     * have 256 bits only, so any other keySize fails.
     */
    public static synchronized String createP10(String user, String pin, String param, int keySize) {
        if (user == null || pin == null || keySize != 256) {
            return null;
        }
        try {
            ECKeyPairGenerator generator = new ECKeyPairGenerator();
            generator.init(new ECKeyGenerationParameters(SM2_DOMAIN, RANDOM));
            AsymmetricCipherKeyPair pair = generator.generateKeyPair();
            ECPrivateKeyParameters privateKey = (ECPrivateKeyParameters) pair.getPrivate();
            byte[] publicKey = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);

            X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, user).build();
            SubjectPublicKeyInfo keyInfo = new SubjectPublicKeyInfo(
                    new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                            GMObjectIdentifiers.sm2p256v1), publicKey);
            CertificationRequestInfo requestInfo = new CertificationRequestInfo(subject, keyInfo,
                    new DERSet());
            byte[] signature = sm2Sign(privateKey, requestInfo.getEncoded(ASN1Encoding.DER));
            CertificationRequest request = new CertificationRequest(requestInfo,
                    new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3),
                    new DERBitString(signature));

            writeEntry(pendingFile(publicKey), protectKey(privateKey, publicKey, pin));
            return Base64.getEncoder().encodeToString(request.getEncoded(ASN1Encoding.DER));
        } catch (IOException | CryptoException | RuntimeException e) {
            Log.w(TAG, "createP10 failed", e);
            return null;
        }
    }

    /**
     * InfosecCert.importCertNative: files the certificate (Base64 of its DER form) under the
     * alias together with the key createP10 made for it, replacing what the alias held before.
     * Fails when no key of this store matches the certificate's public key.
     */
    public static synchronized boolean importCert(String base64Cert, String alias) {
        if (base64Cert == null || alias == null) {
            return false;
        }
        try {
            Certificate certificate = Certificate.getInstance(
                    Base64.getMimeDecoder().decode(base64Cert));
            byte[] publicKey = certificate.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
            File pending = pendingFile(publicKey);
            if (!pending.isFile()) {
                Log.w(TAG, "importCert: no key matches the certificate for " + alias);
                return false;
            }
            Properties entry = readEntry(pending);
            entry.setProperty(CERT, Base64.getEncoder().encodeToString(
                    certificate.getEncoded(ASN1Encoding.DER)));
            writeEntry(aliasFile(alias), entry);
            if (!pending.delete()) {
                Log.w(TAG, "importCert: cannot remove " + pending);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "importCert failed", e);
            return false;
        }
    }

    /**
     * InfosecCert.getAliasNative: the aliases that hold a certificate, sorted.
     */
    public static synchronized String[] getAlias() {
        try {
            File[] files = storeDir().listFiles();
            List<String> aliases = new ArrayList<>();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    if (file.isFile() && name.endsWith(SUFFIX)) {
                        aliases.add(new String(Hex.decode(
                                name.substring(0, name.length() - SUFFIX.length())),
                                StandardCharsets.UTF_8));
                    }
                }
            }
            Collections.sort(aliases);
            return aliases.toArray(new String[0]);
        } catch (RuntimeException e) {
            Log.w(TAG, "getAlias failed", e);
            return null;
        }
    }

    /**
     * InfosecCert.getCertNative: the alias's certificate, as Base64 of its DER form for format
     * 0 and as PEM otherwise; null when the alias holds none. The store keeps the end-entity
     * certificate only, so the chain has that one entry.
     */
    public static synchronized String[] getCert(String alias, int format) {
        try {
            Properties entry = readAlias(alias);
            if (entry == null) {
                return null;
            }
            String cert = entry.getProperty(CERT);
            if (format == 0) {
                return new String[]{cert};
            }
            byte[] der = Base64.getDecoder().decode(cert);
            String body = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                    .encodeToString(der);
            return new String[]{"-----BEGIN CERTIFICATE-----\n" + body
                    + "\n-----END CERTIFICATE-----\n"};
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "getCert failed", e);
            return null;
        }
    }

    /**
     * InfosecCert.checkCertExistNative: whether the alias holds a certificate.
     */
    public static synchronized boolean checkCertExist(String alias) {
        try {
            return alias != null && aliasFile(alias).isFile();
        } catch (RuntimeException e) {
            Log.w(TAG, "checkCertExist failed", e);
            return false;
        }
    }

    /**
     * InfosecCert.checkPINNative: {@link #PIN_OK} when the password unlocks the alias's key,
     * {@link #PIN_WRONG} when it does not (or is null), {@link #NO_KEY} without a key.
     */
    public static synchronized int checkPIN(String alias, String pin) {
        try {
            Properties entry = readAlias(alias);
            if (entry == null) {
                return NO_KEY;
            }
            return pinMatches(entry, pin) ? PIN_OK : PIN_WRONG;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "checkPIN failed", e);
            return NO_KEY;
        }
    }

    /**
     * InfosecCert.deleteCertNative: removes the alias's key and certificate.
     */
    public static synchronized boolean deleteCert(String alias) {
        try {
            return alias != null && aliasFile(alias).delete();
        } catch (RuntimeException e) {
            Log.w(TAG, "deleteCert failed", e);
            return false;
        }
    }

    /**
     * InfosecSign.signNative: signs the data with the key stored under certSN (the alias the
     * app passes), unlocked with keyFactor (the decoded key factor, i.e. the key's protection
     * password). Sign type 0 (Raw) gives Base64 of the DER SM2 signature (SM3, default user ID).
     * Attach (1) and Detach (2) would need PKCS#7 SignedData, which this stand-in does not make:
     * they fail with null.
     */
    public static synchronized String sign(byte[] plainData, String certSN, String keyFactor,
            int signType) {
        if (plainData == null) {
            return null;
        }
        if (signType != 0) {
            Log.w(TAG, "sign: sign type " + signType + " is not supported");
            return null;
        }
        try {
            Properties entry = readAlias(certSN);
            if (entry == null || !pinMatches(entry, keyFactor)) {
                Log.w(TAG, "sign: no key under " + certSN + " or wrong key factor");
                return null;
            }
            byte[] keyCipher = Base64.getDecoder().decode(entry.getProperty(PRIVATE_KEY));
            byte[] salt = Base64.getDecoder().decode(entry.getProperty(SALT));
            byte[] d = sm4(false, sm3("key", salt, keyFactor), null, keyCipher);
            ECPrivateKeyParameters privateKey = new ECPrivateKeyParameters(
                    new BigInteger(1, d), SM2_DOMAIN);
            return Base64.getEncoder().encodeToString(sm2Sign(privateKey, plainData));
        } catch (IOException | CryptoException | RuntimeException e) {
            Log.w(TAG, "sign failed", e);
            return null;
        }
    }

    /**
     * A key store entry for a new key: the private key SM4-encrypted under a key derived from
     * the password, and a salted hash of the password.
     */
    private static Properties protectKey(ECPrivateKeyParameters privateKey, byte[] publicKey,
            String pin) throws InvalidCipherTextException {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        byte[] d = BigIntegers.asUnsignedByteArray(32, privateKey.getD());
        Properties entry = new Properties();
        entry.setProperty(PUBLIC_KEY, Base64.getEncoder().encodeToString(publicKey));
        entry.setProperty(SALT, Base64.getEncoder().encodeToString(salt));
        entry.setProperty(PIN_HASH, Base64.getEncoder().encodeToString(sm3("pin", salt, pin)));
        entry.setProperty(PRIVATE_KEY, Base64.getEncoder().encodeToString(
                sm4(true, sm3("key", salt, pin), null, d)));
        return entry;
    }

    private static boolean pinMatches(Properties entry, String pin) {
        if (pin == null) {
            return false;
        }
        byte[] salt = Base64.getDecoder().decode(entry.getProperty(SALT));
        byte[] pinHash = Base64.getDecoder().decode(entry.getProperty(PIN_HASH));
        return MessageDigest.isEqual(pinHash, sm3("pin", salt, pin));
    }

    /**
     * SM3 over label, salt and the UTF-8 password; separate labels give the password hash and
     * the key-encryption key.
     */
    private static byte[] sm3(String label, byte[] salt, String pin) {
        SM3Digest digest = new SM3Digest();
        byte[] labelBytes = label.getBytes(StandardCharsets.US_ASCII);
        byte[] pinBytes = pin.getBytes(StandardCharsets.UTF_8);
        digest.update(labelBytes, 0, labelBytes.length);
        digest.update(salt, 0, salt.length);
        digest.update(pinBytes, 0, pinBytes.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return hash;
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] iv, byte[] data)
            throws InvalidCipherTextException {
        BlockCipher engine = new SM4Engine();
        CipherParameters params = new KeyParameter(key, 0, 16);
        if (iv != null) {
            engine = CBCBlockCipher.newInstance(engine);
            params = new ParametersWithIV(params, iv);
        }
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine, new PKCS7Padding());
        cipher.init(encrypt, params);
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }

    private static byte[] sm2Sign(ECPrivateKeyParameters privateKey, byte[] data)
            throws CryptoException {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(privateKey, RANDOM));
        signer.update(data, 0, data.length);
        return signer.generateSignature();
    }

    private static File storeDir() {
        if (sStoreDir == null) {
            throw new IllegalStateException("IMSSdk.initialization has not run");
        }
        return sStoreDir;
    }

    private static File aliasFile(String alias) {
        return new File(storeDir(), Hex.toHexString(alias.getBytes(StandardCharsets.UTF_8)) + SUFFIX);
    }

    private static File pendingFile(byte[] publicKey) {
        SM3Digest digest = new SM3Digest();
        digest.update(publicKey, 0, publicKey.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return new File(new File(storeDir(), PENDING_DIR), Hex.toHexString(hash) + SUFFIX);
    }

    /**
     * The alias's entry, or null when it holds no certificate.
     */
    private static Properties readAlias(String alias) throws IOException {
        if (alias == null) {
            return null;
        }
        File file = aliasFile(alias);
        return file.isFile() ? readEntry(file) : null;
    }

    private static Properties readEntry(File file) throws IOException {
        Properties entry = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            entry.load(in);
        } finally {
            in.close();
        }
        return entry;
    }

    private static void writeEntry(File file, Properties entry) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            entry.store(out, null);
        } finally {
            out.close();
        }
    }
}
