// Stand-in for the utilitary library's config file format: writes pretty JSON (with // comments when commented) and reads it leniently.
package dev.miviria.utilitary.config.v1.serialization.format;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import dev.miviria.utilitary.config.v1.serialization.Comment;

import java.util.Map;

public interface ConfigFormat<S> {
    String extension();

    boolean commented();

    /** Gson's lenient parser, which skips // and /* comments. */
    default JsonElement read(String text) {
        return JsonParser.parseString(text);
    }

    default String write(JsonElement json, Comment comment) {
        StringBuilder out = new StringBuilder();
        if (!commented()) comment = null;
        lines(out, comment, "");
        print(out, json, comment, "");
        return out.append('\n').toString();
    }

    private static void lines(StringBuilder out, Comment comment, String indent) {
        if (comment == null || comment.text().isEmpty()) return;
        for (String line : comment.text().split("\n")) out.append(indent).append("// ").append(line).append('\n');
    }

    private static void print(StringBuilder out, JsonElement json, Comment comment, String indent) {
        String inner = indent + "  ";
        if (json instanceof JsonObject object && !object.isEmpty()) {
            String separator = "{\n";
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                Comment nested = comment == null ? null : comment.get(e.getKey());
                out.append(separator);
                separator = ",\n";
                lines(out, nested, inner);
                out.append(inner).append(new JsonPrimitive(e.getKey())).append(": ");
                print(out, e.getValue(), nested, inner);
            }
            out.append('\n').append(indent).append('}');
        } else if (json instanceof JsonArray array && !array.isEmpty()) {
            boolean flat = array.asList().stream().allMatch(JsonElement::isJsonPrimitive);
            String separator = flat ? "[" : "[\n" + inner;
            for (JsonElement e : array) {
                out.append(separator);
                separator = flat ? ", " : ",\n" + inner;
                print(out, e, null, inner);
            }
            out.append(flat ? "" : "\n" + indent).append(']');
        } else {
            out.append(json);
        }
    }
}
