package com.valnetec.music;

import java.nio.ByteBuffer;

public class MadTool {
	
    static{
        // Runs on first use of the class. A missing "mad" library throws UnsatisfiedLinkError
        // there.
        System.loadLibrary("mad");
    }
    
    /**
     * mp3解码结束后调用此函数。
     */
    public static native void nativeMadRelease();
    /**
     * mp3解码前调用此函数初始化.
     * @param callback 解码回调类.
     * @param audioData 音频数据.
     * @param audioSize 音频数据长度.
     * @return 是否初始化成功.
     */
    public static native int nativeMadInit(MadCallback callback, ByteBuffer audioData, int audioSize);
    /***
     * 执行mp3解码.在init后调用.
     */
    public static native int nativeMadDecode(String outFileName);
    
    public static native void nativeAdjustGain(float f);

}
