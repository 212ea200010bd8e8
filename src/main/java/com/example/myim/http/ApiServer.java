/*
 * Declares the Retrofit HTTP endpoints the IM client calls: device registration, lookup and
 * removal, dialogue creation, message send, pull, recall and read marking, box listing and cache
 * clearing, and user saving. Each method returns an unexecuted Call that the caller must execute
 * or enqueue. Headers are supplied per call through a map, and the request object becomes the JSON
 * body, except for the one GET route, which uses query parameters. Responses are wrapped in
 * HttpResult; every method except authorize leaves the payload typed as Object for callers to
 * interpret.
 */
package com.example.myim.http;

import com.example.myim.http.httpBean.CreateDialogueBody;
import com.example.myim.http.httpBean.GetDeviceIdBody;
import com.example.myim.http.httpBean.GetDeviceIdInfoBody;
import com.example.myim.http.httpBean.GetMsgListByDialogueIdBody;
import com.example.myim.http.httpBean.GetUnReadMsgByUserIdBody;
import com.example.myim.http.httpBean.ImsendBody;
import com.example.myim.http.httpBean.MSGclearCacheBody;
import com.example.myim.http.httpBean.MSGdelDeviceBody;
import com.example.myim.http.httpBean.MSGgetBoxListBody;
import com.example.myim.http.httpBean.MSGpullPushListBody;
import com.example.myim.http.httpBean.MSGregDeviceBody;
import com.example.myim.http.httpBean.MSGsetReadBody;
import com.example.myim.http.httpBean.RecallMsgBody;
import com.example.myim.http.httpBean.SetMsgReadByUserIdBody;
import com.example.myim.http.httpBean.UsersaveBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every route starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL carries.
 */
public interface ApiServer {
    String HEAD_FORMJson="Content-type:application/json";

//http封装
    @Headers({HEAD_FORMJson})
    @POST("/user/auth/authorize")
    Call<HttpResult<AuthorizeBean>> authorize(@HeaderMap Map<String, Object> headers,
                                      @Body AuthorizeBody authorize);

    /**
     * The path is inserted with encoded=true, so a caller-supplied URL keeps its slashes and query
     * characters unescaped, and the token endpoint can be chosen at runtime instead of being fixed
     * here.
     */
    @Headers({HEAD_FORMJson})
    @POST("{path}")
    Call<HttpResult<Object>> clienttoken(@Path(value = "path",encoded = true) String url,
                                      @HeaderMap Map<String, Object> headers,
                                      @Body GetDeviceIdBody body
                                      );

    /**
     * This method posts to the getSingleDialogue route, while createNewDialogue below posts to
     * createDialogue. Both take CreateDialogueBody, so changing that class changes both requests.
     */
    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/getSingleDialogue")
    Call<HttpResult<Object>> createDialogue(@HeaderMap Map<String, Object> headers,
                                            @Body CreateDialogueBody body
                                      );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/createDialogue")
    Call<HttpResult<Object>> createNewDialogue(@HeaderMap Map<String,Object> headers,
                                            @Body CreateDialogueBody body
    );

    /**
     * Device removal and registration (regDevice below) both sit under the push/device route
     * prefix.
     */
    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/push/device/delDevice")
    Call<HttpResult<Object>> delDevice(@HeaderMap Map<String,Object> headers,
                                       @Body MSGdelDeviceBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/box/getBoxList")
    Call<HttpResult<Object>> getBoxList(@HeaderMap Map<String,Object> headers,
                               @Body  MSGgetBoxListBody body
    );

    /**
     * Takes the same GetDeviceIdBody type as clienttoken, so a field added for one request is also
     * serialized into the other.
     */
    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/getDeviceId")
    Call<HttpResult<Object>> getDeviceId(@HeaderMap Map<String,Object> headers,
                                         @Body GetDeviceIdBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/getDeviceInfo")
    Call<HttpResult<Object>> getDeviceInfo(@HeaderMap Map<String,Object> headers,
                                         @Body GetDeviceIdInfoBody body
    );

    /**
     * This is the only GET route, so nothing is sent as a body. Each map entry becomes a key=value
     * query parameter, with Retrofit converting each value to a string.
     */
    @Headers({HEAD_FORMJson})
    @GET("/ums-ms/im/getMsgDetail")
    Call<HttpResult<Object>> getMsgDetail(@HeaderMap Map<String,Object> headers,
                                           @QueryMap Map<String,Object> body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/getMsgListByDialogueId")
    Call<HttpResult<Object>> getMsgListByDialogueId(@HeaderMap Map<String,Object> headers,
                                          @Body GetMsgListByDialogueIdBody body
    );

    /**
     * Reuses GetMsgListByDialogueIdBody for paging members rather than a separate member-list
     * body.
     */
    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/getMemberListByOffset")
    Call<HttpResult<Object>> getMemberListByOffset(@HeaderMap Map<String,Object> headers,
                                          @Body GetMsgListByDialogueIdBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/send")
    Call<HttpResult<Object>> imsend(@HeaderMap Map<String,Object> headers,
                                          @Body ImsendBody body
    );

    /**
     * Pulls messages by offset using GetUnReadMsgByUserIdBody as its request shape.
     */
    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/pullMsgListByOffset")
    Call<HttpResult<Object>> pullMsgListByOffset(@HeaderMap Map<String,Object> headers,
                                        @Body GetUnReadMsgByUserIdBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/push/pullPushList")
    Call<HttpResult<Object>> pullPushList(@HeaderMap Map<String,Object> headers,
                                                 @Body MSGpullPushListBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/recallMsg")
    Call<HttpResult<Object>> recallMsg(@HeaderMap Map<String,Object> headers,
                                          @Body RecallMsgBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/push/device/regDevice")
    Call<HttpResult<Object>> regDevice(@HeaderMap Map<String,Object> headers,
                                          @Body MSGregDeviceBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/push/setRead")
    Call<HttpResult<Object>> setRead(@HeaderMap Map<String,Object> headers,
                                          @Body MSGsetReadBody body
    );

    /**
     * The route is setMsgRead, even though the method name adds ByUserId.
     */
    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/setMsgRead")
    Call<HttpResult<Object>> setMsgReadByUserId(@HeaderMap Map<String,Object> headers,
                                          @Body SetMsgReadByUserIdBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/box/clearCache")
    Call<HttpResult<Object>> clearCache(@HeaderMap Map<String,Object> headers,
                                        @Body MSGclearCacheBody body
    );

    @Headers({HEAD_FORMJson})
    @POST("/ums-ms/im/user/save")
    Call<HttpResult<Object>> usersave(@HeaderMap Map<String,Object> headers,
                                     @Body UsersaveBody body
    );
}
