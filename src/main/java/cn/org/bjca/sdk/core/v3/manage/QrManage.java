/*
 * Decodes a scanned QR text asynchronously, routes the decoded content by its scene to a signing
 * flow, and reports every outcome as JSON through the caller's listener. qrDispose shows a loading
 * dialog and hands the text to QrDecodeUtil. Both the success and the failure callback close the
 * dialog before going on. On success, decodeQrSuccess picks the plain sign, OAuth, bind-then-sign
 * or auto-sign path in CertVersionManage or SignBindManage.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.app.Activity;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.v3.bean.QrContentBean;
import cn.org.bjca.sdk.core.v3.util.QrDecodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 二维码处理管理类
 */
public final class QrManage {


	/**
	 * Returns at once, and the result reaches listener later: either the failed decode's NetBean
	 * JSON or whatever the chosen flow reports.
	 */
	public static void qrDispose(final Activity activity, final String clientId, String qrContenr, final YWXListener listener) {

		DialogUtils.showLoading(activity);
		QrDecodeUtil.decodeQrText(qrContenr, new QrDecodeUtil.IQrDecode() {

			@Override
			public void success(QrContentBean qrContentBean) {
				DialogUtils.closeLoading();
				decodeQrSuccess(activity, clientId, qrContentBean, listener);
			}

			@Override
			public void fail(NetBean netBean) {
				DialogUtils.closeLoading();
				listener.callback(netBean.toJson());
				DialogUtils.closeLoading();
			}
		});
	}

	/**
	 * Maps the scene string to an index first, so an unknown scene, including one that matches no
	 * case, falls through to the QR format error (2002). A null scene is treated as an unknown
	 * scene.
	 */
	private static void decodeQrSuccess(Activity activity, final String clientId, QrContentBean qrContentBean, final YWXListener listener) {
		String scene = qrContentBean.getScene();
		int i = -1;
		switch (scene == null ? "" : scene) {
			case "PC_QRCODE":
				i = 0;
				break;
			case "OAUTH":
				i = 1;
				break;
			case "AUTH_SIGN":
				i = 2;
				break;
			case "SELF_SIGN":
				i = 3;
				break;
		}
		switch (i) {
			case 0:
				// A PC code with no user id is accepted for whoever is logged in. A code that
				// carries an id must match UserModel's current user; otherwise 1015 is reported
				// and nothing is signed.
				if (!TextUtils.isEmpty(qrContentBean.getUserId())) {
					if (!TextUtils.equals(qrContentBean.getUserId(), UserModel.getUserId())) {
						listener.callback(new NetBean("1015", ErrorHint.USER_DIFFERENT).toJson());
						return;
					}
				}
				String uniqueId0 = qrContentBean.getUniqueId();
				List<String> strings0 = new ArrayList<>();
				strings0.add(uniqueId0);
				// The caller's clientId is passed as both the client id and the firm id, and the
				// code's single unique id becomes a one-item sign list.
				CertVersionManage.sign(activity, clientId, clientId, strings0, listener);
				break;
			case 1:
				String requestId = qrContentBean.getRequestId();
				String uuid = qrContentBean.getSignProcessId();
				CertVersionManage.signForOAuth(activity, clientId, uuid, requestId, listener);
				break;//Oauth
			case 2:
				// Here the firm id comes from the QR content, not from the caller; SignBindManage
				// binds first and signs only if the bind succeeds.
				SignBindManage.qrSignBind(activity, clientId, qrContentBean.getClientId(), qrContentBean.getUniqueId(), qrContentBean.getTimestamp(), listener);
				break;
			case 3:
				// Unlike PC_QRCODE, a missing user id is rejected here unless the current user id
				// is also null, because TextUtils.equals treats two nulls as equal.
				if (TextUtils.equals(qrContentBean.getUserId(), UserModel.getUserId())) {
					CertVersionManage.signForSignAuto(activity, clientId, qrContentBean.getClientId(), qrContentBean.getSysTag(), listener);
				} else {
					listener.callback(new NetBean("1015", ErrorHint.USER_DIFFERENT).toJson());
				}
				break;

			default:
				listener.callback(new ResultBean("2002", ErrorHint.QRCODE_FORMAT).toJson());
				break;
		}

	}


}
