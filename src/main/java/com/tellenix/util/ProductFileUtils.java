package com.tellenix.util;

import com.tellenix.contract.AppComponent;
import com.tellenix.net.api.Urls;

import java.io.File;

/**
 * 题库资源包的下载位置与远程版本文件地址
 */
public class ProductFileUtils {
    /**
     * 下载的资源包保存的路径
     */
    public static String getResourcePath(String productType) {
        File dir = new File(AppComponent.getInstance().getContext().getFilesDir(), "download");
        return new File(dir, productType + ".zip").getPath();
    }

    /**
     * 服务端最新资源包的版本文件
     */
    public static String getVersionUrl(String productType) {
        return Urls.DOWNLOAD_HOST + "/tiku/" + productType + "/version.xml";
    }

    /**
     * 服务端资源包的索引，给出下载地址
     */
    public static String getFileIndexUrl(String productType) {
        return Urls.DOWNLOAD_HOST + "/tiku/" + productType + "/index.json";
    }
}
