/*
 * Shows a wallet's receive address: getWalletInfo fetches the address for a symbol and hands it to
 * the view, and setQrCode renders a string as a QR bitmap into an ImageView.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.view.contract.ReceiveContract;

import java.lang.ref.WeakReference;

public class ReceivePresenter implements ReceiveContract.Presenter {

    private ReceiveContract.View view;
    private String symbol; // 지갑 심볼
    private Context context;
    private DataRepository repository;
    private String uid,sessionId;

    public ReceivePresenter(Context context, String uid, String sessionId, String symbol, DataRepository repository) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        this.repository = repository;
    }

    @Override
    public void attachView(ReceiveContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {

        if(view != null)
            this.view = null;

    }

    @Override
    public void getWalletInfo(String walletSymbol, ProgressDialog dialog) {

        // The dialog is shown before the request and dismissed first in the callback, whatever the
        // outcome.
        dialog.show();
        repository.getWalletInfo(uid,sessionId,walletSymbol,
            (success, data) -> {

                dialog.dismiss();

                if(success && view != null){
                    String addr = data.get("addr");

                    // A missing address leaves the view unchanged.
                    if(addr==null)
                        return;

                    view.changeView(addr);
                }
        });
    }

    @Override
    public void setQrCode(String data, WeakReference<ImageView> imageView) {

        // Null data leaves the image untouched.
        if(data == null)
            return ;

        Bitmap bitmap = repository.generateQRCode(data);

        // get() is called for each step, so the ImageView must still be referenced for the whole
        // method.
        imageView.get().setImageBitmap(bitmap);
        // The background colour and visibility are set so the image appears once the bitmap is in
        // place.
        imageView.get().setBackgroundResource(R.color.mainBodyColor);
        imageView.get().setVisibility(View.VISIBLE);

    }

}
