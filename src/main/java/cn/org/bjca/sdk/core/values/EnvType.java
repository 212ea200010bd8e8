/*
 * Keys the per-environment address map held by EnvCheck.
 */
package cn.org.bjca.sdk.core.values;

/**
 * 服务环境：正式环境、测试环境
 */
public enum EnvType {
    PUBLIC, TEST
}
