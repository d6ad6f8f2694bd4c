package com.ixsaria.hronecloud.expense;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The expense screens as a user reaches them: the top screen of the main activity, or a dialog over it. */
class ExpenseScreens {
    final AppDriver app;
    MainActivity main;

    ExpenseScreens(AppDriver app) {
        this.app = app;
    }

    void signIn(String empCode, String password) {
        main = app.signIn(empCode, password);
    }

    /** The Requests tab, once the menu rights show its expense row. */
    void openRequests() {
        app.click(R.id.layout_bottom_request);
        app.waitFor("the expense row", () -> main.findViewById(R.id.frament_request_selection_layout_expense).getVisibility() == View.VISIBLE);
    }

    /** Requests, then Expense: the employee's expenses and reports. */
    void openExpenses() {
        openRequests();
        click(R.id.frament_request_selection_layout_expense);
        settle();
    }

    /**
     * After a screen that closes itself a second after its success message: back from the list
     * under it (which keeps what it showed) to Requests, and Expense again.
     */
    void reopenExpenses() {
        app.idle(Duration.ofMillis(1200));
        main.onBackPressed();
        app.idle(Duration.ofMillis(300));
        click(R.id.frament_request_selection_layout_expense);
        settle();
    }

    /** Waits until no "Please wait" dialog shows. */
    void settle() {
        app.idle(Duration.ofMillis(100));
        app.waitFor("the answers", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The showing dialog, or else the screen on top of the container. */
    View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
            return dialog.getWindow().getDecorView();
        }
        return fragment().getView();
    }

    /** The screen on top of the container. */
    Fragment fragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    <T extends View> T view(int id) {
        T view = top().findViewById(id);
        if (view == null) {
            view = main.findViewById(id);
        }
        assertNotNull("no view " + main.getResources().getResourceEntryName(id), view);
        return view;
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
        app.idle(Duration.ofMillis(10));
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        app.idle(Duration.ofMillis(10));
    }

    /** Waits for the text on the top screen, then taps the nearest clickable view that holds it. */
    void tap(String text) {
        app.waitFor("\"" + text + "\"", () -> find(top(), text) != null);
        View view = find(top(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.idle(Duration.ofMillis(10));
    }

    /** The view with that id in the row that shows the text. */
    View inRow(String text, int id) {
        app.waitFor("\"" + text + "\"", () -> find(top(), text) != null);
        View row = find(top(), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Picks the entry with that text from the list of the picker dialog that shows. */
    void pick(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_vehicle_lstview);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, i);
                app.idle(Duration.ofMillis(10));
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** Confirms today's date in the date picker that shows. */
    void today() {
        Util.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's record with that value in the field, from store.data[list]. */
    JSONObject stored(String list, String field, String value) {
        JSONArray items = app.server.store.data.optJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (value.equals(items.optJSONObject(i).optString(field))) {
                return items.optJSONObject(i);
            }
        }
        return null;
    }
}
