/*
 * Prompts on the console for a window title, a shot count, a delay in seconds and an output
 * folder, asking again until each answer passes its check. It then looks up a top-level window by
 * exact title through the Windows user32 API and reads its screen bounds. After a three-second
 * pause it captures that rectangle with an AWT Robot the requested number of times, saving each
 * image as a timestamped PNG. The bounds are read again before every capture, so a window that
 * moves or resizes is followed. A failure to create the Robot, write a file or finish a sleep ends
 * the run with a message, and the finally block closes the scanner on any exit from the capture
 * stage.
 */
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class ScreenshotAppSpecificWindow {

    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);

        System.out.println("--- Specific Application Screenshot Taker ---");
        System.out.println("This application targets a specific window on Windows OS.");

        String windowTitle = "";
        // The empty string keeps the loop going until something is typed; the input is not
        // trimmed, so a title of only spaces is accepted as it stands.
        while (windowTitle.isEmpty()) {
            System.out.print("Enter the *exact* title of the application window to screenshot (e.g., 'Notepad', 'Calculator'): ");
            windowTitle = scanner.nextLine();
            if (windowTitle.isEmpty()) {
                System.out.println("Window title cannot be empty. Please try again.");
            }
        }

        int numberOfScreenshots = 0;
        // Starting at zero forces at least one prompt. A non-numeric entry throws before the
        // assignment, so the count stays non-positive and the loop asks again.
        while (numberOfScreenshots <= 0) {
            try {
                System.out.print("Enter the number of screenshots to take (must be greater than 0): ");
                numberOfScreenshots = Integer.parseInt(scanner.nextLine());
                if (numberOfScreenshots <= 0) {
                    System.out.println("Number of screenshots must be greater than 0. Please try again.");
                }
            } catch (NumberFormatException e) {
                System.out.println("Invalid input. Please enter a valid number.");
            }
        }

        long delayBetweenScreenshotsMs = 0;
        while (delayBetweenScreenshotsMs <= 0) {
            try {
                System.out.print("Enter the delay between screenshots in seconds (must be greater than 0): ");
                // Whole seconds only: "2" becomes 2000 ms, while "1.5" fails Long.parseLong and is
                // rejected.
                delayBetweenScreenshotsMs = Long.parseLong(scanner.nextLine()) * 1000; // Convert seconds to milliseconds
                if (delayBetweenScreenshotsMs <= 0) {
                    System.out.println("Delay must be greater than 0 seconds. Please try again.");
                }
            } catch (NumberFormatException e) {
                System.out.println("Invalid input. Please enter a valid number.");
            }
        }

        String outputDirectory = "";
        // A missing path offers to create it. The answer is lowercased first, so "YES" counts as
        // yes. Any other answer, a failed mkdirs, or a path that names a file clears the value and
        // repeats the prompt.
        while (outputDirectory.isEmpty()) {
            System.out.print("Enter the output directory for screenshots (e.g., C:\\Screenshots or /home/user/Screenshots): ");
            outputDirectory = scanner.nextLine();
            File dir = new File(outputDirectory);
            if (!dir.exists()) {
                System.out.print("Directory does not exist. Do you want to create it? (yes/no): ");
                String createDir = scanner.nextLine().toLowerCase();
                if (createDir.equals("yes")) {
                    if (dir.mkdirs()) {
                        System.out.println("Directory created: " + outputDirectory);
                    } else {
                        System.err.println("Failed to create directory: " + outputDirectory);
                        outputDirectory = ""; // Reset to prompt again
                    }
                } else {
                    System.out.println("Please provide an existing directory or choose to create a new one.");
                    outputDirectory = ""; // Reset to prompt again
                }
            } else if (!dir.isDirectory()) {
                System.out.println("The path provided is not a directory. Please provide a valid directory.");
                outputDirectory = ""; // Reset to prompt again
            }
        }

        System.out.println("\nSearching for window with title: '" + windowTitle + "'");

        try {
            Robot robot = new Robot();
            // The millisecond field in the name keeps files apart. Captures are at least one
            // second apart, because the delay is a positive whole number of seconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
            // A null class name makes FindWindow match on the title alone. It yields null when no
            // window matches, which the next check handles.
            WinDef.HWND hWnd = User32.INSTANCE.FindWindow(null, windowTitle);

            if (hWnd == null) {
                System.err.println("Error: Could not find a window with the title '" + windowTitle + "'. Please ensure the application is running and the title is exact.");
                return;
            }

            WinDef.RECT rect = new WinDef.RECT();
            User32.INSTANCE.GetWindowRect(hWnd, rect);
            // RECT stores edges but Rectangle wants a size. For example, left 100 and right 900
            // give a width of 800.
            Rectangle windowRect = new Rectangle(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);

            System.out.println("Found window '" + windowTitle + "' at coordinates: " + windowRect);

            // Give some time for the user to see the target window
            System.out.println("\nStarting screenshot process in 3 seconds...");
            TimeUnit.SECONDS.sleep(3);

            System.out.println("\nTaking screenshots...");
            for (int i = 1; i <= numberOfScreenshots; i++) {
                // Re-get window rect in case it has moved or resized
                User32.INSTANCE.GetWindowRect(hWnd, rect);
                windowRect = new Rectangle(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);

                // Generate a unique filename with timestamp
                String fileName = "screenshot_" + dateFormat.format(new Date()) + ".png";
                File outputFile = new File(outputDirectory, fileName);

                // Robot copies whatever pixels are in that screen area, so any window lying on top
                // of the target appears in the image.
                BufferedImage screenshot = robot.createScreenCapture(windowRect);
                ImageIO.write(screenshot, "PNG", outputFile);
                System.out.println("Screenshot " + i + "/" + numberOfScreenshots + " saved to: " + outputFile.getAbsolutePath());

                // No sleep after the final capture, so the run finishes as soon as the last file
                // is saved.
                if (i < numberOfScreenshots) {
                    TimeUnit.MILLISECONDS.sleep(delayBetweenScreenshotsMs);
                }
            }
            System.out.println("\nScreenshot process completed successfully!");

        } catch (AWTException e) {
            System.err.println("AWTException: Could not create Robot instance. This usually means the system does not allow low-level input control.");
            e.printStackTrace();
        } catch (IOException e) {
            System.err.println("IOException: Could not save the screenshot file.");
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag; setting it again
            // keeps the interruption visible to callers.
            Thread.currentThread().interrupt();
            System.err.println("Screenshot process interrupted during delay between screenshots.");
        } finally {
            // Closing this Scanner also closes System.in.
            scanner.close();
        }
    }
}
