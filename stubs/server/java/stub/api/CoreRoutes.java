// Part of the campus API stand-in (see ApiStub): the version check, login and the student's bio,
// the semesters and schedule of the student, and the students' photos.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("GET", "version", request -> {
            JsonObject body = new JsonObject();
            body.add("version", stub.data.get("version"));
            return ApiStub.Reply.json(200, body);
        });
        stub.route("POST", "auth", request -> {
            JsonObject student = stub.student(String.valueOf(request.param("user_id")));
            if (student == null || !student.get("password").getAsString().equals(request.param("password"))) {
                return ApiStub.error(401, "NIM atau password salah");
            }
            if (!student.has("device_id") || !student.get("device_id").getAsString().equals(request.param("device_id"))) {
                return ApiStub.error(403, "Perangkat belum terdaftar");
            }
            String[] session = stub.login(student.get("npm").getAsString());
            JsonObject body = new JsonObject();
            body.addProperty("access_token", session[0]);
            body.addProperty("expires_in", 3600);
            body.addProperty("api_key", session[1]);
            body.add("daily_schedule", student.get("daily_schedule"));
            return ApiStub.Reply.json(200, body);
        });
        stub.route("POST", "academic/personal/bio", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            JsonObject student = stub.student(npm);
            JsonObject periode = new JsonObject();
            periode.add("Semester", stub.data.get("semester_aktif"));
            periode.add("TahunAkademik", stub.data.get("tahun_akademik"));
            JsonObject mhs = new JsonObject();
            mhs.add("Nama", student.get("nama"));
            mhs.add("Npm", student.get("npm"));
            mhs.add("Angkatan", student.get("angkatan"));
            mhs.add("EmailAmikom", student.get("email"));
            mhs.add("PassEmail", student.get("pass_email"));
            mhs.addProperty("NpmImg", "http://" + request.header("Host") + "/files/photo/" + npm + ".png");
            JsonObject body = new JsonObject();
            body.add("PeriodeAkademik", periode);
            body.add("Mhs", mhs);
            return ApiStub.Reply.json(200, body);
        });
        stub.route("POST", "academic/krs/prep_khs", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            JsonArray semesters = new JsonArray();
            JsonArray years = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement element : stub.rowsOf("krs", npm)) {
                JsonObject krs = element.getAsJsonObject();
                int kode = krs.get("semester").getAsInt();
                if (seen.add("s" + kode)) {
                    JsonObject semester = new JsonObject();
                    semester.addProperty("semester", kode == 1 ? "Ganjil" : "Genap");
                    semester.addProperty("kode_semester", kode);
                    semesters.add(semester);
                }
                if (seen.add(krs.get("tahun_ajaran").getAsString())) {
                    JsonObject year = new JsonObject();
                    year.add("tahun_ajaran", krs.get("tahun_ajaran"));
                    years.add(year);
                }
            }
            JsonObject body = new JsonObject();
            body.add("semester", semesters);
            body.add("tahun_ajaran", years);
            return ApiStub.Reply.json(200, body);
        });
        stub.route("POST", "academic/personal/jaku", request -> {
            String npm = stub.npmOf(request);
            if (npm == null) return ApiStub.error(401, "Unauthorized");
            JsonArray body = new JsonArray();
            boolean current = stub.data.get("tahun_akademik").getAsString().equals(request.param("tahun_akademik"))
                    && stub.data.get("semester_aktif").getAsString().equals(request.param("semester"));
            for (JsonElement element : current ? stub.rowsOf("jadwal", npm) : new JsonArray()) {
                JsonObject jadwal = element.getAsJsonObject();
                JsonObject krs = krs(stub, npm, jadwal.get("krs_id").getAsInt());
                JsonObject row = new JsonObject();
                row.add("IdKuliah", jadwal.get("krs_id"));
                row.add("Hari", jadwal.get("hari"));
                row.add("Waktu", jadwal.get("waktu"));
                row.add("Ruang", jadwal.get("ruang"));
                row.add("NamaDosen", jadwal.get("dosen"));
                row.add("JenisKuliah", jadwal.get("jenis"));
                row.add("Kode", krs.get("kode"));
                row.add("MataKuliah", krs.get("nama_mk"));
                body.add(row);
            }
            return ApiStub.Reply.json(200, body);
        });
        stub.route("GET", "/files/photo/{file}", request -> new ApiStub.Reply(200, png(96, 96, new Color(0x5E35B1)), "image/png"));
    }

    /** The student's KRS row with the given id. */
    static JsonObject krs(ApiStub stub, String npm, int krsId) {
        for (JsonElement element : stub.rowsOf("krs", npm)) {
            if (element.getAsJsonObject().get("krs_id").getAsInt() == krsId) return element.getAsJsonObject();
        }
        return null;
    }

    /** A small solid image, as a PNG. */
    static byte[] png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
