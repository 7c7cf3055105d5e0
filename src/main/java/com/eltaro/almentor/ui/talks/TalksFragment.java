/*
 * Shows a screen of category buttons plus three horizontal strips of talks, one for each of the
 * first three categories. onCreateView builds the strips and registers with the categories
 * controller. When online, it also shows progress and requests categories. onGetCategoriesSuccess
 * then fills the strip headers, asks the talks controller for each strip and lays out one button
 * per category across two rows. Talks results are matched to a strip by category id, and
 * checkClose hides the progress once three have arrived. Failures open a dialog tagged with a
 * RETRY_ code that retry maps back to the request, and each click turns further clicks off until
 * onStart.
 */
package com.eltaro.almentor.ui.talks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.Category;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class TalksFragment extends BaseFragment implements CategoriesController.CategoriesListener,
        TalksController.TalksListener, TalkItemClickListener, View.OnClickListener, RetryHandler {
    /**
     * Retry codes passed to utils.showDialog and handed back to retry(type), which picks the
     * request to repeat. RETRY_START and RETRY_CATEGORIES both refetch categories, and the 11x
     * codes each refetch one strip by category index 0, 1 or 2.
     */
    private static final int RETRY_START = 100;
    private static final int RETRY_CATEGORIES = 101;
    private static final int RETRY_TALKS_CATEGORY_0 = 110;
    private static final int RETRY_TALKS_CATEGORY_1 = 111;
    private static final int RETRY_TALKS_CATEGORY_2 = 112;

    private LinearLayout buttonsLayoutRow1, buttonsLayoutRow2;
    private TextView header1, header2, header3;
    private TalksAdapter talksAdapter1, talksAdapter2, talksAdapter3;
    /**
     * Categories from the successful fetch; null until then. The talks callbacks and retry index
     * its first three entries.
     */
    private List<Category> categories;
    /**
     * Number of strip results received since the talks requests were sent; checkClose hides the
     * progress when it reaches three.
     */
    private int loadDataCount = 0;

    @Inject
    CategoriesController categoriesController;
    @Inject
    TalksController talksController;
    @Inject
    NetworkController networkController;
    @Inject
    Utils utils;
    @Inject
    ProgressHandler progressHandler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        // isArabic comes from the base class; turning the root 180 degrees around the Y axis
        // mirrors the whole layout, alongside the right-to-left layout direction.
        if (isArabic) {
            view.setRotationY(180);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // Fields must be injected before the controllers are used below, or categoriesController
        // would still be null at registerListener.
        App.component().inject(this);

        talksAdapter1 = new TalksAdapter();
        talksAdapter2 = new TalksAdapter();
        talksAdapter3 = new TalksAdapter();
        header1 = view.findViewById(R.id.talks_per_category_header_1);
        RecyclerView talksList1 = view.findViewById(R.id.talks_per_category_list_1);
        talksList1.setAdapter(talksAdapter1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        talksList1.setLayoutManager(layoutManager1);
        header2 = view.findViewById(R.id.talks_per_category_header_2);
        RecyclerView talksList2 = view.findViewById(R.id.talks_per_category_list_2);
        talksList2.setAdapter(talksAdapter2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        talksList2.setLayoutManager(layoutManager2);
        header3 = view.findViewById(R.id.talks_per_category_header_3);
        RecyclerView talksList3 = view.findViewById(R.id.talks_per_category_list_3);
        talksList3.setAdapter(talksAdapter3);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        talksList3.setLayoutManager(layoutManager3);

        buttonsLayoutRow1 = view.findViewById(R.id.categories_row1);
        buttonsLayoutRow2 = view.findViewById(R.id.categories_row2);
        // Registered before the request so its result callback reaches this fragment. The
        // registration stays in place after a failure, which lets retry reuse it.
        categoriesController.registerListener(this);
        if (networkController.checkConnection(false)) {
            progressHandler.showProgress(getActivity());
            categoriesController.getCategories();
        } else {
            // Offline, no request is sent and the dialog carries RETRY_START, so retry fetches
            // categories once a connection is found.
            utils.showDialog(false, utils.getErrorMessage(0, null), Objects.requireNonNull(getActivity()),true, false, true,this, RETRY_START);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns back on the clicks that onClick and onTalkItemClicked switched off before
        // launching another activity, so they work again on return. On the first start the button
        // rows may still be empty and the loop does nothing.
        setAdaptersClickable(true);
        setButtonsClickable(true);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops results from reaching headers and
        // adapters whose views are gone.
        categoriesController.unregisterListener(this);
        talksController.unregisterListener(this);
        super.onDestroyView();
    }

    @Override
    public void onGetCategoriesSuccess(List<Category> categories) {
        // Unregistered on the first success so later category results, which would add a second
        // set of buttons, no longer reach this fragment.
        categoriesController.unregisterListener(this);
        if (categories == null) {
            return;
        }
        this.categories = categories;
        // Strips load only when there are at least three categories. With fewer, only the
        // buttons appear. The -1 is the page, which onGetTalksSuccess requires.
        if (categories.size() >= 3) {
            // Reset so checkClose counts only the three requests sent here.
            loadDataCount = 0;
            // Registered before any of the three requests, so no strip result arrives unheard.
            talksController.registerListener(this);
            header1.setText(categories.get(0).getName(isArabic));
            talksController.getTalks("TALKS_PER_CATEGORY_CHART", categories.get(0).getId(), -1, 10, 1);
            header2.setText(categories.get(1).getName(isArabic));
            talksController.getTalks("TALKS_PER_CATEGORY_CHART", categories.get(1).getId(), -1, 10, 1);
            header3.setText(categories.get(2).getName(isArabic));
            talksController.getTalks("TALKS_PER_CATEGORY_CHART", categories.get(2).getId(), -1, 10, 1);
        } else {
            progressHandler.hideProgress();
        }
        // Buttons alternate between the two rows by index. With five categories, indexes 0, 2 and
        // 4 go to row 1 and indexes 1 and 3 to row 2.
        int counter = 0;
        for (Category category : categories) {
            Button btn = new Button(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btn.setLayoutParams(layoutParams);
            // The button id is the category id, which onClick reads back as the categoryId extra.
            btn.setId(category.getId());
            btn.setText(category.getName(isArabic));
            btn.setOnClickListener(this);
            btn.setAllCaps(false);
            if (counter++ % 2 == 0) {
                buttonsLayoutRow1.addView(btn);
            } else {
                buttonsLayoutRow2.addView(btn);
            }
        }
    }

    @Override
    public void onGetCategoriesFailure(int responseCode, String responseMessage) {
        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), Objects.requireNonNull(getActivity()),true, false, true,this, RETRY_CATEGORIES);
    }

    @Override
    public void onGetMentorTalksSuccess(Talks talks) {}

    @Override
    public void onGetMentorTalksFailure(int responseCode, String responseMessage) {}

    @Override
    public void onGetTalksSuccess(Talks talks, long categoryId, long page, int size, long talkDefTypeId) {
        // A result for a page other than -1 belongs to some other request and is ignored.
        if (page != -1) {
            return;
        }
        // The categories list has at least three entries here, since this fragment registers with
        // the talks controller only in that branch. Each matched strip gets its items and counts
        // toward checkClose; a category id matching none of the three is ignored and not counted.
        if (categoryId == categories.get(0).getId()) {
            talksAdapter1.setData(talks.getItems());
            talksAdapter1.notifyDataSetChanged();
            checkClose();
        } else if (categoryId == categories.get(1).getId()) {
            talksAdapter2.setData(talks.getItems());
            talksAdapter2.notifyDataSetChanged();
            checkClose();
        } else if (categoryId == categories.get(2).getId()) {
            talksAdapter3.setData(talks.getItems());
            talksAdapter3.notifyDataSetChanged();
            checkClose();
        }
    }

    @Override
    public void onGetTalksFailure(int responseCode, String responseMessage, long categoryId, long talkDefTypeId) {
        // Failures are not counted by checkClose, so the progress stays shown until a retried
        // request succeeds. The retry code records which strip to refetch, and an id matching none
        // of the three shows no dialog.
        if (categoryId == categories.get(0).getId()) {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), Objects.requireNonNull(getActivity()),true, false, true,this, RETRY_TALKS_CATEGORY_0);
        } else if (categoryId == categories.get(1).getId()) {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), Objects.requireNonNull(getActivity()),true, false, true,this, RETRY_TALKS_CATEGORY_1);
        } else if (categoryId == categories.get(2).getId()) {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), Objects.requireNonNull(getActivity()),true, false, true,this, RETRY_TALKS_CATEGORY_2);
        }
    }

    @Override
    public void onGetTalkIdSuccess(long id) {}

    @Override
    public void onGetTalkIdFailure(int responseCode, String responseMessage) {}

    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {}

    @Override
    public void onGetTalkItemFailure(int responseCode, String responseMessage) {}

    @Override
    public void onClick(View v) {
        // Button clicks stay off until onStart runs again, so a second tap cannot launch a second
        // activity meanwhile.
        setButtonsClickable(false);
        Intent intent = new Intent(getContext(), TalksPerCategoryActivity.class);
        // Only the category buttons are given this listener here, so v is a Button and its id is
        // the category id set when it was built.
        intent.putExtra("categoryId", v.getId());
        intent.putExtra("categoryName", ((Button) v).getText());
        intent.putExtra("talkDefTypeId", 1);
        startActivity(intent);
    }

    @Override
    public void onTalkItemClicked(TalkItem talkItem) {
        // Detaches this fragment from all three adapters until onStart attaches it again.
        setAdaptersClickable(false);
        Intent intent = new Intent(getContext(), TalkActivity.class);
        intent.putExtra("TalkItem", talkItem);
        startActivity(intent);
    }

    @Override
    public void retry(int type) {
        // Each retry checks the connection again. Offline, the same dialog reopens with the same
        // type so the user can try once more.
        if (networkController.checkConnection(false)) {
            switch (type) {
                case RETRY_CATEGORIES:
                case RETRY_START:
                    categoriesController.getCategories();
                    break;
                case RETRY_TALKS_CATEGORY_0:
                    // Same arguments as the first request, including page -1, so the retried
                    // result passes the page check in onGetTalksSuccess and lands in its strip.
                    talksController.getTalks("TALKS_PER_CATEGORY_CHART", categories.get(0).getId(), -1, 10, 1);
                    break;
                case RETRY_TALKS_CATEGORY_1:
                    talksController.getTalks("TALKS_PER_CATEGORY_CHART", categories.get(1).getId(), -1, 10, 1);
                    break;
                case RETRY_TALKS_CATEGORY_2:
                    talksController.getTalks("TALKS_PER_CATEGORY_CHART", categories.get(2).getId(), -1, 10, 1);
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null), Objects.requireNonNull(getActivity()),true, false, true,this, type);
        }
    }

    private void checkClose() {
        // Example: results for strips 0, 2 and 1 arrive in any order, taking the count to 1, 2 and
        // 3. The third unregisters from the talks controller and hides the progress, and a
        // repeated result for one strip also counts.
        loadDataCount++;
        if (loadDataCount >= 3) {
            talksController.unregisterListener(this);
            progressHandler.hideProgress();
        }
    }

    private void setAdaptersClickable(boolean clickable) {
        if (clickable) {
            talksAdapter1.setTalkItemClickListener(this);
            talksAdapter2.setTalkItemClickListener(this);
            talksAdapter3.setTalkItemClickListener(this);
        } else {
            talksAdapter1.setTalkItemClickListener(null);
            talksAdapter2.setTalkItemClickListener(null);
            talksAdapter3.setTalkItemClickListener(null);
        }
    }

    private void setButtonsClickable(boolean clickable) {
        // Walks both button rows; each child there is a category button added in
        // onGetCategoriesSuccess.
        int childCount = buttonsLayoutRow1.getChildCount();
        for (int i = 0; i < childCount; i++)
            buttonsLayoutRow1.getChildAt(i).setClickable(clickable);
        childCount = buttonsLayoutRow2.getChildCount();
        for (int i = 0; i < childCount; i++)
            buttonsLayoutRow2.getChildAt(i).setClickable(clickable);
    }
}
