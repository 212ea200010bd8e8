/*
 * Shows a document whose download URL and title arrive as intent extras, rendering it with PDFView
 * from the root of external storage. onCreate runs init first so the extras are read before
 * initView sets the title and calls initDoc. initDoc looks for a local copy and displays it;
 * otherwise initDownLoadData derives a file name and type from the URL and either displays a copy
 * under that name or downloads it on a worker thread. After a successful download, mDocUrl is
 * replaced with the local path and initDoc runs again. On API 23 and above, each display or
 * download first waits for Dexter to report that both storage permissions are granted.
 */
package com.evlalor.xkdoctor.view;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.DownloadUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

/**
 * desc   :  第三包实现查看文件 功能 界面<br/>
 */

public class FileDisplayLibActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private PDFView pdfView;

    /**
     * Root of external storage with a trailing separator; the existence checks, the path set after
     * a download and displayFile all build their file paths from this directory.
     */
    private String mDownloadFileParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * Starts as the download URL from the intent; after a successful download it holds the local
     * file path, which initDoc parses the same way.
     */
    private String mDocUrl ;
    private String mFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display_lib);
        init();
        initView();
        initListener();
    }

    @Override
    public void init() {
        // Both extras are read here, before initView, because initView uses mFileName for the
        // title and calls initDoc, which needs mDocUrl.
        mDocUrl = getIntent().getStringExtra("Key_downloadUrl");
        mFileName = getIntent().getStringExtra("Key_FileName");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        pdfView  = (PDFView) findViewById(R.id.pdfView);

        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        // The generic title stays unless StringUtils.isEmptyWithNullStr rejects mFileName as
        // empty.
        tv_title.setText("文件详情");
        if (!StringUtils.isEmptyWithNullStr(mFileName)) {
            tv_title.setText(mFileName);
        }
        initDoc();
    }

    /**
     * 根据路径加载内容
     */
    private void initDoc(){
        if (!StringUtils.isEmptyWithNullStr(mDocUrl)) {
            // docName keeps the last slash; for a URL ending in /files/a.pdf it is "/a.pdf", and
            // File(parent, "/a.pdf") still resolves to a.pdf inside the parent directory.
            int start = mDocUrl.lastIndexOf("/");
            int end = mDocUrl.length();
            final String docName = mDocUrl.substring(start, end);
            LogUtil.e("--- FileDisplayLibActivity ---" + "initDoc"+"  docName---"+docName);
            final File docFile = new File(mDownloadFileParentPath, docName);
            if (docFile.exists()) {//本地存在该文件，直接打开
                if (Build.VERSION.SDK_INT >= 23) {
                    // The file is shown only when every requested permission is granted; other
                    // outcomes just end here.
                    PermissionUtil.dexterMultipleCheck(this, new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                displayFile(docFile.toString(), docName);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            PermissionUtil.onPermissionRationaleShouldBeShown(FileDisplayLibActivity.this, token, "应用需要"+"读取和存储"+"权限,请开启");
                        }
                    }, "读取和存储", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    displayFile(docFile.toString(), docName);
                }
                LogUtil.e("--- FileDisplayLibActivity ---" + "initDoc", "本地存在该文件，直接打开");
            } else {// 去下载该文件
                LogUtil.e("--- ---" +"FileDisplayLibActivity ---" + "initDoc"+" 不存在，去下载文件");
                // initDownLoadData checks again under a name built from the URL's name and
                // extension, so a URL ending in /report that misses here can still find
                // report.doc.
                initDownLoadData();
            }
        }
    }

    /**
     * 从下载地址中解析文件名和后缀名（无后缀名时默认为doc），本地存在则直接打开，否则去下载
     */
    private void initDownLoadData(){
        // Reads the URL from the intent again rather than mDocUrl, so the download source is the
        // original URL even when mDocUrl has been changed.
        final String originalUrl = getIntent().getStringExtra("Key_downloadUrl");
        if (!StringUtils.isEmptyWithNullStr(originalUrl)) {
            int start = originalUrl.lastIndexOf("/");
            int sufix = originalUrl.lastIndexOf(".");
            final String saveFileNameStr;
            final String fileType;
            // A dot counts as the extension only if it comes after the last slash:
            // "/x/report.v2.pdf" gives name "report.v2" and type "pdf", while "/dir.v1/report"
            // gives name "report" and the default type "doc".
            if (sufix > start) {
                saveFileNameStr = originalUrl.substring(start + 1, sufix);
                fileType = originalUrl.substring(sufix + 1);
            }else {
                saveFileNameStr = originalUrl.substring(start + 1);
                fileType = "doc";
            }
            LogUtil.e("---- FileDisplayLibActivity " + " saveFileNameStr = " + saveFileNameStr);
            LogUtil.e("---- FileDisplayLibActivity " + " fileType = " + fileType);
            final String docName = saveFileNameStr + "." + fileType;
            final File docFile = new File(mDownloadFileParentPath, docName);
            if (docFile.exists()) {//本地存在该文件，直接打开
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionUtil.dexterMultipleCheck(this, new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                displayFile(docFile.toString(), docName);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            PermissionUtil.onPermissionRationaleShouldBeShown(FileDisplayLibActivity.this, token, "应用需要"+"读取和存储"+"权限,请开启");
                        }
                    }, "读取和存储", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    displayFile(docFile.toString(), docName);
                }
            }else{//本地没有该文件，去下载
                LogUtil.e("--- FileDisplayLibActivity " + "------" + " 不存在，去下载 DownloadUtil.downFile");
                // The download is started only after the storage permissions are granted, the same
                // as a local display.
                if (Build.VERSION.SDK_INT >= 23){
                    PermissionUtil.dexterMultipleCheck(this, new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                toDownLoadFile(originalUrl, saveFileNameStr, fileType);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            PermissionUtil.onPermissionRationaleShouldBeShown(FileDisplayLibActivity.this, token, "应用需要"+"读取和存储"+"权限,请开启");
                        }
                    }, "读取和存储", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    toDownLoadFile(originalUrl, saveFileNameStr, fileType);
                }
            }
        }
    }

    private void toDownLoadFile(final String originalUrl, final String saveFileNameStr, final String fileType) {
        // The progress dialog is shown on the UI thread before the worker starts; both callbacks
        // close it on the UI thread.
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is requested under name.type; the success path then assumes it sits in
                // mDownloadFileParentPath.
                DownloadUtil.downFile(originalUrl, saveFileNameStr + "." + fileType, new DownloadUtil.MyMsgListenser() {
                    @Override
                    public void callBackDownLoadFail() {
                        LogUtil.e(fileType + "文件下载失败");
                        // UI work from the callback is posted with runOnUiThread because the
                        // callback runs inside the worker thread's call.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtil.showMessage("文件打开失败，请重试");
                            }
                        });
                    }

                    @Override
                    public void callBackDownLoadSuccess() {
                        final String localFileName = saveFileNameStr + "." + fileType;
                        LogUtil.e("---- FileDisplayLibActivity " + " callBackDownLoadSuccess localFileName = " + localFileName);

                        LogUtil.e(fileType + "文件下载成功");
                        // Pointing mDocUrl at the local path lets initDoc take its last segment,
                        // for example "/report.doc", find the file and display it through the
                        // normal permission path.
                        mDocUrl = mDownloadFileParentPath + localFileName;
                        LogUtil.e("---- FileDisplayLibActivity " + " mFileUrl = " + mDocUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initDoc();
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 展示内容
     **/
    private void displayFile(String filePath,String fileName){
        LogUtil.e("--- FileDisplayLibActivity ---" + " file ->  ", mDownloadFileParentPath + fileName);
        // The file is loaded from the parent directory plus fileName, and opening starts at page
        // 0; the page-change listener does nothing.
        File file = new File(mDownloadFileParentPath + fileName);
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .load();
    }

    /**
     * 获取文件类型
     */
    private String getFileType(String paramString)
    {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            return str;
        }
        LogUtil.e("-- FileDisplayLibActivity ---", "paramString:" + paramString);
        // Returns the text after the last dot, or "" for empty input or a name without a dot.
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = paramString.substring(i + 1);
        return str;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The title-bar back button behaves like the system back key.
        if (id == R.id.common_back){
            onBackPressed();
        }
    }

}
