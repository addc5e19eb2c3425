package unnamed;

/**
 * Hands the url of an uploaded clan image to the caller; a logo upload is also kept for the next
 * createClan.
 */
class ClanUploadCallback extends ResponseCallback<String> {
    private final ClanManager manager;
    private final ResultCallback3 callback;
    private final boolean logo;

    ClanUploadCallback(ClanManager manager, ResultCallback3 callback, boolean logo) {
        this.manager = manager;
        this.callback = callback;
        this.logo = logo;
    }

    @Override
    public void onResponse(BaseWxRequest<String> request, int code, String msg, String url) {
        if (code == 0 && logo) {
            manager.onLogoUploaded(url);
        }
        manager.notifyResult(callback, code, msg, code == 0 && !logo ? url : null);
    }
}
