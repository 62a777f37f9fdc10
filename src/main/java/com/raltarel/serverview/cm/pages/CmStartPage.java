/*
 * Lists the server models from a machine database, works out which model the connected server is
 * from replies to SIP requests, and turns the chosen model into groups of configuration or
 * maintenance pages. initPage opens the database, either a Machines.xml file next to the
 * application or the embedded copy, and fills the model combo box and m_SystemRecords, which are
 * keyed by system name. OnComponentReplyData stores the service board, panel and service LAN
 * replies. onLoadPageFinished builds m_DetectedSystem from the identity replies, selects the model
 * and sets the option check boxes through updateServerSelection and UpdateModelSelectionOptions.
 * getPagesForSelectedModel later reads the combo box and those check boxes, and registered
 * CmStartPageListener objects hear about selection changes and the select button. initPage must
 * run first, because both the lookups and selectServer's fallback need m_MachineDatabase.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.cm.ScuTree;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import serverview.misc.devag.util.MachineDatabase;
import serverview.misc.devag.util.MachineDatabase.FeatureGroup;
import serverview.misc.devag.util.MachineDatabase.FeatureSet;
import serverview.misc.devag.util.MachineDatabase.SystemComponent;
import serverview.misc.devag.util.MachineDatabase.SystemFeatureList;
import serverview.misc.devag.util.MachineDatabase.SystemModelRecord;
import serverview.misc.devag.util.MachineDatabase.SystemRecord;
import serverview.misc.devag.util.MachineDatabaseException;

/**
 * User interface page for applications start options.
 * Page allows to select feature list for some specific server model that will be used for executing the configuration and maintenance tasks.
 */
public class CmStartPage extends CmPageBase
{
    private static final long serialVersionUID = 1L;

    /**
     * Picks which feature group type getPagesForSelectedModel collects: CONFIGURATION matches
     * groups typed "Configuration" and MAINTENANCE matches "Maintenance", compared ignoring case.
     */
    public enum FeatureTypes {
        CONFIGURATION,
        MAINTENANCE
    }

    /**
     * Constructor
     */
    public CmStartPage()
    {
        // Only builds the widgets; m_MachineDatabase stays null until initPage calls
        // fillSystemModelNamesList.
        initComponents();
    }

    /**
     * Opens the database and fills the model list first; if that fails, the error panel shown by
     * fillSystemModelNamesList stays up, no selection state is touched, and false goes back to the
     * caller.
     */
    @Override
    public boolean initPage()
    {
        boolean isSuccess = fillSystemModelNamesList();
        if (isSuccess)
        {
            // In wizard mode the select button stays hidden, so fireSystemSelectionCompleted
            // cannot be triggered from this page.
            btnSelect.setVisible(!isWizardMode);
            // Starts in manual mode; onLoadPageFinished later clears this through
            // updateServerSelection when a detected name is found in m_SystemRecords.
            boolean bManIsChecked = true;
            chkManualSelect.setSelected(bManIsChecked);

            // A model passed to selectSystem is looked up again here because
            // fillSystemModelNamesList has just replaced the combo box contents.
            if (null != m_InitialSelectedModel)
            {
                selectServer(m_InitialSelectedModel);
            }

            // Falls back to index 0, the "please select" entry, which the combo handler treats as
            // no model and only traces.
            if (null == cbbModelSelection.getSelectedItem())
            {
                cbbModelSelection.setSelectedIndex(0);
            }

            // A null title hides the message panel and shows the selection panel.
            showMessage(null, null, null, false);
        }
        return isSuccess;
    }

    /**
     * Checks three sources in a fixed order: the name from the 0x0608 reply, then the name held in
     * m_DetectedSystem, then the combo box when something other than the placeholder is selected.
     * For example, with an empty reply name and a detected model "A", it returns "A". If all three
     * are missing it returns "".
     */
    public String getCurrentModelName()
    {
        String modelName = "";

        if (0 != m_ServerModel.length())
        {
            modelName = m_ServerModel;
        }
        else if ((null != m_DetectedSystem) && (0 != m_DetectedSystem.ServerModel.length()))
        {
            modelName = m_DetectedSystem.ServerModel;
        }
        else if (cbbModelSelection.getSelectedIndex() > 0)
        {
            modelName = (String)cbbModelSelection.getSelectedItem();
        }
        return modelName;
    }
    
    @Override
    public boolean isPageReloadSupported()
    {
        return false;
    }

    @Override
    public boolean isPageSaveSupported()
    {
        return false;
    }

    /**
     * Show information or error text messages.
     *
     * @param msgTitle Message title text
     * @param msgDetails Additional message details
     * @param isError Message is error
     */
    public void showMessage(String msgTitle, String msgDetails, boolean isError)
    {
        showMessage(msgTitle, msgDetails, null, isError);
    }


    /**
     * Show information or error text messages.
     *
     * @param msgTitle Message title text
     * @param msgDetails Additional message details
     * @param msgResolutions Resolution hints
     * @param isError Message is error
     */
    public void showMessage(String msgTitle, String msgDetails, ArrayList<String> msgResolutions, boolean isError)
    {
        // Hides every message widget first so a title, detail or resolution text from an earlier
        // call is not left on screen; only the parts filled below become visible again.
        setMessagesVisible(false);

        // A non-empty title switches to the message panel. A null or empty title switches back to
        // the selection panel and ignores the other arguments.
        if((null != msgTitle) && (false == msgTitle.isEmpty()))
        {
            pSelectionOptions.setVisible(false);
            pErrorMessage.setVisible(true);

            // Only one of the two title labels is shown; initComponents paints the error label
            // red.
            if(false == isError)
            {
                txtMessageTitle.setText(msgTitle);
                txtMessageTitle.setVisible(true);
            }
            else
            {
                txtErrorTitle.setText(msgTitle);
                txtErrorTitle.setVisible(true);
            }

            if((null != msgDetails) && (false == msgDetails.isEmpty()))
            {
                // The <html> wrapper makes the Swing label render markup and wrap long text
                // instead of showing one clipped line.
                txtMsgDetails.setText("<html>" + msgDetails + "</html>");
                txtMsgDetails.setVisible(true);
            }

            if(null != msgResolutions)
            {
                // Each hint becomes its own paragraph, so ["a","b"] yields
                // "<html><p>a</p><p>b</p>". An empty list leaves the builder empty and the
                // resolution labels hidden.
                StringBuilder resolutions = new StringBuilder();
                for (String s : msgResolutions)
                {
                    resolutions.append("<p>");
                    resolutions.append(s);
                    resolutions.append("</p>");
                }

                if(resolutions.length() > 0)
                {
                    resolutions.insert(0, "<html>");
                    txtMsgResolutions.setText(resolutions.toString());
                    txtMsgResolutions.setVisible(true);
                    lblResolutions.setVisible(true);
                }
            }
        }
        else
        {
            pSelectionOptions.setVisible(true);
            pErrorMessage.setVisible(false);
        }
    }

    
    /**
     * Show information or error text messages.
     *
     * @param errorDetails Error details
     * @param isError Message is error
     */
    @SuppressWarnings( "unchecked" )
    public void showMessage(LinkedHashMap<String, Object> errorDetails, boolean isError)
    {
        // Cleared first so the details button only appears for fault data that came with this
        // call.
        m_FaultDetails = null;
        assert(null != errorDetails);
        assert(false == errorDetails.isEmpty());
        // The asserts only run when assertions are enabled; this check still guards a null or
        // empty map when they are not.
        if((null != errorDetails) && (false == errorDetails.isEmpty()))
        {
            // Show the title
            showMessage((String)errorDetails.get("Title"), null, isError);
            // Show the details
            String detailText = (String)errorDetails.get("Details");
            // The title overload has already reset visibility, so the detail and resolution texts
            // set from here on are not hidden again by that call.
            if((null != detailText) && (false == detailText.isEmpty()))
            {
                txtMsgDetails.setText("<html>" + detailText + "</html>");
                txtMsgDetails.setVisible(true);
            }
            // Show the resolution text
            Object resObj = errorDetails.get("Resolutions");
            // Only a String[] is accepted as "Resolutions"; any other type is skipped (instanceof
            // is already false for null).
            if((null != resObj) && (resObj instanceof String[]))
            {
                String[] resVec = (String[])resObj;
                StringBuilder resolutions = new StringBuilder();
                for (String s : resVec)
                {
                    resolutions.append("<p>");
                    resolutions.append(s);
                    resolutions.append("</p>");
                }

                if(resolutions.length() > 0)
                {
                    resolutions.insert(0, "<html>");
                    txtMsgResolutions.setText(resolutions.toString());
                    txtMsgResolutions.setVisible(true);
                    lblResolutions.setVisible(true);
                }
            }
            // Hand over the error detail dialog data
            Integer returnCode = (Integer)errorDetails.get("ReturnCode");
            // The map is kept for the details dialog only when "ReturnCode" is present and
            // non-zero. The cast above requires an Integer value under that key.
            if((null != returnCode) && (0 != returnCode))
            {
                m_FaultDetails = errorDetails;
            }
        }
        else
        {
            // A null or empty map still produces a visible error so the page never shows nothing
            // at all.
            showMessage("Unknown error!", "Problem in error decoding function", isError);
        }

        // The details button is tied to m_FaultDetails, which btnShowErrorDetailsActionPerformed
        // reads without a null check.
        btnShowErrorDetails.setVisible(null != m_FaultDetails);
    }

    /**
     * Show system model selection options.
     */
    public void showManualSelectionOptions()
    {
        showMessage(null, null, null, false);
    }

    /**
     * Enable or disable message display controls.
     *
     * @param visible Visibility state
     */
    private void setMessagesVisible(boolean visible)
    {
        // In this class it is only called with false, at the start of the four-argument
        // showMessage, to clear earlier messages.
        txtErrorTitle.setVisible(visible);
        txtMessageTitle.setVisible(visible);
        txtMsgDetails.setVisible(visible);
        txtMsgResolutions.setVisible(visible);
        lblResolutions.setVisible(visible);
        btnShowErrorDetails.setVisible(visible);
    }

    /**
     * Get list of request SIP entries that are required to detect the server model name.
     *
     * @return Vector list with request SIP entries
     */
    @Override
    public Vector<SIP> getInputRequestData()
    {
        // The opcode and extension pairs requested here are the same ones OnComponentReplyData and
        // onLoadPageFinished check when they read the answers.
        Vector<SIP> requestSips = new Vector<SIP>();

        requestSips.add(new SIP(0x0C00, 0x0608, 0));    // Server Model Name
        requestSips.add(new SIP(0x0C00, 0x0108, 0));    // Chassis Model
        requestSips.add(new SIP(0x0C00, 0x0600, 0));    // Ident Number
        requestSips.add(new SIP(0x0C00, 0x0201, 0));    // Systemboard model

        // get service board details
        requestSips.add(new SIP(0x0C00, 0x1B08, 0));      // Board model, object 0
        // Object ids 0 and 1 line up with the two slots of m_RemoteServiceBoardModels.
        requestSips.add(new SIP(0x0C00, 0x1B08, 1));      // Board model, object 1

        requestSips.add(new SIP(0x0C00, 0x1808, 0));      // LocalViewPanel name

        // Read back in OnComponentReplyData, which matches it on the opcode 0x3020 alone.
        requestSips.add(new SIP(0x3020, 0, 0));           // Service LAN enabled

        return requestSips;
    }

    /**
     * Read the reply SIP data required for system model name detection.
     *
     * @param sip Reply SIP data structure
     * @param requestSips Request sips that have been processed
     * @return True when more reply data is expected, otherwise false
     */
    @Override
    protected boolean OnComponentReplyData(SIP sip, Vector<SIP> requestSips)
    {
        // Stores the replies that UpdateModelSelectionOptions uses to pre-tick the option boxes. A
        // reply without data gives false for the service LAN flag and "" for strings.
        if(sip.OpCode() == 0x3020)
        {
            m_bServiceLanAvailable = sip.HasData() ? 0 != sip.DataValue() : false;
        }
        else if (sip.OpCode() == 0x0C00)
        {
            switch(sip.OpCodeExt())
            {
                // An empty name here lets getCurrentModelName fall through to the detected system
                // or the combo box.
                case 0x0608: m_ServerModel = sip.HasData() ? sip.DataString() : ""; break;
                case 0x1808: m_LocalViewPanelModel = sip.HasData() ? sip.DataString() : ""; break;
                // Object ids outside 0..1 are ignored, so only the two requested board slots are
                // ever written.
                case 0x1B08: if(sip.ObjectId() < m_RemoteServiceBoardModels.length)
                             {
                                 m_RemoteServiceBoardModels[sip.ObjectId()] = sip.HasData() ? sip.DataString() : "";
                             }
                             break;
                default: break;
            }
        }

        // Returns true for every reply, whatever its opcode.
        return true;
    }

    /**
     * Update the currently selected model name for the detected server model name and show the model selection options.
     */
    @Override
    public void onLoadPageFinished(Vector<SIP> requests)
    {
        // Collects the identity strings from the finished request vector, matches them against the
        // database and then updates both the selection controls and the option boxes.
        String modelName = "";
        String chassisModel = "";
        String identNumber = "";
        String boardId = "";

        for (SIP sip : requests)
        {
            // 0x608 is the same value as 0x0608 in the request list; a reply without data resets
            // the name to "".
            if (sip.OpCode() == 0x0C00 && sip.OpCodeExt() == 0x608)
            {
                // Remember the server model name
                if (sip.HasData())
                {
                    modelName = sip.DataString();
                }
                else
                {
                    modelName = "";
                }
            }
            else if (sip.OpCode() == 0x0C00)
            {
                // Remember the IDs
                switch(sip.OpCodeExt())
                {
                    case 0x108 : chassisModel = sip.DataString(); break;
                    case 0x600 : identNumber = sip.DataString(); break;
                    case 0x201 : boardId = sip.DataString(); break;
					default : break;
                }
            }
        }

        SVTrace.print(2, "CmStartPage.onLoadPageFinished(): System model   = " + modelName);
        SVTrace.print(2, "CmStartPage.onLoadPageFinished(): Chassis model  = " + chassisModel);
        SVTrace.print(2, "CmStartPage.onLoadPageFinished(): Systemboard ID = " + boardId);
        SVTrace.print(2, "CmStartPage.onLoadPageFinished(): Ident number   = " + identNumber);

        // The identity is only rebuilt when a model or chassis string came back; otherwise
        // m_DetectedSystem keeps its earlier value, which is null on first load.
        if((0 != modelName.length()) || (0 != chassisModel.length()))
        {
            setServerProperties(modelName, chassisModel, identNumber, boardId);
        }

        // WA to get the product name back from the machine database
        SystemModelRecord systemModelRecord = null;
        // The database system name replaces the reported model name because the combo box entries
        // and the m_SystemRecords keys are system names. A reported name that differs from the
        // SystemName would otherwise match nothing. The base class FeatureList is refreshed here
        // as well.
        if(m_DetectedSystem != null)
        {
            try
            {
                SystemRecord systemRecord = m_MachineDatabase.getSystemRecordFromChassisId(m_DetectedSystem.ChassisId, m_DetectedSystem.IdentNr, m_DetectedSystem.BoardId, "Server");
                if(systemRecord != null)
                {
                    systemModelRecord = systemRecord.getModelRecord(m_DetectedSystem.ChassisId, m_DetectedSystem.IdentNr, m_DetectedSystem.BoardId);
                    modelName = systemRecord.SystemName;
                    if(systemModelRecord != null)
                    {
                        FeatureList = m_MachineDatabase.getSystemFeatureList(systemModelRecord);
                    }
                }
                else
                {
                    SVTrace.print(2, "## ERROR in UpdateServerModel()! System model record not found for: " + m_DetectedSystem.toString());
                }
            }
            catch (MachineDatabaseException e)
            {
                // A database error is only traced; modelName keeps the reported value and usually
                // matches no record, which drops the page into manual mode.
                SVTrace.print(2, "## WARNING in UpdateServerModel()! System model record not found for: " + m_DetectedSystem.toString());
            }
        }

        // Must come before UpdateModelSelectionOptions, which reads the chkManualSelect state that
        // updateServerSelection sets.
        updateServerSelection(modelName);
        UpdateModelSelectionOptions(modelName, m_DetectedSystem != null ? m_DetectedSystem.ChassisId : "");

    }

    /**
     * Get feature list for currently selected system model name.
     *
     * @return Feature list
     */
    @Override
    public SystemFeatureList getFeatureList()
    {
        // Uses the identity in m_DetectedSystem rather than the combo box; returns null when there
        // is no identity or no matching record.
        return getSystemFeatureList(m_DetectedSystem);
    }

    /**
     * Nothing to be saved
     * @return Always false
     */
    @Override
    public boolean isDataModified()
    {
        return false;
    }

    /**
     * Get list of application pages assigned to selected server model.
     *
     * @return Page group list
     */
    public Vector<CmPageGroup> getPagesForSelectedModel(FeatureTypes featureType, boolean isOnline)
    {
        Vector<CmPageGroup> pageGroups = new Vector<CmPageGroup>();
    	// directly use model selected in the page
        Object selectedItem = cbbModelSelection.getSelectedItem();
        // The placeholder entry is no key of m_SystemRecords, so selecting it gives a null record
        // and an empty result.
        String selectedModel = (String) selectedItem;

        SVTrace.print(2, "CmStartPage.getPagesForSelectedModel(): Selected model: " + selectedModel);

        SystemModelRecord systemModelRecord = null;
        SystemRecord systemRecord = m_SystemRecords.get(selectedModel);
        if(systemRecord != null)
        {
            // In automatic mode with a detected identity the record specific to that chassis,
            // ident number and board is used; in manual mode the record's default model record is
            // used.
            if(!chkManualSelect.isSelected() && m_DetectedSystem != null)
            {
            	systemModelRecord = systemRecord.getModelRecord(m_DetectedSystem.ChassisId, m_DetectedSystem.IdentNr, m_DetectedSystem.BoardId);
            }
            else
            {
                systemModelRecord = systemRecord.getModelRecord();
                SVTrace.print(2, "CmStartPage.getPagesForSelectedModel():   -> chassis ID = " + systemModelRecord.ChassisId);
            }
        }


        // The default only remains if the enum gains a value the switch does not cover; the two
        // current values are both mapped.
        String requiredFeatureType = "<unknown>";
        switch(featureType)
        {
            case CONFIGURATION:
                requiredFeatureType = "Configuration";
                break;
            case MAINTENANCE:
                requiredFeatureType = "Maintenance";
                break;
        }

        // Any exception while building the groups is traced and the groups collected so far are
        // returned.
        try
        {
            // Build the list of groups and pages from the current feature set
            if(systemModelRecord != null)
            {
                // FeatureList is overwritten here as a side effect, so getFeatureList and this
                // method may each leave it from a different record.
                SVTrace.print(2, "CmStartPage.getPagesForSelectedModel(): get groups and pages for chassis model=" + systemModelRecord.ModelChassis + ", feature type=" + requiredFeatureType);
                SVTrace.print(2, "  System model record:" + systemModelRecord);
                FeatureList = m_MachineDatabase.getSystemFeatureList(systemModelRecord);
                SVTrace.print(3, "  System feature list:" + FeatureList);
                SVTrace.print(2, "  Required feature type: \"" + requiredFeatureType + "\"");
                for(int group = 0; group < systemModelRecord.getComponentCount(); group++)
                {
                    SystemComponent co = systemModelRecord.getComponent(group);
                    SVTrace.print(3, "  add pages group \"" + co.getType() + "\"");
                    // Every component gets a group, which is added even when it ends up with no
                    // pages, so the result has one entry per component of the model record.
                    CmPageGroup currentGroup = new CmPageGroup(co.getType(), co.getName(), co.isOptional());

                    FeatureSet fs = FeatureList.getFeatureSet(co.getName());
                    if(fs != null)
                    {
                        // We use the optional check box to suppress some specific features that shall not be turned on
                        if(!co.isOptional() || isOptionalComponentSelected(co.getType(), co.getName()))
                        {
                        	// Required components always contribute pages; optional ones only when
                        	// isOptionalComponentSelected reports their check box as ticked.
                        	for(FeatureGroup featureGroup : fs.getFeatureGroups())
                        	{
	                            if(featureGroup.getType().equalsIgnoreCase(requiredFeatureType))
	                            {
	                                // Online, every group of the requested type becomes a page;
	                                // offline, only groups with isOfflineSupported do.
	                                if(isOnline)
	                                {
	                                    SVTrace.print(3, "    add page \"" + featureGroup.getName() + "\"");
	                                    currentGroup.addPage(featureGroup.getName());
	                                }
	                                else
	                                {
	                                    if(featureGroup.isOfflineSupported())
	                                    {
	                                        SVTrace.print(3, "    add page \"" + featureGroup.getName() + "\"");
	                                        currentGroup.addPage(featureGroup.getName());
	                                    }
	                                }
	                            }
	                            else
	                            {
	                            	SVTrace.print(4, "    ignore page \"" + featureGroup.getName() + "\" - wrong feature type (" + featureGroup.getType() + ")");
	                            }
                        	}
                        }
                    }
                    else
                    {
                        SVTrace.print(3, "    no pages in group");
                    }
                    
                    pageGroups.add(currentGroup);
                }
            }
        }
        catch(Exception e)
        {
            SVTrace.print(1, "## Exception in CmStartPage.getPagesForSelectedModel(): " + e);
            e.printStackTrace();
        }

        return pageGroups;
    }

    /**
     * Check if optional component is enabled for current selected model
     *
     * @param componenType Component type for which selection is valid
     * @param componentName Component name to be checked
     *
     * @return true when the component has been selected, otherwise false
     */
    public boolean isOptionalComponentSelected(String componenType, String componentName)
    {
        // Maps a component type and name, both compared ignoring case, to one option check box.
        // For example, ("management", "csb") reads chkOptHasCSB. Any pair not listed returns
        // false, and "RSB" and "RSB S2" are compared as whole strings, so they never match each
        // other's box.
        boolean isOptionSelected = false;

        // Check for option selections
        if(componenType.equalsIgnoreCase("Management"))
        {
            if  (componentName.equalsIgnoreCase("RSB"))
            {
                isOptionSelected = chkOptHasRSB.isSelected();
            }
            else if(componentName.equalsIgnoreCase("RSB S2"))
            {
                isOptionSelected = chkOptHasRSBS2.isSelected();
            }
            else if  (componentName.equalsIgnoreCase("CSB"))
            {
                isOptionSelected = chkOptHasCSB.isSelected();
            }
        }
        else if(componenType.equalsIgnoreCase("Display"))
        {
            if  (componentName.equalsIgnoreCase("LVP"))
            {
                isOptionSelected = chkOptHasLVP.isSelected();
            }
        }
        else if(componenType.equalsIgnoreCase("ServiceLAN"))
        {
            if  (componentName.equalsIgnoreCase("Kronos-LAN"))
            {
                isOptionSelected = chkOptHasServiceLan.isSelected();
            }
        }
        return isOptionSelected;
    }

    /**
     * Set model selection back to "Please select" option.
     */
    public void resetSelection()
    {
        // Index 0 is the placeholder; the combo handler only traces for it and sends no event.
        cbbModelSelection.setSelectedIndex(0);
    }

    /**
     * Set server identification properties required for selecting the appropriate server model information.
     *
     * @param serverModel Server model name
     * @param chassisModel Server chassis model string
     * @param identNr Server ident number string
     * @param boardId Server systemboard id string
     */
    public void setServerProperties(String serverModel, String chassisModel, String identNr, String boardId)
    {
        // Replaces the whole identity. Lookups by identity use only the chassis, ident number and
        // board id; the server model name is read by getCurrentModelName.
        m_DetectedSystem = new SystemIdentification(serverModel, chassisModel, identNr, boardId);
    }

    /**
     * Set model for which information shall be shown initially.
     *
     * @param model System model
     * @return true when the model has been found in the model list
     */
    public boolean selectSystem(String model)
    {
        // The name is only stored when selectServer finds it, so initPage can select it again
        // after the list has been reloaded.
        boolean success = false;
        if(model != null)
        {
            SVTrace.print(2, "System model selection set to: " + model);

            if(selectServer(model))
            {
                m_InitialSelectedModel = model;
                success = true;
            }
        }
        return success;
    }


    /**
     * Add event listener for GUI changes (System model).
     * @param l Type of listener.
     */
    public void addPageActionListener(CmStartPageListener l)
    {
        // The listener is both key and value, so adding the same listener twice keeps a single
        // entry. Notification order follows HashMap iteration, not the order of registration.
        m_PageActionListeners.put(l, l);
    }

    /**
     * Remove event listener for GUI changes (System model).
     * @param l Type of listener.
     */
    public void removePageActionListenerListener (CmStartPageListener l)
    {
        m_PageActionListeners.remove(l);
    }

	// Start of variables declaration
    private final HashMap<String, MachineDatabase.SystemRecord> m_SystemRecords = new HashMap<String, MachineDatabase.SystemRecord>();
    private final HashMap<CmStartPageListener, CmStartPageListener> m_PageActionListeners = new HashMap<CmStartPageListener, CmStartPageListener>();
    /**
     * Null until fillSystemModelNamesList creates and opens it.
     */
    private MachineDatabase m_MachineDatabase;
    /**
     * Non-null only while the shown error carries a non-zero "ReturnCode"; it feeds the error
     * details dialog.
     */
    private LinkedHashMap<String, Object> m_FaultDetails = null;
    /**
     * Set from detected replies in onLoadPageFinished or from the default model record on a manual
     * combo choice.
     */
    private SystemIdentification m_DetectedSystem = null;
    private String m_ServerModel = "";
    /**
     * Non-empty when the 0x1808 reply had data; UpdateModelSelectionOptions reads this to pre-tick
     * the optional LVP box.
     */
    private String m_LocalViewPanelModel = "";
    /**
     * Both slots start as "" so the length and contains checks in UpdateModelSelectionOptions work
     * before any reply arrives.
     */
    private final String[] m_RemoteServiceBoardModels = {"", ""};
    /**
     * Taken from the 0x3020 reply; it pre-ticks the service LAN box regardless of whether the
     * model lists that option.
     */
    private boolean m_bServiceLanAvailable = false;
    /**
     * Remembered by selectSystem so initPage can re-apply it after reloading the list.
     */
    private String m_InitialSelectedModel = null;

    /**
     * Holds the four strings that identify a server; only the chassis id, ident number and board
     * id are passed to database lookups.
     */
    private class SystemIdentification
    {
        SystemIdentification(String serverModel, String chassisModel, String identNr, String boardId)
        {
            ServerModel = serverModel;
            ChassisId = chassisModel;
            IdentNr = identNr;
            BoardId = boardId;
        }

        /**
         * Two instances count as equal when they are the same object or when their hashCode values
         * match.
         */
        @Override
        public boolean equals(Object obj)
        {
            boolean isEqual = false;

            if(obj != null)
            {
                isEqual = this == obj;
                if(isEqual == false)
                {
                    if (obj instanceof SystemIdentification)
                    {
                        isEqual = hashCode() == ((SystemIdentification)obj).hashCode();
                    }
                }
            }

            return isEqual;
        }

        /**
         * Starts at 7 and folds in each field as hash = 83 * hash + fieldHash, with null fields
         * adding 0. With all four fields null the result is 7 × 83⁴ = 332,208,247, which fits in
         * an int.
         */
        @Override
        public int hashCode()
        {
            int hash = 7;
            hash = 83 * hash + (this.ServerModel != null ? this.ServerModel.hashCode() : 0);
            hash = 83 * hash + (this.ChassisId != null ? this.ChassisId.hashCode() : 0);
            hash = 83 * hash + (this.IdentNr != null ? this.IdentNr.hashCode() : 0);
            hash = 83 * hash + (this.BoardId != null ? this.BoardId.hashCode() : 0);
            return hash;
        }

        /**
         * Leaves out the server model name; it is used in trace messages after database lookups.
         */
        @Override
        public String toString()
        {
            return "Chassis ID: \"" + ChassisId + "\" Ident Nr: \"" + IdentNr + "\" Board ID: " + BoardId + "\"";
        }

        /**
         * Start as empty strings; the constructor always overwrites them with its arguments.
         */
        private String ServerModel = new String();
        private String ChassisId = new String();
        private String IdentNr = new String();
        private String BoardId = new String();
    }

    private SVButton btnDlgFaultClose;
    private SVButton btnSelect;
    private SVButton btnShowErrorDetails;
    private SVComboBox cbbModelSelection;
    private SVCheckBox chkManualSelect;
    private SVCheckBox chkOptHasCSB;
    private SVCheckBox chkOptHasLVP;
    private SVCheckBox chkOptHasRSB;
    private SVCheckBox chkOptHasRSBS2;
    private SVCheckBox chkOptHasServiceLan;
    private JDialog dlgFaultData;
    private SVLabel lblDlgFaultDataTitle;
    private SVLabel lblResolutions;
    private SVPanel pErrorMessage;
    private SVPanel pSelectionOptions;
    private SVLabel txtDlgFaultDataMsgs;
    private SVLabel txtErrorTitle;
    private SVLabel txtMessageTitle;
    private SVLabel txtMsgDetails;
    private SVLabel txtMsgResolutions;
    // End of variables declaration


    /**
     * Return feature list for system model information (if available) read from machine database.
     *
     * @param systemIdent System identification data
     * @return  System feature list
     */
    private SystemFeatureList getSystemFeatureList(SystemIdentification systemIdent)
    {
        // Goes from identity to database system record to identity-specific model record to
        // feature list. A lookup exception or a missing record at any step gives null instead of
        // an error.
        SystemFeatureList systemFeatureList = null;
        SystemModelRecord systemModelRecord = null;
        
        if (systemIdent != null)
        {
            try
            {
                SystemRecord systemRecord = m_MachineDatabase.getSystemRecordFromChassisId(systemIdent.ChassisId, systemIdent.IdentNr, systemIdent.BoardId, "Server");
                if(systemRecord != null)
                {
                    systemModelRecord = systemRecord.getModelRecord(systemIdent.ChassisId, systemIdent.IdentNr, systemIdent.BoardId);
                }
            }
            catch (MachineDatabaseException e)
            {
                SVTrace.print(2, "System model record not found for: " + systemIdent.toString());
            }
        }

        if (systemModelRecord != null)
        {
            systemFeatureList = m_MachineDatabase.getSystemFeatureList(systemModelRecord);
        }

        return systemFeatureList;
    }

    /**
     * Fill system model names list.
     *
     * @return true when success
     */
    private boolean fillSystemModelNamesList()
    {
        // Creates and opens the database, then fills the combo box and m_SystemRecords. On success
        // it returns true; on failure it shows the error panel and returns false.
        String errorMsg = "";
        boolean success = false;

        try
        {
            m_MachineDatabase = new MachineDatabase();

            // The code source of the ScuTree class is either a JAR file or a classes directory;
            // toURI turns escaped characters in the location into a usable path.
            File appPath = new File(ScuTree.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            SVTrace.print(3, "CmStartPage.fillSystemModelNamesList(): Application path: " + appPath.toString());

            String appLocation = "";

            // Case JAR package:
            if( (appPath.isFile()) && (appPath.getPath().endsWith(".jar")) )
            {
                // For a JAR the database is looked for in the JAR's directory, for a classes
                // directory in the directory itself. In any other case appLocation stays "", so
                // the path below becomes "/Machines.xml".
                appLocation = appPath.getParent();
            }
            // Case classes dir:
            else if(appPath.isDirectory())
            {
                appLocation = appPath.getPath();
            }
            else
            {
                SVTrace.print(1, "CmStartPage.fillSystemModelNamesList(): ## ERROR! Application location is not a JAR file nor a directory (classes dir): " + appPath.getPath());
            }

            SVTrace.print(3, "CmStartPage.fillSystemModelNamesList(): Application location: " + appLocation);

            // try to use external machine database (sits parallel to the JAR)
            String externalMachinesPath = appLocation + "/" + "Machines.xml";
            SVTrace.print(3, "CmStartPage.fillSystemModelNamesList(): Check for external machine database at JAR location (" + externalMachinesPath + ")...");

            File extMachinesFile = new File(externalMachinesPath);
            // A Machines.xml file in the application directory takes precedence over the copy
            // bundled inside the application.
            if((extMachinesFile.exists()) && (false == extMachinesFile.isDirectory()))
            {
                SVTrace.print(2, "CmStartPage.fillSystemModelNamesList(): Use external machine database from \"" + externalMachinesPath + "\"");
                m_MachineDatabase.openDatabase(externalMachinesPath);
            }
            else
            {
                // use embedded database from resources
                SVTrace.print(3, "CmStartPage.fillSystemModelNamesList():   external machine database not found");
                // The resource path is relative to ScuTree's package.
                URL url = ScuTree.class.getResource("resources/Machines.xml");
                SVTrace.print(2, "CmStartPage.fillSystemModelNamesList(): Use embedded machine database from URL: " + url);
                m_MachineDatabase.openDatabase(url);
            }

            Vector<SystemRecord> allServerModels = m_MachineDatabase.getAvailableSystemRecords("Server");
            Vector<String> modelNames = new Vector<String>();
            // The placeholder is always at index 0; other code treats index 0, or any name that is
            // not a key, as no model.
            modelNames.add(ResourceStrings.getString("StartPage_PleaseSelectSystem"));

            for(SystemRecord record : allServerModels)
            {
                if(null != record)
                {
                    SVTrace.print(3, "CmStartPage.fillSystemModelNamesList(): - Found model \"" + record.SystemName +"\"");
                    // In wizard mode only records with supportedServerStart are listed; otherwise
                    // every non-null record is. Duplicate system names appear twice in the list
                    // while the map keeps the last record.
                    if (isWizardMode)
                    {
                        if(record.supportedServerStart())
                        {
                            modelNames.add(record.SystemName);
                            m_SystemRecords.put(record.SystemName, record);
                        }
                        else
                        {
                            SVTrace.print(3, "CmStartPage.fillSystemModelNamesList():   -> model name not added because not supported by SVIM");
                        }
                    }
                    else
                    {
                        modelNames.add(record.SystemName);
                        m_SystemRecords.put(record.SystemName, record);
                    }
                }
            }
            // Sorting the subList view from index 1 sorts the backing vector in place and leaves
            // the placeholder first. For example, [placeholder, C, A, B] becomes [placeholder, A,
            // B, C].
            Collections.sort(modelNames.subList(1, modelNames.size()));
            cbbModelSelection.setModel(new DefaultComboBoxModel<String>(modelNames));
            success = true;
        }
        catch (NullPointerException e)
        {
            // A null pointer exception gets a fixed message instead of its own.
            SVTrace.print(2, "## EXCEPTION in CmStartPage.fillSystemModelNamesList(): Null pointer exception while opening machine database: " + e);
            errorMsg = "Null pointer exception";
        }
        catch (Exception e)
        {
            SVTrace.print(2, "## EXCEPTION in CmStartPage.fillSystemModelNamesList(): Failed to open machine database: " + e);
            errorMsg = e.getLocalizedMessage();
        }

        if(!success)
        {
            showMessage("Failed to load machine database!", errorMsg, true);
        }

        return success;
    }

    /**
     * Update the model selection controls for the currently selected server model name.
     *
     * @param modelName Model name to be selected
     */
    private void updateServerSelection(String modelName)
    {
        // A known name switches to automatic mode: the manual box is cleared but stays usable, and
        // the combo box is locked on the name. Any other name forces manual mode with the manual
        // box disabled and the placeholder selected. The manual box is cleared before
        // setSelectedItem because the combo handler that fires then only overwrites
        // m_DetectedSystem in manual mode.
        if (m_SystemRecords.containsKey(modelName))
        {
            chkManualSelect.setSelected(false);
            chkManualSelect.setEnabled(true);
            cbbModelSelection.setSelectedItem(modelName);
            cbbModelSelection.setEnabled(false);
        }
        else
        {
            chkManualSelect.setSelected(true);
            chkManualSelect.setEnabled(false);
            cbbModelSelection.setSelectedIndex(0);
            cbbModelSelection.setEnabled(true);
        }
    }

    /**
     * Update the configuration (feature) and maintenance option check boxes for selected server model name.
     *
     * @param modelName Selected model name
     * @param chassisId Chassis ID (not evaluated)
     */
    private void UpdateModelSelectionOptions(String modelName, String chassisId)
    {
        // Works out which optional components the selected model can have and which of them the
        // replies show as present, then shows, enables and ticks the option boxes to match. An
        // unknown model disables the select button and clears all option boxes except the CSB one.
        SVTrace.print(2, "UpdateModelSelectionOptions(): Server model: " + modelName);

        boolean hasOptionalComponentRSB = false;
        boolean hasOptionalComponentRSBS2 = false;
        boolean hasOptionalComponentCSB = false;
        boolean hasOptionalComponentLVP = false;
        boolean hasOptionalComponentServiceLan = false;
        boolean hasComponentLVP = false;
        boolean detectedComponentRSB = false;
        boolean detectedComponentRSBS2 = false;
        boolean detectedComponentLVP = false;
        boolean detectedComponentServiceLan = false;

        boolean manualSelect = chkManualSelect.isSelected();
        // The combo box can be changed only in manual mode.
        cbbModelSelection.setEnabled(manualSelect);
        SVTrace.print(2, "UpdateModelSelectionOptions():   -> manualSelect=" + manualSelect);

        SystemRecord selectedSystemRecord = m_SystemRecords.get(modelName);
        if (selectedSystemRecord != null)
        {
            btnSelect.setEnabled(true);
            SystemModelRecord systemModelRecord = null;
            // In manual mode, or with no identity, the options come from the whole system record
            // instead of one identity-specific model record.
            if(!chkManualSelect.isSelected() && m_DetectedSystem != null)
            	systemModelRecord = selectedSystemRecord.getModelRecord(m_DetectedSystem.ChassisId, m_DetectedSystem.IdentNr, m_DetectedSystem.BoardId);
            if(systemModelRecord != null)
            {
                hasOptionalComponentRSB = systemModelRecord.hasOptionalComponent("Management", "RSB");
                hasOptionalComponentRSBS2 = systemModelRecord.hasOptionalComponent("Management", "RSB S2");
                hasOptionalComponentCSB = systemModelRecord.hasOptionalComponent("Management", "CSB");
                hasOptionalComponentLVP = systemModelRecord.hasOptionalComponent("Display", "LVP");
                hasOptionalComponentServiceLan = systemModelRecord.hasOptionalComponent("ServiceLAN", "Kronos-LAN");
                hasComponentLVP = systemModelRecord.hasNoneOptionalComponent("Display", "LVP");
            }
            else
            {
                hasOptionalComponentRSB = selectedSystemRecord.hasOptionalComponent("Management", "RSB");
                hasOptionalComponentRSBS2 = selectedSystemRecord.hasOptionalComponent("Management", "RSB S2");
                hasOptionalComponentCSB = selectedSystemRecord.hasOptionalComponent("Management", "CSB");
                hasOptionalComponentLVP = selectedSystemRecord.hasOptionalComponent("Display", "LVP");
                hasOptionalComponentServiceLan = selectedSystemRecord.hasOptionalComponent("ServiceLAN", "Kronos-LAN");
                hasComponentLVP = selectedSystemRecord.hasNoneOptionalComponent("Display", "LVP");
            }

            SVTrace.print(2, "UpdateModelSelectionOptions():   -> RSB=" + hasOptionalComponentRSB + ", RSB S2=" + hasOptionalComponentRSBS2 + ", CSB=" + hasOptionalComponentCSB + ", LVP=" + hasOptionalComponentLVP + ", LVP=" + hasOptionalComponentServiceLan);

            // Checks both board slots. A slot containing "S2" marks RSB S2 when the model has that
            // option; otherwise a non-empty slot without "RSA" marks RSB when the model has that
            // option. For example, slots {"X S2", ""} with both options tick only RSB S2, and an
            // empty slot ticks nothing.
            for(int i=0; i<m_RemoteServiceBoardModels.length; i++)
            {
                if( (hasOptionalComponentRSBS2) && (m_RemoteServiceBoardModels[i].contains("S2")) )
                {
                	detectedComponentRSBS2 = true;
                }
                else if( (hasOptionalComponentRSB) && (0 != m_RemoteServiceBoardModels[i].length())  && (false == m_RemoteServiceBoardModels[i].contains("RSA")))
                {
                	detectedComponentRSB = true;
                }
            }
            // LVP is ticked when the model has it as a required component, or when it is optional
            // and a panel name was reported.
            if (hasComponentLVP)
            {
                detectedComponentLVP = true;
            }
            else if( (hasOptionalComponentLVP) && (0 != m_LocalViewPanelModel.length()))
            {
                detectedComponentLVP = true;
            }

            if(m_bServiceLanAvailable)
            {
                detectedComponentServiceLan = true;
            }
        }
        else
        {
            SVTrace.print(3, "UpdateModelSelectionOptions():   -> no valid model selected");
            btnSelect.setEnabled(false);
        }

        // The RSB, RSB S2 and CSB boxes are hidden when the model lacks the option. The LVP and
        // service LAN boxes stay visible but are disabled instead. The CSB box's ticked state is
        // never set here.
        chkOptHasCSB.setVisible(hasOptionalComponentCSB);
        chkOptHasRSB.setVisible(hasOptionalComponentRSB);
        chkOptHasRSBS2.setVisible(hasOptionalComponentRSBS2);
        chkOptHasLVP.setEnabled(hasOptionalComponentLVP);
        chkOptHasServiceLan.setEnabled(hasOptionalComponentServiceLan);

        chkOptHasRSB.setSelected(detectedComponentRSB);
        chkOptHasRSBS2.setSelected(detectedComponentRSBS2);
        chkOptHasLVP.setSelected(detectedComponentLVP);
        chkOptHasServiceLan.setSelected(detectedComponentServiceLan);
    }
    
    /**
     * Select specified system model in model combo box.
     * 
     * @param model System model name
     * @return true when success
     */
    private boolean selectServer(String model)
    {
        // First matches the name against the combo box entries ignoring case. If that fails, it
        // asks the database for a record whose hasModelName accepts the name and searches again
        // for that record's system name. The fallback needs m_MachineDatabase, so the database
        // must be open. A successful setSelectedIndex also runs the combo handler.
        boolean success = false;
        
        if(model != null)
        {
            // try to find the model name
            for(int i=0; i<cbbModelSelection.getItemCount(); i++)
            {
                // Items are compared as strings ignoring case, so "a" selects an entry "A".
                Object item = cbbModelSelection.getItemAt(i);
                if( (item != null) && (item instanceof String) )
                {
                    if(model.equalsIgnoreCase((String)item))
                    {
                        cbbModelSelection.setSelectedIndex(i);
                        SVTrace.print(3, "System model foound at index " + i + " in model list");
                        success = true;
                        break;
                    }
                }
            }
            
            if(!success)
            {
                // try to get the product name as backup solution
                String systemRecordName = "";
                // Covers names that are model names within a record rather than its system name,
                // the same mapping onLoadPageFinished does through the chassis id.
                Vector<SystemRecord> allServerModels = m_MachineDatabase.getAvailableSystemRecords("Server");
                for(int i=0; i<allServerModels.size(); i++)
                {
                    SystemRecord record = allServerModels.get(i);
                    if( (record != null) && (record.hasModelName(model) == true))
                    {
                        systemRecordName = record.getSystemName();
                        break;
                    }
                }
                
                if(systemRecordName.isEmpty() == false)
                {
                    for(int i=0; i<cbbModelSelection.getItemCount(); i++)
                    {
                        Object item = cbbModelSelection.getItemAt(i);
                        if( (item != null) && (item instanceof String) )
                        {
                            if(systemRecordName.equalsIgnoreCase((String)item))
                            {
                                cbbModelSelection.setSelectedIndex(i);
                                SVTrace.print(3, "System model foound at index " + i + " in model list");
                                success = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * Fire system selection completed event.
     */
    private void fireSystemSelectionCompleted()
    {
        // Notifies listeners in the map's iteration order.
        for(Map.Entry<?, ?> entry : m_PageActionListeners.entrySet())
        {
            CmStartPageListener listener = (CmStartPageListener)entry.getKey();
            listener.OnSystemChoiceCompleted();
        }
    }

    /**
     * Fire system selection changed event.
     *
     * @param model System model description
     */
    private void fireSystemSelectionChanged(String model)
    {
        // Called from the combo handler for every non-placeholder selection, including ones set by
        // code.
        for(Map.Entry<?, ?> entry : m_PageActionListeners.entrySet())
        {
            CmStartPageListener listener = (CmStartPageListener)entry.getKey();
            listener.OnSystemSelectionChanged(model);
        }
    }

    /**
     * Auto generated method
     */
    private void initComponents() { // GEN-BEGIN:initComponents
        // Creates the widgets, the modal error details dialog and three group layouts: the
        // selection panel, the message panel and the outer layout stacking them.
        dlgFaultData = new javax.swing.JDialog();
        lblDlgFaultDataTitle = new SVLabel();
        txtDlgFaultDataMsgs = new SVLabel();
        btnDlgFaultClose = new SVButton();
        pSelectionOptions = new SVPanel();
        chkManualSelect = new SVCheckBox();
        cbbModelSelection = new SVComboBox();
        chkOptHasRSBS2 = new SVCheckBox();
        chkOptHasRSB = new SVCheckBox();
        chkOptHasCSB = new SVCheckBox();
        chkOptHasLVP = new SVCheckBox();
        chkOptHasServiceLan = new SVCheckBox();
        btnSelect = new SVButton();
        pErrorMessage = new SVPanel();
        txtMessageTitle = new SVLabel();
        txtErrorTitle = new SVLabel();
        btnShowErrorDetails = new SVButton();
        txtMsgDetails = new SVLabel();
        lblResolutions = new SVLabel();
        txtMsgResolutions = new SVLabel();

        // The dialog is created once and reused for every details display;
        // btnShowErrorDetailsActionPerformed fills its text.
        dlgFaultData.setTitle(ResourceStrings.getString("StartPage_ErrorDetails_Caption"));
        dlgFaultData.setIconImage(null);
        dlgFaultData.setModal(true);
        dlgFaultData.setName("dlgFaultData"); // NOI18N

        lblDlgFaultDataTitle.setText(ResourceStrings.getString("StartPage_ErrorDetails_Title"));
        lblDlgFaultDataTitle.setFont(lblDlgFaultDataTitle.getFont().deriveFont(lblDlgFaultDataTitle.getFont().getStyle() | java.awt.Font.BOLD, lblDlgFaultDataTitle.getFont().getSize()+2));
        lblDlgFaultDataTitle.setName("lblDlgFaultDataTitle"); // NOI18N

        txtDlgFaultDataMsgs.setText("## Fault data");
        txtDlgFaultDataMsgs.setName("txtDlgFaultDataMsgs"); // NOI18N

        btnDlgFaultClose.setText(ResourceStrings.getString("StartPage_ErrorDetails_BtnClose"));
        btnDlgFaultClose.setName("btnDlgFaultClose"); // NOI18N
        btnDlgFaultClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDlgFaultCloseActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout dlgFaultDataLayout = new org.jdesktop.layout.GroupLayout(dlgFaultData.getContentPane());
        dlgFaultData.getContentPane().setLayout(dlgFaultDataLayout);
        dlgFaultDataLayout.setHorizontalGroup(
            dlgFaultDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dlgFaultDataLayout.createSequentialGroup()
                .addContainerGap()
                .add(dlgFaultDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(dlgFaultDataLayout.createSequentialGroup()
                        .add(dlgFaultDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblDlgFaultDataTitle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtDlgFaultDataMsgs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(0, 0, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, dlgFaultDataLayout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(btnDlgFaultClose, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        dlgFaultDataLayout.setVerticalGroup(
            dlgFaultDataLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dlgFaultDataLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblDlgFaultDataTitle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(txtDlgFaultDataMsgs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(btnDlgFaultClose, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        setName("Form"); // NOI18N

        // This panel holds the manual checkbox, the model combo box with the select button beside
        // it, and the five option boxes below.
        pSelectionOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("StartPage_GroupManualFeatureSelection")));
        pSelectionOptions.setName("pSelectionOptions"); // NOI18N

        chkManualSelect.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkManualSelect.setText(ResourceStrings.getString("StartPage_ChangeSystemManually"));
        chkManualSelect.setFont(chkManualSelect.getFont().deriveFont(chkManualSelect.getFont().getStyle() | java.awt.Font.BOLD));
        chkManualSelect.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkManualSelect.setName("chkManualSelect"); // NOI18N
        // Changing manual mode only re-evaluates the options; it does not change m_DetectedSystem.
        chkManualSelect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkManualSelectActionPerformed(evt);
            }
        });

        cbbModelSelection.setMaximumRowCount(12);
        cbbModelSelection.setName("cbbModelSelection"); // NOI18N
        // JComboBox also fires this listener for selections made by code, so
        // updateServerSelection, resetSelection and selectServer all reach
        // cbbModelSelectionActionPerformed.
        cbbModelSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbModelSelectionActionPerformed(evt);
            }
        });

        chkOptHasRSBS2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkOptHasRSBS2.setText(ResourceStrings.getString("StartPage_RSBS2Installed"));
        chkOptHasRSBS2.setFont(chkOptHasRSBS2.getFont().deriveFont(chkOptHasRSBS2.getFont().getStyle() | java.awt.Font.BOLD));
        chkOptHasRSBS2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkOptHasRSBS2.setName("chkOptHasRSBS2"); // NOI18N

        chkOptHasRSB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkOptHasRSB.setText(ResourceStrings.getString("StartPage_RSBSInstalled"));
        chkOptHasRSB.setFont(chkOptHasRSB.getFont().deriveFont(chkOptHasRSB.getFont().getStyle() | java.awt.Font.BOLD));
        chkOptHasRSB.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkOptHasRSB.setName("chkOptHasRSB"); // NOI18N

        chkOptHasCSB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkOptHasCSB.setText(ResourceStrings.getString("StartPage_CSBInstalled"));
        chkOptHasCSB.setFont(chkOptHasCSB.getFont().deriveFont(chkOptHasCSB.getFont().getStyle() | java.awt.Font.BOLD));
        chkOptHasCSB.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkOptHasCSB.setName("chkOptHasCSB"); // NOI18N

        chkOptHasLVP.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkOptHasLVP.setText(ResourceStrings.getString("StartPage_LVPInstalled"));
        chkOptHasLVP.setFont(chkOptHasLVP.getFont().deriveFont(chkOptHasLVP.getFont().getStyle() | java.awt.Font.BOLD));
        chkOptHasLVP.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkOptHasLVP.setName("chkOptHasLVP"); // NOI18N

        chkOptHasServiceLan.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkOptHasServiceLan.setText(ResourceStrings.getString("StartPage_ServiceLan"));
        chkOptHasServiceLan.setFont(chkOptHasServiceLan.getFont().deriveFont(chkOptHasServiceLan.getFont().getStyle() | java.awt.Font.BOLD));
        chkOptHasServiceLan.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkOptHasServiceLan.setName("chkOptHasServiceLan"); // NOI18N

        btnSelect.setText(ResourceStrings.getString("PageStartOk"));
        btnSelect.setName("btnSelect"); // NOI18N
        btnSelect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSelectActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pSelectionOptionsLayout = new org.jdesktop.layout.GroupLayout(pSelectionOptions);
        pSelectionOptions.setLayout(pSelectionOptionsLayout);
        pSelectionOptionsLayout.setHorizontalGroup(
            pSelectionOptionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pSelectionOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .add(pSelectionOptionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pSelectionOptionsLayout.createSequentialGroup()
                        .add(cbbModelSelection, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 210, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(28, 28, 28)
                        .add(btnSelect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(chkManualSelect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkOptHasRSBS2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkOptHasRSB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkOptHasCSB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkOptHasLVP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkOptHasServiceLan, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(175, Short.MAX_VALUE))
        );
        pSelectionOptionsLayout.setVerticalGroup(
            pSelectionOptionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pSelectionOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .add(chkManualSelect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pSelectionOptionsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cbbModelSelection, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnSelect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(chkOptHasRSBS2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(chkOptHasRSB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(chkOptHasCSB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(chkOptHasLVP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(chkOptHasServiceLan, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pErrorMessage.setName("pErrorMessage"); // NOI18N

        txtMessageTitle.setText("## Message text");
        txtMessageTitle.setFont(txtMessageTitle.getFont().deriveFont(txtMessageTitle.getFont().getStyle() | java.awt.Font.BOLD, txtMessageTitle.getFont().getSize()+3));
        txtMessageTitle.setName("txtMessageTitle"); // NOI18N

        // The red colour is what separates error titles from plain message titles, which share the
        // same bold, enlarged font.
        txtErrorTitle.setForeground(new java.awt.Color(255, 0, 0));
        txtErrorTitle.setText("## Error text ");
        txtErrorTitle.setFont(txtErrorTitle.getFont().deriveFont(txtErrorTitle.getFont().getStyle() | java.awt.Font.BOLD, txtErrorTitle.getFont().getSize()+3));
        txtErrorTitle.setName("txtErrorTitle"); // NOI18N

        btnShowErrorDetails.setText(ResourceStrings.getString("StartPage_BtnErrorDetails"));
        btnShowErrorDetails.setFont(btnShowErrorDetails.getFont().deriveFont(btnShowErrorDetails.getFont().getSize()-1f));
        btnShowErrorDetails.setName("btnShowErrorDetails"); // NOI18N
        btnShowErrorDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnShowErrorDetailsActionPerformed(evt);
            }
        });

        txtMsgDetails.setText("## Details");
        txtMsgDetails.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        txtMsgDetails.setName("txtMsgDetails"); // NOI18N
        txtMsgDetails.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        // This label and txtMsgResolutions are shown only when showMessage has at least one
        // resolution hint.
        lblResolutions.setForeground(new java.awt.Color(0, 0, 255));
        lblResolutions.setText(ResourceStrings.getString("StartPage_TextResolutionHints"));
        lblResolutions.setName("lblResolutions"); // NOI18N

        txtMsgResolutions.setText("## Resolution");
        txtMsgResolutions.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        txtMsgResolutions.setName("txtMsgResolutions"); // NOI18N
        txtMsgResolutions.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        org.jdesktop.layout.GroupLayout pErrorMessageLayout = new org.jdesktop.layout.GroupLayout(pErrorMessage);
        pErrorMessage.setLayout(pErrorMessageLayout);
        pErrorMessageLayout.setHorizontalGroup(
            pErrorMessageLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pErrorMessageLayout.createSequentialGroup()
                .addContainerGap()
                .add(pErrorMessageLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pErrorMessageLayout.createSequentialGroup()
                        .add(txtMessageTitle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtErrorTitle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(btnShowErrorDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(lblResolutions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtMsgResolutions, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtMsgDetails, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pErrorMessageLayout.setVerticalGroup(
            pErrorMessageLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pErrorMessageLayout.createSequentialGroup()
                .addContainerGap()
                .add(pErrorMessageLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtMessageTitle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtErrorTitle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnShowErrorDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(txtMsgDetails, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(lblResolutions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtMsgResolutions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(83, Short.MAX_VALUE))
        );

        // Both panels share the page; showMessage keeps one of them visible and the other hidden.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(pErrorMessage, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pSelectionOptions, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(pSelectionOptions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(pErrorMessage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Manual selection event handler
     *
     * @param evt Event data
     */
private void chkManualSelectActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_chkManualSelectActionPerformed
    SVTrace.print(2, "## Manual model selection enable changed");

    // The placeholder string is no key of m_SystemRecords, so with it selected the re-evaluation
    // disables the select button and clears the boxes.
    String selectedModel = (String)cbbModelSelection.getSelectedItem();
    SVTrace.print(2, "Selected model: " + selectedModel);

    UpdateModelSelectionOptions(selectedModel, "");
}//GEN-LAST:event_chkManualSelectActionPerformed

    /**
     * Model selection event handler
     *
     * @param evt Event data
     */
private void cbbModelSelectionActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_cbbModelSelectionActionPerformed
    SVTrace.print(2, "## Model name selection changed");

    // The placeholder at index 0 causes no option update and no listener event.
    if(cbbModelSelection.getSelectedIndex() > 0)
    {
        String selectedModel = (String)cbbModelSelection.getSelectedItem();
        SVTrace.print(2, "Selected model: " + selectedModel);

        UpdateModelSelectionOptions(selectedModel, "");
        // update chassisId, ident nr. and BoardId in case of manual selection of the model
        SystemRecord systemRecord = m_SystemRecords.get(selectedModel);
        // Only in manual mode is the identity replaced from the default model record: its chassis
        // id, its SystemId as ident number, and the name of its "Systemboard" component as board
        // id, or "" when there is none. getFeatureList then follows the manual choice.
        if(systemRecord != null && chkManualSelect.isSelected())
        {
            SystemModelRecord systemModelRecord = systemRecord.getModelRecord();
            if(systemModelRecord != null)
            {
            	SystemComponent systemboard = systemModelRecord.getComponentByType("Systemboard");
            	setServerProperties(selectedModel, systemModelRecord.ChassisId, systemModelRecord.SystemId, systemboard!=null ? systemboard.getName() : "");
            }
        }
        fireSystemSelectionChanged(selectedModel);
    }
    else
    {
        SVTrace.print(2, "Active item is \"Please select ...\"");
    }
}//GEN-LAST:event_cbbModelSelectionActionPerformed

    /**
     * Select button event handler
     *
     * @param evt Event data
     */
private void btnSelectActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_btnSelectActionPerformed
    // Reachable only outside wizard mode, because initPage hides the button there.
    fireSystemSelectionCompleted();
}//GEN-LAST:event_btnSelectActionPerformed

    /**
     * Error details button event handler
     *
     * @param evt Event data
     */
    private void btnShowErrorDetailsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnShowErrorDetailsActionPerformed
    {//GEN-HEADEREND:event_btnShowErrorDetailsActionPerformed
        // Builds an HTML table from the stored fault map. The %d fields need integer values under
        // "HttpResponseCode", "ReturnCode", "OriginCode" and "Errno", and "Errno" is printed
        // twice, in decimal and as eight hex digits; 255 gives "255 (0x000000FF)".
        StringBuilder faultMsg = new StringBuilder("<html><body><table>");
        faultMsg.append(String.format("<tr><td><b>%s:</b></td><td>%d (%s)</td></tr>", "http result", m_FaultDetails.get("HttpResponseCode"), m_FaultDetails.get("HttpResponseMsg").toString()));
        faultMsg.append(String.format("<tr><td><b>%s:</b></td><td>%d</td></tr>", "rc", m_FaultDetails.get("ReturnCode")));
        faultMsg.append(String.format("<tr><td><b>%s:</b></td><td>%d (%s)</td></tr>", "origin", m_FaultDetails.get("OriginCode"), m_FaultDetails.get("OriginMsg").toString()));
        faultMsg.append(String.format("<tr><td><b>%s:</b></td><td>%d (0x%08X)</td></tr>", "errno", m_FaultDetails.get("Errno"), m_FaultDetails.get("Errno")));

        // The who, origin detail and reason rows are added only when their text is non-empty.
        String txt = m_FaultDetails.get("Who").toString();
        if((null != txt) && (txt.length() > 0))
        {
            faultMsg.append(String.format("<tr><td><b>%s:</b></td><td>%s</td></tr>", "who", txt));
        }
        txt = m_FaultDetails.get("OriginDetail").toString();
        if((null != txt) && (txt.length() > 0))
        {
            faultMsg.append(String.format("<tr><td><b>%s:</b></td><td>%s</td></tr>", "origin detail", txt));
        }
        txt = m_FaultDetails.get("Reason").toString();
        if((null != txt) && (txt.length() > 0))
        {
            faultMsg.append(String.format("<tr><td><b>%s:</b></td><td>%s</td></tr>", "reason", txt));
        }
        faultMsg.append("</table></body></html>");

        txtDlgFaultDataMsgs.setText(faultMsg.toString());
        dlgFaultData.setModal(true);
        // pack sizes the dialog to the new table before it is centred on the parent and shown.
        // Because the dialog is modal, setVisible(true) blocks until it is closed.
        dlgFaultData.pack();
        dlgFaultData.setLocationRelativeTo(getParent());
        dlgFaultData.toFront();
        dlgFaultData.setAlwaysOnTop(true);
        dlgFaultData.setVisible(true);
    }//GEN-LAST:event_btnShowErrorDetailsActionPerformed

    /**
     * Dialog close button handler. 
     *
     * @param evt Event data
     */
    private void btnDlgFaultCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnDlgFaultCloseActionPerformed
    {//GEN-HEADEREND:event_btnDlgFaultCloseActionPerformed
        // Only hides the dialog; it keeps its contents until the next details display rebuilds the
        // text.
        dlgFaultData.setVisible(false);
    }//GEN-LAST:event_btnDlgFaultCloseActionPerformed
}
