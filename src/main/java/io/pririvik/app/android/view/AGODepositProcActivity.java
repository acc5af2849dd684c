/*
 * Deposit screen where the user types an integer amount in won and sees it converted to a coin
 * quantity at a fixed price per unit. onCreate wires the key and button listeners, builds a
 * SendPresenter, and starts a background thread that fetches the user's info into the user field.
 * buttonClicked validates the input and that user has arrived, then calls presenter.sendWallet and
 * starts a PosterThread. The PosterThread POSTs the user's email, name and amounts as JSON and
 * reports success or failure in a dialog on the UI thread. The thread field makes sure only one
 * POST is in flight at a time.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.http.item.MyinfoItem;
import io.pririvik.app.android.view.domain.KdexUrl;
import io.pririvik.app.android.view.presenter.SendPresenter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AGODepositProcActivity extends AppCompatActivity {

    private SendPresenter presenter;

    /**
     * The POST that is currently running; null means none is running. It is cleared by
     * PosterThread itself when it finishes, whether it succeeded or failed.
     */
    private PosterThread thread = null;
    /**
     * Set asynchronously by the fetch started in onCreate, so it stays null until that fetch
     * delivers; buttonClicked refuses to send while it is null.
     */
    private MyinfoItem user = null;

    @BindView(R.id.ago_text_amount)
    EditText textAmount;
    @BindView(R.id.ago_text_ago_amount)
    TextView textAGOAmount;
    @BindView(R.id.ago_text_ago_amount2)
    TextView textAGOAmount2;
    @BindView(R.id.button)
    Button button;

    protected String symbol = "AGO";
    /**
     * Won per coin: the input is divided by this to get the coin quantity, and it is also sent as
     * price_per_unit.
     */
    private Integer cryptoPrice = 30;
    /**
     * The last amount that parsed as an integer. PosterThread reads it when it builds the request,
     * not when the thread is created.
     */
    private Integer won = 0;

    private static final String ENDPOINT = KdexUrl.BASE_URL + "/api/pay/send";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ago_deposit);
        ButterKnife.bind(this);
        button.setOnClickListener(v -> {
            buttonClicked();
        });

        textAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Both views are updated only if all three parses succeed. For example, "3000"
                // gives priceTotal "3,000", coinTotal 100.0 and won 3000. An input of "45.5"
                // passes the double parses but fails Integer.parseInt, so the views keep their old
                // text.
                double coinTotal;
                String priceTotal;
                try {
                    DecimalFormat myFormatter = new DecimalFormat("###,###");
                    priceTotal = myFormatter.format(Double.parseDouble(getText(textAmount)));
                    coinTotal = Double.parseDouble(getText(textAmount)) / (double) cryptoPrice;
                    won = Integer.parseInt(getText(textAmount));
                } catch (Exception e) {
                    return false;
                }

                try {
                    textAGOAmount.setText(String.format(Locale.US, "%.2f", coinTotal));
                    textAGOAmount2.setText(priceTotal);
                } catch (Exception e) {
                }
                // Returning false lets the EditText go on handling the key normally.
                return false;
            }
        });


        GlobalApplication app = GlobalApplication.getInstance();
        String sessionId = app.getSessionId();
        String uid = app.getUid();
        // The presenter is built with the symbol "AGO" and the session taken from
        // GlobalApplication.
        presenter = new SendPresenter(this,
                uid,
                sessionId,
                symbol,
                DataRepository.getInstance(),
                null);

        // The fetch runs on a plain thread, and user is assigned inside the subscribe callback;
        // buttonClicked checks whether that has happened yet.
        Thread thr = new Thread(() -> {
            DataRepository.getInstance().getUserInfo(uid, sessionId)
                    .subscribe(myinfoItem -> {
                        Log.d("AGODepositProcActivity", "user fetched: " + myinfoItem.toString());
                        user = myinfoItem;
                    });
        });

        thr.start();

    }

    private String getText(EditText textAmount) {
        return textAmount.getText().toString();
    }

    /**
     * Parses the input the same way onKey does, then refreshes textAGOAmount so that the amount
     * sent below matches the input at the moment of the click. For example, "3000" gives "100.00".
     */
    public void buttonClicked() {
        try {
            // Empty or non-numeric input makes the double parse throw, and a decimal such as "1.5"
            // makes the integer parse throw. Either way the error dialog is shown and nothing is
            // sent.
            double coinTotal = Double.parseDouble(getText(textAmount)) / (double) cryptoPrice;
            won = Integer.parseInt(getText(textAmount));

            try {
                textAGOAmount.setText(String.format(Locale.US, "%.2f", coinTotal));
            } catch (Exception e) {
            }
        } catch (Exception e) {
            // invalid input is rejected
            new AlertDialog.Builder(AGODepositProcActivity.this)
                    .setTitle("오류")
                    .setMessage("수량이 올바르지 않습니다")
                    .setPositiveButton("OK", (i2, i1) -> {
                    })
                    .show();
            return;
        }

        // The amount sent is the two-decimal coin string shown in textAGOAmount, not the won
        // value.
        String amount = textAGOAmount.getText().toString();

        if (user == null) {
            new AlertDialog.Builder(AGODepositProcActivity.this)
                    .setTitle("오류")
                    .setMessage("잠시 후 다시 시도하여 주십시오")
                    .setPositiveButton("OK", (i2, i1) -> {
                    })
                    .show();
            return;
        }

        if (amount.isEmpty()) {
            new AlertDialog.Builder(AGODepositProcActivity.this)
                    .setTitle("오류")
                    .setMessage("수량이 비어 있습니다")
                    .setPositiveButton("OK", (i2, i1) -> {
                    })
                    .show();
            return;
        }

        // sendWallet is called on every accepted click with fixed arguments. The POST below is
        // skipped while an earlier one is still running.
        presenter.sendWallet(this, "2", amount, "0", "60000", "40", "M", "0x1111111111111111111111111111111111111111");
        if (thread == null) {
            thread = new PosterThread(user.getUserEmail(), user.getUserName(), amount);
            thread.start();
        }
    }

    /**
     * Worker that sends the deposit request off the UI thread. Because it is an inner class, it
     * reads won and cryptoPrice from the activity when run() executes.
     */
    private class PosterThread extends Thread {
        private String email;
        private String name;
        private String amount;

        public PosterThread(String email, String name, String amount) {
            this.email = email;
            this.name = name;
            this.amount = amount;
        }

        @Override
        public void run() {
            try {
                JSONObject json = new JSONObject();
                json.put("email", email);
                json.put("name", name);
                json.put("qty", amount);
                // price is the integer won amount and qty is the coin string, so 3000 won is sent
                // as qty "100.00", price 3000 and price_per_unit 30.
                json.put("price", won);
                json.put("price_per_unit", cryptoPrice);

                OkHttpClient c = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(ENDPOINT)
                        .post(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                        .build();

                // execute() blocks this worker thread until the server answers. A response whose
                // code is not 2xx is turned into an IOException, so it takes the failure path
                // below.
                Response response = c.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                } finally {
                    // The response is closed in a finally block, so it is released on both the
                    // success path and the throw path.
                    response.close();
                }
                // Dialogs must be shown on the UI thread, so both outcomes post to it with
                // runOnUiThread.
                runOnUiThread(() -> {
                    new AlertDialog.Builder(AGODepositProcActivity.this)
                            .setTitle("결과")
                            .setMessage("전송 되었습니다. 관리자 확인 부탁드립니다.")
                            .setPositiveButton("OK", (i2, i1) -> {
                            })
                            .show();
                });
                thread = null;
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                e.toString();
                // Clearing thread lets the next click start a new POST after a failure.
                thread = null;
                runOnUiThread(() -> {
                    new AlertDialog.Builder(AGODepositProcActivity.this)
                            .setTitle("오류")
                            .setMessage("전송에 실패하였습니다. 잠시 후 다시 시도하여 주십시오")
                            .setPositiveButton("OK", (i2, i1) -> {
                            })
                            .show();
                });
            }
        }
    }
}
