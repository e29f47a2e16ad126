// Part of the campus API stand-in (see ApiStub): the help topics of the support chatbot, each with
// its child entries (a description, the keyword sent to the chat and a how-to guide).
package stub.api;

import com.google.gson.JsonObject;

final class SupportRoutes {
    private SupportRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("GET", "chatbot/keyword", request -> {
            if (stub.npmOf(request) == null) return ApiStub.error(401, "Unauthorized");
            JsonObject status = ApiStub.status(200, "OK");
            status.addProperty("pages_count", 1);
            JsonObject body = new JsonObject();
            body.add("results", stub.data.getAsJsonArray("support_topics"));
            body.add("status", status);
            return ApiStub.Reply.json(200, body);
        });
    }
}
