/*
 * Callback for the privilege version check that only logs when the status code is 0; other codes,
 * the message and the result are ignored.
 */
package unnamed;

class PrivilegeUpdateCallback extends ResultCallback3 {
    final PrivilegeManager manager;

    PrivilegeUpdateCallback(PrivilegeManager privilegeManager, Object owner) {
        super(owner);
        this.manager = privilegeManager;
    }

    @Override
    public void onResult(int statusCode, String statusMsg, Object result) {
        if (statusCode == 0) {
            Logger.info(PrivilegeManager.TAG, "start update Privilege");
        }
    }
}
