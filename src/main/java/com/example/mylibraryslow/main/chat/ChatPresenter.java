/*
 * Sends, recalls, reads and looks up chat messages for the logged-in user, and turns server
 * message records into NewChatbean items. Each network method fills a request body and a parameter
 * map built from the session token by MapUtils, builds a new Retrofit client on SlowSingleBean's
 * slow-java base URL, shared Gson converter and shared HTTP client, and enqueues the call so the
 * caller's Callback gets the result asynchronously. sendChatImg first uploads a file through
 * CosServiceCfg and sends an IM message through ImSingleBean only after the upload succeeds.
 * filterPageList and filterPageone assign type codes: 2 for own messages, 1 for others' messages,
 * and certain style codes override both.
 */
package com.example.mylibraryslow.main.chat;

import android.content.Context;
import android.text.TextUtils;

import com.example.myim.ImSingleBean;
import com.example.myim.bean.MessageListBean;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.DialoguleInfoBean;
import com.example.mylibraryslow.cos.CosServiceCfg;
import com.example.mylibraryslow.cos.DateUtils;
import com.example.mylibraryslow.greendaobean.ChatParamjoBean;
import com.example.mylibraryslow.greendaobean.NewChatbean;
import com.example.mylibraryslow.http.ApiServer;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.http.MapUtils;
import com.example.mylibraryslow.http.MyGsonConverterFactory;
import com.example.mylibraryslow.http.SubscriberNetWork;
import com.example.mylibraryslow.modlebean.FindInquiryImInfoBean;
import com.example.mylibraryslow.modlebean.FindInquiryImInfoBody;
import com.example.mylibraryslow.modlebean.getRecordDetailBody;
import com.example.mylibraryslow.modlebean.readBody;
import com.example.mylibraryslow.modlebean.recallBody;
import com.example.mylibraryslow.modlebean.sendBody;
import com.google.gson.Gson;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChatPresenter {


	public String cursence;

	private DialoguleInfoBean dialoguleInfoBean;
	private String dialoguleId;
	/**
	 * Used only to obtain the CosServiceCfg instance for uploads.
	 */
	Context mContext;

	public ChatPresenter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The result reaches subscriberNetWork: showNetResult gets the IM id on success, and
	 * showErrorInfo gets a message if either the upload or the send fails. sendmegtype must be
	 * non-null because equals is called on it. A value of "3" goes to sendimfile as "3" and any
	 * other value goes as "2". imsend always receives sendmegtype unchanged.
	 */
	public void sendChatImg(final File file, String doctorId, final String dialoguleId, String doctorTrueName, final String sendmegtype, final SubscriberNetWork<String> subscriberNetWork) {
		(sendmegtype.equals("3") ? CosServiceCfg.instance(mContext).sendimfile(file, "3")
				: CosServiceCfg.instance(mContext).sendimfile(file, "2"))
				.setCosXmlResultListener(new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				// The access URL, local path and file name are each concatenated onto an empty
				// string, so a null among them arrives as the text null.
				ImSingleBean.getInstance().imsend(SlowSingleBean.getInstance().slowidentityType, dialoguleId, sendmegtype, "", "" + result.accessUrl, "" + file.getPath(), "" + file.getName(), new ImSingleBean.ImDataCallbackInterface() {
					@Override
					public void success(String imid) {
						// The try stops an exception thrown by the subscriber's handler from
						// escaping the IM callback; the exception is only printed.
						try {
							subscriberNetWork.showNetResult(imid);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(String msg) {
						subscriberNetWork.showErrorInfo(msg);

					}
				});
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
				// Every upload failure, whether on the client or the service side, reports the
				// same fixed network-error text, and the exception details are not passed on.
				subscriberNetWork.showErrorInfo("网络异常,请检查网络环境");
			}
		});
	}


	/**
	 * Fetches one message record by msgId. The token goes both into the body and into the
	 * parameter map, and the parsed HttpResult<NewChatbean> or the failure goes to the given
	 * callback.
	 */
	public void getMsgDetail(String msgId, Callback<HttpResult<NewChatbean>> getSatusListbeanCallback) {
		getRecordDetailBody body = new getRecordDetailBody();
		body.token = SlowSingleBean.getInstance().getToken();
		body.msgId = msgId;


		Map<String, Object> stringObjectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

		// A new Retrofit instance and ApiServer proxy are built on every call. Only the converter,
		// base URL and client come from shared SlowSingleBean state, so a base URL changed there
		// applies from the next request onward.
		new Retrofit.Builder()
				.addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
				.baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
				.client(SlowSingleBean.client)
				.build().create(ApiServer.class)
				.getMsgDetail(stringObjectMap, body)
				.enqueue(getSatusListbeanCallback);
	}

	/**
	 * Sends a plain text message. msg is wrapped in a MyChatbean and serialized with Gson into
	 * paramJo, so msg "hi" becomes the JSON of a MyChatbean whose content is "hi". The dialogue id
	 * sent is toId, and the sender is the current third id.
	 */
	public void sendMsg(String forId, String toId, String msg, String mType, String dialoguleId, final Callback<HttpResult<String>> getSatusListbeanCallback) {

		MyChatbean myChatbean = new MyChatbean();
		myChatbean.content = msg;


		sendBody SendBody = new sendBody();

		SendBody.token = SlowSingleBean.getInstance().getToken();
		SendBody.dialogueId = toId;
		SendBody.sendId = SlowSingleBean.getInstance().getThirdId();
		SendBody.styleCode = mType;
		// templateCode is fixed to IM in all three send methods, while styleCode carries the
		// caller's mType.
		SendBody.templateCode = "IM";
		SendBody.paramJo = new Gson().toJson(myChatbean);

		Map<String, Object> stringObjectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

		new Retrofit.Builder()
				.addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
				.baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
				.client(SlowSingleBean.client)
				.build().create(ApiServer.class)
				.sendMsg(stringObjectMap, SendBody)
				.enqueue(getSatusListbeanCallback);
	}

	/**
	 * Makes the same request as sendMsg, except that paramJo is the Gson JSON of chatParamjoBean,
	 * so that bean's fields become the payload instead of msg.
	 */
	public void sendMsgwenzhen(ChatParamjoBean chatParamjoBean, String forId, String toId, String msg, String mType, String dialoguleId, final Callback<HttpResult<String>> getSatusListbeanCallback) {

		MyChatbean myChatbean = new MyChatbean();
		myChatbean.content = msg;


		sendBody SendBody = new sendBody();

		SendBody.token = SlowSingleBean.getInstance().getToken();
		SendBody.dialogueId = toId;
		SendBody.sendId = SlowSingleBean.getInstance().getThirdId();
		SendBody.styleCode = mType;
		SendBody.templateCode = "IM";
		SendBody.paramJo = new Gson().toJson(chatParamjoBean);

		Map<String, Object> stringObjectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

		new Retrofit.Builder()
				.addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
				.baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
				.client(SlowSingleBean.client)
				.build().create(ApiServer.class)
				.sendMsg(stringObjectMap, SendBody)
				.enqueue(getSatusListbeanCallback);
	}

	/**
	 * Has the same shape as sendMsgwenzhen: paramJo is serialized from kaiyaojsonbeanone and
	 * posted through the same sendMsg endpoint.
	 */
	public void sendXinkaiyaopin(ChatParamjoBean kaiyaojsonbeanone, String forId, String toId, String msg, String mType, String dialoguleId, final Callback<HttpResult<String>> getSatusListbeanCallback) {

		MyChatbean myChatbean = new MyChatbean();
		myChatbean.content = msg;


		sendBody SendBody = new sendBody();

		SendBody.token = SlowSingleBean.getInstance().getToken();
		SendBody.dialogueId = toId;
		SendBody.sendId = SlowSingleBean.getInstance().getThirdId();
		SendBody.styleCode = mType;
		SendBody.templateCode = "IM";
		SendBody.paramJo = new Gson().toJson(kaiyaojsonbeanone);


		Map<String, Object> stringObjectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

		new Retrofit.Builder()
				.addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
				.baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
				.client(SlowSingleBean.client)
				.build().create(ApiServer.class)
				.sendMsg(stringObjectMap, SendBody)
				.enqueue(getSatusListbeanCallback);
	}


	/**
	 * Asks the server to recall message msgid on behalf of the current third id; the outcome goes
	 * to the caller's callback.
	 */
	public void gohcehui(String msgid, final Callback<HttpResult<String>> getSatusListbeanCallback) {
		Map<String, Object> stringObjectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

		recallBody recallBody = new recallBody();
		recallBody.token = SlowSingleBean.getInstance().getToken();
		recallBody.msgId = msgid;
		recallBody.userId = SlowSingleBean.getInstance().getThirdId();

		new Retrofit.Builder()
				.addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
				.baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
				.client(SlowSingleBean.client)
				.build().create(ApiServer.class)
				.recall(stringObjectMap, recallBody)
				.enqueue(getSatusListbeanCallback);
	}


	/**
	 * Builds one NewChatbean per MessageListBean, in the same order; an empty list gives an empty
	 * list, and a null list throws. The type starts as 2 for own messages and 1 for others, then a
	 * server type of 8 or 7 replaces it, so an own message of type 7 ends with type 7.
	 */
	public List<NewChatbean> filterPageList(List<MessageListBean> messageListBeans) {
		List<NewChatbean> listdata = new ArrayList<>();
		for (int i = 0; i < messageListBeans.size(); i++) {
			NewChatbean newChatbean = new NewChatbean();

			if (ismyMsg(messageListBeans.get(i))) {
				newChatbean.setType(2);
			} else {
				newChatbean.setType(1);
			}

			if (messageListBeans.get(i).getType() == 8) {
				newChatbean.setType(8);
			}
			if (messageListBeans.get(i).getType() == 7) {
				newChatbean.setType(7);
			}
			// userId is the user index id with the product code appended; for example, "u9" and
			// "p1" give "u9p1".
			newChatbean.userId = messageListBeans.get(i).getUserIndexId() + messageListBeans.get(i).getProdCode();
			newChatbean.setId(messageListBeans.get(i).getMessageId());
			newChatbean.setContent(messageListBeans.get(i).getContent());
			newChatbean.setTimestamp(messageListBeans.get(i).getTimestamp());
			long time = messageListBeans.get(i).getTimestamp();
			// The raw timestamp is kept, and a copy formatted by DateUtils.getTime is stored as
			// replyTime.
			String timeme = DateUtils.getTime(time);
			newChatbean.setReplyTime(timeme);

			newChatbean.styleJo = new NewChatbean.StyleJoBean();
			// styleCode holds the numeric type as text; for example, type 8 gives "8", the form
			// that filterPageone compares against.
			newChatbean.styleJo.styleCode = "" + messageListBeans.get(i).getType();

			newChatbean.dStatus = messageListBeans.get(i).getStatus();

			// A status of -1 marks a failed send, and every other status, including 0, counts as
			// sent.
			if (newChatbean.dStatus == -1) {
				newChatbean.setSendSuccess(false);
			} else {
				newChatbean.setSendSuccess(true);
			}
			listdata.add(newChatbean);
		}

		return listdata;
	}


	/**
	 * A message counts as the current user's when its user index id equals the logged-in service
	 * id, or when its product code is null or empty.
	 */
	public boolean ismyMsg(MessageListBean msgDetail) {
		String doctorServiceId = SlowSingleBean.getInstance().curLoginbean.getServiceId();
		if (TextUtils.equals(msgDetail.getUserIndexId(), doctorServiceId)) {
			return true;
		}
		if (TextUtils.isEmpty(msgDetail.getProdCode())) {
			return true;
		}

		return false;
	}


	/**
	 * Reclassifies one message in place and returns the same object. userId equal to the current
	 * third id gives type 2, otherwise 1; style codes 8, 7, 100, 99 and 101 then replace that
	 * type. getStyleJo() and its styleCode must be non-null. Send success is set to true whatever
	 * the input.
	 */
	public NewChatbean filterPageone(NewChatbean newchatbean) {
		String thirdId = SlowSingleBean.getInstance().getThirdId();
		if (TextUtils.equals(newchatbean.userId, thirdId)) {
			newchatbean.setType(2);
		} else {
			newchatbean.setType(1);
		}

		if (newchatbean.getStyleJo().styleCode.equals("8")) {
			newchatbean.setType(8);
		}
		if (newchatbean.getStyleJo().styleCode.equals("7")) {
			newchatbean.setType(7);
		}

		if (newchatbean.getStyleJo().styleCode.equals("100")) {
			newchatbean.setType(100);
		}
		if (newchatbean.getStyleJo().styleCode.equals("99")) {
			newchatbean.setType(99);
		}

		if (newchatbean.getStyleJo().styleCode.equals("101")) {
			newchatbean.setType(101);
		}


		newchatbean.setSendSuccess(true);

		return newchatbean;
	}

	/**
	 * Marks msgid as read for the current third id. Both callback bodies are empty, so success,
	 * server errors and network failures are all ignored and nothing reaches the caller.
	 */
	public void readonemsg(String msgid) {
		readBody readBody = new readBody();
		readBody.token = SlowSingleBean.getInstance().getToken();
		readBody.userId = SlowSingleBean.getInstance().getThirdId();
		readBody.msgId = msgid;


		Map<String, Object> stringObjectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());

		new Retrofit.Builder()
				.addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
				.baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
				.client(SlowSingleBean.client)
				.build().create(ApiServer.class)
				.readonemsg(stringObjectMap, readBody)
				.enqueue(new Callback<HttpResult<String>>() {
					@Override
					public void onResponse(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {

					}

					@Override
					public void onFailure(Call<HttpResult<String>> call, Throwable t) {

					}
				});
	}


	/**
	 * The arguments map by position to archiveId, manageDoctorId and diseasesCode. No token is set
	 * in this body; the token travels only in the parameter map.
	 */
	public void findInquiryImInfo(String docotorId, String diseaseInputUrl, String diseaseInputUrl2, Callback<HttpResult<FindInquiryImInfoBean>> findInquiryImInfoBeanCallback) {
		FindInquiryImInfoBody findInquiryImInfoBody = new FindInquiryImInfoBody();
		findInquiryImInfoBody.archiveId = docotorId;
		findInquiryImInfoBody.manageDoctorId = diseaseInputUrl;
		findInquiryImInfoBody.diseasesCode = diseaseInputUrl2;

		Map<String, Object> stringObjectMap = MapUtils.getNewParamMap(SlowSingleBean.getInstance().getToken());
		new Retrofit.Builder()
				.addConverterFactory(MyGsonConverterFactory.create(SlowSingleBean.getInstance().gson))
				.baseUrl(SlowSingleBean.getInstance().getSlowjavaurl())
				.client(SlowSingleBean.client)
				.build().create(ApiServer.class)
				.findInquiryImInfo(stringObjectMap, findInquiryImInfoBody)
				.enqueue(findInquiryImInfoBeanCallback);
	}
}
