/*
 * Sends comment requests to the user service: creating a comment, and querying comments by owner
 * or by author. Each call builds a string map, posts it to SConstant.Internet_HOST plus a fixed
 * path through ApiRequest, and leaves the reply to the callback.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class CommentCtrl {
    private static String createComment = "user-ms/comment/create";
    private static String queryCommentByOwner = "user-ms/comment/queryByOwner";
    private static String queryCommentByAuthor = "user-ms/comment/queryByAuthor";

    /**
     * All six arguments go into the map unchecked.
     */
    public static void createComment(String commentKey,String ownerId,String authorId,String commentSubject,String label,String content, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("commentKey", commentKey);
        map.put("ownerId", ownerId);
        map.put("authorId", authorId);
        map.put("commentSubject", commentSubject);
        map.put("label", label);
        map.put("content", content);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + createComment, map, baseApiCallback);

    }

    /**
     * Sends owner to the queryCommentByOwner path.
     */
    public static void staffSave(String owner, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("owner", owner);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + queryCommentByOwner, map, baseApiCallback);

    }
    /**
     * The owner parameter is sent under the key "author", to the query-by-author path.
     */
    public static void queryCommentByAuthor(String owner, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("author", owner);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + queryCommentByAuthor, map, baseApiCallback);

    }

}
