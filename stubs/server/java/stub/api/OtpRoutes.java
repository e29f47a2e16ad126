// Part of the campus API stand-in (see ApiStub): device registration by OTP. Stands in for the
// server's broker info, its OTP request (which sends the code through the real message broker, as
// the server does) and its device registration.
package stub.api;

import com.google.gson.JsonObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.concurrent.TimeoutException;

final class OtpRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Birth dates as the app sends them ("2001-01-5") and as the data keeps them ("2001-01-05"). */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("y-M-d");

    private OtpRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("GET", "message_broker/info", request -> {
            JsonObject broker = stub.data.getAsJsonObject("message_broker");
            JsonObject result = new JsonObject();
            result.add("host_name", broker.get("host_name"));
            result.add("virtual_host", broker.get("virtual_host"));
            result.add("port", broker.get("port"));
            result.add("status", broker.get("status"));
            JsonObject body = new JsonObject();
            body.add("result", result);
            body.add("status", ApiStub.status(200, "OK"));
            return ApiStub.Reply.json(200, body);
        });
        stub.route("POST", "device/otp", request -> {
            JsonObject student = stub.student(String.valueOf(request.param("npm")));
            if (student == null || !sameDate(student.get("tgl_lahir").getAsString(), request.param("tgl_lahir"))) {
                return ApiStub.error(403, "NIM atau tanggal lahir salah");
            }
            StringBuilder otp = new StringBuilder();
            for (int i = 0; i < stub.data.get("otp_digits").getAsInt(); i++) {
                otp.append(RANDOM.nextInt(10));
            }
            student.addProperty("otp", otp.toString());
            send(stub.data.getAsJsonObject("message_broker"), student.get("npm").getAsString(), otp.toString());
            JsonObject body = new JsonObject();
            body.addProperty("result", 1);
            return ApiStub.Reply.json(200, body);
        });
        stub.route("POST", "device/register", request -> {
            JsonObject student = stub.student(String.valueOf(request.param("npm")));
            if (student == null || !student.has("otp") || !student.get("otp").getAsString().equals(request.param("otp"))) {
                return ApiStub.error(401, "Kode OTP salah");
            }
            student.remove("otp");
            student.addProperty("device_id", request.param("device_id"));
            JsonObject body = new JsonObject();
            body.addProperty("result", 1);
            return ApiStub.Reply.json(200, body);
        });
    }

    private static boolean sameDate(String kept, String sent) {
        try {
            return sent != null && LocalDate.parse(kept, DATE).equals(LocalDate.parse(sent, DATE));
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * Publishes the OTP to the direct exchange OTP_EXCHANGE with the NPM as routing key. The queue
     * the app consumes ("otp_" + NPM, auto-delete) is declared and bound here too, so the code
     * waits there until the app's OtpService connects; an older, unread code is purged first.
     */
    private static void send(JsonObject broker, String npm, String otp) {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(broker.get("host_name").getAsString());
        factory.setPort(broker.get("port").getAsInt());
        factory.setVirtualHost(broker.get("virtual_host").getAsString());
        factory.setUsername(broker.get("username").getAsString());
        factory.setPassword(broker.get("password").getAsString());
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            channel.exchangeDeclare("OTP_EXCHANGE", "direct");
            String queue = channel.queueDeclare("otp_" + npm, false, false, true, null).getQueue();
            channel.queueBind(queue, "OTP_EXCHANGE", npm);
            channel.queuePurge(queue);
            channel.basicPublish("OTP_EXCHANGE", npm, null, otp.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | TimeoutException e) {
            // an unreachable broker answers 500 (ApiStub turns runtime errors into one)
            throw new IllegalStateException("broker: " + e, e);
        }
    }
}
