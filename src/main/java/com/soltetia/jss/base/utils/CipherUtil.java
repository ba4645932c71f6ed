package com.soltetia.jss.base.utils;

import android.content.Context;

/**
 * JNI 加密
 *
 * @see #encode(Context, byte[])
 */
public class CipherUtil {
    static {
        // Loads the native library once, when the class is first used; encode needs it loaded.
        System.loadLibrary("encrypt");
    }

    /**
     * JNI 加密
     *
     * @param context 上下文
     * @param bytes   要加密的字节串
     * @return 加密后的字节串
     */
    public static native byte[] encode(Context context, byte[] bytes);
}
