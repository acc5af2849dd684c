/*
 * Shows the receive screen for the current wallet: it reads the user id, session id, token flag
 * and symbol from the GlobalApplication singleton, then draws the symbol's icon and title. It
 * builds a progress dialog and a ReceivePresenter, attaches itself as the presenter's view, and
 * asks for wallet info under the symbol or under "ETH". When the changeView callback gets a
 * non-empty address, it stores it in walletAddr, shows it, has the presenter draw a QR code and
 * closes the dialog. The copy and block-network buttons both read walletAddr, so until then they
 * see an empty address.
 */
package io.pririvik.app.android.view;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.view.contract.ReceiveContract;
import io.pririvik.app.android.view.presenter.ReceivePresenter;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class ReceiveActivity extends AppCompatActivity implements ReceiveContract.View {

    @BindView(R.id.receive_qr_img_view) ImageView qrImgView;
    @BindView(R.id.receive_address_txt) TextView addressTxt;
    @BindView(R.id.receive_toolbar)
    Toolbar toolbar;
    @BindView(R.id.receive_symbol_txt)
    TextView symbolTxt;
    @BindView(R.id.receive_symbol_img)
    ImageView symbolImg;
    @BindView(R.id.receive_symbol_name_txt)
    TextView symbolNameTxt;

    /**
     * Starts empty rather than null, so copyBtn's isEmpty test and the URL builder get a usable
     * value before changeView has stored an address.
     */
    private String walletAddr = "";
    /**
     * Read once in onCreate; connectBlockNetworkClick uses it to send the key "TOKEN" in place of
     * the symbol.
     */
    private boolean isToken;
    /**
     * service variable
     */
    private ReceivePresenter presenter;
    /**
     * Handed to presenter.getWalletInfo while loading; changeView dismisses it only once a
     * non-empty address arrives.
     */
    private ProgressDialog progressBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);
        ButterKnife.bind(this);
        GlobalApplication APP = GlobalApplication.getInstance();
        ActivityService.setToolbar(this, toolbar, false, true);

        String uid = APP.getUid();
        String sessionId = APP.getSessionId();
        isToken = APP.isToken();
        String symbol = APP.getSymbol();

        ConverterService.setSymbolImgSrc(this, new WeakReference<>(symbolImg), symbol);
        symbolTxt.setText(ConverterService.addBracket(symbol));

        // Under the Korean locale the title is built from two strings around the symbol; other
        // locales show a fixed title with no symbol in it.
        if (LocaleService.isLanguageKo(this)) {
            String alertWallet1 = getString(R.string.alert_wallet1);
            String alertWallet2 = getString(R.string.alert_wallet2);
            symbolNameTxt.setText(alertWallet1 + symbol + alertWallet2);
        } else {
            symbolNameTxt.setText(getString(R.string.wallet_receive_title));
        }

        progressBar = ProgressDialogService.makeProgressDialog(
                this
                , getString(R.string.bring_address)
                , false);

        // The presenter gets this activity and also has it attached as its view on the next line;
        // onDestroy detaches it again.
        presenter = new ReceivePresenter(this, uid, sessionId, symbol, DataRepository.getInstance());
        presenter.attachView(this);
        LogService.d("isToken : " + isToken);

        // A symbol in this list is fetched under its own name; any other symbol, for example
        // "ABC", is fetched as "ETH". So "LTC" calls getWalletInfo("LTC") and "ABC" calls
        // getWalletInfo("ETH").
        List<String> bitcoinWalletList = Arrays.asList(
                "BTC"
                , "KRW"
                , "KDMP"
                , "BCH"
                , "LTC"
                , "ETC"
                , "QTUM"
                , "ETH");


        if (bitcoinWalletList.contains(symbol)) {
            presenter.getWalletInfo(symbol, progressBar);
        } else {
            presenter.getWalletInfo("ETH", progressBar);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, so the presenter drops its view when the screen ends.
        presenter.detachView();
    }

    private void clipBoardManager(String address, Context context) {

        // Puts the address on the system clipboard as plain text; "label" is only the clip's
        // description.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", address);
        clipboardManager.setPrimaryClip(clipData);
    }

    @OnClick(R.id.receive_copy_btn)
    public void copyBtn() {
        // TextUtils.isEmpty is true for both null and "", so no copy happens before changeView has
        // stored an address.
        if (TextUtils.isEmpty(walletAddr)) {
            // 주소 값이 비었을때 토스트 메시지
            showToast(getApplicationContext().getString(R.string.alert_yet_address));
            return;
        }

        // 주소 값이 있을때
        Toast.makeText(this, getString(R.string.alert_copy_address), Toast.LENGTH_SHORT).show();
        Log.d("주소복사 버튼 : " , walletAddr);
        clipBoardManager(walletAddr, this);
    }

    // ------------------------------------------- implements - start -
    @Override
    public void changeView(String addr) {
        // A null or empty address is ignored: walletAddr keeps its old value and the progress
        // dialog stays open.
        if (TextUtils.isEmpty(addr)) {
            return;
        }

        walletAddr = addr;
        addressTxt.setText(addr);
        // The QR image view is passed as a WeakReference, so the presenter's work does not hold it
        // strongly.
        presenter.setQrCode(walletAddr, new WeakReference<>(qrImgView));
        progressBar.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    // ------------------------------------------- implements - end -

    @OnClick(R.id.receive_con_block_network_btn)
    public void connectBlockNetworkClick() {

        // The symbol is read again from GlobalApplication at click time instead of from a field.
        String key = GlobalApplication.getInstance().getSymbol();

        // 이더리움으로 보기를 누르면 (이더리움 토큰)을 도메인에 전달
        if (isToken) {
            key = "TOKEN";
        }

        String homeUrl = "wallet";
        // The URL is made from "wallet", the key and walletAddr; walletAddr may still be "" if no
        // address has arrived yet.
        String url = ConverterService.makeWalletUrl(homeUrl, key, walletAddr);

        // If no installed app can open the URL, the exception is only logged and the user sees no
        // message.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogService.e("host가 잘못되었습니다.");
            LogService.e(e.getMessage());
        }

    }


    @OnClick(R.id.receive_share_addr_txt)
    public void shareAddrClick() {
        //준비서비스입니다.
        showToast(getString(R.string.alert_ready_service));
    }

}
