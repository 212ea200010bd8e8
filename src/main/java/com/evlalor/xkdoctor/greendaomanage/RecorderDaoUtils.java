/*
 * Static helpers over the greenDAO table of order recordings, where each row is keyed by a
 * recording id of the form orderId_sortNo and its audio file sits under mDir, named by that id
 * with an .aac extension by default. Reads run synchronous query builders through
 * getRecorderOrderlDao(), and several readers return the rows serialized to JSON by GsonUtils.
 * Inserts, updates and deletes go through GreenDaoManager's async calls, whose callbacks only log.
 * createNewRecorderByOrderId only builds an entity, so a caller persists it afterwards with
 * insertOrUpdateRecordItemData.
 */
package com.evlalor.xkdoctor.greendaomanage;

import android.os.Environment;

import com.evlalor.xkdoctor.greendao.gen.RecorderOrderModelDao;
import com.evlalor.xkdoctor.model.RecorderOrderModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecorderDaoUtils {

    /**
     * Evaluated once when the class loads; paths are built by plain concatenation with a recording
     * id, so the trailing slash is required.
     */
    private static String mDir = Environment.getExternalStorageDirectory() + "/ih/real/myaudio/";


    /**
     * 根据 orderId
     *
     * @param orderId 要创建的 录音实体 的关联 orderid
     *                <p/><br>
     *                创建一个新的录音实体
     */

    public static RecorderOrderModel createNewRecorderByOrderId(String orderId) {

        // The returned model is not saved, so two calls for the same order with no insert between
        // them produce the same recId and sortNo.
        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---createNewRecorderByOrderId--------返回RecId给调用者 -- orderId = " + orderId);

        RecorderOrderModel newModel = new RecorderOrderModel();
        newModel.setOrderId(orderId);

        newModel.setCreateTime(DateUtils.formatDefault(new Date()));

        //判断是否有通一个订单号的消息
        List<RecorderOrderModel> orderList = getRecorderOrderlDao().queryBuilder()
                .where(RecorderOrderModelDao.Properties.OrderId.eq(orderId))
                .list();
        // The first recording of an order gets sortNo 0, so order "A100" yields recId "A100_0".
        if (orderList == null || orderList.size() <= 0) {
            //没有相同订单号的消息
            //默认第一条录音  0  从 0 开始排序
            newModel.setRecId(orderId + "_" + 0);
            newModel.setSortNo(0);
        } else {
            //有相同的
            //需要查找出 该订单号的序列号最大值，在上面基础上再加1
            RecorderOrderModel queryMaxOrderModel = queryMaxSortNoMsgByOrderId(orderId);
            // The next number is the stored maximum plus one: if the highest sortNo for "A100" is
            // 2, the new model gets sortNo 3 and recId "A100_3".
            if (queryMaxOrderModel != null) {
                int maxSortNo = queryMaxOrderModel.getSortNo();
                maxSortNo++;
                newModel.setRecId(orderId + "_" + maxSortNo);
                newModel.setSortNo(maxSortNo);
            } else {
                // Used when queryMaxSortNoMsgByOrderId returns null, which happens when
                // StringUtils.isEmptyWithNullStr rejects the orderId or its sorted query finds no
                // row.
                newModel.setRecId(orderId + "_" + 1);
                newModel.setSortNo(1);
            }
        }
        return newModel;
    }

    /**
     * 根据订单号id，获取对应的录音数据
     *
     * @param orderId 订单号id
     */

    public static List<RecorderOrderModel> getAllFileListByOrderId(String orderId) {

        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---getAllFileListByOrderId--------根据订单号id获取对应的录音总数据（数组形式List）--orderId = " + orderId);

        // Empty input and no matches both yield a new mutable empty list, so callers receive a
        // list rather than null from this method.
        if (StringUtils.isEmptyWithNullStr(orderId)) {
            return new ArrayList<>();
        }
        //判断是否有通一个订单号的消息
        List<RecorderOrderModel> orderList = getRecorderOrderlDao().queryBuilder()
                .where(RecorderOrderModelDao.Properties.OrderId.eq(orderId))
                .list();
        if (orderList != null && orderList.size() > 0) {
            return orderList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * @param orderId
     * @return
     * @detail 判断指定 orderid 下，是否有录音未上传的
     * <p/>
     * 判断指定 orderid 下，是否有录音未上传的：
     * 1，查询 orderid 下的有多少个文件，List
     * 2，是否该名称的文件存在，存在则将其加入到List中
     */

    public static String checkExistRecordFileByOrderId(String orderId) {

        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---checkExistRecordFileByOrderId--------判断订单号下是否有本地录音未上传到服务----orderId = " + orderId);

        //1，获取指定orderid的消息文件list
        List<RecorderOrderModel> orderList = getAllFileListByOrderId(orderId);
        // getAllFileListByOrderId does not return null, so this branch depends on whether the
        // order has stored rows.
        if (orderList != null && orderList.size() > 0) {
            //不为null,则判断每个文件是否存在，存在则放进去
            for (int i = 0; i < orderList.size(); i++) {
                RecorderOrderModel model = orderList.get(i);
                //判断该名称的文件是否存在
                if (existRecFile(model.getRecId())) {
                    //存在，就将文件路径放置到消息体中
                    model.setLocalUrl(getCompletePath(model.getRecId()));
                }
                orderList.set(i, model);
            }
            return GsonUtils.toJsonString(orderList);

        } else {
            List<RecorderOrderModel> orderList2 = new ArrayList<>();

            //已经创建了消息实体类，但是并未存库；需要从文件目录去查找看是否有对应的文件，存在则创建消息放进队列里面去
            if (existRecFile(orderId)) {
                // The model built here is only serialized and never inserted. Its start and end
                // times both come from the current time, because the real recording times are not
                // known.
                RecorderOrderModel newModel = createNewRecorderByOrderId(orderId);
                newModel.setStartTime(DateUtils.formatDefault(new Date()));
                newModel.setEndTime(DateUtils.formatDefault(new Date()));
                newModel.setLocalUrl(getCompletePath(orderId));
                orderList2.add(newModel);
            }
            return GsonUtils.toJsonString(orderList2);
        }
    }

    /**
     * 根据订单号id，获取对应的录音数据
     *
     * @param orderId 订单号id
     */

    public static String getAllFileByOrderId(String orderId) {

        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---getAllFileByOrderId--------根据订单号id获取对应的录音总数据（数组形式String）---orderId = " + orderId);

        List<RecorderOrderModel> emptyList = new ArrayList<>();
        // An empty or rejected orderId still gives a serialized empty list, so callers always get
        // a JSON array string.
        if (StringUtils.isEmptyWithNullStr(orderId)) {
            return GsonUtils.toJsonString(emptyList);
        }
        //判断是否有通一个订单号的消息
        List<RecorderOrderModel> orderList = getAllFileListByOrderId(orderId);
        if (orderList != null && orderList.size() > 0) {
            return GsonUtils.toJsonString(orderList);
        } else {
            return GsonUtils.toJsonString(emptyList);
        }
    }

    /**
     * 获取所有的录音总数据
     *
     * @return 数组形式String
     */
    public static String getAllAudioFile() {

        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---getAllAudioFile--------获取所有的录音总数据（数组形式String）");

        List<RecorderOrderModel> emptyList = new ArrayList<>();
        // There is no where clause, so every recording row of every order is returned.
        List<RecorderOrderModel> orderList = getRecorderOrderlDao().queryBuilder()
                .list();
        if (orderList != null && orderList.size() > 0) {
            return GsonUtils.toJsonString(orderList);
        } else {
            return GsonUtils.toJsonString(emptyList);
        }
    }

    /**
     * 根据订单号id，获取对应的录音文件总数量
     *
     * @param orderId 订单号id
     */

    public static int getFileAmountByOrderId(String orderId) {

        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---getFileAmountByOrderId--------根据订单号id获取对应的录音文件总数量(int)--orderId = " + orderId);


        //判断是否有通一个订单号的消息
        List<RecorderOrderModel> orderList = getAllFileListByOrderId(orderId);
        // This counts database rows for the order, not audio files present on disk.
        if (orderList != null && orderList.size() > 0) {
            return orderList.size();
        } else {
            return 0;
        }
    }

    /**
     * @param recId 录音id：订单号_录音序号
     * @return 单条录音数据
     * @detail 1, 根据录音id获取对应的录音单条数据
     */
    public static RecorderOrderModel getFileByRecId(String recId) {

        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---getFileByRecId--------根据录音记录id（订单号_序列号）获取单条录音记录数据--recId = " + recId);

        // If several rows share a recId, only the first returned by the query is used.
        List<RecorderOrderModel> orderList = getRecorderOrderlDao().queryBuilder()
                .where(RecorderOrderModelDao.Properties.RecId.eq(recId))
                .list();
        if (orderList != null && orderList.size() > 0) {
            return orderList.get(0);
        } else {
            return null;
        }
    }

    /**
     * @param itemData 待处理的录音实体
     * @detail 1，如果录音id未存储在库中，则插入
     * @detail 2，如果录音id已存储在库中，则更新
     */
    public static void insertOrUpdateRecordItemData(final RecorderOrderModel itemData) {

        //判断是否有同个recid
        List<RecorderOrderModel> orderList = getRecorderOrderlDao().queryBuilder()
                .where(RecorderOrderModelDao.Properties.RecId.eq(itemData.getRecId()))
                .list();
        // The choice between insert and update comes from this synchronous lookup by recId. The
        // write itself is asynchronous, so the method returns before it finishes, and a failure is
        // only logged and never reported to the caller.
        if (orderList != null && orderList.size() > 0) {
            //更新
            GreenDaoManager.getInstance().updateAsyncSingle(itemData, new DbCallBack() {
                @Override
                public void doDbSuccess() {
                    LogUtil.e("-----RecorderDaoUtils 录音数据库操作类----updateAsyncSingle-- -- 更新----  doDbSuccess -- 更新完毕 -- 成功,recId = " + itemData.getRecId());
                }

                @Override
                public void doDbFailed() {
                    LogUtil.e("-----RecorderDaoUtils 录音数据库操作类----updateAsyncSingle-- -- 更新----  doDbFailed -- 更新完毕 -- 失败,recId = " + itemData.getRecId());
                }
            });
        } else {
            //插入
            GreenDaoManager.getInstance().insertAsyncSingle(itemData, new DbCallBack() {
                @Override
                public void doDbSuccess() {
                    LogUtil.e("-----RecorderDaoUtils 录音数据库操作类----insertAsyncSingle-- -- 插入----  doDbSuccess -- 插入完毕 -- 成功,recId = " + itemData.getRecId());
                }

                @Override
                public void doDbFailed() {
                    LogUtil.e("-----RecorderDaoUtils 录音数据库操作类----insertAsyncSingle-- -- 插入----  doDbFailed -- 插入完毕 -- 失败,recId = " + itemData.getRecId());
                }
            });
        }
    }

    /**
     * 1, 根据订单号  查找对应的消息队列中 sortno最大的记录
     */
    private static RecorderOrderModel queryMaxSortNoMsgByOrderId(String orderId) {

        if (!StringUtils.isEmptyWithNullStr(orderId)) {
            // The rows are sorted by SortNo in descending order, so element 0 holds the highest
            // sort number for the order.
            List<RecorderOrderModel> queryMaxSortNoOrderList = getRecorderOrderlDao().queryBuilder()
                    .where(RecorderOrderModelDao.Properties.OrderId.eq(orderId))
                    .orderDesc(RecorderOrderModelDao.Properties.SortNo)
                    .list();
            //判断result
            if (queryMaxSortNoOrderList != null && queryMaxSortNoOrderList.size() > 0) {
                return queryMaxSortNoOrderList.get(0);
            }
        }
        return null;
    }

    /**
     * 获取录音dao
     */
    private static RecorderOrderModelDao getRecorderOrderlDao() {

        // The session is fetched from the GreenDaoManager singleton on every call, so all helpers
        // here share that manager's database session.
        return GreenDaoManager.getInstance().getDaoSession().getRecorderOrderModelDao();
    }

    /**
     * 1，判断 RecId  值是否存在，判断是否有以recId为名称的文件存在
     */
    public static boolean existRecFile(String recId) {
        if (StringUtils.isEmptyWithNullStr(recId))
            return false;
        String pathStr;
        // The check uses contains rather than endsWith: "A100_1.mp3" is used as given, while
        // "A100_1" becomes "A100_1.aac".
        if (recId.contains(".aac") || recId.contains(".mp3")) {
            pathStr = mDir + recId;
        } else {
            pathStr = mDir + recId + ".aac";
        }
        LogUtil.e("pathStr = " + pathStr);
        File file = new File(pathStr);
        return file.exists();
    }

    /**
     * @param recId 录音id 或者 录音文件名称
     * @return 完成的录音文件路径
     * @detail 获取录音完整的路径
     */
    public static String getCompletePath(String recId) {

        String recName;
        // This applies the same extension rule as existRecFile but has no empty check, so a null
        // recId throws NullPointerException at contains.
        if (recId.contains(".aac") || recId.contains(".mp3")) {
            recName = mDir + recId;
        } else {
            recName = mDir + recId + ".aac";
        }
        return recName;
    }

    /**
     * @detail 异步单条删除
     */
    public static void deleteAsyncSingle(final RecorderOrderModel itemData) {
        // The delete runs asynchronously and its outcome is only logged, so the caller cannot tell
        // whether the row was removed.
        GreenDaoManager.getInstance().deleteAsyncSingle(itemData, new DbCallBack() {
            @Override
            public void doDbSuccess() {
                LogUtil.e("===== RecorderDaoUtils 本地删除消息，--deleteAsyncSingle --  doDbSuccess --更新完毕 -- 成功,recid = " + itemData.getRecId());
            }

            @Override
            public void doDbFailed() {
                LogUtil.e("===== RecorderDaoUtils 本地删除消息，--deleteAsyncSingle --  doDbSuccess --更新完毕 - -- 失败,recid = " + itemData.getRecId());
            }
        });
    }

    /**
     * @param filePath 本地文件路径
     * @return 对应的文件
     * @detail 根据filePath本地文件目录找到对应的文件记录
     */
    public static RecorderOrderModel getRecorderModelByFilePath(String filePath) {

        LogUtil.e("---RecorderDaoUtils 录音数据库操作类---getAllFileListByOrderId--------根据filePath本地文件目录找到对应的文件记录--filePath = " + filePath);

        if (StringUtils.isEmptyWithNullStr(filePath)) {
            return null;
        }
        // The file name without its extension is taken as the recId. For ".../myaudio/A100_2.aac",
        // start points past the last slash and end at the last dot, which gives "A100_2".
        int start = filePath.lastIndexOf("/") + 1;
        // If the path has no dot, or its last dot comes before the last slash, end is smaller than
        // start and substring throws StringIndexOutOfBoundsException.
        int end = filePath.lastIndexOf(".");
        String filePathStr = filePath.substring(start, end);


        //文件名即录音id，查找对应的录音记录
        List<RecorderOrderModel> orderList = getRecorderOrderlDao().queryBuilder()
                .where(RecorderOrderModelDao.Properties.RecId.eq(filePathStr))
                .list();
        // Only the first matching row is returned, and the result is null when no row has that
        // recId.
        if (orderList != null && orderList.size() > 0) {
            return orderList.get(0);
        } else {
            return null;
        }
    }
}
