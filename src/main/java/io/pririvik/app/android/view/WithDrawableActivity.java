/*
 * Collects the account used for withdrawals (holder name, bank and account number) and sends it to
 * the server. onCreate builds the bank spinner, restores the last saved values from preferences
 * and wires a selection listener that keeps the chosen bank's name, code and index in fields. The
 * button handler validates the inputs and starts WithDrawInfoSendTask, which posts a form-encoded
 * body off the UI thread. On a success reply the task writes the three values back to preferences,
 * so the next visit opens prefilled.
 */
package io.pririvik.app.android.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.util.PrefUtils;
import io.pririvik.app.android.view.domain.KdexUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.jsoup.helper.StringUtil;

/**
 * The inner task is non-static, so it reads this activity's progressBar and mSelectedBankIdx
 * directly.
 */
public class WithDrawableActivity extends AppCompatActivity {
    @BindView(R.id.edtBankOwnerName)
    EditText edtBankOwnerName;
    @BindView(R.id.spnBankName)
    Spinner spnBankName;
    @BindView(R.id.edtBankAccount)
    EditText edtBankAccount;

    /**
     * Created once in onCreate and shared with the task, which shows it before the request and
     * hides it afterwards.
     */
    private ProgressDialog progressBar;

    /**
     * Paired by index with BANK_CODES; both arrays hold 24 entries, so any spinner position maps
     * to a name and a code, for example position 0 gives "001" and position 23 gives "090". Adding
     * or reordering one array without the other pairs banks with the wrong codes.
     */
    final String[] BANK_NAMES = new String[]{"한국은행", "산업은행", "기업은행", "KB국민은행", "수협은행", "수출입은행", "NH농협은행", "농\u2024축협", "우리은행", "SC제일은행", "한국씨티은행", "대구은행", "부산은행", "광주은행", "제주은행", "전북은행", "경남은행", "새마을금고", "신협", "우체국", "하나은행", "신한은행","케이뱅크", "카카오뱅크"};
    final String[] BANK_CODES = new String[]{"001", "002", "003", "004", "007", "008", "011", "012", "020", "023", "027", "031", "032", "034", "035", "037", "039", "045", "048", "071", "081", "088", "089", "090"};

    /**
     * Only the spinner listener fills the name and code; joinBtnClick refuses to send while the
     * code is blank.
     */
    private String mSelectedBankName = "";
    private String mSelectedBankCode = "";
    /**
     * Kept as a String because it is stored as a preference and parsed back in onCreate; it starts
     * at "0", the first entry.
     */
    private String mSelectedBankIdx = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawable);
        // Must run before any bound view is used below, or those fields are still null.
        ButterKnife.bind(this);

        //progressDialog
        progressBar = ProgressDialogService.makeProgressDialog(this, "로딩중", false);

        //select bank
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, BANK_NAMES);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter is set before the listener and setSelection, so the restored index points
        // into BANK_NAMES.
        spnBankName.setAdapter(dataAdapter);

        spnBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedBankName = BANK_NAMES[position];
                mSelectedBankCode = BANK_CODES[position];
                // Only this handler updates the index; onNothingSelected leaves it unchanged.
                mSelectedBankIdx = position + "";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mSelectedBankName = "";
                mSelectedBankCode = "";
            }
        });

        String holderName = PrefUtils.getPreference(this, "holderName");
        String bankSelectedIdx = PrefUtils.getPreference(this, "bankSelIdx");

        // Nothing has been saved on a first visit; the stored value is expected to be numeric, as
        // written by onPostExecute, because Integer.parseInt throws NumberFormatException
        // otherwise.
        if (bankSelectedIdx != null) {
            if(bankSelectedIdx.length()>0) {
                mSelectedBankIdx = bankSelectedIdx;
                int selectedIdx = Integer.parseInt(bankSelectedIdx);
                spnBankName.setSelection(selectedIdx);
            }
        }

        String accountNo = PrefUtils.getPreference(this, "accountNo");
        edtBankOwnerName.setText(holderName);
        edtBankAccount.setText(accountNo);

    }

    /**
     * Checks run in order, and the first failure shows a toast, focuses the offending view and
     * returns, so only one problem is reported per tap. For example, an account number of "123-45"
     * passes the blank check but fails isNumeric because of the hyphen.
     */
    @OnClick(R.id.register_join_btn)
    public void joinBtnClick() {
        String ownerName = edtBankOwnerName.getText().toString();
        String accountNo = edtBankAccount.getText().toString();

        if (StringUtil.isBlank(ownerName)) {
            Toast.makeText(this, "예금주를 입력해 주세요.", Toast.LENGTH_SHORT).show();
            edtBankOwnerName.requestFocus();
            return;
        }
        if (StringUtil.isBlank(mSelectedBankCode)) {
            Toast.makeText(this, "은행을 선택해주세요.", Toast.LENGTH_SHORT).show();
            spnBankName.requestFocus();
            return;
        }
        if (StringUtil.isBlank(accountNo)) {
            Toast.makeText(this, "계좌번호를 입력해 주세요.", Toast.LENGTH_SHORT).show();
            edtBankAccount.requestFocus();
            return;
        }
        if(!StringUtil.isNumeric(accountNo)) {
            Toast.makeText(this, "계좌번호는 숫자로만 입력해 주세요.", Toast.LENGTH_SHORT).show();
            edtBankAccount.requestFocus();
            return;
        }

        // Name and code are copied into the task at click time; the bank index is read later, in
        // onPostExecute.
        new WithDrawInfoSendTask(GlobalApplication.getInstance().getUid(), ownerName, mSelectedBankCode, mSelectedBankName, accountNo).execute();
    }

    public class WithDrawInfoSendTask extends AsyncTask<String, Void, String> {
        private String  uid;
        private String  holderName;
        private String  bankCode;
        private String  bankName;
        private String  acctNo;

        public WithDrawInfoSendTask(String uid, String holderName, String bankCode, String bankName, String acctNo) {
            this.uid = uid;
            this.holderName = holderName;
            this.bankCode = bankCode;
            this.bankName = bankName;
            this.acctNo = acctNo;
        }

        @Override
        protected void onPreExecute() {
            progressBar.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Declared outside the try so the finally block can disconnect on every path,
            // including exceptions.
            HttpURLConnection conn = null;
            try {
                // Each value is URL-encoded as UTF-8; String.valueOf turns a null into the text
                // "null" rather than throwing.
                String jData = "uid=" + URLEncoder.encode(String.valueOf(uid), "UTF-8")
                        + "&holder_name=" + URLEncoder.encode(String.valueOf(holderName), "UTF-8")
                        + "&back_code=" + URLEncoder.encode(String.valueOf(bankCode), "UTF-8")
                        + "&bank_name=" + URLEncoder.encode(String.valueOf(bankName), "UTF-8")
                        + "&acct_no=" + URLEncoder.encode(String.valueOf(acctNo), "UTF-8");

                URL url = new URL(KdexUrl.BASE_URL + "/mypage/acctNumSave");
                conn = (HttpURLConnection) url.openConnection();
                // Read and connect timeouts are 5000 ms each; exceeding either surfaces as an
                // IOException and ends in the null result.
                conn.setReadTimeout(5000);
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("POST");
                // Enables the request body written to the output stream below.
                conn.setDoOutput(true);
                conn.connect();

                OutputStream os = conn.getOutputStream();
                os.write(jData.getBytes("UTF-8"));
                os.flush();
                os.close();

                int responseCode=conn.getResponseCode();
                LogService.d("POST response code - " + responseCode);

                InputStream inputStream;
                // get stream
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getInputStream();
                } else {
                    inputStream = conn.getErrorStream();
                }
                if (inputStream == null) {
                    return null;
                }
                // parse stream
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Lines are joined without separators, so line breaks in the reply are dropped
                // before the substring check.
                String temp, response = "";
                while ((temp = bufferedReader.readLine()) != null) {
                    response += temp;
                }
                bufferedReader.close();

                return response;

            } catch (IOException e) {
                // Any I/O failure is printed and falls through to return null, which onPostExecute
                // reports as a failed save.
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Success means the body contains "00001" anywhere; a null result or any other body
            // shows the failure toast and saves nothing.
            if(result!=null && result.contains("00001")) {
                PrefUtils.setPreference(WithDrawableActivity.this, "holderName", holderName);
                // Saves the activity's current index at completion time, which is the spinner
                // position the user last picked.
                PrefUtils.setPreference(WithDrawableActivity.this, "bankSelIdx", mSelectedBankIdx);
                PrefUtils.setPreference(WithDrawableActivity.this, "accountNo", acctNo);
                Toast.makeText(WithDrawableActivity.this, "계좌번호가 저장되었습니다.", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(WithDrawableActivity.this, "계좌번호가 저장에 실패 하였습니다.", Toast.LENGTH_SHORT).show();
            }

            // Runs after both branches, so the dialog is dismissed whether the save worked or not.
            progressBar.hide();
        }
    }
}
