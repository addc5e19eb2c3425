/*
 * Common contract of the native and buffer speech engines: init, send samples, read output, query
 * detection state, set parameters, then exit.
 */
package unnamed;

interface SpeechEngine {

    int detect();

    int init();

    int exit();

    int sendData(short[] data, int len);

    int readData(byte[] buff, int max_size);

    int setParam(int nParamId, int nParamValue);

}
