// Stand-in for the Kakao SDK's Logger (sign-in service, not served): writes to the Android log.
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("Kakao", message);
    }
}
