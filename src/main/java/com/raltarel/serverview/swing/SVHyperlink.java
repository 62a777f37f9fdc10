/*
 * Subclasses the SwingX JXHyperlink without adding or overriding anything.
 */
package com.raltarel.serverview.swing;

import org.jdesktop.swingx.JXHyperlink;

public class SVHyperlink extends JXHyperlink
{
}
