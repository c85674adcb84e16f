/*
 * Serializable so it can be passed as an Intent extra to PackageUpdateService. Its fields have
 * getters only, except the type.
 */
package com.ixbebex.update;

import java.io.Serializable;

/**
 * 服务端版本列表的一项；apkVersionType为2时是强制更新，apkName是安装包的下载地址
 */
public class VersionBean implements Serializable {
    private String apkVersion;
    private int apkVersionCode;
    private String apkVersionDesc;
    private int apkVersionType;
    private String apkName;

    public String getApkVersion() {
        return apkVersion;
    }

    public int getApkVersionCode() {
        return apkVersionCode;
    }

    public String getApkVersionDesc() {
        return apkVersionDesc;
    }

    public int getApkVersionType() {
        return apkVersionType;
    }

    /**
     * Lets a caller change whether the version counts as forced, because the checkers compare this
     * value against 2.
     */
    public void setApkVersionType(int apkVersionType) {
        this.apkVersionType = apkVersionType;
    }

    public String getApkName() {
        return apkName;
    }
}
