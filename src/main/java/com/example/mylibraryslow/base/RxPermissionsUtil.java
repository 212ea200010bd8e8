/*
 * Wraps RxPermissions runtime requests for photo and video capture. Each static request method
 * builds a permission list, asks RxPermissions for a stream with one result per permission, and
 * subscribes the matching observer. As results arrive in onNext, the observer stores each one in a
 * boolean flag. Only when the stream completes does it check the flags: if all are true it calls
 * its granted() hook, which does nothing unless a subclass overrides it; otherwise it shows a
 * failure toast.
 */
package com.example.mylibraryslow.base;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.github.lazylibrary.util.ToastUtils;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.Observer;

public class RxPermissionsUtil {
    /*申请单项权限, 每项结果交给订阅者 (如 CameraObserver)*/
    public Observable<Permission> requestPermission(Context context, String... permissions) {
        // Returns the per-permission result stream without subscribing, so the caller supplies the
        // subscriber, for example a CameraObserver.
        return RxPermissions.getInstance(context).requestEach(permissions);
    }
    /*拍照的封装,这里仅仅考虑了拍照和存储,如果用户有自定义要求,自行修改*/
    public static void requestCamera(Context context,CameraObserver cameraObserver)//获取拍照和储存的权限
    {
        String[] permission;
        // Below API 16 only CAMERA is requested. CameraObserver.onNext sets the storage flag
        // itself on those versions, so its two-flag check can still pass.
        if (Build.VERSION.SDK_INT<16){
            permission=new String[]{Manifest.permission.CAMERA};
        }else{
            permission= new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        }
        // One Permission is emitted per name in the array, each feeding onNext, before onCompleted
        // runs.
        RxPermissions.getInstance(context).requestEach(permission)
                .subscribe(cameraObserver);
    }
    /*录像的封装*/
    public static void requestVideo(Context context, RequestVideoObserver cameraObserver)//获取存储、拍照和录音的权限
    {
        String[] permission;
            permission= new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO};
        // All three names are requested on every API level, and each result lands in one
        // RequestVideoObserver flag.
        RxPermissions.getInstance(context).requestEach(permission)
                .subscribe(cameraObserver);
    }
    /*调用拍照的时候    两项同时允许方可允许调用相机功能*/
    public static class CameraObserver implements Observer<Permission> {
        /**
         * Both flags start false, so a permission whose result never arrives counts as denied.
         */
        boolean permissionStorage =false;
        boolean permissionCamera =false;
        Context context;
        public CameraObserver(Context context) {
            this.context=context;
        }

        /**
         * Does nothing here; a subclass override holds the action to run once both permissions are
         * granted.
         */
        public void granted(){}
        @Override
        public void onCompleted() {
            // Example: camera granted but storage denied leaves permissionStorage false, so the
            // toast shows and granted() is never called.
            if(permissionStorage&& permissionCamera)
            {
                granted();
            }
            else
            {
                ToastUtils.showToast(this.context,"权限获取失败,部分功能会因此受限");
            }

        }

        @Override
        public void onError(Throwable e) {
            // On an error the toast appears only if at least one flag is still false, and
            // granted() is never called from this path.
            if(!permissionStorage|| !permissionCamera)
            {
                ToastUtils.showToast(this.context,"权限获取失败,部分功能会因此受限");
            }
        }

        @Override
        public void onNext(Permission permission) {
            //API 16 以下没有读取存储的权限,直接视为已授予
            if (Build.VERSION.SDK_INT<16){
                permissionStorage=true;
            }
            // Each result overwrites the flag for its own name; any other name falls through and
            // changes nothing.
            switch (permission.name)
            {
                case Manifest.permission.CAMERA:
                    permissionCamera = permission.granted;
                    break;
                case  Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionStorage = permission.granted;
                    break;
            }


        }
    }
    /*录像的权限申请,三项同时允许方可调用录像功能*/
    public static class RequestVideoObserver implements Observer<Permission> {
        /**
         * permissionVideo holds the RECORD_AUDIO result, not a camera result.
         */
        boolean permissionStorage =false;
        boolean permissionVideo =false;
        boolean permissionCamera =false;
        Context context;
        public RequestVideoObserver(Context context) {
            this.context=context;
        }

        public void granted(){}
        @Override
        public void onCompleted() {
            // All three flags must be true, so one denial among storage, camera and audio blocks
            // granted().
            if(permissionStorage&& permissionCamera&&permissionVideo)
            {
                granted();
            }
            else
            {
                ToastUtils.showToast(this.context,"权限获取失败,无法使用该功能");
            }

        }

        @Override
        public void onError(Throwable e) {
            if(!permissionStorage|| !permissionCamera||!permissionVideo)
            {
                ToastUtils.showToast(this.context,"权限获取失败,无法使用该功能");
            }
        }

        @Override
        public void onNext(Permission permission) {
            //API 16 以下没有读取存储的权限,直接视为已授予
            if (Build.VERSION.SDK_INT<16){
                permissionStorage=true;
            }
            switch (permission.name)
            {
                case Manifest.permission.CAMERA:
                    permissionCamera = permission.granted;
                    break;
                case  Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionStorage = permission.granted;
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionVideo = permission.granted;
                    break;
                default:
                    break;
            }


        }
    }

}
