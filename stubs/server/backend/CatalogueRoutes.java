/*
 * Brightcove playback and Algolia search requests are answered from in-memory store data, so
 * neither service's own key checks, relevance ranking or paging happen here.
 */
package backend;

import backend.BackendServer.Failure;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's catalogue servers (api.coursesite.example, api.learning.example,
 * papi.coursehub.example, api.courses.example, api.elearning.example), the Brightcove playback
 * API and Algolia search: categories, courses, talks and books, bundles, mentors and partners,
 * curricula and progress, reviews, FAQ and notifications, certificates and "contentful" documents.
 * Lists honour page (-1 counts as 0) and size; fields= is ignored and full objects are sent.
 */
final class CatalogueRoutes {

    private static final Comparator<JsonObject> BY_PRIORITY =
            Comparator.comparingDouble((JsonObject o) -> Store.num(o, "priority")).thenComparingLong(Store::id);

    private final Store store;

    CatalogueRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("GET", "/api/categories", r -> store.categories);

        s.route("GET", "/api/courses/charts", r -> courses(r, c -> inCategory(c, r)));
        s.route("GET", "/api/courses/dealsCourses", r -> courses(r, c -> inCategory(c, r) && c.has("originalPrice")));
        s.route("GET", "/api/courses/(\\d+)/related/courses", r -> {
            JsonObject course = find(store.courses, r.pathLong(1), "course");
            return courses(r, c -> c != course && sameCategory(c, course));
        });
        s.route("GET", "/api/talks/(\\d+)/related/courses", r -> {
            JsonObject talk = find(store.talks, r.pathLong(1), "talk");
            return courses(r, c -> sameCategory(c, talk));
        });
        s.route("GET", "/api/users/(\\d+)/own/courses", r -> courses(r, c -> Store.num(c, "mentorId") == r.pathLong(1)));
        s.route("GET", "/api/courses/(\\d+)", r -> store.course(find(store.courses, r.pathLong(1), "course"), r.user()));
        s.route("PUT", "/api/courses/(\\d+)/visit", r -> count(find(store.courses, r.pathLong(1), "course"), "viewsAmount"));
        s.route("GET", "/api/courses/(\\d+)/Curriculum", r -> sections(find(store.courses, r.pathLong(1), "course"), null));
        s.route("GET", "/api/courses/(\\d+)/learnerSections", r -> {
            Account a = r.requireUser();
            if (!a.purchasedCourses.contains(r.pathLong(1))) throw new Failure(400, "The course is not purchased");
            return sections(find(store.courses, r.pathLong(1), "course"), a);
        });
        s.route("PUT", "/api/courses/(\\d+)/user/progress", this::progress);

        s.route("GET", "/api/talks/charts", r -> talks(r, t -> ofType(t, r) && inCategory(t, r)));
        s.route("GET", "/api/talks/(\\d+)/related/talks", r -> {
            JsonObject talk = find(store.talks, r.pathLong(1), "talk");
            return talks(r, t -> t != talk && ofType(t, r) && sameCategory(t, talk));
        });
        s.route("GET", "/api/users/(\\d+)/own/talks", r -> talks(r, t -> Store.num(t, "mentorId") == r.pathLong(1)));
        s.route("GET", "/api/talks/(\\d+)", r -> store.talk(find(store.talks, r.pathLong(1), "talk")));
        s.route("PUT", "/api/talks/(\\d+)/visit", r -> count(find(store.talks, r.pathLong(1), "talk"), "numberPlayed"));

        s.route("GET", "/api/bundles/charts", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : sorted(store.bundles.values(), b -> true)) items.add(store.bundle(b, r.user()));
            return paged(items, r);
        });
        s.route("GET", "/api/bundles/(\\d+)", r -> store.bundle(find(store.bundles, r.pathLong(1), "bundle"), r.user()));

        // Mentors and partners share this path; the partners call adds isPartner=true.
        s.route("GET", "/api/users/type/MENTOR", r -> {
            boolean partners = "true".equals(r.query("isPartner"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : sorted(store.mentors.values(), m -> isPartner(m) == partners)) items.add(store.mentor(m));
            return paged(items, r);
        });
        s.route("GET", "/api/users/(\\d+)", r -> store.mentor(find(store.mentors, r.pathLong(1), "user")));
        s.route("GET", "/api/permanent-links/(COURSE|BUNDLE|TALK|USER)/(.+)/id", this::permanentLink);

        s.route("GET", "/api/reviews/allEntityReviews", this::reviews);
        s.route("GET", "/api/reviews/author", this::ownFeedback);
        s.route("POST", "/api/reviews", this::postReview);

        s.route("GET", "/api/users/notifications/own", r -> notifications(n -> "QUESTION".equals(Store.str(n, "type"))
                && Store.num(n, "topicEntityId") == r.queryLong("courseId", -1)
                && (!n.has("isPublic") || n.get("isPublic").getAsBoolean() || isAuthor(n, r.user()))));
        s.route("GET", "/api/users/notifications", this::announcements);
        s.route("POST", "/api/notifications", this::askQuestion);
        s.route("GET", "/api/users/(\\d+)/certificates", this::certificates);

        s.route("GET", "/api/contentful/([^/]+)", this::contentful);
        // The account segment, path(1), is ignored and no policy key is checked: a video is found
        // by its id alone. Brightcove's Playback API serves a video only under its own account and
        // with a valid policy key.
        s.route("GET", "/playback/v1/accounts/([^/]+)/videos/([^/]+)", r -> {
            JsonElement video = store.videos.get(r.path(2));
            if (video == null) throw new Failure(404, "VIDEO_NOT_FOUND");
            return video;
        });
        s.route("POST", "/1/indexes/([^/]+)/query", this::search);
    }

    // ---- lists

    private Object courses(Request r, Predicate<JsonObject> filter) {
        Account a = r.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : sorted(store.courses.values(), filter)) items.add(store.course(c, a));
        return paged(items, r);
    }

    private Object talks(Request r, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : sorted(store.talks.values(), filter)) items.add(store.talk(t));
        return paged(items, r);
    }

    private static List<JsonObject> sorted(Collection<JsonObject> all, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (filter.test(o)) out.add(o);
        }
        out.sort(BY_PRIORITY);
        return out;
    }

    /** {"items":[...],"pagination":{"page","totalItems"}}; no size means the whole list. */
    static JsonObject paged(List<JsonObject> all, Request r) {
        long page = Math.max(0, r.queryLong("page", 0));
        long size = r.queryLong("size", 0);
        JsonArray items = new JsonArray();
        long from = size > 0 ? page * size : 0;
        long to = size > 0 ? Math.min(all.size(), from + size) : all.size();
        for (long i = from; i < to; i++) items.add(all.get((int) i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("totalItems", all.size());
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("pagination", pagination);
        return out;
    }

    /** categoryId absent or 0 means every category. */
    private static boolean inCategory(JsonObject o, Request r) {
        long category = r.queryLong("categoryId", 0);
        return category == 0 || Store.num(o, "categoryId") == category;
    }

    private static boolean ofType(JsonObject talk, Request r) {
        long type = r.queryLong("definitionTypeId", 0);
        return type == 0 || Store.num(talk, "definitionTypeId") == type;
    }

    private static boolean sameCategory(JsonObject a, JsonObject b) {
        return Store.num(a, "categoryId") == Store.num(b, "categoryId");
    }

    private static boolean isPartner(JsonObject m) {
        return m.has("isPartner") && m.get("isPartner").getAsBoolean();
    }

    static JsonObject find(Map<Long, JsonObject> map, long id, String what) {
        JsonObject o = map.get(id);
        if (o == null) throw new Failure(404, "No " + what + " with id " + id);
        return o;
    }

    private static Object count(JsonObject item, String key) {
        item.addProperty(key, (long) Store.num(item, key) + 1);
        JsonObject out = new JsonObject();
        out.add(key, item.get(key));
        return out;
    }

    private Object permanentLink(Request r) {
        String type = r.path(1);
        String slug = r.path(2);
        Collection<JsonObject> all = type.equals("COURSE") ? store.courses.values()
                : type.equals("BUNDLE") ? store.bundles.values()
                : type.equals("TALK") ? store.talks.values() : store.mentors.values();
        for (JsonObject o : all) {
            if (slug.equals(Store.str(o, "permanentLink"))) {
                JsonObject out = new JsonObject();
                out.addProperty("result", Store.id(o));
                return out;
            }
        }
        throw new Failure(404, "No " + type + " with permanent link " + slug);
    }

    // ---- curriculum and progress

    /** The course's sections; lectureStuff carries the user's finished marks (false when anonymous). */
    private JsonArray sections(JsonObject course, Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement se : Store.array(course, "curriculum")) {
            JsonObject section = se.getAsJsonObject().deepCopy();
            for (JsonElement le : Store.array(section, "lectures")) {
                JsonObject lecture = le.getAsJsonObject();
                if (!lecture.has("open")) lecture.addProperty("open", false);
                if (!lecture.has("type")) lecture.addProperty("type", "LECTURE");
                if ("QUIZ".equals(Store.str(lecture, "type")) && !lecture.has("finishingStatus")) {
                    lecture.addProperty("finishingStatus", 0);
                }
                for (JsonElement st : Store.array(lecture, "lectureStuff")) {
                    JsonObject stuff = st.getAsJsonObject();
                    stuff.add("lectureId", lecture.get("id"));
                    stuff.addProperty("finished", a != null && a.finishedStuff.contains(Store.id(stuff)));
                }
                for (JsonElement q : Store.array(lecture, "quizStuff")) {
                    if (!q.getAsJsonObject().has("finishingStatus")) q.getAsJsonObject().addProperty("finishingStatus", 0);
                }
                if (!lecture.has("lectureStuff")) lecture.add("lectureStuff", new JsonArray());
                if (!lecture.has("quizStuff")) lecture.add("quizStuff", new JsonArray());
            }
            out.add(section);
        }
        return out;
    }

    /** Body {"stuffId","type":"LECTURE_STUFF"}: marks one lecture stuff of the course finished. */
    private Object progress(Request r) {
        Account a = r.requireUser();
        JsonObject course = find(store.courses, r.pathLong(1), "course");
        long stuffId = (long) Store.num(r.json(), "stuffId");
        for (JsonElement se : Store.array(course, "curriculum")) {
            for (JsonElement le : Store.array(se.getAsJsonObject(), "lectures")) {
                for (JsonElement st : Store.array(le.getAsJsonObject(), "lectureStuff")) {
                    if (Store.id(st) == stuffId) {
                        a.finishedStuff.add(stuffId);
                        JsonObject out = new JsonObject();
                        out.addProperty("userProgress", store.progress(course, a));
                        return out;
                    }
                }
            }
        }
        throw new Failure(400, "Course " + Store.id(course) + " has no lecture stuff " + stuffId);
    }

    // ---- reviews

    /** reviewType 1 = talk, 0 = course (as the app's queries send them). */
    private static String reviewType(Request r) {
        return "0".equals(r.query("reviewType")) ? "COURSE" : "TALK";
    }

    private Object reviews(Request r) {
        List<JsonObject> items = new ArrayList<>(store.reviewsOf(reviewType(r), r.queryLong("reviewableId", -1)));
        items.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Store.str(o, "updatedAt"))).reversed());
        return paged(items, r);
    }

    /** The user's own course feedback, or an empty body when there is none yet. */
    private Object ownFeedback(Request r) {
        Account a = r.requireUser();
        for (JsonObject review : store.reviewsOf(reviewType(r), r.queryLong("reviewableId", -1))) {
            if (isAuthor(review, a)) return review;
        }
        return Reply.empty();
    }

    /** A talk comment is added; course feedback is one per user and course, updated in place. */
    private Object postReview(Request r) {
        Account a = r.requireUser();
        JsonObject body = r.json();
        String type = Store.str(body, "reviewType");
        String text = Store.str(body, "reviewText");
        long reviewableId = (long) Store.num(body, "reviewableId");
        JsonObject review = null;
        if ("COURSE".equals(type)) {
            find(store.courses, reviewableId, "course");
            for (JsonObject old : store.reviewsOf(type, reviewableId)) {
                if (isAuthor(old, a)) review = old;
            }
        } else if ("TALK".equals(type)) {
            find(store.talks, reviewableId, "talk");
            if (text == null || text.isBlank()) throw new Failure(400, "The review text is empty");
        } else {
            throw new Failure(400, "Unknown reviewType " + type);
        }
        if (review == null) {
            review = new JsonObject();
            review.addProperty("id", store.newId());
            review.addProperty("reviewType", type);
            review.addProperty("reviewableId", reviewableId);
            review.add("author", store.author(a));
            store.reviews.add(review);
        }
        review.addProperty("reviewText", text);
        if (body.has("courseRating")) review.add("courseRating", body.get("courseRating"));
        review.addProperty("status", "CREATED");
        review.addProperty("updatedAt", Store.now());
        return review;
    }

    private static boolean isAuthor(JsonObject o, Account a) {
        return a != null && Store.num(Store.object(o, "author"), "id") == a.id;
    }

    // ---- FAQ, announcements, notifications, certificates

    private Object notifications(Predicate<JsonObject> filter) {
        JsonArray items = new JsonArray();
        for (JsonObject n : store.notifications) {
            if (filter.test(n)) items.add(n);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    /** With courseId: that course's announcements; without: the user's (general ones and those of bought courses). */
    private Object announcements(Request r) {
        String type = r.query("type") != null ? r.query("type") : "ANNOUNCEMENT";
        if (r.query("courseId") != null) {
            long courseId = r.queryLong("courseId", -1);
            return notifications(n -> type.equals(Store.str(n, "type")) && Store.num(n, "topicEntityId") == courseId);
        }
        Account a = r.requireUser();
        return notifications(n -> type.equals(Store.str(n, "type"))
                && (!n.has("topicEntityId") || a.purchasedCourses.contains((long) Store.num(n, "topicEntityId")))
                && (!n.has("user") || a.email.equalsIgnoreCase(Store.str(n, "user"))));
    }

    /** A course question, live at once (the app checks status "LIVE"). */
    private Object askQuestion(Request r) {
        Account a = r.requireUser();
        JsonObject body = r.json();
        String text = Store.str(body, "text");
        if (text == null || text.isBlank()) throw new Failure(400, "The question is empty");
        JsonObject n = new JsonObject();
        n.addProperty("id", store.newId());
        n.addProperty("type", Store.str(body, "type") != null ? Store.str(body, "type") : "QUESTION");
        n.addProperty("topicType", Store.str(body, "topicType") != null ? Store.str(body, "topicType") : "COURSE");
        n.addProperty("topicEntityId", (long) Store.num(body, "topicEntityId"));
        n.addProperty("text", text);
        n.addProperty("isPublic", !body.has("isPublic") || body.get("isPublic").getAsBoolean());
        n.addProperty("status", "LIVE");
        n.addProperty("createdAt", Store.now());
        n.add("author", store.author(a));
        store.notifications.add(n);
        return n;
    }

    private Object certificates(Request r) {
        Account a = r.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject c : store.certificates) {
            if (a.email.equalsIgnoreCase(Store.str(c, "user"))) {
                JsonObject v = c.deepCopy();
                v.remove("user");
                out.add(v);
            }
        }
        return out;
    }

    /** A stored CDA-style document; an unknown id answers an empty one ("no popup"). */
    private Object contentful(Request r) {
        JsonElement doc = store.contentful.get(r.path(1));
        if (doc != null) return doc;
        JsonObject empty = new JsonObject();
        empty.add("items", new JsonArray());
        empty.addProperty("total", 0);
        empty.addProperty("skip", 0);
        empty.addProperty("limit", 100);
        return empty;
    }

    // ---- Algolia

    /**
     * Algolia's query: body {"params":"query=<urlencoded>"}. The text is matched, ignoring case,
     * against the English and Arabic names of the index's records; an empty text matches all.
     */
    private Object search(Request r) {
        String index = r.path(1);
        String params = Store.str(r.json(), "params");
        String query = "";
        // Only the query= pair of the params string is read. Page, hitsPerPage and every other
        // parameter are ignored, whereas Algolia applies them.
        for (String pair : params == null ? new String[0] : params.split("&")) {
            if (pair.startsWith("query=")) query = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonArray hits = new JsonArray();
        switch (index) {
            case "prod_keywords":
                for (int i = 0; i < store.keywords.size(); i++) {
                    String k = store.keywords.get(i);
                    if (k.toLowerCase(Locale.ROOT).contains(q)) {
                        JsonObject hit = new JsonObject();
                        hit.addProperty("objectID", String.valueOf(i + 1));
                        hit.addProperty("query", k);
                        hits.add(hit);
                    }
                }
                break;
            case "prod_Talk":
            case "prod_Book":
                long type = index.equals("prod_Talk") ? 1 : 2;
                for (JsonObject t : sorted(store.talks.values(), t -> Store.num(t, "definitionTypeId") == type)) {
                    if (matches(t, "nameLocal", q)) hits.add(store.talk(t));
                }
                break;
            case "prod_Course":
                for (JsonObject c : sorted(store.courses.values(), c -> matches(c, "nameLocal", q))) hits.add(store.course(c, null));
                break;
            case "prod_Bundle":
                for (JsonObject b : sorted(store.bundles.values(), b -> matches(b, "nameLocal", q))) hits.add(store.bundle(b, null));
                break;
            case "prod_Mentor":
            case "prod_Partner":
                boolean partners = index.equals("prod_Partner");
                for (JsonObject m : sorted(store.mentors.values(), m -> isPartner(m) == partners)) {
                    if (matches(m, "displayNameLocal", q)) hits.add(store.mentor(m));
                }
                break;
            default:
                throw new Failure(404, "Index " + index + " does not exist");
        }
        JsonObject out = new JsonObject();
        out.add("hits", hits);
        out.addProperty("nbHits", hits.size());
        // Page is fixed at 0 and nbPages at 1, and hitsPerPage is never below the hit count, so
        // every hit comes back in one answer. Algolia splits results into pages (20 hits per page
        // by default).
        out.addProperty("page", 0);
        out.addProperty("nbPages", 1);
        out.addProperty("hitsPerPage", Math.max(20, hits.size()));
        out.addProperty("processingTimeMS", 1);
        out.addProperty("query", query);
        out.addProperty("params", "query=" + query);
        return out;
    }

    /**
     * This is a plain case-insensitive substring test on two name fields, and hits keep the
     * store's priority order. Algolia instead matches with typo tolerance and word prefixes and
     * ranks hits by relevance.
     */
    private static boolean matches(JsonObject o, String key, String q) {
        JsonObject names = Store.object(o, key);
        for (String lang : new String[] {"ENGLISH", "ARABIC"}) {
            String name = Store.str(names, lang);
            if (name != null && name.toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }
}
