/*
 * Drives the settings page of MainActivity's side menu. It seeds the app's ACache and a
 * picasso-cache folder, then checks that the shown cache size equals those files' total. It clears
 * the cache and confirms both stores are empty. Finally it clicks the update, feedback, share and
 * about buttons and inspects the toasts and Intents they produce.
 */
package com.pelnovel.app.customer;

import static com.pelnovel.app.customer.MenuTest.click;
import static com.pelnovel.app.customer.MenuTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ab.util.AbFileUtil;
import com.pelnovel.app.customer.activity.AboutActivity;
import com.pelnovel.app.customer.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: cache size and clear, check update, feedback, share, about. */
public class MenuSettingTest extends AppTestBase {

	@Test
	public void settingsShowAndClearTheCacheAndRunTheirButtons() throws Exception {
		final MainActivity main = main();
		main.mCache.put("k", "a cached value");
		File picasso = new File(main.getCacheDir(), "picasso-cache");
		picasso.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(picasso, "img"));
		out.write(new byte[3000]);
		out.close();

		main.toggle();
		main.findViewById(R.id.item_setting).performClick();
		// Expected size is the 3000-byte image plus every file under ACache, which includes the
		// "k" entry; formatting with FormetFileSize makes the rounding match the label.
		long size = 3000;
		for (File f : new File(main.getCacheDir(), "ACache").listFiles()) {
			size += f.length();
		}
		View page = MenuTest.page(main, R.id.btn_clear_cache);
		assertEquals(AbFileUtil.FormetFileSize(size), text(page, R.id.cache_size));

		click(main, R.id.btn_clear_cache);
		waitForToast("清除成功");
		// Clearing resets the label to 0B, empties the picasso-cache folder and drops the ACache
		// entry.
		assertEquals("0B", text(page, R.id.cache_size));
		assertEquals(0, picasso.list().length);
		assertNull(main.mCache.getAsObject("k"));

		click(main, R.id.btn_update);
		assertTrue(ShadowToast.showedToast("当前已是最新版本"));
		// The feedback button is only clicked; nothing is asserted about it.
		click(main, R.id.btn_suggest);

		click(main, R.id.btn_share);
		// Share wraps its send Intent in a chooser, and the real Intent travels as EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

		click(main, R.id.btn_about);
		Intent about = shadowOf(main).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		// Builds the about screen from the started Intent to read its version label.
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("V1.0", text(a.getWindow().getDecorView(), R.id.version_name));
	}
}
