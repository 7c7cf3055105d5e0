/*
 * PayFort's token service is imitated only loosely: a token depends on fixed merchant values in
 * the body, not on a verified request.
 */
package backend;

import backend.BackendServer.Failure;
import backend.BackendServer.Request;
import backend.Store.Account;
import backend.Store.Order;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's shop servers (papi.coursehub.example, api.service.example,
 * api.coursesite.example): cart, wish list, purchases and their history, prices and coupons,
 * and checkout. Prices come from the stored catalogue, never from the request. Only free
 * enrolment (a server total of 0) buys anything; card, PayPal, Fawry and carrier orders are
 * recorded as PENDING and are never paid here.
 */
final class ShopRoutes {

    private static final long FAWRY_VALIDITY_MS = 48L * 60 * 60 * 1000;

    private final Store store;

    ShopRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        // The cart calls answer true; the app fires no callback for false.
        s.route("GET", "/api/cart/items", r -> {
            Account a = r.requireUser();
            return items(a, a.cartCourses, a.cartBundles);
        });
        s.route("POST", "/api/cart/add-course/(\\d+)", r -> change(r, store.courses, r.requireUser().cartCourses, true));
        s.route("POST", "/api/cart/add-bundle/(\\d+)", r -> change(r, store.bundles, r.requireUser().cartBundles, true));
        s.route("POST", "/api/cart/remove-course/(\\d+)", r -> change(r, store.courses, r.requireUser().cartCourses, false));
        s.route("POST", "/api/cart/remove-bundle/(\\d+)", r -> change(r, store.bundles, r.requireUser().cartBundles, false));

        // Wish list: the app checks that adding answers "true" and removing answers "false".
        s.route("GET", "/api/users/(\\d+)/wish-list", r -> {
            Account a = r.requireUser();
            return items(a, a.wishCourses, a.wishBundles);
        });
        s.route("POST", "/api/users/(\\d+)/wish-list-add/(\\d+)", r -> wish(r, true));
        s.route("POST", "/api/users/(\\d+)/wish-list-remove/(\\d+)", r -> wish(r, false));

        s.route("GET", "/api/users/(\\d+)/courses/(\\d+)/is-purchased", r -> {
            Account a = r.requireUser();
            long courseId = r.pathLong(2);
            CatalogueRoutes.find(store.courses, courseId, "course");
            return result(a.purchasedCourses.contains(courseId) ? 1 : store.pendingOrder(a, courseId, -1) ? 2 : 0);
        });
        s.route("GET", "/api/users/(\\d+)/bundle/is-purchased", r -> {
            Account a = r.requireUser();
            long bundleId = r.queryLong("bundleId", -1);
            JsonObject b = CatalogueRoutes.find(store.bundles, bundleId, "bundle");
            return result(store.bundlePurchased(a, b) ? 1 : store.pendingOrder(a, -1, bundleId) ? 2 : 0);
        });
        s.route("GET", "/api/users/(\\d+)/purchased/courses/page", r -> {
            Account a = r.requireUser();
            List<JsonObject> items = new ArrayList<>();
            for (long id : a.purchasedCourses) {
                if (store.courses.containsKey(id)) items.add(store.course(store.courses.get(id), a));
            }
            return CatalogueRoutes.paged(items, r);
        });
        s.route("GET", "/api/users/(\\d+)/purchase-history", this::history);

        s.route("POST", "/api/payments/price", this::price);
        s.route("POST", "/api/coupons/validate", this::validateCoupon);
        s.route("POST", "/api/payments/free", this::payFree);

        s.route("GET", "/api/payments/payfort/merchant", r -> {
            r.requireUser();
            JsonObject m = new JsonObject();
            m.addProperty("accessCode", "YOUR_PAYFORT_ACCESS_CODE");
            m.addProperty("merchantIdentifier", "YOUR_PAYFORT_MERCHANT_IDENTIFIER");
            m.addProperty("merchantReference", Store.randomDigits(12));
            m.addProperty("language", "en");
            return m;
        });
        // PayFort's token service, which the app asks (FortAPI/paymentApi) before the SDK takes the
        // purchase; the SDK stand-in then answers unpaid.
        s.route("POST", "/FortAPI/paymentApi", this::payFortToken);
        s.route("POST", "/api/payments/payfort/orders", r -> {
            JsonObject payment = r.json();
            String reference = Store.str(Store.object(payment, "payfortTokenization"), "merchantReference");
            Order o = order(r.requireUser(), payment, Store.str(payment, "paymentType"), reference);
            JsonObject out = new JsonObject();
            out.addProperty("merchantReference", o.reference);
            out.addProperty("status", o.status);
            return out;
        });
        s.route("POST", "/api/payments/payfort/orders/update", r -> {
            r.requireUser();
            String reference = Store.str(Store.object(r.json(), "payfortTokenization"), "merchantReference");
            JsonObject out = new JsonObject();
            out.addProperty("status", findOrder(reference).status);
            return out;
        });
        s.route("POST", "/api/payments/payfort/orders/([^/]+)/cancel", r -> {
            r.requireUser();
            findOrder(r.path(1)).status = "CANCELLED";
            return true;
        });
        s.route("GET", "/api/payments/payfort/orders/([^/]+)/status", r -> {
            r.requireUser();
            JsonObject out = new JsonObject();
            out.addProperty("status", findOrder(r.path(1)).status);
            return out;
        });

        s.route("POST", "/api/payments/fawry/orders", this::fawry);

        s.route("POST", "/api/payments/paypal/references", r -> {
            Order o = order(r.requireUser(), r.json(), "PAYPAL", null);
            JsonObject out = new JsonObject();
            out.addProperty("referenceId", o.reference);
            return out;
        });
        s.route("PUT", "/api/payments/paypal/references/([^/]+)/cancel", r -> {
            r.requireUser();
            Order o = findOrder(r.path(1));
            o.status = "CANCELLED";
            JsonObject out = new JsonObject();
            out.addProperty("referenceId", o.reference);
            return out;
        });
        s.route("GET", "/api/payments/paypal/payments/([^/]+)", r -> {
            r.requireUser();
            throw new Failure(404, "No PayPal payment " + r.path(1) + " has been received");
        });
        s.route("GET", "/api/payments/paypal/orders/([^/]+)", r -> {
            r.requireUser();
            Order o = findOrder(r.path(1));
            JsonObject out = new JsonObject();
            out.addProperty("orderId", o.reference);
            out.addProperty("status", o.status);
            return out;
        });

        s.route("GET", "/api/payments/tpay/lookups", r -> {
            r.requireUser();
            JsonObject out = store.tpay.deepCopy();
            if (!out.has("countryId")) out.addProperty("countryId", 0);
            if (!out.has("tpayEnabled")) out.addProperty("tpayEnabled", false);
            if (!out.has("operators")) out.add("operators", new JsonArray());
            return out;
        });
        s.route("POST", "/api/payments/tpay/initialize", this::tpayInitialize);
        s.route("POST", "/api/payments/tpay/confirm", r -> tpayAnswer(r, 1, "The carrier did not confirm the payment"));
        s.route("POST", "/api/payments/tpay/resend-pin", r -> tpayAnswer(r, 0, null));
    }

    // ---- cart and wish list

    /** CartItem / WishListItem list: full course and bundle objects with referenceItemType. */
    private JsonArray items(Account a, Set<Long> courseIds, Set<Long> bundleIds) {
        JsonArray out = new JsonArray();
        for (long id : courseIds) {
            if (!store.courses.containsKey(id)) continue;
            JsonObject v = store.course(store.courses.get(id), a);
            v.addProperty("referenceItemType", "COURSE");
            out.add(v);
        }
        for (long id : bundleIds) {
            if (!store.bundles.containsKey(id)) continue;
            JsonObject v = store.bundle(store.bundles.get(id), a);
            v.remove("bundleCourses");
            v.addProperty("referenceItemType", "BUNDLE");
            out.add(v);
        }
        return out;
    }

    private static Object change(Request r, Map<Long, JsonObject> catalogue, Set<Long> set, boolean add) {
        long id = r.pathLong(1);
        CatalogueRoutes.find(catalogue, id, "item");
        if (add) set.add(id);
        else set.remove(id);
        return true;
    }

    private Object wish(Request r, boolean add) {
        Account a = r.requireUser();
        boolean bundle = "BUNDLE".equals(r.query("type"));
        long id = r.pathLong(2);
        CatalogueRoutes.find(bundle ? store.bundles : store.courses, id, bundle ? "bundle" : "course");
        Set<Long> set = bundle ? a.wishBundles : a.wishCourses;
        if (add) set.add(id);
        else set.remove(id);
        return add;
    }

    private static JsonObject result(int value) {
        JsonObject out = new JsonObject();
        out.addProperty("result", value);
        return out;
    }

    // ---- history

    /** Purchases made, and pending orders, newest first; one line per course. */
    private Object history(Request r) {
        Account a = r.requireUser();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject p : store.purchases) {
            if (Store.num(p, "userId") == a.id) {
                lines.add(historyLine(Store.id(p), (long) Store.num(p, "courseId"), Store.str(p, "updatedAt"),
                        Store.str(p, "status"), Store.num(p, "amount"), a));
            }
        }
        for (Order o : store.orders.values()) {
            if (o.userId != a.id || !o.status.equals("PENDING")) continue;
            List<Long> courseIds = new ArrayList<>(o.courseIds);
            for (long b : o.bundleIds) {
                for (JsonElement id : Store.array(store.bundles.get(b), "courseIds")) courseIds.add(id.getAsLong());
            }
            for (long c : courseIds) {
                lines.add(historyLine(o.id, c, Store.time(o.createdAt), "PENDING",
                        courseIds.isEmpty() ? 0 : o.amountUsd / courseIds.size(), a));
            }
        }
        lines.removeIf(l -> !l.has("courseItem"));
        lines.sort(Comparator.comparing((JsonObject l) -> Store.str(l, "updatedAt")).reversed());
        return lines;
    }

    private JsonObject historyLine(long id, long courseId, String updatedAt, String status, double amount, Account a) {
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        JsonObject c = store.courses.get(courseId);
        if (c != null) line.add("courseItem", store.course(c, a));
        line.addProperty("updatedAt", updatedAt);
        line.addProperty("status", status);
        line.addProperty("amount", amount);
        return line;
    }

    // ---- prices

    /**
     * The total in USD of the given courses and bundles, from the stored prices; a course whose
     * coupon (courses[i].coupon.code) is valid for it is lowered by the coupon's percent.
     */
    private double total(JsonArray courses, JsonArray bundles) {
        double total = 0;
        for (JsonElement e : courses) {
            long id = Store.id(e);
            double price = Store.num(CatalogueRoutes.find(store.courses, id, "course"), "price");
            JsonObject coupon = store.coupon(Store.str(Store.object(e.getAsJsonObject(), "coupon"), "code"), id);
            if (coupon != null) price = price * (100 - Store.num(coupon, "percent")) / 100;
            total += price;
        }
        for (JsonElement e : bundles) {
            total += Store.num(CatalogueRoutes.find(store.bundles, Store.id(e), "bundle"), "price");
        }
        return Math.max(0, Math.round(total * 100) / 100.0);
    }

    private Object price(Request r) {
        r.requireUser();
        JsonObject body = r.json();
        JsonArray courses = Store.array(body, "courses");
        JsonArray bundles = Store.array(body, "bundles");
        double usd = total(courses, bundles);
        JsonObject out = new JsonObject();
        out.addProperty("isFree", usd == 0);
        out.addProperty("numberItems", courses.size() + bundles.size());
        out.addProperty("total", Store.money("EGP", usd * store.egpPerUsd));
        out.addProperty("totalUSD", Store.money("USD", usd));
        return out;
    }

    /** Body Coupon {code,courseId,usage}; answers the payment methods the coupon allows. */
    private Object validateCoupon(Request r) {
        r.requireUser();
        JsonObject body = r.json();
        JsonObject coupon = store.coupon(Store.str(body, "code"), (long) Store.num(body, "courseId"));
        if (coupon == null) throw new Failure(400, "Invalid coupon code");
        JsonArray names = coupon.has("paymentMethods") ? coupon.getAsJsonArray("paymentMethods") : store.paymentMethods;
        JsonArray methods = new JsonArray();
        for (JsonElement name : names) {
            JsonObject m = new JsonObject();
            m.add("paymentMethod", name);
            methods.add(m);
        }
        JsonObject out = new JsonObject();
        out.add("paymentMethods", methods);
        return out;
    }

    /** Enrols the user when the server-computed total is 0, and only then. */
    private Object payFree(Request r) {
        Account a = r.requireUser();
        JsonObject payment = r.json();
        JsonArray courses = Store.array(payment, "courseItems");
        JsonArray bundles = Store.array(payment, "bundleItems");
        if (courses.size() + bundles.size() == 0) throw new Failure(400, "Nothing to enrol in");
        if (total(courses, bundles) != 0) throw new Failure(400, "These items are not free");
        String now = Store.now();
        for (JsonElement e : courses) {
            if (!a.purchasedCourses.contains(Store.id(e))) store.purchaseCourse(a, Store.id(e), 0, now);
        }
        for (JsonElement e : bundles) {
            if (!a.purchasedBundles.contains(Store.id(e))) store.purchaseBundle(a, Store.id(e), 0, now);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "SUCCESS");
        return out;
    }

    // ---- paid methods: orders that stay pending

    private Order order(Account a, JsonObject payment, String method, String reference) {
        JsonArray courses = Store.array(payment, "courseItems");
        JsonArray bundles = Store.array(payment, "bundleItems");
        if (courses.size() + bundles.size() == 0) throw new Failure(400, "The order has no items");
        Order o = new Order();
        o.id = store.newId();
        o.reference = reference != null && !reference.isEmpty() ? reference : Store.randomDigits(12);
        o.method = method;
        o.userId = a.id;
        o.amountUsd = total(courses, bundles);
        for (JsonElement e : courses) o.courseIds.add(Store.id(e));
        for (JsonElement e : bundles) o.bundleIds.add(Store.id(e));
        store.orders.put(o.reference, o);
        return o;
    }

    private Order findOrder(String reference) {
        Order o = reference == null ? null : store.orders.get(reference);
        if (o == null) throw new Failure(404, "No order " + reference);
        return o;
    }

    /** An SDK_TOKEN answer in PayFort's keys: a token only for the merchant data handed out above. */
    private Object payFortToken(Request r) {
        JsonObject body = r.json();
        JsonObject out = new JsonObject();
        out.addProperty("service_command", Store.str(body, "service_command"));
        out.addProperty("device_id", Store.str(body, "device_id"));
        // No request signature is read or verified. PayFort's token service checks the signature
        // sent with each request, but here any body with the fixed access code, merchant
        // identifier and a device id gets a fresh token.
        if ("SDK_TOKEN".equals(Store.str(body, "service_command")) && Store.str(body, "device_id") != null
                && "YOUR_PAYFORT_ACCESS_CODE".equals(Store.str(body, "access_code"))
                && "YOUR_PAYFORT_MERCHANT_IDENTIFIER".equals(Store.str(body, "merchant_identifier"))) {
            out.addProperty("response_code", "22000");
            out.addProperty("response_message", "Success");
            out.addProperty("sdk_token", Store.randomToken());
        } else {
            out.addProperty("response_code", "22003");
            out.addProperty("response_message", "Invalid token request");
        }
        return out;
    }

    /** A Fawry reference to pay at an outlet within 48 hours; no payment ever arrives here. */
    private Object fawry(Request r) {
        Account a = r.requireUser();
        JsonObject payment = r.json();
        String mobile = Store.str(Store.object(payment, "fawryChargeRequest"), "customerMobile");
        if (mobile == null || mobile.isBlank()) throw new Failure(400, "A mobile number is required");
        Order o = order(a, payment, "FAWRY", Store.randomDigits(10));
        o.expiresAt = o.createdAt + FAWRY_VALIDITY_MS;
        JsonObject out = new JsonObject();
        out.addProperty("priceInEGP", Math.round(o.amountUsd * store.egpPerUsd));
        out.addProperty("expirationTime", String.valueOf(o.expiresAt));
        out.addProperty("referenceNumber", Store.randomDigits(9));
        out.addProperty("merchantRefNumber", o.reference);
        return out;
    }

    private Object tpayInitialize(Request r) {
        Account a = r.requireUser();
        JsonObject payment = r.json();
        JsonObject request = Store.object(payment, "tpayPaymentRequest");
        String msisdn = Store.str(request, "msisdn");
        if (msisdn == null || !msisdn.matches("\\+?\\d{8,15}")) throw new Failure(400, "Invalid mobile number");
        Order o = order(a, payment, "TPAY", null);
        JsonObject out = new JsonObject();
        out.addProperty("msisdn", msisdn);
        out.addProperty("operationStatusCode", 0);
        out.addProperty("transactionId", o.reference);
        return out;
    }

    /** Confirm never succeeds (code 1); resend-PIN succeeds (code 0) for a known transaction. */
    private Object tpayAnswer(Request r, int code, String errorMessage) {
        r.requireUser();
        String transactionId = Store.str(r.json(), "transactionId");
        Order o = transactionId == null ? null : store.orders.get(transactionId);
        JsonObject out = new JsonObject();
        if (o == null || !o.method.equals("TPAY")) {
            out.addProperty("operationStatusCode", 2);
            out.addProperty("errorMessage", "Unknown transaction");
        } else {
            out.addProperty("operationStatusCode", code);
            if (errorMessage != null) out.addProperty("errorMessage", errorMessage);
        }
        return out;
    }
}
