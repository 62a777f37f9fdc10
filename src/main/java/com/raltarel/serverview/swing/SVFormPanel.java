/*
 * Swing panel that, whichever constructor builds it, runs the parent constructor first and then
 * sets its text foreground and form background from the color handler instance.
 */
package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVTrace;

import java.awt.LayoutManager;

public class SVFormPanel extends SVPanel
{

	public SVFormPanel()
	{
		super();
		setSvLookAndFeel();
	}

	public SVFormPanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		setSvLookAndFeel();
	}

	public SVFormPanel(LayoutManager layout)
	{
		super(layout);
		setSvLookAndFeel();
	}

	public SVFormPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		setSvLookAndFeel();
	}

	/**
	 * Called last in each constructor so the parent setup runs before the colors are applied; the
	 * trace line goes out at level 4 on every call.
	 */
	private void setSvLookAndFeel()
	{	
		SVColorHandler cMgr = SVColorHandler.getInstance();
        SVTrace.print(4, "SVFormPAnel.setSvLookAndFeel() called!");
		this.setForeground(cMgr.getForgroundColor(SVColorHandler.svForegroundIds.Text));
		this.setBackground(cMgr.getBackgrColor(SVColorHandler.svBackgroundIds.Form));
	}
	
}
