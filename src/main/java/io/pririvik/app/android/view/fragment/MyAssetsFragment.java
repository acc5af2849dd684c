/*
 * Shows the user's coin holdings as a web page inside a WebView. onCreateView sends the
 * application's uid and session id as a form-encoded POST body to a fixed page. setUserVisibleHint
 * reloads that page whenever the fragment becomes visible after its view is bound.
 */
package io.pririvik.app.android.view.fragment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ProgressDialogService;

public class MyAssetsFragment extends Fragment {

    @BindView(R.id.fragment_my_assets_webview)
    WebView webView;

    private ProgressDialog progressBar;
    /**
     * Fixed target of the POST request made in onCreateView.
     */
    String url = "https://exchange.example/mobile/myCoins";

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_assets, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setProgressBar();

        GlobalApplication app = GlobalApplication.getInstance();
        String uid = app.getUid();
        String sessionId = app.getSessionId();

        // ContentValues serves only as a key/value map; each pair becomes a query parameter, and
        // the encoded query, e.g. uid=...&sessionId=..., is the request body. Parameter order
        // follows the key set's iteration order.
        ContentValues contentValues = new ContentValues();
        contentValues.put("uid", uid);
        contentValues.put("sessionId", sessionId);

        Uri.Builder postBuilder = new Uri.Builder();
        for (String key : contentValues.keySet()) {
            postBuilder.appendQueryParameter(key, contentValues.getAsString(key));
        }
        // getBytes uses the platform default charset.
        webView.postUrl(url, postBuilder.build().getEncodedQuery().getBytes());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds the dialog through ProgressDialogService with a loading label and keeps it in
     * progressBar.
     */
    private void setProgressBar() {
        progressBar = ProgressDialogService.makeProgressDialog(getContext(),
                "로딩중", false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // webView is null before onCreateView and after unbind, so visibility changes outside that
        // window do nothing.
        if (isVisibleToUser && webView != null) {
            webView.reload();
        }
    }
}
