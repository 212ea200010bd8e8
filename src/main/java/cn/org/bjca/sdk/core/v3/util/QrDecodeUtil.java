/*
 * Turns scanned QR text into a QrContentBean delivered through IQrDecode. Center codes are fetched
 * from the server by id. Other text goes to the V1 parser, then the V2 JSON parser, and otherwise
 * fails with code "2002". Local results arrive synchronously; server results arrive in the network
 * callback.
 */
package cn.org.bjca.sdk.core.v3.util;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.bean.QrContentBean;
import cn.org.bjca.sdk.core.v3.bean.QrImageBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class QrDecodeUtil {
    /**
     * 解析二维码文本
     * @param value
     * @return
     */
    public static QrImageBean decodeQrText(String value) {
        // Parses the text locally only; no network call is made here.
        QrImageBean qrImageBean = new QrImageBean(value);

        return qrImageBean;
    }

    /**
     * 二维码类型
     */
    public static class QrCenterScene {
        public static final String PC_QR_SIGN = "PC_QRCODE";
        public static final String SELF_SIGN = "SELF_SIGN";
        public static final String GRANT_SIGN = "GRANT_SIGN";
        public static final String OAUTH = "OAUTH";
        public static final String OAUTH_SIGN = "AUTH_SIGN";
    }

    /**
     * Each decodeQrText call ends in exactly one of these two callbacks.
     */
    public interface IQrDecode {
        void success(QrContentBean qrContentBean);

        void fail(NetBean bean);
    }

    /**
     * Only the id is sent to the server.
     */
    private static void getQrContentByServer(String scene, String id, final IQrDecode iQrDecode) {
        String url = UrlModel.get().getQrContent();

        Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        NetManage.get(url, param, new INet() {
            @Override
            public void callback(NetBean bean) {
                if (bean.check()) {
                    Gson gson = new Gson();
                    // The generic data object is serialized back to JSON so that Gson can map it
                    // onto QrContentBean fields.
                    QrContentBean qrContentBean = gson.fromJson(gson.toJson(bean.getData()), QrContentBean.class);
                    iQrDecode.success(qrContentBean);
                }
                else {
                    iQrDecode.fail(bean);
                }
            }
        });
    }

    public static void decodeQrText(String value, IQrDecode iQrDecode) {
        QrImageBean bean = decodeQrText(value);

        //中心二维码，需从服务器获取内容
        if (bean.isQrCenter()) {
            getQrContentByServer(bean.getScene(), bean.getId(), iQrDecode);
            return;
        }

        // A null result means the text is not in this format.
        QrContentBean qrContentBean = QrDecodeV1SignUtil.getQrContentBeanByImageText(value);

        if (qrContentBean != null) {
            iQrDecode.success(qrContentBean);
            return;
        }

       qrContentBean = QrDecodeV2JsonUtil.getQrContentBeanByImageText(value);

        if (qrContentBean != null) {
            iQrDecode.success(qrContentBean);
            return;
        }

        // A local format error goes to the same fail callback as server errors.
        NetBean netBean = new NetBean("2002", ErrorHint.QRCODE_FORMAT);
        iQrDecode.fail(netBean);
    }
}
