package com.nortator.smartapartment.new_version.lock_up;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * 根据字节数组构造AES Key
     *
     * @param rawKey byte[] 字节数组，数组长度为完全填充时，Cypher的变长算法刚好为128位，192位，256位的长度
     * @return k key对象
     */
    private static Key toAesKey(byte[] rawKey) {
        Key k = new SecretKeySpec(rawKey, "AES");
        return k;
    }

    /**
     * 默认使用ECB AES块加密，对文本采用PKCS5Padding填充
     *
     * @param encryptData 要加密的数据
     * @param keyData     加密密钥
     * @return result 加密的字节数组，注意转为base64或者16进制的形式存储，防止乱码
     */
    public static byte[] encrypt(byte[] encryptData, byte[] keyData) throws Exception {
        return encryptWithTransform(encryptData, keyData, "AES/ECB/PKCS5Padding");
    }

    /**
     * AES加密
     *
     * @param encryptData 要加密的字节数据
     * @param keyData     字节数据的密钥
     * @param transform   指定加密算法和填充方式和模式
     * @return result 加密的字节数组，注意转为base64或者16进制的形式存储，防止乱码
     */
    public static byte[] encryptWithTransform(byte[] encryptData, byte[] keyData, String transform) throws Exception {
        Key k = toAesKey(keyData);
        return encryptWithKey(encryptData, k, transform);
    }

    /**
     * AES加密
     *
     * @param encryptData 要加密的字节数据
     * @param k           密钥对象
     * @param transform   指定加密算法和填充方式和模式
     * @return result 加密的字节数组，注意转为base64或者16进制的形式存储，防止乱码
     */
    public static byte[] encryptWithKey(byte[] encryptData, Key k, String transform) throws Exception {
        Cipher cipher = Cipher.getInstance(transform);
        cipher.init(Cipher.ENCRYPT_MODE, k);
        byte[] result = cipher.doFinal(encryptData);
        return result;
    }

    /**
     * 加密失败时返回 null
     */
    public static byte[] encryptWithDefaultKey(byte[] data) {
        byte[] DEFAULT_AES_KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        byte[] result = null;
        try {
            result = encrypt(data, DEFAULT_AES_KEY);
        } catch (Exception e) {
        }
        return result;
    }
}
