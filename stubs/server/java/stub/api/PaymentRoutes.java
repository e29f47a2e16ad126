// Part of the campus API stand-in (see ApiStub): payments. The banks; each student's fees with a
// virtual account per bank (bank code + NPM digits + fee code); the bills still owed (amount less
// what was paid); the payment history; the fees that can go into a payment ticket; and the
// tickets: a submitted one is kept unpaid with an expiry, and each is listed as paid, unpaid or
// expired with its total, reference and QR code text.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PaymentRoutes {
    /** Most items one ticket may hold. */
    static final int MAX_TICKET_ITEMS = 4;
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PaymentRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("GET", "bank", request -> {
            if (stub.npmOf(request) == null) return ApiStub.error(401, "Unauthorized");
            JsonArray results = new JsonArray();
            for (JsonElement bank : stub.data.getAsJsonArray("payment_banks")) {
                results.add(bank.getAsJsonObject().get("bank"));
            }
            return ok(results);
        });
        stub.route("GET", "payment", request -> {
            String npm = request.param("npm");
            if (npm == null || !npm.equals(stub.npmOf(request))) return ApiStub.error(401, "Unauthorized");
            JsonObject bank = null;
            for (JsonElement element : stub.data.getAsJsonArray("payment_banks")) {
                if (element.getAsJsonObject().get("bank").getAsString().equals(request.param("bank"))) bank = element.getAsJsonObject();
            }
            if (bank == null) return ApiStub.error(404, "Bank tidak dikenal");
            JsonArray results = new JsonArray();
            for (JsonElement element : stub.rowsOf("payment_fees", npm)) {
                JsonObject fee = element.getAsJsonObject();
                if (fee.has("banks") && !fee.getAsJsonArray("banks").contains(bank.get("bank"))) continue;
                JsonObject row = fee(fee);
                row.addProperty("va", bank.get("kode").getAsString() + va(npm, fee));
                row.add("alias_nominal", fee.get("alias_nominal"));
                row.add("warna", fee.get("warna"));
                results.add(row);
            }
            return ok(results);
        });
        stub.route("GET", "payment/{npm}/tagihan", request -> {
            String npm = request.param("npm");
            if (!npm.equals(stub.npmOf(request))) return ApiStub.error(401, "Unauthorized");
            JsonArray results = new JsonArray();
            for (JsonElement element : stub.rowsOf("payment_bills", npm)) {
                JsonObject bill = element.getAsJsonObject();
                double owed = bill.get("tagihan").getAsDouble() - bill.get("dibayar").getAsDouble();
                if (owed <= 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("tagihan", owed);
                row.add("nama_kwj", bill.get("nama_kwj"));
                row.add("semester", bill.get("semester"));
                row.addProperty("va", va(npm, bill));
                row.add("tha", bill.get("tha"));
                results.add(row);
            }
            return ok(results);
        });
        stub.route("GET", "payment/{npm}/histori", request -> {
            String npm = request.param("npm");
            if (!npm.equals(stub.npmOf(request))) return ApiStub.error(401, "Unauthorized");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : stub.rowsOf("payment_history", npm)) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                row.remove("npm");
                rows.add(row);
            }
            rows.sort(Comparator.comparing(row -> row.get("tgl_bayar").getAsString()));
            JsonArray results = new JsonArray();
            rows.forEach(results::add);
            return ok(results);
        });
        stub.route("GET", "payment/{npm}/biaya_tiket", request -> {
            String npm = request.param("npm");
            if (!npm.equals(stub.npmOf(request))) return ApiStub.error(401, "Unauthorized");
            JsonArray results = new JsonArray();
            for (JsonElement element : stub.rowsOf("payment_fees", npm)) {
                JsonObject row = fee(element.getAsJsonObject());
                row.addProperty("va", va(npm, element.getAsJsonObject()));
                results.add(row);
            }
            return ok(results);
        });
        stub.route("POST", "payment/{npm}/tiket_pembayaran", request -> {
            String npm = request.param("npm");
            if (!npm.equals(stub.npmOf(request))) return ApiStub.error(401, "Unauthorized");
            JsonArray items = request.json == null ? null : request.json.getAsJsonObject().getAsJsonArray("list_va");
            if (items == null || items.size() == 0 || items.size() > MAX_TICKET_ITEMS) {
                return ApiStub.error(400, "Tiket berisi 1 sampai " + MAX_TICKET_ITEMS + " tagihan");
            }
            JsonArray listVa = new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject fee = null;
                for (JsonElement candidate : stub.rowsOf("payment_fees", npm)) {
                    if (va(npm, candidate.getAsJsonObject()).equals(item.get("va").getAsString())) fee = candidate.getAsJsonObject();
                }
                if (fee == null || !fee.get("is_active").getAsBoolean() || item.get("tagihan").getAsInt() <= 0) {
                    return ApiStub.error(400, "Tagihan tidak valid: " + item.get("va"));
                }
                JsonObject line = new JsonObject();
                line.add("va", item.get("va"));
                line.add("kewajiban", fee.get("nama_kwj"));
                line.add("tagihan", item.get("tagihan"));
                listVa.add(line);
            }
            JsonArray tickets = stub.data.getAsJsonArray("payment_tickets");
            int id = 0;
            for (JsonElement element : tickets) id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
            LocalDateTime now = LocalDateTime.now();
            JsonObject ticket = new JsonObject();
            ticket.addProperty("npm", npm);
            ticket.addProperty("id", id + 1);
            ticket.addProperty("tanggal", now.format(DATE));
            ticket.addProperty("expired", now.plusHours(stub.data.get("payment_ticket_hours").getAsInt()).format(EXPIRY));
            ticket.addProperty("paid", false);
            ticket.add("list_va", listVa);
            tickets.add(ticket);
            JsonObject body = new JsonObject();
            body.addProperty("result", id + 1);
            body.add("status", ApiStub.status(200, "OK"));
            return ApiStub.Reply.json(200, body);
        });
        stub.route("GET", "payment/{npm}/histori_tiket", request -> {
            String npm = request.param("npm");
            if (!npm.equals(stub.npmOf(request))) return ApiStub.error(401, "Unauthorized");
            LocalDateTime now = LocalDateTime.now();
            JsonArray results = new JsonArray();
            for (JsonElement element : stub.rowsOf("payment_tickets", npm)) {
                JsonObject ticket = element.getAsJsonObject();
                int amount = 0;
                List<String> names = new ArrayList<>();
                for (JsonElement line : ticket.getAsJsonArray("list_va")) {
                    amount += line.getAsJsonObject().get("tagihan").getAsInt();
                    names.add(line.getAsJsonObject().get("kewajiban").getAsString());
                }
                boolean paid = ticket.get("paid").getAsBoolean();
                boolean expired = !paid && LocalDateTime.parse(ticket.get("expired").getAsString(), EXPIRY).isBefore(now);
                String noRef = "TKT" + npm.replace(".", "") + String.format("%04d", ticket.get("id").getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", ticket.get("id"));
                row.addProperty("npm", npm);
                row.add("tanggal", ticket.get("tanggal"));
                row.add("expired", ticket.get("expired"));
                row.addProperty("no_ref", noRef);
                row.addProperty("desc", String.join(", ", names));
                row.addProperty("amount", amount);
                row.addProperty("status", paid ? "SUDAH DIBAYAR" : expired ? "KADALUARSA" : "BELUM DIBAYAR");
                row.addProperty("is_active", !paid && !expired);
                row.addProperty("qr_code", "PAY|" + noRef + "|" + amount);
                row.add("list_va", ticket.get("list_va"));
                results.add(row);
            }
            return ok(results);
        });
    }

    /** The VA of a fee or bill without the bank code: the NPM's digits and the fee's code. */
    private static String va(String npm, JsonObject row) {
        return npm.replace(".", "") + row.get("kode").getAsString();
    }

    /** The fields a fee shows in both the bank tabs and the ticket builder. */
    private static JsonObject fee(JsonObject fee) {
        JsonObject row = new JsonObject();
        row.add("nama_kwj", fee.get("nama_kwj"));
        row.add("nominal", fee.get("nominal"));
        row.add("tipe", fee.get("tipe"));
        row.add("is_active", fee.get("is_active"));
        row.add("status", fee.get("status"));
        return row;
    }

    private static ApiStub.Reply ok(JsonArray results) {
        JsonObject body = new JsonObject();
        body.add("results", results);
        body.add("status", ApiStub.status(200, "OK"));
        return ApiStub.Reply.json(200, body);
    }
}
