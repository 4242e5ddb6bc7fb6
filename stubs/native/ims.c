/*
 * Stand-in for the certificate SDK's native libraries cryptoGM and InfosecSM (built once and
 * copied under both names). Each JNI function the SDK reaches hands its arguments unchanged to
 * a static method of cn.com.brivotia.standin.NativeStandIn (stubs/java), which does the work.
 * FindClass from a native method uses the declaring class's loader, so the Java side is found
 * under Robolectric's sandbox loader too. An exception thrown there stays pending and is raised
 * in the caller when the native method returns.
 */
#include <jni.h>

#define STAND_IN "cn/com/brivotia/standin/NativeStandIn"

/* Finds NativeStandIn.name(sig); returns 0 with an exception pending when it is missing. */
static int stand_in(JNIEnv *env, const char *name, const char *sig, jclass *cls, jmethodID *mid)
{
    *cls = (*env)->FindClass(env, STAND_IN);
    if (*cls == NULL) {
        return 0;
    }
    *mid = (*env)->GetStaticMethodID(env, *cls, name, sig);
    return *mid != NULL;
}

/* IMSSdk: private native static boolean initializationNative(Context) */
JNIEXPORT jboolean JNICALL
Java_cn_com_brivotia_mobile_android_IMSSdk_initializationNative(JNIEnv *env, jclass clazz,
        jobject context)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "initialization", "(Landroid/content/Context;)Z", &cls, &mid)) {
        return JNI_FALSE;
    }
    return (*env)->CallStaticBooleanMethod(env, cls, mid, context);
}

/* SM2: private native byte[] encodeNative(byte[] publicKey, byte[] data) */
JNIEXPORT jbyteArray JNICALL
Java_cn_com_brivotia_mobile_android_algorithm_SM2_encodeNative(JNIEnv *env, jobject thiz,
        jbyteArray publicKey, jbyteArray data)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "sm2Encode", "([B[B)[B", &cls, &mid)) {
        return NULL;
    }
    return (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, mid, publicKey, data);
}

/* SM4: private native byte[] decodeNative(byte[] key, byte[] iv, byte[] data) */
JNIEXPORT jbyteArray JNICALL
Java_cn_com_brivotia_mobile_android_algorithm_SM4_decodeNative(JNIEnv *env, jobject thiz,
        jbyteArray key, jbyteArray iv, jbyteArray data)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "sm4Decode", "([B[B[B)[B", &cls, &mid)) {
        return NULL;
    }
    return (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, mid, key, iv, data);
}

/* InfosecCert: private native String createP10Native(String user, String pin, String param, int keySize) */
JNIEXPORT jstring JNICALL
Java_cn_com_brivotia_mobile_android_cert_InfosecCert_createP10Native(JNIEnv *env, jobject thiz,
        jstring user, jstring pin, jstring param, jint keySize)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "createP10",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)Ljava/lang/String;",
            &cls, &mid)) {
        return NULL;
    }
    return (jstring) (*env)->CallStaticObjectMethod(env, cls, mid, user, pin, param, keySize);
}

/* InfosecCert: private native boolean importCertNative(String base64Cert, String userName) */
JNIEXPORT jboolean JNICALL
Java_cn_com_brivotia_mobile_android_cert_InfosecCert_importCertNative(JNIEnv *env, jobject thiz,
        jstring base64Cert, jstring userName)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "importCert", "(Ljava/lang/String;Ljava/lang/String;)Z", &cls, &mid)) {
        return JNI_FALSE;
    }
    return (*env)->CallStaticBooleanMethod(env, cls, mid, base64Cert, userName);
}

/* InfosecCert: private native String[] getAliasNative() */
JNIEXPORT jobjectArray JNICALL
Java_cn_com_brivotia_mobile_android_cert_InfosecCert_getAliasNative(JNIEnv *env, jobject thiz)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "getAlias", "()[Ljava/lang/String;", &cls, &mid)) {
        return NULL;
    }
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, cls, mid);
}

/* InfosecCert: private native String[] getCertNative(String alias, int format) */
JNIEXPORT jobjectArray JNICALL
Java_cn_com_brivotia_mobile_android_cert_InfosecCert_getCertNative(JNIEnv *env, jobject thiz,
        jstring alias, jint format)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "getCert", "(Ljava/lang/String;I)[Ljava/lang/String;", &cls, &mid)) {
        return NULL;
    }
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, cls, mid, alias, format);
}

/* InfosecCert: private native boolean checkCertExistNative(String alias) */
JNIEXPORT jboolean JNICALL
Java_cn_com_brivotia_mobile_android_cert_InfosecCert_checkCertExistNative(JNIEnv *env,
        jobject thiz, jstring alias)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "checkCertExist", "(Ljava/lang/String;)Z", &cls, &mid)) {
        return JNI_FALSE;
    }
    return (*env)->CallStaticBooleanMethod(env, cls, mid, alias);
}

/* InfosecCert: private native int checkPINNative(String alias, String pin) */
JNIEXPORT jint JNICALL
Java_cn_com_brivotia_mobile_android_cert_InfosecCert_checkPINNative(JNIEnv *env, jobject thiz,
        jstring alias, jstring pin)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "checkPIN", "(Ljava/lang/String;Ljava/lang/String;)I", &cls, &mid)) {
        return -1;
    }
    return (*env)->CallStaticIntMethod(env, cls, mid, alias, pin);
}

/* InfosecCert: private native boolean deleteCertNative(String alias) */
JNIEXPORT jboolean JNICALL
Java_cn_com_brivotia_mobile_android_cert_InfosecCert_deleteCertNative(JNIEnv *env, jobject thiz,
        jstring alias)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "deleteCert", "(Ljava/lang/String;)Z", &cls, &mid)) {
        return JNI_FALSE;
    }
    return (*env)->CallStaticBooleanMethod(env, cls, mid, alias);
}

/* InfosecSign: private native String signNative(byte[] plainData, String certSN, String keyFactor, int signType) */
JNIEXPORT jstring JNICALL
Java_cn_com_brivotia_mobile_android_sign_InfosecSign_signNative(JNIEnv *env, jobject thiz,
        jbyteArray plainData, jstring certSN, jstring keyFactor, jint signType)
{
    jclass cls;
    jmethodID mid;
    if (!stand_in(env, "sign", "([BLjava/lang/String;Ljava/lang/String;I)Ljava/lang/String;",
            &cls, &mid)) {
        return NULL;
    }
    return (jstring) (*env)->CallStaticObjectMethod(env, cls, mid, plainData, certSN, keyFactor,
            signType);
}
