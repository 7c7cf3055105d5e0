/*
 * Builds one object graph from an AppModule and hands its objects to the activities, fragments,
 * adapters, controllers and helpers that ask for them. The Builder takes the module and the
 * private constructor stores it. The constructor then runs initialize, which wraps each module
 * factory in a DoubleCheck provider, so each binding is created on first use and reused for the
 * life of this component. Each public inject overload forwards to a private helper, which reads
 * those cached providers and assigns fields through the matching MembersInjector, setting
 * supertype fields before the class's own. The provider fields are the state every helper shares,
 * so all objects injected by one component receive the same instances, and initialize must have
 * run before any inject call.
 */
package com.eltaro.almentor.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.eltaro.almentor.App;
import com.eltaro.almentor.App_MembersInjector;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.MainActivity_MembersInjector;
import com.eltaro.almentor.SplashActivity;
import com.eltaro.almentor.SplashActivity_MembersInjector;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.AuthController_MembersInjector;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.BundlesController_MembersInjector;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CartController_MembersInjector;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.CategoriesController_MembersInjector;
import com.eltaro.almentor.controller.CertificatesController;
import com.eltaro.almentor.controller.CertificatesController_MembersInjector;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.ContentfulController_MembersInjector;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.CoursesController_MembersInjector;
import com.eltaro.almentor.controller.FAQAnnouncementsController;
import com.eltaro.almentor.controller.FAQAnnouncementsController_MembersInjector;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.MentorsController_MembersInjector;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.NetworkController_MembersInjector;
import com.eltaro.almentor.controller.NotificationsController;
import com.eltaro.almentor.controller.NotificationsController_MembersInjector;
import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.controller.PartnersController_MembersInjector;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.controller.PasswordController_MembersInjector;
import com.eltaro.almentor.controller.PaymentController;
import com.eltaro.almentor.controller.PaymentController_MembersInjector;
import com.eltaro.almentor.controller.SectionsController;
import com.eltaro.almentor.controller.SectionsController_MembersInjector;
import com.eltaro.almentor.controller.TalkReviewsController;
import com.eltaro.almentor.controller.TalkReviewsController_MembersInjector;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.controller.TalksController_MembersInjector;
import com.eltaro.almentor.controller.UserPurchasesController;
import com.eltaro.almentor.controller.UserPurchasesController_MembersInjector;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.controller.VideoController_MembersInjector;
import com.eltaro.almentor.controller.WishListController;
import com.eltaro.almentor.controller.WishListController_MembersInjector;
import com.eltaro.almentor.data.AuthProvider;
import com.eltaro.almentor.data.AuthProvider_MembersInjector;
import com.eltaro.almentor.rest.AuthorizationInterceptor;
import com.eltaro.almentor.rest.AuthorizationInterceptor_MembersInjector;
import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.ui.HomeFragment;
import com.eltaro.almentor.ui.HomeFragment_MembersInjector;
import com.eltaro.almentor.ui.account.AccountActivity;
import com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity;
import com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity_MembersInjector;
import com.eltaro.almentor.ui.account.ForgetPasswordActivity;
import com.eltaro.almentor.ui.account.ForgetPasswordActivity_MembersInjector;
import com.eltaro.almentor.ui.account.LoginFragment;
import com.eltaro.almentor.ui.account.LoginFragment_MembersInjector;
import com.eltaro.almentor.ui.account.RegisterFragment;
import com.eltaro.almentor.ui.account.RegisterFragment_MembersInjector;
import com.eltaro.almentor.ui.boarding.BoardingActivity;
import com.eltaro.almentor.ui.boarding.BoardingActivity_MembersInjector;
import com.eltaro.almentor.ui.categories.CategoriesActivity;
import com.eltaro.almentor.ui.categories.CategoriesActivity_MembersInjector;
import com.eltaro.almentor.ui.categories.CategoriesAdapter;
import com.eltaro.almentor.ui.categories.CategoriesAdapter_MembersInjector;
import com.eltaro.almentor.ui.certificates.CertificateActivity;
import com.eltaro.almentor.ui.certificates.CertificateActivity_MembersInjector;
import com.eltaro.almentor.ui.certificates.CertificatesActivity;
import com.eltaro.almentor.ui.certificates.CertificatesActivity_MembersInjector;
import com.eltaro.almentor.ui.cms.ContentfulBannersAdapter;
import com.eltaro.almentor.ui.courses.AboutCourseActivity;
import com.eltaro.almentor.ui.courses.AnnouncementsFragment;
import com.eltaro.almentor.ui.courses.AnnouncementsFragment_MembersInjector;
import com.eltaro.almentor.ui.courses.BundleActivity;
import com.eltaro.almentor.ui.courses.BundleActivity_MembersInjector;
import com.eltaro.almentor.ui.courses.BundlesAdapter;
import com.eltaro.almentor.ui.courses.BundlesAdapter_MembersInjector;
import com.eltaro.almentor.ui.courses.BundlesFragment;
import com.eltaro.almentor.ui.courses.BundlesFragment_MembersInjector;
import com.eltaro.almentor.ui.courses.CourseFeedbackActivity;
import com.eltaro.almentor.ui.courses.CourseFeedbackActivity_MembersInjector;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.CoursesAdapter_MembersInjector;
import com.eltaro.almentor.ui.courses.CoursesDataSource;
import com.eltaro.almentor.ui.courses.CoursesDataSource_MembersInjector;
import com.eltaro.almentor.ui.courses.CoursesPagedListAdapter;
import com.eltaro.almentor.ui.courses.CoursesPagedListAdapter_MembersInjector;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity;
import com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity_MembersInjector;
import com.eltaro.almentor.ui.courses.FAQAnnouncementsAdapter;
import com.eltaro.almentor.ui.courses.FAQFragment;
import com.eltaro.almentor.ui.courses.FAQFragment_MembersInjector;
import com.eltaro.almentor.ui.courses.LectureStuffAdapter;
import com.eltaro.almentor.ui.courses.LectureStuffAdapter_MembersInjector;
import com.eltaro.almentor.ui.courses.LecturesAdapter;
import com.eltaro.almentor.ui.courses.LecturesAdapter_MembersInjector;
import com.eltaro.almentor.ui.courses.LecturesFragment;
import com.eltaro.almentor.ui.courses.LecturesFragment_MembersInjector;
import com.eltaro.almentor.ui.courses.MyCoursesFragment;
import com.eltaro.almentor.ui.courses.MyCoursesFragment_MembersInjector;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity_MembersInjector;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity;
import com.eltaro.almentor.ui.courses.PurchasedCourseActivity_MembersInjector;
import com.eltaro.almentor.ui.courses.QuizStuffAdapter;
import com.eltaro.almentor.ui.courses.QuizStuffAdapter_MembersInjector;
import com.eltaro.almentor.ui.courses.SectionsAdapter;
import com.eltaro.almentor.ui.courses.SectionsAdapter_MembersInjector;
import com.eltaro.almentor.ui.courses.StoreFragment;
import com.eltaro.almentor.ui.courses.StoreFragment_MembersInjector;
import com.eltaro.almentor.ui.download.ActiveDownloadsFragment;
import com.eltaro.almentor.ui.download.ActiveDownloadsFragment_MembersInjector;
import com.eltaro.almentor.ui.download.CoursesDownloadedFragment;
import com.eltaro.almentor.ui.download.CoursesDownloadedFragment_MembersInjector;
import com.eltaro.almentor.ui.download.TalksDownloadedFragment;
import com.eltaro.almentor.ui.download.TalksDownloadedFragment_MembersInjector;
import com.eltaro.almentor.ui.download.VideoListAdapter;
import com.eltaro.almentor.ui.download.VideoListAdapter_MembersInjector;
import com.eltaro.almentor.ui.download.VideoPlayerActivity;
import com.eltaro.almentor.ui.download.VideoPlayerActivity_MembersInjector;
import com.eltaro.almentor.ui.mentors.MentorActivity;
import com.eltaro.almentor.ui.mentors.MentorActivity_MembersInjector;
import com.eltaro.almentor.ui.mentors.MentorFragment;
import com.eltaro.almentor.ui.mentors.MentorFragment_MembersInjector;
import com.eltaro.almentor.ui.mentors.MentorsActivity;
import com.eltaro.almentor.ui.mentors.MentorsActivity_MembersInjector;
import com.eltaro.almentor.ui.mentors.MentorsAdapter;
import com.eltaro.almentor.ui.mentors.MentorsAdapter_MembersInjector;
import com.eltaro.almentor.ui.more.CartActivity;
import com.eltaro.almentor.ui.more.CartActivity_MembersInjector;
import com.eltaro.almentor.ui.more.MoreFragment;
import com.eltaro.almentor.ui.more.MoreFragment_MembersInjector;
import com.eltaro.almentor.ui.more.PolicyActivity;
import com.eltaro.almentor.ui.more.TermsActivity;
import com.eltaro.almentor.ui.more.WishListActivity;
import com.eltaro.almentor.ui.more.WishListActivity_MembersInjector;
import com.eltaro.almentor.ui.notifications.NotificationsFragment;
import com.eltaro.almentor.ui.notifications.NotificationsFragment_MembersInjector;
import com.eltaro.almentor.ui.partners.PartnerActivity;
import com.eltaro.almentor.ui.partners.PartnerActivity_MembersInjector;
import com.eltaro.almentor.ui.partners.PartnerFragment;
import com.eltaro.almentor.ui.partners.PartnerFragment_MembersInjector;
import com.eltaro.almentor.ui.partners.PartnersActivity;
import com.eltaro.almentor.ui.partners.PartnersActivity_MembersInjector;
import com.eltaro.almentor.ui.partners.PartnersAdapter;
import com.eltaro.almentor.ui.partners.PartnersAdapter_MembersInjector;
import com.eltaro.almentor.ui.payment.FawryActivity;
import com.eltaro.almentor.ui.payment.FawryActivity_MembersInjector;
import com.eltaro.almentor.ui.payment.PayFortPayment;
import com.eltaro.almentor.ui.payment.PayFortPayment_MembersInjector;
import com.eltaro.almentor.ui.payment.PrePaymentActivity;
import com.eltaro.almentor.ui.payment.PrePaymentActivity_MembersInjector;
import com.eltaro.almentor.ui.payment.TpayActivity;
import com.eltaro.almentor.ui.payment.TpayActivity_MembersInjector;
import com.eltaro.almentor.ui.payment.TpayOperatorSpinnerAdapter;
import com.eltaro.almentor.ui.payment.TpayOperatorSpinnerAdapter_MembersInjector;
import com.eltaro.almentor.ui.profile.AccountFragment;
import com.eltaro.almentor.ui.profile.ChangePasswordActivity;
import com.eltaro.almentor.ui.profile.ChangePasswordActivity_MembersInjector;
import com.eltaro.almentor.ui.profile.ProfileActivity;
import com.eltaro.almentor.ui.profile.PurchaseHistoryAdapter;
import com.eltaro.almentor.ui.profile.PurchaseHistoryAdapter_MembersInjector;
import com.eltaro.almentor.ui.profile.PurchasesFragment;
import com.eltaro.almentor.ui.profile.PurchasesFragment_MembersInjector;
import com.eltaro.almentor.ui.search.SearchBundlesFragment;
import com.eltaro.almentor.ui.search.SearchBundlesFragment_MembersInjector;
import com.eltaro.almentor.ui.search.SearchCoursesFragment;
import com.eltaro.almentor.ui.search.SearchCoursesFragment_MembersInjector;
import com.eltaro.almentor.ui.search.SearchMentorsFragment;
import com.eltaro.almentor.ui.search.SearchMentorsFragment_MembersInjector;
import com.eltaro.almentor.ui.search.SearchPartnersFragment;
import com.eltaro.almentor.ui.search.SearchPartnersFragment_MembersInjector;
import com.eltaro.almentor.ui.search.SearchTalksFragment;
import com.eltaro.almentor.ui.search.SearchTalksFragment_MembersInjector;
import com.eltaro.almentor.ui.search.SearchableActivity;
import com.eltaro.almentor.ui.search.SearchableActivity_MembersInjector;
import com.eltaro.almentor.ui.talks.BooksFragment;
import com.eltaro.almentor.ui.talks.BooksFragment_MembersInjector;
import com.eltaro.almentor.ui.talks.TalkActivity;
import com.eltaro.almentor.ui.talks.TalkActivity_MembersInjector;
import com.eltaro.almentor.ui.talks.TalksAdapter;
import com.eltaro.almentor.ui.talks.TalksAdapter_MembersInjector;
import com.eltaro.almentor.ui.talks.TalksDataSource;
import com.eltaro.almentor.ui.talks.TalksDataSource_MembersInjector;
import com.eltaro.almentor.ui.talks.TalksFragment;
import com.eltaro.almentor.ui.talks.TalksFragment_MembersInjector;
import com.eltaro.almentor.ui.talks.TalksPagedListAdapter;
import com.eltaro.almentor.ui.talks.TalksPagedListAdapter_MembersInjector;
import com.eltaro.almentor.ui.talks.TalksPerCategoryActivity;
import com.eltaro.almentor.ui.talks.TalksPerCategoryActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.Analytics;
import com.eltaro.almentor.util.Analytics_MembersInjector;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.LanguageSwitcher_MembersInjector;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Repository;
import com.eltaro.almentor.util.Repository_MembersInjector;
import com.eltaro.almentor.util.Utils;
import com.eltaro.almentor.util.Utils_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger component implementation of DaggerGraphComponent. Instances come only from
 * Builder.build(), because the constructor is private. Every object it hands out is cached per
 * component instance, so two components built from two builders keep two separate sets of
 * controllers, preferences and network clients. Code that must share state, such as the auth
 * controller, has to use a single component.
 */
public final class DaggerDaggerGraphComponent implements DaggerGraphComponent {
  /**
   * Kept after initialize for one reason: injectLanguageSwitcher calls the locale factory on this
   * module directly each time, rather than through a cached provider.
   */
  private final AppModule appModule;

  /**
   * Assigned first in initialize because the shared-preferences factory is handed this provider.
   * Every helper that injects a Context reads from this one cached provider.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Built lazily from the context provider, so preferences are first opened when injectRepository
   * first runs, not when the component is built.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<ActivityLauncher> provideActivityLauncherProvider;

  private Provider<Utils> provideUtilsProvider;

  private Provider<DialogUtils> provideDialogUtilsProvider;

  private Provider<LanguageSwitcher> provideLanguageSwitcherProvider;

  private Provider<Repository> provideRepositoryProvider;

  private Provider<AuthProvider> provideAuthProvider;

  private Provider<ProgressHandler> provideProgressHandlerProvider;

  private Provider<CategoriesController> provideCategoriesControllerProvider;

  /**
   * The name is kept as it stands. This provider supplies every AuthController the helpers inject,
   * so all screens and controllers of one component read the same auth state object.
   */
  private Provider<AuthController> provideAUthControllerProvider;

  /**
   * Wraps a factory that was handed the OkHttpClient provider. It is read only by the web API
   * interface factory, never directly by an inject helper.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<TalksController> provideTalksControllerProvider;

  private Provider<MentorsController> provideMentorsControllerProvider;

  private Provider<VideoController> provideVideoControllerProvider;

  private Provider<TalkReviewsController> provideTalkReviewsControllerProvider;

  private Provider<CoursesController> provideCoursesControllerProvider;

  private Provider<BundlesController> provideBundlesControllerProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<WishListController> provideWishListControllerProvider;

  private Provider<CartController> provideCartControllerProvider;

  private Provider<NetworkController> provideNetworkControllerProvider;

  private Provider<SectionsController> provideSectionsControllerProvider;

  private Provider<FAQAnnouncementsController> provideFAQAnnouncementsControllerProvider;

  private Provider<NotificationsController> provideNotificationsControllerProvider;

  private Provider<PartnersController> providePartnersControllerProvider;

  private Provider<UserPurchasesController> provideUserPurchasesControllerProvider;

  private Provider<CertificatesController> provideCertificatesControllerProvider;

  private Provider<PaymentController> providePaymentControllerProvider;

  private Provider<PasswordController> provideChangePasswordControllerProvider;

  /**
   * Declared here but assigned before Retrofit in initialize. No helper reads it directly; it
   * reaches injected objects only through Retrofit and the web API interface.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The one network entry point injected into the controllers and into AuthProvider. Its first
   * get() may build the Retrofit and OkHttp objects it depends on, and later calls reuse them.
   */
  private Provider<WebApiInterface> provideWebApiInterfaceProvider;

  private Provider<ContentfulController> provideContentfulControllerProvider;

  /**
   * Injected into App and into every BaseBrightCoveActivity-based screen, all of which receive the
   * same cached instance.
   */
  private Provider<InAppReview> provideInAppReviewProvider;

  /**
   * Runs only from Builder.build(), which has already checked that the module is not null. The
   * module is stored before initialize so that both the providers and the locale lookup use this
   * same module.
   */
  private DaggerDaggerGraphComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  /**
   * Each call returns a fresh Builder with no module set. The caller must call appModule before
   * build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field. Only a dependency's provider object is passed on, never its
   * value, so no binding is created here; DoubleCheck defers the wrapped factory until the
   * wrapper's first get(). A field must be assigned before any later line passes it to a factory,
   * because passing a field that is still unassigned would hand that factory null.
   */
  private void initialize(final AppModule appModuleParam) {

    // Comes first because the next statement passes this field to the shared-preferences factory.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));

    // Depends on the context provider assigned just above. If the two statements were swapped,
    // this factory would receive a null provider.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesFactory.create(
                appModuleParam, provideApplicationContextProvider));

    // The next run of bindings depends only on the module, so their relative order does not
    // matter. Each one is still wrapped in DoubleCheck, so the factory's value is made once and
    // then shared.
    this.provideActivityLauncherProvider =
        DoubleCheck.provider(AppModule_ProvideActivityLauncherFactory.create(appModuleParam));

    this.provideUtilsProvider =
        DoubleCheck.provider(AppModule_ProvideUtilsFactory.create(appModuleParam));

    this.provideDialogUtilsProvider =
        DoubleCheck.provider(AppModule_ProvideDialogUtilsFactory.create(appModuleParam));

    this.provideLanguageSwitcherProvider =
        DoubleCheck.provider(AppModule_ProvideLanguageSwitcherFactory.create(appModuleParam));

    // The repository bound here is the module's instance. Its SharedPreferences field is set only
    // when injectRepository is called on that object.
    this.provideRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideRepositoryFactory.create(appModuleParam));

    this.provideAuthProvider =
        DoubleCheck.provider(AppModule_ProvideAuthProviderFactory.create(appModuleParam));

    this.provideProgressHandlerProvider =
        DoubleCheck.provider(AppModule_ProvideProgressHandlerFactory.create(appModuleParam));

    this.provideCategoriesControllerProvider =
        DoubleCheck.provider(AppModule_ProvideCategoriesControllerFactory.create(appModuleParam));

    // Every helper that needs an AuthController reads this cached provider, so login state held in
    // that object is seen alike by every screen and controller.
    this.provideAUthControllerProvider =
        DoubleCheck.provider(AppModule_ProvideAUthControllerFactory.create(appModuleParam));

    // Must precede Retrofit, because the Retrofit factory is handed this field as its dependency.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam));

    // Chains on the OkHttpClient provider assigned just above. A first get() here may in turn
    // build the client once.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(appModuleParam, provideOkHttpClientProvider));

    // Chains on the Retrofit provider. The three-step order (client, then Retrofit, then web API
    // interface) must be kept, or a factory is handed a null provider.
    this.provideWebApiInterfaceProvider =
        DoubleCheck.provider(
            AppModule_ProvideWebApiInterfaceFactory.create(appModuleParam, provideRetrofitProvider));

    this.provideTalksControllerProvider =
        DoubleCheck.provider(AppModule_ProvideTalksControllerFactory.create(appModuleParam));

    this.provideMentorsControllerProvider =
        DoubleCheck.provider(AppModule_ProvideMentorsControllerFactory.create(appModuleParam));

    this.provideVideoControllerProvider =
        DoubleCheck.provider(AppModule_ProvideVideoControllerFactory.create(appModuleParam));

    this.provideTalkReviewsControllerProvider =
        DoubleCheck.provider(AppModule_ProvideTalkReviewsControllerFactory.create(appModuleParam));

    // Placed before the course bindings with no dependency of its own. It is read by App and by
    // every BaseBrightCoveActivity helper.
    this.provideInAppReviewProvider =
        DoubleCheck.provider(AppModule_ProvideInAppReviewFactory.create(appModuleParam));

    this.provideCoursesControllerProvider =
        DoubleCheck.provider(AppModule_ProvideCoursesControllerFactory.create(appModuleParam));

    this.provideBundlesControllerProvider =
        DoubleCheck.provider(AppModule_ProvideBundlesControllerFactory.create(appModuleParam));

    this.provideAnalyticsProvider =
        DoubleCheck.provider(AppModule_ProvideAnalyticsFactory.create(appModuleParam));

    this.provideWishListControllerProvider =
        DoubleCheck.provider(AppModule_ProvideWishListControllerFactory.create(appModuleParam));

    this.provideCartControllerProvider =
        DoubleCheck.provider(AppModule_ProvideCartControllerFactory.create(appModuleParam));

    this.provideNetworkControllerProvider =
        DoubleCheck.provider(AppModule_ProvideNetworkControllerFactory.create(appModuleParam));

    this.provideSectionsControllerProvider =
        DoubleCheck.provider(AppModule_ProvideSectionsControllerFactory.create(appModuleParam));

    this.provideFAQAnnouncementsControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideFAQAnnouncementsControllerFactory.create(appModuleParam));

    this.provideNotificationsControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationsControllerFactory.create(appModuleParam));

    this.providePartnersControllerProvider =
        DoubleCheck.provider(AppModule_ProvidePartnersControllerFactory.create(appModuleParam));

    this.provideUserPurchasesControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserPurchasesControllerFactory.create(appModuleParam));

    this.provideCertificatesControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideCertificatesControllerFactory.create(appModuleParam));

    this.providePaymentControllerProvider =
        DoubleCheck.provider(AppModule_ProvidePaymentControllerFactory.create(appModuleParam));

    // The field name differs from the type. This one provider feeds the change, forget and
    // change-forgotten password activities, which therefore share one PasswordController.
    this.provideChangePasswordControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideChangePasswordControllerFactory.create(appModuleParam));

    // Last binding assigned. Because it takes only the module, moving it earlier would change
    // nothing.
    this.provideContentfulControllerProvider =
        DoubleCheck.provider(AppModule_ProvideContentfulControllerFactory.create(appModuleParam));
  }

  /**
   * Has no effect on the argument. No field of BaseComponent is set.
   */
  @Override
  public void inject(BaseComponent baseComponent) {}

  /**
   * Each public overload below takes one concrete type and only forwards to its private helper.
   * The compile-time type of the argument picks the overload, so a subclass passed as its
   * supertype gets only the supertype's fields.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(BoardingActivity boardingActivity) {
    injectBoardingActivity(boardingActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Fills a LanguageSwitcher instance passed in by the caller. Helpers that inject a
   * LanguageSwitcher hand out the module's cached one, whose own fields are set only if that
   * object is passed here.
   */
  @Override
  public void inject(LanguageSwitcher languageSwitcher) {
    injectLanguageSwitcher(languageSwitcher);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  /**
   * Fills fields on the AuthController passed in, which need not be the cached one that other
   * helpers receive from the AUth provider field.
   */
  @Override
  public void inject(AuthController authController) {
    injectAuthController(authController);
  }

  /**
   * Sets the web API interface, repository, context and launcher on the given AuthProvider. The
   * first call can trigger the OkHttp, Retrofit and web API creation chain.
   */
  @Override
  public void inject(AuthProvider authProvider) {
    injectAuthProvider(authProvider);
  }

  /**
   * Gives the repository its SharedPreferences. This is the call that first opens preferences, if
   * no earlier injection did.
   */
  @Override
  public void inject(Repository repository) {
    injectRepository(repository);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(CategoriesController categoriesController) {
    injectCategoriesController(categoriesController);
  }

  @Override
  public void inject(TalksController talksController) {
    injectTalksController(talksController);
  }

  @Override
  public void inject(VideoController videoController) {
    injectVideoController(videoController);
  }

  @Override
  public void inject(TalkReviewsController talkReviewsController) {
    injectTalkReviewsController(talkReviewsController);
  }

  @Override
  public void inject(CoursesController coursesController) {
    injectCoursesController(coursesController);
  }

  @Override
  public void inject(SectionsController sectionsController) {
    injectSectionsController(sectionsController);
  }

  @Override
  public void inject(FAQAnnouncementsController faqAnnouncementsController) {
    injectFAQAnnouncementsController(faqAnnouncementsController);
  }

  @Override
  public void inject(NotificationsController notificationsController) {
    injectNotificationsController(notificationsController);
  }

  @Override
  public void inject(BundlesController bundlesController) {
    injectBundlesController(bundlesController);
  }

  @Override
  public void inject(MentorsController mentorsController) {
    injectMentorsController(mentorsController);
  }

  @Override
  public void inject(UserPurchasesController userPurchasesController) {
    injectUserPurchasesController(userPurchasesController);
  }

  @Override
  public void inject(CartController cartController) {
    injectCartController(cartController);
  }

  @Override
  public void inject(WishListController wishListController) {
    injectWishListController(wishListController);
  }

  @Override
  public void inject(PaymentController paymentController) {
    injectPaymentController(paymentController);
  }

  /**
   * Has no effect on the argument. No field of InAppReview is set, though other helpers inject the
   * cached InAppReview.
   */
  @Override
  public void inject(InAppReview inAppReview) {}

  /**
   * Has no effect on the argument. No field of ContentfulBannersAdapter is set.
   */
  @Override
  public void inject(ContentfulBannersAdapter contentfulBannersAdapter) {}

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    injectRegisterFragment(registerFragment);
  }

  @Override
  public void inject(BooksFragment booksFragment) {
    injectBooksFragment(booksFragment);
  }

  @Override
  public void inject(TalksFragment talksFragment) {
    injectTalksFragment(talksFragment);
  }

  @Override
  public void inject(TalksPerCategoryActivity talksPerCategoryActivity) {
    injectTalksPerCategoryActivity(talksPerCategoryActivity);
  }

  @Override
  public void inject(TalkActivity talkActivity) {
    injectTalkActivity(talkActivity);
  }

  @Override
  public void inject(TalksDataSource talksDataSource) {
    injectTalksDataSource(talksDataSource);
  }

  @Override
  public void inject(CoursesDataSource coursesDataSource) {
    injectCoursesDataSource(coursesDataSource);
  }

  @Override
  public void inject(StoreFragment storeFragment) {
    injectStoreFragment(storeFragment);
  }

  @Override
  public void inject(BundlesFragment bundlesFragment) {
    injectBundlesFragment(bundlesFragment);
  }

  @Override
  public void inject(MyCoursesFragment myCoursesFragment) {
    injectMyCoursesFragment(myCoursesFragment);
  }

  @Override
  public void inject(CoursesPerCategoryActivity coursesPerCategoryActivity) {
    injectCoursesPerCategoryActivity(coursesPerCategoryActivity);
  }

  @Override
  public void inject(BundleActivity bundleActivity) {
    injectBundleActivity(bundleActivity);
  }

  @Override
  public void inject(NotPurchasedCourseActivity notPurchasedCourseActivity) {
    injectNotPurchasedCourseActivity(notPurchasedCourseActivity);
  }

  @Override
  public void inject(PurchasedCourseActivity purchasedCourseActivity) {
    injectPurchasedCourseActivity(purchasedCourseActivity);
  }

  @Override
  public void inject(LecturesFragment lecturesFragment) {
    injectLecturesFragment(lecturesFragment);
  }

  @Override
  public void inject(FAQFragment faqFragment) {
    injectFAQFragment(faqFragment);
  }

  @Override
  public void inject(AnnouncementsFragment announcementsFragment) {
    injectAnnouncementsFragment(announcementsFragment);
  }

  /**
   * Has no effect on the argument. No field of FAQAnnouncementsAdapter is set.
   */
  @Override
  public void inject(FAQAnnouncementsAdapter faqAnnouncementsAdapter) {}

  @Override
  public void inject(CourseFeedbackActivity courseFeedbackActivity) {
    injectCourseFeedbackActivity(courseFeedbackActivity);
  }

  @Override
  public void inject(AboutCourseActivity aboutCourseActivity) {
    injectAboutCourseActivity(aboutCourseActivity);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    injectMoreFragment(moreFragment);
  }

  @Override
  public void inject(Utils utils) {
    injectUtils(utils);
  }

  @Override
  public void inject(Analytics analytics) {
    injectAnalytics(analytics);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(MentorsActivity mentorsActivity) {
    injectMentorsActivity(mentorsActivity);
  }

  @Override
  public void inject(MentorsAdapter mentorsAdapter) {
    injectMentorsAdapter(mentorsAdapter);
  }

  @Override
  public void inject(MentorActivity mentorActivity) {
    injectMentorActivity(mentorActivity);
  }

  @Override
  public void inject(MentorFragment mentorFragment) {
    injectMentorFragment(mentorFragment);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(PurchasesFragment purchasesFragment) {
    injectPurchasesFragment(purchasesFragment);
  }

  /**
   * Sets only the auth controller on the interceptor. The component never wires the interceptor
   * into the OkHttpClient binding itself.
   */
  @Override
  public void inject(AuthorizationInterceptor authorizationInterceptor) {
    injectAuthorizationInterceptor(authorizationInterceptor);
  }

  @Override
  public void inject(TalksAdapter talksAdapter) {
    injectTalksAdapter(talksAdapter);
  }

  @Override
  public void inject(TalksPagedListAdapter talksPagedListAdapter) {
    injectTalksPagedListAdapter(talksPagedListAdapter);
  }

  @Override
  public void inject(CoursesAdapter coursesAdapter) {
    injectCoursesAdapter(coursesAdapter);
  }

  @Override
  public void inject(CoursesPagedListAdapter coursesPagedListAdapter) {
    injectCoursesPagedListAdapter(coursesPagedListAdapter);
  }

  @Override
  public void inject(BundlesAdapter bundlesAdapter) {
    injectBundlesAdapter(bundlesAdapter);
  }

  @Override
  public void inject(SectionsAdapter sectionsAdapter) {
    injectSectionsAdapter(sectionsAdapter);
  }

  @Override
  public void inject(LecturesAdapter lecturesAdapter) {
    injectLecturesAdapter(lecturesAdapter);
  }

  @Override
  public void inject(LectureStuffAdapter lectureStuffAdapter) {
    injectLectureStuffAdapter(lectureStuffAdapter);
  }

  @Override
  public void inject(QuizStuffAdapter quizStuffAdapter) {
    injectQuizStuffAdapter(quizStuffAdapter);
  }

  @Override
  public void inject(VideoListAdapter videoListAdapter) {
    injectVideoListAdapter(videoListAdapter);
  }

  @Override
  public void inject(PurchaseHistoryAdapter purchaseHistoryAdapter) {
    injectPurchaseHistoryAdapter(purchaseHistoryAdapter);
  }

  @Override
  public void inject(NetworkController networkController) {
    injectNetworkController(networkController);
  }

  @Override
  public void inject(TermsActivity termsActivity) {
    injectTermsActivity(termsActivity);
  }

  @Override
  public void inject(PolicyActivity policyActivity) {
    injectPolicyActivity(policyActivity);
  }

  @Override
  public void inject(CategoriesAdapter categoriesAdapter) {
    injectCategoriesAdapter(categoriesAdapter);
  }

  @Override
  public void inject(CategoriesActivity categoriesActivity) {
    injectCategoriesActivity(categoriesActivity);
  }

  @Override
  public void inject(CertificatesActivity certificatesActivity) {
    injectCertificatesActivity(certificatesActivity);
  }

  @Override
  public void inject(CertificateActivity certificateActivity) {
    injectCertificateActivity(certificateActivity);
  }

  @Override
  public void inject(CertificatesController certificatesController) {
    injectCertificatesController(certificatesController);
  }

  @Override
  public void inject(PrePaymentActivity prePaymentActivity) {
    injectPrePaymentActivity(prePaymentActivity);
  }

  @Override
  public void inject(PayFortPayment payFortPayment) {
    injectPayFortPayment(payFortPayment);
  }

  @Override
  public void inject(FawryActivity fawryActivity) {
    injectFawryActivity(fawryActivity);
  }

  @Override
  public void inject(TpayActivity tpayActivity) {
    injectTpayActivity(tpayActivity);
  }

  @Override
  public void inject(TpayOperatorSpinnerAdapter tpayOperatorSpinnerAdapter) {
    injectTpayOperatorSpinnerAdapter(tpayOperatorSpinnerAdapter);
  }

  @Override
  public void inject(CartActivity cartActivity) {
    injectCartActivity(cartActivity);
  }

  @Override
  public void inject(WishListActivity wishListActivity) {
    injectWishListActivity(wishListActivity);
  }

  @Override
  public void inject(PasswordController passwordController) {
    injectPasswordController(passwordController);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPasswordActivity(forgetPasswordActivity);
  }

  @Override
  public void inject(ChangeForgottenPasswordActivity changeForgottenPasswordActivity) {
    injectChangeForgottenPasswordActivity(changeForgottenPasswordActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  /**
   * The App helper sets the language switcher and the in-app review object, both from the shared
   * cached providers.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Handles a BaseBrightCoveActivity passed under that type. Subclass screens have their own
   * overloads that also set these two base fields first.
   */
  @Override
  public void inject(BaseBrightCoveActivity baseBrightCoveActivity) {
    injectBaseBrightCoveActivity(baseBrightCoveActivity);
  }

  @Override
  public void inject(SearchableActivity searchableActivity) {
    injectSearchableActivity(searchableActivity);
  }

  @Override
  public void inject(SearchTalksFragment searchTalksFragment) {
    injectSearchTalksFragment(searchTalksFragment);
  }

  @Override
  public void inject(SearchCoursesFragment searchCoursesFragment) {
    injectSearchCoursesFragment(searchCoursesFragment);
  }

  @Override
  public void inject(SearchBundlesFragment searchBundlesFragment) {
    injectSearchBundlesFragment(searchBundlesFragment);
  }

  @Override
  public void inject(SearchMentorsFragment searchMentorsFragment) {
    injectSearchMentorsFragment(searchMentorsFragment);
  }

  @Override
  public void inject(SearchPartnersFragment searchPartnersFragment) {
    injectSearchPartnersFragment(searchPartnersFragment);
  }

  @Override
  public void inject(PartnersController partnersController) {
    injectPartnersController(partnersController);
  }

  @Override
  public void inject(PartnersActivity partnersActivity) {
    injectPartnersActivity(partnersActivity);
  }

  @Override
  public void inject(PartnersAdapter partnersAdapter) {
    injectPartnersAdapter(partnersAdapter);
  }

  @Override
  public void inject(PartnerActivity partnerActivity) {
    injectPartnerActivity(partnerActivity);
  }

  @Override
  public void inject(PartnerFragment partnerFragment) {
    injectPartnerFragment(partnerFragment);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {
    injectVideoPlayerActivity(videoPlayerActivity);
  }

  @Override
  public void inject(ActiveDownloadsFragment activeDownloadsFragment) {
    injectActiveDownloadsFragment(activeDownloadsFragment);
  }

  @Override
  public void inject(TalksDownloadedFragment talksDownloadedFragment) {
    injectTalksDownloadedFragment(talksDownloadedFragment);
  }

  @Override
  public void inject(CoursesDownloadedFragment coursesDownloadedFragment) {
    injectCoursesDownloadedFragment(coursesDownloadedFragment);
  }

  @Override
  public void inject(ContentfulController contentfulController) {
    injectContentfulController(contentfulController);
  }

  /**
   * Only the language switcher is set. The same statement opens most BaseActivity subclass helpers
   * below, because supertype members are assigned before the subclass's own.
   */
  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Unlike most activities, this helper calls no BaseActivity injector. The language switcher
   * comes from BoardingActivity's own injector, together with the launcher and progress handler.
   */
  @CanIgnoreReturnValue
  private BoardingActivity injectBoardingActivity(BoardingActivity instance) {
    BoardingActivity_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    BoardingActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BoardingActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * Sets the two BaseBrightCoveActivity fields first, then the activity's own. Eleven get() calls
   * are made here. On the first MainActivity they may create up to eleven objects, and a second
   * MainActivity reuses all eleven, because each provider caches its first value.
   */
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(
        instance, provideInAppReviewProvider.get());
    MainActivity_MembersInjector.injectContentfulController(
        instance, provideContentfulControllerProvider.get());
    MainActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    MainActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    MainActivity_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    MainActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    MainActivity_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    MainActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    MainActivity_MembersInjector.injectDialogUtils(instance, provideDialogUtilsProvider.get());
    MainActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * Context and repository come from cached providers, but the locale is asked of the module on
   * every call. Two calls may therefore receive different Locale objects if the module returns a
   * fresh value each time.
   */
  @CanIgnoreReturnValue
  private LanguageSwitcher injectLanguageSwitcher(LanguageSwitcher instance) {
    LanguageSwitcher_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    // Goes straight to the static module method with the stored appModule field, so no DoubleCheck
    // caching applies to the locale.
    LanguageSwitcher_MembersInjector.injectSystemLocale(
        instance, AppModule_ProvideLocaleFactory.provideLocale(appModule));
    LanguageSwitcher_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  /**
   * The base helper for fragments. Every fragment helper below repeats this statement before its
   * own fields.
   */
  @CanIgnoreReturnValue
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Gives the controller the cached AuthProvider. That AuthProvider's own web API and repository
   * fields stay unset until inject(AuthProvider) is called on that same object.
   */
  @CanIgnoreReturnValue
  private AuthController injectAuthController(AuthController instance) {
    AuthController_MembersInjector.injectAuthProvider(instance, provideAuthProvider.get());
    AuthController_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Four dependencies. The first get() on the web API provider may build OkHttp, then Retrofit,
   * then the interface, so the first call here can be the slowest in the component.
   */
  @CanIgnoreReturnValue
  private AuthProvider injectAuthProvider(AuthProvider instance) {
    AuthProvider_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    AuthProvider_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    AuthProvider_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    AuthProvider_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    return instance;
  }

  /**
   * Reading the preferences provider first reads the context provider, because the preferences
   * factory was handed it in initialize.
   */
  @CanIgnoreReturnValue
  private Repository injectRepository(Repository instance) {
    Repository_MembersInjector.injectSharedPreferences(
        instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets the base fragment field, then ten fields of its own, including five different content
   * controllers. All of them are the component-wide cached instances, shared with SplashActivity
   * and MainActivity.
   */
  @CanIgnoreReturnValue
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    HomeFragment_MembersInjector.injectContentfulController(
        instance, provideContentfulControllerProvider.get());
    HomeFragment_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    HomeFragment_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    HomeFragment_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    HomeFragment_MembersInjector.injectMentorsController(
        instance, provideMentorsControllerProvider.get());
    HomeFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    HomeFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    HomeFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    HomeFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    HomeFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * Needs both the web API and the shared auth controller. The language switcher is added too, and
   * that is the only language dependency among the network controllers besides
   * ContentfulController.
   */
  @CanIgnoreReturnValue
  private CategoriesController injectCategoriesController(CategoriesController instance) {
    CategoriesController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    CategoriesController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    CategoriesController_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Only the web API interface is set. Unlike most controllers here, no auth controller is given.
   */
  @CanIgnoreReturnValue
  private TalksController injectTalksController(TalksController instance) {
    TalksController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private VideoController injectVideoController(VideoController instance) {
    VideoController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    VideoController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TalkReviewsController injectTalkReviewsController(TalkReviewsController instance) {
    TalkReviewsController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    TalkReviewsController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  /**
   * Besides the two usual controller fields, this one gets the application context from the cached
   * provider, not an activity context.
   */
  @CanIgnoreReturnValue
  private CoursesController injectCoursesController(CoursesController instance) {
    CoursesController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    CoursesController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    CoursesController_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SectionsController injectSectionsController(SectionsController instance) {
    SectionsController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    SectionsController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  /**
   * Signature wraps onto two lines but behaves like the other controller helpers: the web API,
   * then the auth controller.
   */
  @CanIgnoreReturnValue
  private FAQAnnouncementsController injectFAQAnnouncementsController(
      FAQAnnouncementsController instance) {
    FAQAnnouncementsController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    FAQAnnouncementsController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationsController injectNotificationsController(NotificationsController instance) {
    NotificationsController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    NotificationsController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BundlesController injectBundlesController(BundlesController instance) {
    BundlesController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    BundlesController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  /**
   * Like TalksController, only the web API interface is given here.
   */
  @CanIgnoreReturnValue
  private MentorsController injectMentorsController(MentorsController instance) {
    MentorsController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    return instance;
  }

  /**
   * The purchases controller gets the same two fields as the cart and wish-list controllers. All
   * of them use the one cached web API interface.
   */
  @CanIgnoreReturnValue
  private UserPurchasesController injectUserPurchasesController(UserPurchasesController instance) {
    UserPurchasesController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    UserPurchasesController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private CartController injectCartController(CartController instance) {
    CartController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    CartController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WishListController injectWishListController(WishListController instance) {
    WishListController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    WishListController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  /**
   * The payment controller's two fields come from the shared providers. PrePaymentActivity and
   * TpayActivity both receive the cached PaymentController from the component.
   */
  @CanIgnoreReturnValue
  private PaymentController injectPaymentController(PaymentController instance) {
    PaymentController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    PaymentController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  /**
   * After the base fragment field, five fields are set. The auth controller is the same instance
   * that AuthorizationInterceptor and the other screens receive.
   */
  @CanIgnoreReturnValue
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    LoginFragment_MembersInjector.injectAuthController(instance, provideAUthControllerProvider.get());
    LoginFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    LoginFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    LoginFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    LoginFragment_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The same dependencies as LoginFragment except the launcher, which this helper does not set.
   */
  @CanIgnoreReturnValue
  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    RegisterFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    RegisterFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    RegisterFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    RegisterFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Sets no content controller, only the launcher, progress handler and network controller after
   * the base field.
   */
  @CanIgnoreReturnValue
  private BooksFragment injectBooksFragment(BooksFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BooksFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    BooksFragment_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    BooksFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    return instance;
  }

  /**
   * Takes both the categories and talks controllers. Both are cached, so they are shared with
   * SplashActivity and other screens of the same component.
   */
  @CanIgnoreReturnValue
  private TalksFragment injectTalksFragment(TalksFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    TalksFragment_MembersInjector.injectCategoriesController(
        instance, provideCategoriesControllerProvider.get());
    TalksFragment_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    TalksFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    TalksFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    TalksFragment_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The signature wraps. The base activity field comes first, then four fields of its own.
   */
  @CanIgnoreReturnValue
  private TalksPerCategoryActivity injectTalksPerCategoryActivity(
      TalksPerCategoryActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    TalksPerCategoryActivity_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    TalksPerCategoryActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    TalksPerCategoryActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    TalksPerCategoryActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The largest helper: two BaseBrightCoveActivity fields, then twelve of its own. Fourteen get()
   * calls may construct many bindings on first use, and every later TalkActivity reuses them.
   */
  @CanIgnoreReturnValue
  private TalkActivity injectTalkActivity(TalkActivity instance) {
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(
        instance, provideInAppReviewProvider.get());
    TalkActivity_MembersInjector.injectTalksController(instance, provideTalksControllerProvider.get());
    TalkActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    TalkActivity_MembersInjector.injectVideoController(instance, provideVideoControllerProvider.get());
    TalkActivity_MembersInjector.injectMentorsController(
        instance, provideMentorsControllerProvider.get());
    TalkActivity_MembersInjector.injectTalkReviewsController(
        instance, provideTalkReviewsControllerProvider.get());
    TalkActivity_MembersInjector.injectAuthController(instance, provideAUthControllerProvider.get());
    TalkActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    TalkActivity_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    TalkActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    // Analytics is injected only here and into PrePaymentActivity. The Analytics object itself
    // gets its context only through inject(Analytics).
    TalkActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    TalkActivity_MembersInjector.injectDialogUtils(instance, provideDialogUtilsProvider.get());
    TalkActivity_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * A data source, not a screen, so no language switcher is set. Only the talks controller and
   * progress handler are assigned.
   */
  @CanIgnoreReturnValue
  private TalksDataSource injectTalksDataSource(TalksDataSource instance) {
    TalksDataSource_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    TalksDataSource_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * Unlike TalksDataSource, this one also receives the auth controller.
   */
  @CanIgnoreReturnValue
  private CoursesDataSource injectCoursesDataSource(CoursesDataSource instance) {
    CoursesDataSource_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    CoursesDataSource_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    CoursesDataSource_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The base field, then seven fields. The categories controller is the same instance that
   * TalksFragment and SplashActivity receive.
   */
  @CanIgnoreReturnValue
  private StoreFragment injectStoreFragment(StoreFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    StoreFragment_MembersInjector.injectCategoriesController(
        instance, provideCategoriesControllerProvider.get());
    StoreFragment_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    StoreFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    StoreFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    StoreFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    StoreFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    StoreFragment_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * Neither the progress handler nor the launcher is set here, unlike the store fragment.
   */
  @CanIgnoreReturnValue
  private BundlesFragment injectBundlesFragment(BundlesFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BundlesFragment_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    BundlesFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    BundlesFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MyCoursesFragment injectMyCoursesFragment(MyCoursesFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    MyCoursesFragment_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    MyCoursesFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    MyCoursesFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    MyCoursesFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    MyCoursesFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The signature wraps. The base activity field, then six fields including the launcher.
   */
  @CanIgnoreReturnValue
  private CoursesPerCategoryActivity injectCoursesPerCategoryActivity(
      CoursesPerCategoryActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CoursesPerCategoryActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    CoursesPerCategoryActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    CoursesPerCategoryActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    CoursesPerCategoryActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    CoursesPerCategoryActivity_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    CoursesPerCategoryActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The base activity field, then eleven fields. The wish-list and cart controllers are shared
   * with NotPurchasedCourseActivity, CartActivity and WishListActivity.
   */
  @CanIgnoreReturnValue
  private BundleActivity injectBundleActivity(BundleActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BundleActivity_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    BundleActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    BundleActivity_MembersInjector.injectWishListController(
        instance, provideWishListControllerProvider.get());
    BundleActivity_MembersInjector.injectCartController(
        instance, provideCartControllerProvider.get());
    BundleActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    BundleActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    BundleActivity_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    BundleActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    BundleActivity_MembersInjector.injectDialogUtils(instance, provideDialogUtilsProvider.get());
    BundleActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The two BaseBrightCoveActivity fields are set first, and later the class's own injector also
   * sets a language switcher. Both come from the same cached provider, so both hold the same
   * object.
   */
  @CanIgnoreReturnValue
  private NotPurchasedCourseActivity injectNotPurchasedCourseActivity(
      NotPurchasedCourseActivity instance) {
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(
        instance, provideInAppReviewProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectSectionsController(
        instance, provideSectionsControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectVideoController(
        instance, provideVideoControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectWishListController(
        instance, provideWishListControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectCartController(
        instance, provideCartControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectMentorsController(
        instance, provideMentorsControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    // Second language-switcher assignment for this activity, through its own injector. It receives
    // the identical cached instance given by the base assignment above.
    NotPurchasedCourseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectDialogUtils(
        instance, provideDialogUtilsProvider.get());
    NotPurchasedCourseActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The base BrightCove fields, then eight fields. It differs from NotPurchasedCourseActivity by
   * having no sections, wish-list or cart controller.
   */
  @CanIgnoreReturnValue
  private PurchasedCourseActivity injectPurchasedCourseActivity(
      PurchasedCourseActivity instance) {
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(
        instance, provideInAppReviewProvider.get());
    PurchasedCourseActivity_MembersInjector.injectVideoController(
        instance, provideVideoControllerProvider.get());
    PurchasedCourseActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    PurchasedCourseActivity_MembersInjector.injectMentorsController(
        instance, provideMentorsControllerProvider.get());
    PurchasedCourseActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    PurchasedCourseActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    PurchasedCourseActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    PurchasedCourseActivity_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    PurchasedCourseActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The base fragment field, then seven fields. As with NotPurchasedCourseActivity, the language
   * switcher is set twice, both times to the same cached object.
   */
  @CanIgnoreReturnValue
  private LecturesFragment injectLecturesFragment(LecturesFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    LecturesFragment_MembersInjector.injectSectionsController(
        instance, provideSectionsControllerProvider.get());
    LecturesFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    LecturesFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    LecturesFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    LecturesFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    LecturesFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    LecturesFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * FAQ and announcements fragments share the one cached FAQAnnouncementsController.
   */
  @CanIgnoreReturnValue
  private FAQFragment injectFAQFragment(FAQFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    FAQFragment_MembersInjector.injectFaqAnnouncementsController(
        instance, provideFAQAnnouncementsControllerProvider.get());
    FAQFragment_MembersInjector.injectAuthController(instance, provideAUthControllerProvider.get());
    FAQFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    FAQFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Only the announcements controller, utils and network controller follow the base field. No auth
   * controller is set here, unlike FAQFragment.
   */
  @CanIgnoreReturnValue
  private AnnouncementsFragment injectAnnouncementsFragment(AnnouncementsFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    AnnouncementsFragment_MembersInjector.injectFaqAnnouncementsController(
        instance, provideFAQAnnouncementsControllerProvider.get());
    AnnouncementsFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    AnnouncementsFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    return instance;
  }

  /**
   * The signature wraps. The base activity field, then four fields.
   */
  @CanIgnoreReturnValue
  private CourseFeedbackActivity injectCourseFeedbackActivity(
      CourseFeedbackActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CourseFeedbackActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    CourseFeedbackActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    CourseFeedbackActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    CourseFeedbackActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Only the base activity field is set. ProfileActivity, TermsActivity, PolicyActivity and
   * AccountActivity follow the same one-field pattern.
   */
  @CanIgnoreReturnValue
  private AboutCourseActivity injectAboutCourseActivity(AboutCourseActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    NotificationsFragment_MembersInjector.injectNotificationsController(
        instance, provideNotificationsControllerProvider.get());
    NotificationsFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    NotificationsFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    NotificationsFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Three statements set two distinct bindings. The language switcher is written through both the
   * base and the class injector, and both receive the one cached instance.
   */
  @CanIgnoreReturnValue
  private MoreFragment injectMoreFragment(MoreFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    MoreFragment_MembersInjector.injectAuthController(instance, provideAUthControllerProvider.get());
    MoreFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    MoreFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Utils receives five bindings, including the auth controller and the application context, so a
   * Utils passed here reaches the same shared state that the screens use.
   */
  @CanIgnoreReturnValue
  private Utils injectUtils(Utils instance) {
    Utils_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    Utils_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    Utils_MembersInjector.injectLanguageSwitcher(instance, provideLanguageSwitcherProvider.get());
    Utils_MembersInjector.injectAuthController(instance, provideAUthControllerProvider.get());
    Utils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Only the application context is set. Analytics objects handed out by the provider get this
   * field only if they are later passed to inject(Analytics).
   */
  @CanIgnoreReturnValue
  private Analytics injectAnalytics(Analytics instance) {
    Analytics_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * The base field, then eleven of its own. It is the only screen helper that sets the partners
   * controller together with all the content controllers, so calling it first may create most
   * controller bindings at once.
   */
  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    SplashActivity_MembersInjector.injectContentfulController(
        instance, provideContentfulControllerProvider.get());
    SplashActivity_MembersInjector.injectCategoriesController(
        instance, provideCategoriesControllerProvider.get());
    SplashActivity_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    SplashActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    SplashActivity_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    SplashActivity_MembersInjector.injectMentorsController(
        instance, provideMentorsControllerProvider.get());
    SplashActivity_MembersInjector.injectPartnersController(
        instance, providePartnersControllerProvider.get());
    SplashActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    SplashActivity_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    SplashActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    SplashActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The base activity field, then five fields. The same shape is repeated for PartnersActivity.
   */
  @CanIgnoreReturnValue
  private MentorsActivity injectMentorsActivity(MentorsActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    MentorsActivity_MembersInjector.injectMentorsController(
        instance, provideMentorsControllerProvider.get());
    MentorsActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    MentorsActivity_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    MentorsActivity_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    MentorsActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * Adapters get no base injector. Each sets only what its own injector needs, here the language
   * switcher.
   */
  @CanIgnoreReturnValue
  private MentorsAdapter injectMentorsAdapter(MentorsAdapter instance) {
    MentorsAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Only utils is added after the base field. The same holds for PartnerActivity and
   * CertificateActivity.
   */
  @CanIgnoreReturnValue
  private MentorActivity injectMentorActivity(MentorActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    MentorActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The base field, then seven fields. PartnerFragment receives exactly the same bindings in a
   * different order.
   */
  @CanIgnoreReturnValue
  private MentorFragment injectMentorFragment(MentorFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    MentorFragment_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    MentorFragment_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    MentorFragment_MembersInjector.injectAuthController(instance, provideAUthControllerProvider.get());
    MentorFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    MentorFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    MentorFragment_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    MentorFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AccountFragment injectAccountFragment(AccountFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * The only helper that reads the user-purchases controller provider, so that binding is first
   * created here.
   */
  @CanIgnoreReturnValue
  private PurchasesFragment injectPurchasesFragment(PurchasesFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    PurchasesFragment_MembersInjector.injectUserPurchasesController(
        instance, provideUserPurchasesControllerProvider.get());
    PurchasesFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    PurchasesFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    PurchasesFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The only member set is the auth controller, the same cached object the screens read, so what
   * the screens do to it is seen by this interceptor too.
   */
  @CanIgnoreReturnValue
  private AuthorizationInterceptor injectAuthorizationInterceptor(
      AuthorizationInterceptor instance) {
    AuthorizationInterceptor_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TalksAdapter injectTalksAdapter(TalksAdapter instance) {
    TalksAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TalksPagedListAdapter injectTalksPagedListAdapter(TalksPagedListAdapter instance) {
    TalksPagedListAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Course and bundle adapters take utils as well as the language switcher. The talk adapters take
   * only the language switcher.
   */
  @CanIgnoreReturnValue
  private CoursesAdapter injectCoursesAdapter(CoursesAdapter instance) {
    CoursesAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CoursesAdapter_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private CoursesPagedListAdapter injectCoursesPagedListAdapter(
      CoursesPagedListAdapter instance) {
    CoursesPagedListAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CoursesPagedListAdapter_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BundlesAdapter injectBundlesAdapter(BundlesAdapter instance) {
    BundlesAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BundlesAdapter_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SectionsAdapter injectSectionsAdapter(SectionsAdapter instance) {
    SectionsAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LecturesAdapter injectLecturesAdapter(LecturesAdapter instance) {
    LecturesAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LectureStuffAdapter injectLectureStuffAdapter(LectureStuffAdapter instance) {
    LectureStuffAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private QuizStuffAdapter injectQuizStuffAdapter(QuizStuffAdapter instance) {
    QuizStuffAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * The one adapter that also takes the auth controller. The auth controller is set before the
   * language switcher here.
   */
  @CanIgnoreReturnValue
  private VideoListAdapter injectVideoListAdapter(VideoListAdapter instance) {
    VideoListAdapter_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    VideoListAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PurchaseHistoryAdapter injectPurchaseHistoryAdapter(PurchaseHistoryAdapter instance) {
    PurchaseHistoryAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Only the application context is set. The screens that receive the cached NetworkController get
   * whatever fields this call has set on that object, if it was passed here.
   */
  @CanIgnoreReturnValue
  private NetworkController injectNetworkController(NetworkController instance) {
    NetworkController_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TermsActivity injectTermsActivity(TermsActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PolicyActivity injectPolicyActivity(PolicyActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * Same single-field pattern as the other list adapters.
   */
  @CanIgnoreReturnValue
  private CategoriesAdapter injectCategoriesAdapter(CategoriesAdapter instance) {
    CategoriesAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * The base field, then four fields. This is one of the helpers that takes the categories
   * controller.
   */
  @CanIgnoreReturnValue
  private CategoriesActivity injectCategoriesActivity(CategoriesActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CategoriesActivity_MembersInjector.injectCategoriesController(
        instance, provideCategoriesControllerProvider.get());
    CategoriesActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    CategoriesActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    CategoriesActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The base field, then six fields. Certificates and the auth controller come from their shared
   * providers.
   */
  @CanIgnoreReturnValue
  private CertificatesActivity injectCertificatesActivity(CertificatesActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CertificatesActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    CertificatesActivity_MembersInjector.injectCertificatesController(
        instance, provideCertificatesControllerProvider.get());
    CertificatesActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    CertificatesActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    CertificatesActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    CertificatesActivity_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private CertificateActivity injectCertificateActivity(CertificateActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CertificateActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The signature wraps. Only the web API interface is set, so it is one of the controllers
   * without an auth controller.
   */
  @CanIgnoreReturnValue
  private CertificatesController injectCertificatesController(
      CertificatesController instance) {
    CertificatesController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    return instance;
  }

  /**
   * Unlike most activities, no BaseActivity injector is called here, so the language switcher is
   * set only by the class's own injector, in seventh position of eight.
   */
  @CanIgnoreReturnValue
  private PrePaymentActivity injectPrePaymentActivity(PrePaymentActivity instance) {
    PrePaymentActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    PrePaymentActivity_MembersInjector.injectPaymentController(
        instance, providePaymentControllerProvider.get());
    PrePaymentActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    PrePaymentActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    PrePaymentActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    PrePaymentActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    PrePaymentActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    PrePaymentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * No base injector call. Only the auth controller and the language switcher are set.
   */
  @CanIgnoreReturnValue
  private PayFortPayment injectPayFortPayment(PayFortPayment instance) {
    PayFortPayment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    PayFortPayment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * The base activity field, then the auth controller and utils. No payment controller is given,
   * unlike TpayActivity.
   */
  @CanIgnoreReturnValue
  private FawryActivity injectFawryActivity(FawryActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    FawryActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    FawryActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The language switcher is written by both the base and the class injector, and both receive the
   * one cached instance.
   */
  @CanIgnoreReturnValue
  private TpayActivity injectTpayActivity(TpayActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    TpayActivity_MembersInjector.injectPaymentController(
        instance, providePaymentControllerProvider.get());
    TpayActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    TpayActivity_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    TpayActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    TpayActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The signature wraps. The spinner adapter needs only the language switcher.
   */
  @CanIgnoreReturnValue
  private TpayOperatorSpinnerAdapter injectTpayOperatorSpinnerAdapter(
      TpayOperatorSpinnerAdapter instance) {
    TpayOperatorSpinnerAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * The base field, then six fields. It shares the cart, bundles and courses controllers with
   * BundleActivity.
   */
  @CanIgnoreReturnValue
  private CartActivity injectCartActivity(CartActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CartActivity_MembersInjector.injectCartController(instance, provideCartControllerProvider.get());
    CartActivity_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    CartActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    CartActivity_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    CartActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    CartActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    return instance;
  }

  /**
   * Mirrors CartActivity, with the wish-list controller in place of the cart controller.
   */
  @CanIgnoreReturnValue
  private WishListActivity injectWishListActivity(WishListActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    WishListActivity_MembersInjector.injectWishListController(
        instance, provideWishListControllerProvider.get());
    WishListActivity_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    WishListActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    WishListActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    WishListActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    WishListActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    return instance;
  }

  /**
   * Fills a PasswordController passed in. The password screens instead receive the cached one from
   * the provider named for changing passwords.
   */
  @CanIgnoreReturnValue
  private PasswordController injectPasswordController(PasswordController instance) {
    PasswordController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    PasswordController_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    return instance;
  }

  /**
   * Reads provideChangePasswordControllerProvider for its PasswordController. The forget and
   * change-forgotten password screens read that same provider, so all three share one controller
   * object.
   */
  @CanIgnoreReturnValue
  private ChangePasswordActivity injectChangePasswordActivity(
      ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    ChangePasswordActivity_MembersInjector.injectPasswordController(
        instance, provideChangePasswordControllerProvider.get());
    ChangePasswordActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    ChangePasswordActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    ChangePasswordActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ForgetPasswordActivity injectForgetPasswordActivity(
      ForgetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    ForgetPasswordActivity_MembersInjector.injectPasswordController(
        instance, provideChangePasswordControllerProvider.get());
    ForgetPasswordActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    ForgetPasswordActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    ForgetPasswordActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The base field, then six fields. It is the only password screen that also gets the auth
   * controller and launcher.
   */
  @CanIgnoreReturnValue
  private ChangeForgottenPasswordActivity injectChangeForgottenPasswordActivity(
      ChangeForgottenPasswordActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    ChangeForgottenPasswordActivity_MembersInjector.injectPasswordController(
        instance, provideChangePasswordControllerProvider.get());
    ChangeForgottenPasswordActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    ChangeForgottenPasswordActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    ChangeForgottenPasswordActivity_MembersInjector.injectUtils(
        instance, provideUtilsProvider.get());
    ChangeForgottenPasswordActivity_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    ChangeForgottenPasswordActivity_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    return instance;
  }

  /**
   * Only the base activity field is set.
   */
  @CanIgnoreReturnValue
  private AccountActivity injectAccountActivity(AccountActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  /**
   * The application object gets the same language switcher and in-app review that the screens use,
   * so a change made through one is visible to all of them.
   */
  @CanIgnoreReturnValue
  private App injectApp(App instance) {
    App_MembersInjector.injectLanguageSwitcher(instance, provideLanguageSwitcherProvider.get());
    App_MembersInjector.injectInAppReview(instance, provideInAppReviewProvider.get());
    return instance;
  }

  /**
   * Sets the two fields common to MainActivity, TalkActivity, the course activities and
   * VideoPlayerActivity, in the same order their helpers use.
   */
  @CanIgnoreReturnValue
  private BaseBrightCoveActivity injectBaseBrightCoveActivity(
      BaseBrightCoveActivity instance) {
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(
        instance, provideInAppReviewProvider.get());
    return instance;
  }

  /**
   * The base field, then only the network controller and utils. The search fragments carry their
   * own controllers.
   */
  @CanIgnoreReturnValue
  private SearchableActivity injectSearchableActivity(SearchableActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    SearchableActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    SearchableActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The base fragment field, then three fields. The bundles, mentors and partners search fragments
   * follow the same pattern with their own controller.
   */
  @CanIgnoreReturnValue
  private SearchTalksFragment injectSearchTalksFragment(SearchTalksFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    SearchTalksFragment_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    SearchTalksFragment_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    SearchTalksFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The largest search fragment helper, and the only one that also gets the auth, network and
   * utils bindings.
   */
  @CanIgnoreReturnValue
  private SearchCoursesFragment injectSearchCoursesFragment(SearchCoursesFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    SearchCoursesFragment_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    SearchCoursesFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    SearchCoursesFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    SearchCoursesFragment_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    SearchCoursesFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    SearchCoursesFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchBundlesFragment injectSearchBundlesFragment(SearchBundlesFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    SearchBundlesFragment_MembersInjector.injectBundlesController(
        instance, provideBundlesControllerProvider.get());
    SearchBundlesFragment_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    SearchBundlesFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchMentorsFragment injectSearchMentorsFragment(SearchMentorsFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    SearchMentorsFragment_MembersInjector.injectMentorsController(
        instance, provideMentorsControllerProvider.get());
    SearchMentorsFragment_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    SearchMentorsFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchPartnersFragment injectSearchPartnersFragment(
      SearchPartnersFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    SearchPartnersFragment_MembersInjector.injectPartnersController(
        instance, providePartnersControllerProvider.get());
    SearchPartnersFragment_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    SearchPartnersFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * Only the web API interface is set. The screens that need partners receive the cached
   * PartnersController from the provider.
   */
  @CanIgnoreReturnValue
  private PartnersController injectPartnersController(PartnersController instance) {
    PartnersController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PartnersActivity injectPartnersActivity(PartnersActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    PartnersActivity_MembersInjector.injectPartnersController(
        instance, providePartnersControllerProvider.get());
    PartnersActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    PartnersActivity_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    PartnersActivity_MembersInjector.injectProgressHandler(instance, provideProgressHandlerProvider.get());
    PartnersActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PartnersAdapter injectPartnersAdapter(PartnersAdapter instance) {
    PartnersAdapter_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PartnerActivity injectPartnerActivity(PartnerActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    PartnerActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The base field, then seven fields, the same set of bindings as MentorFragment.
   */
  @CanIgnoreReturnValue
  private PartnerFragment injectPartnerFragment(PartnerFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    PartnerFragment_MembersInjector.injectTalksController(
        instance, provideTalksControllerProvider.get());
    PartnerFragment_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    PartnerFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    PartnerFragment_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    PartnerFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    PartnerFragment_MembersInjector.injectLauncher(instance, provideActivityLauncherProvider.get());
    PartnerFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The BaseBrightCoveActivity fields first, then five of its own. The courses and auth
   * controllers are the shared cached instances.
   */
  @CanIgnoreReturnValue
  private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(
        instance, provideInAppReviewProvider.get());
    VideoPlayerActivity_MembersInjector.injectCoursesController(
        instance, provideCoursesControllerProvider.get());
    VideoPlayerActivity_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    VideoPlayerActivity_MembersInjector.injectNetworkController(
        instance, provideNetworkControllerProvider.get());
    VideoPlayerActivity_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    VideoPlayerActivity_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The base field, then only the progress handler and utils. No controller is set.
   */
  @CanIgnoreReturnValue
  private ActiveDownloadsFragment injectActiveDownloadsFragment(
      ActiveDownloadsFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    ActiveDownloadsFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    ActiveDownloadsFragment_MembersInjector.injectUtils(instance, provideUtilsProvider.get());
    return instance;
  }

  /**
   * The talks and courses downloaded fragments take the same three fields after the base field.
   */
  @CanIgnoreReturnValue
  private TalksDownloadedFragment injectTalksDownloadedFragment(
      TalksDownloadedFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    TalksDownloadedFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    TalksDownloadedFragment_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    TalksDownloadedFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private CoursesDownloadedFragment injectCoursesDownloadedFragment(
      CoursesDownloadedFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    CoursesDownloadedFragment_MembersInjector.injectAuthController(
        instance, provideAUthControllerProvider.get());
    CoursesDownloadedFragment_MembersInjector.injectLauncher(
        instance, provideActivityLauncherProvider.get());
    CoursesDownloadedFragment_MembersInjector.injectProgressHandler(
        instance, provideProgressHandlerProvider.get());
    return instance;
  }

  /**
   * The only controller besides CategoriesController to get the language switcher, and, like
   * CoursesController, it also gets the application context.
   */
  @CanIgnoreReturnValue
  private ContentfulController injectContentfulController(ContentfulController instance) {
    ContentfulController_MembersInjector.injectWebApiInterface(
        instance, provideWebApiInterfaceProvider.get());
    ContentfulController_MembersInjector.injectLanguageSwitcher(
        instance, provideLanguageSwitcherProvider.get());
    ContentfulController_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Collects the one required module. The constructor is private, so instances come only from
   * builder(), and build() may be called again to make another independent component with the same
   * module.
   */
  public static final class Builder {
    /**
     * Stays null until appModule is called, which build() checks.
     */
    private AppModule appModule;

    private Builder() {}

    /**
     * A null argument is rejected here, through Preconditions, with a NullPointerException.
     * Calling it twice keeps the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call makes a new component whose providers start empty, so objects are not shared
     * between components built by separate calls.
     */
    public DaggerGraphComponent build() {
      // Throws an IllegalStateException naming AppModule if appModule was never called, so a
      // component without a module is never created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The constructor runs initialize immediately, so the returned component is ready for any
      // inject call.
      return new DaggerDaggerGraphComponent(appModule);
    }
  }
}
