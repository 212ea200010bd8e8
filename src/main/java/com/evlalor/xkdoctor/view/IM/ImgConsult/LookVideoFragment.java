/*
 * Plays one video described by a LocalVideo in the arguments Bundle. When the isLocal flag is
 * true, the path goes straight to the player. Otherwise the path is first sent to
 * HomeCtrl.cosTransform, and the returned URL (or the original path if the request fails) is
 * wrapped by the application's proxy before playback. The cover is loaded with Glide into the
 * player's thumbnail at once. Pausing or pressing the player's back button releases the player and
 * clears saved progress for the path it currently holds.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.model.im.LocalVideo;
import com.evlalor.xkdoctor.model.im.SendPictureContentModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.widget.video.MyJCVideoPlayerStandard;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class LookVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and reused, so a recreated view returns the same View object, while initView,
     * initData and initListener still run again each time.
     */
    private View mView;

    private MyJCVideoPlayerStandard mVideoPlay;

    /**
     * Starts as the path from the arguments and is replaced by the proxy URL in remote mode. The
     * progress-clearing calls use whatever value it holds at that moment.
     */
    private String mLocalVideoPath;

    public static final LookVideoFragment newInstance(LocalVideo videoData, boolean isLocalVideo) {
        LookVideoFragment fragment = new LookVideoFragment();
        Bundle bundle = new Bundle();
        // Arguments are restored when the fragment is recreated, so initData can read the same
        // video again.
        bundle.putParcelable("CurrentItemData", videoData);
        bundle.putBoolean("isLocal", isLocalVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean mIsLocalVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_lookvideo, container, false);
        }

        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        mVideoPlay = (MyJCVideoPlayerStandard) mView.findViewById(R.id.videoplayer);
    }

    @Override
    public void initData() {
        LocalVideo mVideoData = getArguments().getParcelable("CurrentItemData");
        mIsLocalVideo = getArguments().getBoolean("isLocal");

        String mVideoCover = mVideoData.getThumbnail();
        mLocalVideoPath = mVideoData.getPath();
        if (mIsLocalVideo) {
            // Local mode plays the file path directly, with no network call.
            mVideoPlay.setUp(mLocalVideoPath, 2, "");
        } else {
            // The path is passed through CommonMethod.getPreText with "?" before the request.
            // Remote playback is only set up inside the callbacks.
            HomeCtrl.cosTransform(CommonMethod.getPreText("?", mVideoData.getPath()), new BaseApiCallback() {

                @Override
                protected void onAPISuccess(String data, String msg, String tag) {
                    LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + data);
                    SendPictureContentModel model = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                    if (model != null && !StringUtils.isEmptyWithNullStr(model.getUrl())) {
                        // The reply can arrive after the screen is gone; this check skips the
                        // proxy lookup and setUp for a missing or destroyed activity.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            mLocalVideoPath = MyApplication.getProxy(getActivity()).getProxyUrl(model.getUrl());
                            mVideoPlay.setUp(mLocalVideoPath, 2, "");
                        }
                    }
                }

                @Override
                protected void onAPIFailure(String errorCode, String msg, String tag) {
                    LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + msg);
                    //即使获取有效链接失败，也播放
                    mLocalVideoPath = MyApplication.getProxy(getActivity()).getProxyUrl(mLocalVideoPath);
                    mVideoPlay.setUp(mLocalVideoPath, 2, "");
                }
            });
        }

        // The cover loads regardless of the URL request, so it shows while the address is still
        // being resolved.
        if (getActivity() != null) {
            Glide.with(getActivity())
                    .load(mVideoCover)
                    .apply(GlideConfig.getDefautOptions())
                    .into(mVideoPlay.thumbImageView);

        }

    }

    @Override
    public void initListener() {
        if (getActivity() != null) {
            mVideoPlay.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the same steps as onPause: release this player, clear saved progress
                    // under both player classes, release all players, then finish the host
                    // activity.
                    mVideoPlay.release();

                    MyJCVideoPlayerStandard.clearSavedProgress(getActivity(), mLocalVideoPath);
                    JCVideoPlayer.clearSavedProgress(getActivity(), mLocalVideoPath);
                    JCVideoPlayer.releaseAllVideos();
                    getActivity().finish();
                }
            });
        }

    }

    @Override
    public void onLazyLoad() {

    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the saved progress for this path means the next playback of it starts from the
        // beginning.
        mVideoPlay.release();
        MyJCVideoPlayerStandard.clearSavedProgress(getActivity(), mLocalVideoPath);
        JCVideoPlayer.clearSavedProgress(getActivity(), mLocalVideoPath);
        JCVideoPlayer.releaseAllVideos();
    }
}
