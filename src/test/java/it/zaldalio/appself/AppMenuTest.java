package it.zaldalio.appself;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {
	@Test
	public void launcherStartsMenuWithDefaultLinks() throws Exception {
		android.content.Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		AppMenu menu = (AppMenu) Robolectric.buildActivity(cls, launch).setup().get();
		System.out.println("view " + menu.getWindow().getDecorView().getWidth() + "x" + menu.getWindow().getDecorView().getHeight());
		assertEquals(ctx.getString(R.string.default1), ((Text) menu.btnEnterLink1.getChild(0)).getText());
	}
}
