// Part of the campus API stand-in (see ApiStub): attendance. The recap per semester, the meetings
// attended per course, and the QR check-in against the open sessions in data/attendance.json.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AttendanceRoutes {
    private AttendanceRoutes() {
    }

    static void register(ApiStub stub) {
        // The student's courses of one semester and year, each with the meetings attended.
        stub.route("POST", "academic/presensi/rekap", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            JsonArray body = new JsonArray();
            for (JsonElement element : stub.rowsOf("krs", npm)) {
                JsonObject krs = element.getAsJsonObject();
                if (!krs.get("semester").getAsString().equals(request.param("semester"))
                        || !krs.get("tahun_ajaran").getAsString().equals(request.param("tahun_akademik"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("KrsId", krs.get("krs_id"));
                row.add("Kode", krs.get("kode"));
                row.add("NamaMk", krs.get("nama_mk"));
                row.add("NamaMkEn", krs.get("nama_mk_en"));
                row.add("JmlSks", krs.get("sks"));
                row.addProperty("JmlPresensiKuliah", attended(stub, krs.get("krs_id").getAsInt()).size());
                row.addProperty("IsHadirMID", 0);
                row.addProperty("IsHadirUAS", 0);
                body.add(row);
            }
            return ApiStub.Reply.json(200, body);
        });
        // The meetings of one of the student's courses that the student attended.
        stub.route("POST", "academic/presensi/kuliah", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            int krsId = Integer.parseInt(request.param("krs_id"));
            JsonArray body = new JsonArray();
            if (CoreRoutes.krs(stub, npm, krsId) == null) return ApiStub.Reply.json(200, body);
            for (JsonObject meeting : attended(stub, krsId)) {
                JsonObject row = new JsonObject();
                row.add("Tanggal", meeting.get("tanggal"));
                row.add("Jam", meeting.get("jam"));
                row.add("JenisKuliah", meeting.get("jenis"));
                row.add("Kelas", meeting.get("kelas"));
                body.add(row);
            }
            return ApiStub.Reply.json(200, body);
        });
        // Body {"data": "<code>;<username>", "location": "<area>"}. An open session of one of the
        // student's courses records the meeting as attended (200); a closed one is expired (401);
        // a second check-in with the same code is refused (422); any other code is unknown (404).
        stub.route("POST", "presensi_mobile/validate_qr_code", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            String data = request.json.getAsJsonObject().get("data").getAsString();
            int split = data.lastIndexOf(';');
            String code = data.substring(0, Math.max(split, 0));
            JsonObject session = null;
            for (JsonElement element : stub.data.getAsJsonArray("presensi_qr")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("code").getAsString().equals(code)
                        && CoreRoutes.krs(stub, npm, candidate.get("krs_id").getAsInt()) != null) {
                    session = candidate;
                }
            }
            if (session == null || !npm.equals(data.substring(split + 1))) {
                return ApiStub.error(404, "Kode QR tidak dikenal");
            }
            if (!session.get("open").getAsBoolean()) return ApiStub.error(401, "Kode QR kedaluwarsa");
            JsonArray checkins = stub.data.getAsJsonArray("presensi_checkin");
            for (JsonElement element : checkins) {
                JsonObject checkin = element.getAsJsonObject();
                if (checkin.get("code").getAsString().equals(code) && checkin.get("npm").getAsString().equals(npm)) {
                    return ApiStub.error(422, "Sudah presensi");
                }
            }
            JsonObject checkin = new JsonObject();
            checkin.addProperty("code", code);
            checkin.addProperty("npm", npm);
            checkin.add("location", request.json.getAsJsonObject().get("location"));
            checkins.add(checkin);
            JsonObject meeting = new JsonObject();
            for (String key : new String[]{"krs_id", "tanggal", "jam", "jenis", "kelas"}) {
                meeting.add(key, session.get(key));
            }
            meeting.addProperty("hadir", 1);
            stub.data.getAsJsonArray("presensi_kuliah").add(meeting);
            JsonObject body = new JsonObject();
            body.add("status", ApiStub.status(200, "Presensi berhasil"));
            return ApiStub.Reply.json(200, body);
        });
    }

    /** The meetings of a course that were attended, in the data's order. */
    static List<JsonObject> attended(ApiStub stub, int krsId) {
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonElement element : stub.data.getAsJsonArray("presensi_kuliah")) {
            JsonObject meeting = element.getAsJsonObject();
            if (meeting.get("krs_id").getAsInt() == krsId && meeting.get("hadir").getAsInt() == 1) {
                meetings.add(meeting);
            }
        }
        return meetings;
    }
}
