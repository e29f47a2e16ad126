// Part of the campus API stand-in (see ApiStub): the announcements of the dashboard, newest first,
// each with its banner picture as Base64 PNG data drawn in the announcement's colour.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("GET", "api/pengumuman", request -> {
            if (stub.npmOf(request) == null) return ApiStub.error(401, "Unauthorized");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : stub.data.getAsJsonArray("pengumuman")) {
                rows.add(element.getAsJsonObject());
            }
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("tanggal").getAsString()).reversed());
            JsonArray results = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("tanggal", row.get("tanggal"));
                item.add("title", row.get("title"));
                item.add("pengumuman", row.get("pengumuman"));
                byte[] png = CoreRoutes.png(240, 120, Color.decode(row.get("warna").getAsString()));
                item.addProperty("gambar", Base64.getEncoder().encodeToString(png));
                results.add(item);
            }
            JsonObject status = ApiStub.status(200, "OK");
            status.addProperty("pages_count", 1);
            JsonObject body = new JsonObject();
            body.add("results", results);
            body.add("status", status);
            return ApiStub.Reply.json(200, body);
        });
    }
}
