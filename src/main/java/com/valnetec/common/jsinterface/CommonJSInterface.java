/*
 * Shared type for the page bridges; it holds only one constant.
 */
package com.valnetec.common.jsinterface;

public interface CommonJSInterface {
    String COMMON_INTERFACE_NAME = "INTERFACE_NAME";


}
