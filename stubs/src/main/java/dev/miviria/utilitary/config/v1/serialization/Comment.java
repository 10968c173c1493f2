// Stand-in for the utilitary library's config Comment: a text plus nested comments by key.
package dev.miviria.utilitary.config.v1.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Comment {
    private final String text;
    private final Map<String, Comment> children = new LinkedHashMap<>();

    private Comment(String text) {
        this.text = text;
    }

    public static Comment of(String text) {
        return new Comment(text);
    }

    public Comment addComment(String key, String text) {
        return addComment(key, of(text));
    }

    public Comment addComment(String key, Comment nested) {
        children.put(key, nested);
        return this;
    }

    public String text() {
        return text;
    }

    /** The comment for a key, or null. */
    public Comment get(String key) {
        return children.get(key);
    }
}
