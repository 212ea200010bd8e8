/*
 * Encrypts and decrypts local strings with an RSA key pair that is generated on the device and
 * kept as a serialized object file. It also builds RSA public keys from decimal modulus and
 * exponent strings. encode and decode both get the pair from keyPair, which loads it once per
 * process into a static field. keyPair reads the file in mKeyDir, or creates and saves a new pair
 * when none can be read. init should run before the first encode or decode, because the directory
 * is only used when the pair is first loaded; before init it is the JVM temp directory.
 */
package cn.org.bjca.sdk.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具：本地数据加解密（设备上生成的密钥对，保存在应用的 files 目录），由模数与指数生成公钥
 */
public final class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE = 1024;
    /**
     * Plaintext bytes per RSA block: PKCS#1 v1.5 padding takes 11 of the 128 bytes a 1024-bit key
     * handles, which leaves 117.
     */
    private static final int BLOCK_IN = KEY_SIZE / 8 - 11;
    /**
     * Each encrypted block is exactly 128 bytes, and decode relies on this to split its input.
     */
    private static final int BLOCK_OUT = KEY_SIZE / 8;
    private static final String KEY_FILE = "ywx_local.key";
    /**
     * Cached for the rest of the process once keyPair has loaded or generated it; BJCASDKTest
     * clears it by reflection to simulate a restart.
     */
    private static KeyPair mKeyPair;
    private static File mKeyDir = new File(System.getProperty("java.io.tmpdir"));

    private RSAUtil() {
    }

    /**
     * 密钥文件放在 files 目录：缓存目录可能被系统或用户清除
     */
    public static void init(Context context) {
        mKeyDir = context.getFilesDir();
    }

    public static RSAPublicKey getPublicKey(String modulus, String exponent) {
        try {
            // Both strings are parsed as decimal numbers; a non-numeric or null argument throws
            // and ends in the null return below.
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(exponent));
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            Logs.e("getPublicKey", e);
            return null;
        }
    }

    /**
     * 加密为 Base64 文本；空值原样返回
     */
    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] data = value.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyPair().getPublic());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Splits the UTF-8 bytes into 117-byte chunks and encrypts each one separately. For
            // example, 300 bytes give chunks of 117, 117 and 66, which become 384 bytes of
            // ciphertext and 512 Base64 characters.
            for (int i = 0; i < data.length; i += BLOCK_IN) {
                out.write(cipher.doFinal(data, i, Math.min(BLOCK_IN, data.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logs.e("encode", e);
            return "";
        }
    }

    /**
     * 解密 encode 的结果；不是本机加密的数据返回空串
     */
    public static String decode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            // Input that is not a whole number of 128-byte blocks cannot have come from encode, so
            // it is rejected early; a 200-byte input returns an empty string.
            if (data.length == 0 || data.length % BLOCK_OUT != 0) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyPair().getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += BLOCK_OUT) {
                out.write(cipher.doFinal(data, i, BLOCK_OUT));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static synchronized KeyPair keyPair() throws Exception {
        if (mKeyPair != null) {
            return mKeyPair;
        }
        File file = new File(mKeyDir, KEY_FILE);
        File old = new File(System.getProperty("java.io.tmpdir"), KEY_FILE);
        // A key file in the JVM temp directory is moved into the files directory only when the
        // files directory has none yet, so data encrypted with that pair stays readable.
        if (!file.isFile() && old.isFile()) {
            old.renameTo(file); // 旧版本的密钥在临时（缓存）目录
        }
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                mKeyPair = (KeyPair) in.readObject();
                return mKeyPair;
            } catch (Exception e) {
                Logs.e("read key", e);
            }
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(KEY_SIZE);
        mKeyPair = generator.generateKeyPair();
        // The pair is written to a temporary file in the same directory and then renamed, so
        // KEY_FILE never holds a half-written pair. If the rename fails, the temporary copy is
        // deleted and the new pair is kept only in memory for this process.
        File tmp = File.createTempFile("ywx", ".key", file.getParentFile());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(mKeyPair);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
        return mKeyPair;
    }
}
