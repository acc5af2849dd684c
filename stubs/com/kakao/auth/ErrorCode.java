// Stand-in for the Kakao login SDK's ErrorCode (sign-in service, not served): the error codes the
// stand-in answers with.
package com.kakao.auth;

public enum ErrorCode {
    CLIENT_ERROR_CODE(-777),
    INVALID_TOKEN_CODE(-401);

    private final int errorCode;

    ErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static ErrorCode valueOf(Integer errorCode) {
        for (ErrorCode each : values()) {
            if (errorCode != null && each.errorCode == errorCode) return each;
        }
        return null;
    }
}
