package cn.org.bjca.sdk.core.inner.bean;

import java.io.Serializable;

/**
 * 流程中暂存的数据（由 GlobalValue 持有）
 */
public class TempBean implements Serializable {
}
