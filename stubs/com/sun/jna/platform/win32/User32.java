/*
 * Stand-in for Windows' user32, which is not on Linux. The pom builds it only off Windows, where it
 * comes before the jar's User32; on Windows the real one is used. It holds just the two calls that
 * ScreenshotAppSpecificWindow makes and answers them from the X display through jna-platform's X11
 * binding. An HWND here holds an X window id.
 */
package com.sun.jna.platform.win32;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.platform.unix.X11;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

public interface User32 {

    User32 INSTANCE = new X11User32();

    WinDef.HWND FindWindow(String lpClassName, String lpWindowName);

    boolean GetWindowRect(WinDef.HWND hWnd, WinDef.RECT rect);

    class X11User32 implements User32 {
        private static final X11 X = X11.INSTANCE;

        // The class name is not matched: the tool always passes null for it.
        @Override
        public WinDef.HWND FindWindow(String lpClassName, String lpWindowName) {
            X11.Display display = X.XOpenDisplay(null);
            if (display == null) {
                return null;
            }
            try {
                long id = find(display, X.XDefaultRootWindow(display), lpWindowName);
                return id == 0 ? null : new WinDef.HWND(new Pointer(id));
            } finally {
                X.XCloseDisplay(display);
            }
        }

        // Depth first, so that a window manager's frame around the named window does not hide it.
        private static long find(X11.Display display, X11.Window window, String title) {
            PointerByReference name = new PointerByReference();
            if (X.XFetchName(display, window, name) != 0 && name.getValue() != null) {
                String windowName = name.getValue().getString(0);
                X.XFree(name.getValue());
                if (windowName.equals(title)) {
                    return window.longValue();
                }
            }
            PointerByReference children = new PointerByReference();
            IntByReference count = new IntByReference();
            if (X.XQueryTree(display, window, new X11.WindowByReference(), new X11.WindowByReference(), children, count) == 0
                    || children.getValue() == null) {
                return 0;
            }
            try {
                for (int i = 0; i < count.getValue(); i++) {
                    long child = children.getValue().getNativeLong((long) i * NativeLong.SIZE).longValue();
                    long found = find(display, new X11.Window(child), title);
                    if (found != 0) {
                        return found;
                    }
                }
                return 0;
            } finally {
                X.XFree(children.getValue());
            }
        }

        // Fills the rectangle with the window's edges in screen coordinates.
        @Override
        public boolean GetWindowRect(WinDef.HWND hWnd, WinDef.RECT rect) {
            X11.Display display = X.XOpenDisplay(null);
            if (display == null) {
                return false;
            }
            try {
                X11.Window window = new X11.Window(Pointer.nativeValue(hWnd.getPointer()));
                X11.XWindowAttributes attributes = new X11.XWindowAttributes();
                IntByReference x = new IntByReference();
                IntByReference y = new IntByReference();
                if (X.XGetWindowAttributes(display, window, attributes) == 0
                        || !X.XTranslateCoordinates(display, window, X.XDefaultRootWindow(display), 0, 0, x, y, new X11.WindowByReference())) {
                    return false;
                }
                rect.left = x.getValue();
                rect.top = y.getValue();
                rect.right = rect.left + attributes.width;
                rect.bottom = rect.top + attributes.height;
                return true;
            } finally {
                X.XCloseDisplay(display);
            }
        }
    }
}
