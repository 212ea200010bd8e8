/*
 * Static helpers used across the app: server logout and account cancellation, sending the user to
 * the login screen, week-date strings, chat image sizing, Glide options, reflection helpers, a
 * password rule check and related dialogs. The logout paths send a LoginCtrl request first. All
 * follow-up steps (toasts, finishing the screen, opening login, IM logout) run only inside that
 * request's success callback. The login helpers start LoginActivity in a cleared task, so the
 * stack of logged-in screens is dropped. The class keeps no state of its own.
 */
package com.evlalor.xkdoctor.config;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvirex.sdk.otf.NemoSDK;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlalor.xkdoctor.DialogActivity;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeXGPushCtrl;
import com.evlalor.xkdoctor.common.localctrl.LoginCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.im.SendPictureContentModel;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.GlideCircleTransform;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.login.FindPasswordActivity;
import com.evlalor.xkdoctor.view.login.LoginActivity;
import com.evlalor.xkdoctor.view.me.ModifyPasswordActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.basic.log.TXCLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonMethod {
    /**
     * Logout：退出登录
     * goToLoginView:退出后是否跳转登录页面
     * showToast:退出后是否需要提示
     */
    public static void LogoutNoToast(Context context, boolean goToLoginView, boolean showToast) {

        // Nothing after this call runs until the server answers; on failure only the code is
        // logged, and the screen and IM session stay as they are.
        LoginCtrl.toLoginOut(new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String code, String errorMessage) {
                LogUtil.e("用户账号退出成功");
                if (showToast) {
                    ToastUtil.showMessage("注销成功");
                }
                // When goToLoginView is true, context must be an Activity, or the casts below
                // throw ClassCastException.
                if (goToLoginView) {
                    ((Activity) context).finish();

                    // The current screen is finished first; the login helper then clears the task,
                    // so Back cannot return to it.
                    CommonMethod.ToPopLoginWithNoClearNoAlert((Activity) context);//弹起登录页面
                }
                //退出IM 腾讯云
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e(" == IM腾讯云 logOut 注销成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtil.e("腾讯云IM-注销失败：" + s);
                    }
                });
            }

            @Override
            protected void onAPIFailure(String data, String code, String errorMessage) {
                LogUtil.e("注销失败:" + code);
            }
        });

    }

    /**
     * Clears only local state (the login preferences file and the session id) and sends no server
     * request.
     */
    public static void dataLogout(Context context) {
        SPUtils.clear(context, SConstant.Login_FILE);
        AppSPUtils.ToClearSessionId(context);
    }

    /**
     * 跳转        ---登录页面---
     *
     * @param activity
     */
    public static void ToPopLoginWithNoClearNoAlert(Activity activity) {
        //1.防止多次开启
        if (activity.getComponentName().getClassName().equals(LoginActivity.class.getName())) {
            // Returning here stops a second login screen from opening on top of one that is
            // already showing.
            return;
        }
        //2.跳转到登录页面
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // CLEAR_TASK only works together with NEW_TASK; together they make LoginActivity the only
        // screen in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Slides the login screen up from the bottom; 0 means the outgoing screen gets no exit
        // animation.
        activity.overridePendingTransition(R.anim.in_bottomtoup, 0);

    }

    /**
     * 弹框提示登录过期，确认后跳转        ---登录页面---
     *
     * @param activity
     */
    public static void ToPopLoginWithNoClear(Activity activity) {
        //1.弹框，提示重新登录
        final CustomDialog customDialog = new CustomDialog(activity, "提醒",
                "登录身份过期，请重新登录", "确定", false,
                false);
        customDialog.show();
        // Being cancelable lets Back or an outside tap close the dialog without opening login.
        customDialog.setCancelable(true);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            public void doConfirm() {
                if (null != customDialog) {
                    customDialog.dismiss();
                    //2.防止多次开启（特别是多线接口导致的多次弹框）
                    {
                        // Only the dialog's own activity is checked, so repeated expiry callbacks
                        // from the login screen itself do not reopen it.
                        if (activity.getComponentName().getClassName().equals(LoginActivity.class.getName())) {
                            return;
                        }
                    }
                    //3.跳转到登录页面
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_bottomtoup, 0);


                }
            }

            // Cancel only closes the dialog and leaves the user on the current screen.
            public void doCancel() {
                if (null != customDialog) {
                    customDialog.dismiss();
                }
            }
        });
    }


    private static void delAccount() {
        // Unbinds the stored user id from push delivery; both outcomes are only logged.
        HomeXGPushCtrl.delAccount(MySpManger.getUseId(MyApplication.getContext()), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String code, String errorMessage) {
                LogUtil.e("-----注销信鸽成功---");
            }

            @Override
            protected void onAPIFailure(String data, String code, String errorMessage) {
                LogUtil.e("----注销信鸽失败，" + code);
            }
        });
    }


    /**
     * 判断某个应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isInstallApp(Context context, String packageName) {
        // A null or empty name returns false before the installed-package list is queried.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos == null || packageInfos.isEmpty()) {
            return false;
        }
        for (int i = 0; i < packageInfos.size(); i++) {
            // Installed names are lowercased but packageName is not, so a mixed-case argument such
            // as "com.Foo" never matches.
            if (packageName.equals(packageInfos.get(i).packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    // 当前页面调用
    public static void toLoginAct(String type) {
        // Uses whatever activity MyApplication reports as current, opens DialogActivity over it
        // with the type in the "value" extra, then logs out of NemoSDK.
        Activity activity = MyApplication.getInstance().currentActivity();
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("value", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        NemoSDK.getInstance().logout();
    }


    public static void cancelAccount(Context context) {
        LoginCtrl.cancelAccount(new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String code, String errorMessage) {
                ToastUtil.showMessage("注销成功");
                ((Activity) context).finish();
                // As in LogoutNoToast, context must be an Activity here.
                CommonMethod.ToPopLoginWithNoClearNoAlert((Activity) context);//弹起登录页面
            }

            @Override
            protected void onAPIFailure(String data, String code, String errorMessage) {
                LogUtil.e("注销失败:" + code);

            }
        });

    }

    /**
     * 获得本周一的日期
     *
     * @return
     */
    public static String getMondayOfThisWeek() {
        //获取日期格式yyyy-MM-dd
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; minus 1 gives 0..6, and Sunday's 0 becomes 7,
        // so weeks run Monday(1) to Sunday(7).
        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;
        // Moves back d-1 days: on Wednesday d=3 gives -2, which is Monday; on Sunday d=7 gives -6,
        // the previous Monday.
        c.add(Calendar.DATE, -day_of_week + 1);
        //this is Monday

        System.out.println(c.getTime());
        return df.format(c.getTime());
    }

    /**
     * 获得本周日的日期
     *
     * @return
     */
    public static String getSundayOfThisWeek() {
        //获取日期格式yyyy-MM-dd
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();


        int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week == 0)
            day_of_week = 7;

        // Moves forward 7-d days: Wednesday d=3 gives +4, which is Sunday; on Sunday itself it
        // adds 0.
        c.add(Calendar.DATE, -day_of_week + 7);
        return df.format(c.getTime());
    }


    /**
     * 用法：提取“#”符号前面的内容
     * 使用例子:
     * String str = CommonMethod.getPreText("#", "EDelivery#京东快递#0-10000KG");
     *
     * @param s1 截取条件字符
     * @param s  需要截取的字符
     * @return
     */
    public static String getPreText(String s1, String s) {
        // When StringUtils.isEmptyWithNullStr accepts s, s is returned unchanged.
        if (StringUtils.isEmptyWithNullStr(s)) {
            return s;
        }
        String str = "";
        // Cuts at the first separator: "EDelivery#京东快递#0-10000KG" gives "EDelivery". A separator
        // at index 0 gives "", and no separator returns the whole string.
        if (s.contains(s1)) {
            str = s.substring(0, s.indexOf(s1));
        } else {
            return s;
        }
        return str;
    }


    /**
     * 根据图片的宽高计算父布局当前的宽高（按比例进行放大）
     *
     * @param sendImage 当前的对象
     * @param params    布局参数
     * @param target    最大宽度的控制
     * @return
     */
    public static RelativeLayout.LayoutParams getCalculateLayoutParams(SendPictureContentModel sendImage, RelativeLayout.LayoutParams params, int target) {
        // target is in dp and is converted to pixels; it caps the longer side of the image.
        int maxWidth = ScreenUtils.dip2px(target);
        final float imgWidth = sendImage.getWidth();
        final float imgHeight = sendImage.getHeight();
        // Wider images scale their width down to the cap and keep the aspect ratio. Example: a cap
        // of 400 and an 800x600 image give 400 by (600/800)*400 = 300.
        if (imgWidth > imgHeight) {  //横向图片
            if (imgWidth > maxWidth) {
                params.width = maxWidth;
                params.height = (int) ((imgHeight / imgWidth) * (float) maxWidth);
            } else {
                params.width = (int) imgWidth;
                params.height = (int) imgHeight;
            }
        } else { //竖向图片
            // Square and tall images cap the height instead. Example: a cap of 400 and a 300x800
            // image give (300/800)*400 = 150 by 400.
            if (imgHeight > maxWidth) {
                params.height = maxWidth;
                params.width = (int) ((imgWidth / imgHeight) * (float) maxWidth);
            } else {    //竖向
                // Narrow images within the cap are widened to 250 px with the same ratio: 100x150
                // becomes 250x375. A zero width makes the float ratio infinite, and the int cast
                // turns that into Integer.MAX_VALUE.
                if (imgWidth < 200) {
                    params.width = 250;
                    params.height = (int) imgHeight;
                    params.height = (int) ((imgHeight / imgWidth) * 250);
                } else {
                    params.width = (int) imgWidth;
                    params.height = (int) imgHeight;
                }
            }
        }
        return params;
    }

    /**
     * Builds circle-cropped avatar options with a placeholder and an error image. RESOURCE disk
     * caching stores the transformed result. Returns null if the build throws
     * UnsupportedEncodingException, so callers must handle null.
     */
    public static RequestOptions getCustomDrawable(Drawable drawable, int errorImage, Context context) {
        RequestOptions mRequestOptions = null;
        try {
            mRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(drawable)
                    .error(errorImage)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new GlideCircleTransform(context));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRequestOptions;
    }

    public static String txfloat(int things, int all) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Float division formatted to two decimals with DecimalFormat's default half-even
        // rounding: 2/3 gives "0.67". An all of 0 gives infinity or NaN text rather than an
        // exception.
        return df.format((float) things / all);
    }

    public static Map<String, Object> objectToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        // Only fields declared on the runtime class are read, not inherited ones; static fields
        // are included because getDeclaredFields returns them too.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                boolean isAccessible = field.isAccessible();
                field.setAccessible(true);
                Object o = field.get(obj);   // 获取属性值
                map.put(field.getName(), o); // 添加到map中
                // Puts back the earlier accessible flag. A field that fails to read is printed and
                // left out of the map.
                field.setAccessible(isAccessible);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }return map;
    }

    public static Bitmap viewToBitmap(View mView) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mView.draw(canvas);
        return bitmap;
    }


    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        // Below API 19 the app-op check is skipped and true is returned.
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // The int-op form of checkOp is reached by reflection. Any reflection failure is
                // logged and falls through to true, so true means the op is allowed or could not
                // be checked.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int result = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                TXCLog.e("TAG", Log.getStackTraceString(e));
            }
        }
        return true;
    }

    public static boolean chkPwd(String pwd) {
        // Needs 8 to 16 characters, a digit, a non-word character and an ASCII letter: "abc1234!"
        // passes, and "abc12345" fails for lack of a symbol. An underscore counts as a word
        // character, so it does not supply the symbol. A null pwd throws.
        String s = "(?=^.{8,16}$)(?=.*\\d)(?=.*\\W+)(?=.*[a-zA-Z]).*$";
        if (pwd.matches(s)) {
            return true;
        }
        return false;
    }

    /**
     * 密码不符合要求时弹框，引导修改密码或找回密码
     *
     * @param context
     */
    public static void showPwd(Context context) {
        //1、弹框提示：您的密码不符合要求，请重新设置密码
        CustomDialog customDialog = new CustomDialog(context, "设置密码",
                "您的密码不符合要求，请重新设置密码", "设置密码", "忘记密码", false,
                false);
        // The dialog cannot be cancelled, and neither button dismisses it, so it stays up while
        // the user goes to change or recover the password.
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            public void doConfirm() {
                if (null != customDialog) {
                    Intent intent = new Intent(context, ModifyPasswordActivity.class);
                    context.startActivity(intent);
                }
            }

            public void doCancel() {
                if (null != customDialog) {
                    Intent intent = new Intent(context, FindPasswordActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        customDialog.show();
        customDialog.setCancelButtonTextColor();
    }


    public static int getRandom() {
        // Math.random() lies in [0,1), so (r*9+1)*100,000,000 lies in [100,000,000,
        // 1,000,000,000); the result is always a nine-digit int.
        return (int) ((Math.random() * 9 + 1) * 100000000);
    }
}
