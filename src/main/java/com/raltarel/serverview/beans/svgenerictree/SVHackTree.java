package com.raltarel.serverview.beans.svgenerictree;

import javax.swing.JTree;

/**
 * Gives access to the tree last rendered.
 */
public interface SVHackTree {
    public JTree getHacktree();
} // end of SVHackTree.java
