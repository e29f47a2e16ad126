// Part of the campus API stand-in (see ApiStub), at the server root rather than under /api/mobile/:
// the campus news site. GET /feed is its RSS 2.0 feed built from the "news" data (title, link to
// the article page, thumbnail as the enclosure); each article page and thumbnail is served too.
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.charset.StandardCharsets;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(ApiStub stub) {
        stub.route("GET", "/feed", request -> {
            String root = "http://" + request.header("Host") + "/";
            StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
            rss.append("<title>").append(xml(stub.data.get("news_channel").getAsString())).append("</title>");
            rss.append("<link>").append(root).append("</link>");
            for (JsonElement element : stub.data.getAsJsonArray("news")) {
                JsonObject news = element.getAsJsonObject();
                String slug = news.get("slug").getAsString();
                // The enclosure length is always written as 0 here, whereas an RSS 2.0 enclosure
                // normally gives the file's size in bytes.
                rss.append("<item><title>").append(xml(news.get("title").getAsString())).append("</title>")
                        .append("<link>").append(root).append("news/").append(slug).append("</link>")
                        .append("<description>").append(xml(news.get("body").getAsString())).append("</description>")
                        .append("<enclosure url=\"").append(root).append("files/news/").append(slug)
                        .append(".png\" type=\"image/png\" length=\"0\"/></item>");
            }
            rss.append("</channel></rss>");
            return new ApiStub.Reply(200, rss.toString().getBytes(StandardCharsets.UTF_8), "application/rss+xml; charset=utf-8");
        });
        stub.route("GET", "/news/{slug}", request -> {
            for (JsonElement element : stub.data.getAsJsonArray("news")) {
                JsonObject news = element.getAsJsonObject();
                if (news.get("slug").getAsString().equals(request.param("slug"))) {
                    String html = "<html><body><h1>" + xml(news.get("title").getAsString()) + "</h1><p>"
                            + xml(news.get("body").getAsString()) + "</p></body></html>";
                    return new ApiStub.Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                }
            }
            return ApiStub.error(404, "not found: " + request.path);
        });
        stub.route("GET", "/files/news/{file}", request -> new ApiStub.Reply(200, CoreRoutes.png(160, 90, new Color(0x5E35B1)), "image/png"));
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
