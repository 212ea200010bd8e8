/*
 * Stand-in for the security engine under the e-signature SDK (cn.org.bjca.wsecx), which can't be
 * had here: the engine's Base64 decoder.
 */
package cn.org.bjca.wsecx.outter.encoder;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
