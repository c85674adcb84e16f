// Server replacement (test scope): the question-bank packages. A subject has a package when
// data/tiku/<productType>/ exists: the package is that folder zipped on request (its version.xml
// at the root); other subjects answer 404 "not found". publish() offers a newer version of a
// subject's package until reset().
package com.sytatia.escode.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TikuEndpoints {
    private static final String HOST = "download.examapp.example";
    private static final Map<String, String[]> published = new ConcurrentHashMap<>();

    static void register(AppServer server) {
        server.onReset(published::clear);
        server.get(HOST, "/tiku/{type}/version.xml", request -> {
            File dir = packageDir(request.param("type"));
            if (dir == null) {
                return AppServer.Response.status(404, "not found");
            }
            String xml = versionXml(dir, request.param("type"));
            String size = String.valueOf(zip(dir, xml).length);
            return AppServer.Response.bytes("text/xml; charset=utf-8",
                    xml.replace("</version>", "    <fileSize>" + size + "</fileSize>\n</version>").getBytes(StandardCharsets.UTF_8));
        });
        // the index names where the package is downloaded
        server.get(HOST, "/tiku/{type}/index.json", request -> {
            String type = request.param("type");
            if (packageDir(type) == null) {
                return AppServer.Response.status(404, "not found");
            }
            Map<String, String> index = new HashMap<>();
            index.put("downloadUrl", "http://" + HOST + "/tiku/" + type + "/package.zip");
            return AppServer.Response.json(index);
        });
        server.get(HOST, "/tiku/{type}/package.zip", request -> {
            File dir = packageDir(request.param("type"));
            return dir == null ? AppServer.Response.status(404, "not found")
                    : AppServer.Response.bytes("application/zip", zip(dir, versionXml(dir, request.param("type"))));
        });
    }

    /**
     * From now until reset(), the subject's package has this version code and update type
     * (0 silent, 1 offered, 2 forced), published now.
     */
    public static void publish(String productType, double versionCode, int updateType) {
        published.put(productType, new String[]{String.valueOf(versionCode), String.valueOf(updateType),
                String.valueOf(System.currentTimeMillis())});
    }

    private static File packageDir(String type) {
        File dir = new File(Data.file("tiku"), type);
        return type.matches("\\w+") && new File(dir, "version.xml").isFile() ? dir : null;
    }

    private static String versionXml(File dir, String type) throws IOException {
        String xml = new String(Files.readAllBytes(new File(dir, "version.xml").toPath()), StandardCharsets.UTF_8);
        String[] version = published.get(type);
        if (version != null) {
            xml = xml.replaceFirst("<versionCode>[^<]*<", "<versionCode>" + version[0] + "<")
                    .replaceFirst("<updateType>[^<]*<", "<updateType>" + version[1] + "<")
                    .replaceFirst("<timeStamp>[^<]*<", "<timeStamp>" + version[2] + "<");
        }
        return xml;
    }

    /**
     * Every file of the folder, with the version file as served.
     */
    private static byte[] zip(File dir, String versionXml) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir.toPath())) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                String name = dir.toPath().relativize(file).toString().replace(File.separatorChar, '/');
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.equals("version.xml") ? versionXml.getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
