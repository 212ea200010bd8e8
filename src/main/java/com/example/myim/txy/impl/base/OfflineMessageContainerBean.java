/*
 * Wraps one OfflineMessageBean in a field named entity.
 */
package com.example.myim.txy.impl.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
