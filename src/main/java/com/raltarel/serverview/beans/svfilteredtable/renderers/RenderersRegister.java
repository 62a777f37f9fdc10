/*
 * Installs decorating renderers on a table by taking the default renderer the table holds for a
 * class, wrapping it, and putting the wrapper back in its place. Each call therefore stacks on the
 * previous ones: a later registration wraps the earlier ones, runs after them, and wins wherever
 * both set the same property. All color-using wrappers from one register share a single provider,
 * created when first needed.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable;

import java.awt.Font;
import java.net.InetAddress;
import java.text.Format;
import java.util.List;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class RenderersRegister {

    /**
     * Table whose per-class default renderers are read and replaced; the register keeps no record
     * of what it installed.
     */
    private JTable source;

    private ColorProvider colorProvider;

    public RenderersRegister(JTable source) {
        this.source = source;
    }

    /**
     * Also marks an SVFilteredTable as zebra, a flag the selected-row, hyperlink and address
     * renderers read to pick striped backgrounds for unselected rows. For any other JTable only
     * the wrapper is installed.
     */
    public void registerZebraLookRenderer(Class objectClass) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        ZebraLookRenderer zebraRenderer =
            new ZebraLookRenderer(defaultRenderer, getColorProvider());

        source.setDefaultRenderer(objectClass, zebraRenderer);
        if (source instanceof SVFilteredTable)
        ((SVFilteredTable)source).setZebraLook(true);
    }

    /**
     * Changes font style only; colors and text are left to the wrapped renderer.
     */
    public void registerBoldRowRenderer(Class objectClass) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        BoldRowRenderer zebraRenderer = new BoldRowRenderer(defaultRenderer);

        source.setDefaultRenderer(objectClass, zebraRenderer);
    }

    public void registerSelectedRowRenderer(Class objectClass) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        SelectedRowRenderer rowRenderer =
            new SelectedRowRenderer(defaultRenderer, getColorProvider());

        source.setDefaultRenderer(objectClass, rowRenderer);
    }

    /**
     * Registering this after the bold renderer replaces the bold font, because the fixed font is
     * set last.
     */
    public void registerFontRenderer(Class objectClass, Font font) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        FontRenderer rowRenderer = new FontRenderer(defaultRenderer, font);

        source.setDefaultRenderer(objectClass, rowRenderer);
    }

    public void registerBorderRenderer(Class objectClass, Border border) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        BorderRenderer rowRenderer =
            new BorderRenderer(defaultRenderer, border);

        source.setDefaultRenderer(objectClass, rowRenderer);
    }

    /**
     * Cells in the listed columns get a text area and bypass every renderer registered before this
     * one for the class; wrappers registered after it still act on the area.
     */
    public void registerTextAreaRenderer(Class objectClass,
            List<Integer> columns) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        TextAreaRenderer textAreaRenderer =
            new TextAreaRenderer(defaultRenderer, columns);

        source.setDefaultRenderer(objectClass, textAreaRenderer);
    }

    /**
     * The highlight depends on where the mouse pointer is at paint time.
     */
    public void registerEditableCellRenderer(Class objectClass) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        EditableCellRenderer editableCellRenderer =
            new EditableCellRenderer(defaultRenderer, getColorProvider());

        source.setDefaultRenderer(objectClass, editableCellRenderer);
    }

    /**
     * Always targets InetAddress cells, so no class is passed in. The wrapped renderer must return
     * a JLabel, and the format must accept InetAddress values.
     */
    public void registerInetAddressRenderer(Format ipf){
       TableCellRenderer defaulrenderer = source.getDefaultRenderer(InetAddress.class);
       SVInetAddressRenderer inetRenderer = new SVInetAddressRenderer(defaulrenderer, ipf, getColorProvider());
       source.setDefaultRenderer(InetAddress.class, inetRenderer);
    }
    
    public void registerHyperLinkRenderer(Class objectClass,
            List<Integer> columns, boolean useHTMLTags) {
        TableCellRenderer defaultRenderer =
            source.getDefaultRenderer(objectClass);
        HyperLinkRenderer hyperLinkRenderer =
            new HyperLinkRenderer(defaultRenderer, columns, useHTMLTags, getColorProvider());

        source.setDefaultRenderer(objectClass, hyperLinkRenderer);
    }

    /**
     * Created on the first color-using registration and reused by later ones, so every wrapper
     * from this register reads the same colors.
     */
    private ColorProvider getColorProvider() {
        if (null == colorProvider) {
            this.colorProvider = new ColorProviderImpl();
        }

        return colorProvider;
    }
}
