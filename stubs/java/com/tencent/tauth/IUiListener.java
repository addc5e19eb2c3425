package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's request listener (the QQ SDK is not available here): the answer of a
 * QQ login, share or profile request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
