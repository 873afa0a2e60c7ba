// Stand-in for the two dial servers the watch SDKs ask, which can't be had here: the ZHJ one that
// NetConnect asks (base URL from the system property "zhj.dial.server") and the MRD one that
// MrdHttpCore asks ("mrd.dial.server"). It listens on 127.0.0.1, on a free port, and builds both
// catalogues from a folder of dial files: each dial is a .bin file with a .png preview of the same
// name, whose leading digits are the dial's id. As the app reads ids, 0-2 are a watch's own dials
// and 3 is the custom dial's template; the MRD catalogue lists the others.
//   GET /keephealth/clockDialA/findByModel?model=  ZHJ catalogue, every dial under one label
//   GET /dial/list?type=&library=&page=&size=      MRD catalogue, one page (pages from 1)
//   GET /dial/local?type=&index=                   previews of the MRD watch's own dials, then of dial `index`
//   GET /files/NAME                                a dial file or preview from the folder
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialServer {
    private final File folder;
    private final HttpServer server;
    public final String url;

    public DialServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            query.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
        }
        byte[] body = null;
        if (path.startsWith("/files/") && new File(folder, path.substring(7)).isFile()) {
            body = Files.readAllBytes(new File(folder, path.substring(7)).toPath());
        } else if (path.equals("/keephealth/clockDialA/findByModel")) {
            body = json(Map.of("code", 200, "data", zhjCatalogue()));
        } else if (path.equals("/dial/list")) {
            List<Object> page = new ArrayList<>();
            List<String> dials = dials();
            dials.removeIf(name -> id(name) <= 3);
            int size = Integer.parseInt(query.get("size"));
            for (int i = (Integer.parseInt(query.get("page")) - 1) * size; i >= 0 && i < dials.size() && page.size() < size; i++) {
                String name = dials.get(i);
                page.add(Map.of("id", String.valueOf(id(name)), "name", name, "image_path", file(name + ".png"),
                        "bin_path", file(name + ".bin"), "library", query.get("library"), "watch_strap", "",
                        "watch_type", query.get("type"), "allow", true));
            }
            body = json(Map.of("code", 200, "data", page));
        } else if (path.equals("/dial/local")) {
            int index = Integer.parseInt(query.get("index"));
            List<Object> previews = new ArrayList<>();
            for (String name : dials()) {
                if (id(name) <= 2 || (index > 3 && id(name) == index)) {
                    previews.add(Map.of("image_path", file(name + ".png")));
                }
            }
            body = json(Map.of("code", 200, "data", previews));
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private Map<String, Object> zhjCatalogue() {
        List<Object> dialAs = new ArrayList<>();
        for (String name : dials()) {
            dialAs.add(Map.of("id", id(name), "adapterId", 1, "name", name, "order", dialAs.size(),
                    "customId", id(name), "fileUrl", file(name + ".bin"), "picUrl", file(name + ".png")));
        }
        Map<String, Object> label = Map.of("id", 1, "name", "all", "order", 1, "dialAs", dialAs);
        return Map.of("id", 1, "adapterId", 1, "dialSizeString", "240*280", "dialALables", List.of(label));
    }

    /** The dials' names (without .bin), by id. */
    private List<String> dials() {
        List<String> names = new ArrayList<>();
        for (String file : folder.list()) {
            if (file.endsWith(".bin")) names.add(file.substring(0, file.length() - 4));
        }
        names.sort(Comparator.comparingInt(DialServer::id));
        return names;
    }

    private static int id(String name) {
        return Integer.parseInt(name.replaceFirst("\\D.*", ""));
    }

    private String file(String name) {
        return url + "/files/" + name;
    }

    private static byte[] json(Object value) {
        return new Gson().toJson(value).getBytes(StandardCharsets.UTF_8);
    }
}
