/*
 * Blocking error screen that offers only one way out: both its finish button and the back key hand
 * the activity to the application's finishApp instead of just closing this screen.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;

public class ErrorPopupActivity extends AppCompatActivity {
    private GlobalApplication app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_popup);
        ButterKnife.bind(this);

        app = GlobalApplication.getInstance();

    }

    public void finishAppClick(){
        app.finishApp(this);
    }

    /**
     * Overrides the default back behaviour, so the back key does not return to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        app.finishApp(this);
    }
}
