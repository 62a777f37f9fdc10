package com.raltarel.serverview.swing.dialogs;

import com.raltarel.serverview.swing.SVApplet;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVUIColors;
import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.action.OpenBrowserAction;

public class SVAboutDialog extends SVDialog
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared localized string source; initAboutDialog reads the dialog title from it.
	 */
	private SVIntl ResourceStrings = SVIntl.getInstance();

	/**
	 * Stays null unless the applet constructor is used; UrlSVLabel reads it when each icon label
	 * is created to decide whether that label reacts to clicks.
	 */
	private SVApplet Applet = null;
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private SVLabel lblCompanyLogo;
	private SVLabel lblCopyRight;
	private SVLabel lblManagerName;
	private SVLabel lblProductClassName;	// product class name shown above the product name
	private SVLabel lblProductName;			// eg. ServerView Software
	private SVLabel lblVersion;
	private SVPanel panelOpenSource;		// Panel to put the open source icons/buttons on
	// End of variables declaration//GEN-END:variables

	/** 
	 * Creates new 'About' dialog box 
	 */
	public SVAboutDialog(java.awt.Frame parent, boolean modal)	{
		// The order matters: initComponents must create the labels before initAboutDialog colours
		// them and sets the title.
		super(parent, modal);
		initComponents();
		initAboutDialog();
	}

	public SVAboutDialog(SVApplet applet, boolean modal) {
		// Runs the whole base setup first, so the localized title already exists when the applet
		// title is appended below.
		this((Frame) null, modal);

		// Set after construction, so only icons added from now on get click listeners.
		Applet = applet;

		setManagerName(applet.getAppletName());
		// For example, version "3.1" with build "B42" gives "3.1 (B42)"; an empty build string
		// leaves just "3.1".
		if (applet.getAppletBuildDate().length() != 0)
			setVersionInfo(applet.getAppletVersion() + " (" + applet.getAppletBuildDate() + ")");
		else
			setVersionInfo(applet.getAppletVersion());
		setCopyrightInfo(applet.getAppletCopyright());
		// The applet title is appended to the localized title with a space and is skipped when it
		// is empty.
		if (applet.getAppletTitle().length() != 0)
			setTitle(getTitle() + " " + applet.getAppletTitle());
	}

	public void setCompanyLogo(SVImageIcon icon) {
		// Clears the "Company Logo" placeholder text so that only the image is shown.
		lblCompanyLogo.setText(null);
		lblCompanyLogo.setIcon(icon);
	}

	public String getProductClassName() {
		return lblProductClassName.getText();
	}
	
	public void setProductClassName(String ProductClassName) {
		// The name must not be null, since isEmpty is called on it; an empty name hides the label
		// instead of leaving a blank row.
		if (ProductClassName.isEmpty())
			lblProductClassName.setVisible(false);
		else {
			lblProductClassName.setText(ProductClassName);
			lblProductClassName.setForeground(SVColorHandler.SVdarkviolet);			
		}
		// Re-packs because hiding the label or changing its text changes the dialog's preferred
		// height.
		pack();
	}
	
	public String getProductName() {
		return lblProductName.getText();
	}
	
	public void setProductName(String ProductName) {
		lblProductName.setText(ProductName);
		lblProductName.setForeground(SVColorHandler.SVdarkviolet);
	}

	public String getManagerName() {
		return lblManagerName.getText();
	}

	public void setManagerName(String sManagerName) {
		lblManagerName.setText(sManagerName);
		lblManagerName.setForeground(SVColorHandler.SVdarkviolet);
	}
	
	public String getVersionInfo() {
		return lblVersion.getText();
	}
	
	public void setVersionInfo(String VersionInfo) {
		lblVersion.setText(VersionInfo);
	}

	public String getCopyrightInfo() {
		return lblCopyRight.getText();
	}
	
	public void setCopyrightInfo(String CopyRightInfo) {
		lblCopyRight.setText(CopyRightInfo);
	}

    public void addOpenSourceInfoIcon(SVImageIcon icon, URL url) {
		// The new label is appended to the open-source panel in call order; it becomes clickable
		// only if Applet was already set.
		panelOpenSource.add(new UrlSVLabel(icon, url));
	}
    
    public void addOpenSourceInfoIcon(SVImageIcon icon, String sUrl) {
    	// Stays null when sUrl is null or malformed, so the icon is still added but carries no
    	// URL.
    	URL url = null;
    	if (sUrl != null)
			try {
			    url = new URL(sUrl);
			} catch (MalformedURLException e) {
				// A malformed string is only traced; the icon is added all the same.
				SVTrace.printError("SVAboutDialog: Exception: " + e	+ "Invalid URL string " + sUrl);
			}
    	panelOpenSource.add(new UrlSVLabel(icon, url));
	}
    
    public void addOpenSourceInfoIcon(SVImageIcon icon) {
    	// The cast picks the String overload, whose null path adds the icon without a URL.
    	addOpenSourceInfoIcon(icon, (String) null);
	}
    
	
	@Override
	public void setVisible(boolean b) {
		// Packing on every call lets icons and text set after construction fit; this also runs
		// when the dialog is hidden.
		pack();
		setLocationRelativeTo(this);
	    super.setVisible(b);
	}
	
    
    //
    // This class provides a clickable image icon 
    //
	public class UrlSVLabel extends SVLabel	{
		private static final long serialVersionUID = 1L;
		/**
		 * May be null when the icon was added without a valid URL string.
		 */
		private URL Url = null;
		
		public UrlSVLabel(SVImageIcon icon, URL url) {
			super(icon);
			
			Url = url;
			
			// Reads the outer dialog's Applet at construction time, so labels built before an
			// applet was set never get a listener.
			if (Applet != null)
				this.addMouseListener(new LabelClicked());
		}
		
		class LabelClicked extends MouseAdapter {
			/**
			 * Applet is non-null here because the listener is only attached when it was set.
			 */
			@Override
	        public void mouseClicked(MouseEvent e) {
				// Only opens the browser when not running inside an applet context
				if (Applet.getAppletContext() == null) {
				    // Opens Url via the browser action; the event argument is unused here, so null
				    // is passed.
				    Action a = new OpenBrowserAction(Url);
				    a.actionPerformed(null);
				}
			}
		}
	}

	/** 
	 * This method is called from within the constructor to initialize the form. 
	 */
	@SuppressWarnings("unchecked")
	//GEN-BEGIN:initComponents
	private void initComponents() {
		lblCompanyLogo = new SVLabel();
		lblProductName = new SVLabel();
		lblVersion = new SVLabel();
		lblCopyRight = new SVLabel();
		lblManagerName = new SVLabel();
		panelOpenSource = new SVPanel();
		lblProductClassName = new SVLabel();

		// Closing disposes the dialog, and setModal(true) below makes it modal whatever flag was
		// passed to the constructor.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);

		lblCompanyLogo.setHorizontalAlignment(SwingConstants.CENTER);
		lblCompanyLogo.setText("Company Logo");
		lblCompanyLogo.setName("lblCompanyLogo"); // NO18N

		// These hard-coded colours are overridden in initAboutDialog with the colour handler's
		// palette.
		lblProductName.setForeground(new Color(0x3e3262)); // SVdarkviolet
		lblProductName.setHorizontalAlignment(SwingConstants.CENTER);
		lblProductName.setText("ServerView Suite");
		lblProductName.setFont(lblProductName.getFont().deriveFont(lblProductName.getFont().getStyle() | Font.BOLD, 36));
		lblProductName.setName("lblProductName");

		lblVersion.setHorizontalAlignment(SwingConstants.CENTER);
		lblVersion.setText("Version 1.0");
		lblVersion.setFont(lblVersion.getFont().deriveFont(14.0f));
		lblVersion.setName("lblVersion");

		lblCopyRight.setHorizontalAlignment(SwingConstants.CENTER);
		lblCopyRight.setText("\u00a9 Northwind Corp");
		lblCopyRight.setFont(lblCopyRight.getFont().deriveFont(14.0f));
		lblCopyRight.setName("lblCopyRight");

		lblManagerName.setForeground(new Color(0x3e3262)); // SVdarkviolet
		lblManagerName.setHorizontalAlignment(SwingConstants.CENTER);
		lblManagerName.setText("Manager");
		lblManagerName.setFont(lblManagerName.getFont().deriveFont(lblManagerName.getFont().getStyle() | Font.BOLD, 24));
		lblManagerName.setName("lblManagerName");

		panelOpenSource.setName("panelOpenSource");

		lblProductClassName.setForeground(new Color(0x3e3262)); // SVdarkviolet
		lblProductClassName.setHorizontalAlignment(SwingConstants.CENTER);
		lblProductClassName.setText("NORTHWIND Products");
		lblProductClassName.setFont(lblProductClassName.getFont().deriveFont(lblProductClassName.getFont().getStyle() | Font.BOLD, 36));
		lblProductClassName.setName("lblProductClassName");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// All components share one full-width column between container gaps; the 430 preferred
		// width of the product class label sets the minimum preferred width of the whole dialog.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lblCompanyLogo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblProductClassName, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
								.addComponent(lblManagerName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblVersion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblCopyRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lblProductName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(panelOpenSource, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
				);
		// Top to bottom: logo fixed at 70 high, class name and product name each fixed at 30,
		// separated mostly by 18-pixel gaps; the final gap may grow without limit and absorbs any
		// extra height.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblCompanyLogo, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(lblProductClassName, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(lblProductName, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(lblManagerName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(13, 13, 13)
						.addComponent(lblVersion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(lblCopyRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(panelOpenSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

				// Sizes the dialog to the preferred layout before initAboutDialog swaps in the
				// logo; setVisible packs again later.
				pack();
	}

	/**
	 * Starter for the test of this dialog. 
	 */
	public static void main(String args[]) {
		// Palette colours are installed before any dialog is built on the event thread.
		SVUIColors.installColors();
		java.awt.EventQueue.invokeLater(new java.lang.Runnable() {
			public void run() {
				// A throwaway frame serves only as owner for the test dialog.
				javax.swing.JFrame dummyFrame = new javax.swing.JFrame();
				SVAboutDialog dialog = new SVAboutDialog(dummyFrame, true);
				dialog.addWindowListener(new java.awt.event.WindowAdapter() {
					// Ends the test program when the window is closed.
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}

	/**
	 * Called from constructor to setup dialog.
	 */
	private void initAboutDialog() {
		lblProductClassName.setForeground(SVColorHandler.SVdarkviolet);
		lblProductName.setForeground(SVColorHandler.SVdarkviolet);
		lblManagerName.setForeground(SVColorHandler.SVdarkviolet);
		lblVersion.setForeground(SVColorHandler.SVblack);
		lblCopyRight.setForeground(SVColorHandler.SVblack);
		// Loaded from the classpath; if the resource is missing, the label keeps its placeholder
		// text.
		URL imgUrl = getClass().getResource("/com/raltarel/serverview/resources/images/Logo_red_160x99.gif"); 
		if (imgUrl != null) {
			SVImageIcon icon = new SVImageIcon(imgUrl);
			// Only a fully loaded image is scaled to 160 by 99 and used; an image that failed or
			// is still loading leaves the placeholder.
			if (icon != null && MediaTracker.COMPLETE == icon.getImageLoadStatus()) {
				icon = new SVImageIcon(icon.getImage().getScaledInstance(160, 99, Image.SCALE_SMOOTH));
				setCompanyLogo(icon);
			}
		}

		// Set last; the applet constructor appends to this title afterwards.
		setTitle(ResourceStrings.getString("SVAboutDialog_DialogTitle"));
	}
}
