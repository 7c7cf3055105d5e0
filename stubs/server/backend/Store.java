/*
 * Loads a JSON data file once, in the constructor, into in-memory maps and lists of catalogue
 * objects, accounts and orders, and serves them through lookups and per-user views. New ids
 * continue above the largest id in the file's courses, bundles, talks, mentors, users, reviews and
 * notifications. The file's purchases are replayed through purchaseCourse and purchaseBundle only
 * after every user is loaded, because each one is matched to its account by email. Passwords are
 * kept as SHA-256 of a fresh random 16-byte salt followed by the UTF-8 password. The view methods
 * return deep copies of stored objects, with some keys removed, defaults filled in and flags taken
 * from the account's sets.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the data behind the app's servers: the catalogue, the accounts and each user's
 * state, loaded from a JSON data file and kept in memory. BackendServer calls it under one lock.
 * Objects are kept in the JSON shapes of the app's models; the views below add the per-user flags.
 */
public final class Store {

    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A registered user with the state the server keeps for them. */
    public static final class Account {
        long id;
        String email;
        String firstName;
        String lastName;
        String avatar;
        String status;
        JsonObject country;
        JsonObject selectedTimezone;
        byte[] salt;
        byte[] passwordHash;
        String activationToken;
        String restoreToken;
        boolean firstMobileLogin;
        final Map<String, Set<String>> socialTokens = new HashMap<>();
        final Set<Long> cartCourses = new LinkedHashSet<>();
        final Set<Long> cartBundles = new LinkedHashSet<>();
        final Set<Long> wishCourses = new LinkedHashSet<>();
        final Set<Long> wishBundles = new LinkedHashSet<>();
        final Set<Long> purchasedCourses = new LinkedHashSet<>();
        final Set<Long> purchasedBundles = new LinkedHashSet<>();
        final Set<Long> finishedStuff = new HashSet<>();
    }

    /** A paid-method order; nothing here ever pays it, it stays PENDING until cancelled. */
    static final class Order {
        long id;
        String reference;
        String method;
        String status = "PENDING";
        long userId;
        double amountUsd;
        long createdAt = System.currentTimeMillis();
        long expiresAt = Long.MAX_VALUE;
        List<Long> courseIds = new ArrayList<>();
        List<Long> bundleIds = new ArrayList<>();
    }

    final List<JsonObject> categories = new ArrayList<>();
    final Map<Long, JsonObject> courses = new LinkedHashMap<>();
    final Map<Long, JsonObject> bundles = new LinkedHashMap<>();
    final Map<Long, JsonObject> talks = new LinkedHashMap<>();
    final Map<Long, JsonObject> mentors = new LinkedHashMap<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> certificates = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> purchases = new ArrayList<>();
    final List<JsonObject> socialProfiles = new ArrayList<>();
    final List<String> keywords = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> accessTokens = new HashMap<>();
    final Map<String, Account> refreshTokens = new HashMap<>();
    /** When each access token expires (ms); its lifetime is the data file's tokenLifetime seconds. */
    final Map<String, Long> accessExpiry = new HashMap<>();
    final JsonObject videos;
    final JsonObject contentful;
    final JsonObject socialCodes;
    final JsonObject tpay;
    final JsonArray paymentMethods;
    final String firstLoginCoupon;
    final double egpPerUsd;
    final long tokenLifetime;
    private long nextId;

    Store(Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : array(data, "categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : array(data, "courses")) courses.put(id(e), e.getAsJsonObject());
        for (JsonElement e : array(data, "bundles")) bundles.put(id(e), e.getAsJsonObject());
        for (JsonElement e : array(data, "talks")) talks.put(id(e), e.getAsJsonObject());
        for (JsonElement e : array(data, "mentors")) mentors.put(id(e), e.getAsJsonObject());
        for (JsonElement e : array(data, "reviews")) reviews.add(e.getAsJsonObject());
        for (JsonElement e : array(data, "notifications")) notifications.add(e.getAsJsonObject());
        for (JsonElement e : array(data, "certificates")) certificates.add(e.getAsJsonObject());
        for (JsonElement e : array(data, "coupons")) coupons.add(e.getAsJsonObject());
        for (JsonElement e : array(data, "socialProfiles")) socialProfiles.add(e.getAsJsonObject());
        for (JsonElement e : array(data, "keywords")) keywords.add(e.getAsString());
        videos = object(data, "videos");
        contentful = object(data, "contentful");
        socialCodes = object(data, "socialCodes");
        tpay = object(data, "tpay");
        paymentMethods = data.has("paymentMethods") ? data.getAsJsonArray("paymentMethods") : new JsonArray();
        firstLoginCoupon = str(data, "firstLoginCoupon");
        egpPerUsd = data.has("egpPerUsd") ? data.get("egpPerUsd").getAsDouble() : 50;
        tokenLifetime = data.has("tokenLifetime") ? data.get("tokenLifetime").getAsLong() : 86400;

        // New users, reviews, questions and orders get ids above every id in the file.
        nextId = 1;
        for (String key : List.of("courses", "bundles", "talks", "mentors", "users", "reviews", "notifications")) {
            for (JsonElement e : array(data, key)) {
                if (e.getAsJsonObject().has("id")) nextId = Math.max(nextId, id(e) + 1);
            }
        }
        for (JsonElement e : array(data, "users")) {
            accounts.add(loadAccount(e.getAsJsonObject()));
        }
        for (JsonElement e : array(data, "purchases")) {
            JsonObject p = e.getAsJsonObject();
            Account a = accountByEmail(str(p, "user"));
            if (a == null) continue;
            if (p.has("bundleId")) {
                purchaseBundle(a, p.get("bundleId").getAsLong(), num(p, "amount"), str(p, "updatedAt"));
            } else {
                purchaseCourse(a, p.get("courseId").getAsLong(), num(p, "amount"), str(p, "updatedAt"));
            }
        }
    }

    private Account loadAccount(JsonObject u) {
        Account a = new Account();
        a.id = u.has("id") ? u.get("id").getAsLong() : nextId++;
        a.email = str(u, "email");
        a.firstName = str(u, "firstName");
        a.lastName = str(u, "lastName");
        a.avatar = str(u, "avatar");
        a.status = u.has("status") ? str(u, "status") : "ACTIVE";
        a.country = u.has("country") ? u.getAsJsonObject("country") : null;
        a.selectedTimezone = u.has("selectedTimezone") ? u.getAsJsonObject("selectedTimezone") : null;
        a.activationToken = str(u, "activationToken");
        a.firstMobileLogin = u.has("firstMobileLogin") && u.get("firstMobileLogin").getAsBoolean();
        setPassword(a, str(u, "password"));
        JsonObject social = object(u, "socialTokens");
        for (String type : social.keySet()) {
            for (JsonElement t : social.getAsJsonArray(type)) link(a, type, t.getAsString());
        }
        for (JsonElement e : array(u, "cart")) addItem(e.getAsJsonObject(), a.cartCourses, a.cartBundles);
        for (JsonElement e : array(u, "wishList")) addItem(e.getAsJsonObject(), a.wishCourses, a.wishBundles);
        for (JsonElement e : array(u, "finishedStuff")) a.finishedStuff.add(e.getAsLong());
        return a;
    }

    private static void addItem(JsonObject item, Set<Long> courseIds, Set<Long> bundleIds) {
        if (item.has("bundleId")) bundleIds.add(item.get("bundleId").getAsLong());
        if (item.has("courseId")) courseIds.add(item.get("courseId").getAsLong());
    }

    // ---- accounts and tokens

    /** The token the activation mail would carry, or null; tests read it instead of a mailbox. */
    public synchronized String activationToken(String email) {
        Account a = accountByEmail(email);
        return a == null ? null : a.activationToken;
    }

    /** The token the password-restore mail would carry, or null. */
    public synchronized String restoreToken(String email) {
        Account a = accountByEmail(email);
        return a == null ? null : a.restoreToken;
    }

    Account accountByEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts) {
            if (email.trim().equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    Account accountBySocialToken(String type, String token) {
        for (Account a : accounts) {
            Set<String> tokens = a.socialTokens.get(type);
            if (tokens != null && tokens.contains(token)) return a;
        }
        return null;
    }

    Account newAccount(String email, String firstName, String lastName, String password) {
        Account a = new Account();
        a.id = nextId++;
        a.email = email.trim();
        a.firstName = firstName;
        a.lastName = lastName;
        a.firstMobileLogin = true;
        setPassword(a, password);
        accounts.add(a);
        return a;
    }

    static void link(Account a, String socialType, String token) {
        a.socialTokens.computeIfAbsent(socialType, k -> new LinkedHashSet<>()).add(token);
    }

    static void setPassword(Account a, String password) {
        a.salt = new byte[16];
        RANDOM.nextBytes(a.salt);
        a.passwordHash = password == null ? null : hash(a.salt, password);
    }

    static boolean checkPassword(Account a, String password) {
        return password != null && a.passwordHash != null
                && MessageDigest.isEqual(a.passwordHash, hash(a.salt, password));
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random letters and digits only: the app reads some tokens through Map.toString. */
    static String randomToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(RANDOM.nextInt(36), 36));
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder().append(1 + RANDOM.nextInt(9));
        for (int i = 1; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** Issues a new access/refresh pair; keys in the camelCase of the app's TokenResponse. */
    JsonObject issueTokens(Account a) {
        String access = randomToken();
        String refresh = randomToken();
        accessTokens.put(access, a);
        accessExpiry.put(access, System.currentTimeMillis() + tokenLifetime * 1000);
        refreshTokens.put(refresh, a);
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", access);
        t.addProperty("refreshToken", refresh);
        t.addProperty("tokenType", "bearer");
        t.addProperty("scope", "read write");
        t.addProperty("expiresIn", tokenLifetime);
        t.addProperty("firstMobileLogin", a.firstMobileLogin);
        a.firstMobileLogin = false;
        return t;
    }

    Account accountForAccessToken(String token) {
        return token == null || System.currentTimeMillis() >= accessExpiry.getOrDefault(token, 0L) ? null : accessTokens.get(token);
    }

    long newId() {
        return nextId++;
    }

    // ---- purchases

    void purchaseCourse(Account a, long courseId, double amount, String updatedAt) {
        a.purchasedCourses.add(courseId);
        a.cartCourses.remove(courseId);
        JsonObject p = new JsonObject();
        p.addProperty("id", newId());
        p.addProperty("userId", a.id);
        p.addProperty("courseId", courseId);
        p.addProperty("amount", amount);
        p.addProperty("status", "SUCCESS");
        p.addProperty("updatedAt", updatedAt != null ? updatedAt : now());
        purchases.add(p);
    }

    /** A bundle brings its courses; the history gets one line per course. */
    void purchaseBundle(Account a, long bundleId, double amount, String updatedAt) {
        a.purchasedBundles.add(bundleId);
        a.cartBundles.remove(bundleId);
        JsonObject b = bundles.get(bundleId);
        JsonArray ids = b == null ? new JsonArray() : array(b, "courseIds");
        for (JsonElement id : ids) {
            purchaseCourse(a, id.getAsLong(), ids.size() == 0 ? 0 : amount / ids.size(), updatedAt);
        }
    }

    boolean bundlePurchased(Account a, JsonObject b) {
        if (a == null) return false;
        if (a.purchasedBundles.contains(id(b))) return true;
        JsonArray ids = array(b, "courseIds");
        for (JsonElement id : ids) {
            if (!a.purchasedCourses.contains(id.getAsLong())) return false;
        }
        return ids.size() > 0;
    }

    /** Whether an unexpired PENDING order of the user holds the course (alone or in a bundle) or the bundle. */
    boolean pendingOrder(Account a, long courseId, long bundleId) {
        for (Order o : orders.values()) {
            if (o.userId != a.id || !o.status.equals("PENDING") || o.expiresAt <= System.currentTimeMillis()) continue;
            if (o.courseIds.contains(courseId) || o.bundleIds.contains(bundleId)) return true;
            for (long b : o.bundleIds) {
                for (JsonElement id : array(bundles.get(b), "courseIds")) {
                    if (id.getAsLong() == courseId) return true;
                }
            }
        }
        return false;
    }

    // ---- views: stored objects plus what the app's models need non-null and per-user flags

    JsonObject course(JsonObject c, Account a) {
        long id = id(c);
        JsonObject v = c.deepCopy();
        v.remove("curriculum");
        v.remove("mentorId");
        v.remove("originalPrice");
        v.addProperty("objectID", String.valueOf(id));
        v.add("rootMentor", rootMentor(c));
        defaultLoc(v, "nameLocal");
        defaultLoc(v, "shortDescriptionLocal");
        defaultLoc(v, "longDescriptionLocal");
        double price = num(c, "price");
        if (!v.has("displayPrice")) {
            v.addProperty("displayPrice", money("USD", c.has("originalPrice") ? num(c, "originalPrice") : price));
        }
        if (!v.has("discountPrice") && c.has("originalPrice")) v.addProperty("discountPrice", money("USD", price));
        defaultValue(v, "type", "COURSE");
        defaultValue(v, "permanentLink", "course-" + id);
        defaultValue(v, "level", "");
        defaultValue(v, "duration", 0);
        defaultValue(v, "viewsAmount", 0);
        defaultValue(v, "acceptCoupons", false);
        int lectures = 0;
        for (JsonElement s : array(c, "curriculum")) lectures += array(s.getAsJsonObject(), "lectures").size();
        defaultValue(v, "numberLectures", lectures);
        v.addProperty("numberReviews", reviewsOf("COURSE", id).size());
        boolean purchased = a != null && a.purchasedCourses.contains(id);
        v.addProperty("isPurchased", purchased);
        v.addProperty("isInCart", a != null && a.cartCourses.contains(id));
        v.addProperty("isFavourite", a != null && a.wishCourses.contains(id));
        if (purchased) v.addProperty("userProgress", progress(c, a));
        return v;
    }

    /** Percent of the course's lecture stuff the user has marked finished. */
    double progress(JsonObject c, Account a) {
        int all = 0;
        int done = 0;
        for (JsonElement s : array(c, "curriculum")) {
            for (JsonElement l : array(s.getAsJsonObject(), "lectures")) {
                for (JsonElement st : array(l.getAsJsonObject(), "lectureStuff")) {
                    all++;
                    if (a.finishedStuff.contains(id(st))) done++;
                }
            }
        }
        return all == 0 ? 0 : Math.round(100.0 * done / all);
    }

    JsonObject bundle(JsonObject b, Account a) {
        long id = id(b);
        JsonObject v = b.deepCopy();
        v.remove("courseIds");
        v.remove("originalPrice");
        v.addProperty("objectID", String.valueOf(id));
        defaultLoc(v, "nameLocal");
        JsonArray bundleCourses = new JsonArray();
        double sum = 0;
        for (JsonElement cid : array(b, "courseIds")) {
            JsonObject c = courses.get(cid.getAsLong());
            if (c == null) continue;
            sum += num(c, "price");
            JsonObject bc = new JsonObject();
            bc.add("courseItem", course(c, a));
            bundleCourses.add(bc);
        }
        v.add("bundleCourses", bundleCourses);
        v.addProperty("coursesCount", bundleCourses.size());
        defaultValue(v, "displayOriginalPrice", money("USD", b.has("originalPrice") ? num(b, "originalPrice") : sum));
        defaultValue(v, "displayDiscountPrice", money("USD", num(b, "price")));
        defaultValue(v, "permanentLink", "bundle-" + id);
        v.addProperty("isPurchased", bundlePurchased(a, b));
        v.addProperty("isInCart", a != null && a.cartBundles.contains(id));
        v.addProperty("isFavourite", a != null && a.wishBundles.contains(id));
        return v;
    }

    JsonObject talk(JsonObject t) {
        long id = id(t);
        JsonObject v = t.deepCopy();
        v.remove("mentorId");
        v.addProperty("objectID", String.valueOf(id));
        v.add("rootMentor", rootMentor(t));
        defaultLoc(v, "nameLocal");
        defaultLoc(v, "descriptionLocal");
        defaultLoc(v, "shortDescriptionLocal");
        defaultValue(v, "definitionTypeId", 1);
        defaultValue(v, "releasedAt", "2020-01-01T00:00:00.000Z");
        defaultValue(v, "permanentLink", "talk-" + id);
        defaultValue(v, "numberPlayed", 0);
        defaultValue(v, "numberInspiring", 0);
        defaultValue(v, "numberEnlightening", 0);
        defaultValue(v, "isInspiring", false);
        defaultValue(v, "isEnlightening", false);
        if (!v.has("tags")) v.add("tags", new JsonArray());
        v.addProperty("numberReviews", reviewsOf("TALK", id).size());
        return v;
    }

    /** One object that serves as both MentorItem and PartnerItem. */
    JsonObject mentor(JsonObject m) {
        long id = id(m);
        JsonObject v = m.deepCopy();
        v.addProperty("objectID", String.valueOf(id));
        defaultLoc(v, "displayNameLocal");
        defaultLoc(v, "titleLocal");
        defaultLoc(v, "aboutLocal");
        defaultValue(v, "isPartner", false);
        defaultValue(v, "corporateUser", false);
        defaultValue(v, "familyMember", false);
        defaultValue(v, "permanentLink", "mentor-" + id);
        defaultValue(v, "numberViews", 0);
        if (!v.has("workInformation")) {
            JsonObject w = new JsonObject();
            w.addProperty("experience", "");
            w.add("experienceDescriptionLocal", loc("", ""));
            v.add("workInformation", w);
        }
        v.addProperty("numberCourses", coursesOf(id).size());
        v.addProperty("numberTalks", talksOf(id, 0).size());
        return v;
    }

    private JsonObject rootMentor(JsonObject item) {
        JsonObject m = item.has("mentorId") ? mentors.get(item.get("mentorId").getAsLong()) : null;
        JsonObject r = new JsonObject();
        r.addProperty("id", m == null ? 0 : id(m));
        r.add("displayNameLocal", m != null && m.has("displayNameLocal") ? m.get("displayNameLocal") : loc("", ""));
        r.add("titleLocal", m != null && m.has("titleLocal") ? m.get("titleLocal") : loc("", ""));
        if (m != null) {
            for (String k : List.of("avatar", "firstName", "lastName", "permanentLink", "isPartner")) {
                if (m.has(k)) r.add(k, m.get(k));
            }
            if (!r.has("avatar") && m.has("profileImage")) r.add("avatar", m.get("profileImage"));
        }
        return r;
    }

    JsonObject user(Account a) {
        JsonObject v = new JsonObject();
        v.addProperty("id", a.id);
        v.addProperty("email", a.email);
        v.addProperty("firstName", a.firstName);
        v.addProperty("lastName", a.lastName);
        v.addProperty("fullName", fullName(a));
        v.add("displayNameLocal", loc(fullName(a), fullName(a)));
        v.add("titleLocal", loc("", ""));
        v.add("aboutLocal", loc("", ""));
        v.addProperty("avatar", a.avatar);
        v.addProperty("profileImage", a.avatar);
        v.addProperty("type", "STUDENT");
        v.addProperty("status", a.status);
        v.add("country", a.country != null ? a.country : countryOrZone(0, "name", ""));
        v.add("selectedTimezone", a.selectedTimezone != null ? a.selectedTimezone : countryOrZone(0, "zoneName", "UTC"));
        v.addProperty("isFirstLogin", false);
        v.addProperty("isPartner", false);
        v.addProperty("familyMember", false);
        v.addProperty("corporateUser", false);
        v.addProperty("permanentLink", "user-" + a.id);
        v.addProperty("numberCourses", a.purchasedCourses.size());
        v.addProperty("numberTalks", 0);
        v.addProperty("numberStudents", 0);
        v.addProperty("numberReviews", 0);
        JsonArray types = new JsonArray();
        types.add("STUDENT");
        v.add("availableTypes", types);
        v.add("links", new JsonArray());
        return v;
    }

    private static JsonObject countryOrZone(long id, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty(key, value);
        return o;
    }

    JsonObject author(Account a) {
        JsonObject v = new JsonObject();
        v.addProperty("id", a.id);
        v.addProperty("avatar", a.avatar);
        v.addProperty("fullName", fullName(a));
        v.add("displayNameLocal", loc(fullName(a), fullName(a)));
        return v;
    }

    static String fullName(Account a) {
        return ((a.firstName == null ? "" : a.firstName) + " " + (a.lastName == null ? "" : a.lastName)).trim();
    }

    // ---- lookups

    List<JsonObject> coursesOf(long mentorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (c.has("mentorId") && c.get("mentorId").getAsLong() == mentorId) out.add(c);
        }
        return out;
    }

    /** Talks and books of a mentor; definitionTypeId 0 means both. */
    List<JsonObject> talksOf(long mentorId, long definitionTypeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : talks.values()) {
            if (t.has("mentorId") && t.get("mentorId").getAsLong() == mentorId
                    && (definitionTypeId == 0 || num(t, "definitionTypeId") == definitionTypeId)) {
                out.add(t);
            }
        }
        return out;
    }

    List<JsonObject> reviewsOf(String reviewType, long reviewableId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reviews) {
            if (reviewType.equals(str(r, "reviewType")) && num(r, "reviewableId") == reviewableId) out.add(r);
        }
        return out;
    }

    /** The stored coupon with this code that applies to the course, or null. */
    JsonObject coupon(String code, long courseId) {
        if (code == null) return null;
        JsonObject c = courses.get(courseId);
        if (c == null || (c.has("acceptCoupons") && !c.get("acceptCoupons").getAsBoolean())) return null;
        for (JsonObject coupon : coupons) {
            if (code.trim().equalsIgnoreCase(str(coupon, "code"))
                    && (!coupon.has("courseId") || coupon.get("courseId").getAsLong() == courseId)) {
                return coupon;
            }
        }
        return null;
    }

    // ---- JSON helpers

    static long id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonObject loc(String english, String arabic) {
        JsonObject o = new JsonObject();
        o.addProperty("ENGLISH", english);
        o.addProperty("ARABIC", arabic);
        return o;
    }

    private static void defaultLoc(JsonObject v, String key) {
        if (!v.has(key)) v.add(key, loc("", ""));
    }

    private static void defaultValue(JsonObject v, String key, Object value) {
        if (v.has(key) && !v.get(key).isJsonNull()) return;
        if (value instanceof Number) v.addProperty(key, (Number) value);
        else if (value instanceof Boolean) v.addProperty(key, (Boolean) value);
        else v.addProperty(key, (String) value);
    }

    /** "CCC amount", the form the app cuts at index 3 and 4, e.g. "USD 49" or "EGP 1225.5". */
    static String money(String currency, double amount) {
        BigDecimal d = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return currency + " " + (d.signum() == 0 ? "0" : d.toPlainString());
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** The app's date form, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (it cuts the first 10 characters). */
    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis));
    }
}
