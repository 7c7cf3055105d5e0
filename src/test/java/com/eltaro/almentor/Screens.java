package com.eltaro.almentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.ui.categories.CategoriesActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees and does on the browsing screens: the rows of their lists, read and tapped once
 * laid out (scrolled to), whether a progress dialog still covers a screen, what a tap opened or
 * shared, and picking a category for a category list.
 */
public final class Screens {
    private Screens() {
    }

    /** Whether a progress dialog still covers the screen. */
    public static boolean busy(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()
                    && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen) {
                return true;
            }
        }
        return false;
    }

    /** The row at the position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of the view with that id in every row. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), textId));
        }
        return texts;
    }

    public static String text(View row, int textId) {
        TextView view = textId == View.NO_ID ? (TextView) row : row.findViewById(textId);
        return view.getText().toString();
    }

    /** Taps the view with that id in the row (the row itself for View.NO_ID). */
    public static void tap(RecyclerView list, int position, int viewId) {
        View row = row(list, position);
        (viewId == View.NO_ID ? row : row.findViewById(viewId)).performClick();
    }

    /** The screen's next started activity, checked to be of that class. */
    public static Intent opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The text the screen handed to the share chooser it opened. */
    public static String shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The text of the screen's view with that id. */
    public static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The button with that text in a row of buttons (the category buttons). */
    public static Button button(ViewGroup row, String name) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof Button && name.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button " + name);
    }

    /**
     * Taps the category name at the top of a category list, picks the category at that position
     * in CategoriesActivity, and comes back with it, in the order Android 13+ (targetSdk 34) uses:
     * restart, then the result, then resume.
     */
    public static void pickCategory(ActivityController<? extends Activity> list, int position) {
        list.get().findViewById(R.id.text_view_spinner).performClick();
        Intent pick = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        assertEquals(CategoriesActivity.class.getName(), pick.getComponent().getClassName());
        list.pause().stop();
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, pick).setup().get();
        RecyclerView names = categories.findViewById(R.id.categories_list);
        AppTest.waitFor(() -> count(names) > position);
        tap(names, position, R.id.name);
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        list.restart();
        shadowOf(list.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        list.resume();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
