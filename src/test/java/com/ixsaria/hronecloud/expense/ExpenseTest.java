/*
 * Robolectric tests of the employee's single expenses. They cover the status lists, a local
 * conveyance saved with the distance between two places, an other expense with its bill, editing
 * and deleting, and opening a downloaded attachment. Each test signs in, drives the screens
 * through ExpenseScreens and then checks the records in app.server.store. Picker and gallery
 * activities are answered by handing a result Intent to the started activity through Robolectric's
 * shadow. Each test gets a fresh AppDriver and stops it afterwards.
 */
package com.ixsaria.hronecloud.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** D1-D5 and D9: the employee's expenses, created, picked places, edited, deleted and their attachments. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {
    private AppDriver app;
    private ExpenseScreens screens;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screens = new ExpenseScreens(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void myExpensesAndReportsAreListedByStatus() {
        screens.signIn("E002", "Secret@123");
        screens.openExpenses();
        // The expense pager holds one list per status, and items counts the rows of the one asked
        // for: 2 pending, 1 needing correction.
        assertEquals(2, items(R.id.view_pager_expense_history, R.id.expense_report_pensing_recycleview));
        assertEquals(1, items(R.id.view_pager_expense_history, R.id.expense_report_correction_recycleview));

        // Switches the same screen from expenses to reports, whose pager has its own saved,
        // pending, correction and approved lists.
        screens.click(R.id.header_check_box_reports);
        assertEquals(1, items(R.id.view_pager_expense_report_history, R.id.expense_report_saved_recycleview));
        assertEquals(1, items(R.id.view_pager_expense_report_history, R.id.expense_report_pensing_recycleview));
        assertEquals(1, items(R.id.view_pager_expense_report_history, R.id.expense_report_correction_recycleview));
        // The approved page is built only once its tab is chosen, which is why items waits for its
        // list.
        screens.click(R.id.layout_approved);
        assertEquals(1, items(R.id.view_pager_expense_report_history, R.id.expense_report_apprved_recycleview));
        assertEquals("Approved", ((TextView) screens.inRow("Project kick-off", R.id.txtv_report_staus)).getText().toString());
        assertEquals("Amount : 80.0 INR", ((TextView) screens.inRow("Project kick-off", R.id.txtv_report_amount)).getText().toString());
    }

    @Test
    public void localConveyanceExpenseIsSavedWithTheDistanceBetweenCompanyPlaces() throws Exception {
        screens.signIn("E002", "Secret@123");
        screens.openExpenses();
        screens.click(R.id.header_img_add_request);
        screens.click(R.id.creat_expense);
        screens.settle();
        screens.click(R.id.layout_vehicle_type);
        screens.pick("Two Wheeler");
        screens.click(R.id.txt_strat_location);
        // Tapping a location before a date shows a toast and opens nothing, so the date is set
        // first.
        assertEquals(app.current.getString(R.string.please_select_date_first_msg), ShadowToast.getTextOfLatestToast());
        screens.click(R.id.layout_local_expense_date);
        screens.today();
        screens.click(R.id.txt_strat_location);
        screens.tap("Head Office");
        screens.click(R.id.txt_destination);
        screens.tap("Client Site");
        // The amount field fills only after the distance is worked out, so the test waits for it
        // before reading the distance.
        app.waitFor("the distance", () -> !screens.text(R.id.txt_expense_amount).isEmpty());
        double km = Double.parseDouble(screens.text(R.id.txt_km_distance));
        screens.click(R.id.layout_projet_type);
        screens.pick("Website Revamp");
        screens.click(R.id.fragment_expense_btn_submit);
        app.waitForText("Expense saved successfully");

        JSONObject saved = screens.stored("expenses", "expenseDate", today());
        assertEquals(km, saved.getDouble("kiloMeter"), 0);
        // A two wheeler is paid 4 per kilometre: a distance of 5.2 gives an amount of 20.8,
        // checked within 0.001.
        assertEquals(4 * km, saved.getDouble("amount"), 0.001);
        // The start place is stored as its name, latitude, longitude and code, joined by "~".
        assertEquals("Head Office~18.5204~73.8567~PL1", saved.getString("fromdestination"));
        assertEquals("PRJ1", saved.getString("projectCode"));
        screens.reopenExpenses();
        // The new expense joins the two pending expenses, making three.
        assertEquals(3, items(R.id.view_pager_expense_history, R.id.expense_report_pensing_recycleview));
    }

    @Test
    public void otherExpenseIsSavedWithItsBill() throws Exception {
        screens.signIn("E002", "Secret@123");
        screens.openExpenses();
        screens.click(R.id.header_img_add_request);
        screens.click(R.id.creat_expense);
        screens.settle();
        screens.click(R.id.chek_box_other);
        screens.settle();
        screens.click(R.id.layout_expense_type);
        screens.pick("Meals");
        screens.click(R.id.layout_other_conveyance_date);
        screens.today();
        screens.type(R.id.txt_amount_other_conveyance, "350");
        screens.click(R.id.layout_projet_type_other);
        screens.pick("Warehouse Audit");
        screens.click(R.id.fragment_expense_btn_submit);
        // Without a bill, submit stops at this toast and saves nothing.
        assertEquals("Attachment is mandatory", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.txt_file_name_other);
        screens.click(R.id.layoutImage);
        File bill = new File(app.current.getCacheDir(), "bill.jpg");
        // The file is written before the result is delivered, so the screen can read it when it
        // gets the Uri.
        Files.write(bill.toPath(), "taxi bill 350".getBytes(StandardCharsets.UTF_8));
        // Tapping layoutImage started a gallery activity for result; its Intent is taken so the
        // answer can be sent back to it.
        Intent gallery = shadowOf(app.current).getNextStartedActivityForResult().intent;
        shadowOf(app.current).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bill)));
        app.idle(java.time.Duration.ofMillis(10));
        screens.click(R.id.fragment_expense_btn_submit);
        app.waitForText("Expense saved successfully");

        JSONObject saved = screens.stored("expenses", "expenseDate", today());
        assertEquals(350, saved.getDouble("amount"), 0);
        assertEquals("C1", saved.getString("categoryID"));
        // The bill is filed as "Expense/", the new expense id, "_" and the file name the screen
        // shows.
        assertEquals("Expense/" + saved.getString("expenseId") + "_" + screens.text(R.id.txt_file_name_other), saved.getString("fileName"));
        assertTrue(app.server.store.object("files").has(saved.getString("fileName")));
    }

    @Test
    public void placePickerPlacesAreFiledAndTheGeoServiceGivesTheDistance() throws Exception {
        screens.signIn("E001", "Manager@123");
        screens.openRequests();
        HrOneApplication application = (HrOneApplication) app.current.getApplication();
        // With this flag set, a location field starts a place picker activity for result instead
        // of listing company places; pickPlace answers it.
        application.getPreferences().edit().putBoolean(app.current.getString(R.string.IsGooglePaidClient), true).commit();
        screens.click(R.id.layout_expense_shortcut);
        screens.click(R.id.creat_expense);
        screens.settle();
        screens.click(R.id.layout_vehicle_type);
        screens.pick("Four Wheeler");
        screens.click(R.id.layout_local_expense_date);
        screens.today();
        pickPlace(R.id.txt_strat_location, "Railway Station", "Station Road, Pune", 18.5289, 73.8744);
        pickPlace(R.id.txt_destination, "Airport", "Lohegaon, Pune", 18.5793, 73.9089);
        app.waitFor("the distance", () -> !screens.text(R.id.txt_expense_amount).isEmpty());

        assertEquals("Station Road, Pune", screens.text(R.id.txt_strat_location));
        // The distance comes from the geo service for the two picked coordinates.
        assertEquals("6.681", screens.text(R.id.txt_km_distance));
        // A four wheeler is paid 9 per kilometre: 9 × 6.681 = 60.129, shown with three decimals as
        // "60.129".
        assertEquals(String.format("%.3f", 9 * 6.681), screens.text(R.id.txt_expense_amount));
        assertNotNull(screens.stored("expensePlaces", "name", "Railway Station"));
        // Picked places are added to expensePlaces with the coordinates the picker returned.
        assertEquals(18.5793, screens.stored("expensePlaces", "name", "Airport").getDouble("latitude"), 0);
    }

    @Test
    public void expenseIsOpenedEditedAndDeleted() throws Exception {
        screens.signIn("E002", "Secret@123");
        screens.openExpenses();
        // The 450.0 row is the Meals expense EX102; opening an existing expense turns the submit
        // button into UPDATE.
        screens.tap("Amount : 450.0 INR");
        screens.settle();
        assertEquals("UPDATE", screens.text(R.id.fragment_expense_btn_submit));
        assertEquals("Meals", screens.text(R.id.txtv_expense_type));
        screens.type(R.id.txt_amount_other_conveyance, "480");
        screens.click(R.id.fragment_expense_btn_submit);
        app.waitForText("Expense updated successfully");
        assertEquals(480, screens.stored("expenses", "expenseId", "EX102").getDouble("amount"), 0);

        screens.reopenExpenses();
        screens.tap("Amount : 72.8 INR");
        screens.settle();
        // The 72.8 row is the local conveyance EX101, so its start place fills the location field.
        assertEquals("Head Office", screens.text(R.id.txt_strat_location));
        screens.click(R.id.header_right_textvew);
        screens.click(R.id.txtv_btn_yes);
        app.waitForText("Expense deleted successfully");
        assertNull(screens.stored("expenses", "expenseId", "EX101"));
    }

    @Test
    public void expenseAttachmentIsDownloadedAndOpened() throws Exception {
        screens.signIn("E002", "Secret@123");
        screens.openExpenses();
        screens.inRow("Amount : 450.0 INR", R.id.layout_attachemet_expense).performClick();
        // The download finishes before the viewer starts, so the test waits for a started
        // activity.
        app.waitFor("the viewer", () -> shadowOf(app.current).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(app.current).getNextStartedActivity();
        // The started Intent is a chooser; the view Intent it wraps carries the file's type.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HrOneAttachment").listFiles();
        // Exactly one file is expected, so the download folder must hold nothing from earlier
        // downloads.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("EX102_lunch_bill.pdf"));
        assertEquals("%PDF-1.4 Lunch with client, 2 persons, INR 450", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
    }

    /** Answers the place picker that the field starts with the place. */
    private void pickPlace(int field, String name, String address, double latitude, double longitude) {
        // Tapping the field starts the picker for result; the result Intent carries name, address
        // and coordinates as PlaceAutocomplete extras.
        screens.click(field);
        Intent picker = shadowOf(app.current).getNextStartedActivityForResult().intent;
        shadowOf(app.current).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_NAME, name).putExtra(PlaceAutocomplete.EXTRA_PLACE_ADDRESS, address)
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_LATITUDE, latitude).putExtra(PlaceAutocomplete.EXTRA_PLACE_LONGITUDE, longitude));
        // The distance lookup shows a "Please wait" dialog, so the next field is tapped only after
        // settle.
        screens.settle();
    }

    private static String today() {
        // Gives today as day/month/year with two-digit day and month, the form in which the
        // store's expenseDate is matched.
        return new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(new java.util.Date());
    }

    /** How many rows the list in that pager shows (0 while its page is not made). */
    private int items(int pagerId, int listId) {
        // Waits until the pager has built the page holding that list.
        app.waitFor("the list", () -> screens.view(pagerId).findViewById(listId) != null);
        RecyclerView list = screens.view(pagerId).findViewById(listId);
        // A list whose adapter is not set yet counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
