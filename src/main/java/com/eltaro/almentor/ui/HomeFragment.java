/*
 * Builds the home screen from six horizontal or vertical lists fed by controller callbacks:
 * banners, talks, books, courses, bundles and mentors. onStart registers this fragment with each
 * controller and counts every request it issues. Each success fills an adapter, drops a listener
 * once it has no more answers to wait for, and calls checkClose. When every request has answered,
 * checkClose hides the progress indicator and starts the banner auto-scroll. A failure shows a
 * dialog tagged with a retry code, and retry(int) re-issues the matching request. Item clicks
 * disable all adapter listeners until the next onStart.
 */
package com.eltaro.almentor.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.Fields;
import com.eltaro.almentor.model.LectureStuff;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.ui.cms.ContentfulBannerClickListener;
import com.eltaro.almentor.ui.cms.ContentfulBannersAdapter;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.BundleItemClickListener;
import com.eltaro.almentor.ui.courses.BundlesAdapter;
import com.eltaro.almentor.ui.courses.CourseItemClickListener;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.mentors.MentorItemClickListener;
import com.eltaro.almentor.ui.mentors.MentorsActivity;
import com.eltaro.almentor.ui.mentors.MentorsAdapter;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.eltaro.almentor.ui.talks.TalkItemClickListener;
import com.eltaro.almentor.ui.talks.TalksAdapter;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator2;

import timber.log.Timber;

/**
 * Acts as the listener for five controllers, as the click target for the adapters and two views,
 * as the retry target of error dialogs, and as the Runnable that advances the banners. Callbacks
 * the home screen does not need are left empty.
 */
public class HomeFragment extends BaseFragment implements ContentfulController.ContentfulListener, ContentfulBannerClickListener,
		TalksController.TalksListener, TalkItemClickListener, CoursesController.CoursesListener, CourseItemClickListener,
		BundlesController.BundlesListener, BundleItemClickListener, MentorsController.MentorsListener,
		MentorItemClickListener, View.OnClickListener, RetryHandler, Runnable
{
	@Inject
	ContentfulController contentfulController;
	@Inject
	TalksController talksController;
	@Inject
	CoursesController coursesController;
	@Inject
	BundlesController bundlesController;
	@Inject
	MentorsController mentorsController;
	@Inject
	AuthController authController;
	@Inject
	NetworkController networkController;
	@Inject
	ActivityLauncher launcher;
	@Inject
	ProgressHandler progressHandler;
	@Inject
	Utils utils;
	/**
	 * Retry codes travel with the error dialog and come back to retry(int), which uses them to
	 * choose the request to issue again.
	 */
	private static final int RETRY_MY_COURSES = 100;
	private static final int RETRY_CONTENTFUL_BANNERS = 101;
	private static final int RETRY_TALKS = 102;
	private static final int RETRY_COURSES = 103;
	private static final int RETRY_BUNDLES = 104;
	private static final int RETRY_BOOKS = 105;
	private static final int RETRY_MENTORS = 106;
	private TalksAdapter talksAdapter;
	private TalksAdapter booksAdapter;
	private CoursesAdapter coursesAdapter;
	private BundlesAdapter bundlesAdapter;
	private MentorsAdapter mentorsAdapter;
	/**
	 * Successes seen so far on the talks and courses listeners; each of these listeners serves two
	 * requests, so it is dropped only after its second success.
	 */
	private int unregisterTalksAndBooksListenerCounter;
	private int unregisterCoursesListenerCounter;

	/**
	 * loadDataCount counts answered requests and totalDataCount counts issued ones; checkClose
	 * compares them to decide when loading has finished.
	 */
	private int loadDataCount;
	private int totalDataCount;

	private ContentfulBannersAdapter contentfulBannersAdapter;
	private RecyclerView contentfulBannersList;
	private LinearLayoutManager linearLayoutManager;
	private CircleIndicator2 indicator;
	/**
	 * Posts this fragment's run() to advance the banner carousel every four seconds.
	 */
	private Handler handler = new Handler();

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_home, container, false);
		// Injection must happen before any injected controller or helper is used below.
		App.component().inject(this);

		contentfulBannersAdapter = new ContentfulBannersAdapter();
		talksAdapter = new TalksAdapter();
		coursesAdapter = new CoursesAdapter();
		bundlesAdapter = new BundlesAdapter();
		booksAdapter = new TalksAdapter();
		mentorsAdapter = new MentorsAdapter();

		contentfulBannersList = view.findViewById(R.id.contentful_banners_list);
		contentfulBannersList.setAdapter(contentfulBannersAdapter);

		linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		contentfulBannersList.setLayoutManager(linearLayoutManager);
		PagerSnapHelper snapHelper = new PagerSnapHelper();
		// The snap helper stops a swipe on exactly one banner, and the indicator uses it to tell
		// which dot to highlight.
		snapHelper.attachToRecyclerView(contentfulBannersList);
		indicator = view.findViewById(R.id.indicator);
		indicator.attachToRecyclerView(contentfulBannersList, snapHelper);
		// Registering the indicator as an observer keeps the dot count in step with banner data
		// changes; onDestroyView removes this observer.
		contentfulBannersAdapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());

		RecyclerView talksList = view.findViewById(R.id.home_featured_talks_list);
		talksList.setAdapter(talksAdapter);
		talksList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

		RecyclerView coursesList = view.findViewById(R.id.home_featured_courses_list);
		coursesList.setAdapter(coursesAdapter);
		coursesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

		RecyclerView bundlesList = view.findViewById(R.id.home_featured_bundles_list);
		bundlesList.setAdapter(bundlesAdapter);
		bundlesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

		RecyclerView booksList = view.findViewById(R.id.home_featured_books_list);
		booksList.setAdapter(booksAdapter);
		booksList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

		RecyclerView mentorsList = view.findViewById(R.id.home_featured_mentors_list);
		mentorsList.setAdapter(mentorsAdapter);
		// Only the mentors list is vertical, and it draws a divider between rows.
		mentorsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		mentorsList.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL));

		view.findViewById(R.id.go_to_offers).setOnClickListener(this);
		view.findViewById(R.id.view_all_mentors).setOnClickListener(this);

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Rebinds every banner so the items are redrawn for the new configuration.
		contentfulBannersAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStart()
	{
		Timber.e("");
		super.onStart();
		// Counters are reset on every start, so a stop and start cycle begins a fresh load count.
		loadDataCount = 0;
		totalDataCount = 0;
		unregisterTalksAndBooksListenerCounter = 0;
		unregisterCoursesListenerCounter = 0;
		progressHandler.showProgress(getActivity());
		contentfulController.registerListener(this);
		talksController.registerListener(this);
		mentorsController.registerListener(this);
		// totalDataCount is raised once per request. A guest ends with 4 (banners, talks, books,
		// mentors); a logged-in user adds my courses, featured courses and bundles, for 7.
		totalDataCount++;
		contentfulController.getContentfulBanners();
		totalDataCount++;
		talksController.getTalks("TALKS_CHARTS", 0L, -1L, -1, 1L);
		totalDataCount++;
		talksController.getTalks("TALKS_CHARTS", 0L, -1L, -1, 2L);
		totalDataCount++;
		mentorsController.getMentors(false);
		// The course and bundle listeners are registered only for a logged-in user, since only
		// then are their requests issued.
		if (authController.isLoggedIn())
		{
			coursesController.registerListener(this);
			bundlesController.registerListener(this);
			totalDataCount++;
			coursesController.getMyCourses(authController.getUserId());
			totalDataCount++;
			coursesController.getCourses("COURSES_CHARTS", 0L, -1L, -1);
			totalDataCount++;
			bundlesController.getBundles(10);
		}
		// Restores the item click listeners that an earlier item tap removed before launching
		// another screen.
		setAdaptersClickable(true);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// onStart registers every listener again, so they are all dropped here.
		contentfulController.unregisterListener(this);
		talksController.unregisterListener(this);
		mentorsController.unregisterListener(this);
		coursesController.unregisterListener(this);
		bundlesController.unregisterListener(this);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Stops the pending auto-scroll so run() cannot touch the views after they are destroyed.
		handler.removeCallbacks(this);
		contentfulBannersAdapter.unregisterAdapterDataObserver(indicator.getAdapterDataObserver());
	}

	@Override
	public void run()
	{
		// Advances one banner per tick. With 3 banners, ticks move 0 to 1 and then 1 to 2. At
		// position 2 the next index 3 equals the count, so the list jumps back to 0 and the
		// callbacks are removed, which ends the rotation until checkClose posts it again. With an
		// empty list, the position is NO_POSITION (-1), so the next index is 0 and equals the
		// count; the else branch runs at once.
		int currentItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
		int nextScrollPosition = currentItemPosition + 1;
		if(nextScrollPosition != contentfulBannersAdapter.getItemCount()) {
			contentfulBannersList.smoothScrollToPosition(nextScrollPosition);
			handler.postDelayed(this, 4000);
		} else {
			contentfulBannersList.scrollToPosition(0);
			handler.removeCallbacks(this);
		}
	}

	@Override
	public void onGetContentfulBannersSuccess(Map<String, List<Object>> imageIdMap)
	{
		Timber.e("imageIdMap %s", imageIdMap);
		contentfulBannersAdapter.setData(imageIdMap);
		contentfulBannersAdapter.notifyDataSetChanged();
		// Banners come from a single request, so the listener can be dropped on the first success.
		contentfulController.unregisterListener(this);
		checkClose();
	}

	@Override
	public void onGetContentfulBannersFailure(int responseCode, String message)
	{
		if(getActivity() == null) return;
		// Failure handlers never call checkClose, so the progress indicator stays visible until a
		// retried request succeeds.
		utils.showDialog(false, utils.getErrorMessage(responseCode, message), getActivity(), true, false, true, this, RETRY_CONTENTFUL_BANNERS);
	}

	@Override
	public void onGetTalksFailure(int responseCode, String message, long id, long talkDefTypeId)
	{
		if(getActivity() == null) return;
		// The type id says which of the two talks requests failed: 1 gets RETRY_TALKS, 2 gets
		// RETRY_BOOKS, and any other value shows no dialog.
		if(talkDefTypeId == 1)
			utils.showDialog(false, utils.getErrorMessage(responseCode, message), getActivity(), false, false, true, this, RETRY_TALKS);
		else if(talkDefTypeId == 2)
			utils.showDialog(false, utils.getErrorMessage(responseCode, message), getActivity(), false, false, true, this, RETRY_BOOKS);

	}

	@Override
	public void onGetTalksSuccess(Talks talks, long id, long page, int size, long talkDefTypeId)
	{
		// Only full lists (id 0, page -1) fill an adapter. Any other success still counts
		// toward unregistering and closing.
		if(page == -1 && id == 0 && talkDefTypeId == 1)
		{
			talksAdapter.setData(talks.getItems());
			talksAdapter.notifyDataSetChanged();
		}
		else if(page == -1 && id == 0 && talkDefTypeId == 2)
		{
			booksAdapter.setData(talks.getItems());
			booksAdapter.notifyDataSetChanged();
		}
		unregisterTalksAndBooksListener();
		checkClose();
	}

	@Override
	public void onGetTalkItemSuccess(TalkItem talkItem)
	{
	}

	@Override
	public void onGetTalkItemFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetCoursesSuccess(Courses courses, long id, long page, int size)
	{
		// Only the full featured list (id 0, page -1) fills the adapter and counts toward closing;
		// other course pages are ignored.
		if(page == -1 && id == 0)
		{
			coursesAdapter.setData(courses.getItems());
			coursesAdapter.notifyDataSetChanged();
			unregisterCoursesListener();
			checkClose();
		}
	}

	@Override
	public void onGetCoursesFailure(int responseCode, String message, long id)
	{
		if(getActivity() == null) return;
		utils.showDialog(false, utils.getErrorMessage(responseCode, message), getActivity(), false, false, true, this, RETRY_COURSES);
	}

	@Override
	public void onGetCourseItemSuccess(CourseItem courseItem)
	{

	}

	@Override
	public void onGetCourseItemFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetMyCoursesSuccess(Courses myCourses, boolean fromCache)
	{
		// The listener is shared with the featured-courses request, so this goes through the
		// two-success counter rather than unregistering directly.
		unregisterCoursesListener();
		checkClose();
	}

	@Override
	public void onGetMyCoursesFailure(int responseCode, String message)
	{
		if(getActivity() == null) return;
		utils.showDialog(false, utils.getErrorMessage(responseCode, message), getActivity(), false, false, true, this, RETRY_MY_COURSES);
	}

	@Override
	public void onGetIsCoursePurchasedResultSuccess(int isPurchasedResult)
	{

	}

	@Override
	public void onGetIsCoursePurchasedResultFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback)
	{

	}

	@Override
	public void onGetCourseFeedbackFailure(int responseCode, String message)
	{

	}

	@Override
	public void onPostCourseFeedbackSuccess(TalkReviewItemOrCourseFeedback courseFeedback)
	{

	}

	@Override
	public void onPostCourseFeedbackFailure(int responseCode, String message)
	{

	}

	@Override
	public void onUpdateUserProgressSuccess(Long courseId, LectureStuff lectureStuff, int lectureNumber, int sectionNumber)
	{

	}

	@Override
	public void onUpdateUserProgressFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetContentfulPopupSuccess(Fields popupFields)
	{

	}

	@Override
	public void onGetContentfulPopupFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetMentorCoursesSuccess(Courses courses)
	{

	}

	@Override
	public void onGetMentorCoursesFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetMentorTalksSuccess(Talks talks)
	{

	}

	@Override
	public void onGetMentorTalksFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetBundlesSuccess(Bundles bundlesList)
	{
		bundlesAdapter.setData(bundlesList.getItems());
		bundlesAdapter.notifyDataSetChanged();
		// Bundles are fetched by a single request, so the listener is dropped on the first
		// success.
		bundlesController.unregisterListener(this);
		checkClose();
	}

	@Override
	public void onGetBundlesFailure(int responseCode, String message)
	{
		if(getActivity() == null) return;
		utils.showDialog(false, utils.getErrorMessage(responseCode, message), getActivity(), false, false, true, this, RETRY_BUNDLES);
	}

	@Override
	public void onGetBundleItemSuccess(BundleItem bundleItem)
	{

	}

	@Override
	public void onGetBundleItemFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetIsBundlePurchasedResultSuccess(int isPurchasedResult)
	{

	}

	@Override
	public void onGetIsBundlePurchasedResultFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetMentorsSuccess(Mentors mentorsList)
	{
		mentorsAdapter.setData(mentorsList.getItems());
		mentorsAdapter.notifyDataSetChanged();
		// Mentors are fetched by a single request, so the listener is dropped on the first
		// success.
		mentorsController.unregisterListener(this);
		checkClose();
	}

	@Override
	public void onGetMentorsFailure(int responseCode, String message)
	{
		if(getActivity() == null) return;
		utils.showDialog(false, utils.getErrorMessage(responseCode, message), getActivity(), false, false, true, this, RETRY_MENTORS);
	}

	@Override
	public void onGetMentorItemSuccess(MentorItem mentorItem)
	{

	}

	@Override
	public void onGetMentorItemFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetTalkIdSuccess(long talkId)
	{

	}

	@Override
	public void onGetTalkIdFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetMentorIdSuccess(long mentorId)
	{

	}

	@Override
	public void onGetMentorIdFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetBundleIdSuccess(long bundleId)
	{

	}

	@Override
	public void onGetBundleIdFailure(int responseCode, String message)
	{

	}

	@Override
	public void onGetCourseIdSuccess(long courseId)
	{

	}

	@Override
	public void onGetCourseIdFailure(int responseCode, String message)
	{

	}

	@Override
	public void onContentfulBannerClicked(String url)
	{
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// The link opens only if some installed activity can handle it; otherwise the tap does
		// nothing. requireNonNull throws if the fragment is no longer attached to an activity.
		if (intent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null)
		{
			startActivity(intent);
		}
	}

	@Override
	public void onTalkItemClicked(TalkItem talkItem)
	{
		setAdaptersClickable(false);
		launcher.launch(getActivity(), TalkActivity.class, "TalkItem", talkItem);
	}

	@Override
	public void onCourseItemClicked(CourseItem courseItem)
	{
		// A sponsored course whose permanent link contains "http" opens in an external viewer.
		// This path does not disable the adapters' click listeners.
		if(courseItem.getType().equals("SPONSORED") && courseItem.getPermanentLink().contains("http"))
		{
			// Any text before the first "http" is dropped, so a link with a leading prefix still
			// parses as a web address.
			int index = courseItem.getPermanentLink().indexOf("http");
			Uri uri = Uri.parse(courseItem.getPermanentLink().substring(index));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (intent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null)
			{
				startActivity(intent);
			}
		}
		else if(coursesController.getIsPurchased(courseItem.getId()))
		{
			// Clicks are disabled before the launch so more taps do nothing until onStart
			// re-enables them. The item is flagged as purchased before it is handed to the
			// purchased-course screen.
			setAdaptersClickable(false);
			courseItem.setIsPurchased(true);
			launcher.launch(getActivity(), PurchasedCourseActivity.class, "CourseItem", courseItem);
		}
		else
		{
			setAdaptersClickable(false);
			launcher.launch(getActivity(), NotPurchasedCourseActivity.class, "CourseItem", courseItem);
		}
	}

	@Override
	public void onBundleItemClicked(BundleItem bundleItem)
	{
		setAdaptersClickable(false);
		launcher.launch(getActivity(), BundleActivity.class, "BundleItem", bundleItem);
	}

	@Override
	public void onMentorItemClicked(MentorItem mentorItem)
	{
		setAdaptersClickable(false);
		launcher.launch(getActivity(), MentorActivity.class, "MentorItem", mentorItem);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.go_to_offers:
				Intent intent = new Intent(getActivity(), CoursesPerCategoryActivity.class);
				// The receiving activity reads the "flag" extra to decide which chart to show.
				intent.putExtra("flag", "OFFERS_CHART");
				startActivity(intent);
				break;
			case R.id.view_all_mentors:
				launcher.launch(getActivity(), MentorsActivity.class);
				break;
			default:
				break;
		}
	}

	@Override
	public void retry(int from)
	{
		// Offline, the same retry code is re-shown in a new dialog, so the user can try again once
		// the connection returns.
		if(networkController.checkConnection(false))
		{
			switch(from)
			{
				case RETRY_MY_COURSES:
					coursesController.getMyCourses(authController.getUserId());
					break;
				case RETRY_CONTENTFUL_BANNERS:
					contentfulController.getContentfulBanners();
					break;
				case RETRY_TALKS:
					// The arguments repeat those in onStart exactly, so the success handler
					// recognises the answer as the full list and counts it.
					talksController.getTalks("TALKS_CHARTS", 0L, -1L, -1, 1L);
					break;
				case RETRY_BOOKS:
					talksController.getTalks("TALKS_CHARTS", 0L, -1L, -1, 2L);
					break;
				case RETRY_COURSES:
					coursesController.getCourses("COURSES_CHARTS", 0L, -1L, -1);
					break;
				case RETRY_BUNDLES:
					bundlesController.getBundles(10);
					break;
				case RETRY_MENTORS:
					mentorsController.getMentors(false);
					break;
				default:
					break;
			}
		}
		else
		{
			if(getActivity() == null) return;
			utils.showDialog(false, utils.getErrorMessage(0, null), getActivity(), false, false, true, this, from);
		}
	}

	private void unregisterTalksAndBooksListener()
	{
		// The talks listener answers both the talks (type 1) and books (type 2) requests. It stays
		// registered until the second success, and >= keeps later retried successes from
		// re-triggering anything new.
		Timber.e("unregisterTalksAndBooksListenerCounter %s",unregisterTalksAndBooksListenerCounter);
		unregisterTalksAndBooksListenerCounter++;
		if(unregisterTalksAndBooksListenerCounter >= 2)
		{
			talksController.unregisterListener(this);
		}
	}

	private void unregisterCoursesListener()
	{
		Timber.e("unregisterCoursesListenerCounter %s",unregisterCoursesListenerCounter);
		unregisterCoursesListenerCounter++;
		// Reached from the my-courses success and from the full featured-courses success, the two
		// answers the courses listener waits for.
		if(unregisterCoursesListenerCounter >= 2)
		{
			coursesController.unregisterListener(this);
		}
	}

	private void checkClose()
	{
		Timber.e("loadDataCount %s", loadDataCount);
		loadDataCount++;
		// Loading is finished once answers match requests, for example 7 of 7 for a logged-in
		// user. removeCallbacks before postDelayed keeps only one auto-scroll tick pending, even
		// if this point is reached again after a retry.
		if(loadDataCount >= totalDataCount)
		{
			progressHandler.hideProgress();
			handler.removeCallbacks(this);
			handler.postDelayed(this, 4000);
		}

	}

	private void setAdaptersClickable(boolean isClickable)
	{
		// Passing null detaches every adapter's click target at once. Passing true re-attaches
		// this fragment to all of them.
		if(isClickable)
		{
			contentfulBannersAdapter.setContentfulBannersClickListener(this);
			talksAdapter.setTalkItemClickListener(this);
			coursesAdapter.setCourseItemClickListener(this);
			bundlesAdapter.setBundleItemClickListener(this);
			booksAdapter.setTalkItemClickListener(this);
			mentorsAdapter.setMentorItemClickListener(this);
		}
		else
		{
			contentfulBannersAdapter.setContentfulBannersClickListener(null);
			talksAdapter.setTalkItemClickListener(null);
			coursesAdapter.setCourseItemClickListener(null);
			bundlesAdapter.setBundleItemClickListener(null);
			booksAdapter.setTalkItemClickListener(null);
			mentorsAdapter.setMentorItemClickListener(null);
		}
	}
}
