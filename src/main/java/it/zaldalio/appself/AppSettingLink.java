/*
 * Edits one stored link. It loads the link's title, type and value from the database, shows them
 * in a form, and changes which inputs are visible as the user picks one of seven link types.
 * Saving writes the form back to the database and closes the screen. The link and sublink numbers
 * arrive through the shared AppVariables application object, and goSublink writes them back there
 * before opening the sublink screen. The fields link_type, link_value and info_desc are shared by
 * the spinner listeners, the populate methods and saveChanges, so each listener updates them
 * before calling those methods.
 */
package it.zaldalio.appself;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import it.zaldalio.appself.db.DB_Appself;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Activity behind the link settings form. DB_getlink must fill the fields before the views are
 * populated, and PopulateValueLink and SetVisibleSublinks read the same fields again whenever a
 * spinner changes.
 */
public class AppSettingLink extends Activity {

    public final static String EXTRA_NAME = "it.marco.AppSelf.NAME";
    /**
     * Request code passed to startActivityForResult in browseSet and matched in onActivityResult.
     */
    public final static int ACTIVITYBROWSE_REQUEST = 100;
    /**
     * Number of the link being edited, read from the application object in onCreate and used as
     * the key for every database call.
     */
    int linknb = 1;
    /**
     * Sublink number from the application object; 0 means a top-level link, which changes the
     * header text and whether PopulateTitleLink sets the value label.
     */
    int sublinknb = 0;
    /**
     * Link type from 1 to 7, one more than the position in the type spinner; every populate,
     * visibility and save branch depends on it.
     */
    int link_type = 1;
    String link_title = "link title";
    /**
     * Stored value whose meaning depends on the type: an address for types 2 to 4, a package name
     * for type 5, a sublink count "1" to "5" for type 6, and a lookup key for the info rows for
     * type 1.
     */
    String link_value = "http://";
    /**
     * Text for type 1 links, built from the info rows with a newline between rows.
     */
    String info_desc = "";
    /**
     * Index in the sorted app list whose package equals link_value, or -1 when none matched; the
     * app spinner listener also uses it to skip its first automatic callback.
     */
    int autoselectapp = -1;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if((requestCode == ACTIVITYBROWSE_REQUEST) && (resultCode == RESULT_OK && data != null)) {
            final Bundle extras = data.getExtras();
            String goturl = extras.getString("string_key");
            EditText etlink = (EditText) findViewById(R.id.etlinkvalue);
            etlink.setText(goturl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts Google Analytics activity tracking; it is paired with activityStop in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * The NewApi lint warning is suppressed because the newer dropdown layout is only chosen after
     * the HONEYCOMB version checks below.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The link and sublink numbers must be read before DB_getlink, which uses linknb to pick
        // the database row.
        final AppVariables application = (AppVariables) getApplication();
        linknb = application.getLinkNumber();
        Log.d("Marco", "write on global var L= " + Integer.toString(linknb));

        sublinknb = application.getSubLinkNumber();
        Log.d("Marco", "write on global var SL= " + Integer.toString(sublinknb));

        // Loading happens before setContentView because it only fills fields; every view is filled
        // from those fields afterwards.
        DB_getlink(linknb);

        setContentView(R.layout.frm_settings_link);

        TextView titlelink = (TextView) findViewById(R.id.labellinknb);
        // For example link 3 shows "Link 3", while sublink 2 of link 3 shows "Link 3 - 2".
        if(sublinknb == 0) {
            titlelink.setText("Link " + Integer.toString(linknb) + "\n ");
        } else {
        titlelink.setText("Link " + Integer.toString(linknb) + " - " + Integer.toString(sublinknb) + "\n ");
        }

        final EditText LinkName = (EditText) findViewById(R.id.etlinktitle);
        LinkName.setText(link_title);

        // The order of these seven labels fixes the type numbering: position 0 is type 1 and
        // position 6 is type 7.
        final ArrayList<String> descs = new ArrayList<String>();
        descs.add(getResources().getString(R.string.linktype1));
        descs.add(getResources().getString(R.string.linktype2));
        descs.add(getResources().getString(R.string.linktype3));
        descs.add(getResources().getString(R.string.linktype4));
        descs.add(getResources().getString(R.string.linktype5));
        descs.add(getResources().getString(R.string.linktype6));
        descs.add(getResources().getString(R.string.linktype7));

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, descs);

        final Spinner spinLinkType = (Spinner)findViewById(R.id.linktypespin);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        } else{
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        spinLinkType.setAdapter(adapter);

        // Converts the 1-based stored type to the spinner's 0-based position, so type 5 selects
        // position 4.
        spinLinkType.setSelection(link_type - 1);

        spinLinkType.setOnItemSelectedListener(new OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Stores the new type and refreshes the label, the value field and the sublink
                // buttons, because each of them depends on link_type.
                link_type = position+1;
                PopulateTitleLink();
                PopulateValueLink();
                SetVisibleSublinks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }
        });

        // Choices for how many sublinks a type 6 link has; the position plus one is stored as the
        // value.
        final ArrayList<String> descs2 = new ArrayList<String>();
        descs2.add("1");
        descs2.add("2");
        descs2.add("3");
        descs2.add("4");
        descs2.add("5");

        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, descs2);

        final Spinner sublinknbspin = (Spinner)findViewById(R.id.sublinknbspin);

        if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            adapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        } else{
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        sublinknbspin.setAdapter(adapter2);

        // A stored value of "1" to "4" selects the matching position; any other value, including
        // an address from another type, selects position 4, that is five sublinks.
        if(link_value.equals("1")){
            sublinknbspin.setSelection(0);
        } else if(link_value.equals("2")) {
            sublinknbspin.setSelection(1);
        } else if(link_value.equals("3")) {
            sublinknbspin.setSelection(2);
        } else if(link_value.equals("4")) {
            sublinknbspin.setSelection(3);
        } else {
            sublinknbspin.setSelection(4);
        }

        sublinknbspin.setOnItemSelectedListener(new OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Stores the chosen count as a string, for example position 2 becomes "3", and
                // updates which sublink buttons show.
                link_value = Integer.toString(position+1);
                SetVisibleSublinks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }
        });

        // Installed packages, used to offer a list of apps for type 5 links.
        List<PackageInfo> packs = this.getPackageManager().getInstalledPackages(0);


        // Pairs an app's display label with its package name so that sorting by label keeps the
        // two together.
        class AppInfo {
            private String appname = "";
            private String apppackage = "";
        }

        final List<AppInfo> apps = new ArrayList<AppInfo>();

        // collect the non-system apps
        for(int i=0; i<packs.size(); i++) {
            PackageInfo p = packs.get(i);
            // Keeps only packages whose FLAG_SYSTEM bit is clear.
            if ((packs.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1){
                AppInfo currApp = new AppInfo();
                currApp.appname = p.applicationInfo.loadLabel(getPackageManager()).toString();
                currApp.apppackage = p.packageName;
                apps.add(currApp);
            }
        }

        final class CustomComparator implements Comparator<AppInfo> {
            @Override
            public int compare(AppInfo o1, AppInfo o2) {
                // Sorts by label with String.compareTo, which is case-sensitive, so labels
                // starting with uppercase letters come before lowercase ones.
                return o1.appname .compareTo(o2.appname );
            }
        }

        Collections.sort(apps, new CustomComparator());

        final List<String> descsApps = new ArrayList<String>();

        // Builds the spinner labels in the same sorted order as apps, so a spinner position can be
        // used directly as an index into apps; if several entries match link_value, the last one
        // wins.
        for(int i=0; i<apps.size(); i++) {
            descsApps.add(apps.get(i).appname);
            if(link_value.equals(apps.get(i).apppackage)){
                autoselectapp = i;
            }
        }

        final ArrayAdapter<String> adapterApps = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, descsApps);

        final Spinner appspin = (Spinner)findViewById(R.id.appspin);

        if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            adapterApps.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        } else{
            adapterApps.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        appspin.setAdapter(adapterApps);
        appspin.setOnItemSelectedListener(new OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Runs both for the selection made by the code and for later user picks.
                Log.d("Marco", "check " + Integer.toString(autoselectapp));
                // the first automatic selection keeps the stored value when no app matched it
                if(autoselectapp != -1){
                    // Writes the chosen app's package into link_value and shows it in the value
                    // field; when a stored package matched, the first callback rewrites that same
                    // package.
                    link_value = apps.get(position).apppackage;
                    Log.d("Marco", "populating spinner and setting value=" + link_value);
                    PopulateValueLink();
                }
               // Every later selection then writes through, including a choice of the first app,
               // since 0 is not -1.
               autoselectapp = 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {
            }
        });

        // Preselects the app that matches the stored package; with no match the spinner keeps its
        // default position, and the listener does not overwrite the value.
        if(autoselectapp != -1) {
            appspin.setSelection(autoselectapp);
        }

        // Brings the label, the value field and the sublink buttons in line with the loaded values
        // once all spinners are set up.
        PopulateTitleLink();
        PopulateValueLink();
        SetVisibleSublinks();

    }

    public void onLoadComplete() {

    }

    /**
     * Sets the label above the value field to a text that fits link_type; for sublinks (sublinknb
     * not 0) the label is left as the layout defines it.
     */
    public void PopulateTitleLink() {

        TextView titlelinkvalue = (TextView) findViewById(R.id.labellinkvalue);

        if(sublinknb == 0) {

            if(link_type == 1) {
                titlelinkvalue.setText(getResources().getString(R.string.texttodisplay));
            } else if(link_type == 2 | link_type == 3) {
                    titlelinkvalue.setText(getResources().getString(R.string.linkurl));
            } else if(link_type == 4) {
                titlelinkvalue.setText(getResources().getString(R.string.fblinkurl));
            } else if(link_type == 5) {
                titlelinkvalue.setText(getResources().getString(R.string.apppkgid));
            } else if(link_type == 6) {
                titlelinkvalue.setText(getResources().getString(R.string.numberlinks));
            } else if(link_type == 7) {
            titlelinkvalue.setText(getResources().getString(R.string.mailaddress));
            }

        }

    }

    /**
     * Shows info_desc in the value field for type 1 and link_value for other types, then shows or
     * hides the inputs each type needs. Types 2 and 3 add the browse button, type 4 adds the five
     * example texts, type 5 adds the app spinner, and type 6 hides the value field and shows only
     * the sublink count spinner. Every other type, such as 1 and 7, shows just the label and the
     * value field.
     */
    public void PopulateValueLink() {

        EditText etlinkvalue = (EditText) findViewById(R.id.etlinkvalue);
        if(link_type == 1) {
            etlinkvalue.setText(info_desc);
        } else {
            etlinkvalue.setText(link_value);
        }

        TextView labellinkvalue = (TextView) findViewById(R.id.labellinkvalue);
        Button btnBrowseSet = (Button) findViewById(R.id.btnGoBrowseSet);

        TextView labelsublinknb = (TextView) findViewById(R.id.labelsublinknb);
        Spinner sublinknbspin = (Spinner) findViewById(R.id.sublinknbspin);

        TextView labelapps = (TextView) findViewById(R.id.labelapps);
        Spinner appspin = (Spinner) findViewById(R.id.appspin);

        TextView fbex1 = (TextView) findViewById(R.id.fbex1);
        TextView fbex2 = (TextView) findViewById(R.id.fbex2);
        TextView fbex3 = (TextView) findViewById(R.id.fbex3);
        TextView fbex4 = (TextView) findViewById(R.id.fbex4);
        TextView fbex5 = (TextView) findViewById(R.id.fbex5);

        // The non-short-circuit | on two booleans gives the same result as || here, since both
        // sides are plain comparisons.
        if(link_type == 2 | link_type == 3){
            labellinkvalue.setVisibility(View.VISIBLE);
            etlinkvalue.setVisibility(View.VISIBLE);
            btnBrowseSet.setVisibility(View.VISIBLE);
            fbex1.setVisibility(View.GONE);
            fbex2.setVisibility(View.GONE);
            fbex3.setVisibility(View.GONE);
            fbex4.setVisibility(View.GONE);
            fbex5.setVisibility(View.GONE);
            labelapps.setVisibility(View.GONE);
            appspin.setVisibility(View.GONE);
            labelsublinknb.setVisibility(View.GONE);
            sublinknbspin.setVisibility(View.GONE);
        } else if(link_type == 4){
            labellinkvalue.setVisibility(View.VISIBLE);
            etlinkvalue.setVisibility(View.VISIBLE);
            btnBrowseSet.setVisibility(View.GONE);
            fbex1.setVisibility(View.VISIBLE);
            fbex2.setVisibility(View.VISIBLE);
            fbex3.setVisibility(View.VISIBLE);
            fbex4.setVisibility(View.VISIBLE);
            fbex5.setVisibility(View.VISIBLE);
            labelapps.setVisibility(View.GONE);
            appspin.setVisibility(View.GONE);
            labelsublinknb.setVisibility(View.GONE);
            sublinknbspin.setVisibility(View.GONE);
        } else if(link_type == 5){
            labellinkvalue.setVisibility(View.VISIBLE);
            etlinkvalue.setVisibility(View.VISIBLE);
            btnBrowseSet.setVisibility(View.GONE);
            fbex1.setVisibility(View.GONE);
            fbex2.setVisibility(View.GONE);
            fbex3.setVisibility(View.GONE);
            fbex4.setVisibility(View.GONE);
            fbex5.setVisibility(View.GONE);
            labelapps.setVisibility(View.VISIBLE);
            appspin.setVisibility(View.VISIBLE);
            labelsublinknb.setVisibility(View.GONE);
            sublinknbspin.setVisibility(View.GONE);
        } else if(link_type == 6){
            labellinkvalue.setVisibility(View.GONE);
            etlinkvalue.setVisibility(View.GONE);
            btnBrowseSet.setVisibility(View.GONE);
            fbex1.setVisibility(View.GONE);
            fbex2.setVisibility(View.GONE);
            fbex3.setVisibility(View.GONE);
            fbex4.setVisibility(View.GONE);
            fbex5.setVisibility(View.GONE);
            labelapps.setVisibility(View.GONE);
            appspin.setVisibility(View.GONE);
            labelsublinknb.setVisibility(View.VISIBLE);
            sublinknbspin.setVisibility(View.VISIBLE);
        } else{
            labellinkvalue.setVisibility(View.VISIBLE);
            etlinkvalue.setVisibility(View.VISIBLE);
            btnBrowseSet.setVisibility(View.GONE);
            fbex1.setVisibility(View.GONE);
            fbex2.setVisibility(View.GONE);
            fbex3.setVisibility(View.GONE);
            fbex4.setVisibility(View.GONE);
            fbex5.setVisibility(View.GONE);
            labelapps.setVisibility(View.GONE);
            appspin.setVisibility(View.GONE);
            labelsublinknb.setVisibility(View.GONE);
            sublinknbspin.setVisibility(View.GONE);
        }

    }

    /**
     * For type 6 shows the first N sublink buttons, where N is link_value; "3" shows buttons 1 to
     * 3, and any value other than "1" to "4" shows all five. Every other type hides all five
     * buttons.
     */
    public void SetVisibleSublinks(){
        Button btnGoSubLink1 = (Button) findViewById(R.id.btnGoSubLink1);
        Button btnGoSubLink2 = (Button) findViewById(R.id.btnGoSubLink2);
        Button btnGoSubLink3 = (Button) findViewById(R.id.btnGoSubLink3);
        Button btnGoSubLink4 = (Button) findViewById(R.id.btnGoSubLink4);
        Button btnGoSubLink5 = (Button) findViewById(R.id.btnGoSubLink5);

        if(link_type == 6) {

            btnGoSubLink1.setVisibility(View.VISIBLE);

            if(link_value.equals("1")){
                btnGoSubLink2.setVisibility(View.GONE);
                btnGoSubLink3.setVisibility(View.GONE);
                btnGoSubLink4.setVisibility(View.GONE);
                btnGoSubLink5.setVisibility(View.GONE);
            } else if(link_value.equals("2")){
                btnGoSubLink2.setVisibility(View.VISIBLE);
                btnGoSubLink3.setVisibility(View.GONE);
                btnGoSubLink4.setVisibility(View.GONE);
                btnGoSubLink5.setVisibility(View.GONE);
            } else if(link_value.equals("3")){
                btnGoSubLink2.setVisibility(View.VISIBLE);
                btnGoSubLink3.setVisibility(View.VISIBLE);
                btnGoSubLink4.setVisibility(View.GONE);
                btnGoSubLink5.setVisibility(View.GONE);
            } else if(link_value.equals("4")){
                btnGoSubLink2.setVisibility(View.VISIBLE);
                btnGoSubLink3.setVisibility(View.VISIBLE);
                btnGoSubLink4.setVisibility(View.VISIBLE);
                btnGoSubLink5.setVisibility(View.GONE);
            } else {
                btnGoSubLink2.setVisibility(View.VISIBLE);
                btnGoSubLink3.setVisibility(View.VISIBLE);
                btnGoSubLink4.setVisibility(View.VISIBLE);
                btnGoSubLink5.setVisibility(View.VISIBLE);
            }

        } else {
            btnGoSubLink1.setVisibility(View.GONE);
            btnGoSubLink2.setVisibility(View.GONE);
            btnGoSubLink3.setVisibility(View.GONE);
            btnGoSubLink4.setVisibility(View.GONE);
            btnGoSubLink5.setVisibility(View.GONE);
        }

    }

    /**
     * Reads all link rows and copies title (column 3), type (column 4) and value (column 5) from
     * each row whose column 1 equals plinknb; if several rows match, the last one read wins. If
     * none matches, the field defaults stay.
     */
    private void DB_getlink(int plinknb) {
        DB_Appself DatabaseLinks = new DB_Appself(this);
        Cursor l = DatabaseLinks.getLinks();

        try {
            while (l.moveToNext()) {
                if(l.getInt(1) == plinknb) {
                    link_title = l.getString(3);
                    link_type = l.getInt(4);
                    link_value = l.getString(5);
                }
            }
        } finally {
            // The cursor is closed in finally so it is released even if a read throws.
            l.close();
        }

        // Type 1 links keep their text in separate info rows, looked up with link_value as the
        // key.
        if(link_type == 1) {
            info_desc ="";
            Cursor i = DatabaseLinks.getInfo(link_value);

            try {
                while (i.moveToNext()) {
                    // Joins column 2 of the rows with newlines: rows "a" and "b" give "a\nb",
                    // because the first row resets the text and later rows append after a newline.
                    info_desc = (i.isFirst() ? "" : info_desc + "\n") + i.getString(2);
                }
            } finally {
                i.close();
            }

        }

        if("".equals(link_value)){
            if(link_type == 2 | link_type == 3) {
                link_value = "http://";
            } else if(link_type == 4) {
                link_value = "fb://";
            }
        }

        DatabaseLinks.close();

    }

    /**
     * Opens the browse screen for a result, which onActivityResult puts into the value field.
     */
    public void browseSet(View view) {
        Intent intent = new Intent(this, AppBrowseSet.class);
        startActivityForResult(intent, ACTIVITYBROWSE_REQUEST);
    }

    public void goSubLink1(View view) {
        goSublink(linknb, 1);
    }

    public void goSubLink2(View view) {
        goSublink(linknb, 2);
    }

    public void goSubLink3(View view) {
        goSublink(linknb, 3);
    }

    public void goSubLink4(View view) {
        goSublink(linknb, 4);
    }

    public void goSubLink5(View view) {
        goSublink(linknb, 5);
    }

    /**
     * Stores the link and sublink numbers in the application object, the same place onCreate reads
     * them from, then opens the sublink settings screen.
     */
    public void goSublink(int numlink, int numsublink) {

        final AppVariables application = (AppVariables) getApplication();
        application.setLinkNumber(numlink);
        application.setSubLinkNumber(numsublink);

        startActivity(new Intent(this, AppSettingSublink.class));
    }

    /**
     * Saves the form using the current link_type; every branch first reads the title and value
     * fields, then updates the link row and removes its info rows.
     */
    public void saveChanges(View view) {

        DB_Appself DatabaseLinks = new DB_Appself(this);
        SQLiteDatabase db = DatabaseLinks.getWritableDatabase();

        final EditText LinkName = (EditText) findViewById(R.id.etlinktitle);
        // The edited fields replace the loaded values before any branch runs.
        link_title = LinkName.getText().toString();

        EditText etlink = (EditText) findViewById(R.id.etlinkvalue);
        link_value = etlink.getText().toString();

        if(link_type == 1) {
        // Type 1 stores the link number itself as the value, which DB_getlink later uses as the
        // key for getInfo. The whole multi-line text is then written back as a single info row, so
        // reloading returns the same text.
        DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, Integer.toString(linknb));
        DatabaseLinks.deleteInfo(db, linknb);
        DatabaseLinks.inserisciInfo(db, linknb, link_value, 1);
        } else if(link_type == 2 | link_type == 3) {
            if(link_value.length() > 3) {
                Log.d("Marco", "link start with = " + link_value.substring(0, 3));
                if(link_value.substring(0, 3).equalsIgnoreCase("www")){
                    link_value = "http://" + link_value;
                }
            }
            DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
            DatabaseLinks.deleteInfo(db, linknb);
        } else if(link_type == 4) {
            DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
            DatabaseLinks.deleteInfo(db, linknb);
        } else if(link_type == 5) {
            DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
            DatabaseLinks.deleteInfo(db, linknb);
        } else if(link_type == 6) {
            Spinner sublinknbspin = (Spinner) findViewById(R.id.sublinknbspin);

            // Type 6 takes the count from the spinner, position plus one, and not from the hidden
            // value field.
            int position = sublinknbspin.getSelectedItemPosition()+1;
            link_value = Integer.toString(position);
            DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
            DatabaseLinks.deleteInfo(db, linknb);
        } else if (link_type == 7) {
            DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
            DatabaseLinks.deleteInfo(db, linknb);
        }

        DatabaseLinks.close();

        // Closes the form after the database has been closed.
        finish();
    }

}
