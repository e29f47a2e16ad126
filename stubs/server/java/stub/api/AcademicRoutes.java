// Part of the campus API stand-in (see ApiStub): a semester's grades (KHS) and the whole transcript,
// computed from the student's "krs" rows, and the digital student card (KTM), a small generated
// image given only while the student's "status" is "Aktif".
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.Base64;

final class AcademicRoutes {
    private AcademicRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("POST", "academic/krs/hasil_semester", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            JsonArray rows = new JsonArray();
            for (JsonElement element : stub.rowsOf("krs", npm)) {
                JsonObject krs = element.getAsJsonObject();
                if (krs.get("semester").getAsString().equals(request.param("semester"))
                        && krs.get("tahun_ajaran").getAsString().equals(request.param("tahun_akademik"))) {
                    rows.add(krs);
                }
            }
            JsonArray items = new JsonArray();
            for (JsonElement element : rows) {
                JsonObject krs = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("KrsId", krs.get("krs_id"));
                item.add("Kode", krs.get("kode"));
                item.add("NamaMk", krs.get("nama_mk"));
                item.add("NamaMkEn", krs.get("nama_mk_en"));
                item.add("JmlSks", krs.get("sks"));
                item.add("Nilai", krs.get("nilai"));
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("Khs", items);
            body.addProperty("IpkSem", gpa(rows));
            body.addProperty("JmlSks", sks(rows, null));
            return ApiStub.Reply.json(200, body);
        });
        stub.route("POST", "academic/krs/hasil_studi", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            JsonArray rows = stub.rowsOf("krs", npm);
            JsonArray items = new JsonArray();
            for (JsonElement element : rows) {
                JsonObject krs = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("Kode", krs.get("kode"));
                item.add("NamaMk", krs.get("nama_mk"));
                item.add("NamaMkEn", krs.get("nama_mk_en"));
                item.add("JmlSks", krs.get("sks"));
                item.add("Nilai", krs.get("nilai"));
                item.add("SifatMk", krs.get("sifat"));
                String sifat = krs.get("sifat").getAsString();
                item.addProperty("NamaSifatMk", sifat.equals("W") ? "Wajib" : sifat.equals("P") ? "Pilihan" : "Konsentrasi");
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("Transkrip", items);
            body.addProperty("Ipk", gpa(rows));
            body.addProperty("JmlSks", sks(rows, null));
            body.addProperty("SksWajib", sks(rows, "W"));
            body.addProperty("SksPilihan", sks(rows, "P"));
            body.addProperty("SksKonsentrasi", sks(rows, "K"));
            return ApiStub.Reply.json(200, body);
        });
        stub.route("GET", "mahasiswa/{npm}/ktm_digital", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            if (!npm.equals(request.param("npm"))) return ApiStub.error(403, "Forbidden");
            String status = stub.student(npm).get("status").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("status", status);
            if (status.equals("Aktif")) {
                result.addProperty("hash", Base64.getEncoder().encodeToString(CoreRoutes.png(86, 54, new Color(0x1565C0))));
                result.addProperty("message", "");
            } else {
                result.addProperty("message", "en".equals(request.param("lang_id"))
                        ? "The student card cannot be shown: student status " + status + "."
                        : "KTM tidak dapat ditampilkan: status mahasiswa " + status + ".");
            }
            JsonObject body = new JsonObject();
            body.add("result", result);
            body.add("status", ApiStub.status(200, "OK"));
            return ApiStub.Reply.json(200, body);
        });
    }

    /** Grade points of a letter: A=4, B=3, C=2, D=1, E=0. */
    private static int bobot(String nilai) {
        return Math.max(0, 'E' - nilai.charAt(0));
    }

    /** Σ(bobot × sks) / Σsks of the rows, to two decimals; 0 without rows. */
    private static double gpa(JsonArray rows) {
        int points = 0;
        int sks = sks(rows, null);
        for (JsonElement element : rows) {
            JsonObject krs = element.getAsJsonObject();
            points += bobot(krs.get("nilai").getAsString()) * krs.get("sks").getAsInt();
        }
        return sks == 0 ? 0 : Math.round(points * 100.0 / sks) / 100.0;
    }

    /** The SKS of the rows, only those of the given kind (sifat) unless it is null. */
    private static int sks(JsonArray rows, String sifat) {
        int total = 0;
        for (JsonElement element : rows) {
            JsonObject krs = element.getAsJsonObject();
            if (sifat == null || krs.get("sifat").getAsString().equals(sifat)) total += krs.get("sks").getAsInt();
        }
        return total;
    }
}
