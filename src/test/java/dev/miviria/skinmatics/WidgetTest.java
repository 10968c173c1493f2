/*
 * Checks two mod widgets on the booted client. A ChildrenWidget offsets its children by its own
 * position, hands them clicks, scrolls them and clips their drawing to itself. A TextWidget takes
 * its height from its wrapped text.
 */
package dev.miviria.skinmatics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.miviria.skinmatics.client.gui.widget.ChildrenWidget;
import dev.miviria.skinmatics.client.gui.widget.TextButton;
import dev.miviria.skinmatics.client.gui.widget.TextWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class WidgetTest {
    @Test
    void childrenArePlacedClippedScrolledAndGetInput() {
        TestGame.start();
        List<String> clicked = new ArrayList<>();
        ChildrenWidget container = new ChildrenWidget(50, 50, 100, 50, Component.empty());
        TextButton top = container.addChild(new TextButton(10, 10, 20, 20, Component.literal("top"), b -> clicked.add("top")));
        container.addChild(new TextButton(10, 80, 20, 20, Component.literal("low"), b -> clicked.add("low")));
        // Children are placed relative to the container, so 50 plus 10 gives 60.
        assertEquals(60, top.getX());
        assertEquals(60, top.getY());

        // The point 65,65 falls inside top, which spans 60 to 80, and nowhere on low.
        assertTrue(container.mouseClicked(TestGame.mouse(65, 65), false));
        assertEquals(List.of("top"), clicked);

        container.mouseScrolled(70, 70, 0, -1);
        // One scroll step down moves the children up by 16, from 60 to 44.
        assertEquals(44, top.getY());

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240);
        container.extractRenderState(graphics, -1, -1, 1.0f);
        // low now starts at 114, below the container's bottom edge at 100, yet both texts are
        // emitted with the container's rectangle as their clip.
        assertEquals(List.of("top", "low"), graphics.elements().stream()
                .filter(e -> e.kind().equals("text") && container.getRectangle().equals(e.clip())).map(GuiGraphicsExtractor.Element::text).toList());
    }

    @Test
    void textWidgetWrapsItsTextAndTakesItsHeight() {
        TestGame.start();
        TextWidget text = new TextWidget(0, 0, 40, 10, Component.literal("aaa bbb ccc"));
        // At width 40 the three words wrap onto three lines, so the expected height counts three
        // lines of 9.
        assertEquals(3 * 9 + 8, text.getHeight());
    }
}
