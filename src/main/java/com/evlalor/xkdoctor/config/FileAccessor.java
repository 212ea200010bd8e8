/*
 * Storage paths on external storage and file helpers. The path constants are built once at class
 * load from getExternalStorePath(); if storage is not mounted then, that method returns null and
 * each path begins with "null". initFileAccess creates the folders up front. The get...PathName
 * methods check the mount state again, create their folder on demand, and return null after a
 * toast on failure. Other helpers read a file's text, delete files or folders, rename files and
 * split file names into two-level subfolders under the image folder.
 */
package com.evlalor.xkdoctor.config;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class FileAccessor {
    /**
     * 存储文件的日志输出
     */
    public static final String TAG = FileAccessor.class.getName();


    /**
     * 存储所有文件的总目录
     */
    public static final String APPS_ROOT_DIR         = getExternalStorePath() + "/ih/real";

    /**
     * 存储聊天信息图片地址
     */
    public static final String IMESSAGE_IMAGE	  	 = getExternalStorePath() + "/ih/real";

    /**
     * 存储聊天信息图片地址
     */    //加.表示隐藏
    public static final String IMESSAGE_IMAGE_Unvisible  	 = getExternalStorePath() + "/ih/real/.nomedia/";

    /**
     * 聊天信息存储声音命名规则
     */
    public static final String IMESSAGE_VOICE         = getExternalStorePath() + "/ih/real";


    /**
     * 后台接口格式为文件 IMESSAGE_FILE
     */
    public static final String IMESSAGE_FILE         = getExternalStorePath() + "/ih/real/file";


    /**
     *  资源目录，按登录机构编号区分
     */
    public static final String CosPrivatePath       = getExternalStorePath()+"/ih/resource/"+SConstant.getOrgCode();

    /**
     * 调用系统相机得到的图片应当存储在该目录下面
     */
    public final static String SYSTEM_PICTURE_PATH = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM;

    /**
     * 创建应用所需的存储目录
     */
    public static void initFileAccess() {
        // mkdir creates only one level, so each parent has to exist first. The root and the
        // resource folder use mkdirs, and the root is created before its subfolders.
        File file = new File(APPS_ROOT_DIR); // 创建应用程序数据存储目录
        if (!file.exists()) {
            file.mkdirs();
        }


        File fileVoicePath = new File(IMESSAGE_VOICE);
        if (!fileVoicePath.exists()) {
            // Voice and image share the root path, so these two checks find it already created.
            fileVoicePath.mkdir();
        }
        File fileImagePath = new File(IMESSAGE_IMAGE);
        if (!fileImagePath.exists()) {
            fileImagePath.mkdir();
        }
        File fileImagePathVisible = new File(IMESSAGE_IMAGE_Unvisible);
        if (!fileImagePathVisible.exists()) {
            // Single-level mkdir is enough here because the root created above is its parent.
            fileImagePathVisible.mkdir();
        }
        File fileFILEPath = new File(IMESSAGE_FILE);
        if (!fileFILEPath.exists()) {
            fileFILEPath.mkdir();
        }
        File fileCosPrivatePath = new File(CosPrivatePath);
        if (!fileCosPrivatePath.exists()) {
            fileCosPrivatePath.mkdirs();
        }


    }

    public static String readContentByFile(String fileName) {
        // Returns null for a missing file or on a read error. Each line is trimmed and joined with
        // no separator, so " a \n b " gives "ab". FileReader uses the platform default charset.
        File _file = new File(fileName);
        if (!_file.exists()) {
            return null;
        }
        StringBuilder sbContent = new StringBuilder();
        BufferedReader _reader = null;
        try {
            _reader = new BufferedReader(new FileReader(_file));
            String line = null;
            while ((line = _reader.readLine()) != null) {
                sbContent.append(line.trim());
            }
            return sbContent.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (_reader != null) {
                try {
                    _reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    public static File getVoicePathName() {
        if (!isExistExternalStore()) {
            // Every getter shows the same storage-removed toast text, whatever its folder.
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File fileDir = new File(IMESSAGE_VOICE);
        if (!fileDir.exists()) {
            // mkdirs also creates missing parents, so this works even if initFileAccess never ran.
            if (!fileDir.mkdirs()) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return fileDir;
    }

    public static File getFilePathName() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File fileDir = new File(IMESSAGE_FILE);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return fileDir;
    }

    public static File getImagePathName() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File fileDir = new File(IMESSAGE_IMAGE);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return fileDir;
    }

    public static File getImagePathNameUnvisible() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File fileDir = new File(IMESSAGE_IMAGE_Unvisible);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return fileDir;
    }

    public static File getCosPrivatePathName() {
        if (!isExistExternalStore()) {
            ToastUtil.showMessage("储存卡已拔出，语音功能将暂时不可用");
            return null;
        }
        File fileDir = new File(CosPrivatePath);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                ToastUtil.showMessage("Path to file could not be created");
                return null;
            }
        }
        return fileDir;
    }

    /**
     * 通过 urlpath 得到文件名
     */
    public static String getFileName(String urlpath) {
        // "a/b/c.jpg" gives "c.jpg", and a name with no slash is returned as is. A trailing slash
        // gives "", and null throws.
        int start = urlpath.lastIndexOf("/");
        if (start != -1) {
            return urlpath.substring(start + 1, urlpath.length());
        } else {
            return urlpath;
        }
    }




    /**
     * 获取sd卡绝对地址
     *
     * @return
     */
    public static String getExternalStorePath() {
        if (isExistExternalStore()) {
            // sd卡的根目录
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // Callers that concatenate this result get paths starting with "null".
            return null;
        }

    }

    /**
     * 判断sd卡是否挂载
     *
     * @return
     */
    public static boolean isExistExternalStore() {
        String sdStatus = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only storage is treated as absent.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获得程序的context root path,末尾不带路径分隔符
     *
     * @return FileSystem 程序的context root path
     */
    public static String getAppContextPath() {
        // Internal app files folder, which needs no external storage.
        return MyApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    public static String getFileUrlByFileName(String fileName) {
        StringBuilder builder = new StringBuilder();
        // "34566666.jpg" maps to IMESSAGE_IMAGE/34/56/34566666.jpg. For names under 4 characters
        // the subfolder is null, which StringBuilder appends as the text "null".
        builder.append(IMESSAGE_IMAGE).append(File.separator)
                .append(getSecondLevelDirectory(fileName)).append(File.separator)
                .append(fileName);
        return builder.toString();
    }
    /**
     * 递归删除文件夹
     * @param file
     */
    public static void deleteFolder(File file){
        if (!file.exists()){//判断是否待删除目录是否存在
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty folder.
        if (file.isDirectory()){
            File[] files= file.listFiles();
            for (int i=0;i<files.length;i++)
                deleteFolder(files[i]);
        }
        file.delete();
    }
    //删除程序的数据和缓存
    public static void deleteAppDate(Activity activity){
        // The parent of the files folder is the app's data folder, where shared_prefs and
        // databases live.
        String root=activity.getFilesDir().getParent();
        deleteFolder(new File(root+"/shared_prefs"));
        deleteFolder(activity.getCacheDir());
        deleteFolder(activity.getFilesDir());
        deleteFolder(new File(root+"/databases"));
    }




    /**
     * filePaths 循环删除该filePaths1列表里的文件
     *
     * @param filePaths1
     */
    public static void delFiles(ArrayList<String> filePaths1) {
        for (String name:filePaths1) {
            // Empty entries are skipped, and each delete result is ignored.
            if (!TextUtils.isEmpty(name)){
                delFile(name);
            }
        }
    }

    /**
     * 根据资源路径删除文件
     *
     * 先根据路径构建File对象
     * 再利用File的删除方法
     *
     * @param path 要删除文件的路径
     */
    public static boolean delFile(String path){
        //路径构建file文件对象
        File file = new File(path);
        //判断是否存在
        if(!file.exists()){
            //若不存在，则直接返回删除成功
            return true;
        }
        //删除文件并返回删除结果
        return file.delete();
    }

    /**
     * 获取二级目录 如：input 34566666.jpg  return 34/56
     * @param fileName
     * @return
     */
    public static String getSecondLevelDirectory(String fileName){
        // Returns null for an empty name or one under 4 characters, since it needs two 2-character
        // segments.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        if (fileName.length() < 4) {
            return null;
        }

        String firstLevelDirectory = fileName.substring(0, 2);
        String secondLevelDirectory = fileName.substring(2, 4);
        return firstLevelDirectory+ File.separator+secondLevelDirectory;
    }


    public static void renameTo(String prefix, String oldName, String newName) {

        // 判断参数是否为空
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return;
        }

        // 创建源文件与重命名文件
        File oldfile = new File(prefix + oldName);
        // Paths are plain concatenation, so the prefix must end with a separator. A missing source
        // does nothing, and the rename result is ignored.
        File newfile = new File(prefix + newName);

        // 判断源文件时候存在
        if (oldfile.exists()) {
            // 重命名文件
            oldfile.renameTo(newfile);
        }
    }


}
