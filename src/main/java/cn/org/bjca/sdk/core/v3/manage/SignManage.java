/*
 * Runs one PIN-protected request of four kinds: sign a list of items, team sign, auto-sign
 * confirmation and OAuth confirmation. An entry method stores its inputs and a type code. init
 * then builds a Handler, and PinManage is asked for the PIN. The handler receives the PIN, cancels
 * and server replies as Message codes and calls back into this instance on its looper's thread.
 * backPin uses the stored type to choose the request, and each network callback posts its NetBean
 * back through the same handler. The fields are shared state, so a second entry call on the same
 * instance overwrites them.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 签名管理类
 */
public final class SignManage {
	/**
	 * Type codes are stored in mSignType by the entry methods and read by backPin; they only need
	 * to be distinct from one another.
	 */
	private static final int signTypeForSign = 10;

	private static final int signTypeForTeam = 11;

	private static final int signTypeForSignAuto = 12;

	private static final int signTypeForOAuth = 13;


	/**
	 * 签名服务上下文
	 */
	private Context mContext;

	private SignManageHandler mSignManageHandler;

	private int mSignType;

	private String mClientId;
	private String mSignFirmId;
	private List<String> mSignUniqueIdList;

	private String mSignAutoSysTag;
	private String mOAuthUUId;

	private YWXListener mListener;

	/**
	 * Handler's no-argument super() binds to the looper of the creating thread, so the entry
	 * methods must run on a thread that has one. clear() drops the manage reference, and any
	 * message that arrives afterwards is ignored.
	 */
	static class SignManageHandler extends Handler {
		private SignManage manage;

		SignManageHandler(SignManage signManage, YWXListener listener) {
			super();
			this.manage = signManage;
		}

		@Override
		public void handleMessage(Message msg) {
			DialogUtils.closeLoading();
			if (manage == null) {
				return;
			}
			// 8101 carries the PIN, 8102 and 8103 become a user cancel (3000), and 8109 is a
			// NetBean reported as it is. 8205 carries replies to the sign, team and auto-sign
			// requests, and 8206 carries the OAuth reply.
			switch (msg.what) {
				case 8101:
					// A PIN message whose obj is null is dropped, so no request is sent.
					if (msg.obj != null) {
						String pin = String.valueOf(msg.obj);
						manage.backPin(pin);
					}
					break;
				case 8109:
					manage.callback((NetBean) msg.obj);
					break;
				case 8102:
				case 8103:
					ResultBean resultBean = new ResultBean("3000", "用户取消操作");
					manage.callback(resultBean);
					break;
				case 8205:
					manage.signBack((NetBean) msg.obj);
					break;
				case 8206:
					manage.signBackOAuth((NetBean) msg.obj);
					break;
				default:
					break;
			}
		}

		public void clear() {
			manage = null;
		}
	}


	private void init(Context context, String clientId, YWXListener listener) {
		this.mContext = context;
		this.mListener = listener;
		mClientId = clientId;
		mClientId = clientId;
		mSignManageHandler = new SignManageHandler(this, mListener);
	}

	/**
	 * init must run first, because the handler it creates is where PinManage delivers the PIN.
	 */
	private void initAndGetPin(Context context, String clientId, YWXListener listener) {
		init(context, clientId, listener);
		PinManage.getPin(mContext, mSignManageHandler);
	}

	/**
	 * orderIdList is kept as given; it is later sent as signDataIdList and returned as uniqueIds.
	 */
	public void sign(Context context, String clientId, String firmId, List<String> orderIdList, YWXListener listener) {

		this.mSignFirmId = firmId;
		this.mSignUniqueIdList = orderIdList;
		mSignType = signTypeForSign;
		initAndGetPin(context, clientId, listener);
	}

	//Oauth服务
	public void signForOAuth(Context context, String clientId, String uuid, YWXListener listener) {
		mSignType = signTypeForOAuth;
		this.mOAuthUUId = uuid;
		initAndGetPin(context, clientId, listener);
	}

	void signForTeam(Context context, String clientId, List<String> orderIdList, YWXListener listener) {
		mSignType = SignManage.signTypeForTeam;
		this.mSignUniqueIdList = orderIdList;
		initAndGetPin(context, clientId, listener);
	}

	void signForSignAuto(Context context, String clientId, String firmId, String sysTag, YWXListener listener) {
		mSignType = SignManage.signTypeForSignAuto;
		this.mSignAutoSysTag = sysTag;
		this.mSignFirmId = firmId;
		initAndGetPin(context, clientId, listener);
	}

	/**
	 * Shows the loading dialog before the request is sent; a type outside the four codes sends
	 * nothing.
	 */
	private void backPin(String pin) {
		DialogUtils.showLoading(mContext);
		switch (mSignType) {
			case signTypeForSign:
				startSign(pin);
				break;
			case signTypeForTeam:
				startSignForTeam(pin);
				break;
			case signTypeForSignAuto:
				startSignForSignAuto(pin);
				break;
			case signTypeForOAuth:
				startSignForOAuth(pin);
				break;

		}
	}


	/**
	 * @Description 开始业务标准数字签名
	 **/
	private void startSign(String pin) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("clientId", mClientId);
		// orderFirmId is left out when the firm id is null or empty.
		if (!TextUtils.isEmpty(mSignFirmId)) {
			params.put("orderFirmId", mSignFirmId);
		}
		params.put("signDataIdList", mSignUniqueIdList);
		params.put("userId", UserModel.getUserId());
		// The PIN is passed through PinManage.getPinForNet before it is sent.
		params.put("pin", PinManage.getPinForNet(pin));

		String url = UrlModel.get().signWithServer();
		DialogUtils.showLoading(mContext);
		NetManage.post(url, params, new INet() {

			@Override
			public void callback(NetBean netBean) {
				DialogUtils.closeLoading();
				// On success, the stamp picture and the id list are attached to the NetBean, but
				// signBack builds its own ResultBean from the status and message, so the listener
				// does not receive this data object.
				if (netBean.check()) {
					DataBean data = new DataBean();
					data.setStampPic(StampManage.get().getStampPic());
					data.setUniqueIds(mSignUniqueIdList);
					netBean.setData(data);
				}

				Message msg = mSignManageHandler.obtainMessage();
				msg.what = 8205;
				msg.obj = netBean;
				mSignManageHandler.sendMessage(msg);
			}
		});
	}


	/**
	 * @Description 开始团队签名
	 **/
	private void startSignForTeam(String pin) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("clientId", mClientId);
		if (!TextUtils.isEmpty(mSignFirmId)) {
			params.put("orderFirmId", mSignFirmId);
		}
		params.put("signDataIdList", mSignUniqueIdList);
		params.put("userId", UserModel.getUserId());
		params.put("pin", PinManage.getPinForNet(pin));

		String url = UrlModel.get().signForTeamWithServer();
		NetManage.post(url, params, new INet() {
			@Override
			public void callback(NetBean netBean) {
				// Team replies reuse 8205 and so share signBack's success formatting.
				Message msg = mSignManageHandler.obtainMessage();
				msg.what = 8205;
				msg.obj = netBean;
				mSignManageHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * @Description 开始OAuth确认
	 **/
	private void startSignForOAuth(String pin) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("clientId", mClientId);
		params.put("uuid", mOAuthUUId);
		params.put("pin", PinManage.getPinForNet(pin));
		String url = UrlModel.get().oauthSure();
		NetManage.post(url, params, new INet() {
			@Override
			public void callback(NetBean netBean) {
				Message msg = mSignManageHandler.obtainMessage();
				// OAuth replies use 8206 and are handled by signBackOAuth.
				msg.what = 8206;
				msg.obj = netBean;
				mSignManageHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * @Description 开始自动签名确认
	 **/
	private void startSignForSignAuto(String pin) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sysTag", mSignAutoSysTag);
		if (!TextUtils.isEmpty(mSignFirmId)) {
			params.put("firmId", mSignFirmId);
		}
		params.put("pin", PinManage.getPinForNet(pin));

		String url = UrlModel.get().sureSignForSignAuto();
		NetManage.post(url, params, new INet() {
			@Override
			public void callback(NetBean netBean) {
				Message msg = mSignManageHandler.obtainMessage();
				// Auto-sign replies also use 8205 and are reported through signBack.
				msg.what = 8205;
				msg.obj = netBean;
				mSignManageHandler.sendMessage(msg);
			}
		});
	}


	private void callback(ResultBean bean) {
		callback(bean.toJson());
	}

	private void callback(NetBean netBean) {
		callback(netBean.toJson());
	}

	/**
	 * Reports once, then removes pending messages and detaches the handler so that later messages
	 * for this instance are ignored.
	 */
	private void callback(String json) {
		mListener.callback(json);
		mSignManageHandler.removeCallbacksAndMessages(null);
		mSignManageHandler.clear();
	}

	/**
	 * When netBean.check() passes, the result is reported as status 0 with the success hint, the
	 * stamp picture and the stored id list; otherwise the server's status and message are passed
	 * on.
	 */
	private void signBack(NetBean netBean) {
		ResultBean data = new ResultBean(netBean.getStatus(), netBean.getMessage());
		if (netBean.check()) {
			data.setStatus("0");
			data.setMessage(ErrorHint.SUCCESS);
			data.setStampPic(StampManage.get().getStampPic());
			data.setUniqueIds(mSignUniqueIdList);
		}
		mListener.callback(data.toJson());
		mSignManageHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * A failed OAuth reply has its data set to null before it is passed on as JSON.
	 */
	private void signBackOAuth(NetBean netBean) {
		if (!netBean.check()) {
			netBean.setData(null);
		}
		mListener.callback(netBean.toJson());
	}
}
