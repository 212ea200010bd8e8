/*
 * Abstract base activity that gives subclasses a shared header, a status bar coloured to match it,
 * permission checks and small UI helpers. On creation it clears the user PIN held in GlobalValue
 * and builds a PermissionsChecker. Each onResume checks the required permissions. If any are
 * missing, it opens PermissionActivity with request code 101, and a result code of 1 from that
 * screen finishes this activity. Subclasses call initHeaderView once their layout is set. It fills
 * the header from a custom layout or from the global ActionbarBean, then colours the status bar
 * from the header background.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.inner.values.GlobalValue;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionsChecker;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.ResUtil;
import cn.org.bjca.sdk.core.v3.util.LanguageContextWrapper;

public abstract class BaseYwxActivity extends Activity {
    private String TAG = getClass().getSimpleName();
    protected String defaultStatusBarColor = "#333333";
    /**文字Toast*/
    protected Toast mToast;
    /**
     * Created in onCreate and read by checkPermission, which onResume calls. Android runs onCreate
     * before onResume, so the checker is set by then, but an outside call to the public
     * checkPermission before onCreate would find it null.
     */
    private PermissionsChecker mPermissionsChecker;

    /**
     * 设置子类需要自定义的布局ID（如果返回值为0则使用默认的头布局）
     * @return 布局ID
     */
    protected  abstract int getHeaderCustomLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // Each new activity of this family starts with no user PIN in the shared GlobalValue.
        GlobalValue.getInstance().setUserPin(null);
        mPermissionsChecker = new PermissionsChecker(this);
    }
    protected int getHeaderDefaultViewId() {
        return ResUtil.getId(this, "mo_ywx_module_id_header_contain");
    }
    /**
     * 设置头部
     */
    protected void initHeaderView() {
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        int headerCustomLayoutId = getHeaderCustomLayoutId();
        View view = null;
        //如果返回的不是0则认为是需要自定义的布局
        if( headerCustomLayoutId != 0){
            // Inflated without a parent, so the custom root gets its layout params from the
            // container only when addView attaches it.
            view = mInflater.inflate(headerCustomLayoutId,null);
        }
        if (view != null) {
            // The custom view replaces every child of the container. If the container id is absent
            // from the current layout, the view is never attached, but its background still sets
            // the status bar below.
            LinearLayout llContain = (LinearLayout) findViewById(getId("mo_ywx_module_id_header_contain_layout"));
            if (llContain != null) {
                llContain.removeAllViews();
                llContain.addView(view);
            }
        } else {
            // The default header must be in the subclass layout. If it is missing, view stays null
            // and the status bar is left unchanged.
            view = findViewById( getHeaderDefaultViewId() );
            ActionbarBean actionbarBean = GlobalValue.getInstance().getActionBarBean();
            if (actionbarBean != null) {
                initHeaderByConfig(view, actionbarBean);
            }
        }
        if( view != null){
            setStatusBarColorByView( view );
        }
    }
    protected void initHeaderByConfig(View headerView, ActionbarBean actionbarBean) {
        if (actionbarBean != null) {
            // The title is looked up in the whole activity, while the back icon is looked up only
            // inside headerView. A colour string that Color.parseColor cannot read makes it throw
            // IllegalArgumentException.
            TextView back_tv_title = findViewById(ResUtil.getId(this, "mo_ywx_module_id_header_tv_title"));
            if (!TextUtils.isEmpty(actionbarBean.getActionBarColor())) {
                headerView.setBackgroundColor(Color.parseColor(actionbarBean.getActionBarColor()));
            }
            if (!TextUtils.isEmpty(actionbarBean.getTitle())) {
                back_tv_title.setText(actionbarBean.getTitle());
            }
            if (!TextUtils.isEmpty(actionbarBean.getTitleColor())) {
                back_tv_title.setTextColor(Color.parseColor(actionbarBean.getTitleColor()));
            }
            if (actionbarBean.getBackIcon() != 0) {
                ImageView back_iv = headerView.findViewById(ResUtil.getId(this, "mo_ywx_module_id_header_iv_back"));
                back_iv.setImageResource(actionbarBean.getBackIcon());
            }
        }
    }

    /**
     * 通过颜色设置状态栏背景
     * @param color 颜色
     */
    protected void setStatusBarColorByColor( int color){
        Window window = getWindow();
        // Below API 23 nothing changes. Only an exact Color.WHITE sets the light status bar flag,
        // which gives dark icons. For example, a header of #FFFFFF gets dark icons, while #FEFEFE
        // sets SYSTEM_UI_FLAG_VISIBLE, which clears that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(color);
            if( color == Color.WHITE){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * 通过View的背景颜色设置状态栏
     * @param view View
     */
    protected void setStatusBarColorByView( View view){
        Drawable background = view.getBackground();
        // Only a plain colour background is read. A gradient, an image or no background leaves the
        // status bar as it is.
        if( background instanceof ColorDrawable){
            int color = ((ColorDrawable) background).getColor();
            setStatusBarColorByColor( color );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code used by startPermissionsActivity. Any result other than 1 keeps
        // the activity, and the onResume that follows checks permissions again.
        if (requestCode == 101) { // 拒绝权限申请
            if (resultCode == 1) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();
    }

    /**
     * 启动权限申请页
     */
    private void startPermissionsActivity() {
        PermissionActivity.startActivityForResult(this, 101, PermissionsChecker.PERMISSIONS);
    }
    public void checkPermission(){
        if (mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the shared loading dialog, so a dialog opened for a request started here does not
        // stay up once the activity is hidden.
        DialogUtils.closeLoading();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 快速显示Toast信息
     * @param toast 将要显示的信息
     */
    protected void showToast(String toast) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if(TextUtils.isEmpty(toast)){
            return;
        }
        // Cancelling the previous toast makes repeated calls replace it instead of queueing behind
        // it.
        if (null != mToast) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, toast, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Resolves a view id from its resource name through ResUtil, not from a compile-time R
     * constant.
     */
    protected int getId(String id){
        return ResUtil.getId(this,id);
    }
    /**
     * The result is cast to the caller's T, so a mismatched type fails with ClassCastException
     * where the value is used.
     */
    protected <T extends View> T findViewByIdKey(String key){
        return findViewById(getId(key));
    }

    protected String getString(String stringName){
        // Overload of Activity.getString(int) that looks the string resource up by its name.
        return getString( ResUtil.getStringId(this, stringName) );
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftWindow(){
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or the input method service is unavailable.
        if( getCurrentFocus()!= null && getCurrentFocus().getWindowToken() != null && imm != null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 按语言设置包装Context
     * @param newBase context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity goes through the context returned by
        // LanguageContextWrapper.wrap.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase));
    }
}
