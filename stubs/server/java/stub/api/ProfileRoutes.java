// Part of the campus API stand-in (see ApiStub): releasing the device a student is bound to, as the
// profile screen's "lepas akses" does.
package stub.api;

import com.google.gson.JsonObject;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("POST", "device/reset", request -> {
            JsonObject student = stub.student(String.valueOf(request.param("npm")));
            if (student == null || !student.has("device_id")
                    || !student.get("device_id").getAsString().equals(request.param("device_id"))) {
                return ApiStub.error(422, "Perangkat tidak terdaftar");
            }
            student.remove("device_id");
            JsonObject body = new JsonObject();
            body.addProperty("result", 1);
            return ApiStub.Reply.json(200, body);
        });
    }
}
