/*
 * Covers the settings screen and the editors it opens. The helpers act on views by id and drain
 * the main looper after clicks and spinner picks, and row reads one stored link back from the
 * database. Each editor is opened by clicking its button on the parent screen and building the
 * activity from the started intent, so the link and sub-link numbers that the button stores in
 * AppVariables are in place when the editor loads. Tests save through an editor and check the
 * stored caption, type and value, or the art that the next menu launch loads.
 */
package it.zaldalio.appself;

import static it.zaldalio.appself.AppMenuTest.art;
import static it.zaldalio.appself.AppMenuTest.context;
import static it.zaldalio.appself.AppMenuTest.launchMenu;
import static it.zaldalio.appself.AppMenuTest.pressBack;
import static it.zaldalio.appself.AppMenuTest.started;
import static it.zaldalio.appself.AppMenuTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import it.zaldalio.appself.db.DB_Appself;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Builds the activity from the given intent and runs it through setup, so its onCreate
		// sees that intent.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pick(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// Draining the looper after setSelection lets any selection handling posted to the main
		// thread run before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static int selected(Activity activity, int spinnerId) {
		return ((Spinner) activity.findViewById(spinnerId)).getSelectedItemPosition();
	}

	/** The row of link (link, sublink) as caption, type and value. */
	static String[] row(int link, int sublink) {
		DB_Appself helper = new DB_Appself(context());
		Cursor c = helper.getsubLinks(link);
		String[] row = null;
		// Scans every row of the link and keeps the one whose column 2 matches the sublink,
		// reading columns 3 to 5 as caption, type and value; it gives null if none match, and the
		// last match if several do.
		while (c.moveToNext()) {
			if (c.getInt(2) == sublink) {
				row = new String[] {c.getString(3), Integer.toString(c.getInt(4)), c.getString(5)};
			}
		}
		c.close();
		helper.close();
		return row;
	}

	static AppSetting openSettings() throws Exception {
		AppMenu menu = launchMenu();
		tap(menu, menu.H_options);
		return open(AppSetting.class, started(menu));
	}

	/** Opens link N's editor from the settings screen, as its button does. */
	static AppSettingLink openLinkEditor(int link) throws Exception {
		AppSetting settings = openSettings();
		// link runs from 1 to 5, so link 3 clicks buttons[2].
		int[] buttons = {R.id.btnGoLink1, R.id.btnGoLink2, R.id.btnGoLink3, R.id.btnGoLink4, R.id.btnGoLink5};
		click(settings, buttons[link - 1]);
		return open(AppSettingLink.class, started(settings));
	}

	@Test
	public void settingsButtonsOpenTheirScreensAndBackReturnsToMenu() throws Exception {
		AppSetting settings = openSettings();
		AppVariables application = (AppVariables) settings.getApplication();
		int[] links = {R.id.btnGoLink1, R.id.btnGoLink2, R.id.btnGoLink3, R.id.btnGoLink4, R.id.btnGoLink5};
		for (int i = 0; i < 5; i++) {
			// Setting 9 before each click shows that the button itself resets the sub-link number
			// to 0.
			application.setSubLinkNumber(9);
			click(settings, links[i]);
			assertEquals(new ComponentName(settings, AppSettingLink.class), started(settings).getComponent());
			assertEquals(i + 1, application.getLinkNumber());
			assertEquals(0, application.getSubLinkNumber());
		}
		click(settings, R.id.btnGoStyle);
		assertEquals(new ComponentName(settings, AppSettingStyle.class), started(settings).getComponent());
		click(settings, R.id.btnGoShortcut);
		assertEquals(new ComponentName(settings, AppSettingShortcut.class), started(settings).getComponent());
		click(settings, R.id.btnGoImportExport);
		assertEquals(new ComponentName(settings, AppImportExport.class), started(settings).getComponent());
		click(settings, R.id.btnGoBack);
		// The back button starts the menu again and finishes settings.
		assertEquals(new ComponentName(settings, AppMenu.class), started(settings).getComponent());
		assertTrue(settings.isFinishing());

		AppSetting again = openSettings();
		// The hardware back key does the same as the back button.
		pressBack(again);
		assertEquals(new ComponentName(again, AppMenu.class), started(again).getComponent());
		assertTrue(again.isFinishing());
	}

	@Test
	public void linkEditorShowsStoredLinkAndSavesTypedAddress() throws Exception {
		AppSettingLink editor = openLinkEditor(3);
		assertEquals(context().getString(R.string.default3), text(editor, R.id.etlinktitle));
		// The top-level type spinner sits at the type minus one, so link 3's type 4 is position 3.
		assertEquals(3, selected(editor, R.id.linktypespin));
		assertEquals("fb://page/100000000000001", text(editor, R.id.etlinkvalue));
		assertTrue(shown(editor, R.id.fbex1));

		pick(editor, R.id.linktypespin, 1);
		assertTrue(shown(editor, R.id.btnGoBrowseSet));
		assertFalse(shown(editor, R.id.fbex1));
		assertFalse(shown(editor, R.id.appspin));
		assertFalse(shown(editor, R.id.sublinknbspin));
		assertFalse(shown(editor, R.id.btnGoSubLink1));
		type(editor, R.id.etlinktitle, "Example");
		type(editor, R.id.etlinkvalue, "www.example.org");
		click(editor, R.id.btnSaveChanges);
		assertTrue(editor.isFinishing());
		assertArrayEquals(new String[] {"Example", "2", "http://www.example.org"}, row(3, 0));
	}

	@Test
	public void textLinkSavesItsInfoRow() throws Exception {
		AppSettingLink editor = openLinkEditor(2);
		pick(editor, R.id.linktypespin, 0);
		assertEquals(context().getString(R.string.texttodisplay), text(editor, R.id.labellinkvalue));
		type(editor, R.id.etlinkvalue, "First line\nSecond line");
		click(editor, R.id.btnSaveChanges);
		// A text link stores its own number as its value and keeps the text in the info table.
		assertArrayEquals(new String[] {context().getString(R.string.default2), "1", "2"}, row(2, 0));
		DB_Appself helper = new DB_Appself(context());
		Cursor info = helper.getInfo("2");
		assertTrue(info.moveToNext());
		// Column 2 of the info row holds the text, line break included.
		assertEquals("First line\nSecond line", info.getString(2));
		assertFalse(info.moveToNext());
		info.close();

		// opened again and saved unchanged, the text stays as it was
		click(openLinkEditor(2), R.id.btnSaveChanges);
		info = helper.getInfo("2");
		assertTrue(info.moveToNext());
		assertEquals("First line\nSecond line", info.getString(2));
		info.close();
		helper.close();
	}

	@Test
	public void groupLinkSavesItsCountAndOpensSubLinkEditor() throws Exception {
		AppSettingLink editor = openLinkEditor(5);
		assertEquals(5, selected(editor, R.id.linktypespin));
		assertFalse(shown(editor, R.id.etlinkvalue));
		// The count spinner sits at the count minus one, so the default of 5 is position 4, and
		// picking 2 gives 3 sub-links.
		assertEquals(4, selected(editor, R.id.sublinknbspin));
		pick(editor, R.id.sublinknbspin, 2);
		assertTrue(shown(editor, R.id.btnGoSubLink3));
		assertFalse(shown(editor, R.id.btnGoSubLink4));
		assertFalse(shown(editor, R.id.btnGoSubLink5));

		click(editor, R.id.btnGoSubLink2);
		assertEquals(new ComponentName(editor, AppSettingSublink.class), started(editor).getComponent());
		AppVariables application = (AppVariables) editor.getApplication();
		assertEquals(5, application.getLinkNumber());
		// The sub-link button stores both the link number and the sub-link number before starting
		// its editor.
		assertEquals(2, application.getSubLinkNumber());

		click(editor, R.id.btnSaveChanges);
		// The new count is saved as the group's value.
		assertEquals("3", row(5, 0)[2]);
	}

	@Test
	public void subLinkEditorSavesUnderItsOwnNumbers() throws Exception {
		AppSettingLink editor = openLinkEditor(5);
		click(editor, R.id.btnGoSubLink2);
		AppSettingSublink sub = open(AppSettingSublink.class, started(editor));
		assertEquals(context().getString(R.string.default52), text(sub, R.id.etlinktitle));
		assertEquals(0, selected(sub, R.id.linktypespin));
		assertEquals("https://www.youtube.com/channel/UC0000000000000000000000", text(sub, R.id.etlinkvalue));
		// The value label follows the chosen type.
		assertEquals(context().getString(R.string.linkurl), text(sub, R.id.labellinkvalue));

		pick(sub, R.id.linktypespin, 4);
		assertEquals(context().getString(R.string.mailaddress), text(sub, R.id.labellinkvalue));
		assertFalse(shown(sub, R.id.btnGoBrowseSet));
		type(sub, R.id.etlinktitle, "Write me");
		type(sub, R.id.etlinkvalue, "me@example.org");
		click(sub, R.id.btnSaveChanges);
		assertTrue(sub.isFinishing());
		assertArrayEquals(new String[] {"Write me", "7", "me@example.org"}, row(5, 2));
		// Saving a sub-link leaves the group's own row at type 6 with value 5.
		assertArrayEquals(new String[] {context().getString(R.string.default5), "6", "5"}, row(5, 0));
	}

	@Test
	public void browseAndSetHandsThePageBackToTheValueField() throws Exception {
		AppSettingLink editor = openLinkEditor(4);
		click(editor, R.id.btnGoBrowseSet);
		ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(new ComponentName(editor, AppBrowseSet.class), request.intent.getComponent());

		AppBrowseSet browse = open(AppBrowseSet.class, request.intent);
		WebView web = (WebView) browse.findViewById(R.id.webview_browseset);
		// The page is loaded directly, and pickLink hands back whatever address the WebView then
		// reports.
		web.loadUrl("http://www.example.org/chosen");
		click(browse, R.id.btnGoBrowseSet);
		assertTrue(browse.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());

		// The result is delivered to the editor by hand, and the editor puts the returned address
		// into the value field.
		shadowOf(editor).receiveResult(request.intent, shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());
		assertEquals("http://www.example.org/chosen", text(editor, R.id.etlinkvalue));
	}

	@Test
	public void stylesPreselectStoredValuesAndMenuLoadsSavedArt() throws Exception {
		AppSetting settings = openSettings();
		click(settings, R.id.btnGoStyle);
		AppSettingStyle styles = open(AppSettingStyle.class, started(settings));
		assertEquals(0, selected(styles, R.id.btncolorspin));
		assertEquals(1, selected(styles, R.id.fr1colorspin));
		assertEquals(5, selected(styles, R.id.fr5colorspin));
		assertEquals(0, selected(styles, R.id.backgroundspin));
		assertEquals(1, selected(styles, R.id.btntextcolorspin));

		pick(styles, R.id.btncolorspin, 3);
		pick(styles, R.id.fr1colorspin, 0);
		pick(styles, R.id.fr5colorspin, 2);
		pick(styles, R.id.backgroundspin, 2);
		// The background preview changes as soon as the spinner is picked, before saving.
		assertEquals(R.drawable.background_3, shadowOf(styles.findViewById(R.id.backgroundstyles).getBackground()).getCreatedFromResId());
		pick(styles, R.id.btntextcolorspin, 0);
		click(styles, R.id.btnSaveChanges);
		assertTrue(styles.isFinishing());

		AppMenu menu = launchMenu();
		// Each colour spinner maps position to the next image number, so position 3 gives frame_4,
		// 0 gives frame_1, and 2 gives frame_3 and appself_sfondo_3.
		assertEquals("gfx/frame_4.png", art(menu.btnEnterLink1));
		assertEquals("gfx/frame_1.png", art(menu.frame1));
		assertEquals("gfx/frame_3.png", art(menu.frame5));
		assertEquals("gfx/appself_sfondo_3.png", art(menu.ImgSfondoSprite));
		// Text colour position 0 gives the captions a red component of 0.
		assertEquals(0f, ((Text) menu.btnEnterLink1.getChild(0)).getRed(), 0f);
	}
}
