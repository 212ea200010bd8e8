/*
 * Encrypts a PIN for sending to the server with one fixed RSA public key. A single lazily created
 * instance builds that key once, through RSAUtil, from the decimal modulus and exponent strings.
 * getPinEncodeForNet then applies RSA with PKCS#1 v1.5 padding and returns Base64 text, or null on
 * any error.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.util.Base64;

import cn.org.bjca.sdk.core.utils.RSAUtil;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

final class PinEncodeManage {
    private static PinEncodeManage instance;
    private RSAPublicKey publicKey;

    private final String modulus = "165852313643044465397769601026466344922172481818154288852298450141597116313361230148771778845799121668132454761551295853977271109458687363337575031752641567954412905537469520525487168341446614933527308043247153902267167063584952844845296195689032318491853421731633405173327407503442748592991346921376381811021";

    private final String public_exponent ="65537";
    private final String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsLnkJaVr5hdNlqPNhU+YW4LctrwuDCeUb+GHS\n" +
            "PNd/g83nNGibYWqNmYgyVw2jZPTDNrZDw/piWhPsV9iWY0Ie6zuUbrKRQEWBEuQxXhEoRv92nw1B\n" +
            "Wzd7vvOk63Xss7iWqLn8PvE6a4OJC90mWPDQFfiLl49SYbK5QvfD5lY5TQIDAQAB";

    private PinEncodeManage(){
        publicKey = RSAUtil.getPublicKey(modulus,public_exponent);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static PinEncodeManage get(){
        if (null == instance) {
            synchronized (PinEncodeManage.class) {
                if (null == instance) {
                    instance = new PinEncodeManage();
                }
            }
        }
        return instance;
    }

    /**
     * Every exception from cipher lookup, key setup or encryption becomes a null result, so
     * callers must handle a null ciphertext.
     */
    public String getPinEncodeForNet(String pin) {
        String result;
        try {
            result = encryptByPublicKeyForNet(pin, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    private static String encryptByPublicKeyForNet(String data, RSAPublicKey publicKey)
            throws Exception{
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding caps the plaintext at the key length in bytes minus 11, so longer input
        // makes doFinal throw. The bytes come from the platform default charset.
        byte[] en_data = cipher.doFinal(data.getBytes());
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(en_data, Base64.DEFAULT);
    }
}
