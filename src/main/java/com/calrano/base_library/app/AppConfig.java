package com.calrano.base_library.app;

/**
 * @describe 工程配置文件
 */
public class AppConfig {



    /**接口地址*/
    public static final String BASE_URL="http://gank.io/";

}
