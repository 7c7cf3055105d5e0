/*
 * Fetches items of type ANNOUNCEMENT through the injected controller and shows them in a vertical
 * list, with a progress indicator while waiting and a label when the list comes back empty. The
 * fragment registers as the controller's listener before asking and unregisters either on the
 * first success or when its view is destroyed. On failure it shows an error dialog tagged
 * RETRY_NOTIFICATIONS with itself as retry handler. retry then checks the connection and either
 * repeats the request or shows the dialog again.
 */
package com.eltaro.almentor.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.NotificationsController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.FAQAnnouncementsItem;
import com.eltaro.almentor.ui.courses.FAQAnnouncementsAdapter;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class NotificationsFragment extends BaseFragment implements NotificationsController.NotificationsListener, RetryHandler {

    /**
     * Request code handed to the error dialog and matched in retry to pick which request to
     * repeat.
     */
    private static final int RETRY_NOTIFICATIONS = 100;

    @Inject
    NotificationsController notificationsController;
    @Inject
    NetworkController networkController;
    @Inject
    ProgressHandler progressHandler;
    @Inject
    Utils utils;

    private TextView noAnnouncements;

    private FAQAnnouncementsAdapter faqAnnouncementsAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcements, container, false);

        if (isArabic) {
            // Undo the mirroring applied to the hosting pager
            view.setRotationY(180);
        }
        // Injection must come before the progressHandler and notificationsController calls below,
        // which would otherwise hit null fields.
        App.component().inject(this);
        faqAnnouncementsAdapter = new FAQAnnouncementsAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.fragment_announcements_list);
        recyclerView.setAdapter(faqAnnouncementsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        progressHandler.showProgress(getActivity());
        // Registering before getNotifications lets a result delivered during that call still reach
        // this fragment.
        notificationsController.registerListener(this);
        notificationsController.getNotifications("ANNOUNCEMENT");
        noAnnouncements = view.findViewById(R.id.no_announcements);
        return view;
    }


    @Override
    public void onDestroyView() {
        // Stops controller callbacks from touching views that no longer exist.
        notificationsController.unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onGetNotificationsSuccess(List<FAQAnnouncementsItem> faqList) {
        // Unregistering after the first success means later deliveries from the controller are
        // ignored by this fragment.
        notificationsController.unregisterListener(this);
        progressHandler.hideProgress();
        // The label is only ever made visible here and never hidden again, and the adapter still
        // receives the empty list.
        if (faqList.size() == 0)
            noAnnouncements.setVisibility(View.VISIBLE);
        faqAnnouncementsAdapter.setData(faqList);
        faqAnnouncementsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetNotificationsFailure(int errorCode, String message) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, message), Objects.requireNonNull(getActivity()),
                true, false, true, this, RETRY_NOTIFICATIONS);
    }

    @Override
    public void retry(int requestCode) {
        // When offline, the dialog is shown again with error code 0 and no message, carrying the
        // same request code so the user can keep retrying.
        if (networkController.checkConnection(false)) {
            // When online, any code other than RETRY_NOTIFICATIONS does nothing.
            if (requestCode == RETRY_NOTIFICATIONS) {
                notificationsController.getNotifications("ANNOUNCEMENT");
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0,
                    null), Objects.requireNonNull(getActivity()),
                    true, false, true, this, requestCode);
        }
    }
}
