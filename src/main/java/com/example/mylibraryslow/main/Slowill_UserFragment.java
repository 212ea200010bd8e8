/*
 * Shows a doctor's profile screen: a header with name, organisation and role, a fixed three-entry
 * menu list, and a QR code popup. On view creation the fragment wires up the presenter and
 * adapter, builds the menu, then requests the profile. A successful profile response fills the
 * header and popup and starts a second request that builds the QR content, which a Handler renders
 * into an image. Pull-to-refresh repeats the profile request and, through it, the QR request; the
 * popup's QR area can be saved to external storage as a JPEG.
 */
package com.example.mylibraryslow.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.base.BaseFragment;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.http.HttpResult;
import com.example.mylibraryslow.main.user.Slow_User_Presenter;
import com.example.mylibraryslow.main.user.UserInfoAdapter;
import com.example.mylibraryslow.modlebean.FindappBody;
import com.example.mylibraryslow.modlebean.MenuByRoleBean;
import com.example.mylibraryslow.modlebean.QrBuildBean;
import com.example.mylibraryslow.modlebean.QrBuildBody;
import com.github.lazylibrary.util.StringUtils;
import com.github.lazylibrary.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Slowill_UserFragment extends BaseFragment {
    public Slow_User_Presenter mUserPresenter;
    private SmartRefreshLayout mSmartRefreshLayout;
    public RecyclerView mRecyclerView;
    public UserInfoAdapter mUserInfoAdapter;
    public View headview;
    public ImageView ivPhoto;
    public TextView xingming;
    public TextView zhiwei;
    public AutoLinearLayout leixingly;
    public TextView orgtv;
    public AutoRelativeLayout my_beans_bg;
    public TextView my_beans_tv;
    /**
     * Fixed menu entries built in initView; the click listener indexes this list by adapter
     * position, so its order defines what each row does.
     */
    public List<MenuByRoleBean.ChildMenuListBean> childMenuList = new ArrayList<>();
    DoctorerweimaPop mDoctorerweimaPop;
    Bitmap qrBitmap;
    /**
     * QR content text returned by the qrbuild request; it stays empty until that request succeeds,
     * and the Handler reads it when it encodes the image.
     */
    public String userinfo_erweima="";
    /**
     * The message itself is ignored: each message re-encodes whatever userinfo_erweima holds now
     * into a 450x450 bitmap and puts it in the popup. Encoding errors are printed and swallowed,
     * so the popup keeps its previous image.
     */
    Handler hh = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                qrBitmap = EncodingUtils.Create2DCodeNew(userinfo_erweima, 450, 450);
                mDoctorerweimaPop.iverweima.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * 创建该Fragment的实例对象
     *
     * @return Slowill_UserFragment的实例对象
     */
    public static Slowill_UserFragment newInstance() {
        Slowill_UserFragment fragment = new Slowill_UserFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * The header is inflated on its own, without a parent, and its child views are looked up here
     * so that init can attach it to the adapter as a header row.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_slowill, container, false);

        AutoUtils.auto(view);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        headview = View.inflate(getActivity(), R.layout.user_headview_slow, null);
        ivPhoto = (ImageView) headview.findViewById(R.id.iv_photo);
        xingming = headview.findViewById(R.id.nametv);
        zhiwei = headview.findViewById(R.id.zhiweitv);
        leixingly = headview.findViewById(R.id.leixingly);
        orgtv = headview.findViewById(R.id.orgtv);
        my_beans_bg = headview.findViewById(R.id.my_beans_bg);
        my_beans_tv = headview.findViewById(R.id.my_beans_tv);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: init creates the presenter and adapter that initView fills, and
        // initView creates the popup that setinfo and initListener dereference. Moving initData or
        // initListener before initView would hit a null popup.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void init() {
        mUserPresenter = new Slow_User_Presenter();
        // The adapter starts with no data; initView supplies the menu list through setNewData.
        mUserInfoAdapter = new UserInfoAdapter(null);
        mUserInfoAdapter.addHeaderView(headview);
        LinearLayoutManager mll = new LinearLayoutManager(getActivity());
        mll.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mll);
        mRecyclerView.setAdapter(mUserInfoAdapter);

    }

    @Override
    protected void initView() {
        // Clearing first keeps the three entries from being added twice if initView runs again.
        // The result is row 0 for the QR code, row 1 for the introduction and row 2 for the areas
        // of expertise.
        childMenuList.clear();
        MenuByRoleBean.ChildMenuListBean menub = new MenuByRoleBean.ChildMenuListBean();
        menub.setMenuCode("doctor-my-scan");
        menub.setMenuName("我的二维码");
        menub.setmenuIcon(R.mipmap.icon_my_list_code);
        childMenuList.add(menub);

        MenuByRoleBean.ChildMenuListBean menu = new MenuByRoleBean.ChildMenuListBean();
        menu.setMenuCode("doctor-my-intrduce");
        menu.setMenuName("个人简介");
        menu.setmenuIcon(R.mipmap.icon_my_introduction);
        childMenuList.add(menu);

        MenuByRoleBean.ChildMenuListBean menu1 = new MenuByRoleBean.ChildMenuListBean();
        menu1.setMenuCode("doctor-my-goodAt");
        menu1.setMenuName("擅长领域");
        menu1.setmenuIcon(R.mipmap.icon_my_expert);
        childMenuList.add(menu1);


        mUserInfoAdapter.setNewData(childMenuList);
        mDoctorerweimaPop = new DoctorerweimaPop(getActivity());
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The refresh indicator is finished on every outcome, including failure and a non-"0"
        // code, so a pull-to-refresh never stays spinning. Only a response whose code is "0"
        // updates the adapter and the header.
        mUserPresenter.findAppById(new Callback<HttpResult<FindappBody>>() {
            @Override
            public void onResponse(Call<HttpResult<FindappBody>> call, Response<HttpResult<FindappBody>> response) {
                mSmartRefreshLayout.finishRefresh();
                if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                    return;
                }
                FindappBody findbody = response.body().getData();
                mUserInfoAdapter.setinfo(findbody);
                setinfo(findbody);
            }

            @Override
            public void onFailure(Call<HttpResult<FindappBody>> call, Throwable t) {
                mSmartRefreshLayout.finishRefresh();
            }
        });

        // The menu is fixed, so only pull-to-refresh is enabled and load-more is turned off.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Runs after each successful profile load. It fills the header and the popup from the
     * response, then builds a QR request from the doctor and platform ids held in SlowSingleBean.
     * Each refresh therefore requests a new QR code.
     */
    public void setinfo(FindappBody findbody) {
        xingming.setText(findbody.getName());
        orgtv.setText(findbody.getOrgName());
        zhiwei.setText(findbody.getUserIdentityTypeName());
        mDoctorerweimaPop.name.setText(findbody.getName());
        mDoctorerweimaPop.zhiwei.setText(findbody.getUserIdentityTypeName());
        // The department comes from the login bean rather than the response, and is only set
        // when a login bean exists.
        if (SlowSingleBean.getInstance().curLoginbean != null) {
            mDoctorerweimaPop.keshi.setText(SlowSingleBean.getInstance().curLoginbean.deptName);
        }
        mDoctorerweimaPop.dizhi.setText(findbody.getOrgName());
        QrBuildBody qrB = new QrBuildBody();
        qrB.setScene("chr_d");
        qrB.setSceneId(SlowSingleBean.getInstance().doctorId);
        qrB.setType("1");
        qrB.setActionName("1");
        qrB.setProdCode("ZJJK");
        qrB.setOrgCode("lyxzjjkdyf");
        // The org code stays at its default unless a login bean exists with a non-blank areaCode
        // starting with "130927". For example, "130927001" switches it to "np", while "130928" or
        // a missing login bean keeps the default.
        if (SlowSingleBean.getInstance().curLoginbean!=null&&!StringUtils.isBlank(SlowSingleBean.getInstance().curLoginbean.areaCode)){
            if (SlowSingleBean.getInstance().curLoginbean.areaCode.startsWith("130927")){
                qrB.setOrgCode("np");
            }
        }
        QrBuildBody.SceneJsonBean sj = new QrBuildBody.SceneJsonBean();
        sj.setDoctorId(SlowSingleBean.getInstance().doctorId);
        sj.setPlatform(SlowSingleBean.getInstance().platformCode);
        qrB.setSceneJson(sj);
        mUserPresenter.qrbuild(new Callback<HttpResult<QrBuildBean>>() {
            @Override
            public void onResponse(Call<HttpResult<QrBuildBean>> call, Response<HttpResult<QrBuildBean>> response) {
                // Failure, a null body or a non-"0" code leaves userinfo_erweima and the popup
                // image as they were.
                if (response == null || response.body() == null || !response.body().getCode().equals("0")) {
                    return;
                }
                QrBuildBean qrb = response.body().getData();
                if (qrb != null) {
                    // The content is stored in the field first, then a message is posted, so the
                    // encoding and the ImageView update happen in the Handler callback.
                    userinfo_erweima = "" + qrb.getQrcode();
                    hh.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<QrBuildBean>> call, Throwable t) {

            }
        }, qrB);


    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListener() {
        //刷新监听
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Dispatch is based on the menuCode at that position in childMenuList. Two codes toggle
        // sections inside the adapter and the third opens the QR popup; any other code does
        // nothing.
        mUserInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (childMenuList.get(position).menuCode.equals("doctor-my-intrduce")) {
                    mUserInfoAdapter.changejianjie();
                } else if (childMenuList.get(position).menuCode.equals("doctor-my-goodAt")) {
                    mUserInfoAdapter.changeshanchang();
                } else if (childMenuList.get(position).menuCode.equals("doctor-my-scan")) {
                    mDoctorerweimaPop.showPopupWindow();
                }
            }
        });
        // Saves whatever the popup's QR layout currently draws, captured through its drawing
        // cache, not just the bare QR bitmap.
        mDoctorerweimaPop.xiazaitupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImageToGallery(getActivity(), loadBitmapFromViewBySystem(mDoctorerweimaPop.erweimaly));
            }
        });
        my_beans_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the "/doctor/peas-home" page through UrlH5Config, passing null as the
                // third argument.
                UrlH5Config.toBrowser(getActivity(), "/doctor/peas-home", null);
            }
        });
    }


    /**
     * 保存图片到指定路径
     *
     * @param context
     * @param bmp
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // The file goes into a "zjjk" folder at the root of external storage. mkdir creates only
        // that single level. The file is named "zjjk_<current millis>.jpg", so repeated saves
        // never overwrite each other.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zjjk");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "zjjk_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Any exception while writing, including a null bitmap reaching compress, is printed and
        // returns early. In that case no media scan is sent and no success toast is shown.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //保存图片后发送广播通知更新数据库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtils.showToast(context, "保存成功");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns null for a null view. Otherwise it enables and builds the view's drawing cache and
     * returns that cached bitmap. The cache is left enabled afterwards, and the bitmap belongs to
     * the view's cache rather than being a separate copy.
     */
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }
}
