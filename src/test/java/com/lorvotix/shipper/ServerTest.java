package com.lorvotix.shipper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.lorvotix.shipper.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ShipperServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/**
 * Runs the app against the server replacement on loopback, fresh from its seed for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    static final String ASHA = "{\"id\":\"1\",\"firstname\":\"Asha\",\"lastname\":\"Patil\",\"phone_mobile\":\"9800000001\",\"company\":\"ShipCo Logistics\","
            + "\"company_id\":\"10\",\"role\":\"Admin\",\"status\":\"Active\"}";
    /** Meera (New Freight, company 11), whose company has no stored details yet. */
    static final String MEERA = "{\"id\":\"3\",\"firstname\":\"Meera\",\"lastname\":\"Shah\",\"company\":\"New Freight\","
            + "\"company_id\":\"11\",\"role\":\"Admin\",\"status\":\"Pending\"}";
    private ShipperServer server;

    @Before
    public void startServer() throws Exception {
        server = ShipperServer.start(ShipperServer.DEFAULT_PORT);
    }

    /**
     * ButterKnife's click debouncing is re-armed by a post to the main thread; it must run before
     * the next test, whose clicks would otherwise be ignored.
     */
    @After
    public void rearmClicksAndStopServer() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
    }

    /** Logs Asha (ShipCo Logistics, company 10) in, as a successful login leaves the preferences. */
    static void loggedIn() {
        PrefUtils.setString("user", ASHA);
        PrefUtils.setString("company_id", "10");
    }

    /** Runs the main thread until the condition holds (the server's answers have been handled), 10 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives the server's answers half a second to arrive and be handled. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The next screen the activity started, past any permission request. */
    static Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** A new process starts without the static state that the old one held. */
    static void newProcess(Class<?> holder) throws IllegalAccessException {
        for (Field field : holder.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** The screen stopped and its process gone, then the screen brought back from its saved state. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T restored(ActivityController<T> screen, Class<?> dialog) throws IllegalAccessException {
        Bundle state = new Bundle();
        screen.pause().stop().saveInstanceState(state).destroy();
        newProcess(dialog);
        T again = Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        return again;
    }

    /** The list's search box, from the menu the screen makes for its action bar. */
    static SearchView searchBox(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return (SearchView) menu.findItem(R.id.action_search).getActionView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
