package com.alipay.iot.master;

/**
 * A component the keep-alive master launches: the action it answers to, its package, and whether
 * it is a service or an activity.
 */
public class SlaveInfo {
    public String actName;
    public String pkgName;
    public SlaveType slaveType;

    public enum SlaveType {
        Activity,
        Service
    }
}
