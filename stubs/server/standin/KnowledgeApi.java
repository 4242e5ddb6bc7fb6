/*
 * Stand-in for the registration backend: the knowledge base (registration guide, business
 * guide and the online FAQ). The articles, with their nested sub-lists and HTML contents, come
 * from data.json "knowledge".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * KnowledgeTitleRequest{knowledgeType, keywords} → list of KnowledgeTitleResponse (enabled
 * entries of that type, by orderNum, with pId and nested subList), and
 * KnowledgeDetailRequest{knowledgeTitleId} → KnowledgeDetailResponse{id, knowledgeTitleId,
 * content}.
 */
public final class KnowledgeApi {

    /** No enabled entry with that id, or the entry is a group without content. */
    public static final String NO_ARTICLE = "S0301";

    /** KnowledgeType names the app sends. */
    private static final String[] TYPES = {"REPLY", "BUSINESS", "ONLINE"};
    private static final String ENABLED = "ENABLE";

    private KnowledgeApi() {
    }

    public static void register(Backend backend) {
        backend.api("knowledge/queryKnowledgeTitleList.do", KnowledgeApi::titleList);
        backend.api("knowledge/getKnowledgeContent.do", KnowledgeApi::content);
    }

    /**
     * The entries of the type. Keywords (split on blanks and commas, all must occur, any case)
     * filter on title and intro; a group stays when it or one of its entries matches.
     */
    private static Reply titleList(Call call) throws IOException {
        String type = call.required("knowledgeType", "知识分类");
        boolean known = false;
        for (String name : TYPES) {
            known |= name.equals(type);
        }
        if (!known) {
            throw new Call.BadRequest("未知的知识分类: " + type);
        }
        String keywords = call.string("keywords");
        List<String> words = new ArrayList<>();
        if (keywords != null) {
            for (String word : keywords.trim().split("[\\s,，]+")) {
                if (!word.isEmpty()) {
                    words.add(word.toLowerCase(Locale.ROOT));
                }
            }
        }
        JsonArray all = call.backend().data().getAsJsonArray("knowledge");
        return Reply.ok(titles(all, type, 0, words));
    }

    private static JsonArray titles(JsonArray entries, String type, int parentId, List<String> words) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (!type.equals(entry.get("knowledgeType").getAsString())
                    || !ENABLED.equals(entry.get("knowledgeStatus").getAsString())) {
                continue;
            }
            // A group matched by its own text keeps all its entries.
            boolean selfMatch = matches(entry, words);
            JsonArray children = null;
            if (entry.has("subList")) {
                children = titles(entry.getAsJsonArray("subList"), type, entry.get("id").getAsInt(),
                        selfMatch ? Collections.<String>emptyList() : words);
            }
            if (!selfMatch && (children == null || children.size() == 0)) {
                continue;
            }
            JsonObject title = new JsonObject();
            title.addProperty("id", entry.get("id").getAsInt());
            title.addProperty("title", entry.get("title").getAsString());
            title.addProperty("knowledgeType", type);
            title.addProperty("intro", entry.get("intro").getAsString());
            title.addProperty("knowledgeStatus", entry.get("knowledgeStatus").getAsString());
            title.addProperty("createdTime", entry.get("createdTime").getAsString());
            title.addProperty("updatedTime", entry.get("updatedTime").getAsString());
            title.addProperty("pId", parentId);
            title.addProperty("orderNum", entry.get("orderNum").getAsInt());
            if (children != null) {
                title.add("subList", children);
            }
            chosen.add(title);
        }
        Collections.sort(chosen, (a, b) -> Integer.compare(a.get("orderNum").getAsInt(), b.get("orderNum").getAsInt()));
        JsonArray result = new JsonArray();
        for (JsonObject title : chosen) {
            result.add(title);
        }
        return result;
    }

    private static boolean matches(JsonObject entry, List<String> words) {
        String text = (entry.get("title").getAsString() + " " + entry.get("intro").getAsString()).toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The content of an enabled entry that has one. */
    private static Reply content(Call call) throws IOException {
        int id = call.integer("knowledgeTitleId", 0);
        JsonObject entry = find(call.backend().data().getAsJsonArray("knowledge"), id);
        if (entry == null || !entry.has("content")) {
            return Reply.fail(NO_ARTICLE, "没有该条目的详情");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("id", entry.get("contentId").getAsInt());
        detail.addProperty("knowledgeTitleId", id);
        detail.addProperty("content", entry.get("content").getAsString());
        return Reply.ok(detail);
    }

    private static JsonObject find(JsonArray entries, int id) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (!ENABLED.equals(entry.get("knowledgeStatus").getAsString())) {
                continue;
            }
            if (entry.get("id").getAsInt() == id) {
                return entry;
            }
            if (entry.has("subList")) {
                JsonObject inner = find(entry.getAsJsonArray("subList"), id);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
