/*
 * Lists the announcements of the course passed in the host activity's intent under "CourseItem".
 * onCreateView injects dependencies, sets up a vertical list, registers this fragment with the
 * controller and asks for the course's announcements when a connection is available. Results come
 * back through the controller callbacks: success fills the adapter, while failure shows an error
 * dialog that calls retry with RETRY_GET_ANNOUNCEMENTS. The listener is removed in onDestroyView
 * so callbacks stop once the view is gone. The FAQ and question callbacks are left empty because
 * this screen handles only announcements.
 */
package com.eltaro.almentor.ui.courses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.FAQAnnouncementsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.FAQAnnouncementsItem;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class AnnouncementsFragment extends BaseFragment implements FAQAnnouncementsController.FAQAnnouncementsListener, RetryHandler {

    /**
     * Request code handed to the error dialog and received back in retry to tell which call to
     * repeat.
     */
    private static final int RETRY_GET_ANNOUNCEMENTS = 101;
    private FAQAnnouncementsAdapter faqAnnouncementsAdapter;
    @Inject
    FAQAnnouncementsController faqAnnouncementsController;
    @Inject
    Utils utils;
    @Inject
    NetworkController networkController;
    private TextView noAnnouncements;
    private CourseItem courseItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcements, container, false);
        if (isArabic) {
            // Flips the whole view horizontally for right-to-left layout when the language is
            // Arabic.
            view.setRotationY(180);
        }
        // Injection has to run before the controller, utils and network fields are used below.
        App.component().inject(this);
        faqAnnouncementsAdapter = new FAQAnnouncementsAdapter();
        RecyclerView announcementsList = view.findViewById(R.id.fragment_announcements_list);
        announcementsList.setAdapter(faqAnnouncementsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(),
            RecyclerView.VERTICAL, false);
        announcementsList.setLayoutManager(layoutManager);
        courseItem = Objects.requireNonNull(getActivity()).getIntent().getParcelableExtra("CourseItem");

        // Registered before the request is issued so its result reaches this fragment.
        faqAnnouncementsController.registerListener(this);
        // When offline no request is made and no dialog is shown, leaving the list empty.
        if (networkController.checkConnection(false)) {
            faqAnnouncementsController.getAnnouncements(Objects.requireNonNull(courseItem).getId());
        }
        noAnnouncements = view.findViewById(R.id.no_announcements);
        return view;
    }

    @Override
    public void onDestroyView() {
        faqAnnouncementsController.unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onAskQuestionSuccess() {

    }

    @Override
    public void onAskQuestionFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetFAQSuccess(List<FAQAnnouncementsItem> faqs) {

    }

    @Override
    public void onGetFAQFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetAnnouncementsSuccess(List<FAQAnnouncementsItem> announcements) {
        // The empty-state text is only made visible here; nothing in this class hides it again.
        if (announcements.size() == 0) {
            noAnnouncements.setVisibility(View.VISIBLE);
        }
        faqAnnouncementsAdapter.setData(announcements);
        faqAnnouncementsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAnnouncementsFailure(int errorCode, String errorMessage) {
        // Passing this fragment and the request code lets the dialog call back
        // retry(RETRY_GET_ANNOUNCEMENTS).
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage), Objects.requireNonNull(getActivity()), true,
            false, true, this, RETRY_GET_ANNOUNCEMENTS);
    }

    @Override
    public void retry(int requestCode) {
        // Connection is checked again before retrying; offline, the dialog is shown again with
        // error code 0 and no message, keeping the same request code so the user can keep
        // retrying, while an unknown code does nothing when online.
        if (networkController.checkConnection(false)) {
            if (requestCode == RETRY_GET_ANNOUNCEMENTS)
                faqAnnouncementsController.getAnnouncements(Objects.requireNonNull(courseItem).getId());
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), Objects.requireNonNull(getActivity()),
                true, false, true, this, requestCode);
        }
    }
}
