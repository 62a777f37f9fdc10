/*
 * Shows a Swing popup menu from a system tray icon by opening it inside a shared dialog that is
 * undecorated, always on top, and placed at the mouse point. Mouse presses and releases both go to
 * showJPopupMenu, which acts only on the platform's popup trigger. A shared listener hides the
 * dialog again when the menu closes or is cancelled. main builds a demo icon with a red circle
 * image and a sample menu on the event thread.
 */
package com.raltarel.serverview.swing;

import com.raltarel.serverview.swing.dialogs.SVDialog;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class SVTrayIcon extends TrayIcon {
    private SVPopupMenu menu;
    /**
     * These are static, so every tray icon shares one host dialog and one listener.
     */
    private static SVDialog dialog;
    private static PopupMenuListener popupListener;

    static {
        dialog = new SVDialog((Frame) null);
        dialog.setUndecorated(true);
        dialog.setAlwaysOnTop(true);

        popupListener = new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                dialog.setVisible(false);
            }
            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                dialog.setVisible(false);
            }
        };
    }
    
    public SVTrayIcon(Image image) {
        super(image);

        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showJPopupMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showJPopupMenu(e);
            }
        });
    }

    protected void showJPopupMenu(MouseEvent e) {

        // Both press and release call this because isPopupTrigger is true on press on some
        // platforms and on release on others; with no menu set, nothing happens.
        if (e.isPopupTrigger() && menu != null) {
            Dimension size = menu.getPreferredSize();
            // Shifts up by the menu's preferred height so the menu opens above the click: a click
            // at y=1000 with a 120-pixel menu opens the dialog at y=880.
            showJPopupMenu(e.getX(), e.getY() - size.height);
        }
    }

    protected void showJPopupMenu(int x, int y) {
        dialog.setLocation(x, y);
        dialog.setVisible(true);
        // The menu opens at the content pane's origin, so the dialog's location decides where it
        // appears; the dialog is made visible first so the menu has a showing invoker.
        menu.show(dialog.getContentPane(), 0, 0);
        dialog.toFront();
    }

    public SVPopupMenu getJPopupMenu() {
        return menu;
    }

    public void setJPopupMenu(SVPopupMenu menu) {
        if (this.menu != null) {
            this.menu.removePopupMenuListener(popupListener);
        }

        this.menu = menu;
        menu.addPopupMenuListener(popupListener);
    }

    private static void createGui() {
        SVTrayIcon trayIcon = new SVTrayIcon(createImage());
        trayIcon.setJPopupMenu(createJPopupMenu());
        try {
            SystemTray.getSystemTray().add(trayIcon);
        } catch (AWTException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                createGui();
            }
        });
    }

    static Image createImage() {
        // ARGB keeps the area outside the filled circle transparent.
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = (Graphics2D) image.getGraphics();
        g2d.setColor(Color.RED);
        g2d.fill(new Ellipse2D.Float(0, 0, image.getWidth(), image.getHeight()));
        g2d.dispose();
        return image;
    }

    static SVPopupMenu createJPopupMenu() {
        SVPopupMenu popup = new SVPopupMenu();
        SVMenu menu;

        popup.add(new SVMenuItem("Item 1"));
        popup.add(new SVMenuItem("Item 2"));

        menu = new SVMenu("Submenu");
        menu.add(new SVMenuItem("item 1"));
        menu.add(new SVMenuItem("item 2"));
        menu.add(new SVMenuItem("item 3"));
        popup.add(menu);

        SVMenuItem item = new SVMenuItem("Exit");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Exit ends the whole JVM, not just the tray icon.
                System.exit(0);
            }
        });

        popup.add(item);

        return popup;
    }
}
