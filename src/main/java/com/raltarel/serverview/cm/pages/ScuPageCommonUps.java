/*
 * Configuration page that shows UPS units as top-level nodes of a tree, with the server cabinets
 * each one feeds as child nodes, loads this from SIP request/reply messages and writes it back as
 * SIPs. A load starts with getInputRequestData, which clears loadedValues and returns three
 * requests. OnComponentReplyData then handles each reply: it appends follow-up requests to the
 * passed vector, fills one UpsData placeholder per UPS index and records cabinet model names in
 * ConnectedSystems. onLoadPageFinished turns that state into tree nodes. The user changes the tree
 * through a modal parameter dialog and a cabinet selection dialog. getModifiedStoreData walks the
 * tree into store SIPs and copies the tree back into loadedValues, which isDataModified uses as
 * its baseline.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 
 * Common UPS configuration
 * 
 * 
 */
public class ScuPageCommonUps extends CmPageBase {

	private static final long serialVersionUID = 1L;
	/**
	 * Cabinet number taken from the 57860 reply; LaunchSystemsDialog uses it to put the matching
	 * cabinet in the first table row and select it. It stays 0 until that reply arrives with data.
	 */
	private int ServerCabinetNr = 0;
	/**
	 * Baseline list of UPS records, where the position in the vector is the UPS index used in the
	 * 259..263 request and store SIPs. The 57345/256 reply fills it with empty placeholders, the
	 * attribute replies fill them in, updateLoadedValues rebuilds it from the tree after a store,
	 * and isDataModified compares the tree against it.
	 */
	private Vector<UpsData> loadedValues = new Vector<UpsData>();
	
	/**
	 * This array controls the PRE-SELECTIONS to be shown in the UPS data dialog.
	 * Each record contains:
	 * Record[0]: PRESET KEY ID
	 * Record[1]: PRESET DISPLAYED INFORMATION -- resource key of the translated model name
	 * Record[2]: PRESET VENDOR NAME
	 * Record[3]: PRESET SNMP oid
	 */
	String[][] UpsPresets = {
		{"APC",			"PageCommonUps_ModelApc", 		"American Power Conversion", "1.3.6.1.4.1.318.2"},
		{"Siemens",		"PageCommonUps_ModelSiemens",	"Siemens",					 "1.3.6.1.2.1.33"},
		{"Fuji",		"PageCommonUps_ModelFuji",		"Fuji Electric", 			 "1.3.6.1.4.1.1356"},
 		{"Masterguard",	"PageCommonUps_ModelMasterguard","Masterguard",				 "1.3.6.1.2.1.33"},
 		{"Other",		"PageCommonUps_ModelOther",		"",							 ""}
	};
	
	/**
	 * This map contains pairs of (<Server Cabinet ID> , <Servers Model> ).
	 * es. "ID" , "Model" rows on the table
	 */
	private HashMap<Integer,String> ConnectedSystems = new HashMap<Integer, String>();
	
	/**
	 * Combo box entry holding only a preset key; the display text is looked up from UpsPresets
	 * each time, so the box shows the translated model name rather than the key.
	 */
	public class UpsPresetItem {
		private String Key;
		public UpsPresetItem(String k) { Key = k; }
		public String getKey() { return Key; }
		/**
		 * Linear, case-insensitive search on column 0 of UpsPresets; the first match returns the
		 * resource string named in column 1. A key with no matching row yields the empty string,
		 * so toString then shows an empty entry.
		 */
		public String getModel() {
			String Model = "";
			for(int i=0; i < UpsPresets.length; i++)
				if ( UpsPresets[i][0].equalsIgnoreCase(Key) ) {
					Model= ResourceStrings.getString(UpsPresets[i][1]);
					break;
				}
					
			return Model;
		}
		@Override
		public String toString() { return getModel(); }
	}
	
	/**
	 * Plain record for one UPS: four strings plus the cabinet ids connected to it. The strings
	 * start as null until a reply or a constructor sets them.
	 */
	public class UpsData {
		public String ModelName;
		public String VendorName;
		public String SnmpOid;
		public String IpAddress;
		/**
		 * Starts as an empty array rather than null, so code that reads Cabinets.length works even
		 * for a UPS whose 263 reply never came.
		 */
		public int[] Cabinets = new int[0];
		
		UpsData() {
		}
		
		/**
		 * Compare the current UPS Data (Name, Vendor, OID, and IP) with another one
		 */
		public boolean equals(UpsData data) {
			// Case-insensitive comparison of model, vendor, OID and IP only; cabinets are not part
			// of it. This overloads rather than overrides Object.equals, so it is chosen only when
			// the argument's static type is UpsData or a subclass, as in isDataModified. All four
			// fields on this object must be non-null because equalsIgnoreCase is called on them.
			boolean isEqual = false;			
			isEqual = 	ModelName.equalsIgnoreCase(data.ModelName) && 
						VendorName.equalsIgnoreCase(data.VendorName) && 
						SnmpOid.equalsIgnoreCase(data.SnmpOid) &&
						IpAddress.equalsIgnoreCase(data.IpAddress);
			return isEqual;
		}

	}

	/**
	 * User object of a UPS node in the tree. Index is the zero-based position among the root's
	 * children. The remove handler shifts it for later siblings and the edit handler recomputes
	 * it, so the labels stay numbered in tree order.
	 */
	public class UpsTreeNode extends UpsData {
		private int Index;
		
		UpsTreeNode(int Index, String ModelName, String VendorName, String SnmpOid, String IpAddress) {
			this.Index = Index;
			this.ModelName = ModelName;
			this.VendorName = VendorName;
			this.SnmpOid = SnmpOid;
			this.IpAddress = IpAddress;
		}
		
		public String toString() {
			// Label shows Index plus one, so the node with Index 0 reads as the prefix resource
			// string, then "1 :", then the model name.
			return ResourceStrings.getString("PageCommonUps_UpsPrefix") + (Index +1) + " :" + ModelName;
		}
	}

	public class SystemData {
		public String SystemName;
		public int CabinetId;
	}
	
	/**
	 * User object of a cabinet node under a UPS node. Its label is the cabinet resource prefix,
	 * the id, " : " and the system name; for example, id 3 with name X ends in "3 : X".
	 */
	public class SystemTreeNode extends SystemData {
		SystemTreeNode(String SystemName, int CabinetId) {
			this.SystemName = SystemName;
			this.CabinetId = CabinetId;
		}
				
		public String toString() {
			return ResourceStrings.getString("PageCommonUps_CabinetID") + CabinetId + " : " + SystemName;
		}
	}
	
	/**
	 * Extended JDialog for UPS parameters to provide the edit mode flag.
	 * btnUpsParamsOkActionPerformed consumes the edit mode information.
	 */
	class UpsParamDialog extends javax.swing.JDialog	{
		private static final long serialVersionUID = 1L;
		/**
		 * Set by LaunchParamDialog before the dialog is shown and read by
		 * btnUpsParamsOkActionPerformed. true means the OK handler overwrites the selected UPS
		 * node, and false means it appends a new UPS node.
		 */
		private boolean isEdit = false;
		private boolean Aborted = false;

		public void setAborted(boolean Aborted) { this.Aborted = Aborted; }
		public boolean isAborted() { return Aborted; }
		public void setEditMode(boolean isEdit) { this.isEdit = isEdit; }
		boolean isEditMode() { return isEdit; }
	}

	/**
	 * Tree renderer that keeps the default label rendering and only swaps the icon by node type.
	 * Icon images are resolved relative to the base URL passed in.
	 */
	class UpsTreeCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 1L;
		private URL ImagesUrl = null;
		private ImageIcon iconServer = null;
		
		public UpsTreeCellRenderer(URL imgDir) {
			ImagesUrl = imgDir;
		}
		
		/*
		 * Assign images to the tree nodes (UPS and systems)
		 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, 
				boolean expanded, boolean leaf, int row, boolean hasFocus) {			
			// The superclass call must come first: it sets the text, colours and default icon, and
			// calling it after setIcon would put the default icon back.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			
			try {
				// A new ImageIcon is created on every paint of a node. Nodes whose user object is
				// neither type, such as the hidden root, keep the default icon.
				if(node.getUserObject() instanceof UpsTreeNode) {
					setIcon(new ImageIcon(new URL(ImagesUrl, "images/Ups.gif")));
				} else
					if(node.getUserObject() instanceof SystemTreeNode) {
						setIcon(new ImageIcon(new URL(ImagesUrl, "images/Computer.gif")));
					}			
				
			} catch (MalformedURLException e) { 
				// A malformed icon URL is only traced at level 1, and the cell is still drawn with
				// the default icon.
				SVTrace.print (1, "## Exception in UpsTreeCellRenderer() while processing icon URLs: "+ e);
			}
			// DefaultTreeCellRenderer is itself a JLabel, so the configured renderer is returned
			// as the cell component.
			return this;
		}
	}

	/**
	 * Default parameterless constructor
	 */
	public ScuPageCommonUps() {
		// initComponents has to run before anything else here, because every widget field stays
		// null until it creates them.
		initComponents();

		/**
		 * Set system table header column titles into displayed language.
		 */
		tblSystems.getColumnModel().getColumn(0).setHeaderValue( ResourceStrings.getString("PageCmmonUps_TableColumnSystemId") );
		// These headers replace the "ID" and "Model" placeholders that the table model was built
		// with in initComponents.
		tblSystems.getColumnModel().getColumn(1).setHeaderValue( ResourceStrings.getString("PageCmmonUps_TableColumnSystemModel") );		
		
		/**
		 * Fill the UPS Presets into the combo box
		 */
		
		cbbUpsModel.addItem(new UpsPresetItem("APC"));
		// The items follow the row order of UpsPresets. Each holds only a key, which
		// updateUpsPredefines resolves back to a preset row.
		cbbUpsModel.addItem(new UpsPresetItem("Siemens"));
		cbbUpsModel.addItem(new UpsPresetItem("Fuji"));
		cbbUpsModel.addItem(new UpsPresetItem("Masterguard"));
		cbbUpsModel.addItem(new UpsPresetItem("Other"));
	}
	
	/**
	 * Prepares the tree for a load: it installs the icon renderer and button-state listener, and
	 * sets a fresh root that stays hidden so UPS nodes appear as the top level. It must run before
	 * onLoadPageFinished and the store and compare methods, which all read this root. The edit,
	 * remove and connect buttons stay disabled until a node is selected.
	 */
	public boolean initPage() {
		treeUps.setCellRenderer(new UpsTreeCellRenderer(ImagesUrl));
		treeUps.setRootVisible(false);
		// This is a second selection listener; the anonymous one registered in initComponents also
		// stays active. On each selection change, this one sets button states and the other fills
		// the details panel.
		treeUps.addTreeSelectionListener(new UpsTreeSelectionListener());
		DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
		// Replacing the root discards any nodes from an earlier load.
		treeModel.setRoot (new DefaultMutableTreeNode("Root"));

		btnSystemConnect.setEnabled(false);
		btnSystemDisconnect.setEnabled(false);
		btnUpsEdit.setEnabled(false);
		btnUpsRemove.setEnabled(false);
				
		tblSystems.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		ComponentMap.registerComponent(spnCabinetId, 0x0000, 0x0000, 0xFFFF, 1);
		return true;
	}

	/**
	 * Starts a load cycle. Clearing loadedValues first makes the placeholders added by the
	 * 57345/256 reply start at index 0, so reply object ids match vector positions.
	 */
	public Vector<SIP> getInputRequestData() {		
		loadedValues.clear();
		Vector<SIP> requestSips = new Vector<SIP>();
		// OnComponentReplyData handles the replies to these three requests: 57860 sets
		// ServerCabinetNr and asks for a model name, 544 gives cabinet ids that each get a
		// model-name request, and 57345 with extension 256 gives the UPS count.
		requestSips.add(new SIP(57860));
		requestSips.add(new SIP(544));
		requestSips.add(new SIP(57345, 256, 0));
		return requestSips;
	}

	/**
	 * Reply data received in this state machine consists of:
	 * 1. Initially the number of configured UPS; for each of them the UPS properties are requested.
	 * 2. Individual UPS Object ID replies, parsed into UpsData records.
	 * 3. In addition, the Server Cabinet ID of the TARGET cabinet.
	 * NOTE: the model names of connected systems are stored in the temporary 'ConnectedSystems' HashMap<>
	 * 	    as STRING objects.
	 */
	protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP> requestSips) {
		// Stays true for every opcode, including ones this switch does not list. Only an unknown
		// extension code under 57345 reports the reply as unhandled.
		boolean replyHandled = true;

		// Follow-up requests are appended to requestSips instead of being sent from here, so one
		// reply can fan out into several further requests.
		switch (ReplyData.OpCode()) {
			
			// Successfully loaded data
		    case 57345:
		    	
		    	switch (ReplyData.OpCodeExt())
		    	{
			      // For a UPS count N, this queues five requests per index i (extensions 259 to
			      // 263, object id i) and adds one empty UpsData per index. For example, a count
			      // of 2 gives 10 requests and two placeholders. The placeholders must exist
			      // before the attribute replies, which only fill an existing slot.
			      case 256:
			        if( ReplyData.HasData() ) {
			          // CmSCS delivers the number of UPS entries
				        for (int i = 0; i < (int)ReplyData.DataValue(); i++) {
				        	// this index is used as the UPS Index
				        	requestSips.add(new SIP(57345, 259, i));
				        	requestSips.add(new SIP(57345, 260, i));
				        	requestSips.add(new SIP(57345, 261, i));
				        	requestSips.add(new SIP(57345, 262, i));
				        	requestSips.add(new SIP(57345, 263, i));
				        	
				        	// Create HOLD placeholder across all reply structure for all existing UPS; data queries sent above.
				        	loadedValues.add(new UpsData());
				        }
			        }
			        break;
					
					// UPS attribute information, data is stored into temporary ups structure
			        // All these properties are controlled by the 'local' Object ID index
			        
					// UPS SNMP OID
				case 259:
					// A reply whose object id is at or beyond the placeholder count is dropped
					// without effect. The same bound check is repeated for each attribute below.
					if ( ReplyData.ObjectId() < loadedValues.size() ) {
						UpsData data = loadedValues.get(ReplyData.ObjectId());
						data.SnmpOid = ReplyData.DataString();
					}
					break;
					
					// UPS Ip address stored into this temporary structure
				case 260:
					if ( ReplyData.ObjectId() < loadedValues.size() ) {
						UpsData data = loadedValues.get(ReplyData.ObjectId());
						data.IpAddress = ReplyData.DataString();
					}
					break;

					// Housekeep connected UPS vendor name
				case 261:
					if ( ReplyData.ObjectId() < loadedValues.size() ) {
						UpsData data = loadedValues.get(ReplyData.ObjectId());
						data.VendorName= ReplyData.DataString();
					}
					break;
					
					// Remember connected UPS model name
				case 262:
					// This model name later becomes the UPS node label in onLoadPageFinished.
					if ( ReplyData.ObjectId() < loadedValues.size() ) {
						UpsData data = loadedValues.get(ReplyData.ObjectId());
						data.ModelName = ReplyData.DataString();
					}
					break;
					
					// Hold on UPS Index '(ReplyData.ObjectId())' connected CABINETS
				case 263:
					if ( ReplyData.ObjectId() < loadedValues.size() ) {
						// The payload holds two bytes per cabinet id, low byte first. A trailing
						// odd byte is ignored because the length is divided by 2; for example, 5
						// bytes give 2 ids.
						byte[] byteStream = ReplyData.DataStream();
						UpsData data = loadedValues.get(ReplyData.ObjectId());
						data.Cabinets = new int[byteStream.length / 2];
						for (int i = 0; i < data.Cabinets.length; i++)
							data.Cabinets[i] = ((byteStream[2*i+1] & 0xFF)<<8)+(byteStream[2*i] & 0xFF);
					}
					break;
				default:
					// Only here does the method return false: for a 57345 reply whose extension is
					// not handled above.
					replyHandled = false;
		    	}
				
				break;
				
			// Target cabinet number
			case 57860:
				if ( ReplyData.HasData() ) {
					// The 3072/1544 request is queued only after the target cabinet number is
					// known. Its reply is filed by ReplyData.CabinetNr() in the 3072 case below.
					ServerCabinetNr = ReplyData.DataValue();
					requestSips.add(new SIP(3072, 1544));
				}
				break;
				
			/**
			 * Model name of a connected system, stored per cabinet number.
			 */
			case 3072:
				switch (ReplyData.OpCodeExt()) {
				case 1544:
					// Blank or whitespace-only names become the unknown-model resource string. A
					// second reply for the same cabinet replaces the earlier entry in
					// ConnectedSystems. Other 3072 extensions fall through the inner switch and
					// still count as handled.
					String model = ReplyData.DataString().trim();
					if ( model.isEmpty() )
						model = ResourceStrings.getString("PageCommonUps_UnknownModel");
					ConnectedSystems.put(ReplyData.CabinetNr(), model);
					
					break;
				}
				break;
				
			// List of cabinet IDs: request the model name of each cabinet
			case 544:
				// Requires at least one two-byte word. The ids are decoded by
				// SIP.WordDataStreamToIntArray, and each id gets its own model-name request, so n
				// ids add n requests.
				if ( ReplyData.HasData() && (ReplyData.Length() >= 2) ) {					 
					int[] CabinetId = SIP.WordDataStreamToIntArray( ReplyData.DataStream());
					for (int i = 0; i < CabinetId.length; i++) 
						requestSips.add(new SIP(3072, 1544, 0x0000, CabinetId[i]));
				}
				break;
			
		}

		return replyHandled;
	}
	
	/**
	 * Form the output SIPs for UPS Settings configuration to send to server.
	 * Number of UPS indexes is taken from the main tree node.
	 * For each node, we take Ups data (Model, Vendor, SNMP OID and IP Address) and connected system IDs.
	 * @return Vector containing all the output SIPs objects.
	 */
	@Override	
	public Vector<SIP> getModifiedStoreData(boolean modifiedOnly) {		
		// Builds the store list in a fixed order: first 57346/256 carrying the UPS count, then for
		// each UPS node in tree order the model (262), vendor (261), OID (259), IP (260) and
		// cabinet list (263), all tagged with that node's position. The modifiedOnly flag does not
		// change the output; the full tree is always sent.
		Vector<SIP> storeSips = new Vector<SIP>();
		
		/**
		 * Get all connected UPS indexes stored in the TreeView of this page, stored into the numberUps value.
		 */
		DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
		DefaultMutableTreeNode rootdNode = (DefaultMutableTreeNode) treeModel.getRoot(); 
		// A null root counts as zero UPS. In that case only the count SIP is produced, and the
		// loop below is skipped.
		int numberUps = ( rootdNode!=null) ? treeModel.getChildCount (rootdNode) : 0;
		
		SIP Sip = new SIP(57346, 256);
		//Send number of existing tree Nodes (each representing Ups data)
		Sip.SetDataByte(numberUps);
		storeSips.add(Sip);
		

		/**
		 * Iterate through all ONLY when there are existing nodes.
		 */
		if (numberUps != 0) {
			DefaultMutableTreeNode UpsNode = (DefaultMutableTreeNode) rootdNode.getFirstChild();
			int UpsIndex = 0;
			// UpsIndex advances for every root child, whatever its user object, so the index sent
			// is always the child's position. For example, the third child is sent as index 2.
			while(UpsNode != null) {
				Object nodeObj = UpsNode.getUserObject();
				if ( (nodeObj != null) && (nodeObj instanceof UpsTreeNode) ) {
					UpsTreeNode upsNode = (UpsTreeNode) nodeObj;

					Sip = new SIP(57346, 262, UpsIndex);
					Sip.SetDataString(upsNode.ModelName);
					storeSips.add(Sip);

					Sip = new SIP(57346, 261, UpsIndex);
					Sip.SetDataString(upsNode.VendorName);
					storeSips.add(Sip);					
					
					Sip = new SIP(57346, 259, UpsIndex);
					Sip.SetDataString(upsNode.SnmpOid);
					storeSips.add(Sip);

					Sip = new SIP(57346, 260, UpsIndex);
					Sip.SetDataString(upsNode.IpAddress);
					storeSips.add(Sip);

					// A UPS with no cabinet children keeps the empty array and is stored with null
					// data below.
					int[] Cabinets = new int[0];
					if ( !UpsNode.isLeaf() ) {
						int cabinetCount = UpsNode.getChildCount();
						if (cabinetCount != 0) {
							// The array has one slot per child, and cabinetIndex advances for
							// every child. A child that is not a SystemTreeNode leaves 0 in its
							// slot.
							Cabinets = new int[cabinetCount];
							DefaultMutableTreeNode CabinetNode = (DefaultMutableTreeNode) UpsNode.getFirstChild();
							int cabinetIndex = 0;
							
							while (CabinetNode != null) {
								nodeObj = CabinetNode.getUserObject();
								if ( (nodeObj != null) && (nodeObj instanceof SystemTreeNode) ) {
									SystemTreeNode systemNode = (SystemTreeNode) nodeObj;
									Cabinets[cabinetIndex] = systemNode.CabinetId;
								}

								//prepare for next iteration
								CabinetNode = CabinetNode.getNextSibling();
								cabinetIndex++;
							}
						}
					} 
					
					Sip = new SIP(57346, 263, UpsIndex);
					// An empty cabinet list is sent with SetNullData instead of an empty word
					// stream.
					if (0 == Cabinets.length)
						Sip.SetNullData();
					else
						Sip.SetDataWordStream(Cabinets);
					
					storeSips.add(Sip);
				}

				UpsNode = UpsNode.getNextSibling();
				UpsIndex++;				
			}			
		}
		// Refreshes the baseline after building the SIPs, so isDataModified reports no change
		// right after a store until the tree is edited again.
		updateLoadedValues();
		return storeSips;
	}
	
	@Override
	public void onLoadPageFinished(Vector<SIP> Requests) {
		// Rebuilds the tree from loadedValues and ConnectedSystems once all load replies are in.
		// reload is called after removeAllChildren so the JTree drops the old rows before new
		// nodes are added. Each UPS gets Index equal to the root's child count at that moment,
		// which equals its loop position i.
		DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot (); 
		
		if ( rootNode != null ) {
			rootNode.removeAllChildren();
			treeModel.reload();

			for(int i=0; i < loadedValues.size(); i++) {
				UpsData data = loadedValues.get(i);				
				DefaultMutableTreeNode UpsNode = new DefaultMutableTreeNode( new UpsTreeNode (
						rootNode.getChildCount(), data.ModelName, data.VendorName,
						data.SnmpOid, data.IpAddress) ); 
				rootNode.add(UpsNode);

				for (int j=0; j < data.Cabinets.length; j++) {
					String SystemName="";
					// The lookup result is used whenever ConnectedSystems has any entry. The
					// "Cabinet" plus id fallback applies only when the map is completely empty,
					// not for a single id that is absent from it.
					if ( ConnectedSystems.size() != 0 )
						SystemName= ConnectedSystems.get(data.Cabinets[j]);
					else
						SystemName = ResourceStrings.getString("PageCommonUps_Cabinet") + data.Cabinets[j];

					DefaultMutableTreeNode SystemNode = new DefaultMutableTreeNode( 
							new SystemTreeNode( SystemName, data.Cabinets[j]) );
					UpsNode.add(SystemNode);
				}
			}
			
			//Expand all existing/loaded NODES now....
			treeModel.nodeStructureChanged(rootNode);
			// getRowCount is read again on each pass, so rows uncovered by expanding a UPS node
			// are also visited. Cabinet rows are leaves, so expanding them has no effect.
			for (int i = 0; i < treeUps.getRowCount(); i++)
				treeUps.expandRow(i);
			
			// make sure root FIRST UPS item is selected
			if ( rootNode.getChildCount() != 0 ) {
				// Selecting the first UPS fires both selection listeners, which enables the UPS
				// buttons and fills the details panel with its data.
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)rootNode.getFirstChild();
				if ( null != selectedNode )
					treeUps.setSelectionPath( new TreePath(selectedNode.getPath()));
			}
		}
	}
		
	/*
	 * Return true if the UPS tree differs from the loaded values.
	 */
	public boolean isDataModified() {
		// Compares the tree with the baseline in loadedValues. A different UPS count is reported
		// at once; for example, 2 loaded and 3 in the tree returns true without walking nodes.
		// Otherwise it walks the UPS nodes and stops at the first difference.
		boolean isModified = false;
		
		DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
		DefaultMutableTreeNode rootdNode = (DefaultMutableTreeNode) treeModel.getRoot ();
		int numberUps = treeModel.getChildCount (rootdNode);
		isModified = ( numberUps != loadedValues.size() );
		if ( (numberUps != 0) && !isModified ) {			
			DefaultMutableTreeNode UpsNode = (DefaultMutableTreeNode) rootdNode.getFirstChild();
			int UpsIndex = 0;
			
			while((UpsNode!=null) && !isModified) {
				Object nodeObj = UpsNode.getUserObject();
				if ( (nodeObj != null) && (nodeObj instanceof UpsTreeNode) ) {
					UpsTreeNode upsNode = (UpsTreeNode) nodeObj;
					// Equal counts were checked above, so UpsIndex is always within the vector
					// here.
					UpsData LoadedData = (UpsData) loadedValues.get(UpsIndex);
					if (LoadedData==null) {
						isModified = true;
						return isModified;
					} else {
						// Uses UpsData.equals with the tree node as argument, so only the four
						// strings are compared, ignoring case.
						isModified =  !LoadedData.equals(upsNode);
						if ( !isModified ) {
							int cabinetCount = UpsNode.getChildCount();
							// Cabinets are compared by count first, then position by position, so
							// order matters. A baseline of {1,2} against a tree holding 2 then 1
							// counts as modified.
							isModified = ( LoadedData.Cabinets.length != cabinetCount );
							if ( ! isModified && (cabinetCount > 0) ) {
								DefaultMutableTreeNode CabinetNode = (DefaultMutableTreeNode) UpsNode.getFirstChild();
								int cabinetIndex = 0;							
								while(CabinetNode != null && !isModified) {
									nodeObj = CabinetNode.getUserObject();
									if ( (nodeObj != null) && (nodeObj instanceof SystemTreeNode) ) {
										SystemTreeNode systemNode = (SystemTreeNode) nodeObj;
										isModified = ( LoadedData.Cabinets[cabinetIndex] != systemNode.CabinetId);
									}
									CabinetNode = CabinetNode.getNextSibling();
									cabinetIndex++;			
								}
							}								
						} 
					}
				}
				UpsNode = UpsNode.getNextSibling();
				UpsIndex++;
			}
		}

		return isModified;
	}
	
	/**
	 * Update fields in the detailed parameter dialog, according to the selected preset;
	 * in case of an unlisted UPS, the vendor and model fields are enabled, for the user to
	 * manually input the required data.	 
	 */	
	private void updateUpsPredefines(UpsPresetItem Preset) {
		// Finds the preset row whose key matches, ignoring case. For "Other", only the vendor and
		// model fields are unlocked, and all text is left as it was. For any other key, vendor,
		// translated model and OID are filled from the row, and vendor and model are locked. The
		// OID and IP fields are never disabled here.
		int i=0;
		
		// retrieve the index to the UPS Presets vector.
		for (i=0; (i < UpsPresets.length) && !UpsPresets[i][0].equalsIgnoreCase(Preset.getKey()); i++ );
		
		// Is an OTHER (unlisted) UPS model pre-selected ?
		if ( Preset.getKey().equalsIgnoreCase("Other") ) {		
			txtUpsVendorName.setEnabled(true);
			txtUpsModelName.setEnabled(true);
		}
		else {
			txtUpsVendorName.setText(UpsPresets[i][2]);
			txtUpsModelName.setText(Preset.getModel());
			txtUpsSnmpOid.setText(UpsPresets[i][3]);
			txtUpsVendorName.setEnabled(false);
			txtUpsModelName.setEnabled(false);
		}
	}
	
	/**
	 * The edit flag is stored on the dialog before it is shown, because the OK handler reads it
	 * when the dialog closes. The two setSelectedItem calls come before the title and layout are
	 * set.
	 */
	private void LaunchParamDialog(String Title, boolean isEditMode) {
		cbbUpsModel.setSelectedItem(3);
		cbbUpsModel.setSelectedItem(txtUpsModelName.getText());

		((UpsParamDialog) dlgUpsParams).setEditMode( isEditMode );
		dlgUpsParams.setTitle( Title);
		dlgUpsParams.pack();
		dlgUpsParams.setLocationRelativeTo(this);
		dlgUpsParams.toFront();
	    dlgUpsParams.setAlwaysOnTop(true);
	    // The dialog is modal (set in initComponents), so this call blocks until the OK or Cancel
	    // handler hides it.
	    dlgUpsParams.setVisible(true);
	}
	
	/** 
	 * Update the Target and Non Target system Table with Connected Systems data
	 * > When table is emptied, enable AddCabinet ops (set ID, add).
	 */
	private void LaunchSystemsDialog() {
		// Fills the cabinet table before showing the dialog. When ConnectedSystems has entries,
		// the table lists them and manual entry is disabled. When it is empty, the table is
		// cleared and the spinner and add button are enabled, so the user can type cabinet ids.
		tblSystems.removeAll();		
		DefaultTableModel tableModel = (DefaultTableModel)tblSystems.getModel();
		
		if ( tableModel != null) {
			/**
			 * Populate the table cell view with content, values from the HashMap<Integer, String> 'ConnectedSystems'
			 * Step 1: take TARGET cabinet ID, stored in ServerCabinetNr
			 */
			if ( ConnectedSystems.size() != 0 ) {
				
				//In this case, no need to force CabinetID from user. 
				lblCabinetId.setEnabled(false);
				spnCabinetId.setEnabled(false);
				btnAddCabinet.setEnabled( false );
				
				// Rows are allocated up front for every map entry. Two passes then fill them:
				// first the entry matching ServerCabinetNr, then all the others in map iteration
				// order. If no entry matches, the first pass writes nothing and all rows come from
				// the second pass.
				tableModel.setRowCount(ConnectedSystems.size());
				Iterator it = ConnectedSystems.entrySet().iterator();
				int row = 0;
				
				// Place TARGET server cabinet onto the table at the FIRST row	
				while ( it.hasNext() ) {
					Map.Entry entry = (Map.Entry)it.next();
					if ( ServerCabinetNr == ((Integer)entry.getKey()).intValue() ) {
						// Example: with map {3:"A", 7:"B"} and ServerCabinetNr 7, row 0 becomes
						// 7/B and row 1 becomes 3/A.
						tblSystems.setValueAt( Integer.toString( ((Integer)entry.getKey()).intValue() ), row, 0);
						tblSystems.setValueAt( entry.getValue() , row, 1);
						row++;
						break;
					}
				}				
				
				// Place all NON TARGET server cabinet ids/ models onto the table
				it = ConnectedSystems.entrySet().iterator();
				while (it.hasNext()) {
			        Map.Entry entry = (Map.Entry)it.next();
			        if ( ServerCabinetNr != ((Integer)entry.getKey()).intValue() ) {
			        	tblSystems.setValueAt( Integer.toString( ((Integer)entry.getKey()).intValue() ), row, 0);
			        	tblSystems.setValueAt( entry.getValue() , row, 1);
			        	row++;
			        }
				}
			    //make target server selected
	        	tblSystems.getSelectionModel().setSelectionInterval(0, 0);
			} else {
				tableModel.setRowCount(0);
				lblCabinetId.setEnabled( true );
				spnCabinetId.setEnabled(true);
				btnAddCabinet.setEnabled( true );
			}
		}

		dlgSystems.setTitle( ResourceStrings.getString("PageCommonUps_DlgTitleConnectUps") );
		dlgSystems.pack();
		dlgSystems.setLocationRelativeTo(this);
		dlgSystems.toFront();
	    dlgSystems.setAlwaysOnTop(true);
	    dlgSystems.setVisible(true);		
	}

	/**
	 * Sets button states by node kind. Selecting a UPS node allows new, edit, remove and connect.
	 * Selecting a cabinet node allows only disconnect. Any other node leaves the buttons as they
	 * were.
	 */
	class UpsTreeSelectionListener implements TreeSelectionListener {

		public void valueChanged(TreeSelectionEvent e) {
			TreePath tpSel = e. getPath();
			if (tpSel != null) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)tpSel.getLastPathComponent();
		
				if(node != null) {
					Object nodeObj = node.getUserObject();
					if( (nodeObj != null) && (nodeObj instanceof UpsTreeNode) ) {
						btnSystemConnect.setEnabled(true);
						btnSystemDisconnect.setEnabled(false);
						btnUpsNew.setEnabled(true);
						btnUpsEdit.setEnabled(true);
						btnUpsRemove.setEnabled(true);
					} else if ( (nodeObj != null) && (nodeObj instanceof SystemTreeNode) ) {
						btnSystemConnect.setEnabled(false);
						btnSystemDisconnect.setEnabled(true);
						btnUpsNew.setEnabled(false);
						btnUpsEdit.setEnabled(false);
						btnUpsRemove.setEnabled(false);
					}
				}
			}
		}		
	}
		
	/*
	 * Get information from an existing tree structure node's information and move it to the local
	 * page records structure.
	 */
	private void updateLoadedValues() {
		//Remove all existing data on the temporary UPS vector.
		loadedValues.clear();
		// Rebuilds loadedValues from the tree by copying the four strings and the cabinet ids of
		// each UPS node. The casts rely on every root child holding a UpsData and every grandchild
		// a SystemData, which holds for every place this class inserts nodes. A null cabinet user
		// object leaves 0 in its slot.
		DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
		DefaultMutableTreeNode rootdNode = (DefaultMutableTreeNode) treeModel.getRoot ();

		if ( rootdNode.getChildCount() != 0 ) {
			DefaultMutableTreeNode UpsNode = (DefaultMutableTreeNode) rootdNode.getFirstChild();
			
			while(UpsNode != null) {

				UpsData data = new UpsData();
				
				UpsData treeData = (UpsData)UpsNode.getUserObject();
				data.ModelName = treeData.ModelName;
				data.VendorName = treeData.VendorName;
				data.IpAddress = treeData.IpAddress;
				data.SnmpOid = treeData.SnmpOid;
	
				int cabinetCount = UpsNode.getChildCount();

				if (cabinetCount != 0) {
					data.Cabinets = new int[cabinetCount];
					DefaultMutableTreeNode SystemNode = (DefaultMutableTreeNode) UpsNode.getFirstChild();
					int cabinetIndex = 0;
					
					while (SystemNode != null) {
						SystemData systemData = (SystemData) SystemNode.getUserObject();
						if (systemData != null )
							data.Cabinets[cabinetIndex] = systemData.CabinetId;
							
						// prepare for next iteration
						SystemNode = SystemNode.getNextSibling();
						cabinetIndex++;							
					}
				}
					
				// add the new UPS data item to the vector
				loadedValues.add(data);

				UpsNode = UpsNode.getNextSibling();				
			}
		}
	}
	
	/**
	 * This method is called from within the constructor to 
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{
		// Created as the UpsParamDialog subclass so the edit flag can travel with the dialog.
		// Later code casts dlgUpsParams back to this type.
		dlgUpsParams = new UpsParamDialog();
		btnUpsParamsOk = new SVButton();
		btnUpsParamsCancel = new SVButton();
		jLabel5 = new SVLabel();
		cbbUpsModel = new SVComboBox();
		jPanel4 = new SVPanel();
		jLabel6 = new SVLabel();
		txtUpsVendorName = new SVTextField();
		txtUpsModelName = new SVTextField();
		jLabel7 = new SVLabel();
		jLabel8 = new SVLabel();
		txtUpsSnmpOid = new SVTextField();
		txtUpsIpAddress = new SVTextField();
		jLabel9 = new SVLabel();
		dlgSystems = new javax.swing.JDialog();
		JPanel = new javax.swing.JScrollPane();
		tblSystems = new javax.swing.JTable();
		btnSystemConnectOk = new SVButton();
		btnSystemConnectCancel = new SVButton();
		spnCabinetId = new JSpinner();
		lblCabinetId = new SVLabel();
		btnAddCabinet = new SVButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		treeUps = new javax.swing.JTree();
		jPanel1 = new SVPanel();
		btnUpsNew = new SVButton();
		btnUpsEdit = new SVButton();
		btnUpsRemove = new SVButton();
		jPanel2 = new SVPanel();
		jLabel1 = new SVLabel();
		jLabel2 = new SVLabel();
		jLabel3 = new SVLabel();
		jLabel4 = new SVLabel();
		lblUpsVendorName = new SVLabel();
		lblUpsSnmpOid = new SVLabel();
		lblUpsModelName = new SVLabel();
		lblUpsIpAddress = new SVLabel();
		jPanel3 = new SVPanel();
		btnSystemConnect = new SVButton();
		btnSystemDisconnect = new SVButton();

		// Modal, so LaunchParamDialog blocks until OK or Cancel hides the dialog.
		dlgUpsParams.setModal(true);
		dlgUpsParams.setName("dlgUpsParams"); // NOI18N
	
		btnUpsParamsOk.setText(ResourceStrings.getString("Common_OK")); // NOI18N
		btnUpsParamsOk.setName("btnUpsParamsOk"); // NOI18N
		btnUpsParamsOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnUpsParamsOkActionPerformed(evt);
			}
		});
	
		org.jdesktop.layout.GroupLayout dlgUpsParamsLayout = new org.jdesktop.layout.GroupLayout( dlgUpsParams.getContentPane());
		dlgUpsParams.getContentPane().setLayout(dlgUpsParamsLayout);
	
		btnUpsParamsCancel.setText(ResourceStrings.getString("Common_Cancel")); // NOI18N
		btnUpsParamsCancel.setName("btnUpsParamsCancel"); // NOI18N
		
		btnUpsParamsCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnUpsParamsCancelActionPerformed(evt);
			}
		});
	
		jLabel5.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel5.setText(ResourceStrings.getString("PageCommonUps_UpsPresets")); // NOI18N
		jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel5.setName("jLabel5"); // NOI18N
		
		cbbUpsModel.setName("cbbUpsModel"); // NOI18N
		// Every selection change in the preset box reapplies that preset to the dialog's text
		// fields through updateUpsPredefines.
		cbbUpsModel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				cbbUpsModelActionPerformed(evt);
			}
						
		}
		);
		
		jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonUps_GroupUpsPresetSettings"))); // NOI18N
		jPanel4.setName("jPanel4"); // NOI18N
		
		jLabel6.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel6.setText(ResourceStrings.getString("PageCommonUps_UpsVendor")); // NOI18N
		jLabel6.setFont(jLabel6.getFont().deriveFont(jLabel6.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel6.setName("jLabel6"); // NOI18N
		
		txtUpsVendorName.setName("txtUpsVendorName");
		txtUpsModelName.setName("txtUpsModelName");
		
		jLabel7.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel7.setText(ResourceStrings.getString("PageCommonUps_UpsModel")); // NOI18N
		jLabel7.setFont(jLabel7.getFont().deriveFont(jLabel7.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel7.setName("jLabel7"); // NOI18N
		
		jLabel8.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel8.setText(ResourceStrings.getString("PageCommonUps_UpsAgentOid")); // NOI18N
		jLabel8.setFont(jLabel8.getFont().deriveFont(jLabel8.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel8.setName("jLabel8");
		
		txtUpsSnmpOid.setName("txtUpsSnmpOid");
		txtUpsIpAddress.setName("txtUpsIpAddress");
		
		jLabel9.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel9.setText(ResourceStrings.getString("PageCommonUps_UpsAgentIpAddress")); //NOI18N
		jLabel9.setFont(jLabel9.getFont().deriveFont(jLabel9.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel9.setName("jLabel9"); // NOI18N
		
		// Layout of the preset settings group: model, vendor, OID and IP rows, each a bold label
		// beside its text field.
		org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout( jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout
			.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
			.add(jPanel4Layout.createSequentialGroup()
					.addContainerGap()
					.add(jPanel4Layout
							.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
							.add(jPanel4Layout
									.createSequentialGroup()
									.add(jLabel7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(txtUpsModelName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.add(jPanel4Layout
									.createSequentialGroup()
									.add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(txtUpsVendorName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 188, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
							.add(jPanel4Layout
									.createSequentialGroup()
									.add(jPanel4Layout
											.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
											.add(jLabel9, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.add(jLabel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE))
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(jPanel4Layout
											.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
											.add(txtUpsIpAddress, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
											.add(org.jdesktop.layout.GroupLayout.LEADING, txtUpsSnmpOid, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
				.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(jPanel4Layout
					.createSequentialGroup()
					.addContainerGap()
					.add(jPanel4Layout
							.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(txtUpsVendorName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(jPanel4Layout
							.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(txtUpsModelName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(jLabel7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(jPanel4Layout
							.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(txtUpsSnmpOid, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(jLabel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.add(9, 9, 9)
					.add(jPanel4Layout
							.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
							.add(txtUpsIpAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(jLabel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addContainerGap(17, Short.MAX_VALUE)));
		dlgUpsParamsLayout.setHorizontalGroup(dlgUpsParamsLayout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(dlgUpsParamsLayout
					.createSequentialGroup()
					.addContainerGap()
					.add(dlgUpsParamsLayout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
							.add(dlgUpsParamsLayout
									.createSequentialGroup()
									.add(jLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 165, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(cbbUpsModel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
							.add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add( org.jdesktop.layout.GroupLayout.TRAILING, dlgUpsParamsLayout
									.createSequentialGroup()
									.add(btnUpsParamsOk,
											org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
											org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
											org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(btnUpsParamsCancel,
											org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
											org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
											org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
					.addContainerGap()));
		// OK and Cancel are given the same width.
		dlgUpsParamsLayout.linkSize(new java.awt.Component[] { btnUpsParamsCancel, btnUpsParamsOk }, org.jdesktop.layout.GroupLayout.HORIZONTAL);
		dlgUpsParamsLayout.setVerticalGroup(dlgUpsParamsLayout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(dlgUpsParamsLayout
					.createSequentialGroup()
					.addContainerGap()
					.add(dlgUpsParamsLayout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.BASELINE)
							.add(jLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(cbbUpsModel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(dlgUpsParamsLayout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.BASELINE)
							.add(btnUpsParamsCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(btnUpsParamsOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	
		dlgSystems.setName("dlgSystems"); // NOI18N
	
		JPanel.setName("JPanel"); // NOI18N
	
		// Two string columns, neither editable, so the table only offers selection. The ID column
		// holds decimal strings that the connect OK handler parses with Integer.valueOf.
		tblSystems.setModel(new javax.swing.table.DefaultTableModel(
		new Object[][] {}, new String[] {
				"ID", "Model" }) {
			Class[] types = new Class[] { java.lang.String.class,
					java.lang.String.class };
			boolean[] canEdit = new boolean[] { false, false };
	
			public Class getColumnClass( int columnIndex)
			{
				return types[columnIndex];
			}
	
			public boolean isCellEditable( int rowIndex, int columnIndex)
			{
				return canEdit[columnIndex];
			}
		}
		);
		
		tblSystems.setName("tblSystems"); // NOI18N
		JPanel.setViewportView(tblSystems);
	
		btnSystemConnectOk.setText(ResourceStrings.getString("Common_OK")); // NOI18N
		btnSystemConnectOk.setName("btnSystemConnectOk"); // NOI18N
		btnSystemConnectOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnSystemConnectOkActionPerformed(evt);
			}
	
		});
	
		btnSystemConnectCancel.setText(ResourceStrings.getString("Common_Cancel")); // NOI18N
		btnSystemConnectCancel.setName("btnSystemConnectCancel"); // NOI18N
		btnSystemConnectCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnSystemConnectCancelActionPerformed(evt);
			}
		}
		);
		
		spnCabinetId.setName("spnCabinetId"); // NOI18N
		
		lblCabinetId.setText(ResourceStrings.getString("PageCommonUps_SystemId")); // NOI18N
		lblCabinetId.setFont(lblCabinetId.getFont().deriveFont(lblCabinetId.getFont().getStyle() | java.awt.Font.BOLD));
		lblCabinetId.setName("lblCabinetId"); // NOI18N
		
		btnAddCabinet.setText(ResourceStrings.getString("PageCommonUps_AddSystem")); // NOI18N
		btnAddCabinet.setName("btnAddCabinet"); // NOI18N
		btnAddCabinet.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnAddCabinetActionPerformed(evt);
			}}
		);
		
		// Layout of the cabinet dialog: the table, with the spinner and add button below it and
		// OK/Cancel to its right.
		final org.jdesktop.layout.GroupLayout dlgSystemsLayout = new org.jdesktop.layout.GroupLayout(
				dlgSystems.getContentPane());
		dlgSystems.getContentPane().setLayout(dlgSystemsLayout);
		dlgSystemsLayout.setHorizontalGroup(dlgSystemsLayout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(dlgSystemsLayout
					.createSequentialGroup()
					.addContainerGap()
					.add(dlgSystemsLayout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.TRAILING, false)
							.add(dlgSystemsLayout
									.createSequentialGroup()
									.add(10, 10, 10)
									.add(lblCabinetId,org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(spnCabinetId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 62, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.add(39, 39, 39)
									.add(btnAddCabinet, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE) )
							.add(JPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 270, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(dlgSystemsLayout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING, false)
							.add(btnSystemConnectOk, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(btnSystemConnectCancel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE))
					.addContainerGap()));
		dlgSystemsLayout.setVerticalGroup(dlgSystemsLayout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(dlgSystemsLayout
					.createSequentialGroup()
					.addContainerGap()
					.add(dlgSystemsLayout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
							.add(JPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 155, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(dlgSystemsLayout
									.createSequentialGroup()
									.add(btnSystemConnectOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(btnSystemConnectCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(dlgSystemsLayout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.BASELINE)
							.add(btnAddCabinet, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(spnCabinetId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
							.add(lblCabinetId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	
		setName("Form"); // NOI18N
	
		jScrollPane1.setName("jScrollPane1"); // NOI18N
	
		treeUps.setName("treeUps"); // NOI18N
		// Shows expand handles on the top-level UPS nodes, which is needed because initPage hides
		// the root.
		treeUps.setShowsRootHandles(true);
		// Clicks are forwarded so that a double click on a UPS node opens the edit dialog.
		treeUps.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked( java.awt.event.MouseEvent evt)
			{
				treeUpsMouseClicked(evt);
			}
			
		}
		);
		
		// This listener fills the details panel. The button-state listener is added separately in
		// initPage.
		treeUps.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener()
		{
			public void valueChanged( javax.swing.event.TreeSelectionEvent evt)
			{
				treeUpsValueChanged(evt);
			}
		});
		
		jScrollPane1.setViewportView(treeUps);
	
		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonUps_GroupUps"))); // NOI18N
		jPanel1.setName("jPanel1"); // NOI18N
		
		btnUpsNew.setText(ResourceStrings.getString("PageCommonUps_NewUps")); // NOI18N
		btnUpsNew.setName("btnUpsNew"); // NOI18N
		btnUpsNew.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnUpsNewActionPerformed(evt);
			}
			
		});
		
		btnUpsEdit.setText(ResourceStrings.getString("PageCommonUps_EditUps")); // NOI18N
		btnUpsEdit.setName("btnUpsEdit"); // NOI18N
		btnUpsEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnUpsEditActionPerformed(evt);
			}
			
		});
		
		btnUpsRemove.setText(ResourceStrings.getString("PageCommonUps_RemoveUps")); // NOI18N
		btnUpsRemove.setName("btnUpsRemove"); // NOI18N
		btnUpsRemove.setPreferredSize(new java.awt.Dimension(75, 23));
		
		btnUpsRemove.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnUpsRemoveActionPerformed(evt);
			}
			
		});
	
		org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout( jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(btnUpsEdit, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
			.add(btnUpsRemove, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
			.add(btnUpsNew, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(jPanel1Layout
					.createSequentialGroup()
					.add(btnUpsNew, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(btnUpsEdit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(btnUpsRemove, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(49, Short.MAX_VALUE)) );
	
		jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonUps_GroupUpsDetails"))); // NOI18N
		jPanel2.setName("jPanel2"); // NOI18N
		
		jLabel1.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel1.setText(ResourceStrings.getString("PageCommonUps_UpsVendor")); // NOI18N
		jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel1.setName("jLabel1"); // NOI18N

		jLabel2.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel2.setText(ResourceStrings.getString("PageCommonUps_UpsModelName")); // NOI18N
		jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel2.setName("jLabel2");
		
		jLabel3.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel3.setText(ResourceStrings.getString("PageCommonUps_UpsAgentOid")); // NOI18N
		jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel3.setName("jLabel3"); // NOI18N
		
		jLabel4.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT);
		jLabel4.setText(ResourceStrings.getString("PageCommonUps_UpsAgentIpAddress")); // NOI18N
		jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() | java.awt.Font.BOLD));
		jLabel4.setName("jLabel4"); // NOI18N

		lblUpsVendorName.setName("lblUpsVendorName"); // NOI18N		
		lblUpsSnmpOid.setName("lblUpsSnmpOid"); // NOI18N
		lblUpsModelName.setName("lblUpsModelName"); // NOI18N
		lblUpsIpAddress.setName("lblUpsIpAddress"); // NOI18N

		org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout( jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(jPanel2Layout
					.createSequentialGroup()
					.add(jPanel2Layout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING, false)
							.add(jLabel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
							.add(jLabel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(jPanel2Layout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
							.add(lblUpsIpAddress, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
							.add( org.jdesktop.layout.GroupLayout.TRAILING, lblUpsSnmpOid, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
							.add( org.jdesktop.layout.GroupLayout.TRAILING, lblUpsModelName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
							.add(lblUpsVendorName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
					.addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(jPanel2Layout
					.createSequentialGroup()
					.add(jPanel2Layout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
							.add(jPanel2Layout
									.createSequentialGroup()
									.add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(jLabel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(jLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
							.add(jPanel2Layout
									.createSequentialGroup()
									.add(lblUpsVendorName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(lblUpsModelName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(lblUpsSnmpOid, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
									.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
									.add(lblUpsIpAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
									.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	
		jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonUps_GroupSystem"))); // NOI18N
		jPanel3.setName("jPanel3"); // NOI18N
		
		btnSystemConnect.setText(ResourceStrings.getString("PageCommonUps_ConnectUps")); // NOI18N
		btnSystemConnect.setName("btnSystemConnect"); // NOI18N
		btnSystemConnect.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnSystemConnectActionPerformed(evt);
			}
			
		});
		
		btnSystemDisconnect.setText(ResourceStrings.getString("PageCommonUps_DisconnectUps")); // NOI18N
		btnSystemDisconnect.setName("btnSystemDisconnect"); // NOI18N
		btnSystemDisconnect.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				btnSystemDisconnectActionPerformed(evt);
			}
			
		});
		
		org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout( jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add( org.jdesktop.layout.GroupLayout.TRAILING, btnSystemDisconnect, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
			.add( org.jdesktop.layout.GroupLayout.TRAILING, btnSystemConnect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
		jPanel3Layout.setVerticalGroup(jPanel3Layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(jPanel3Layout
					.createSequentialGroup()
					.addContainerGap()
					.add(btnSystemConnect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(btnSystemDisconnect, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(22, Short.MAX_VALUE)));
	
		// Main page layout: tree and details panel on the left, the UPS and cabinet button groups
		// on the right.
		final org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
			this);
		setLayout(layout);
		layout.setHorizontalGroup(layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(layout
					.createSequentialGroup()
					.addContainerGap()
					.add(layout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
							.add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)
							.add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(layout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING, false)
							.add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap()));
		layout.setVerticalGroup(layout
			.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
			.add(layout
					.createSequentialGroup()
					.addContainerGap()
					.add(layout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.TRAILING)
							.add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
					.addPreferredGap( org.jdesktop.layout.LayoutStyle.RELATED)
					.add(layout
							.createParallelGroup( org.jdesktop.layout.GroupLayout.LEADING)
							.add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
					.addContainerGap()));
		// The details panel and the cabinet button panel are kept the same height.
		layout.linkSize(new java.awt.Component[] { jPanel2, jPanel3 }, org.jdesktop.layout.GroupLayout.VERTICAL);
	}

	/**
	 * Add new cabinet (Target System) ID onto the table and select it
	 * @param evt
	 */
	private void btnAddCabinetActionPerformed(java.awt.event.ActionEvent evt) {
		// Appends one row holding the spinner value and a placeholder model of the system resource
		// string followed by the id. It then selects every row from 0 through the new one. For
		// example, with 2 rows and spinner value 5, row 2 becomes "5" and rows 0-2 are selected.
		// Duplicate ids are not checked here; the connect OK handler reports ids already under the
		// UPS.
		DefaultTableModel tableModel = (DefaultTableModel)tblSystems.getModel();
		if (tableModel != null) {
			// Extend table
			int numberRows = tableModel.getRowCount();
			tableModel.setRowCount(numberRows+1);
			
			// update inserted row
			ConnectedSystems.entrySet().iterator();
			int CabinetId = ((Integer)spnCabinetId.getValue()).intValue();
			 	
			// use NEW ID entered from user, to tag type Model placeholder
        	tblSystems.setValueAt( Integer.toString( CabinetId ), numberRows, 0);
        	tblSystems.setValueAt( ResourceStrings.getString("PageCommonUps_System") + CabinetId , numberRows, 1);

	        //select all rows, including the added one.
        	tblSystems.getSelectionModel().setSelectionInterval(0, numberRows);	        
		}
	}
	
	// Show the UPS parameters in the details panel
	private void updateUpsParamDisplay(UpsTreeNode upsNode)	{
		// null clears all four detail labels; the remove handler uses this when no UPS is left to
		// select.
		if(upsNode != null) {
			lblUpsModelName.setText(upsNode.ModelName);
			lblUpsVendorName.setText(upsNode.VendorName);
			lblUpsSnmpOid.setText(upsNode.SnmpOid);
			lblUpsIpAddress.setText(upsNode.IpAddress);
		} else {
			lblUpsModelName.setText("");
			lblUpsVendorName.setText("");
			lblUpsSnmpOid.setText("");
			lblUpsIpAddress.setText("");
		}
	}
	
	/**
	 * Only hides the dialog. Table rows stay until the next LaunchSystemsDialog call refills or
	 * clears them.
	 */
	private void btnSystemConnectCancelActionPerformed(java.awt.event.ActionEvent evt)
	{
		dlgSystems.setVisible(false);
	}
	
	/**
	 * For each selected table row, adds a cabinet child to the selected tree node unless that node
	 * already has a child with the same id. Each duplicate gets its own error dialog, naming the
	 * row's model. The dialog is hidden first so the error boxes are not covered by it.
	 */
	private void btnSystemConnectOkActionPerformed(java.awt.event.ActionEvent evt) {
		dlgSystems.setVisible(false);
		
		int[] rows = tblSystems.getSelectedRows();
		if ( rows.length != 0 ) {
			TreePath tpSel = treeUps.getSelectionPath();
			if( tpSel != null ) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) tpSel.getLastPathComponent ();
				DefaultTableModel tableModel = (DefaultTableModel) tblSystems.getModel();
				if ((node != null) && (tableModel != null)) {
					for(int i=0; i < rows.length; i++ ) {
						boolean systemFound = false;
						String cabinetId = "";

						// Nodes without children skip the scan: getFirstChild would throw on them,
						// and no duplicate is possible.
						if ( ! node.isLeaf() ) {
							// An exception from the scan is swallowed, leaving systemFound false,
							// so that row is still added.
							try {
								DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) node.getFirstChild();
								while ( (childNode != null) && !systemFound) {
									SystemTreeNode sysData = (SystemTreeNode) childNode.getUserObject();
									cabinetId = (String)tableModel.getValueAt(rows[i], 0);
									// The ID column always holds decimal strings written by
									// Integer.toString, so this parse matches the stored int ids.
									if ( sysData.CabinetId == Integer.valueOf(cabinetId).intValue() )
										systemFound = true;
									childNode = childNode.getNextSibling();
								}						
							} catch (NoSuchElementException ne) { }
						}				
						if ( !systemFound ) {
							cabinetId = (String)tableModel.getValueAt(rows[i], 0);
							node.add(new DefaultMutableTreeNode( new SystemTreeNode( (String)tableModel.getValueAt(rows[i], 1), Integer.valueOf(cabinetId).intValue()) ) );
							DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
							// The structure is refreshed and the path expanded after each
							// addition, so new cabinets show at once under their UPS.
							treeModel.nodeStructureChanged(node);
							treeUps.expandPath(tpSel);
								
						} else {
							String Message = String.format(ResourceStrings.getString("PageCommonUps_ErrorMessage"), tableModel.getValueAt(rows[i], 1));
							JOptionPane.showMessageDialog(this,Message,ResourceStrings.getString("PageCommonUps_ErrorCaption"),JOptionPane.ERROR_MESSAGE);
						}						
					}
				}
			}
		}
	}
	
	/**
	 * Detect double mouse clicks and trigger UPS edit operation.
	 * @param evt
	 */
	private void treeUpsMouseClicked(java.awt.event.MouseEvent evt) {
		// Acts on the current tree selection, not on the clicked point. On a double click while a
		// UPS node is selected, the dialog fields are loaded from that node and the dialog opens
		// in edit mode.
		TreePath tpSel = treeUps.getSelectionPath();
		if(tpSel != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)tpSel.getLastPathComponent();
			
			if(node != null) {
				Object nodeObj = node.getUserObject();
				if( (2 == evt.getClickCount() ) && (nodeObj != null) && (nodeObj instanceof UpsTreeNode) ) {
					UpsTreeNode upsNode = (UpsTreeNode) nodeObj;						
					
					txtUpsModelName.setText(upsNode.ModelName);				
					txtUpsVendorName.setText(upsNode.VendorName);
					txtUpsSnmpOid.setText(upsNode.SnmpOid);
					txtUpsIpAddress.setText(upsNode.IpAddress);
					LaunchParamDialog(ResourceStrings.getString("PageCommonUps_DlgTitleEditUps"), true);						
				}
			}
		}
	}
	
	/**
	 * Uses the new lead path. Cabinet selections and an emptied selection leave the details panel
	 * showing its last UPS.
	 */
	private void treeUpsValueChanged(javax.swing.event.TreeSelectionEvent evt) {
		TreePath tpNew = evt.getNewLeadSelectionPath();
		
		if ( tpNew!=null ) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tpNew.getLastPathComponent();
			if (node!=null) {
				Object nodeObj = node.getUserObject();
				if( (nodeObj!=null) && (nodeObj instanceof UpsTreeNode) )		        	    		
					updateUpsParamDisplay( (UpsTreeNode)nodeObj );
			}
		}
	}
	
	private void cbbUpsModelActionPerformed(java.awt.event.ActionEvent evt) {
		updateUpsPredefines((UpsPresetItem) cbbUpsModel.getSelectedItem());
	}
	
	/**
	 * Picks the node to select next before removing: the previous cabinet if there is one,
	 * otherwise the parent UPS. For example, removing the first cabinet selects its UPS.
	 * removeNodeFromParent notifies the tree model, so the view updates.
	 */
	private void btnSystemDisconnectActionPerformed(java.awt.event.ActionEvent evt) {
		TreePath treePath = treeUps.getSelectionPath();
		if ( treePath != null ) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			
			if ( (node != null) && (node.getUserObject() instanceof SystemTreeNode)) {
				DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
				DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode) node.getPreviousSibling ();
				if (selectNode == null)
					selectNode = (DefaultMutableTreeNode) node.getParent();
				treeModel.removeNodeFromParent(node);
				
				if (selectNode != null)
					treeUps.setSelectionPath(new TreePath (selectNode.getPath()));
			}
		}
	}
	
	private void btnSystemConnectActionPerformed(java.awt.event.ActionEvent evt) {		
		LaunchSystemsDialog();
	}
	
	/**
	 * Before removing, every later sibling's Index is lowered by one so the labels stay
	 * consecutive. For example, removing Index 1 of four UPS nodes turns 2 and 3 into 1 and 2.
	 * When no UPS is left, all action buttons except New are disabled.
	 */
	private void btnUpsRemoveActionPerformed(java.awt.event.ActionEvent evt) {
		TreePath treePath = treeUps.getSelectionPath();
		if ( treePath != null ) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			if ( node != null ) {
				DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
				DefaultMutableTreeNode prevNode = (DefaultMutableTreeNode) node.getPreviousSibling ();
				
				// renumber the UPS nodes following the removed one
				DefaultMutableTreeNode nextNode;
				for ( nextNode = node.getNextSibling ();
				nextNode != null; nextNode = nextNode.getNextSibling ()) {
					Object Obj = nextNode.getUserObject();
					if(Obj instanceof UpsTreeNode)
						((UpsTreeNode)Obj).Index = ((UpsTreeNode)Obj).Index - 1;					
				}
				treeModel.removeNodeFromParent(node);
				if (treeModel.getChildCount(treeModel.getRoot()) == 0) {
					btnUpsEdit.setEnabled(false);
					btnUpsRemove.setEnabled(false);
					btnSystemConnect.setEnabled(false);
					btnSystemDisconnect.setEnabled(false);
				}
				// The previous sibling is selected when there is one. Otherwise nothing is
				// selected and the details panel is cleared directly.
				if (prevNode != null) 
					treeUps.setSelectionPath(new TreePath (prevNode.getPath()));
				else
					updateUpsParamDisplay(null);
			}
		}
	}
	
	/**
	 * Same path as the double click: the fields are filled from the selected UPS and the dialog
	 * opens in edit mode, with a different title resource.
	 */
	private void btnUpsEditActionPerformed(java.awt.event.ActionEvent evt) {
		TreePath tpSel = treeUps.getSelectionPath();
		if (tpSel != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)tpSel.getLastPathComponent();
			
			if(node != null) {
				Object nodeObj = node.getUserObject();
				if( (nodeObj != null) && (nodeObj instanceof UpsTreeNode) ) {
					UpsTreeNode upsNode = (UpsTreeNode) nodeObj;
					txtUpsModelName.setText(upsNode.ModelName);				
					txtUpsVendorName.setText(upsNode.VendorName);
					txtUpsSnmpOid.setText(upsNode.SnmpOid);
					txtUpsIpAddress.setText(upsNode.IpAddress);
					LaunchParamDialog(ResourceStrings.getString("PageCommonUps_EditUps"),true);
				}
			}
		}		
	}
	
	/**
	 * Applies the currently chosen preset to the fields before opening, so a new UPS starts from
	 * preset values. The IP field keeps whatever text it last held.
	 */
	private void btnUpsNewActionPerformed(java.awt.event.ActionEvent evt)
	{
		updateUpsPredefines((UpsPresetItem) cbbUpsModel.getSelectedItem());
		LaunchParamDialog(ResourceStrings.getString("PageCommonUps_DlgTitleAddUps"), false);
	}
	
	private void btnUpsParamsCancelActionPerformed(java.awt.event.ActionEvent evt)
	{
		dlgUpsParams.setVisible(false);
	}
	
	/*
	 * This method will process either add a NEW UPS values or edit an existing.
	 */
	private void btnUpsParamsOkActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Hides the dialog, then either updates or appends depending on the edit flag set by
		// LaunchParamDialog.
		dlgUpsParams.setVisible(false);
		DefaultTreeModel treeModel = (DefaultTreeModel) treeUps.getModel();
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
		
		if (rootNode != null) {
			if ( ((UpsParamDialog)dlgUpsParams).isEditMode() ) {
				TreePath tpSel = treeUps.getSelectionPath();
				if ( tpSel != null ) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) tpSel.getLastPathComponent ();
					if ( node != null ) {
						Object nodeObj = node.getUserObject();
						if ((nodeObj != null) && (nodeObj instanceof UpsTreeNode))
						{
							UpsTreeNode upsNode = (UpsTreeNode) nodeObj;
							upsNode.ModelName = txtUpsModelName.getText();
							upsNode.VendorName = txtUpsVendorName.getText();
							upsNode.SnmpOid = txtUpsSnmpOid.getText();
							upsNode.IpAddress = txtUpsIpAddress.getText();
							// Index is recomputed from the node's actual position, so the label
							// numbering matches tree order after an edit.
							upsNode.Index = node.getParent().getIndex(node);
							treeModel.nodeChanged(node);
							updateUpsParamDisplay(upsNode);					
						}
					}
				}
			} else {
				// A new UPS gets Index equal to the child count before insertion, which is its
				// position once appended. With two existing UPS, it gets Index 2 and label number
				// 3.
				DefaultMutableTreeNode node = new DefaultMutableTreeNode( 
						new UpsTreeNode (rootNode.getChildCount() , 
								txtUpsModelName.getText(), txtUpsVendorName.getText(), 
								txtUpsSnmpOid.getText(), txtUpsIpAddress.getText() ) );
				rootNode.add(node);
				int[] Indexes = new int[1];
				Indexes[0] = rootNode.getIndex (node);
				// DefaultMutableTreeNode.add does not notify the model, so the insertion is
				// reported here, otherwise the JTree would not show the node.
				treeModel.nodesWereInserted (rootNode, Indexes);
				// Selecting the new node enables the connect button and makes it the target for
				// the cabinet dialog opened next.
				treeUps.setSelectionPath (new TreePath(node.getPath()));
				LaunchSystemsDialog();
			}
		}
	}
	
	// Variables declaration
	private SVButton btnUpsParamsOk;
	private SVButton btnUpsParamsCancel;
	private SVButton btnAddCabinet;
	private SVButton btnSystemConnectCancel;
	private SVButton btnSystemConnectOk;
	/**
	 * Declared as JDialog, but initComponents stores a UpsParamDialog here, which the edit-mode
	 * casts depend on.
	 */
	private javax.swing.JDialog dlgUpsParams;
	private SVLabel jLabel1;
	private SVLabel jLabel2;
	private SVLabel jLabel3;
	private SVLabel jLabel4;
	private SVLabel jLabel5;
	private SVLabel jLabel6;
	private SVLabel jLabel7;
	private SVLabel jLabel8;
	private SVLabel jLabel9;
	private SVLabel lblUpsIpAddress;
	private SVLabel lblUpsSnmpOid;
	private SVLabel lblUpsModelName;
	private SVLabel lblUpsVendorName;
	private SVPanel jPanel1;
	private SVPanel jPanel2;
	private SVPanel jPanel3;
	private SVPanel jPanel4;
	private SVButton btnUpsEdit;
	private SVButton btnUpsNew;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JDialog dlgSystems;
	/**
	 * Despite its name, this is the scroll pane that holds the cabinet table.
	 */
	private javax.swing.JScrollPane JPanel;
	private javax.swing.JTable tblSystems;
	private SVTextField txtUpsIpAddress;
	private SVTextField txtUpsSnmpOid;
	private SVTextField txtUpsModelName;
	private SVTextField txtUpsVendorName;
	private SVComboBox cbbUpsModel;
	/**
	 * Source of the cabinet id for manual additions; its value is read as an Integer in
	 * btnAddCabinetActionPerformed.
	 */
	private JSpinner spnCabinetId;
	private SVLabel lblCabinetId;
	private javax.swing.JTree treeUps;
	private SVButton btnUpsRemove;
	private SVButton btnSystemDisconnect;
	private SVButton btnSystemConnect;
	// End of variables declaration
}
