package capturer;

import javax.swing.SwingUtilities;

public class Main {
    /**
     * main returns at once; ScreenshotGUI is built later on the event thread.
     */
    public static void main(String[] args) {
        // Run the GUI on the Event Dispatch Thread for thread-safety
        SwingUtilities.invokeLater(() -> new ScreenshotGUI());
    }
}
