/*
 * Checks the views FancyToast builds for each message type by showing a toast under Robolectric
 * and reading back its inflated custom view. Text is read from the TextView, while the background
 * shape and icon are compared by the drawable resource they were created from rather than by
 * pixels. The shared helper fetches the latest toast from ShadowToast, so each test inspects only
 * the toast it has just shown.
 */
package com.lorvotix.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.lorvotix.shipper.utils.FancyToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FancyToastTest {

    /**
     * Shows a toast of the given text and type and returns its custom view; the non-null check
     * makes a toast that was never shown fail here rather than as a null view further down.
     */
    private View shown(String text, int type) {
        FancyToast.makeText(RuntimeEnvironment.getApplication(), text, type).show();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        return toast.getView();
    }

    @Test
    public void errorStyleShowsTextWithErrorIconAndHidesTheSecondImage() {
        View view = shown("Invalid email id or password", FancyToast.ERROR);
        assertEquals("Invalid email id or password", ((TextView) view.findViewById(R.id.toast_text)).getText().toString());
        // getCreatedFromResId reports which drawable resource a Drawable was inflated from, so the
        // error shape and the clear icon are matched by resource id.
        assertEquals(R.drawable.error_shape, shadowOf(view.findViewById(R.id.toast_type).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_clear_black_24dp, shadowOf(((ImageView) view.findViewById(R.id.toast_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, view.findViewById(R.id.imageView4).getVisibility());
    }

    @Test
    public void styleWithItsOwnIconKeepsTheAskedDuration() {
        Toast toast = FancyToast.makeText(RuntimeEnvironment.getApplication(), "Saved", Toast.LENGTH_LONG, FancyToast.SUCCESS, R.drawable.ic_check_black_24dp);
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void defaultStyleHasNoIcon() {
        // Type 5 is expected to fall back to the default style: the icon is gone and the
        // background is default_shape.
        View view = shown("File size should be less than or equals to 200kb.", 5);
        assertEquals(View.GONE, view.findViewById(R.id.toast_icon).getVisibility());
        assertEquals(R.drawable.default_shape, shadowOf(view.findViewById(R.id.toast_type).getBackground()).getCreatedFromResId());
    }
}
