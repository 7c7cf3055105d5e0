/*
 * Checks that a free enrolment started from the checkout logs a course purchase event carrying the
 * course id, name and payment type. The checkout gets an explicit component and a course fetched
 * with the signed-in user's authorization. The test then waits until the captured analytics events
 * include the purchase.
 */
package com.eltaro.almentor.ui.payment;

import static com.eltaro.almentor.Media.analyticsEvents;
import static com.eltaro.almentor.Media.authorization;
import static com.eltaro.almentor.Media.fromServer;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.model.CourseItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Map;

public class PurchaseAnalyticsTest extends AppTest {

    @BeforeClass
    public static void start() throws IOException {
        // The backend starts once for the class.
        startBackend("media-data.json");
    }

    /** D12: enrolling in a free course is logged through Firebase Analytics as a course purchase. */
    @Test
    public void freeEnrolmentIsLoggedAsPurchase() throws IOException {
        signIn("learner@example.com", "secret123");
        // The map is read again inside the wait below, so an event logged after this call shows up
        // in it.
        Map<String, Bundle> events = analyticsEvents();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrePaymentActivity.class)
                .putExtra("CourseItem", fromServer("/api/courses/201", CourseItem.class, authorization()));
        // Course 201 is free, so setting up the checkout alone enrols the user and logs the event,
        // with no tap needed.
        Robolectric.buildActivity(PrePaymentActivity.class, intent).setup();

        waitFor(() -> events.containsKey("course_purchased"));
        Bundle purchase = events.get("course_purchased");
        // The course id is read back as a long, and the course name and payment type as strings.
        assertEquals(201, purchase.getLong("course_ID"));
        assertEquals("Marketing basics", purchase.getString("course_Name"));
        assertEquals("FREE", purchase.getString("payment_Type"));
    }
}
