/*
 * Drives ScreenshotAppSpecificWindow.main as a console program: run feeds the prepared answers
 * through System.in and collects standard output and error in one buffer. The checks then look at
 * the printed messages and at the PNG files the program leaves behind. setUp gives each test a
 * fresh temporary directory under the working directory and redirects both output streams.
 * tearDown puts back all three original streams, including the input that run replaced.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.example.AppTest;

public class ScreenshotAppSpecificWindowTest {

    private final InputStream in = System.in;
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private File base;

    @Before
    public void setUp() throws Exception {
        base = Files.createTempDirectory(new File(System.getProperty("user.dir")).toPath(), "shots").toFile();
        // Autoflush is on so that everything printed is already in the buffer when run reads it.
        PrintStream printer = new PrintStream(output, true);
        System.setOut(printer);
        System.setErr(printer);
    }

    @After
    public void tearDown() {
        System.setIn(in);
        System.setOut(out);
        System.setErr(err);
    }

    private String run(String... answers) {
        // The trailing newline makes the last answer a complete line, just like the earlier ones.
        System.setIn(new ByteArrayInputStream((String.join("\n", answers) + "\n").getBytes()));
        ScreenshotAppSpecificWindow.main(new String[0]);
        // The buffer collects all output of the test, so each test calls run once.
        return output.toString();
    }

    @Test
    public void savesTheCountOfCapturesOfTheWindowAfterRejectedAnswers() throws Exception {
        JFrame window = AppTest.showWindow("Capture Target", Color.BLUE, 50, 60, 300, 200);
        File dir = new File(base, "new");
        String text;
        try {
            // The asserted messages trace the answers: an empty title is rejected, "abc" is not a
            // number, "2" is the capture count, a delay of "0" is rejected, "1" is taken, a
            // missing directory with "no" is refused and repeated with "yes".
            text = run("", "Capture Target", "abc", "2", "0", "1", dir.getPath(), "no", dir.getPath(), "yes");
        } finally {
            // The window is disposed in finally, so it is gone even when run throws.
            window.dispose();
        }

        assertTrue(text.contains("Window title cannot be empty."));
        assertTrue(text.contains("Invalid input. Please enter a valid number."));
        assertTrue(text.contains("Delay must be greater than 0 seconds."));
        assertTrue(text.contains("Please provide an existing directory or choose to create a new one."));
        assertTrue(text.contains("Screenshot 1/2 saved to: "));
        assertTrue(text.contains("Screenshot 2/2 saved to: "));
        File[] shots = dir.listFiles((d, name) -> name.endsWith(".png"));
        assertEquals(2, shots.length);
        for (File shot : shots) {
            BufferedImage image = ImageIO.read(shot);
            // 300 by 200 with blue corners shows that the capture covers the undecorated window
            // exactly.
            assertEquals(300, image.getWidth());
            assertEquals(200, image.getHeight());
            assertEquals(Color.BLUE.getRGB(), image.getRGB(0, 0));
            assertEquals(Color.BLUE.getRGB(), image.getRGB(299, 199));
        }
    }

    @Test
    public void reportsATitleThatNoWindowHas() {
        // Answers are title, count, delay and directory, in the order the first test uses.
        String text = run("No Window Has This Title", "1", "1", base.getPath());

        assertTrue(text.contains("Error: Could not find a window with the title 'No Window Has This Title'."));
        // An empty directory means no PNG and no subdirectory was written.
        assertEquals(0, base.listFiles().length);
    }
}
