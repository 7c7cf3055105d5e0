/*
 * Retrofit service declaration. Every method takes the full endpoint through @Url, so callers
 * build the address themselves, and each returns a Call that is run only when executed or
 * enqueued. Protected endpoints take the Authorization value as an explicit header argument.
 * Public ones, such as talks, mentors, partners, categories and curriculum, take none.
 */
package com.eltaro.almentor.rest;

import com.eltaro.almentor.model.ActivateUser;
import com.eltaro.almentor.model.AuthCode;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Bundles;
import com.eltaro.almentor.model.CartItem;
import com.eltaro.almentor.model.Category;
import com.eltaro.almentor.model.CertificateItem;
import com.eltaro.almentor.model.ChangeForgottenPassword;
import com.eltaro.almentor.model.ChangePassword;
import com.eltaro.almentor.model.Contentful;
import com.eltaro.almentor.model.Coupon;
import com.eltaro.almentor.model.CouponValidation;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.Courses;
import com.eltaro.almentor.model.FAQAnnouncements;
import com.eltaro.almentor.model.FAQAnnouncementsItem;
import com.eltaro.almentor.model.FawryResponse;
import com.eltaro.almentor.model.Login;
import com.eltaro.almentor.model.MentorItem;
import com.eltaro.almentor.model.Mentors;
import com.eltaro.almentor.model.Merchant;
import com.eltaro.almentor.model.PartnerItem;
import com.eltaro.almentor.model.Partners;
import com.eltaro.almentor.model.PayPalOrderResponse;
import com.eltaro.almentor.model.PayPalPaymentResponse;
import com.eltaro.almentor.model.PayPalReferenceResponse;
import com.eltaro.almentor.model.Payment;
import com.eltaro.almentor.model.PriceParameters;
import com.eltaro.almentor.model.PriceResponse;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.PurchaseHistory;
import com.eltaro.almentor.model.RegisterRequest;
import com.eltaro.almentor.model.RegisterRequestSocial;
import com.eltaro.almentor.model.RegisterResponse;
import com.eltaro.almentor.model.ResetPassword;
import com.eltaro.almentor.model.Section;
import com.eltaro.almentor.model.TalkItem;
import com.eltaro.almentor.model.TalkReviewItemOrCourseFeedback;
import com.eltaro.almentor.model.TalkReviews;
import com.eltaro.almentor.model.Talks;
import com.eltaro.almentor.model.TokenResponse;
import com.eltaro.almentor.model.TpayConfirmDCB;
import com.eltaro.almentor.model.TpayConfirmDCBRequest;
import com.eltaro.almentor.model.TpayInitializeDCB;
import com.eltaro.almentor.model.TpayLookups;
import com.eltaro.almentor.model.TpayResendPIN;
import com.eltaro.almentor.model.TpayResendPINRequest;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.model.UserProgress;
import com.eltaro.almentor.model.VideoItem;
import com.eltaro.almentor.model.WishListItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface WebApiInterface {
    /**
     * The registration model is serialized as the JSON body by the configured converter. There is
     * no Authorization header because the user has no token yet.
     */
    @POST
    Call<RegisterResponse> register(@Url String url, @Body RegisterRequest request);

    @POST
    Call<RegisterResponse> registerSocial(@Url String url, @Body RegisterRequestSocial request);

    /**
     * Call<Object> means the response is parsed without a typed model, so callers must inspect it
     * generically.
     */
    @PUT
    Call<Object> resetPassword(@Url String url, @Body ResetPassword resetPassword);

    @PUT
    Call<TokenResponse> changeForgottenPassword(@Url String url, @Body ChangeForgottenPassword changeForgottenPassword);

    /**
     * Returns the same TokenResponse model that the interceptor fills on refresh. The device-token
     * header is sent alongside the credentials, and Retrofit leaves out a header whose value is
     * null.
     */
    @POST
    Call<TokenResponse> login(@Url String url, @Body Login body, @Header("device-token") String device_token);

    @POST
    Call<ProfileResponse> profile(@Url String url, @Body Login body);

    /**
     * The accessToken string is sent verbatim as the Authorization header, so any scheme prefix
     * must already be in it. When the client runs AuthorizationInterceptor, a replay after a
     * refresh swaps this value for the stored one.
     */
    @GET
    Call<User> getUser(@Url String url, @Header("Authorization") String accessToken);

    @PUT
    Call<TokenResponse> activateUser(@Url String url, @Body ActivateUser activateUser);

    @PUT
    Call<Object> changePassword(@Url String url, @Header("Authorization") String accessToken, @Body ChangePassword changePassword);

    @GET
    Call<Courses> getCoursesChart(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<Courses> getMyCourses(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Talk reviews are fetched without a token, unlike course feedback, which needs one.
     */
    @GET
    Call<TalkReviews> getTalkReviewsChart(@Url String url);

    @GET
    Call<Bundles> getBundlesChart(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<TalkItem> getTalk(@Url String url);

    @GET
    Call<MentorItem> getMentorItem(@Url String url);

    @GET
    Call<Talks> getTalksChart(@Url String url);

    @GET
    Call<Mentors> getMentorsChart(@Url String url);

    @GET
    Call<Talks> getMentorTalks(@Url String url);

    @GET
    Call<Courses> getMentorCourses(@Url String url, @Header("Authorization") String accessToken);

    /**
     * The same TalkReviewItemOrCourseFeedback model serves both talk reviews and course feedback,
     * for reading here and for posting below.
     */
    @GET
    Call<TalkReviewItemOrCourseFeedback> getCourseFeedback(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<TalkReviewItemOrCourseFeedback> postTalkReviewItemOrCourseFeedback(@Url String url, @Header("Authorization") String accessToken, @Body TalkReviewItemOrCourseFeedback talkReviewItemOrCourseFeedback);

    /**
     * With Call<Void> the body is discarded, so success is judged only by the status code. The
     * same holds for visitCourse.
     */
    @PUT
    Call<Void> visitTalk(@Url String url);

    @PUT
    Call<Void> visitCourse(@Url String url);

    @GET
    Call<PartnerItem> getPartnerItem(@Url String url);

    @GET
    Call<Partners> getPartnersChart(@Url String url);

    @GET
    Call<Object> getId(@Url String url);

    @GET
    Call<Contentful> getContentful(@Url String url);

    /**
     * The list return types expect a top-level JSON array rather than an object wrapping it.
     */
    @GET
    Call<List<Category>> getCategories(@Url String url);

    @GET
    Call<List<Section>> getCurriculum(@Url String url);

    @GET
    Call<List<Section>> getLearnerSections(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Sends two headers: the BCOV-Policy value travels beside Authorization, and both are passed
     * through unchanged.
     */
    @GET
    Call<VideoItem> getVideo(@Url String url, @Header("Authorization") String accessToken, @Header("BCOV-Policy") String bcovPolicy);

    @PUT
    Call<Object> updateUserProgress(@Url String url, @Header("Authorization") String accessToken, @Body UserProgress userProgress);

    @GET
    Call<Object> getIsPurchasedResult(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<CourseItem> getCourse(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Declared as PUT with only the AuthCode body and no Authorization header, although the name
     * says get.
     */
    @PUT
    Call<Object> getSocialToken(@Url String url, @Body AuthCode authCode);

    @GET
    Call<BundleItem> getBundle(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<List<WishListItem>> getWishListItems(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<List<CartItem>> getCartItems(@Url String url, @Header("Authorization") String accessToken);

    /**
     * These cart and wish-list calls carry no body. The item is identified only by the URL, and
     * Retrofit sends an empty body for the POST.
     */
    @POST
    Call<Boolean> addBundleToCart(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<Boolean> removeBundleFromCart(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<Object> addBundleToWishList(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<Object> removeBundleFromWishList(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Call<Boolean> expects a bare true or false JSON value in the response.
     */
    @POST
    Call<Boolean> addCourseToCart(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<Boolean> removeCourseFromCart(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<Object> addCourseToWishList(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<Object> removeCourseFromWishList(@Url String url, @Header("Authorization") String accessToken);

    /**
     * The Payment body model is shared by the mobile, Fawry, free, PayPal reference and DCB
     * payment calls. Only the URL and return type tell them apart.
     */
    @POST
    Call<Object> postMobilePayment(@Url String url, @Header("Authorization") String accessToken, @Body Payment payment);

    @GET
    Call<Object> getFirstCouponMobile(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<List<CertificateItem>> getMyCertificates(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<List<PurchaseHistory>> getUserPurchases(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<Merchant> getMerchant(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Sent as POST with a PriceParameters body, even though the name says get.
     */
    @POST
    Call<PriceResponse> getPrice(@Url String url, @Header("Authorization") String accessToken, @Body PriceParameters priceParameters);

    @GET
    Call<Object> checkMobileOrderStatus(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Reuses the Payment model to update an existing mobile order, with the order chosen by the
     * URL.
     */
    @POST
    Call<Object> updateMobileOrder(@Url String url, @Header("Authorization") String accessToken, @Body Payment payment);

    @POST
    Call<CouponValidation> validateCoupon(@Url String url, @Header("Authorization") String accessToken, @Body Coupon coupon);

    /**
     * Sent as POST with no body and a Boolean result. Cancellation is identified entirely by the
     * URL.
     */
    @POST
    Call<Boolean> cancelMobileOrder(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<FawryResponse> postFawryPayment(@Url String url, @Header("Authorization") String accessToken, @Body Payment payment);

    @POST
    Call<Object> payFree(@Url String url, @Header("Authorization") String accessToken, @Body Payment payment);

    /**
     * Announcements, FAQ and notifications all parse into FAQAnnouncements and differ only in URL.
     */
    @GET
    Call<FAQAnnouncements> getAnnouncements(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<FAQAnnouncements> getFAQ(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<FAQAnnouncements> getNotifications(@Url String url, @Header("Authorization") String accessToken);

    /**
     * The posted question and the server's reply share the FAQAnnouncementsItem model.
     */
    @POST
    Call<FAQAnnouncementsItem> askQuestion(@Url String url, @Header("Authorization") String accessToken, @Body FAQAnnouncementsItem faqAnnouncementsItem);

    @GET
    Call<PayPalPaymentResponse> getPayPalTransactionId(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<PayPalReferenceResponse> postPayPalReference(@Url String url, @Header("Authorization") String accessToken, @Body Payment payment);

    /**
     * Sent as PUT without a body, so Retrofit sends an empty request body.
     */
    @PUT
    Call<PayPalReferenceResponse> cancelPayPalReference(@Url String url, @Header("Authorization") String accessToken);

    @GET
    Call<PayPalOrderResponse> getPayPalOrder(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<TpayInitializeDCB> initializeDCB(@Url String url, @Header("Authorization") String accessToken, @Body Payment payment);

    /**
     * Unlike initializeDCB, confirmation and PIN resend use their own request models instead of
     * Payment.
     */
    @POST
    Call<TpayConfirmDCB> confirmDCB(@Url String url, @Header("Authorization") String accessToken, @Body TpayConfirmDCBRequest tpayConfirmDCBRequest);

    @GET
    Call<TpayLookups> getTpayLookups(@Url String url, @Header("Authorization") String accessToken);

    @POST
    Call<TpayResendPIN> resendPIN(@Url String url, @Header("Authorization") String accessToken, @Body TpayResendPINRequest tpayResendPINRequest);
}
