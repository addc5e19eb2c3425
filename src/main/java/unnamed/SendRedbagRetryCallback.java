/*
 * Callback given to TaskApi.sendRedbag for send type 0; it casts the reply data to Integer and
 * passes it to handleResult.
 */
package unnamed;

class SendRedbagRetryCallback extends ResultCallback3 {

    final SendRedbagCallback parent;
    SendRedbagRetryCallback(SendRedbagCallback parent, Object tag) {
        super(tag);
        this.parent = parent;
    }


    @Override
    public void onResult(int result, String errMsg, Object data) {
        // A payload that is not an Integer throws ClassCastException here.
        handleResult(result, errMsg, (Integer) data);
    }

    public void handleResult(int result, String errMsg, Integer data) {

    }
}
