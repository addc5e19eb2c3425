/*
 * Tells BitmapLoadTask how to read its input string.
 */
package com.zenvono.pay.utils;

public enum ImageSource {
	FILE_PATH, FILE_URL, FILE_RESOURCE_ID;
}
