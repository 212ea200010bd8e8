/*
 * Downloads content frames from a content server in a loop and turns them into slice bitmaps for a
 * FrameListener. Public calls and HTTP callbacks only post messages, and the steps that change
 * state, send requests, parse data and retry run when MessageHandler dispatches those messages. A
 * non-idle state builds a base URL ending in origin_seq= and schedules the first request. Each
 * reply is unzipped and its metadata and JPEG slices are handed to SliceBitmapMgr, and the
 * listener then gets the frame plus the shared slice matrix. The next request carries the last
 * frame's sequence number, or -1 after any failure, and requests are normally spaced
 * MIN_REQUEST_INTERVAL apart while the state is CONTENT_STATE_RECEIVING.
 */
package com.valvirex.sdk.module.content;

import android.graphics.Bitmap;
import android.http.HttpConnector;
import android.log.L;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.valvirex.module.call.data.ContentStateInfo;
import com.valvirex.util.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 数据接受处理器
 */

public class ContentRxProcessor {

    private static final Logger LOG = Logger.getLogger("ContentRxProcessor");

    /**
     * Appended to every request URL: -1 is sent at start and after any failure, and a good frame
     * sets it to that frame's seq.
     */
    private volatile long originSeq = -1; //最新的序号
    private android.util.e handler; //消息处理
    /**
     * Only CONTENT_STATE_IDLE stops capture and any other value starts it, but replies, failure
     * retries and rescheduling take effect only in CONTENT_STATE_RECEIVING.
     */
    private volatile String state = "CONTENT_STATE_IDLE";
    private FrameListener listener;

    private String downloadKey = "";  //下载密钥
    private String resId = "";
    private String serverUrl = "";
    private long userId;
    /**
     * Holds the request URL up to and including origin_seq=, so requestContent appends the current
     * originSeq to a copy; it is emptied on idle.
     */
    private StringBuilder urlBuilder = new StringBuilder();
    /**
     * Start time of the last request, which onError uses to space requests.
     */
    private long lastRequestTime = SystemClock.elapsedRealtime();

    /**
     * Scratch buffer shared by every zip entry read in parseFrame and reused across frames.
     */
    private byte[] readBuffer;
    /**
     * Keeps the slice bitmaps between frames, and its matrix is the one passed to the listener.
     */
    private SliceBitmapMgr sliceMgr = new SliceBitmapMgr();

    /**
     * Cleared by parseMetadata when the envelope type is not frames, and set again only when a new
     * non-idle state arrives.
     */
    private boolean contentTypeValid;

    public interface FrameListener {

        void onFrame(ContentFrame content, Bitmap[][] bitmapSlices);

        void onError();
    }

    public ContentRxProcessor(FrameListener l) {
        handler = android.util.e.a("ContentRxProcessor", 10, new MessageHandler());
        this.listener = l;

        readBuffer = new byte[1024];
        contentTypeValid = true;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    /**
     * 消息处理
     */
    private class MessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Routes each message code to its step; an exception is printed and the message is
                // reported as unhandled.
                switch (msg.what) {
                    case MSG_STATE:
                        handleStateInfo((ContentStateInfo) msg.obj);
                        break;
                    case MSG_DOWNLOAD_CONTENT:
                        requestContent();
                        break;
                    case MSG_PROCESS_CONTENT:
                        handleContentData((byte[]) msg.obj);
                        break;
                    case MSG_DOWNLOAD_FAILED:
                        handleDownloadFailure();
                        break;
                    default:
                        return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    private static final int MSG_STATE					= 1;	// 状态
    private static final int MSG_DOWNLOAD_CONTENT		= 2;	// 下载
    private static final int MSG_PROCESS_CONTENT		= 3;	// 数据下载成功
    private static final int MSG_DOWNLOAD_FAILED        = 4;

    private static final long MIN_REQUEST_INTERVAL = 300;    // 两次下载请求的最小间隔(毫秒)


    /**
     * Only posts the state for handleStateInfo, so nothing changes until that message runs.
     */
    public void updateState(ContentStateInfo stateInfo) {
        Message msg = Message.obtain();
        msg.what = MSG_STATE;
        msg.obj = stateInfo;
        sendMessage(msg, 0);
    }

    private void handleStateInfo(ContentStateInfo stateInfo) {
        L.i("handleCRXState " + stateInfo);
        if (stateInfo == null) {
            L.w("ContentRecvInfo is null");
            return;
        }

        // A repeated state is ignored, so a second receiving update neither restarts capture nor
        // resets originSeq.
        if (this.state.equals(stateInfo.getState())) {
            L.i("ContentRecvInfo state is not changed!");
            return;
        }

        this.state = stateInfo.getState();

        if ("CONTENT_STATE_IDLE".equals(stateInfo.getState())) {
            stopCapture();
        } else {
            startCapture(stateInfo);
            contentTypeValid = true;
        }
    }

    private void stopCapture() {
        L.i("stopCRX");
        this.urlBuilder.setLength(0);
        // Dropping pending downloads ends the polling loop; a request already in flight can still
        // reply, and its result is ignored because the state is idle.
        this.removeMessages(MSG_DOWNLOAD_CONTENT);
    }

    private void startCapture(ContentStateInfo stateInfo) {
        L.i("startCRX " + stateInfo);
        this.downloadKey = stateInfo.getKey();
        this.resId = stateInfo.getResId();
        this.serverUrl = stateInfo.getServerUrl();

        // With serverUrl S, resId R and userId 7 the base becomes
        // S/content_server/v1/getcontent?res_id=R&user_id=7&platform=android&origin_seq=, and the
        // first request appends -1.
        urlBuilder.setLength(0);
        urlBuilder.append(serverUrl);
        urlBuilder.append("/content_server/v1/getcontent");
        urlBuilder.append("?res_id=");
        urlBuilder.append(resId);
        urlBuilder.append("&user_id=" + userId + "&platform=android");
        urlBuilder.append("&origin_seq=");

        this.originSeq = -1;

        // Clearing first leaves a single pending first request when states change quickly, and
        // that request is delayed by MIN_REQUEST_INTERVAL.
        this.removeMessages(MSG_DOWNLOAD_CONTENT);
        Message msg = Message.obtain();
        msg.what = MSG_DOWNLOAD_CONTENT;
        this.sendMessage(msg, MIN_REQUEST_INTERVAL);
    }

    private void requestContent() {
        try {
            // Stamped before sending, so onError measures from the start of this request.
            this.lastRequestTime = SystemClock.elapsedRealtime();

            URI uri = new URI(urlBuilder.toString() + originSeq);
            L.i(urlBuilder.toString() + originSeq);
            android.http.a.b request = new android.http.a.b(uri);
            request.b(downloadKey);
            HttpConnector.postExecute(request, new HttpConnector.a() {
                @Override
                public void a(android.http.b.b response) {
                    // When response.d() holds, the payload is forwarded only if it is a
                    // ByteBuffer, and no further request is scheduled from any other payload;
                    // otherwise the reply takes the failure path.
                    if (response.d()) {
                        Object obj = response.c();
                        if (obj instanceof ByteBuffer) {
                            ContentRxProcessor.this.onDownloadData((ByteBuffer) obj);
                        }
                    } else {
                        L.i("on down failed, resp = " + response.toString());
                        ContentRxProcessor.this.notifyDownloadError();
                    }
                }
                @Override
                public void a(Exception e) {
                    L.i("on down exception");
                    e.printStackTrace();
                    ContentRxProcessor.this.notifyDownloadError();
                }
            }, downloadKey);

        } catch (Exception e) {
            // Errors before the request is sent, such as a malformed URI, take the same retry path
            // as a failed download.
            e.printStackTrace();

            notifyDownloadError();
        }
    }

    /**
     * A delay of 0 sends at once; a failure to post is logged and the message is dropped, so a
     * lost download message ends the polling loop.
     */
    private void sendMessage(Message msg, long delayMillis){
        try {
            if(handler != null) {
                if(delayMillis == 0) {
                    handler.sendMessage(msg);
                } else {
                    handler.sendMessageDelayed(msg, delayMillis);
                }
            }
        } catch (Exception e) {
            L.w("sendMessage2Handler fail " + e.toString());
        }
    }

    private void removeMessages(int msgId) {
        try {
            if(handler != null) {
                handler.removeMessages(msgId);
            }
        } catch (Exception e) {
            L.w("sendMessage2Handler fail " + e.toString());
        }
    }

    private void onDownloadData(ByteBuffer buf) {
        Message msg = Message.obtain();
        msg.what = MSG_PROCESS_CONTENT;
        // The buffer's whole backing array is passed on as the zip data.
        msg.obj = buf.array();
        this.sendMessage(msg, 0);
    }

    private void notifyDownloadError() {
        Message msg = Message.obtain();
        msg.what = MSG_DOWNLOAD_FAILED;
        sendMessage(msg, 0);
    }
    private void handleDownloadFailure() {
        L.i("down load failed");
        originSeq = -1;
        // Retries only while receiving, after MIN_REQUEST_INTERVAL, with origin_seq reset to -1.
        if (state.equals("CONTENT_STATE_RECEIVING")) {
            Message newMsg = Message.obtain();
            newMsg.what = MSG_DOWNLOAD_CONTENT;
            this.sendMessage(newMsg, MIN_REQUEST_INTERVAL);
        } else {
            L.i("handleDownloadFailure on idle state, ignore");
        }
    }

    private void handleContentData(byte[] fileData) {
        if(!state.equals("CONTENT_STATE_RECEIVING")) {
            L.i("handleContentData frame data is not valid");
            return;
        }

        // Parsing has to run before this check, because parseMetadata is what clears
        // contentTypeValid.
        ContentFrame contentFrame = parseFrame(fileData);
        if (contentTypeValid == false) {
            L.i("unsupport content Type");
            // The state is set directly without stopCapture, so a later idle update counts as
            // unchanged while a later receiving update restarts capture.
            state = "CONTENT_STATE_IDLE";
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (contentFrame != null && contentFrame.isValid()) {
            if (processFrame(contentFrame)) {
                if (null != listener) {
                    listener.onFrame(contentFrame, this.sliceMgr.getSliceMatrix());
                }

                // The next request carries this frame's sequence number.
                originSeq = contentFrame.getInfo().getSeq();

                // onError is also the step that schedules the next request after a good frame.
                onError();
                return;
            } else {
                L.i("handleContentData fail to process content slices");
            }
        } else {
            L.i("handleContentData frame info is not valid");
        }

        // A rejected frame resets the sequence but still schedules the next request.
        originSeq = -1;
        onError();
    }

    /**
     * Returns null only when reading the zip throws; a zip without metadata.txt still returns a
     * frame on which setInfo was never called, and handleContentData then judges it through
     * isValid.
     */
    private ContentFrame parseFrame(byte[] fileData){
        ContentFrame contentFrame = null;
        ZipInputStream zis = null;
        try {
            contentFrame = new ContentFrame();
            contentFrame.setSliceImages(new HashMap<String, byte[]>());

            zis = new ZipInputStream(new ByteArrayInputStream(fileData));
            ZipEntry ze;
            while( (ze = zis.getNextEntry())!=null ){
                String zenName = ze.getName();
                // Entries are matched by name: metadata.txt becomes the frame info, names ending
                // in .jpg are stored under their full entry name for lookup by slice name, and all
                // others are skipped; a later metadata.txt replaces an earlier one.
                if(zenName.equals("metadata.txt")){
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    int len;
                    // Reads the current entry to its end in chunks the size of readBuffer.
                    while ((len = zis.read(readBuffer, 0, readBuffer.length)) > 0) {
                        os.write(readBuffer, 0, len);
                    }

                    ContentFrameMetadata metadata = this.parseMetadata(os.toByteArray());
                    if(metadata!=null){
                        contentFrame.setInfo(new ContentFrameInfo(metadata));
                    } else {
                        contentFrame.setInfo(null);
                    }
                } else if(zenName.endsWith(".jpg")){
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    int len;
                    while ((len = zis.read(readBuffer, 0, readBuffer.length)) > 0) {
                        os.write(readBuffer, 0, len);
                    }
                    contentFrame.getSliceImages().put(zenName, os.toByteArray());
                }
            }

        } catch (Exception e){
            e.printStackTrace();
            return null;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return contentFrame;
    }

    /**
     * Returns null when the JSON does not parse, when the envelope has no data, or when its type
     * is not frames; only the last case clears contentTypeValid, and a null type throws and is
     * caught here.
     */
    private ContentFrameMetadata parseMetadata(byte[] metadataBuf) {
        ContentFrameMetadata meta = null;
        try{
            ContentFrameEnvelope frames = JsonUtil.toObject(ByteBuffer.wrap(metadataBuf), ContentFrameEnvelope.class);
            if(frames==null){
                return meta;
            }

            if(!frames.getType().equals("frames")){
                L.i("invalid content type " + frames.getType());
                contentTypeValid = false;
                return meta;
            }

            if (null != frames.getData()) {
                meta = JsonUtil.toObject(frames.getData(), ContentFrameMetadata.class);
            }
            L.i("metadata " + meta);
        } catch (Exception e){
            e.printStackTrace();
        }

        return meta;
    }


    private boolean processFrame(ContentFrame mFrameToProcess) {
        return sliceMgr.updateSlices(mFrameToProcess) && sliceMgr.checkValid();
    }

    /**
     * Times the next request to start MIN_REQUEST_INTERVAL after the previous one began: a reply
     * handled 120 ms after its request waits 180 ms, one handled after 500 ms waits 1 ms, and a
     * clock that has not advanced also gives 1 ms.
     */
    private void onError() {
        if(!state.equals("CONTENT_STATE_RECEIVING")) {
            return;
        }
        long curTime = SystemClock.elapsedRealtime();
        long deltaTime = 1;
        if (curTime > lastRequestTime) {
            deltaTime = curTime - lastRequestTime;
            if (deltaTime < MIN_REQUEST_INTERVAL) {
                deltaTime = MIN_REQUEST_INTERVAL - deltaTime;
            }else{
                deltaTime = 1;
            }
        }
        lastRequestTime = curTime;

        Message msg = Message.obtain();
        msg.what = MSG_DOWNLOAD_CONTENT;
        this.sendMessage(msg, deltaTime);
    }

}
