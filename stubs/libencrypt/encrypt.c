/*
 * Stand-in for the native library "encrypt" behind com.soltetia.jss.base.utils.CipherUtil,
 * whose real build is not available. encode() does a real, reversible encoding (Base64 of the
 * bytes); the stand-in server in stubs/server decodes it. Built for the host by the pom.
 */
#include <jni.h>
#include <stdlib.h>

static const char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jbyteArray JNICALL
Java_com_soltetia_jss_base_utils_CipherUtil_encode(JNIEnv *env, jclass cls, jobject context, jbyteArray input) {
    (void) cls;
    (void) context;
    if (input == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, input);
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    jsize outLen = 4 * ((n + 2) / 3);
    unsigned char *out = malloc(outLen > 0 ? outLen : 1);
    jsize o = 0;
    for (jsize i = 0; i < n; i += 3) {
        unsigned int v = ((unsigned char) in[i]) << 16;
        if (i + 1 < n) v |= ((unsigned char) in[i + 1]) << 8;
        if (i + 2 < n) v |= (unsigned char) in[i + 2];
        out[o++] = ALPHABET[(v >> 18) & 63];
        out[o++] = ALPHABET[(v >> 12) & 63];
        out[o++] = i + 1 < n ? ALPHABET[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? ALPHABET[v & 63] : '=';
    }
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    jbyteArray result = (*env)->NewByteArray(env, outLen);
    (*env)->SetByteArrayRegion(env, result, 0, outLen, (const jbyte *) out);
    free(out);
    return result;
}
