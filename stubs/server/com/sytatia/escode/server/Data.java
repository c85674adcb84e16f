// Server replacement (test scope): reads the data set in stubs/server/data.
package com.sytatia.escode.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class Data {
    static final Gson GSON = new Gson();

    static File dir() {
        return new File(System.getProperty("escode.server.data", "stubs/server/data"));
    }

    static File file(String name) {
        return new File(dir(), name);
    }

    static JsonElement json(String name) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    static <T> T json(String name, Class<T> type) {
        return GSON.fromJson(json(name), type);
    }
}
