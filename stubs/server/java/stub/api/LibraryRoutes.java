// Part of the campus API stand-in (see ApiStub): the library. The catalogue of books ("bk") and
// theses ("ki"), searched by title and paged; each student's active loans and loan history, with
// the late days and the fine computed from the dates; and the covers.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

final class LibraryRoutes {
    /** Catalogue items per page. */
    static final int PAGE_SIZE = 10;

    private LibraryRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("GET", "perpustakaan/catalog", request -> {
            if (stub.npmOf(request) == null) return ApiStub.error(401, "Unauthorized");
            String title = String.valueOf(request.param("judul")).toLowerCase(Locale.ROOT);
            String filter = request.param("filter");
            int page = Integer.parseInt(request.param("page_number"));
            JsonArray found = new JsonArray();
            for (JsonElement element : stub.data.getAsJsonArray("library_catalog")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("jenis").getAsString().equals(filter)
                        && item.get("judul").getAsString().toLowerCase(Locale.ROOT).contains(title)) {
                    found.add(item);
                }
            }
            JsonArray results = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < page * PAGE_SIZE; i++) {
                JsonObject item = found.get(i).getAsJsonObject().deepCopy();
                item.addProperty("cover", "http://" + request.header("Host") + "/files/cover/" + item.get("id").getAsString() + ".png");
                results.add(item);
            }
            JsonObject status = ApiStub.status(200, "OK");
            status.addProperty("items_count", found.size());
            status.addProperty("pages_count", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            JsonObject body = new JsonObject();
            body.add("results", results);
            body.add("status", status);
            return ApiStub.Reply.json(200, body);
        });
        stub.route("GET", "perpustakaan/{npm}/pinjaman_aktif", request -> loans(stub, request, false));
        stub.route("GET", "perpustakaan/{npm}/histori_pinjam", request -> loans(stub, request, true));
        stub.route("GET", "/files/cover/{file}", request -> new ApiStub.Reply(200, CoreRoutes.png(60, 84, new Color(0x00897B)), "image/png"));
    }

    /** The student's loans still out (returned false) or given back (returned true). */
    private static ApiStub.Reply loans(ApiStub stub, ApiStub.Request request, boolean returned) {
        String npm = request.param("npm");
        if (!npm.equals(stub.npmOf(request))) return ApiStub.error(401, "Unauthorized");
        int finePerDay = stub.data.get("library_fine_per_day").getAsInt();
        JsonArray results = new JsonArray();
        for (JsonElement element : stub.rowsOf("library_loans", npm)) {
            JsonObject loan = element.getAsJsonObject();
            JsonElement back = loan.get("tgl_kembali");
            if (back.isJsonNull() == returned) continue;
            LocalDate due = LocalDate.parse(loan.get("tgl_harus_kembali").getAsString());
            long late = Math.max(0, ChronoUnit.DAYS.between(due, returned ? LocalDate.parse(back.getAsString()) : LocalDate.now()));
            JsonArray items = new JsonArray();
            for (JsonElement title : loan.getAsJsonArray("item_pinjam")) {
                JsonObject item = new JsonObject();
                item.add("judul", title);
                items.add(item);
            }
            JsonObject row = new JsonObject();
            row.add("item_pinjam", items);
            row.addProperty("tgl_pinjam", loan.get("tgl_pinjam").getAsString() + "T00:00:00");
            row.addProperty("tgl_harus_kembali", due + "T00:00:00");
            row.add("tgl_kembali", returned ? new JsonPrimitive(back.getAsString() + "T00:00:00") : JsonNull.INSTANCE);
            row.addProperty("telat", late > 0 ? late + " hari" : "");
            row.addProperty("denda", late * finePerDay);
            results.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        JsonObject status = ApiStub.status(200, "OK");
        status.addProperty("pages_count", 1);
        body.add("status", status);
        return ApiStub.Reply.json(200, body);
    }
}
