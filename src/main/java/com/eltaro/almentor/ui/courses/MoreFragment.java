/*
 * Builds the "more" page for a purchased course. It reads the CourseItem parcelled into the host
 * activity's intent and wires three text views: feedback and about each start an activity carrying
 * that same item under the "CourseItem" key, and share opens a system chooser with a course link
 * built from the item's permanent link.
 */
package com.eltaro.almentor.ui.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eltaro.almentor.R;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.CourseItem;

import java.util.Objects;

public class MoreFragment extends BaseFragment {

    public MoreFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_course_purchased_more, container, false);

        // Rotating the root view 180 degrees about the Y axis mirrors the whole layout
        // horizontally for Arabic.
        if (isArabic) {
            mainView.setRotationY(180);
        }

        // requireNonNull throws if the fragment is not attached. The item itself may still be
        // null: feedback and about pass it on as is, while share throws when tapped.
        CourseItem courseItem = (CourseItem) Objects.requireNonNull(getActivity()).getIntent().getParcelableExtra("CourseItem");

        TextView feedback = mainView.findViewById(R.id.feedback);

        feedback.setOnClickListener(view -> {
            Intent feedbackIntent = new Intent(getContext(), CourseFeedbackActivity.class);
            feedbackIntent.putExtra("CourseItem", courseItem);
            startActivity(feedbackIntent);
        });

        TextView about = mainView.findViewById(R.id.about);

        about.setOnClickListener(view -> {
            Intent descriptionIntent = new Intent(getContext(), AboutCourseActivity.class);
            descriptionIntent.putExtra("CourseItem", courseItem);
            startActivity(descriptionIntent);
        });

        TextView share = mainView.findViewById(R.id.share);
        // A permanent link "abc" gives ".../en/course/abc". The /en/ segment is fixed whatever the
        // language.
        share.setOnClickListener(view -> shareUrl("https://www.learning-site.example/en/course/" + Objects.requireNonNull(courseItem).getPermanentLink()));

        return mainView;
    }

    /**
     * Sends the URL as plain text through a chooser titled "Sharing", so the user picks the
     * receiving app.
     */
    private void shareUrl(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(shareIntent, "Sharing"));
    }
}
