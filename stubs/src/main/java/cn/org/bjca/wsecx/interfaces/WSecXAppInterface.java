/*
 * Stand-in for the security engine under the e-signature SDK (cn.org.bjca.wsecx), which can't be
 * had here: certificate and signature functions over X.509 certificates given as Base64 DER, done with java.security: verify an RSA signature (SHA256withRSA or SHA1withRSA), read the validity dates (11: not before, 12: not after, as yyyyMMddHHmmss) and read an extension's value by OID (the DER string inside is unwrapped).
 */
package cn.org.bjca.wsecx.interfaces;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

public class WSecXAppInterface {
    public static final int CERT_START_TIME = 11;
    public static final int CERT_END_TIME = 12;

    public boolean verifySignedData(String certBase64, byte[] data, byte[] signed, boolean sm2) throws WSecurityEngineException {
        X509Certificate cert = parse(certBase64);
        for (String algorithm : new String[]{"SHA256withRSA", "SHA1withRSA"}) {
            try {
                Signature signature = Signature.getInstance(algorithm);
                signature.initVerify(cert.getPublicKey());
                signature.update(data);
                if (signature.verify(signed)) {
                    return true;
                }
            } catch (Exception e) {
                // not a signature of this kind
            }
        }
        return false;
    }

    public Object getCertInfo(String certBase64, int type) {
        try {
            X509Certificate cert = parse(certBase64);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            format.setTimeZone(TimeZone.getDefault());
            switch (type) {
                case CERT_START_TIME:
                    return format.format(cert.getNotBefore());
                case CERT_END_TIME:
                    return format.format(cert.getNotAfter());
                default:
                    return null;
            }
        } catch (WSecurityEngineException e) {
            return null;
        }
    }

    public byte[] getExtCertInfo(String certBase64, String oid) throws WSecurityEngineException {
        byte[] value = parse(certBase64).getExtensionValue(oid);
        if (value == null) {
            return null;
        }
        byte[] inner = content(value);
        int tag = inner.length > 0 ? inner[0] & 0xff : -1;
        // UTF8String, PrintableString, IA5String or OCTET STRING inside: return its bytes
        return tag == 0x0c || tag == 0x13 || tag == 0x16 || tag == 0x04 ? content(inner) : inner;
    }

    private static X509Certificate parse(String certBase64) throws WSecurityEngineException {
        try {
            byte[] der = Base64.decode(certBase64, Base64.DEFAULT);
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        } catch (Exception e) {
            throw new WSecurityEngineException("证书格式错误", e);
        }
    }

    /** The content of one DER element (tag, length, content). */
    private static byte[] content(byte[] der) {
        int length = der[1] & 0xff;
        int offset = 2;
        if (length > 0x80) {
            int n = length & 0x7f;
            length = 0;
            for (int i = 0; i < n; i++) {
                length = (length << 8) | (der[2 + i] & 0xff);
            }
            offset = 2 + n;
        }
        return Arrays.copyOfRange(der, offset, offset + length);
    }
}
