/*
 * Shows a frame with a capture button in the centre and a status label below it, then packs,
 * centres and shows it. Each click runs takeScreenshot on the event thread. takeScreenshot grabs a
 * rectangle the size of the default screen with a new Robot and writes it as a PNG to a relative
 * file name, which resolves against the working directory. The label then shows the file's
 * absolute path, or the exception message if the capture or the write failed.
 */
package capturer;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A window with one button that saves a PNG of the whole screen in the working directory.
 */
public class ScreenshotGUI extends JFrame {

    /**
     * Shared between the constructor and takeScreenshot, which overwrites its text after every
     * click.
     */
    private final JLabel statusLabel = new JLabel("Click the button to capture the screen.");

    public ScreenshotGUI() {
        super("Screenshot Capturer");
        JButton captureButton = new JButton("Take Screenshot");
        captureButton.addActionListener(e -> takeScreenshot());

        add(captureButton, BorderLayout.CENTER);
        add(statusLabel, BorderLayout.SOUTH);
        // Closing the window ends the program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        pack();
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void takeScreenshot() {
        try {
            // The rectangle starts at 0,0 and is as large as the default screen, so the capture
            // covers exactly that area.
            Rectangle screenRect = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            BufferedImage screenshot = new Robot().createScreenCapture(screenRect);

            // The stamp runs from year to millisecond, so clicks at least a millisecond apart get
            // distinct names that sort by time.
            String fileName = "screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".png";
            File outputFile = new File(fileName);
            ImageIO.write(screenshot, "PNG", outputFile);
            statusLabel.setText("Screenshot saved to: " + outputFile.getAbsolutePath());
        } catch (AWTException | IOException e) {
            // A failure replaces the label text with the message and also prints the stack trace
            // to standard error.
            statusLabel.setText("Error: " + e.getMessage());
            e.printStackTrace();
        }
        // Widen the window so that the whole message shows.
        pack();
    }
}
