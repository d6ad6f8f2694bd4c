package com.ixsaria.hronecloud.travelrec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;

/**
 * Helpers for the travel and recruitment tests. The app adds each screen on top of the last one,
 * so views are looked up in the screen (fragment) on top, and in a pager's current page.
 */
final class Screens {
    private Screens() {
    }

    /** The screen on top of MainActivity's container. */
    static Fragment top(AppDriver app) {
        return ((MainActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the screen on top is of that type and shows the text. */
    static Fragment waitTop(AppDriver app, Class<? extends Fragment> type, String text) {
        app.waitFor(type.getSimpleName() + " showing " + text, () -> type.isInstance(top(app))
                && texts(top(app).getView()).contains(text));
        return top(app);
    }

    /** The fragment of the current page of the pager with that id on the top screen, once it has pages. */
    static Fragment page(AppDriver app, int pagerId) {
        ViewPager pager = top(app).getView().findViewById(pagerId);
        app.waitFor("the pages", () -> pager.getAdapter() != null);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static <T extends View> T in(Fragment screen, int id) {
        T view = screen.getView().findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id) + " on " + screen, view);
        return view;
    }

    static void click(Fragment screen, int id) {
        assertTrue(in(screen, id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Fragment screen, int id, String text) {
        EditText edit = in(screen, id);
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown row (a view with that id) of the screen or page that contains the text. */
    static void clickRow(AppDriver app, Fragment screen, int id, String text) {
        app.waitFor("a row with " + text, () -> find(screen.getView(), id, text) != null);
        assertTrue(find(screen.getView(), id, text).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with that id whose texts contain text, or null. */
    static View find(View view, int id, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view.getId() == id && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown views. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
