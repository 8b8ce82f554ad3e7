/*
 * Checks the shortcut screen reached from settings. create clicks the button found by layout
 * position, and the install-shortcut broadcasts are read from the shadowed application. A typed
 * label gives one broadcast that names the menu and the app icon resource, and a picked image
 * turns into a bitmap icon of launcher icon size. An empty label shows a toast and sends nothing.
 * toastText reads the custom toast view and is shared with the import and export tests.
 */
package it.zaldalio.appself;

import static it.zaldalio.appself.AppSettingTest.click;
import static it.zaldalio.appself.AppSettingTest.open;
import static it.zaldalio.appself.AppSettingTest.openSettings;
import static it.zaldalio.appself.AppSettingTest.type;
import static it.zaldalio.appself.AppMenuTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppSettingShortcutTest {

	static AppSettingShortcut openShortcut() throws Exception {
		AppSetting settings = openSettings();
		click(settings, R.id.btnGoShortcut);
		return open(AppSettingShortcut.class, started(settings));
	}

	static void create(AppSettingShortcut screen) {
		// The create button is taken to be the last child of the layout holding imgView, so a view
		// added after it would be clicked instead.
		ViewGroup layout = (ViewGroup) screen.findViewById(R.id.imgView).getParent();
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<Intent> broadcasts() {
		// These are the broadcasts the application shadow recorded during the current test.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		// The message is read from the toastmessagetext view of the latest toast's custom layout.
		return ((TextView) toast.getView().findViewById(R.id.toastmessagetext)).getText().toString();
	}

	@Test
	public void createSendsInstallShortcutForTheMenu() throws Exception {
		AppSettingShortcut screen = openShortcut();
		type(screen, R.id.etshortcuttitle, "My links");
		create(screen);
		// Exactly one broadcast is sent for one create.
		assertEquals(1, broadcasts().size());
		Intent add = broadcasts().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", add.getAction());
		assertEquals("My links", add.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent shortcut = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(new ComponentName(screen, AppMenu.class), shortcut.getComponent());
		assertEquals(Intent.ACTION_MAIN, shortcut.getAction());
		Intent.ShortcutIconResource icon = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// With no picture picked, the icon is passed by resource name, not as a bitmap.
		assertEquals(screen.getResources().getResourceName(R.drawable.appself), icon.resourceName);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pickedImageBecomesTheScaledIcon() throws Exception {
		AppSettingShortcut screen = openShortcut();
		click(screen, R.id.buttonLoadPicture);
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		Intent chooser = pick.intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
		assertEquals("image/*", getContent.getType());

		// The picked image is an android.resource URI to one of the app's drawables, delivered as
		// the chooser's result.
		Uri image = Uri.parse("android.resource://" + screen.getPackageName() + "/" + R.drawable.background_3);
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));

		type(screen, R.id.etshortcuttitle, "Pictured");
		create(screen);
		Bitmap icon = broadcasts().get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		// The expected side is the larger of the app icon dimension and the launcher's large icon
		// size, so 48 and 72 give 72.
		int size = Math.max((int) screen.getResources().getDimension(android.R.dimen.app_icon_size),
				((ActivityManager) screen.getSystemService(Activity.ACTIVITY_SERVICE)).getLauncherLargeIconSize());
		assertEquals(size, icon.getWidth());
		assertEquals(size, icon.getHeight());
	}

	@Test
	public void emptyLabelShowsMessageAndSendsNothing() throws Exception {
		AppSettingShortcut screen = openShortcut();
		// Create is clicked with the label never typed.
		create(screen);
		assertTrue(broadcasts().isEmpty());
		assertEquals(screen.getString(R.string.shortcutmissinglabel), toastText());
		assertFalse(screen.isFinishing());
	}
}
