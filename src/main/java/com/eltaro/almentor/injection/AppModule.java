package com.eltaro.almentor.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.eltaro.almentor.App;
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
import com.eltaro.almentor.rest.NullOnEmptyConverterFactory;
import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.ui.account.LoginFragment;
import com.eltaro.almentor.ui.account.RegisterFragment;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.Analytics;
import com.eltaro.almentor.util.ColorPalette;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Repository;
import com.eltaro.almentor.util.Utils;

import dagger.Provides;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AppModule {
    private App app;

    public AppModule(App app) {
        this.app = app;
    }

    /**
     * The App object itself is the bound Context, so this binding yields the application, not an
     * activity.
     */
    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return app;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // These timeouts apply per phase: 10 s to connect, 120 s between reads and 20 s between
        // writes. None of them limits the length of a whole call.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // This is a plain Java call, not a Dagger lookup. The interceptor inside this client is
        // therefore a separate object from the one the provideAuthorizationInterceptor binding
        // hands out.
        builder.addInterceptor(provideAuthorizationInterceptor());
        // The setting almentor.backend (see README) sends every request to the backend
        // replacement at that address, keeping path and query. Unset, nothing changes.
        String backend = System.getProperty("almentor.backend");
        if (backend != null) {
            HttpUrl target = HttpUrl.get(backend);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(target.scheme())
                            .host(target.host()).port(target.port()).build())
                    .build()));
        }
        return builder.build();
    }

    @Provides
    @Singleton
    public AuthorizationInterceptor provideAuthorizationInterceptor() {
        return new AuthorizationInterceptor();
    }

    @Provides
    @Singleton
    public WebApiInterface provideWebApiInterface(Retrofit retrofit) {
        return retrofit.create(WebApiInterface.class);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client) {
        // Retrofit rejects a base URL without a trailing slash, and relative endpoint paths
        // resolve against "api/". Converter factories are tried in the order they were added, so
        // NullOnEmptyConverterFactory is asked for each type before Gson.
        return new Retrofit.Builder().baseUrl("https://service.example/api/")
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread. Retrofit does this by
                // itself only where java.vm.name is "Dalvik", not on a JVM host such as Robolectric.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(client).build();
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        // Reads the default preferences file of the application context.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    public Repository provideRepository() {
        return new Repository();
    }

    @Provides
    @Singleton
    public LanguageSwitcher provideLanguageSwitcher() {
        return new LanguageSwitcher();
    }

    /**
     * Unscoped, so each injection reads Locale.getDefault() again. The result is the default at
     * that moment, not the one at startup.
     */
    @Provides
    public Locale provideLocale() {
        return Locale.getDefault();
    }

    @Provides
    @Singleton
    public ProgressHandler provideProgressHandler() {
        return new ProgressHandler();
    }

    @Provides
    @Singleton
    public Utils provideUtils() {
        return new Utils();
    }

    @Provides
    @Singleton
    public Analytics provideAnalytics() {
        return new Analytics();
    }

    @Provides
    @Singleton
    public ActivityLauncher provideActivityLauncher() {
        return new ActivityLauncher();
    }

    @Provides
    @Singleton
    public DialogUtils provideDialogUtils() {
        return new DialogUtils();
    }

    @Provides
    @Singleton
    public AuthProvider provideAuthProvider() {
        // Dagger does not inject fields of objects returned from @Provides methods.
        // webApiInterface, repository, context and launcher stay unset here until
        // AuthProvider_MembersInjector is applied.
        return new AuthProvider();
    }

    @Provides
    @Singleton
    public ColorPalette provideColorPalette() {
        return new ColorPalette();
    }

    //Fragments
    @Provides
    public LoginFragment provideLoginFragment() {
        // Unscoped, so every injection gets a fresh fragment instead of sharing one instance.
        return new LoginFragment();
    }

    @Provides
    public RegisterFragment provideRegisterFragment() {
        return new RegisterFragment();
    }


    ///////////Controllers
    @Provides
    @Singleton
    public AuthController provideAUthController() {
        // The method name, including its odd capital, fixes the generated class name
        // AppModule_ProvideAUthControllerFactory. Renaming the method renames that class.
        return new AuthController();
    }

    @Provides
    @Singleton
    public CategoriesController provideCategoriesController() {
        // Each controller is @Singleton, so all injection sites within one component share the
        // same controller and its state.
        return new CategoriesController();
    }

    @Provides
    @Singleton
    public TalksController provideTalksController() {
        return new TalksController();
    }

    @Provides
    @Singleton
    public VideoController provideVideoController() {
        return new VideoController();
    }

    @Provides
    @Singleton
    public TalkReviewsController provideTalkReviewsController() {
        return new TalkReviewsController();
    }

    @Provides
    @Singleton
    public CoursesController provideCoursesController() {
        return new CoursesController();
    }

    @Provides
    @Singleton
    public SectionsController provideSectionsController() {
        return new SectionsController();
    }

    @Provides
    @Singleton
    public FAQAnnouncementsController provideFAQAnnouncementsController() {
        return new FAQAnnouncementsController();
    }

    @Provides
    @Singleton
    public NotificationsController provideNotificationsController() {
        return new NotificationsController();
    }

    @Provides
    @Singleton
    public BundlesController provideBundlesController() {
        return new BundlesController();
    }

    @Provides
    @Singleton
    public MentorsController provideMentorsController() {
        return new MentorsController();
    }

    @Provides
    @Singleton
    public UserPurchasesController provideUserPurchasesController() {
        return new UserPurchasesController();
    }

    @Provides
    @Singleton
    public CartController provideCartController() {
        return new CartController();
    }

    @Provides
    @Singleton
    public WishListController provideWishListController() {
        return new WishListController();
    }

    @Provides
    @Singleton
    public PaymentController providePaymentController() {
        return new PaymentController();
    }

    @Provides
    @Singleton
    public NetworkController provideNetworkController() {
        return new NetworkController();
    }

    @Provides
    @Singleton
    public CertificatesController provideCertificatesController() {
        return new CertificatesController();
    }

    @Provides
    @Singleton
    public PasswordController provideChangePasswordController() {
        // Bound type is PasswordController, but the generated factory takes its name from this
        // method.
        return new PasswordController();
    }

    @Provides
    @Singleton
    public PartnersController providePartnersController() {
        return new PartnersController();
    }

    @Provides
    @Singleton
    public ContentfulController provideContentfulController() {
        return new ContentfulController();
    }

    @Provides
    @Singleton
    public InAppReview provideInAppReview() {
        return new InAppReview();
    }
}
