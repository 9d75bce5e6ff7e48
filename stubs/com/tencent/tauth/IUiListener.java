package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's callback interface (not served): the four outcomes its callers handle.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
