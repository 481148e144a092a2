/*
 * Produces an RSA signature over a string: the Base64 private key is decoded into a PKCS#8 key,
 * the UTF-8 bytes of the content are signed with SHA1WithRSA, and the raw signature bytes are
 * returned Base64-encoded.
 */
package com.fensaro.zkx.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 签名工具类
 *
 **/
public class SignUtils {



    public static String sign(String content, String privateKey) {
        String charset = "UTF-8";
        try {
            //对privateKey解64码
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            //根据加密算法初始化一个密钥工厂
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            //密钥工厂实例化privateKey
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            //将密钥与签名算法SHA1WithRSA关联
            java.security.Signature signature = java.security.Signature
                    .getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            //更新内容
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();
            //编码
            return Base64.encode(signed);
        } catch (Exception e) {
            // Any exception from key decoding, key parsing, charset lookup or signing is printed
            // to the error stream and turns into a null result, so callers must check for null.
            e.printStackTrace();
        }

        return null;
    }

}
