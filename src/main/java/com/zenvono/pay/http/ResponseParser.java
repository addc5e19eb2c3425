package com.zenvono.pay.http;

/**
 * http请求成功之后会回调此接口下的方法
 */

public interface ResponseParser {

    /**
     * 解析的时候引用此方法，如果没有返回数据则调用 {@link ResponseCallback#onFailure(String, int, String)} 方法
     * @param responseBody 请求的网络回来的数据，字符串类型
     * @return 要返回的数据
     */
    Object parse(String responseBody);
}
