/*
 * Parses a scanned QR string once, in the constructor. Text containing the center key is split at
 * '?', and its '&'-separated key=value pairs supply scene and id. The instance is then flagged
 * when the scene is in a static list. The setters overwrite fields one at a time and never
 * re-parse.
 */
package cn.org.bjca.sdk.core.v3.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class QrImageBean implements Serializable {

    private static final String QR_CENTER_KEY = "51trust.com";
    private static final String QR_CENTER_SLICE = "\\?";
    private static final String QR_CENTER_PARAM_SLICE = "&";
    private static final String QR_CENTER_PARAM_KEY_SLICE = "=";
    private static final String keyScene = "scene";
    private static final String keyId = "id";

    private boolean qrCenter;
    private boolean qrYwx;
    private String qrText;
    private String scene;
    private String id;
    private boolean qrYwxOldVersion;

    private static final ArrayList<String> mYwxSceneList = new ArrayList<>();

    /**
     * The public constructor chains here, so the shared static list is filled before contains is
     * called.
     */
    private QrImageBean() {
        mYwxSceneList.add("GRANT_SIGN");
        mYwxSceneList.add("SELF_SIGN");
        mYwxSceneList.add("AUTH_SIGN");
        mYwxSceneList.add("OAUTH");
        mYwxSceneList.add("PC_QRCODE");
    }

    public QrImageBean(String qrImage) {
        this();
        qrText = qrImage;
        // This must run before the next line, because it sets scene; for non-center text scene
        // stays null and qrYwx is false.
        qrCenter = checkIsQrCenter();
        qrYwx = mYwxSceneList.contains(scene);
    }

    /**
     * Checks whether the QR text points at the QR center and picks the scene and id
     * out of its query parameters.
     */
    private boolean checkIsQrCenter() {
        if (TextUtils.isEmpty(qrText)) {
            return false;
        }
        if (qrText.contains(QR_CENTER_KEY)) {
            // The regex escapes '?' and only split[1] is used, so "a?b?c" keeps only "b". Example:
            // "51trust.com/a?scene=OAUTH&id=7" gives scene OAUTH and id 7.
            String[] split = qrText.split(QR_CENTER_SLICE);
            // String.split drops trailing empty strings, so "51trust.com/a?" gives length 1 and
            // returns false.
            if (split.length < 2) {
                return false;
            }
            String params = split[1];
            String[] paramsSplit = params.split(QR_CENTER_PARAM_SLICE);
            for (int i = 0; i < paramsSplit.length; i++) {
                String[] paramSplit = paramsSplit[i].split(QR_CENTER_PARAM_KEY_SLICE);
                // A key with no '=' or with an empty value is skipped; in "id=1=2" only "1" is
                // kept, and a repeated key overwrites the earlier value.
                if (paramSplit.length < 2) {
                    continue;
                }
                if (TextUtils.equals(keyScene, paramSplit[0])) {
                    scene = paramSplit[1];
                } else if (TextUtils.equals(keyId, paramSplit[0])) {
                    id = paramSplit[1];
                }
            }
            // Returns true whenever the key and a query part exist, even if neither scene nor id
            // was found.
            return true;
        } else {
            return false;
        }
    }

    public boolean isQrCenter() {
        return qrCenter;
    }

    public void setQrCenter(boolean qrCenter) {
        this.qrCenter = qrCenter;
    }

    public boolean isQrYwx() {
        return qrYwx;
    }

    public void setQrYwx(boolean qrYwx) {
        this.qrYwx = qrYwx;
    }

    public String getQrText() {
        return qrText;
    }

    public void setQrText(String qrText) {
        this.qrText = qrText;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
