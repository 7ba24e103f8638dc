/*
 * Success flag, error code, error message and nullable NIM LoginInfo.
 */
package cn.norrilix.teaim.teaim.model

import com.netease.nimlib.sdk.auth.LoginInfo

class IMResult(
    var success: Boolean,
    var errorCode: Int,
    var loginInfo: LoginInfo?,
    var errorMessage: String?
)
