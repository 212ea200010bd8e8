/*
 * Stand-in for the Tencent Cloud COS SDK's COSXMLUploadTask: the upload runs on its own thread;
 * the result listener is answered on that thread (or at once if it is set after the end), as the
 * SDK answers off the main thread.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLUploadTask {

    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private CosXmlResultListener listener;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    void start() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                CosXmlResult r = null;
                CosXmlClientException ce = null;
                CosXmlServiceException se = null;
                try {
                    // The whole file goes in one PUT with a fixed status of 200. The COS SDK's
                    // transfer manager splits large files into a multipart upload.
                    r = new CosXmlResult(200, service.putObject(request.getBucket(), request.getCosPath(), request.getSrcPath()));
                } catch (CosXmlClientException e) {
                    ce = e;
                } catch (CosXmlServiceException e) {
                    se = e;
                }
                CosXmlResultListener l;
                synchronized (COSXMLUploadTask.this) {
                    result = r;
                    clientException = ce;
                    serviceException = se;
                    done = true;
                    l = listener;
                }
                deliver(l);
            }
        }, "cos-upload");
        t.setDaemon(true);
        t.start();
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean finished;
        synchronized (this) {
            this.listener = listener;
            finished = done;
        }
        if (finished) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener l) {
        if (l == null) {
            return;
        }
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            l.onFail(request, clientException, serviceException);
        }
    }
}
