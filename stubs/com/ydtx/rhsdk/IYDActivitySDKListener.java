// Stand-in for the login SDK's listener of its answers.
package com.ydtx.rhsdk;

import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

public interface IYDActivitySDKListener {
    void onAuthResult(UToken uToken);

    void onRealNameResult(URealNameInfo uRealNameInfo);

    void onLoginResult(String result);

    void onSwitchAccount();

    void onSwitchAccount(String userID);

    void onLogout();

    void onSureQuitResult();

    void onCancelQuitResult();

    void onResult(int code, String msg);
}
