/*
 * Exercises the AndEngine menu through real touch events, under Robolectric. launchMenu starts
 * whatever activity the manifest's launcher intent names. touch scales scene coordinates to view
 * pixels by the ratio of view size to camera size, dispatches the event and drains the main
 * looper. Open and closed states are told apart by position alone, with onScreen checking that a
 * sprite lies fully inside the camera. Rows are written with setLink before launch so the menu
 * reads them at start, and started, context, setLink, art, tap and pressBack are reused by the
 * other test classes.
 */
package it.zaldalio.appself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import it.zaldalio.appself.db.DB_Appself;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

	/** Starts the manifest's launcher activity from its launcher intent, as the home screen does. */
	static AppMenu launchMenu() throws Exception {
		// The component of the launcher intent names the class, so the cast to AppMenu below fails
		// if the manifest launches another activity.
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() takes the activity from create through resume to visible, so the scene exists
		// when the test touches it.
		return (AppMenu) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** A finger on the menu's screen, at a point of the scene. */
	static void touch(AppMenu menu, int action, float sceneX, float sceneY) {
		View view = ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		// For example, with a camera 480 wide and a view 960 pixels wide, scene x 100 becomes
		// pixel 200.
		float x = sceneX * view.getWidth() / menu.gParam.CAMERA_WIDTH;
		float y = sceneY * view.getHeight() / menu.gParam.CAMERA_HEIGHT;
		// Draining the looper ensures that anything the event posted to the main thread has run
		// before the next assertion.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(AppMenu menu, Sprite sprite) {
		// A tap is a down and an up at the sprite's centre, in scene coordinates.
		float x = sprite.getX() + sprite.getWidth() / 2;
		float y = sprite.getY() + sprite.getHeight() / 2;
		touch(menu, MotionEvent.ACTION_DOWN, x, y);
		touch(menu, MotionEvent.ACTION_UP, x, y);
	}

	static void pressBack(Activity activity) {
		// The key down and key up are both dispatched, and the looper is then drained, so whatever
		// the back handling posts has run.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String caption(Entity button) {
		// A button's caption is the Text that is its first child.
		return ((Text) button.getChild(0)).getText();
	}

	static boolean onScreen(AppMenu menu, Sprite sprite) {
		// All four edges must be within 0 to the camera size, so a sprite that is partly off the
		// camera counts as off screen.
		return sprite.getY() >= 0 && sprite.getY() + sprite.getHeight() <= menu.gParam.CAMERA_HEIGHT
				&& sprite.getX() >= 0 && sprite.getX() + sprite.getWidth() <= menu.gParam.CAMERA_WIDTH;
	}

	static String art(Sprite sprite) {
		// Art is identified by the asset path that its texture region was loaded from.
		return sprite.getTextureRegion().getAssetPath();
	}

	static void setLink(int link, int sublink, String desc, int type, String value) {
		// Writes through the app's own database helper, which is the store that the menu reads.
		DB_Appself helper = new DB_Appself(context());
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.updateLinks(db, link, sublink, desc, type, value);
		helper.close();
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void launcherStartsMenuWithDefaultLinks() throws Exception {
		AppMenu menu = launchMenu();
		Sprite[] buttons = {menu.btnEnterLink1, menu.btnEnterLink2, menu.btnEnterLink3, menu.btnEnterLink4, menu.btnEnterLink5};
		int[] captions = {R.string.default1, R.string.default2, R.string.default3, R.string.default4new, R.string.default5};
		for (int i = 0; i < 5; i++) {
			assertEquals(context().getString(captions[i]), caption(buttons[i]));
			assertTrue(onScreen(menu, buttons[i]));
			// All five link buttons share frame_1.
			assertEquals("gfx/frame_1.png", art(buttons[i]));
		}
		Sprite[] frames = {menu.frame1, menu.frame2, menu.frame3, menu.frame4, menu.frame5};
		for (int i = 0; i < 5; i++) {
			// Frames use the next images, so i = 0 gives frame_2 and i = 4 gives frame_6.
			assertEquals("gfx/frame_" + (i + 2) + ".png", art(frames[i]));
		}
		assertEquals("gfx/appself_sfondo_1.png", art(menu.ImgSfondoSprite));
		Sprite[] icons = {menu.H_options, menu.H_rate, menu.H_credits, menu.H_exit};
		String[] iconArt = {"gfx/H_gear.png", "gfx/H_rate.png", "gfx/H_info.png", "gfx/H_exit.png"};
		for (int i = 0; i < 4; i++) {
			assertEquals(iconArt[i], art(icons[i]));
			assertTrue(onScreen(menu, icons[i]));
		}
	}

	@Test
	public void typeOneLinkTogglesInfoPanelWithTutorialHint() throws Exception {
		AppMenu menu = launchMenu();
		Sprite link1 = menu.btnEnterLink1;
		// The tap point is kept so that the second touch lands where link 1 was before the panel
		// opened.
		float x = link1.getX() + link1.getWidth() / 2;
		float y = link1.getY() + link1.getHeight() / 2;
		tap(menu, link1);
		assertTrue(menu.isinfoopen);
		assertTrue(onScreen(menu, menu.spriteInfo));
		// The open panel moves link 1 off the camera.
		assertFalse(onScreen(menu, link1));
		assertEquals(context().getString(R.string.default1), ((Text) menu.spriteInfo.getChild(0)).getText());
		// The info text carries a trailing newline, and the third child is the tutorial hint,
		// which the gear test shows is gone once settings have been opened.
		assertEquals(context().getString(R.string.DEFAULT_INFO_str) + "\n", ((Text) menu.spriteInfo.getChild(1)).getText());
		assertEquals(context().getString(R.string.tutorial), ((Text) menu.spriteInfo.getChild(2)).getText());

		// a second tap where the link was lands on the panel and closes it
		touch(menu, MotionEvent.ACTION_DOWN, x, y);
		touch(menu, MotionEvent.ACTION_UP, x, y);
		assertFalse(menu.isinfoopen);
		assertFalse(onScreen(menu, menu.spriteInfo));
		assertTrue(onScreen(menu, link1));
	}

	@Test
	public void infoPanelClosesOnUpwardSwipeAndBackButNotSideways() throws Exception {
		AppMenu menu = launchMenu();
		tap(menu, menu.btnEnterLink1);
		Sprite panel = menu.spriteInfo;
		float x = panel.getX() + panel.getWidth() / 2;
		// The touch starts 60% of the way down the panel, and far is a fifth of the camera height,
		// so with a height of 800 the swipe is 160 units.
		float y = panel.getY() + panel.getHeight() * 0.6f;
		float far = menu.gParam.CAMERA_HEIGHT * 0.2f;
		touch(menu, MotionEvent.ACTION_DOWN, x, y);
		// A sideways swipe to the left leaves the panel open.
		touch(menu, MotionEvent.ACTION_MOVE, x - far, y);
		touch(menu, MotionEvent.ACTION_UP, x - far, y);
		assertTrue(menu.isinfoopen);
		touch(menu, MotionEvent.ACTION_DOWN, x, y);
		// A downward swipe also leaves it open.
		touch(menu, MotionEvent.ACTION_MOVE, x, y + far);
		touch(menu, MotionEvent.ACTION_UP, x, y + far);
		assertTrue(menu.isinfoopen);
		touch(menu, MotionEvent.ACTION_DOWN, x, y);
		// The upward move alone closes the panel, before any up event is sent.
		touch(menu, MotionEvent.ACTION_MOVE, x, y - far);
		assertFalse(menu.isinfoopen);
		assertFalse(onScreen(menu, panel));

		tap(menu, menu.btnEnterLink1);
		// The first back press closes the panel, and only the second finishes the activity.
		pressBack(menu);
		assertFalse(menu.isinfoopen);
		assertFalse(menu.isFinishing());
		pressBack(menu);
		assertTrue(menu.isFinishing());
	}

	/**
	 * The array is built from the fields at call time, so it holds whatever sprites the menu has
	 * after a group is reopened.
	 */
	static Sprite[] subLinks(AppMenu menu) {
		return new Sprite[] {menu.btnEntersubLink1, menu.btnEntersubLink2, menu.btnEntersubLink3, menu.btnEntersubLink4, menu.btnEntersubLink5};
	}

	@Test
	public void multiLinkShowsItsSubLinksUntilUpArrow() throws Exception {
		AppMenu menu = launchMenu();
		tap(menu, menu.btnEnterLink5);
		assertTrue(menu.ismultilinkopen);
		int[] captions = {R.string.default51, R.string.default52, R.string.default53, R.string.default54, R.string.default55};
		for (int i = 0; i < 5; i++) {
			assertEquals(context().getString(captions[i]), caption(subLinks(menu)[i]));
			assertTrue(onScreen(menu, subLinks(menu)[i]));
		}
		assertFalse(onScreen(menu, menu.btnEnterLink5));
		// The up arrow is on screen only while the group is open.
		assertTrue(onScreen(menu, menu.H_arrow));

		tap(menu, menu.H_arrow);
		assertFalse(menu.ismultilinkopen);
		for (Sprite sub : subLinks(menu)) {
			assertFalse(onScreen(menu, sub));
		}
		assertFalse(onScreen(menu, menu.H_arrow));
		assertTrue(onScreen(menu, menu.btnEnterLink5));

		// opening the group again replaces its sub-links instead of adding more
		int entities = menu.getEngine().getScene().getChildCount();
		tap(menu, menu.btnEnterLink5);
		// The scene's child count is unchanged after reopening the group.
		assertEquals(entities, menu.getEngine().getScene().getChildCount());
	}

	@Test
	public void multiLinkShowsOnlyAsManySubLinksAsItsValue() throws Exception {
		// Type 6 is a group whose value gives how many sub-links are shown, so "2" shows the first
		// two.
		setLink(5, 0, "Two links", 6, "2");
		AppMenu menu = launchMenu();
		tap(menu, menu.btnEnterLink5);
		Sprite[] subs = subLinks(menu);
		assertTrue(onScreen(menu, subs[0]));
		assertTrue(onScreen(menu, subs[1]));
		assertFalse(onScreen(menu, subs[2]));
		assertFalse(onScreen(menu, subs[3]));
		assertFalse(onScreen(menu, subs[4]));
		// Back closes the open group without finishing the menu.
		pressBack(menu);
		assertFalse(menu.ismultilinkopen);
		assertFalse(onScreen(menu, subs[0]));
		assertFalse(menu.isFinishing());
	}

	@Test
	public void typeOneSubLinkOpensInfoPanel() throws Exception {
		// Sub-link 3 is set to type 1, so tapping it opens the info panel as a top-level text link
		// does.
		setLink(5, 3, "Sub info", 1, "1");
		AppMenu menu = launchMenu();
		tap(menu, menu.btnEnterLink5);
		tap(menu, menu.btnEntersubLink3);
		assertTrue(menu.isinfoopen);
		assertEquals("Sub info", ((Text) menu.spriteInfo.getChild(0)).getText());
	}

	static Intent started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so successive calls read the
		// started intents in order and give null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachLinkTypeStartsItsIntent() throws Exception {
		AppMenu menu = launchMenu();
		// 5: the app is not installed, so its store page opens
		tap(menu, menu.btnEnterLink2);
		Intent intent = started(menu);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://market.android.com/details?id=com.android.vending", intent.getDataString());
		// 4: nothing handles fb://, so its web address opens
		tap(menu, menu.btnEnterLink3);
		assertEquals("https://www.facebook.com/100000000000001", started(menu).getDataString());
		// 3: the in-app browser, with the address in AppVariables
		tap(menu, menu.btnEnterLink4);
		assertEquals(new ComponentName(menu, AppBrowse.class), started(menu).getComponent());
		assertEquals("http://maker-site.example", ((AppVariables) menu.getApplication()).getInternalLink());
		// 7 and 2 through link 5's group
		tap(menu, menu.btnEnterLink5);
		tap(menu, menu.btnEntersubLink1);
		intent = started(menu);
		assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
		// The mail is sent through a chooser, which wraps the SEND intent in EXTRA_INTENT.
		Intent mail = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("contact@maker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		tap(menu, menu.btnEntersubLink2);
		intent = started(menu);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.youtube.com/channel/UC0000000000000000000000", intent.getDataString());
		// Each tap above started exactly one activity, since nothing is left in the queue.
		assertNull(started(menu));
	}

	@Test
	public void installedAppAndSocialAppAreOpenedDirectly() throws Exception {
		setLink(3, 0, "Social", 4, "fb://page/42");
		// Registers a package that has a launcher activity, so that type 5 finds the app
		// installed.
		PackageInfo app = new PackageInfo();
		app.packageName = "com.example.other";
		app.applicationInfo = new android.content.pm.ApplicationInfo();
		app.applicationInfo.packageName = app.packageName;
		shadowOf(context().getPackageManager()).installPackage(app);
		ComponentName main = new ComponentName(app.packageName, app.packageName + ".Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, launcher);
		// A second activity of that package handles the fb scheme, so type 4 opens the fb address
		// directly.
		ComponentName social = new ComponentName(app.packageName, app.packageName + ".Social");
		IntentFilter fb = new IntentFilter(Intent.ACTION_VIEW);
		fb.addCategory(Intent.CATEGORY_DEFAULT);
		fb.addDataScheme("fb");
		shadowOf(context().getPackageManager()).addActivityIfNotPresent(social);
		shadowOf(context().getPackageManager()).addIntentFilterForActivity(social, fb);
		setLink(2, 0, "App", 5, app.packageName);

		AppMenu menu = launchMenu();
		tap(menu, menu.btnEnterLink2);
		// The installed app is opened through its launcher component instead of its store page.
		assertEquals(main, started(menu).getComponent());
		tap(menu, menu.btnEnterLink3);
		assertEquals("fb://page/42", started(menu).getDataString());
	}

	@Test
	public void inAppBrowserLoadsAddressShowsProgressAndAsksForLocation() throws Exception {
		AppMenu menu = launchMenu();
		tap(menu, menu.btnEnterLink4);
		AppBrowse browse = (AppBrowse) Robolectric.buildActivity(AppBrowse.class, started(menu)).setup().get();
		WebView web = (WebView) browse.findViewById(R.id.webview_browse);
		assertEquals("http://maker-site.example", shadowOf(web).getLastLoadedUrl());

		// Progress below 100 shows "Loading..." as the title, and 100 restores the app name.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals("Loading...", browse.getTitle().toString());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(context().getString(R.string.app_name), browse.getTitle().toString());

		final boolean[] allowed = new boolean[1];
		// The callback only records whether the page was allowed to use location.
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://maker-site.example", new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				allowed[0] = allow;
			}
		});
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Clicking the dialog's positive button grants location access.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(allowed[0]);
	}

	@Test
	public void gearOpensSettingsAndTurnsTutorialOff() throws Exception {
		AppMenu menu = launchMenu();
		tap(menu, menu.H_options);
		assertEquals(new ComponentName(menu, AppSetting.class), started(menu).getComponent());
		// Opening settings also finishes the menu.
		assertTrue(menu.isFinishing());

		AppMenu next = launchMenu();
		tap(next, next.btnEnterLink1);
		// The next menu launch shows two children in the panel, because the tutorial hint is gone.
		assertEquals(2, next.spriteInfo.getChildCount());
	}

	@Test
	public void bottomBarRatesTogglesCreditsAndExits() throws Exception {
		AppMenu menu = launchMenu();
		tap(menu, menu.H_rate);
		Intent rate = started(menu);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rating opens the store page for the app's own package.
		assertEquals("http://market.android.com/details?id=it.zaldalio.appself", rate.getDataString());

		tap(menu, menu.H_credits);
		assertTrue(menu.iscreditsopen);
		assertTrue(onScreen(menu, menu.spriteCredits));
		assertEquals(context().getString(R.string.CRED_str), ((Text) menu.spriteCredits.getChild(0)).getText());
		tap(menu, menu.H_credits);
		assertFalse(menu.iscreditsopen);
		assertFalse(onScreen(menu, menu.spriteCredits));

		tap(menu, menu.H_credits);
		// Back closes the credits panel first, without finishing the menu.
		pressBack(menu);
		assertFalse(menu.iscreditsopen);
		assertFalse(menu.isFinishing());
		tap(menu, menu.H_exit);
		assertTrue(menu.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeMenuLaysOutButtonsAndPanelOnScreen() throws Exception {
		AppMenu menu = launchMenu();
		assertEquals("H", ((AppVariables) menu.getApplication()).getlandOr());
		for (Sprite button : new Sprite[] {menu.btnEnterLink1, menu.btnEnterLink2, menu.btnEnterLink3, menu.btnEnterLink4, menu.btnEnterLink5, menu.H_options, menu.H_exit}) {
			assertTrue(onScreen(menu, button));
		}
		tap(menu, menu.btnEnterLink1);
		assertTrue(onScreen(menu, menu.spriteInfo));
		assertFalse(onScreen(menu, menu.btnEnterLink1));
		// In landscape the open panel covers the first two link buttons.
		assertFalse(onScreen(menu, menu.btnEnterLink2));
	}
}
