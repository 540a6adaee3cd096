// Stand-in for the Android Market server that the Android Market API library talked to (it is
// gone). It answers a serialized Market$Request with a serialized Market$Response, read and built
// by protobuf-java on Market's descriptors, from the catalog JSON file that the system property
// market.catalog names:
//   {"apps": [{"packageName": "...", "title": "...", "versionCode": 3, "versionName": "1.2",
//              "recentChanges": "...", "icon": "icons/app.png"}]}
// icon is a PNG path relative to the catalog's folder. An app's id is its package name. A query
// "pname:<package>" finds that package; any other query (spaces %20-encoded) finds the apps where
// every query word begins a word of the title or package name, ignoring case.
package com.gc.android.market.api;

import com.gc.android.market.api.model.Market;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class MarketServer {
    private MarketServer() {
    }

    private static Object get(MessageOrBuilder message, String field) {
        return message.getField(message.getDescriptorForType().findFieldByName(field));
    }

    private static boolean has(MessageOrBuilder message, String field) {
        return message.hasField(message.getDescriptorForType().findFieldByName(field));
    }

    private static Message.Builder set(Message.Builder message, String field, Object value) {
        return message.setField(message.getDescriptorForType().findFieldByName(field), value);
    }

    private static Message.Builder child(Message.Builder message, String field) {
        return message.newBuilderForField(message.getDescriptorForType().findFieldByName(field));
    }

    static byte[] execute(byte[] requestBytes) throws IOException {
        String catalogPath = System.getProperty("market.catalog");
        if (catalogPath == null) {
            throw new IOException("No catalog: set the system property market.catalog");
        }
        File catalogFile = new File(catalogPath);
        List<JSONObject> catalog = new ArrayList<JSONObject>();
        try {
            JSONArray apps = new JSONObject(new String(Files.readAllBytes(catalogFile.toPath()), "UTF-8")).getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                catalog.add(apps.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException("Bad catalog " + catalogFile, e);
        }

        Descriptor responseType = Market.getDescriptor().findMessageTypeByName("Response");
        DynamicMessage request = DynamicMessage.parseFrom(Market.getDescriptor().findMessageTypeByName("Request"), requestBytes);
        Message.Builder response = DynamicMessage.newBuilder(responseType);
        for (Object requestGroup : (List) get(request, "requestgroup")) {
            DynamicMessage group = (DynamicMessage) requestGroup;
            Message.Builder answer = child(response, "responsegroup");
            set(answer, "context", child(answer, "context").build());
            if (has(group, "appsRequest")) {
                set(answer, "appsResponse", apps(catalog, (DynamicMessage) get(group, "appsRequest"), child(answer, "appsResponse")));
            }
            if (has(group, "imageRequest")) {
                Message.Builder image = child(answer, "imageResponse");
                JSONObject app = find(catalog, (String) get((DynamicMessage) get(group, "imageRequest"), "appId"));
                if (app != null && app.has("icon")) {
                    File icon = new File(catalogFile.getAbsoluteFile().getParentFile(), app.optString("icon"));
                    set(image, "imageData", ByteString.copyFrom(Files.readAllBytes(icon.toPath())));
                }
                set(answer, "imageResponse", image.build());
            }
            response.addRepeatedField(responseType.findFieldByName("responsegroup"), answer.build());
        }
        return response.build().toByteArray();
    }

    private static JSONObject find(List<JSONObject> catalog, String packageName) {
        for (JSONObject app : catalog) {
            if (app.optString("packageName").equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    private static Message apps(List<JSONObject> catalog, DynamicMessage request, Message.Builder response) {
        String query = (String) get(request, "query");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject app : catalog) {
            if (query.startsWith("pname:") ? app.optString("packageName").equals(query.substring(6)) : matches(app, query)) {
                found.add(app);
            }
        }
        int start = (int) Math.min((Long) get(request, "startIndex"), found.size());
        int end = Math.min(start + (Integer) get(request, "entriesCount"), found.size());
        for (JSONObject app : found.subList(start, end)) {
            Message.Builder entry = child(response, "app");
            set(entry, "id", app.optString("packageName"));
            set(entry, "title", app.optString("title"));
            set(entry, "packageName", app.optString("packageName"));
            set(entry, "versionName", app.optString("versionName"));
            set(entry, "versionCode", app.optInt("versionCode"));
            if ((Boolean) get(request, "withExtendedInfo")) {
                set(entry, "extendedinfo", set(child(entry, "extendedinfo"), "recentChanges", app.optString("recentChanges")).build());
            }
            response.addRepeatedField(response.getDescriptorForType().findFieldByName("app"), entry.build());
        }
        return response.build();
    }

    private static boolean matches(JSONObject app, String query) {
        String[] words = (app.optString("title") + " " + app.optString("packageName")).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        for (String wanted : query.replace("%20", " ").toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            boolean found = false;
            for (String word : words) {
                found |= word.startsWith(wanted);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
