/*
 * Drives the import and export screen, reached from the menu through settings, with external
 * storage shadowed as mounted and rooted at the parent of the app's export folder. Export tests
 * type a title, click export, and then open the written file as an SQLite database or read the
 * toast. Import tests change link 1 with setLink after exporting, so a successful import shows up
 * as the default row coming back. The folder test walks the file spinner, where folders appear
 * upper-cased with a trailing backslash and ".." leads up, and checks that the current directory
 * follows each pick.
 */
package it.zaldalio.appself;

import static it.zaldalio.appself.AppMenuTest.context;
import static it.zaldalio.appself.AppMenuTest.setLink;
import static it.zaldalio.appself.AppMenuTest.started;
import static it.zaldalio.appself.AppSettingShortcutTest.toastText;
import static it.zaldalio.appself.AppSettingTest.click;
import static it.zaldalio.appself.AppSettingTest.open;
import static it.zaldalio.appself.AppSettingTest.openSettings;
import static it.zaldalio.appself.AppSettingTest.pick;
import static it.zaldalio.appself.AppSettingTest.row;
import static it.zaldalio.appself.AppSettingTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppImportExportTest {

	@Before
	public void mountStorage() {
		// Every test starts with storage mounted, and exportWithoutStorageSaysItFailed switches it
		// to removed afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the app's AppSelf folder is fixed when its class loads; its storage stays the one it sits in
		ShadowEnvironment.setExternalStorageDirectory(AppImportExport.DB_directory.getParentFile().toPath());
	}

	/**
	 * Reaches the screen as a user does, through the menu's gear and the settings button, and
	 * builds the activity from the exact intent that settings fired.
	 */
	static AppImportExport openImportExport() throws Exception {
		AppSetting settings = openSettings();
		click(settings, R.id.btnGoImportExport);
		return open(AppImportExport.class, started(settings));
	}

	/**
	 * Returns the spinner's items as strings in display order, so an index into this list is also
	 * a spinner position.
	 */
	static List<String> entries(AppImportExport screen) {
		Spinner files = (Spinner) screen.findViewById(R.id.spinfiles);
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < files.getCount(); i++) {
			entries.add((String) files.getItemAtPosition(i));
		}
		return entries;
	}

	static void pickEntry(AppImportExport screen, String entry) {
		int position = entries(screen).indexOf(entry);
		// The check fails both for a missing entry (-1) and for the first position (0), and its
		// message shows the whole list.
		assertTrue(entry + " in " + entries(screen), position > 0);
		pick(screen, R.id.spinfiles, position);
	}

	/**
	 * Each call launches a fresh menu and opens new screens, and only the title is typed before
	 * export.
	 */
	static void export(String name) throws Exception {
		AppImportExport screen = openImportExport();
		type(screen, R.id.etexporttitle, name);
		click(screen, R.id.btnGoExport);
	}

	@Test
	public void exportCopiesTheDatabaseToAppSelfFolder() throws Exception {
		export("back$1");
		// String.replace treats both arguments literally, so the "$1" in the title needs no
		// escaping, as it would with replaceAll.
		assertEquals(context().getString(R.string.exportmessageok).replace("_zzz_", "back$1"), toastText());
		// The exported file is the typed title plus ".db", in DB_directory.
		File exported = new File(AppImportExport.DB_directory, "back$1.db");
		SQLiteDatabase db = SQLiteDatabase.openDatabase(exported.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Link 1's main row (sublink 0) must hold the default caption, which shows that the copy
		// carries the app's data.
		Cursor links = db.rawQuery("SELECT desc_link FROM links WHERE id_link = ? AND id_sublink = 0", new String[] {"1"});
		assertTrue(links.moveToNext());
		assertEquals(context().getString(R.string.default1), links.getString(0));
		links.close();
		db.close();
	}

	@Test
	public void exportWithoutStorageSaysItFailed() throws Exception {
		// Only the storage state changes here; the directory set in mountStorage stays the same.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		export("nowhere");
		assertEquals(context().getString(R.string.exportmessagefailed), toastText());
	}

	@Test
	public void importBringsBackTheExportedLinks() throws Exception {
		export("saved");
		// Link 1 is changed after the export, so the check below passes only if the import
		// overwrote it.
		setLink(1, 0, "Changed", 2, "http://changed.example");
		AppImportExport screen = openImportExport();
		pickEntry(screen, "saved.db");
		click(screen, R.id.btnGoImport);
		assertEquals(context().getString(R.string.importmessageok).replace("_zzz_", "saved.db"), toastText());
		// The row is caption, type and value, and link 1's default is type 1 with value "1".
		assertArrayEquals(new String[] {context().getString(R.string.default1), "1", "1"}, row(1, 0));
	}

	@Test
	public void listMovesIntoAFolderAndBackAndImportsFromIt() throws Exception {
		export("inner");
		File appSelf = AppImportExport.DB_directory;
		File folder = new File(appSelf, "sub");
		// mkdirs returns false for a folder that already exists, so this also proves that "sub" is
		// new.
		assertTrue(folder.mkdirs());
		// Moving the export into the subfolder means it can be reached only by navigating into
		// that folder.
		assertTrue(new File(appSelf, "inner.db").renameTo(new File(folder, "inner.db")));
		setLink(1, 0, "Changed", 2, "http://changed.example");

		AppImportExport screen = openImportExport();
		pickEntry(screen, "SUB\\");
		assertEquals(folder, screen.currentDir);
		pickEntry(screen, "inner.db");
		pickEntry(screen, "..");
		// Compared as path strings, since the directory reached through ".." is a different File
		// object than DB_directory.
		assertEquals(appSelf.getPath(), screen.currentDir.getPath());
		assertTrue(entries(screen).contains("SUB\\"));
		// a file picked in another folder is no longer the one to import
		click(screen, R.id.btnGoImport);
		assertEquals(context().getString(R.string.importmessageselfile), toastText());
		// the storage root has no way further up
		pickEntry(screen, "..");
		assertFalse(entries(screen).contains(".."));

		// From the storage root, the app's own folder is listed as an upper-cased folder entry.
		pickEntry(screen, "APPSELF\\");
		pickEntry(screen, "SUB\\");
		pickEntry(screen, "inner.db");
		click(screen, R.id.btnGoImport);
		assertArrayEquals(new String[] {context().getString(R.string.default1), "1", "1"}, row(1, 0));
	}

	@Test
	public void importWithoutPickOrFromAnInvalidFileChangesNothing() throws Exception {
		export("keep");
		// try-with-resources closes the stream before the screen lists or reads the file.
		try (FileOutputStream bad = new FileOutputStream(new File(AppImportExport.DB_directory, "bad.db"))) {
			bad.write("not a database".getBytes("UTF-8"));
		}
		setLink(1, 0, "Changed", 2, "http://changed.example");
		AppImportExport screen = openImportExport();
		// No file has been picked yet on this freshly opened screen.
		click(screen, R.id.btnGoImport);
		assertEquals(context().getString(R.string.importmessageselfile), toastText());
		pickEntry(screen, "bad.db");
		click(screen, R.id.btnGoImport);
		assertEquals(context().getString(R.string.importmessagefailed), toastText());
		// The failed import left the changed row as it was.
		assertArrayEquals(new String[] {"Changed", "2", "http://changed.example"}, row(1, 0));
	}
}
