/*
 * Checks avatar profile loading and texture frame lookup. A profile holding a bad value must fail
 * with an error naming the field, and texture keys must resolve to ids and frames as traced below.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.miviria.skinmatics.client.avatar.data.AvatarData;
import dev.miviria.skinmatics.client.avatar.texture.Animatable;
import dev.miviria.skinmatics.client.avatar.texture.AvatarTextureData;
import dev.miviria.skinmatics.client.util.AvatarUtils;
import dev.miviria.utilitary.config.v1.ConfigManager;

import org.junit.jupiter.api.Test;

class AvatarDataTest {
    /**
     * Writes the JSON where the local pack looks for profiles, loads it with the same path id,
     * asserts that loading failed and returns the message.
     */
    private static String loadError(String key, String json) {
        TestGame.write("avatars/" + key + ".json", json);
        var result = ConfigManager.load(AvatarUtils.toPathIdentifier(key), AvatarData.TYPE);
        assertFalse(result.isSuccess());
        return result.error();
    }

    @Test
    void outOfRangeLightsFailNamingTheField() {
        TestGame.start();
        JsonObject json = AvatarData.CODEC.encode(TestGame.alpha()).getAsJsonObject();
        // Starts from a valid encoded profile and changes only the light strength to 20, so any
        // failure comes from that field.
        json.getAsJsonObject("lights").addProperty("strength", 20);
        assertTrue(loadError("bad/lights", json.toString()).contains("strength"));
    }

    @Test
    void texturesNamedByPathResolveToTheModsIds() {
        TestGame.start();
        // A bare name such as darkSkin becomes the mod's snake_case id with .png added, while a
        // key that already carries a namespace and extension stays as written.
        Animatable animatable = Animatable.CODEC.decode(JsonParser.parseString("{\"darkSkin\": [0], \"minecraft:x.png\": [5]}"));
        assertEquals(SkinmaticsMod.of("dark_skin.png"), animatable.get(0).id());
        assertEquals("minecraft:x.png", animatable.get(5).id().toString());
        // A key between frames takes the next frame's texture; past the last it wraps to the first.
        assertEquals(animatable.get(5), animatable.get(3));
        assertEquals(animatable.get(0), animatable.get(6));
        assertEquals(AvatarTextureData.EMPTY, Animatable.empty().get(4, 0));
    }
}
