/*
 * Feeds the paging library with talks of one category and type, 20 per page, fetched through
 * TalksController under the TALKS_PER_CATEGORY_CHART key. Requests go out from loadInitial and
 * loadAfter. Results come back asynchronously through the TalksListener callbacks, which route
 * them to the stored paging callback once category, type and the awaited page in pageNo match.
 * loadInitial must run first, because it injects the controller and progress handler and registers
 * this source as a listener. unRegisterListener detaches it again.
 */
package com.eltaro.almentor.ui.talks;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.eltaro.almentor.App;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.List;

import javax.inject.Inject;

public class TalksDataSource extends PageKeyedDataSource<Long, TalkItem> implements TalksController.TalksListener {

    @Inject
    TalksController talksController;
    @Inject
    ProgressHandler progressHandler;

    TalksDataSource(long categoryId, long talkDefTypeId) {
        this.categoryId = categoryId;
        this.talkDefTypeId = talkDefTypeId;
    }

    private long categoryId;
    private long talkDefTypeId;
    /**
     * Page currently awaited; a reply for any other page is ignored.
     */
    private long pageNo;

    private LoadInitialCallback<Long, TalkItem> callbackLoadInitial;
    private LoadCallback<Long, TalkItem> callbackLoadAfter;

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, TalkItem> callback) {
        this.callbackLoadInitial = callback;

        // Injection is done here, so loadAfter, unRegisterListener and the reply handlers all
        // depend on loadInitial having run.
        App.component().inject(this);
        talksController.registerListener(this);

        pageNo = 0;
        talksController.getTalks("TALKS_PER_CATEGORY_CHART", categoryId, pageNo, 20, talkDefTypeId);
    }

    /**
     * No earlier pages are ever loaded, because loadInitial passes null as the previous key.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, TalkItem> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, TalkItem> callback) {
        this.callbackLoadAfter = callback;
        // The key is the next page number taken from the previous reply. For example, a first
        // reply for page 0 gives key 1, so this requests page 1 and then waits for it.
        pageNo = params.key;
        talksController.getTalks("TALKS_PER_CATEGORY_CHART", categoryId, pageNo, 20, talkDefTypeId);
    }

    @Override
    public void onGetTalksSuccess(Talks talks, long requestedCategoryId, long page, int size, long requestedTalkDefTypeId) {
        // Replies for another category or type, with a negative page, or for a page this source
        // is not waiting for are dropped.
        if (page > -1 && requestedCategoryId == categoryId && requestedTalkDefTypeId == talkDefTypeId
                && page == pageNo) {
            // The next key comes from the page number in the server's pagination, not from the
            // request: a reply reporting page 0 yields key 1.
            long nextPage = talks.getPagination().getPage() + 1;
            List<TalkItem> talksList = talks.getItems();
            if (page == 0) {
                callbackLoadInitial.onResult(talksList, null, nextPage);
                // Only the first page hides the progress indicator.
                progressHandler.hideProgress();
            } else {
                callbackLoadAfter.onResult(talksList, nextPage);
            }
        }
    }

    /**
     * Detaches this source from the controller it registered with in loadInitial.
     */
    void unRegisterListener() {
        talksController.unregisterListener(this);
    }

    /**
     * Page last requested, either 0 or the most recent loadAfter key.
     */
    long getPageNo() {
        return pageNo;
    }

    /**
     * The remaining listener callbacks are not used by this source and do nothing.
     */
    @Override
    public void onGetTalkItemSuccess(TalkItem talkItem) {

    }

    @Override
    public void onGetTalkItemFailure(int code, String message) {

    }

    @Override
    public void onGetTalkIdSuccess(long talkId) {

    }

    @Override
    public void onGetTalkIdFailure(int code, String message) {

    }

    @Override
    public void onGetMentorTalksSuccess(Talks talks) {

    }

    @Override
    public void onGetMentorTalksFailure(int code, String message) {

    }

    @Override
    public void onGetTalksFailure(int code, String message, long requestedCategoryId, long requestedTalkDefTypeId) {
        // The books tab shows no error of its own, so its spinner goes here.
        if (requestedCategoryId == categoryId && requestedTalkDefTypeId == talkDefTypeId) {
            progressHandler.hideProgress();
        }
    }

}
