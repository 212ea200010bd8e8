/*
 * Part of the backend stand-in (see BackendServer): the certificate authority's issuing key and a
 * small DER writer that issues X.509 v3 certificates (SHA256withRSA) for a user's public key, with
 * the user's openId in the extension 2.16.840.1.113732.2 as the SDK reads it ("openId&&userId").
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class CaCerts {
    static final String OPENID_OID = "2.16.840.1.113732.2";
    private static final String SHA256_RSA = "1.2.840.113549.1.1.11";
    private static final String COMMON_NAME = "2.5.4.3";
    private static final String CA_NAME = "Stand-in Doctor CA";
    /**
     * This key is made on the first issue and kept only in this process, so certificates from one
     * run are signed by a key that no later run has. A real authority's issuing key outlives any
     * single run of its server.
     */
    private static KeyPair caKey;

    private CaCerts() {
    }

    static synchronized KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** Issues a certificate; returns it as Base64 DER. */
    static String issue(PublicKey subjectKey, String commonName, String openIdExt, BigInteger serial, Date from, Date to) throws Exception {
        synchronized (CaCerts.class) {
            if (caKey == null) {
                caKey = newKeyPair();
            }
        }
        byte[] algorithm = seq(oid(SHA256_RSA), new byte[]{0x05, 0x00});
        byte[] extension = seq(oid(OPENID_OID), tlv(0x04, tlv(0x0c, openIdExt.getBytes(StandardCharsets.UTF_8))));
        byte[] tbs = seq(
                tlv(0xa0, tlv(0x02, new byte[]{2})),
                tlv(0x02, serial.toByteArray()),
                algorithm,
                name(CA_NAME),
                seq(time(from), time(to)),
                name(commonName),
                subjectKey.getEncoded(),
                tlv(0xa3, seq(extension)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(caKey.getPrivate());
        signature.update(tbs);
        byte[] sig = signature.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        return Base64.getEncoder().encodeToString(seq(tbs, algorithm, tlv(0x03, bits)));
    }

    private static byte[] name(String commonName) {
        return seq(tlv(0x31, seq(oid(COMMON_NAME), tlv(0x0c, commonName.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] time(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, format.format(date).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] oid(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
        for (int i = 2; i < parts.length; i++) {
            long v = Long.parseLong(parts[i]);
            int n = 0;
            byte[] tmp = new byte[10];
            do {
                tmp[n++] = (byte) (v & 0x7f);
                v >>= 7;
            } while (v > 0);
            for (int j = n - 1; j >= 0; j--) {
                out.write(tmp[j] | (j > 0 ? 0x80 : 0));
            }
        }
        return tlv(0x06, out.toByteArray());
    }

    private static byte[] seq(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return tlv(0x30, out.toByteArray());
    }

    private static byte[] tlv(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int len = content.length;
        if (len < 0x80) {
            out.write(len);
        } else if (len < 0x100) {
            out.write(0x81);
            out.write(len);
        } else if (len < 0x10000) {
            out.write(0x82);
            out.write(len >> 8);
            out.write(len);
        } else {
            out.write(0x83);
            out.write(len >> 16);
            out.write(len >> 8);
            out.write(len);
        }
        out.write(content, 0, len);
        return out.toByteArray();
    }
}
