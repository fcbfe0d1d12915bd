package com.example;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AppTest {

    /** Shows an undecorated window of one colour at the given place and waits until it is drawn. */
    public static JFrame showWindow(String title, Color colour, int x, int y, int width, int height) throws Exception {
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame(title);
            frame[0].setUndecorated(true);
            frame[0].getContentPane().setBackground(colour);
            frame[0].setBounds(x, y, width, height);
            frame[0].setVisible(true);
        });
        new Robot().waitForIdle();
        Thread.sleep(500);
        return frame[0];
    }

    @Test
    public void capturesTheRegionFrom100And100Of800By600() throws Exception {
        JFrame window = showWindow("Region", Color.RED, 100, 100, 800, 600);
        try {
            App.main(new String[0]);
        } finally {
            window.dispose();
        }

        BufferedImage image = ImageIO.read(new File("application_screenshot.png"));
        assertEquals(800, image.getWidth());
        assertEquals(600, image.getHeight());
        // The window covers exactly the region, so both corners of the capture are its colour.
        assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));
        assertEquals(Color.RED.getRGB(), image.getRGB(799, 599));
    }
}
