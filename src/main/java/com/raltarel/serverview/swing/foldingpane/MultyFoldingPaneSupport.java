package com.raltarel.serverview.swing.foldingpane;

/**
 * An instance of <code>MultyFoldingPaneSupport</code> collapses and expands a <code>{@link FoldingPane}</code> inside an <code>{@link SVMultiSplitPane}</code>.
 * A FoldingPane uses an SVMultyFoldingPaneSupport unless another one is set with setMultyFoldingPaneSupport().
 */
public interface MultyFoldingPaneSupport {

    /**
     * Called after the button becomes selected, before the content frame is hidden.
     */
    public void collapsMultyFolderPane(SVMultiSplitPane multiSplitPane, FoldingPane currentFoldingPane);
    /**
     * Called after the button is deselected, before the content frame is shown.
     */
    public void expandMultyFolderPane(SVMultiSplitPane multiSplitPane, FoldingPane currentFoldingPane);

}
