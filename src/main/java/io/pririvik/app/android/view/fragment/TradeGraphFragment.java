/*
 * Shows a candle chart for the current symbol and locale in a web view, with the base address
 * supplied through fragment arguments. The context saved in onAttach is what onCreateView uses for
 * the locale lookup and the web view setup, and onDetach clears it. onDestroyView releases the
 * view binding made in onCreateView.
 */
package io.pririvik.app.android.view.fragment;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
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
import io.pririvik.app.android.listener.FragmentListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;

public class TradeGraphFragment extends Fragment {

	private Unbinder unbinder;

	/**
	 * Set in onAttach and cleared in onDetach; it is valid while onCreateView runs because attach
	 * precedes view creation in the fragment lifecycle.
	 */
	private Context mContext;

	/**
	 * Chart address built in onCreateView, kept as a field afterwards.
	 */
	String url;

	@BindView(R.id.webView)
	WebView webView;

	private FragmentListener fragmentListener;

	public TradeGraphFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_trade_candle_graph, container, false);
		unbinder = ButterKnife.bind(this, view);


		// getArguments() must be non-null here; a missing "baseUrl" entry becomes an empty string
		// instead of null.
		String baseUrl = getArguments().getString("baseUrl") == null ? "" : getArguments().getString("baseUrl");
		String symbol = GlobalApplication.getInstance().getSymbol();  // Symbol 설정

		ContentValues contentValues = new ContentValues();
		contentValues.put("simbol", symbol);
		// Unlike the depth chart, this request also carries the current locale, read from
		// LocaleService with the attached context.
		contentValues.put("language", LocaleService.getCurrentLocale(mContext));

		url = ConverterService.makeChartUrl(baseUrl, contentValues);

		ConverterService.webViewSetting(mContext, url, webView);

		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the reference stops the fragment from holding the old host; onCreateView is not
		// called again until a new onAttach sets it.
		this.mContext = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the binding made in onCreateView; webView is null afterwards.
		unbinder.unbind();
	}

}
