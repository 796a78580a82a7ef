/*
 * Drives RegisterActivity and MainActivity's home page under Robolectric and takes the intent each
 * click starts. It builds WebDetailsActivity from that intent and compares the URL its WebView
 * last loaded. find searches the view tree depth first, so an ad row can be clicked by its text
 * alone.
 */
package com.pelnovel.app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.activity.RegisterActivity;
import com.pelnovel.app.customer.activity.WebDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** The web page: the terms link and an ad's link open WebDetailsActivity. */
public class MenuWebTest extends AppTestBase {

	/**
	 * The target class is checked before the activity is built, so a wrong target fails here and
	 * not during setup. The shadow WebView records the last URL passed to it, and the tests
	 * compare that URL.
	 */
	private static String load(Intent intent) {
		assertEquals(WebDetailsActivity.class.getName(), intent.getComponent().getClassName());
		WebDetailsActivity web = Robolectric.buildActivity(WebDetailsActivity.class, intent).setup().get();
		return shadowOf((WebView) web.findViewById(R.id.webinfo)).getLastLoadedUrl();
	}

	/** The first TextView showing text under root, or null. */
	private static TextView find(View root, String text) {
		// contentEquals compares characters with any CharSequence, so styled text in the TextView
		// still matches.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = find(((ViewGroup) root).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void termsLinkOpensTheBundledPage() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.tips_text).performClick();
		assertEquals("file:///android_asset/service.html", load(shadowOf(register).getNextStartedActivity()));
	}

	@Test
	public void adWithALinkOpensItAndOneWithoutDoesNothing() throws Exception {
		final MainActivity main = MenuTest.main();
		final View home = MenuTest.page(main, R.id.search_btn);
		// The ads arrive asynchronously, so the test waits until the first ad's text is in the
		// home view before it clicks the row.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(home, "宫保鸡丁盖饭热卖中") != null;
			}
		});
		((View) find(home, "宫保鸡丁盖饭热卖中").getParent()).performClick();
		// The row of the first ad has just been clicked; no started activity means an ad without a
		// link does nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		((View) find(home, "新用户首单八折").getParent()).performClick();
		assertEquals("http://www.example.com/activity/1.html", load(shadowOf(main).getNextStartedActivity()));
	}
}
