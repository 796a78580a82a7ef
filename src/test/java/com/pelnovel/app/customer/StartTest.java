package com.pelnovel.app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnovel.app.customer.activity.MainActivity;
import com.pelnovel.app.customer.bean.SchoolItemResult;
import com.pelnovel.app.customer.config.Config;
import com.ab.util.AbJsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The manifest's launcher opens as Android opens it. Also the README's start command. */
public class StartTest extends AppTestBase {

	private Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull(launcher);
		Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launcher).setup().get();
	}

	@Test
	public void launcherShowsLoginScreen() throws Exception {
		Activity login = launch();
		assertEquals("", text(login.getWindow().getDecorView(), R.id.name_edit));
		assertNotNull(login.findViewById(R.id.pwd_edit));
		System.out.println("First screen (" + login.getClass().getSimpleName() + "):");
		print(login.getWindow().getDecorView(), "  ");
	}

	@Test
	public void savedSessionAndSchoolGoStraightToMain() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Config.getConfig(context).setTokenValue("token");
		Config.getConfig(context).setUserId(1);
		Config.getConfig(context).setDefultSchool(AbJsonUtil.fromJson("{\"Id\":1,\"Name\":\"S\"}", SchoolItemResult.class));
		Activity login = launch();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			String hint = t.getHint() == null ? "" : " [" + t.getHint() + "]";
			if (t.getText().length() > 0 || hint.length() > 0) {
				System.out.println(indent + view.getClass().getSimpleName() + ": " + t.getText() + hint);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), indent);
			}
		}
	}
}
