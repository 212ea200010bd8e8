// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.RxPermissions, RxJava 1): asks for
// runtime permissions. Permissions already held answer at once; the others are asked through
// ShadowActivity, and each answers when the user has replied.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static RxPermissions sSingleton;
    private final Context mCtx;
    private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

    private RxPermissions(Context ctx) {
        mCtx = ctx;
    }

    public static synchronized RxPermissions getInstance(Context ctx) {
        if (sSingleton == null) sSingleton = new RxPermissions(ctx.getApplicationContext());
        return sSingleton;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        // Given no permission names, this stub answers true, while RxPermissions throws
        // IllegalArgumentException.
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) return false;
                }
                return true;
            }
        });
    }

    /** One Permission per name, in the order asked, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        ArrayList<String> toAsk = new ArrayList<>();
        synchronized (mSubjects) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mCtx, permission) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(permission, true)));
                    continue;
                }
                PublishSubject<Permission> subject = mSubjects.get(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    mSubjects.put(permission, subject);
                    toAsk.add(permission);
                }
                answers.add(subject);
            }
        }
        if (!toAsk.isEmpty()) {
            Intent intent = new Intent(mCtx, ShadowActivity.class);
            intent.putExtra("permissions", toAsk.toArray(new String[0]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        }
        return Observable.concat(Observable.from(answers));
    }

    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject;
            synchronized (mSubjects) {
                subject = mSubjects.remove(permissions[i]);
            }
            if (subject == null) continue;
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted));
            subject.onCompleted();
        }
    }
}
