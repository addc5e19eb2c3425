/*
 * After a successful download, unzips the file at the returned path into a directory named by that
 * path with ".zip" removed, so "/a/b.zip" unzips into "/a/b". Failures are only logged.
 */
package unnamed;

class ZipDownloadCallback extends ResponseCallback<String> {

    final GiftManager owner;


    ZipDownloadCallback(GiftManager giftManager) {
        super();
        owner = giftManager;
    }

    @Override
    public void onResponse(BaseWxRequest<String> request, int errCode, String errMsg, String data)
    {
        if(errCode == 0) {
            ZipUtils.unzipFile(data,data.replace(".zip",""));
        } else {
            Logger2.e(owner.tag, "Download res_url File error:%d:%s", errCode, errMsg);
        }

    }
}
