// Stand-in for the game's Util: the platform only records the URIs it is asked to open.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public final class Util {
    private static final Platform PLATFORM = new Platform();

    public static Platform getPlatform() {
        return PLATFORM;
    }

    public static final class Platform {
        private final List<String> opened = new ArrayList<>();

        public void openUri(String uri) {
            opened.add(uri);
        }

        /** Every URI opened so far, in order. */
        public List<String> openedUris() {
            return opened;
        }
    }
}
