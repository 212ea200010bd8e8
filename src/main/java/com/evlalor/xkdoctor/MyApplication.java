/*
 * Application subclass that loads saved server addresses into SConstant and the shared config at
 * startup. It tracks live activities in a stack fed by lifecycle callbacks, and other code can
 * finish one activity, all of a class, everything, or a count from the top. It also hands out a
 * lazily created proxy that serves cached media as local paths and otherwise starts a background
 * download while the network URL plays.
 */
package com.evlalor.xkdoctor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.evlalor.xkdoctor.config.AllUtilConfig;
import com.evlalor.xkdoctor.config.FileAccessor;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.constant.SState;
import com.evlalor.xkdoctor.greendaomanage.GreenDaoManager;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.karumi.dexter.Dexter;

import cn.org.bjca.sdk.core.values.EnvCheck;
import cn.org.bjca.sdk.core.values.EnvType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static Context context;

    /**
     * 打开中的Activity，栈顶为当前Activity；由ActivityLifecycleCallbacks维护
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private VideoCacheProxy proxy;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 最先设置：其它类（如HomePresenter）在类加载时就读取getContext()
        instance = this;
        context = getApplicationContext();

        // 读取CustomSetIpTestActivity保存的接口地址、H5地址和库标识（切换后重启生效）
        SConstant.Internet_HOST = (String) SPUtils.get(this, SConstant.File_Connect_Url, SConstant.Key_Connect_Url, SConstant.Internet_HOST);
        SConstant.Web_HOST = (String) SPUtils.get(this, SConstant.File_Connect_WebUrl, SConstant.File_Connect_WebUrl, SConstant.Web_HOST);
        SConstant.LibStatus = (String) SPUtils.get(this, SConstant.Key_Connect_Lib, SConstant.Key_Connect_Lib, SConstant.LibStatus);

        AllUtilConfig.context = context;
        AllUtilConfig.Host_IP = SConstant.Internet_HOST;
        AllUtilConfig.LogSwitch = SState.isDebug;
        AllUtilConfig.CASignClientId = "2019051016001001";
        // 电子签名SDK的服务地址随接口地址切换
        EnvCheck.setUrl(EnvType.PUBLIC, SConstant.Internet_HOST);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps the stack to live activities; when finishActivity has
                // already removed one, this call finds nothing to remove.
                activityStack.remove(activity);
            }
        });

        Dexter.initialize(this);
        GreenDaoManager.getInstance().init(this);
        FileAccessor.initFileAccess();
    }

    /**
     * 添加Activity到堆栈（已在栈中的不重复添加）
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity))
            activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后压入的）
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy, because finishActivity removes entries from activityStack and would
        // break iteration over the live stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls))
                finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing())
                activity.finish();
        }
        // Cleared at once rather than left to each activity's destroyed callback.
        activityStack.clear();
    }

    /**
     * 从栈顶起结束page个Activity（H5返回几页）
     */
    public void popWithActivity(int page) {
        List<Activity> activities = new ArrayList<>(activityStack);
        // Example: stack A, B, C, D with page 2 finishes D, then C; a page above the stack size
        // stops at the bottom, and zero or less finishes nothing.
        for (int i = activities.size() - 1; i >= 0 && page > 0; i--, page--) {
            finishActivity(activities.get(i));
        }
    }

    /**
     * 音视频缓存代理
     */
    public static VideoCacheProxy getProxy(Context context) {
        // Depends on instance being set in onCreate; the cache directory is video-cache under the
        // app cache dir.
        if (instance.proxy == null)
            instance.proxy = new VideoCacheProxy(new File(context.getApplicationContext().getCacheDir(), "video-cache"));
        return instance.proxy;
    }

    /**
     * 音视频地址代理：已缓存的返回本地文件路径；未缓存的在后台下载到缓存目录，本次返回原地址直接播放
     */
    public static class VideoCacheProxy {
        private final File cacheDir;
        /**
         * Paths of files being downloaded, synchronized because download threads remove entries
         * while callers add them.
         */
        private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

        VideoCacheProxy(File cacheDir) {
            this.cacheDir = cacheDir;
        }

        public String getProxyUrl(final String url) {
            // Null and non-http strings such as local paths pass through unchanged; https URLs
            // also start with http and are proxied.
            if (url == null || !url.startsWith("http"))
                return url;
            // The cache name is the hex hash of the whole URL plus its last path segment, so a URL
            // ending in /v/a.mp4 maps to a hash followed by _a.mp4, keeping the extension.
            final File cached = new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
            if (cached.exists())
                return cached.getAbsolutePath();
            // add returns false when this file is already downloading, so a repeat request streams
            // the network URL instead of starting a second thread.
            if (!downloading.add(cached.getPath()))
                return url;
            new Thread() {
                @Override
                public void run() {
                    // Writing to a .download temp file and renaming it at the end means
                    // cached.exists() only sees complete downloads.
                    File temp = new File(cached.getPath() + ".download");
                    try {
                        cacheDir.mkdirs();
                        InputStream in = new URL(url).openStream();
                        OutputStream out = new FileOutputStream(temp);
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; )
                            out.write(buffer, 0, n);
                        out.close();
                        in.close();
                        temp.renameTo(cached);
                    } catch (IOException e) {
                        // A failed download leaves no partial file, and the finally block clears
                        // the in-progress mark so a later call can retry.
                        temp.delete();
                    } finally {
                        downloading.remove(cached.getPath());
                    }
                }
            }.start();
            return url;
        }
    }
}
