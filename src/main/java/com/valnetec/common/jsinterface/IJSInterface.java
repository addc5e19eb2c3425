/*
 * Contract for page bridges that report their own interface name.
 */
package com.valnetec.common.jsinterface;

/**
 * 统一处理JS调用接口
 */
public interface IJSInterface {
    /**
     * 统一的导航接口，h5处理导航跳转请用该接口
     */
    String JS_COMMON_NAVIGATE_INTERFACE = "CommonNavigateInterface";

    String getInterfaceName();

}
