package com.example.mylibraryslow.scan;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * H5 页面发起的扫码界面 (zxing), 结果经 onActivityResult 交回页面
 */
public class ScanQRCodeActivity extends CaptureActivity {
}
