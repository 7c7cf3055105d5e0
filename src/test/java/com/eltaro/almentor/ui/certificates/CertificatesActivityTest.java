/*
 * Checks the certificates screen against the browse data for two users. The first user signs in,
 * and the test waits until the list holds one row and the screen is no longer busy. It then taps
 * the certificate image and follows the captured Intent into CertificateActivity, whose share menu
 * item must share the same link. The second user has no certificates, and the test expects an
 * empty list with the no-certificates text shown.
 */
package com.eltaro.almentor.ui.certificates;

import static com.eltaro.almentor.Screens.busy;
import static com.eltaro.almentor.Screens.count;
import static com.eltaro.almentor.Screens.opened;
import static com.eltaro.almentor.Screens.shared;
import static com.eltaro.almentor.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.AppTest;
import com.eltaro.almentor.R;
import com.eltaro.almentor.model.CertificateItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/** Job B10: the user's certificates, one opened and shared; the empty text for a user with none. */
public class CertificatesActivityTest extends AppTest {

    @BeforeClass
    public static void data() throws IOException {
        startBackend("browse-data.json");
    }

    @Test
    public void certificatesListOneThatOpensAndShares() {
        signIn("learner@example.com", "secret123");
        CertificatesActivity certificates = Robolectric.buildActivity(CertificatesActivity.class).setup().get();
        RecyclerView list = certificates.findViewById(R.id.certificates_images);
        // Waiting on both the row count and the busy state keeps the visibility check from running
        // while loading is still going on.
        waitFor(() -> count(list) == 1 && !busy(certificates));
        assertEquals(View.GONE, certificates.findViewById(R.id.tv_no_certificates).getVisibility());
        tap(list, 0, R.id.img_certificate);
        Intent next = opened(certificates, CertificateActivity.class);
        String link = "https://images.learning.example/certificates/701.png";
        // The certificate travels as a Parcelable CertificateItem under the key "CertificateItem",
        // so the opened screen gets the item itself rather than a position.
        assertEquals(link, next.<CertificateItem>getParcelableExtra("CertificateItem").getLink());

        // Building the next activity from the captured Intent gives it the same extras it would
        // receive in the app.
        CertificateActivity certificate = Robolectric.buildActivity(CertificateActivity.class, next).setup().get();
        shadowOf(certificate).clickMenuItem(R.id.share);
        assertEquals(link, shared(certificate));
    }

    @Test
    public void certificatesTellWhenThereAreNone() {
        signIn("reader@example.com", "secret123");
        CertificatesActivity none = Robolectric.buildActivity(CertificatesActivity.class).setup().get();
        // With no certificates there is no row count to wait for, so only the end of loading is
        // awaited; the count and the empty text are checked afterwards.
        waitFor(() -> !busy(none));
        assertEquals(0, count(none.findViewById(R.id.certificates_images)));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_certificates).getVisibility());
    }
}
