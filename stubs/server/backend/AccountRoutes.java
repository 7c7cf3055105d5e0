package backend;

import backend.BackendServer.Failure;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's account server (api.example, api.elearning.example,
 * api.course-portal.example): registration, activation, login with password or social token,
 * token refresh, password change and restore, the user's own record and the first-login coupon.
 * Bad credentials answer 400 with {"message"}; 401 is kept for a missing, unknown or expired token.
 */
final class AccountRoutes {

    private static final int MIN_PASSWORD = 6;

    private final Store store;
    private BackendServer server;

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        server = s;
        s.route("POST", "/api/oauth/token", this::login);
        s.route("POST", "/api/oauth/token/refresh", this::refresh);
        s.route("PUT", "/api/oauth/token/social", this::socialToken);
        s.route("POST", "/api/social/user-profile", this::socialProfile);
        s.route("POST", "/api/users", this::registerUser);
        s.route("PUT", "/api/users/activate", this::activate);
        s.route("GET", "/api/users/self", r -> store.user(r.requireUser()));
        s.route("PUT", "/api/users/password/change", this::changePassword);
        s.route("PUT", "/api/users/password/restore/email", this::restoreEmail);
        s.route("PUT", "/api/users/password/restore", this::restore);
        s.route("GET", "/api/coupons/code/mobile", this::firstLoginCoupon);
    }

    /** Login body: {username,password} or {accessToken,socialType}. */
    private Object login(Request r) {
        JsonObject body = r.json();
        String socialType = Store.str(body, "socialType");
        Account a;
        if (socialType != null) {
            a = store.accountBySocialToken(socialType, Store.str(body, "accessToken"));
            if (a == null) throw new Failure(400, "No account is registered with this " + socialType + " sign-in");
        } else {
            a = store.accountByEmail(Store.str(body, "username"));
            if (a == null || !Store.checkPassword(a, Store.str(body, "password"))) {
                throw new Failure(400, "Bad credentials");
            }
        }
        if (!"ACTIVE".equals(a.status)) throw new Failure(400, "The account is not activated yet");
        return store.issueTokens(a);
    }

    /** Answers in snake_case: AuthorizationInterceptor reads these five keys with org.json. */
    private Object refresh(Request r) {
        String refreshToken = Store.str(r.json(), "refreshToken");
        Account a = refreshToken == null ? null : store.refreshTokens.remove(refreshToken);
        if (a == null) throw new Failure(400, "Invalid refresh token");
        JsonObject t = store.issueTokens(a);
        JsonObject out = new JsonObject();
        out.add("access_token", t.get("accessToken"));
        out.add("refresh_token", t.get("refreshToken"));
        out.add("token_type", t.get("tokenType"));
        out.add("scope", t.get("scope"));
        out.add("expires_in", t.get("expiresIn"));
        return out;
    }

    /** Exchanges a Google server auth code that the data file knows for a social token. */
    private Object socialToken(Request r) {
        String code = Store.str(r.json(), "code");
        // Google lets a server auth code be redeemed only once; here a code known to the data file
        // maps to the same token on every call, and nothing contacts Google.
        String token = code == null ? null : Store.str(store.socialCodes, code);
        if (token == null) throw new Failure(400, "Invalid authorization code");
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        return out;
    }

    /** The profile behind a social token: a known but unregistered identity, or an account's. */
    private Object socialProfile(Request r) {
        JsonObject body = r.json();
        String type = Store.str(body, "socialType");
        String token = Store.str(body, "accessToken");
        JsonObject known = socialProfile(type, token);
        JsonObject out = new JsonObject();
        if (known != null) {
            for (String k : new String[] {"firstName", "lastName", "email", "avatar"}) {
                if (known.has(k)) out.add(k, known.get(k));
            }
            return out;
        }
        Account a = store.accountBySocialToken(type, token);
        if (a == null) throw new Failure(400, "Invalid social token");
        out.addProperty("firstName", a.firstName);
        out.addProperty("lastName", a.lastName);
        out.addProperty("email", a.email);
        out.addProperty("avatar", a.avatar);
        return out;
    }

    private JsonObject socialProfile(String type, String token) {
        for (JsonObject p : store.socialProfiles) {
            if (type != null && type.equals(Store.str(p, "socialType"))) {
                for (JsonElement t : Store.array(p, "tokens")) {
                    if (t.getAsString().equals(token)) return p;
                }
            }
        }
        return null;
    }

    /** Email registration makes a PENDING account; social registration an ACTIVE, linked one. */
    private Object registerUser(Request r) {
        JsonObject body = r.json();
        String email = Store.str(body, "email");
        String password = Store.str(body, "password");
        String firstName = Store.str(body, "firstName");
        String lastName = Store.str(body, "lastName");
        String socialType = Store.str(body, "socialType");
        // The app shows "invalid username or password" for this message; a social profile may
        // come without names.
        if (email == null || !email.contains("@")
                || (socialType == null && (firstName == null || firstName.isBlank()))
                || password == null || password.length() < MIN_PASSWORD
                || !password.equals(Store.str(body, "confirmPassword"))) {
            throw new Failure(400, "No message available");
        }
        if (store.accountByEmail(email) != null) throw new Failure(400, "A user with this email already exists");
        JsonObject profile = null;
        if (socialType != null) {
            profile = socialProfile(socialType, Store.str(body, "accessToken"));
            if (profile == null) throw new Failure(400, "Invalid social token");
        }
        Account a = store.newAccount(email, firstName, lastName, password);
        if (profile != null) {
            a.status = "ACTIVE";
            a.avatar = Store.str(body, "avatar") != null ? Store.str(body, "avatar") : Store.str(profile, "avatar");
            for (JsonElement t : Store.array(profile, "tokens")) Store.link(a, socialType, t.getAsString());
        } else {
            a.status = "PENDING";
            a.activationToken = Store.randomToken();
            server.mail(a.email, "https://www.learning.example/en/emailConfirmation?token=" + a.activationToken);
        }
        return store.user(a);
    }

    /** The token from the activation mail; answers a login token, as the app expects. */
    private Object activate(Request r) {
        String token = Store.str(r.json(), "token");
        for (Account a : store.accounts) {
            if (token != null && token.equals(a.activationToken)) {
                if ("ACTIVE".equals(a.status)) throw new Failure(400, "The account is already activated");
                a.status = "ACTIVE";
                return store.issueTokens(a);
            }
        }
        throw new Failure(400, "Invalid activation token");
    }

    private Object changePassword(Request r) {
        Account a = r.requireUser();
        JsonObject body = r.json();
        String newPassword = Store.str(body, "newPassword");
        if (!Store.checkPassword(a, Store.str(body, "currentPassword"))) {
            throw new Failure(400, "The current password is wrong");
        }
        if (newPassword == null || newPassword.length() < MIN_PASSWORD) throw new Failure(400, "The new password is too short");
        Store.setPassword(a, newPassword);
        return new JsonObject();
    }

    /** Records a restore token for the account; the "mail" is printed when run from main. */
    private Object restoreEmail(Request r) {
        Account a = store.accountByEmail(Store.str(r.json(), "email"));
        if (a == null) throw new Failure(400, "No account uses this email");
        a.restoreToken = Store.randomToken();
        server.mail(a.email, "https://www.learning.example/en/restorePassword?token=" + a.restoreToken);
        return new JsonObject();
    }

    /** Sets the password with the restore token and signs the user in (the app stores the answer). */
    private Object restore(Request r) {
        JsonObject body = r.json();
        String token = Store.str(body, "token");
        String newPassword = Store.str(body, "newPassword");
        for (Account a : store.accounts) {
            if (token != null && token.equals(a.restoreToken)) {
                if (newPassword == null || newPassword.length() < MIN_PASSWORD) {
                    throw new Failure(400, "The new password is too short");
                }
                Store.setPassword(a, newPassword);
                a.restoreToken = null;
                a.status = "ACTIVE";
                return store.issueTokens(a);
            }
        }
        throw new Failure(400, "Invalid or used restore token");
    }

    private Object firstLoginCoupon(Request r) {
        r.requireUser();
        if (store.firstLoginCoupon == null) throw new Failure(404, "No first-login coupon");
        JsonObject out = new JsonObject();
        out.addProperty("couponCode", store.firstLoginCoupon);
        return out;
    }
}
