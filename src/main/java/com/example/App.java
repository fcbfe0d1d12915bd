package com.example;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A basic Java application that takes a screenshot of a specified region of the screen.
 */
public class App {

    public static void main(String[] args) {
        // Both failures are only printed, and no file is written if the Robot cannot be created.
        try {
            // --- Define the Region of the Screen to Capture ---
            // You can change these values to capture the desired part of your screen.
            int x = 100;      // The top-left x-coordinate of the region.
            int y = 100;      // The top-left y-coordinate of the region.
            int width = 800;  // The width of the region.
            // This covers screen pixels x 100 to 899 and y 100 to 699.
            int height = 600; // The height of the region.

            // Create a Rectangle object to define the bounds for the screenshot.
            Rectangle screenRect = new Rectangle(x, y, width, height);

            // --- Create a Robot Instance ---
            // The Robot class is used to simulate low-level user interaction,
            // such as capturing the screen.
            Robot robot = new Robot();

            // --- Capture the Screen Region ---
            // Use the createScreenCapture method to capture the specified rectangle.
            BufferedImage screenshot = robot.createScreenCapture(screenRect);

            // --- Save the Screenshot ---
            // Define the file and its format.
            File outputFile = new File("application_screenshot.png");
            
            // Use ImageIO to write the captured image to the file.
            ImageIO.write(screenshot, "png", outputFile);

            // The relative name resolves against the working directory, and each run replaces the
            // previous file.
            System.out.println("Screenshot captured and saved to: " + outputFile.getAbsolutePath());

        } catch (AWTException | IOException e) {
            // Handle potential exceptions.
            e.printStackTrace();
        }
    }
}
