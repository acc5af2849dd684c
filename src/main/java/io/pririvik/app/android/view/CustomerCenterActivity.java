/*
 * Shows the customer-center menu. Each of its four click handlers opens
 * CustomerCenterDetailActivity with a "type" extra of "consult", "alliance", "cert" or "logout",
 * and that screen turns the extra into a web page. The toolbar field is filled by the generated
 * binding during ButterKnife.bind, so the bind call must come after setContentView and before
 * setToolbar.
 */
package io.pririvik.app.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;

public class CustomerCenterActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_center);
        ButterKnife.bind(this);
        ActivityService.setToolbar(this, toolbar, false, true);
    }

    public void consultClick() {
        // FLAG_ACTIVITY_SINGLE_TOP stops a second copy of the detail screen from being stacked
        // when one is already on top.
        startActivity(new Intent(this, CustomerCenterDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("type", "consult"));
    }

    public void allianceClick() {
        startActivity(new Intent(this, CustomerCenterDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("type", "alliance"));
    }

    public void certificationClick() {
        startActivity(new Intent(this, CustomerCenterDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("type", "cert"));
    }

    public void logoutClick() {
        startActivity(new Intent(this, CustomerCenterDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("type", "logout"));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Returning false leaves every other menu item to default handling.
        return false;
    }
}
