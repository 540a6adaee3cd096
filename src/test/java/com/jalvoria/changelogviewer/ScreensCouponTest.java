/*
 * Drives the coupon screen through its widgets: a code the coupon service never issued is answered
 * with a refusal row in the screen's list and the screen stays open, while an issued code makes it
 * finish with result code 1.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.coupon.api.CouponService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensCouponTest {

    @Test
    public void refusedCodeIsToldAndAnAcceptedOneFinishesWithResult() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        EditText code = (EditText) activity.findViewById(R.id.editTextCoupon);
        code.setText("FREE-2024");
        activity.findViewById(R.id.buttonRedeem).performClick();

        ListView answers = (ListView) activity.findViewById(android.R.id.list);
        // The refusal text is formatted with the entered code, so the first row must equal
        // coupon_refused filled with FREE-2024.
        assertEquals(activity.getString(R.string.coupon_refused, "FREE-2024"), answers.getAdapter().getItem(0));
        assertFalse(activity.isFinishing());

        // only a code the service issued is accepted
        CouponService.accept("GIFT-1");
        // The entry differs from the issued GIFT-1 by a leading space and letter case, yet
        // acceptance is expected, so the screen must match codes after trimming and ignoring case.
        code.setText(" gift-1");
        activity.findViewById(R.id.buttonRedeem).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
