/*
 * Builds a settings page with two titled groups: one for the HTTP and HTTPS ports plus a
 * force-HTTPS checkbox, and one for the Telnet port, drop time, charset, color mode and
 * redirection source. The constructor runs initComponents, which creates every control, sets label
 * text from ResourceStrings and lays the groups out with GroupLayout. The constructor then swaps
 * two combo box models for localized lists. initPage, an override from CmPageBase, registers each
 * editable control with AddItemConfigSpaceLink and returns true. The controls are kept as fields
 * so initComponents, the constructor and initPage all reach the same instances.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Extends CmPageBase, from which it inherits AddItemConfigSpaceLink and the initPage hook it
 * overrides; the page itself is the container whose layout is set at the end of initComponents.
 */
public class ScuPageCoperANetPorts extends CmPageBase {

	private static final long serialVersionUID = 1L;

	/**
	 * The three combo boxes get their item lists in initComponents. The constructor replaces the
	 * first two lists, while cbbTelnetRedirectionSource keeps the fixed entries set there.
	 */
	private SVComboBox cbbTelnetCharset;
	private SVComboBox cbbTelnetColorMode;
	private SVComboBox cbbTelnetRedirectionSource;
	private SVCheckBox chkForceHttps;
	/**
	 * jPanel1 holds the HTTP group and jPanel2 the Telnet group; the page's own layout stacks them
	 * vertically.
	 */
	private SVPanel jPanel1;
	private SVPanel jPanel2;
	/**
	 * Each label is right-aligned and bolded in initComponents, and sits in a trailing-aligned
	 * column so its right edge meets the control beside it.
	 */
	private SVLabel lblHttpPort;
	private SVLabel lblHttpsPort;
	private SVLabel lblTelnetCharset;
	private SVLabel lblTelnetColorMode;
	private SVLabel lblTelnetDropTime;
	private SVLabel lblTelnetPort;
	private SVLabel lblTelnetRedirectionSource;
	private SVTextField txtTelnetPort;
	/**
	 * Unlike the other inputs this is a plain Swing JSpinner; initComponents gives it the same
	 * height as txtTelnetPort through linkSize.
	 */
	private JSpinner spnTelnetDropTime;
	private SVTextField txtHttpPort;
	private SVTextField txtHttpsPort;

	public ScuPageCoperANetPorts() {
		// initComponents must run first because it assigns every field; without it the setModel
		// calls below would throw NullPointerException on the unassigned combo box fields.
		initComponents();
		// Replace the designer's placeholder entries with localized ones
		cbbTelnetCharset.setModel(new DefaultComboBoxModel<String>(new String[] {
			ResourceStrings.getString("PageCoperANetPorts_CharsetMode_Disabled"),
			ResourceStrings.getString("PageCoperANetPorts_CharsetMode_VT100"),
			ResourceStrings.getString("PageCoperANetPorts_CharsetMode_WindowsANSI")
		}));
		// The two localized entries keep the order of the placeholder list set in initComponents,
		// Monochrome then ANSI Colors, so each option stays at the same index.
		cbbTelnetColorMode.setModel(new DefaultComboBoxModel<String>(new String[] {
			ResourceStrings.getString("PageCoperANetPorts_ColorMode_Monochrome"),
			ResourceStrings.getString("PageCoperANetPorts_ColorMode_ANSIColors")
		}));
	}

	/**
	 * Links each editable control through AddItemConfigSpaceLink and always returns true. The port
	 * fields pass 0 and 65535 as their last two values, the full range of a TCP port, preceded by
	 * 80, 443 and 2307; 80 and 443 are the well-known HTTP and HTTPS ports. The spinner call adds
	 * a further trailing 10. The combo calls end in 0, 1 and 0, each within the item count of its
	 * box (3, 2 and 4).
	 */
	@Override
	public boolean initPage() {
		AddItemConfigSpaceLink(txtHttpPort, 4640, 0, 80, 0, 65535);
		AddItemConfigSpaceLink(txtHttpsPort, 4645, 0, 443, 0, 65535);
		AddItemConfigSpaceLink(chkForceHttps, 4627, 0, false);
		AddItemConfigSpaceLink(txtTelnetPort, 4641, 0, 2307, 0, 65535);
		AddItemConfigSpaceLink(spnTelnetDropTime, 4642, 0, 600, 0, 7200, 10);
		AddItemConfigSpaceLink(cbbTelnetCharset, 4772, 0, 0);
		AddItemConfigSpaceLink(cbbTelnetColorMode, 4771, 0, 1);
		AddItemConfigSpaceLink(cbbTelnetRedirectionSource, 4773, 0, 0);
		return true;
	}

	/**
	 * Creates every control, sets its text and font, names the editable ones, then builds one
	 * GroupLayout per panel and a third for the page. Nothing here reads configuration values, and
	 * the combo box lists set here are English placeholders.
	 */
	private void initComponents() {

		jPanel1 = new SVPanel();
		lblHttpPort = new SVLabel();
		lblHttpsPort = new SVLabel();
		txtHttpsPort = new SVTextField();
		chkForceHttps = new SVCheckBox();
		txtHttpPort = new SVTextField();
		jPanel2 = new SVPanel();
		lblTelnetPort = new SVLabel();
		txtTelnetPort = new SVTextField();
		lblTelnetDropTime = new SVLabel();
		spnTelnetDropTime = new JSpinner();
		lblTelnetCharset = new SVLabel();
		cbbTelnetCharset = new SVComboBox();
		lblTelnetColorMode = new SVLabel();
		cbbTelnetColorMode = new SVComboBox();
		lblTelnetRedirectionSource = new SVLabel();
		cbbTelnetRedirectionSource = new SVComboBox();

		// Group titles come from ResourceStrings, so the border text follows the loaded resources.
		jPanel1.setBorder(BorderFactory.createTitledBorder(
				ResourceStrings
				.getString("PageCoperANetPorts_GroupHttpSettings")));
		lblHttpPort.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHttpPort.setText(ResourceStrings
				.getString("PageCoperANetPorts_HttpPort"));
		// OR-ing Font.BOLD into the current style keeps any existing style bit: a PLAIN (0) font
		// becomes BOLD (1), and an ITALIC (2) one becomes bold italic (3). The same pattern
		// repeats for every label and the checkbox.
		lblHttpPort.setFont(lblHttpPort.getFont().deriveFont(
				lblHttpPort.getFont().getStyle() | Font.BOLD));

		lblHttpsPort.setHorizontalAlignment(SwingConstants.RIGHT);
		lblHttpsPort.setText(ResourceStrings
				.getString("PageCoperANetPorts_HttpsPort"));
		lblHttpsPort.setFont(lblHttpsPort.getFont().deriveFont(
				lblHttpsPort.getFont().getStyle() | Font.BOLD));

		// setName gives each editable control a component name equal to its field name; the labels
		// get none.
		txtHttpsPort.setName("txtHttpsPort"); // NOI18N

		// The empty border, together with the zero margin set below, removes the checkbox's
		// padding, so its box starts flush with the left edge of the field column it shares with
		// the port text fields.
		chkForceHttps.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkForceHttps.setText(ResourceStrings
				.getString("PageCoperANetPorts_ForceHttps"));
		chkForceHttps.setFont(chkForceHttps.getFont().deriveFont(
				chkForceHttps.getFont().getStyle() | Font.BOLD));
		chkForceHttps.setHorizontalAlignment(SwingConstants.RIGHT);
		chkForceHttps.setMargin(new Insets(0, 0, 0, 0));
		chkForceHttps.setName("chkForceHttps"); // NOI18N

		txtHttpPort.setName("txtHttpPort"); // NOI18N

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Columns from left to right: a fixed 72-pixel indent, then the labels in a
		// trailing-aligned group so their right edges line up, then a related gap. Last comes a
		// leading-aligned column with the checkbox and the two port fields. The inner field group
		// is non-resizable, so it stays at its preferred width. txtHttpPort may grow to
		// Short.MAX_VALUE and so fills that width, which is at least the 62 pixels preferred by
		// txtHttpsPort. The closing gap of 82 up to Short.MAX_VALUE takes any extra panel width.
		jPanel1Layout
		.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout
						.createSequentialGroup()
						.add(72, 72, 72)
						.add(jPanel1Layout
								.createParallelGroup(GroupLayout.TRAILING)
								.add(lblHttpPort, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
										.add(lblHttpsPort,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(
														LayoutStyle.RELATED)
														.add(jPanel1Layout
																.createParallelGroup(
																		GroupLayout.LEADING)
																		.add(chkForceHttps,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																				.add(jPanel1Layout
																						.createParallelGroup(
																								GroupLayout.LEADING,
																								false)
																								.add(txtHttpPort,
																										GroupLayout.DEFAULT_SIZE,
																										GroupLayout.DEFAULT_SIZE,
																										Short.MAX_VALUE)
																										.add(txtHttpsPort,
																												GroupLayout.PREFERRED_SIZE,
																												62,
																												GroupLayout.PREFERRED_SIZE)))
																												.addContainerGap(
																														82,
																														Short.MAX_VALUE)));

		// Rows from top to bottom: the HTTP port row and the HTTPS port row, each baseline-aligned
		// so label text and field text share a line. A wider unrelated gap then precedes the
		// checkbox, which has no label and occupies only the field column.
		jPanel1Layout
		.setVerticalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout
						.createSequentialGroup()
						.add(jPanel1Layout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(txtHttpPort, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
										.add(lblHttpPort,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(
														LayoutStyle.RELATED)
														.add(jPanel1Layout
																.createParallelGroup(
																		GroupLayout.BASELINE)
																		.add(txtHttpsPort,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																				.add(lblHttpsPort,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE))
																						.addPreferredGap(
																								LayoutStyle.UNRELATED)
																								.add(chkForceHttps,
																										GroupLayout.PREFERRED_SIZE,
																										GroupLayout.DEFAULT_SIZE,
																										GroupLayout.PREFERRED_SIZE)));

		jPanel2.setBorder(BorderFactory.createTitledBorder(
				ResourceStrings
				.getString("PageCoperANetPorts_GroupTelnetSettings")));

		lblTelnetPort.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTelnetPort.setText(ResourceStrings
				.getString("PageCoperANetPorts_TelnetPort"));
		lblTelnetPort.setFont(lblTelnetPort.getFont().deriveFont(
				lblTelnetPort.getFont().getStyle() | Font.BOLD));

		txtTelnetPort.setName("txtTelnetPort"); // NOI18N

		lblTelnetDropTime.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTelnetDropTime.setText(ResourceStrings
				.getString("PageCoperANetPorts_TelnetDropTime"));
		lblTelnetDropTime.setFont(lblTelnetDropTime.getFont().deriveFont(
				lblTelnetDropTime.getFont().getStyle() | Font.BOLD));

		spnTelnetDropTime.setName("spnTelnetDropTime"); // NOI18N

		lblTelnetCharset.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTelnetCharset.setText(ResourceStrings
				.getString("PageCoperANetPorts_CharsetMapping"));
		lblTelnetCharset.setFont(lblTelnetCharset.getFont().deriveFont(
				lblTelnetCharset.getFont().getStyle() | Font.BOLD));

		// These are English placeholder entries. For this box and the color mode box below, the
		// constructor replaces them after initComponents returns, so edits here do not reach the
		// displayed list.
		cbbTelnetCharset.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Disabled", "VT100", "Windows ANSI" })); // NOI18N
		cbbTelnetCharset.setName("cbbTelnetCharset"); // NOI18N

		lblTelnetColorMode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTelnetColorMode.setText(ResourceStrings
				.getString("PageCoperANetPorts_ColorMode"));
		lblTelnetColorMode.setFont(lblTelnetColorMode.getFont().deriveFont(
				lblTelnetColorMode.getFont().getStyle() | Font.BOLD));

		cbbTelnetColorMode.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Monochrome", "ANSI Colors" })); // NOI18N
		cbbTelnetColorMode.setName("cbbTelnetColorMode"); // NOI18N

		lblTelnetRedirectionSource.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTelnetRedirectionSource.setText(ResourceStrings
				.getString("PageCoperANetPorts_RedirectionSource"));
		lblTelnetRedirectionSource.setFont(lblTelnetRedirectionSource.getFont()
				.deriveFont(
						lblTelnetRedirectionSource.getFont().getStyle()
				| Font.BOLD));

		// Unlike the other two combo boxes, these four English entries are not replaced later, and
		// they are what the page shows.
		cbbTelnetRedirectionSource.setModel(new DefaultComboBoxModel<String>(
				new String[] { "VGA Snooping", "COM 0", "COM 1", "COM 2" })); // NOI18N
		cbbTelnetRedirectionSource.setName("cbbTelnetRedirectionSource"); // NOI18N

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Five labels share one trailing-aligned column after a 22-pixel indent, then an unrelated
		// gap leads to the controls. The three combo boxes sit in a non-resizable group, with
		// cbbTelnetCharset preferring 106 pixels, and each may stretch to fill the group width.
		// The port field, with 49 pixels preferred, and the spinner sit in a second non-resizable
		// group, left-aligned with each other. A fixed 63-pixel gap closes the row.
		jPanel2Layout
		.setHorizontalGroup(jPanel2Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout
						.createSequentialGroup()
						.add(22, 22, 22)
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.TRAILING)
								.add(lblTelnetDropTime,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
										.add(lblTelnetColorMode,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
												.add(lblTelnetRedirectionSource,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
														.add(lblTelnetCharset,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
																.add(lblTelnetPort,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				LayoutStyle.UNRELATED)
																				.add(jPanel2Layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																								.add(jPanel2Layout
																										.createParallelGroup(
																												GroupLayout.LEADING,
																												false)
																												.add(cbbTelnetCharset,
																														GroupLayout.DEFAULT_SIZE,
																														106,
																														Short.MAX_VALUE)
																														.add(cbbTelnetRedirectionSource,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)
																																.add(cbbTelnetColorMode,
																																		GroupLayout.DEFAULT_SIZE,
																																		GroupLayout.DEFAULT_SIZE,
																																		Short.MAX_VALUE))
																																		.add(jPanel2Layout
																																				.createParallelGroup(
																																						GroupLayout.TRAILING,
																																						false)
																																						.add(GroupLayout.LEADING,
																																								spnTelnetDropTime)
																																								.add(GroupLayout.LEADING,
																																										txtTelnetPort,
																																										GroupLayout.DEFAULT_SIZE,
																																										49,
																																										Short.MAX_VALUE)))
																																										.add(63,
																																												63,
																																												63)));
		// One row per setting, separated by related gaps, in the order port, drop time, charset,
		// color mode, redirection source. Every row aligns on baseline except color mode, which
		// aligns the bottoms of label and combo box. The charset combo is held at 20 pixels high.
		// The closing container gap can grow to Short.MAX_VALUE, absorbing spare height below the
		// last row.
		jPanel2Layout
		.setVerticalGroup(jPanel2Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout
						.createSequentialGroup()
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(lblTelnetPort, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
										.add(txtTelnetPort,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(
														LayoutStyle.RELATED)
														.add(jPanel2Layout
																.createParallelGroup(
																		GroupLayout.BASELINE)
																		.add(lblTelnetDropTime,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																				.add(spnTelnetDropTime,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE))
																						.addPreferredGap(
																								LayoutStyle.RELATED)
																								.add(jPanel2Layout
																										.createParallelGroup(
																												GroupLayout.BASELINE)
																												.add(lblTelnetCharset,
																														GroupLayout.PREFERRED_SIZE,
																														GroupLayout.DEFAULT_SIZE,
																														GroupLayout.PREFERRED_SIZE)
																														.add(cbbTelnetCharset,
																																GroupLayout.PREFERRED_SIZE,
																																20,
																																GroupLayout.PREFERRED_SIZE))
																																.addPreferredGap(
																																		LayoutStyle.RELATED)
																																		.add(jPanel2Layout
																																				.createParallelGroup(
																																						GroupLayout.TRAILING)
																																						.add(cbbTelnetColorMode,
																																								GroupLayout.PREFERRED_SIZE,
																																								GroupLayout.DEFAULT_SIZE,
																																								GroupLayout.PREFERRED_SIZE)
																																								.add(lblTelnetColorMode,
																																										GroupLayout.PREFERRED_SIZE,
																																										GroupLayout.DEFAULT_SIZE,
																																										GroupLayout.PREFERRED_SIZE))
																																										.addPreferredGap(
																																												LayoutStyle.RELATED)
																																												.add(jPanel2Layout
																																														.createParallelGroup(
																																																GroupLayout.BASELINE)
																																																.add(lblTelnetRedirectionSource,
																																																		GroupLayout.PREFERRED_SIZE,
																																																		GroupLayout.DEFAULT_SIZE,
																																																		GroupLayout.PREFERRED_SIZE)
																																																		.add(cbbTelnetRedirectionSource,
																																																				GroupLayout.PREFERRED_SIZE,
																																																				GroupLayout.DEFAULT_SIZE,
																																																				GroupLayout.PREFERRED_SIZE))
																																																				.addContainerGap(
																																																						GroupLayout.DEFAULT_SIZE,
																																																						Short.MAX_VALUE)));

		// Forces the spinner and the port text field to one shared height, the larger of their
		// preferred heights, so the first two rows match.
		jPanel2Layout.linkSize(new Component[] {spnTelnetDropTime,
				txtTelnetPort }, GroupLayout.VERTICAL);

		// The page itself uses a third GroupLayout; horizontally both panels span the full width
		// between the default container gaps.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
										.add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)).addContainerGap()));

		// jPanel1 sits above jPanel2 at their preferred heights, with a related gap between them.
		// The final gap can grow to Short.MAX_VALUE, which keeps both groups at the top when the
		// page is taller than they need.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel1, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.RELATED)
										.add(jPanel2, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
												.addContainerGap(
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)));
	}

}
