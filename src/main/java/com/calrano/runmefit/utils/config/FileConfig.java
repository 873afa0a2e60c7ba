/*
 * Holds fixed path strings for saved images: a root folder with download, binary-file, camera and
 * crop subfolders under it, read directly as constants.
 */
package com.calrano.runmefit.utils.config;

public class FileConfig {

    /**
     * 图片保存路径
     */
    public static final String PATH_IMAGE = "/StarMax";

    /**
     * 下载图片路径
     */
    public static final String PATH_IMAGE_DOWNLOAD = "/StarMax/download";

    /**
     * bin文件
     */
    public static final String PATH_IMAGE_BIN = "/StarMax/download/bin";

    /**
     *相机图片路径
     */
    public static final String PATH_IMAGE_CAMERA = "/StarMax/camera";

    /**
     * 裁剪图片路径
     */
    public static final String PATH_IMAGE_CROP = "/StarMax/crop";

}
