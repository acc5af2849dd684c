/*
 * Shows a depth chart for the app's current symbol in a web view. onCreateView inflates the
 * layout, binds webView, builds a chart address from the fixed base address plus the symbol and
 * hands it to ConverterService for loading; onDestroyView releases the binding.
 */
package io.pririvik.app.android.view.fragment;

import android.app.Fragment;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ConverterService;

public class TradeDepthGraphFragment extends Fragment {

    /**
     * Base address every depth chart request starts from; only the symbol parameter is added to
     * it.
     */
    String baseUrl = "https://exchange.example/mobile/chartDepth";

    Unbinder unbinder;

    @BindView(R.id.webView)
    WebView webView;

    public TradeDepthGraphFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trade_depth_graph, container, false);
        // Binding must happen before webView is used below; the returned Unbinder is kept for
        // onDestroyView.
        unbinder =  ButterKnife.bind(this, view);

        String symbol = GlobalApplication.getInstance().getSymbol();  // Symbol 설정

        ContentValues contentValues = new ContentValues();
        // The symbol is stored under the key "simbol"; changing the key changes what makeChartUrl
        // receives.
        contentValues.put("simbol", symbol);

        String url = ConverterService.makeChartUrl(baseUrl, contentValues);

        ConverterService.webViewSetting(getContext(), url, webView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears webView after the view is destroyed; a second call on the same Unbinder throws,
        // so this relies on one onDestroyView per onCreateView.
        unbinder.unbind();
    }
}
