/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is not served):
 * a document store on this machine. Each document is a JSON file "<id>.json" in the folder of its
 * collection path, under "firestore" in the stand-in folder (see
 * com.google.firebase.standin.StandInStore). Work runs at once on the calling thread; results come
 * back as completed Tasks, whose listeners run on the main looper.
 */
package com.google.firebase.firestore;

import com.google.firebase.standin.StandInStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    static final String FILE_SUFFIX = ".json";

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * @param collectionPath slash-separated path; empty segments (leading, trailing or double
     *                       slashes) are dropped
     */
    public CollectionReference collection(String collectionPath) {
        StringBuilder path = new StringBuilder();
        for (String segment : collectionPath.split("/")) {
            if (segment.isEmpty()) continue;
            if (path.length() > 0) path.append('/');
            path.append(segment);
        }
        return new CollectionReference(path.toString());
    }

    /** @return the folder that holds the documents of a collection */
    static File getCollectionDir(String collectionPath) {
        return new File(StandInStore.getDir("firestore"), collectionPath);
    }

    /**
     * Maps an object to document data: one key per public bean getter (getX / isX) of its class
     * and superclasses, leaving out getters marked {@link Exclude}.
     */
    static Map<String, Object> toData(Object object) {
        // The class and its superclasses only: default methods of interfaces (such as
        // Parcelable's) are no properties.
        Map<String, Object> data = new TreeMap<>();
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                String property = getPropertyName(method);
                if (property == null || data.containsKey(property)) continue;
                try {
                    data.put(property, method.invoke(object));
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalArgumentException("Cannot read " + method, e);
                }
            }
        }
        return data;
    }

    /** @return the property a bean getter reads, or null if the method is no mapped getter */
    private static String getPropertyName(Method method) {
        if (!Modifier.isPublic(method.getModifiers())
                || Modifier.isStatic(method.getModifiers())
                || method.isBridge() || method.isSynthetic()
                || method.getParameterTypes().length != 0
                || method.isAnnotationPresent(Exclude.class)) {
            return null;
        }
        String name = method.getName();
        Class<?> type = method.getReturnType();
        String property;
        if (name.startsWith("get") && name.length() > 3 && type != void.class) {
            property = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (type == boolean.class || type == Boolean.class)) {
            property = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    static void writeDocument(File file, Map<String, Object> data) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(data, writer);
        }
    }

    /** Reads a document back: whole numbers as Long, others as Double, as Firestore gives them. */
    static Map<String, Object> readDocument(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Object value = fromJson(JsonParser.parseReader(reader));
            if (!(value instanceof Map)) {
                throw new IOException("Not a document: " + file);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) value;
            return data;
        } catch (RuntimeException e) {
            throw new IOException("Cannot read " + file, e);
        }
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            boolean whole = number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0;
            return whole ? (Object) primitive.getAsLong() : (Object) primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
