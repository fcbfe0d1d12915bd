/*
 * Starts the application through Main.main, waits for the event queue, and finds the visible
 * ScreenshotGUI among all frames. It then clicks the button on the event thread. The test compares
 * the screenshot_*.png files in the working directory before and after the click. It expects
 * exactly one new file the size of the screen, and a label showing that file's absolute path.
 */
package capturer;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainTest {

    @Test
    public void buttonSavesAFullScreenPng() throws Exception {
        List<File> before = screenshots();
        Main.main(new String[0]);
        // The empty task runs only after every event already queued, so work Main queued is done
        // before frames are searched.
        SwingUtilities.invokeAndWait(() -> { });

        ScreenshotGUI gui = (ScreenshotGUI) Arrays.stream(Frame.getFrames())
                .filter(frame -> frame instanceof ScreenshotGUI && frame.isVisible()).findFirst().orElseThrow();
        try {
            // doClick runs the listener at once on the event thread, so the file exists when
            // invokeAndWait returns.
            SwingUtilities.invokeAndWait(() -> find(gui, JButton.class).doClick());

            List<File> added = screenshots();
            // Removing the earlier files keeps shots left by earlier runs from counting.
            added.removeAll(before);
            assertEquals(1, added.size());
            BufferedImage image = ImageIO.read(added.get(0));
            assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, image.getWidth());
            assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height, image.getHeight());
            assertEquals("Screenshot saved to: " + added.get(0).getAbsolutePath(), find(gui, JLabel.class).getText());
        } finally {
            gui.dispose();
        }
    }

    private static List<File> screenshots() {
        // The copy into an ArrayList makes the list mutable, because removeAll cannot remove from
        // the fixed-size list that Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(new File(System.getProperty("user.dir"))
                .listFiles((dir, name) -> name.startsWith("screenshot_") && name.endsWith(".png"))));
    }

    private static <T> T find(ScreenshotGUI gui, Class<T> type) {
        // Only the direct children of the content pane are searched, and the first match of the
        // type wins.
        return Arrays.stream(gui.getContentPane().getComponents()).filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }
}
