/*
 * Stand-in for the QR-code library under the e-signature SDK (cn.org.bjca.qrcode), which can't be
 * had here: the content of a signed QR code.
 */
package cn.org.bjca.qrcode.sdk;

public class QREntity {
    private final String uuid;
    private final String data;
    private final String content;
    private final Object oriData;
    private final String signed_data;

    public QREntity(String uuid, String data, String content, Object oriData, String signed_data) {
        this.uuid = uuid;
        this.data = data;
        this.content = content;
        this.oriData = oriData;
        this.signed_data = signed_data;
    }

    public String getUuid() {
        return uuid;
    }

    public String getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    /** The signed original (its toString() is what the signature covers). */
    public Object getOriData() {
        return oriData;
    }

    public String getSigned_data() {
        return signed_data;
    }
}
