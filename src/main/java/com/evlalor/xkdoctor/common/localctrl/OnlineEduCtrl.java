/*
 * Wraps the server calls that log online-education media viewing and fetch its playback data. Each
 * static method builds a fresh string map that includes the organization code from
 * SConstant.getOrgCode(), appends a fixed path to SConstant.Internet_HOST, and hands both to
 * ApiRequest.postAPIWithNoValidLogin with a BaseApiNoValidCallback. The methods return nothing, so
 * any result comes only through that callback. start, setHbt and finish post to log/start, log/hbt
 * and log/finish, but nothing here links them: the id that setHbt and finish send is whatever the
 * caller supplies.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：在线教育
 */
public class OnlineEduCtrl {

    /**
     * 拉流开始
     *
     * @param mediaId
     * @param mediaLogId
     * @param callback
     */
    public static void start(String mediaId, String mediaLogId, BaseApiNoValidCallback callback) {
        // Only mediaId and mediaLogId identify the session here; no id key is sent, unlike setHbt
        // and finish.
        Map<String, String> map = new HashMap<>();
        map.put("mediaId", mediaId);
        map.put("mediaLogId", mediaLogId);
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "zjjk-ih/api/ih/edu/media/log/start", map, callback);
    }

    /**
     * 拉流结束
     *
     * @param id
     * @param callback
     */
    public static void finish(String id, BaseApiNoValidCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "zjjk-ih/api/ih/edu/media/log/finish", map, callback);
    }

    /**
     * 拉流进行中
     *
     * @param id
     * @param mediaProgress
     * @param intervalTime
     * @param callback
     */
    public static void setHbt(String id, int mediaProgress, String intervalTime, BaseApiNoValidCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The int progress becomes its decimal text, e.g. 95 becomes "95", because the map holds
        // only strings; intervalTime is already a string and goes in as given.
        map.put("mediaProgress", String.valueOf(mediaProgress));
        map.put("intervalTime", intervalTime);
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "zjjk-ih/api/ih/edu/media/log/hbt", map, callback);
    }

    /**
     * 获取视频播放签名
     *
     * @param fileId
     * @param callback
     */
    public static void getVideoSignature(String fileId, BaseApiNoValidCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "zjjk-ih/api/ih/edu/media/getVideoSignature", map, callback);
    }

    /**
     * 历史记录
     *
     * @param callback
     */
    public static void getQueryHistory(BaseApiNoValidCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "zjjk-ih/api/ih/edu/media/log/queryHistory", map, callback);
    }
}
