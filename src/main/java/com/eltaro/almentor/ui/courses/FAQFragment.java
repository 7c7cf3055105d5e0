/*
 * Shows a course's FAQ list and lets the user post a question to it. The course comes from the
 * host activity's intent. On view creation the fragment registers with the FAQ controller and
 * requests the list if a connection check passes. Posting disables the input and the button and
 * sends the question. On success the list is reloaded, and that reload's success callback fills
 * the adapter and re-enables the input. Failures open a dialog whose retry calls retry with a code
 * naming the request to repeat.
 */
package com.eltaro.almentor.ui.courses;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.FAQAnnouncementsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.Author;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.FAQAnnouncementsItem;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FAQFragment extends BaseFragment implements FAQAnnouncementsController.FAQAnnouncementsListener, RetryHandler {

    /**
     * Codes passed to the dialog and read back in retry to pick which request to repeat.
     */
    private static final int RETRY_GET_FAQ = 101;
    private static final int RETRY_ASK_QUESTION = 102;

    @Inject
    FAQAnnouncementsController faqAnnouncementsController;
    @Inject
    AuthController authController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;

    private FAQAnnouncementsAdapter faqAnnouncementsAdapter;
    private EditText writeQuestion;
    private Button askQuestion;
    private CourseItem courseItem;
    /**
     * Holds the last question built, so a retry resends the same item instead of rereading the
     * text field.
     */
    private FAQAnnouncementsItem faqAnnouncementsItem;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);

        // Mirrors the whole layout horizontally for Arabic.
        if(isArabic)
            view.setRotationY(180);

        // Must run before the controller and network calls below, which use the injected fields.
        App.component().inject(this);

        faqAnnouncementsAdapter = new FAQAnnouncementsAdapter();

        RecyclerView recyclerView = view.findViewById(R.id.fragment_faq_list);
        recyclerView.setAdapter(faqAnnouncementsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The intent must carry a CourseItem under "CourseItem". A missing activity throws here,
        // and a missing item throws when its id is read.
        courseItem = Objects.requireNonNull(getActivity()).getIntent().getParcelableExtra("CourseItem");

        // Registering before getFAQ means its result already has a listener to reach.
        faqAnnouncementsController.registerListener(this);
        if(networkController.checkConnection(false))
            faqAnnouncementsController.getFAQ(Objects.requireNonNull(courseItem).getId());

        writeQuestion = view.findViewById(R.id.write_question);

        askQuestion = view.findViewById(R.id.ask_question);
        askQuestion.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(writeQuestion.getText().toString())) {
                // A question is sent only if some character is not the plain space ' '. For
                // example, "   " sends nothing, while "  hi" is sent whole, leading spaces
                // included, once the loop reaches 'h'. Tabs and line breaks count as content.
                for (char c : writeQuestion.getText().toString().toCharArray()) {
                    if (!Character.valueOf(c).toString().equals(" ")) {
                        Author author = new Author();
                        author.setId(authController.getUserId());

                        faqAnnouncementsItem = new FAQAnnouncementsItem();
                        faqAnnouncementsItem.setAuthor(author);
                        faqAnnouncementsItem.setType("QUESTION");
                        faqAnnouncementsItem.setTopicType("COURSE");
                        faqAnnouncementsItem.setTopicEntityId(courseItem.getId());
                        faqAnnouncementsItem.setText(writeQuestion.getText().toString());
                        faqAnnouncementsItem.setIsPublic(true);

                        // Both inputs stay disabled until onGetFAQSuccess or onAskQuestionFailure
                        // re-enables them.
                        writeQuestion.setEnabled(false);
                        askQuestion.setEnabled(false);
                        faqAnnouncementsController.askQuestion(faqAnnouncementsItem);
                        // Ensures one request per click even though the check runs for each
                        // character.
                        break;
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops controller callbacks from touching views after they are gone.
        faqAnnouncementsController.unregisterListener(this);
        super.onDestroyView();
    }


    @Override
    public void onGetAnnouncementsSuccess(List<FAQAnnouncementsItem> data) {

    }

    @Override
    public void onGetAnnouncementsFailure(int errorCode, String errorMessage) {

    }

    @Override
    public void onGetFAQSuccess(List<FAQAnnouncementsItem> data) {
        faqAnnouncementsAdapter.setData(data);
        faqAnnouncementsAdapter.notifyDataSetChanged();
        writeQuestion.setEnabled(true);
        askQuestion.setEnabled(true);
    }

    @Override
    public void onGetFAQFailure(int errorCode, String errorMessage) {
        utils.showDialog(false,
                utils.getErrorMessage(errorCode, errorMessage),
                Objects.requireNonNull(getActivity()),
                true,
                false,
                true,
                FAQFragment.this,
                RETRY_GET_FAQ);
    }

    @Override
    public void onAskQuestionSuccess() {
        // The inputs stay disabled until this reload reaches onGetFAQSuccess.
        faqAnnouncementsController.getFAQ(Objects.requireNonNull(courseItem).getId());
        // The text is cleared only on success, so a failed post keeps the typed text for editing.
        writeQuestion.setText("");
    }

    @Override
    public void onAskQuestionFailure(int errorCode, String errorMessage) {
        writeQuestion.setEnabled(true);
        askQuestion.setEnabled(true);
        utils.showDialog(false,
                utils.getErrorMessage(errorCode, errorMessage),
                Objects.requireNonNull(getActivity()),
                true,
                false,
                true,
                FAQFragment.this,
                RETRY_ASK_QUESTION);
    }

    @Override
    public void retry(int code) {

        // When online, codes other than the two constants do nothing. When offline, the dialog is
        // shown again with the same code, so its retry comes back here.
        if (networkController.checkConnection(false)) {
            switch (code) {
                case RETRY_GET_FAQ:
                    faqAnnouncementsController.getFAQ(Objects.requireNonNull(courseItem).getId());
                    break;
                case RETRY_ASK_QUESTION:
                    // Disables the inputs again, as the first attempt did, before resending the
                    // stored item.
                    writeQuestion.setEnabled(false);
                    askQuestion.setEnabled(false);
                    faqAnnouncementsController.askQuestion(faqAnnouncementsItem);
                    break;
            }
        } else {
            utils.showDialog(false,
                    utils.getErrorMessage(0, null),
                    Objects.requireNonNull(getActivity()),
                    true,
                    false,
                    true,
                    FAQFragment.this,
                    code);
        }
    }
}
