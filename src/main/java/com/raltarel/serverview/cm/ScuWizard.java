package com.raltarel.serverview.cm;

import com.raltarel.serverview.beans.svwizard.NavigateTree;
import com.raltarel.serverview.beans.svwizard.SVWizard;
import com.raltarel.serverview.beans.svwizard.SVWizardPanelDescriptor;
import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.cm.pages.CmStartPage;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSplitPane;
import com.raltarel.serverview.swing.SVTextArea;
import com.raltarel.serverview.swing.container.SVScrollPane;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import serverview.misc.devag.scciconfig.ScciConfigPage;

/**
 * Offline configuration wizard for one server model: shows the model's configuration
 * pages that support offline use as a wizard with a navigation tree. Load mode "offline"
 * starts from the file given by the applet parameter "file" (else from the page defaults);
 * on Finish, save mode "offline" exports the configuration to a file. The debug pane
 * shows the page list and the configuration as XML.
 */
public class ScuWizard extends CmAppletBase {
	private static final long serialVersionUID = 1L;

	private boolean m_LoadOffline = true;
	private boolean m_SaveOffline = true;
	private boolean m_ShowDebugPane = false;
	private String m_SelectedServerModel = null;
	private String m_ConfigFile = null;

	private SVWizard m_Wizard = null;
	private Vector<ScciConfigPage> m_Pages = null;
	private SVTextArea m_DebugText = null;
	private StringBuilder m_ConfigXml = new StringBuilder();

	/**
	 * @param loadMode "offline": import the file given by "file" (if any)
	 */
	public void setLoadMode(String loadMode) {
		m_LoadOffline = "offline".equalsIgnoreCase(loadMode);
	}

	/**
	 * @param saveMode "offline": export to a file on Finish
	 */
	public void setSaveMode(String saveMode) {
		m_SaveOffline = "offline".equalsIgnoreCase(saveMode);
	}

	/**
	 * @param showDebugPane true to show the page list and the configuration as XML
	 */
	public void setShowDebugPane(boolean showDebugPane) {
		m_ShowDebugPane = showDebugPane;
	}

	/**
	 * @param model The server model whose pages the wizard shows (e.g. "PRIMERGY TX150 S5")
	 */
	public void setSelectedServerModel(String model) {
		m_SelectedServerModel = model;
	}

	@Override
	public void OnAppletGetParameters() {
		super.OnAppletGetParameters();
		registerAppletParameter("file", "String", "Configuration file to start from (load mode offline)");

		m_ConfigFile = (String) getAppletParameter("file");
	}

	@Override
	public void OnAppletInit() {
		super.OnAppletInit();

		// The start page lists the models supported by the server start and selects the model
		m_PageManager.init(CmPageManager.PageMode.WizardMode);
		m_StartPage = m_PageManager.getStartPage();
		m_PageManager.selectSystemModel(m_SelectedServerModel);

		m_PageManager.createPages(m_PageManager.getPagesForSelectedModel(CmStartPage.FeatureTypes.CONFIGURATION, CmPageManager.RunMode.ImportAndExport), false);
		m_Pages = new Vector<ScciConfigPage>(m_PageManager.getConfigPages());

		// The wizard lives in a panel of the applet (above the debug pane)
		SVPanel wizardPanel = new SVPanel();
		getContentPane().setLayout(new BorderLayout());
		if (m_ShowDebugPane) {
			m_DebugText = new SVTextArea();
			m_DebugText.setEditable(false);
			m_DebugText.setText(m_PageManager.getXmlPageTreeEntries());
			SVSplitPane splitPane = new SVSplitPane(SVSplitPane.VERTICAL_SPLIT);
			splitPane.setTopComponent(wizardPanel);
			splitPane.setBottomComponent(new SVScrollPane(m_DebugText));
			splitPane.setResizeWeight(0.75);
			getContentPane().add(splitPane, BorderLayout.CENTER);
		} else
			getContentPane().add(wizardPanel, BorderLayout.CENTER);
		m_Wizard = new SVWizard(wizardPanel, null);

		// One wizard panel per page in page order, shown in the tree below its group
		String groupName = "";
		for (CmPageManager.PageEntry entry : m_PageManager.getPageTreeEntries()) {
			if (entry.isGroupEntry())
				groupName = entry.getDisplayName();
			else if (entry.getPage() != null)
				m_Wizard.registerWizardPanel(entry.getPageName(), new PageDescriptor(entry.getPage()),
						m_SelectedServerModel + NavigateTree.NODE_PATH_DELIMITER + groupName + NavigateTree.NODE_PATH_DELIMITER + entry.getDisplayName());
		}
		NavigateTree tree = m_Wizard.getNavigateTree();
		((DefaultTreeModel) tree.getModel()).reload();
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);

		m_Wizard.getFinishButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (m_SaveOffline)
					exportDataToFile();
				showConfiguration();
			}
		});
		m_Wizard.getCancelButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(ScuWizard.this);
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			}
		});

		if (!m_Pages.isEmpty())
			m_Wizard.setCurrentPanel(((CmPageBase) m_Pages.firstElement()).getPageName());
		validate();
	}

	@Override
	public void OnAppletStart() {
		if (m_LoadOffline && m_ConfigFile != null)
			m_DataManager.importPageData(m_Pages, new File(m_ConfigFile), true);
		showConfiguration();
	}

	/**
	 * Shows the configuration in the debug pane once the current data jobs are done.
	 */
	@Override
	public void OnDataSavingFinished(boolean success) {
		super.OnDataSavingFinished(success);

		if (m_DebugText != null)
			m_DebugText.setText(m_PageManager.getXmlPageTreeEntries() + "\n\n" + m_ConfigXml);
	}

	/**
	 * Queues the export of the configuration as XML text for the debug pane.
	 */
	private void showConfiguration() {
		if (m_DebugText != null) {
			m_ConfigXml = new StringBuilder();
			m_DataManager.exportPageData(m_Pages, m_ConfigXml, false, true, true);
		}
	}

	/**
	 * Wizard panel of a configuration page; the page manager shows the page.
	 */
	private class PageDescriptor extends SVWizardPanelDescriptor {
		PageDescriptor(CmPageBase page) {
			super(page.getPageName(), page);
		}

		@Override
		public boolean isEmbeddedScrolling() {
			return true;
		}

		@Override
		public void aboutToDisplayPanel() {
			m_PageManager.showPage((CmPageBase) getPanelComponent());
		}
	}
}
