/*
 * Hooks into OkHttp's interceptor chain, where intercept runs for each request passing through a
 * client it is added to.
 */
package io.pririvik.app.android.service.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AddCoockiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request().newBuilder();

        return null;
    }
}
