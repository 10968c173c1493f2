/*
 * Holds the mod's top-level client settings in one shared instance, with GUI and PaperDoll as
 * nested sections, and ties them to a JSON5 config file. CODEC maps each setting to a key, and
 * decoding writes into the shared instance and into the GUI and PaperDoll singletons instead of
 * creating objects. TYPE bundles that codec with the metadata type and JSON5 format, and the
 * static block attaches the per-key comments written into the file. load and save hand the
 * identifier and TYPE to ConfigManager, and setAvatar also re-registers the local player's avatar
 * tracker.
 */
package dev.miviria.skinmatics.client.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.miviria.skinmatics.SkinmaticsMod;
import dev.miviria.skinmatics.client.manager.AvatarDataManager;
import dev.miviria.skinmatics.client.manager.AvatarTrackerManager;
import dev.miviria.utilitary.api.v1.util.SimpleIdentifier;
import dev.miviria.utilitary.config.v1.ConfigCodec;
import dev.miviria.utilitary.config.v1.ConfigManager;
import dev.miviria.utilitary.config.v1.ConfigResult;
import dev.miviria.utilitary.config.v1.ConfigStatus;
import dev.miviria.utilitary.config.v1.ConfigType;
import dev.miviria.utilitary.config.v1.serialization.Comment;
import dev.miviria.utilitary.config.v1.serialization.format.Json5ConfigFormat;
import dev.miviria.utilitary.config.v1.serialization.metadata.SimpleMetadataType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public final class SkinmaticsConfig {

    /**
     * Used both as TYPE's identifier and as the key passed to ConfigManager in load and save.
     */
    private static final SimpleIdentifier ID = SkinmaticsMod.ofSimple("config");

    /**
     * Declared before CODEC and TYPE. Its construction sets gui and paperDoll from GUI.INSTANCE
     * and PaperDoll.INSTANCE, which initializes those classes first.
     */
    private static final SkinmaticsConfig INSTANCE = new SkinmaticsConfig();

    /**
     * updateRange decodes only within 0 to Integer.MAX_VALUE, so a negative value makes decoding
     * fail; the key forceStrongerEmissive maps to the useStrongerEmissiveGlow field.
     */
    private static final Codec<SkinmaticsConfig> CODEC = RecordCodecBuilder.create(
            inst -> inst.group(
                    Codec.STRING.fieldOf("avatar").forGetter(SkinmaticsConfig::getAvatar),
                    Codec.intRange(0, Integer.MAX_VALUE).fieldOf("updateRange").forGetter(SkinmaticsConfig::getUpdateRange),
                    Codec.BOOL.fieldOf("forceStrongerEmissive").forGetter(SkinmaticsConfig::useStrongerEmissiveGlow),
                    GUI.CODEC.fieldOf("gui").forGetter(SkinmaticsConfig::getGui),
                    PaperDoll.CODEC.fieldOf("paperDoll").forGetter(SkinmaticsConfig::getPaperDoll)
            ).apply(inst, SkinmaticsConfig::apply)
    );

    /**
     * The factory ignores its argument and always returns INSTANCE, matching the decoder, which
     * also writes into INSTANCE.
     */
    private static final ConfigType<SkinmaticsConfig, SimpleMetadataType.Metadata, Json5ConfigFormat.FormatSettings> TYPE = new ConfigType<>(
            ID.asNormalizedIdentifier(),
            0,
            ConfigCodec.of(CODEC),
            ignored -> INSTANCE,
            SimpleMetadataType.INSTANCE,
            Json5ConfigFormat.INSTANCE,
            Comment.of("Skinmatics Configuration")
    );

    static {
        // Comment keys must match the codec field names, and the nested Comment objects mirror the
        // gui and paperDoll sub-objects.
        TYPE.comments()
                .addComment("avatar", "Selected avatar to be used (string, relative to <minecraft>/config/skinmatics/avatars)")
                .addComment("updateRange", "Update range of active avatar in blocks (int, min 0)")
                .addComment("forceStrongerEmissive", "Force avatars to have strongerEmissive true even though it's off (boolean)")
                .addComment(
                        "gui", Comment.of("Configure GUI")
                                .addComment("background", "The background color of Skinmatics GUIs (string, hex color code)")
                                .addComment("foreground", "The foreground color of Skinmatics GUIs\nUsually for text color, hover color, and ui texture color (string, hex color code)")
                                .addComment("accent", "The accent color of Skinmatics GUIs\nUsually for focused button color (string, hex color code)")
                                .addComment("horizontalProfiles", "Amount of visible avatar cards on a screen horizontally (int)")
                                .addComment("verticalProfiles", "Amount of visible avatar cards on a screen vertically (int)")
                )
                .addComment(
                        "paperDoll", Comment.of("Configure paper doll")
                                .addComment("visible", "Enable paper doll (boolean)")
                                .addComment("isAlwaysVisible", "Whether paper doll should always be visible (boolean)")
                                .addComment("visibleTicks", "The amount of ticks the paper doll visible for (boolean)\nDisabled if isAlwaysVisible is true")
                                .addComment("hideEquipments", "Whether paper doll should hide equipments (items and armors) (boolean)")
                                .addComment("scale", "The scale of the paper doll (float)")
                                .addComment("screenAlignment", "The screen alignment of the paper doll (float)")
                                .addComment("modelAlignment", "The model (anchor) alignment of the paper doll (float)")
                                .addComment("offset", "The offset of the paper doll (in pixels) (float)")
                );

    }

    /**
     * The constructor sets this to an empty string, and getAvatar falls back to the game profile
     * name only when it is null, so an empty value is returned as empty.
     */
    private @Nullable String avatar;
    /**
     * This default applies until a decode overwrites it; setUpdateRange does not enforce the
     * codec's minimum of 0.
     */
    private int updateRange = 64;
    private boolean useStrongerEmissiveGlow = false;
    private GUI gui = GUI.INSTANCE;
    private PaperDoll paperDoll = PaperDoll.INSTANCE;

    private SkinmaticsConfig() {
        avatar = "";
    }

    public void setAvatar(@NonNull String avatar) {
        this.avatar = avatar;
        // Outside a world there is no local player, so only the stored name changes; in a world,
        // the player's tracker is registered again with the avatar data looked up by that name.
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            AvatarTrackerManager.INSTANCE.register(player, AvatarDataManager.INSTANCE.get(avatar));
        }
    }

    public void setUpdateRange(int updateRange) {
        this.updateRange = updateRange;
    }

    public void setUseStrongerEmissiveGlow(boolean useStrongerEmissiveGlow) {
        this.useStrongerEmissiveGlow = useStrongerEmissiveGlow;
    }

    public @NonNull String getAvatar() {
        return avatar == null ? Minecraft.getInstance().getGameProfile().name() : avatar;
    }

    public int getUpdateRange() {
        return updateRange;
    }

    public boolean useStrongerEmissiveGlow() {
        return useStrongerEmissiveGlow;
    }

    public GUI getGui() {
        return gui;
    }

    public PaperDoll getPaperDoll() {
        return paperDoll;
    }

    /**
     * The codec's avatar value arrives as profile, and the forceStrongerEmissive value arrives as
     * forceStrongerEmissiveGlow. The GUI and PaperDoll arguments are already their singletons,
     * because their own decoders return them.
     */
    private static SkinmaticsConfig apply(String profile, int updateRange, boolean forceStrongerEmissiveGlow, GUI gui, PaperDoll paperDoll) {
        INSTANCE.avatar = profile;
        INSTANCE.updateRange = updateRange;
        INSTANCE.useStrongerEmissiveGlow = forceStrongerEmissiveGlow;
        INSTANCE.gui = gui;
        INSTANCE.paperDoll = paperDoll;

        return INSTANCE;
    }

    public static SkinmaticsConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Any decode through CODEC fills INSTANCE in place, so values read through getInstance reflect
     * it.
     */
    public static ConfigResult<SkinmaticsConfig, SimpleMetadataType.Metadata> load() {
        return ConfigManager.load(ID, TYPE);
    }

    /**
     * Encodes the current state of INSTANCE, reading each key through the getters listed in CODEC.
     */
    public static ConfigStatus save() {
        return ConfigManager.save(ID, TYPE, INSTANCE);
    }

}
