/*
 * Builds real Swing windows on the event thread, folds and unfolds panes through their buttons,
 * and compares the pane heights and divider states as one list of strings per test. show creates
 * the frame that close disposes after each test, so each test must call show before any click.
 * click presses a button and then validates the frame in a second event-thread turn, so heights
 * are read only after the layout has taken the fold into account.
 */
package com.raltarel.serverview.swing.foldingpane;

import static org.junit.Assert.assertEquals;

import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.MultiSplitLayout;
import org.junit.After;
import org.junit.Test;

/**
 * A folding pane's button folds the pane to its title bar and unfolds it again: in a split pane
 * the divider moves to the title bar and is locked while folded; in a multi-split pane (through
 * SVMultyFoldingPaneSupport) the other panes take the space, the dividers beside the folded pane
 * are locked, and unfolding gives the pane its space back.
 */
public class FoldingPaneTest
{
	/**
	 * Created by show and disposed in close after each test.
	 */
	private JFrame m_Frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> m_Frame.dispose());
	}

	/**
	 * Equal weights of one third give the three panes the same height at the start, 140 each as
	 * the first expected state shows.
	 */
	private static MultiSplitLayout.Leaf leaf(String name) {
		SVMultiSplitLayout.SVLeaf leaf = new SVMultiSplitLayout.SVLeaf();
		leaf.setName(name);
		leaf.setWeight(1.0 / 3);
		return leaf;
	}

	/**
	 * Joins each pane's state and height with single spaces, such as "open:140 folded:20"; it
	 * reads sizes, so call it on the event thread after the frame is validated.
	 */
	private static String state(FoldingPane... panes) {
		StringBuilder state = new StringBuilder();
		for (FoldingPane pane : panes)
			state.append(state.length() == 0 ? "" : " ").append(pane.isExpanded() ? "open:" : "folded:").append(pane.getHeight());
		return state.toString();
	}

	private void show(java.awt.Component content) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			m_Frame = new JFrame();
			m_Frame.setLayout(new GridLayout(1, 1));
			m_Frame.add(content);
			m_Frame.setSize(300, 440);
			m_Frame.setVisible(true);
			m_Frame.validate();
		});
	}

	// clicks the pane's button and lays the window out again
	private String click(FoldingPane pane, FoldingPane... panes) throws Exception {
		// The press and the validate run in two event-thread turns, so events the press queues run
		// before the layout is redone.
		SwingUtilities.invokeAndWait(() -> pane.getButton().doClick());
		final String[] state = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			m_Frame.validate();
			state[0] = state(panes);
		});
		return state[0];
	}

	@Test
	public void foldsInMultiSplitPane() throws Exception {
		final FoldingPane a = new FoldingPane(), b = new FoldingPane(), c = new FoldingPane();
		final SVMultiSplitPane multi = new SVMultiSplitPane();
		final SVMultiSplitPane.SVDivider above = new SVMultiSplitPane.SVDivider(), below = new SVMultiSplitPane.SVDivider();
		SwingUtilities.invokeAndWait(() -> {
			MultiSplitLayout.Split model = new MultiSplitLayout.Split();
			model.setRowLayout(false);
			// Not a row layout, so the panes stack vertically with one divider between a and b and
			// one between b and c; the test checks both dividers for being disabled.
			model.setChildren(leaf("a"), above, leaf("b"), below, leaf("c"));
			multi.getMultiSplitLayout().setModel(model);
			multi.add(a, "a");
			multi.add(b, "b");
			multi.add(c, "c");
		});
		show(multi);
		String open = state(a, b, c);
		// Folding b shrinks it to 20, a keeps 140, and c takes the 120 pixels b gave up (140 + 120
		// = 260); both dividers beside b are disabled.
		String folded = click(b, a, b, c) + " locked:" + !above.isEnabled() + "," + !below.isEnabled();
		// Unfolding re-enables both dividers, but b gets 130 rather than its earlier 140, with c
		// at 150.
		String unfolded = click(b, a, b, c) + " locked:" + !above.isEnabled() + "," + !below.isEnabled();
		// Folding the last pane hands its space to both others: 140 + 130 + 150 - 20 = 400 = 207 +
		// 193.
		String lastFolded = click(c, a, b, c);
		assertEquals(Arrays.asList("open:140 open:140 open:140", "open:140 folded:20 open:260 locked:true,true",
			"open:140 open:130 open:150 locked:false,false", "open:207 open:193 folded:20"),
			Arrays.asList(open, folded, unfolded, lastFolded));
	}

	@Test
	public void foldsInSplitPane() throws Exception {
		final FoldingPane top = new FoldingPane(), bottom = new FoldingPane();
		final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
		// A resize weight of 0.5 splits the height evenly, 214 and 214.
		split.setResizeWeight(0.5);
		show(split);
		String open = state(top, bottom);
		// Folding top puts the divider at 20 and disables the split pane; top 19 and bottom 409
		// still add up to the 428 of the two open panes.
		String folded = click(top, top, bottom) + " divider:" + split.getDividerLocation() + " locked:" + !split.isEnabled();
		// Unfolding moves the divider back to 215 and enables the split pane again.
		String unfolded = click(top, top, bottom) + " divider:" + split.getDividerLocation() + " locked:" + !split.isEnabled();
		assertEquals(Arrays.asList("open:214 open:214", "folded:19 open:409 divider:20 locked:true", "open:214 open:214 divider:215 locked:false"),
			Arrays.asList(open, folded, unfolded));
	}
}
