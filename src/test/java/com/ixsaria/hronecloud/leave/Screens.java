package com.ixsaria.hronecloud.leave;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** What the leave and attendance tests do on the screens, on top of AppDriver. */
class Screens {
    final AppDriver app;

    Screens(AppDriver app) {
        this.app = app;
    }

    /** The request the stand-in filed last. */
    org.json.JSONObject lastRequest() {
        org.json.JSONArray requests = app.server.store.list("requests");
        return requests.optJSONObject(requests.length() - 1);
    }

    /** Waits until no progress dialog shows, i.e. the screen's web calls have been answered. */
    void settle() {
        app.waitFor("the progress dialogs to close", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Signs in and opens the bottom tab, with its menu rights (29) loaded. */
    void openTab(String empCode, String password, int tab) {
        app.signIn(empCode, password);
        settle();
        app.click(tab);
        settle();
    }

    /**
     * Attaches a file through the app's attachment options: the document picker answers with the
     * file, as the system picker would.
     */
    void attach(int field, String name, String content) throws Exception {
        java.io.File file = new java.io.File(app.current.getExternalFilesDir(null), name);
        java.nio.file.Files.write(file.toPath(), content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        click(field);
        app.click(R.id.layoutDoc);
        android.content.Intent picker = shadowOf(app.current).getNextStartedActivityForResult().intent;
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(app.current, "com.ixsaria.hronecloud.fileProvider", file);
        shadowOf(app.current).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown in MainActivity's container. */
    Fragment fragment() {
        return ((MainActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the container shows a fragment of the type. */
    <T extends Fragment> T waitForScreen(Class<T> type) {
        app.waitFor(type.getSimpleName(), () -> type.isInstance(fragment()));
        app.idle(java.time.Duration.ofMillis(300));
        return type.cast(fragment());
    }

    /** The page of the given type in the shown fragment's pager. */
    <T extends Fragment> T page(Class<T> type) {
        app.waitFor(type.getSimpleName(), () -> {
            for (Fragment child : fragment().getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment child : fragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.getView() != null) {
                return type.cast(child);
            }
        }
        throw new AssertionError();
    }

    /** The rows of a list page, each bound by the page's adapter (the list shows only those that fit). */
    static java.util.List<View> rowViews(Fragment page) {
        java.util.List<View> lists = new java.util.ArrayList<>();
        find(page.requireView(), androidx.recyclerview.widget.RecyclerView.class, lists);
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (View view : lists) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            @SuppressWarnings("unchecked")
            androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                    (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
            if (list.getVisibility() != View.VISIBLE || adapter == null) {
                continue;
            }
            for (int i = 0; i < adapter.getItemCount(); i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** The texts of each row of a list page. */
    static java.util.List<String> rows(Fragment page) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (View row : rowViews(page)) {
            texts.add(texts(row).trim());
        }
        return texts;
    }

    /** The list page shows one row per text, in order, each row containing its text. */
    static void assertRows(Fragment page, String... texts) {
        java.util.List<String> rows = rows(page);
        boolean match = rows.size() == texts.length;
        for (int i = 0; match && i < texts.length; i++) {
            match = rows.get(i).contains(texts[i]);
        }
        assertTrue("rows " + rows + " are not " + java.util.Arrays.toString(texts), match);
    }

    /** The list page has a row containing each of the texts. */
    static void assertHasRows(Fragment page, String... texts) {
        java.util.List<String> rows = rows(page);
        for (String text : texts) {
            boolean found = false;
            for (String row : rows) {
                found |= row.contains(text);
            }
            assertTrue("no row with \"" + text + "\" in " + rows, found);
        }
    }

    /** Taps the row of the list page that shows the text. */
    void tapRow(Fragment page, String text) {
        for (View row : rowViews(page)) {
            if (texts(row).contains(text)) {
                java.util.List<View> outer = new java.util.ArrayList<>();
                find(row, R.id.layout_item_history_outer, outer);
                click(outer.get(0));
                return;
            }
        }
        throw new AssertionError("no row with \"" + text + "\" in " + rows(page));
    }

    private static void find(View view, int id, java.util.List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static void find(View view, Class<?> type, java.util.List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** A view of the shown fragment. */
    <T extends View> T view(int id) {
        T view = fragment().requireView().findViewById(id);
        assertNotNull("no view " + app.current.getResources().getResourceEntryName(id) + " on " + fragment(), view);
        return view;
    }

    void click(View view) {
        assertTrue("cannot click " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the shown fragment. */
    void click(int id) {
        View view = view(id);
        assertTrue(app.current.getResources().getResourceEntryName(id) + " is disabled", view.isEnabled());
        click(view);
    }

    /** Types into a field of the shown fragment (the container also holds the screens below it). */
    void type(int id, String text) {
        ((android.widget.EditText) view(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the date in the date picker that is showing (month 1-12). */
    void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue("no date picker", picker != null && picker.isShowing());
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the time in the time picker that is showing. */
    void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue("no time picker", picker != null && picker.isShowing());
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the row with the text in the list of the dialog that is showing. */
    void chooseInDialog(int listId, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the list: " + texts(list));
    }

    /** The message of the app's message dialog that is showing. */
    String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts under the view. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
