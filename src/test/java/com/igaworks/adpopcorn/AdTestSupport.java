package com.igaworks.adpopcorn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowDialog;

/** Device set-up, view look-ups and waiting for the component's worker threads, for the ad tests. */
final class AdTestSupport {
	private AdTestSupport() {
	}

	/** What a user's device gives the popup and video ads: the permissions allowed and a Google account. */
	static void allowAdPermissions(Application app) {
		shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		shadowOf(AccountManager.get(app)).addAccount(new Account("user@mail.example", "com.google"));
	}

	/** Runs the main looper until the condition holds, while the requests run on their threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The first view of the tree that matches. */
	static View find(View view, Predicate<View> match) {
		if (match.test(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), match);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The text view showing text, or the field with text as its hint. */
	static TextView text(View root, String text) {
		return (TextView) find(root, v -> v instanceof EditText ? text.equals(String.valueOf(((EditText) v).getHint()))
				: v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	/** Opens the offerwall's inquiry form as the user, waits for the server's inquiry types and picks the first. */
	static View openInquiryForm(AdPopcornCore core, Activity activity) throws InterruptedException {
		core.openOfferWall(activity, "user-42");
		View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		waitFor(() -> ((View) find(form, v -> v instanceof ProgressBar).getParent()).getVisibility() == View.GONE);
		((View) text(form, CampaignLabels.getInstance(activity).categoryHint).getParent()).performClick();
		ListView types = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
		types.performItemClick(null, 0, 0);
		return form;
	}
}
