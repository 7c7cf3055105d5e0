/*
 * Declares the application's single Dagger object graph; Dagger generates
 * DaggerDaggerGraphComponent from this interface and wires whatever AppModule provides into the
 * classes listed as parameters. Each inject overload is a members-injection method: calling it
 * with an instance fills that instance's @Inject fields and methods from the graph, so each listed
 * class needs its overload called before it reads injected members. The nested Initializer is the
 * only shown way to build the component, and it needs the App instance to construct AppModule.
 * Because the component is @Singleton, singleton-scoped bindings are shared by every object
 * injected through the same component instance.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.App;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.SplashActivity;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.CertificatesController;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.FAQAnnouncementsController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.NotificationsController;
import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.controller.PaymentController;
import com.eltaro.almentor.controller.SectionsController;
import com.eltaro.almentor.controller.TalkReviewsController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.controller.UserPurchasesController;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.controller.WishListController;
import com.eltaro.almentor.data.AuthProvider;
import com.eltaro.almentor.rest.AuthorizationInterceptor;
import com.eltaro.almentor.ui.HomeFragment;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity;
import com.eltaro.almentor.ui.account.ForgetPasswordActivity;
import com.eltaro.almentor.ui.account.LoginFragment;
import com.eltaro.almentor.ui.account.RegisterFragment;
import com.eltaro.almentor.ui.boarding.BoardingActivity;
import com.eltaro.almentor.ui.categories.CategoriesActivity;
import com.eltaro.almentor.ui.categories.CategoriesAdapter;
import com.eltaro.almentor.ui.certificates.CertificateActivity;
import com.eltaro.almentor.ui.certificates.CertificatesActivity;
import com.eltaro.almentor.ui.cms.ContentfulBannersAdapter;
import com.eltaro.almentor.ui.courses.AboutCourseActivity;
import com.eltaro.almentor.ui.courses.AnnouncementsFragment;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.BundlesAdapter;
import com.eltaro.almentor.ui.courses.BundlesFragment;
import com.eltaro.almentor.ui.courses.CourseFeedbackActivity;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.CoursesDataSource;
import com.eltaro.almentor.ui.courses.CoursesPagedListAdapter;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity;
import com.eltaro.almentor.ui.courses.FAQAnnouncementsAdapter;
import com.eltaro.almentor.ui.courses.FAQFragment;
import com.eltaro.almentor.ui.courses.LectureStuffAdapter;
import com.eltaro.almentor.ui.courses.LecturesAdapter;
import com.eltaro.almentor.ui.courses.LecturesFragment;
import com.eltaro.almentor.ui.courses.MyCoursesFragment;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.QuizStuffAdapter;
import com.eltaro.almentor.ui.courses.SectionsAdapter;
import com.eltaro.almentor.ui.courses.StoreFragment;
import com.eltaro.almentor.ui.download.ActiveDownloadsFragment;
import com.eltaro.almentor.ui.download.CoursesDownloadedFragment;
import com.eltaro.almentor.ui.download.TalksDownloadedFragment;
import com.eltaro.almentor.ui.download.VideoListAdapter;
import com.eltaro.almentor.ui.download.VideoPlayerActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.mentors.MentorFragment;
import com.eltaro.almentor.ui.mentors.MentorsActivity;
import com.eltaro.almentor.ui.mentors.MentorsAdapter;
import com.eltaro.almentor.ui.more.CartActivity;
import com.eltaro.almentor.ui.more.MoreFragment;
import com.eltaro.almentor.ui.more.PolicyActivity;
import com.eltaro.almentor.ui.more.TermsActivity;
import com.eltaro.almentor.ui.more.WishListActivity;
import com.eltaro.almentor.ui.notifications.NotificationsFragment;
import com.eltaro.almentor.ui.partners.PartnerActivity;
import com.eltaro.almentor.ui.partners.PartnerFragment;
import com.eltaro.almentor.ui.partners.PartnersActivity;
import com.eltaro.almentor.ui.partners.PartnersAdapter;
import com.eltaro.almentor.ui.payment.FawryActivity;
import com.eltaro.almentor.ui.payment.PayFortPayment;
import com.eltaro.almentor.ui.payment.PrePaymentActivity;
import com.eltaro.almentor.ui.payment.TpayActivity;
import com.eltaro.almentor.ui.payment.TpayOperatorSpinnerAdapter;
import com.eltaro.almentor.ui.profile.AccountFragment;
import com.eltaro.almentor.ui.profile.ChangePasswordActivity;
import com.eltaro.almentor.ui.profile.ProfileActivity;
import com.eltaro.almentor.ui.profile.PurchaseHistoryAdapter;
import com.eltaro.almentor.ui.profile.PurchasesFragment;
import com.eltaro.almentor.ui.search.SearchBundlesFragment;
import com.eltaro.almentor.ui.search.SearchCoursesFragment;
import com.eltaro.almentor.ui.search.SearchMentorsFragment;
import com.eltaro.almentor.ui.search.SearchPartnersFragment;
import com.eltaro.almentor.ui.search.SearchTalksFragment;
import com.eltaro.almentor.ui.search.SearchableActivity;
import com.eltaro.almentor.ui.talks.BooksFragment;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.eltaro.almentor.ui.talks.TalksAdapter;
import com.eltaro.almentor.ui.talks.TalksDataSource;
import com.eltaro.almentor.ui.talks.TalksFragment;
import com.eltaro.almentor.ui.talks.TalksPagedListAdapter;
import com.eltaro.almentor.ui.talks.TalksPerCategoryActivity;
import com.eltaro.almentor.util.Analytics;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Repository;
import com.eltaro.almentor.util.Utils;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface DaggerGraphComponent {

    void inject(Repository repository);

    void inject(SplashActivity splashActivity);

    /**
     * BaseBrightCoveActivity, BaseFragment, BaseActivity and BaseComponent need no import because
     * they sit in this same injection package.
     */
    void inject(BaseBrightCoveActivity baseBrightCoveActivity);

    void inject(MainActivity homeActivity);

    /**
     * App is both an injection target and the argument Initializer.init wraps in AppModule, so
     * this call can only happen after init has returned the component.
     */
    void inject(App app);

    /**
     * The base-class overloads serve code that holds a BaseFragment or BaseActivity reference;
     * through them only the fields declared in that base type and its supertypes are injected.
     */
    void inject(BaseFragment baseFragment);

    void inject(BaseActivity baseActivity);

    void inject(AuthProvider authProvider);

    /**
     * The interface has no provision methods, only inject overloads and the nested initializer, so
     * it never hands out instances itself; controllers, adapters and screens are all created
     * outside it and only receive their fields here.
     */
    void inject(ContentfulController contentfulController);

    void inject(CategoriesAdapter categoriesAdapter);

    void inject(AuthController authController);

    void inject(BundlesController bundlesController);

    void inject(CoursesController coursesController);

    void inject(BundlesAdapter bundlesAdapter);

    void inject(CertificatesController certificatesController);

    void inject(UserPurchasesController userPurchasesController);

    void inject(PartnersController partnersController);

    void inject(PasswordController passwordController);

    void inject(CategoriesController categoriesController);

    void inject(BundleActivity bundleActivity);

    void inject(CertificateActivity certificateActivity);

    void inject(TalksController talksController);

    void inject(PaymentController paymentController);

    void inject(Analytics analytics);

    /**
     * Like the other Base types, BaseComponent resolves from this package, and an object passed
     * through this overload gets only BaseComponent's declared members injected.
     */
    void inject(BaseComponent baseComponent);

    void inject(MentorsController mentorsController);

    void inject(FawryActivity fawryActivity);

    /**
     * Adapters, including the paged-list adapters, are injected as objects too, so the call must
     * run before any code that reads their injected fields.
     */
    void inject(CoursesPagedListAdapter coursesPagedListAdapter);

    void inject(AuthorizationInterceptor authorizationInterceptor);

    void inject(TpayOperatorSpinnerAdapter tpayOperatorSpinnerAdapter);

    void inject(LecturesAdapter lecturesAdapter);

    void inject(NetworkController networkFactory);

    void inject(SectionsController sectionsController);

    void inject(QuizStuffAdapter quizStuffAdapter);

    void inject(PartnersAdapter partnersAdapter);

    void inject(NotificationsController notificationsController);

    void inject(CartController cartController);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(PayFortPayment payFortPayment);

    void inject(VideoListAdapter videoListAdapter);

    void inject(TalkReviewsController talkReviewsController);

    void inject(TpayActivity tpayActivity);

    void inject(SearchableActivity searchableActivity);

    void inject(WishListController wishListController);

    void inject(Utils utils);

    void inject(CoursesPerCategoryActivity coursesPerCategoryActivity);

    void inject(FAQAnnouncementsController faqAnnouncementsController);

    void inject(PurchasedCourseActivity purchasedCourseActivity);

    void inject(TalksDataSource talksDataSource);

    void inject(PurchaseHistoryAdapter purchaseHistoryAdapter);

    void inject(VideoController videoController);

    void inject(InAppReview inAppReview);

    void inject(FAQAnnouncementsAdapter announcementsAdapter);

    void inject(LectureStuffAdapter lectureStuffAdapter);

    void inject(TalksPagedListAdapter talksPagedListAdapter);

    void inject(SectionsAdapter sectionsAdapter);

    void inject(CoursesAdapter coursesAdapter);

    void inject(CoursesDataSource coursesDataSource);

    void inject(LanguageSwitcher languageSwitcher);

    void inject(ContentfulBannersAdapter bannersAdapter);

    void inject(TalksAdapter talksAdapter);

    void inject(HomeFragment homeFragment);

    void inject(AccountActivity accountActivity);

    void inject(ChangeForgottenPasswordActivity changeForgottenPasswordActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(LoginFragment loginFragment);

    void inject(RegisterFragment registerFragment);

    void inject(BoardingActivity boardingActivity);

    void inject(CategoriesActivity categoriesActivity);

    void inject(CertificatesActivity certificatesActivity);

    void inject(AboutCourseActivity aboutCourseActivity);

    void inject(AnnouncementsFragment announcementsFragment);

    void inject(BundlesFragment bundlesFragment);

    void inject(CourseFeedbackActivity courseFeedbackActivity);

    void inject(FAQFragment faqFragment);

    void inject(LecturesFragment lecturesFragment);

    void inject(MyCoursesFragment myCoursesFragment);

    void inject(NotPurchasedCourseActivity notPurchasedCourseActivity);

    void inject(StoreFragment storeFragment);

    void inject(ActiveDownloadsFragment activeDownloadsFragment);

    void inject(CoursesDownloadedFragment coursesDownloadedFragment);

    void inject(TalksDownloadedFragment talksDownloadedFragment);

    void inject(VideoPlayerActivity videoPlayerActivity);

    void inject(MentorActivity mentorActivity);

    void inject(MentorFragment mentorFragment);

    void inject(MentorsActivity mentorsActivity);

    void inject(MentorsAdapter mentorsAdapter);

    void inject(CartActivity cartActivity);

    void inject(MoreFragment moreFragment);

    void inject(PolicyActivity policyActivity);

    void inject(TermsActivity termsActivity);

    void inject(WishListActivity wishListActivity);

    void inject(NotificationsFragment notificationsFragment);

    void inject(PartnerActivity partnerActivity);

    void inject(PartnerFragment partnerFragment);

    void inject(PartnersActivity partnersActivity);

    void inject(PrePaymentActivity prePaymentActivity);

    void inject(AccountFragment accountFragment);

    void inject(ProfileActivity profileActivity);

    void inject(PurchasesFragment purchasesFragment);

    void inject(SearchBundlesFragment searchBundlesFragment);

    void inject(SearchCoursesFragment searchCoursesFragment);

    void inject(SearchMentorsFragment searchMentorsFragment);

    void inject(SearchPartnersFragment searchPartnersFragment);

    void inject(SearchTalksFragment searchTalksFragment);

    void inject(BooksFragment booksFragment);

    void inject(TalkActivity talkActivity);

    void inject(TalksFragment talksFragment);

    void inject(TalksPerCategoryActivity talksPerCategoryActivity);

    /**
     * Static holder for the factory method; as a class nested in an interface it is implicitly
     * public and static, the private constructor stops instances and final stops subclassing.
     */
    final class Initializer {
        private Initializer() {
        }

        public static DaggerGraphComponent init(App appContext) {
            // DaggerDaggerGraphComponent is Dagger's generated implementation of this interface,
            // named with Dagger's prefix before the interface name.
            return DaggerDaggerGraphComponent.builder()
                    .appModule(new AppModule(appContext))
                    .build();
        }
    }
}
