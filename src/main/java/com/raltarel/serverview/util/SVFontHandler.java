/*
 * Hands out the fixed fonts of the GUI through one eagerly created shared instance, which also
 * acts as a minimal Swing LookAndFeel. Callers ask for a font by enum constant and get a newly
 * built Font for each call.
 */
package com.raltarel.serverview.util;

import java.awt.Font;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;

/**
 * Provides the fonts of the ServerView look and feel.
 */
public class SVFontHandler extends LookAndFeel {
    
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static SVFontHandler instance = new SVFontHandler();
    
    public enum svFontIds {
        SVException,
        SVError,
        SVWarning,
        SVLinks,
        SVTooltip,
        SVContentHeaderArea,
        SVDialog_Plain,
        SVDialog_Bold,
        SVDialog_12_Plain,
        SVDialog_12_Bold
    };

    private static final long serialVersionUID = 1L;
    
    /**
     * Returned for a null id and for any constant without a case below.
     */
    private Font defaultFont = new Font("Arial", java.awt.Font.PLAIN, 10);

    /** Creates the single instance of SVFontHandler */
    private SVFontHandler() {
    }

    public static SVFontHandler getInstance() {
        return instance;
    }
    
    /**
     * The instanceof test is false for null, so a null id returns defaultFont instead of making
     * the switch throw.
     */
    public final Font getFont(svFontIds id) {
        if (id instanceof svFontIds) {
            switch (id) {
                case SVException: return new Font("Dialog", java.awt.Font.BOLD, 9);
                case SVError: return new Font("Dialog", java.awt.Font.BOLD, 9);
                case SVWarning: return new Font("Dialog", java.awt.Font.BOLD, 9);
                case SVLinks: return new Font("Dialog", java.awt.Font.BOLD, 9);
                case SVTooltip: return new Font("Dialog", java.awt.Font.PLAIN, 8);

                case SVContentHeaderArea: return new Font("Dialog", java.awt.Font.BOLD, 12);
                case SVDialog_Plain: return new Font("Dialog", java.awt.Font.PLAIN, 11);
                case SVDialog_Bold: return new Font("Dialog", java.awt.Font.BOLD, 11);
                case SVDialog_12_Plain: return new Font("Dialog", java.awt.Font.PLAIN, 12);
                case SVDialog_12_Bold: return new Font("Dialog", java.awt.Font.BOLD, 12);
                default: break;
            }
        }
        return defaultFont;
    }
    
    @Override
    public String getDescription() { return "Northwind ServerView Suite look and feel"; }
    
    @Override
    public String getID() { return "ServerView"; }
    
    @Override
    public String getName() { return "NWS/CommonGUI"; }
    
    @Override
    public boolean isNativeLookAndFeel() { return true; }
    
    @Override
    public boolean isSupportedLookAndFeel() { return true; }
    
    /**
     * Only delegates to the base class; the misspelled name means it does not override
     * initialize().
     */
    public void initalize() { super.initialize(); }
    
    public void uninitalize() { super.uninitialize(); }
    
    @Override
    public UIDefaults getDefaults() { return super.getDefaults(); }
}
