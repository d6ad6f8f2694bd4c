/*
 * Drives the directory tab against the test server: it signs in, types a search, waits for the
 * matching contacts, opens one and taps its e-mail and mobile rows. The helpers read the fragment
 * in MainActivity's container, so they hold only while app.current is a MainActivity. Each test
 * builds a new AppDriver in setUp and stops it in tearDown, so nothing carries between tests.
 * Started intents are taken one at a time from the activity's shadow, so each row's intent is
 * checked right after its click.
 */
package com.ixsaria.hronecloud.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.directory.ContactDetailsFragment;
import com.ixsaria.hronecloud.model.directory.Contacts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/** A13: the employee directory search (115), a contact's details (116), and its e-mail and dial actions. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The fragment now in the container; the cast throws if another activity is current, and the
     * result is null when nothing has been added yet.
     */
    private Fragment shown() {
        return ((MainActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row of the contact details whose heading is the name. */
    private View detailRow(String heading) {
        // Scans the added rows in order and returns the clickable row_for_contact of the first
        // whose heading equals the name exactly, so the match is case-sensitive.
        ViewGroup rows = shown().getView().findViewById(R.id.layout_view_added);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.txtv_display_name_heading);
            if (heading.equals(name.getText().toString())) {
                return rows.getChildAt(i).findViewById(R.id.row_for_contact);
            }
        }
        // Failing with the screen dump shows which headings were there when one is missing or
        // renamed.
        throw new AssertionError("no row " + heading + "; screen: " + app.screen());
    }

    @Test
    public void searchOpensContactWithMailAndDial() {
        // The MainActivity is kept because the e-mail and dial intents are read from its shadow
        // later.
        MainActivity main = app.signIn("E001", "Manager@123");
        app.click(R.id.layout_bottom_directory);
        EditText search = shown().getView().findViewById(R.id.txtv_row_contact_name);
        search.setText("ar");
        // The search is given 1100 ms of idle time before the list is read, so the typed text has
        // taken effect.
        app.idle(Duration.ofMillis(1100));
        RecyclerView list = shown().getView().findViewById(R.id.recycleview_contact_directory);
        // Both counts must reach two: the adapter can hold items before the RecyclerView has laid
        // out the child views that getChildAt reads below.
        app.waitFor("two contacts", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertTrue(app.screen(), app.screen().contains("E002~Arjun Shah Operations | Engineer"));
        assertTrue(app.screen(), app.screen().contains("E003~Ravi Kumar Logistics | Field Executive"));

        // The tag holds the row's Contacts object; checking its code before the click makes a
        // reordered list fail here, not on the details screen.
        View arjun = list.getChildAt(0).findViewById(R.id.lenear_layout_contact);
        assertEquals("E002", ((Contacts) arjun.getTag()).getEmpCode());
        arjun.performClick();
        // A short idle lets the fragment change run before shown() is checked.
        app.idle(Duration.ofMillis(100));
        assertTrue(shown() instanceof ContactDetailsFragment);
        // The name is waited for rather than read at once, since it may be filled in after the
        // fragment shows.
        app.waitFor("the contact's name", () -> "Arjun Shah".equals(((TextView) shown().getView().findViewById(R.id.display_name)).getText().toString()));
        assertEquals("E002", ((TextView) shown().getView().findViewById(R.id.emp_code)).getText().toString());

        detailRow("Email").performClick();
        // The Email row starts a chooser; the mail intent itself is its EXTRA_INTENT, with the
        // address as a one-element array.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"arjun.shah@acme.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Registers a dialer activity that accepts ACTION_DIAL with tel data in the default
        // category, so the dial intent has an activity to resolve to before the Mobile row is
        // tapped.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.DialActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        packages.addIntentFilterForActivity(dialer, dial);
        detailRow("Mobile").performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9000000002", call.getDataString());
    }
}
