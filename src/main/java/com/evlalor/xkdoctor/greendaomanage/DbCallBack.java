/*
 * Receives the result of one asynchronous database operation as success or failure.
 */
package com.evlalor.xkdoctor.greendaomanage;

/**
 * 数据库异步操作结果回调（主线程）
 */
public interface DbCallBack {

    void doDbSuccess();

    void doDbFailed();
}
