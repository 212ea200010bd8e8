/*
 * Registers a scanned bind request with the server and, only if that succeeds, starts signing the
 * bound item. qrSignBind posts through signBind. In the network callback it either forwards the
 * failed NetBean as JSON to the listener or calls CertVersionManage.sign with the same unique id
 * as a one-item list.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.network.NetManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 二维码签名绑定管理类
 */
class SignBindManage {

	/**
	 * Posts uniqueId, timestamp and the current UserModel user id to the bind URL; the reply goes
	 * to listener unchanged.
	 */
	static void signBind(String uniqueId, String timestamp, final INet listener) {
		String url = UrlModel.get().signBind();
		Map<String, Object> params = new HashMap<>();
		params.put("uniqueId", uniqueId);
		params.put("timestamp", timestamp);
		params.put("userId", UserModel.getUserId());
		NetManage.post(url, params, listener);
	}

	static void qrSignBind(final Context context, final String clientId, final String firmId, final String uniqueId, String timestamp, final YWXListener listener) {
		signBind(uniqueId, timestamp, new INet() {
			@Override
			public void callback(NetBean netBean) {
				if (netBean.check()) {

					List<String> strings0 = new ArrayList<>();
					strings0.add(uniqueId);
					// firmId here is the one read from the QR code, while clientId is the
					// caller's.
					CertVersionManage.sign(context, clientId, firmId, strings0, listener);
				} else {
					listener.callback(netBean.toJson());
				}
			}

		});
	}
}
