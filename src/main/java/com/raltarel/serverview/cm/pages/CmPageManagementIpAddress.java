/*
 * Shows a device's network interfaces and their IP addresses in a table and lets the user copy one
 * into the management IP address field. Loading is a chain of requests, where each reply queues
 * the next: getInputRequestData asks for the interface count (5888). Each index then gets a 5889
 * request, interfaces that pass the type filter get a 5890 name request, and named interfaces get
 * repeated 5891 requests, one per address. Replies fill the shared Interfaces map, which
 * InterfaceTableModel reads on demand. onLoadPageFinished prunes interfaces without addresses,
 * refreshes the table and selects the first row, so SelectionListener can show that address and
 * enable the Set button.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.beans.svsimpletable.ColumnPropertyBase;
import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import serverview.misc.devag.scci.ScciUtils;

public class CmPageManagementIpAddress extends CmPageBase {
	
    /**
     * The column indexes must match the position of each entry in columns, because getValueAt
     * switches on them to pick the address or the name.
     */
    private static final int COLUMN_INTERFACE_IPADDRESS		= 0;
    private static final int COLUMN_INTERFACE_NAME				= 1;
	
    /**
     * Two column descriptors, address first and interface name second; the table model reports
     * columns.length as its column count and takes the headers from here.
     */
    private ColumnPropertyBase[] columns = {new ColumnPropertyBase(ResourceStrings.getString("PageManagementIpAddress_ColumHeaderIPAddress"),"",50, 1, String.class, true, null),
    		                                new ColumnPropertyBase(ResourceStrings.getString("PageManagementIpAddress_ColumHeaderInterface"),"",50, 1, String.class, true, null)};

    

    /**
     * Holds one interface's name and its addresses in the order the 5891 replies delivered them;
     * an instance is created only when a 5890 reply with data arrives.
     */
    class InterfaceData
    {
        private String          Name;
        InterfaceData(String IntefaceName)
        {
            Name = IntefaceName;
        }
        String getInterfaceName()
        {
        	return Name;
        }
        /**
         * An index past the end yields an empty string rather than an exception, so a table row
         * for an interface with no addresses shows a blank address cell.
         */
        String getInterfaceIpAddress(int Index)
        {
            if (Index < IpAddresses.size())
                return IpAddresses.get(Index);
            else
                return ""; 
        }
        void addIpAddress(String InterfaceIpAddress)
        {
            IpAddresses.add(InterfaceIpAddress);
        }
        int    getNumberIpAddresses()
        {
            return IpAddresses.size();
        }

        /**
         * Grows only through addIpAddress; nothing in the shown code removes entries, and each
         * page load replaces the whole InterfaceData instead.
         */
        private Vector<String>IpAddresses = new Vector<String>();
    }

    /**
     * Keyed by the interface index from the 5890 reply's ObjectId, and shared by the reply
     * handler, the table model and onLoadPageFinished; getInputRequestData clears it at the start
     * of each load.
     */
    HashMap<Integer, InterfaceData> Interfaces = new HashMap<Integer, InterfaceData>();


    
    /**
     * Keeps no rows of its own; row count and cell values are computed from Interfaces on every
     * call, so a change to the map shows up only after fireTableDataChanged makes the table ask
     * again.
     */
    private class InterfaceTableModel extends DefaultTableModel
    {
        public InterfaceTableModel() { super();	}
        @Override
        public int getColumnCount() { return columns.length;}
        @Override
        public String getColumnName(int column) { return columns[column].getName();}
        @Override
		public int getRowCount() { return getNumberInterfaceEntries(); }
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }
        @Override
		public Object getValueAt(int rowIndex, int columnIndex) {
            Object result = null;
            switch(columnIndex)
            {
                case COLUMN_INTERFACE_IPADDRESS:
                    result = getInterfaceIpAddress(rowIndex);
                    break;	
                case COLUMN_INTERFACE_NAME:
                    result = getInterfaceName(rowIndex);
                    break;
            }
            return result;  }
        /**
         * Each interface takes one row per address, and an interface with no addresses still takes
         * one row; for example, 2 addresses plus 0 addresses gives 3 rows.
         */
        private int getNumberInterfaceEntries()
        {
            int numberInterfaces = 0;
            
            Iterator it = Interfaces.entrySet().iterator();
            while(it.hasNext()) 
            {
                Map.Entry pairs = (Map.Entry)it.next();
                InterfaceData ifData = (InterfaceData)pairs.getValue();
                if (null != ifData)
                {
                    if (0 != ifData.getNumberIpAddresses())
                    {
                        numberInterfaces += ifData.getNumberIpAddresses();
                    }
                    else
                    {
                        numberInterfaces += 1;
                    }
                }
            }
            
            return numberInterfaces;
        }
        /**
         * Walks the map in its iteration order, adding each interface's row count to a running
         * total, and returns the first name whose total passes Index. With A holding 2 addresses
         * and B holding 1, rows 0 and 1 give A (total 2) and row 2 gives B (total 3); an Index
         * beyond all rows returns "".
         */
        private String getInterfaceName(int Index)
        {
            String InterfaceName = "";
            
            Iterator it = Interfaces.entrySet().iterator();
            int thisIndex = 0;
            while(it.hasNext()) 
            {
                Map.Entry pairs = (Map.Entry)it.next();
                InterfaceData ifData = (InterfaceData)pairs.getValue();
                if (null == ifData)
                {
                    continue;
                }

                if (0 != ifData.getNumberIpAddresses())
                {
                    thisIndex += ifData.getNumberIpAddresses();
                }
                else
                { 
                    thisIndex += 1;
                }
                
                if (thisIndex > Index)
                {
                    InterfaceName = ifData.getInterfaceName();
                    break;
                }
            }
            
            return InterfaceName;
        }
        /**
         * Uses the same running total as getInterfaceName, so the two columns stay aligned as long
         * as the map is not changed between calls.
         */
        private String getInterfaceIpAddress(int Index)
        {
            String InterfaceIpAddress = "";
            
            Iterator it = Interfaces.entrySet().iterator();
            int thisIndex = 0;
            while(it.hasNext()) 
            {
                Map.Entry pairs = (Map.Entry)it.next();
                InterfaceData ifData = (InterfaceData)pairs.getValue();
                if (null == ifData)
                {
                    continue;
                }

                // Adds one row for every interface plus the remaining addresses below, giving the
                // same total as the max of 1 and the address count.
                thisIndex += 1;
                
                if (0 != ifData.getNumberIpAddresses())
                {
                    thisIndex += (ifData.getNumberIpAddresses() - 1);
                }
                
                if (thisIndex > Index)
                {
                    if (0 != ifData.getNumberIpAddresses())
                    {
                        // Counts back from the end of this interface's block of rows. With A
                        // holding 2 addresses, the total is 2, so row 0 gives 2-0-1=1 (the second
                        // address added) and row 1 gives 0 (the first). Row -1, the value for no
                        // selection, gives 2, which is out of range and returns "".
                        int addrIndex = thisIndex - Index -1;
                        InterfaceIpAddress = ifData.getInterfaceIpAddress(addrIndex);
                    }
                    break;
                }
            }
            
            return InterfaceIpAddress;
        }
    }

    
	/**
	 * Creates new form CmPageManagementIpAddress
	 */
	public CmPageManagementIpAddress() {
		initComponents();
	}

	@Override
	public boolean initPage() {
        // The model must be installed before the selection listener, because the listener casts
        // tblInterfaces.getModel() to InterfaceTableModel.
        tblInterfaces.setModel(new InterfaceTableModel());
        tblInterfaces.setColumnsproperties(columns);
        tblInterfaces.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );
        SelectionListener listener = new SelectionListener();
        tblInterfaces.getSelectionModel().addListSelectionListener(listener);
        // Sorting stays off because the listener passes getSelectedRow's view index straight to
        // the model; with sorting, view rows and model rows could differ.
        tblInterfaces.setSortable(false);
        txtSelectedIpAddress.setText("");
        // The table, selected-address row and Set button stay hidden until a 5888 reply with data
        // shows the device answered.
        enableOnlineControls(false);
        AddItemConfigSpaceLink(txtManagementIpAddress, 12, 0);
		return true;
	}

	@Override
	public Vector<SIP> getInputRequestData() {
        // Clearing the map first keeps interfaces from an earlier load from mixing with the new
        // replies.
        Interfaces.clear();
		Vector<SIP> requestSips = super.getInputRequestData();
		// request number of network interfaces
		requestSips.add(new SIP(5888));
		
		return requestSips;
	}
	
    @Override
	protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP>requestSips)
    {
    	boolean replyHandled = false;

        // A reply that is not successful returns false, is not passed to the superclass, and
        // queues no follow-up, so that branch of the chain ends there.
        if (ReplyData.Success())
        {
        	replyHandled = true;
            switch(ReplyData.OpCode())
            {
                case 5888:
                    if (ReplyData.HasData())
                    {
                        // enable online mode controls
                        enableOnlineControls(true);
                        // ask for inteface data
                        for (int i = 0; i < ReplyData.DataValue(); i++)
                        {
                            requestSips.add(new SIP(5889, 0,i));
                        }
                    }
                    break;
                case 5889:
                    // With no data the type defaults to 1, which passes the filter below, so the
                    // interface name is still requested.
                    int InterfaceType = 1;
                    if (ReplyData.HasData())
                    {
                        InterfaceType = ReplyData.DataValue();
                    }
                    
                    // skip interfaces of type 0x18 and 0x83
                    if ((0x18 != InterfaceType) && (0x83 != InterfaceType))
                    {
                        // The interface index travels in the ObjectId, so each later reply knows
                        // which interface it belongs to.
                        requestSips.add(new SIP(5890,0,ReplyData.ObjectId()));
                    }
                    break;
                case 5890:
                    if (ReplyData.HasData())
                    {
                        // insert interface Name into the map:
                        // key is the interface index!
                        Interfaces.put(ReplyData.ObjectId(), new InterfaceData(ReplyData.DataString()));
                        // The first address request uses the bare interface index as ObjectId, so
                        // its upper 16 bits, the address index, start at 0.
                        requestSips.add(new SIP(5891,0,ReplyData.ObjectId()));
                        SVTrace.print(3," Added network Interface [" + ReplyData.ObjectId() + "]: " + ReplyData.DataString());
                    }
                    break;
                case 5891:
                    int ipLength = ReplyData.Length();
                    // Only 4-byte or 16-byte address data is accepted; any other length, or no
                    // data, queues no further 5891 request, and that ends the address loop for
                    // that interface.
                    if (ReplyData.HasData() && (ipLength == 4 || ipLength == 16))
                    {
                        // The ObjectId packs the interface index in the low 16 bits and the
                        // address index in the high 16 bits.
                        int ifIndex = ReplyData.ObjectId() & 0xFFFF;
                        int AdressIndex = (ReplyData.ObjectId() >> 16) & 0xFFFF;
                        // lookup interface index for IP address request
                        InterfaceData ifData = Interfaces.get(ifIndex);
                        if (null != ifData)
                        {

                            // add IP address to the interface data
 
                            String IPAdressString = ScciUtils.ipAddressToString(ReplyData.DataStream());

                            ifData.addIpAddress(IPAdressString);
                            SVTrace.print(3,"Network interface [" + ifIndex + "]: Added IP address " + IPAdressString);

                            // request the next address of this interface
                            int objectid =  ((AdressIndex + 1) & 0xFFFF) << 16 | (ifIndex & 0xFFFF);
                            requestSips.add(new SIP(5891,0,objectid));
                            
                        }
                    }
                    break;
                default:
                	replyHandled = super.OnComponentReplyData(ReplyData, requestSips);
                	break;
            }
        }
    	
    	return replyHandled;
    }
	
    @Override
    public void onLoadPageFinished(Vector<SIP>Request)
    {
    	// Remove interfaces without valid ip address
        Iterator it = Interfaces.entrySet().iterator();
        while(it.hasNext()) 
        {
            Map.Entry pairs = (Map.Entry)it.next();
            InterfaceData ifData = (InterfaceData)pairs.getValue();
            if (null != ifData && ifData.getNumberIpAddresses() == 0)
            {
                it.remove();
            }
        }
        
    	// fill interface table
        if (tblInterfaces.isVisible())
        {
        	// refresh table data
        	InterfaceTableModel tableModel = (InterfaceTableModel) tblInterfaces.getModel();
        	if (null != tableModel)
        	{
        		tableModel.fireTableDataChanged();
        	}
        	
        	// select first table entry
        	if (tableModel.getRowCount() != 0) {
        		tblInterfaces.setRowSelectionInterval(0, 0);
        	}
        }
    }
    
    /**
     * Shows or hides, as a group, the controls that only make sense once the device has replied;
     * the management address field itself stays visible either way.
     */
    private void enableOnlineControls(boolean visible)
    {
    	lblSelectedIpAddress.setVisible(visible);
    	txtSelectedIpAddress.setVisible(visible);
    	lblInterfaces.setVisible(visible);
    	tblScrollPane.setVisible(visible);
    	tblInterfaces.setVisible(visible);
    	btnSetSelectedAddress.setVisible(visible);
    }
    
    /**
     * Reacts to every selection change on the interface table, including a cleared selection.
     */
    public class SelectionListener implements ListSelectionListener
    {
        @Override
        public void valueChanged(ListSelectionEvent e)
        {
            // show the address of the selected row
        	InterfaceTableModel tableModel = (InterfaceTableModel) tblInterfaces.getModel();
        	if (null != tableModel)
        	{
        		// When nothing is selected getSelectedRow returns -1, and
        		// getInterfaceIpAddress(-1) returns "" (see the trace there), so the else branch
        		// clears the label and disables Set.
        		int rowIndex = tblInterfaces.getSelectedRow();
        		String ipAddress = (String) tableModel.getValueAt(rowIndex, COLUMN_INTERFACE_IPADDRESS);
        		if ((null != ipAddress) && (!ipAddress.isEmpty()))
        		{
        			txtSelectedIpAddress.setText(ipAddress);
        			btnSetSelectedAddress.setEnabled(true);
        		}
        		else
        		{
        			txtSelectedIpAddress.setText("");
        			btnSetSelectedAddress.setEnabled(false);
        		}
        	}
        }
    }
	
	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")//GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Creates every widget for the page; initPage runs afterwards and overrides some of the
        // values set here, such as the selected-address text and the visibility of the online
        // controls.
        sVPanel1 = new com.raltarel.serverview.swing.SVPanel();
        lblManagementIpAddress = new com.raltarel.serverview.swing.SVLabel();
        txtManagementIpAddress = new com.raltarel.serverview.beans.svipaddress.SVIPAddress();
        tblScrollPane = new javax.swing.JScrollPane();
        tblInterfaces = new com.raltarel.serverview.beans.svsimpletable.SVSimpleTable();
        lblInterfaces = new com.raltarel.serverview.swing.SVLabel();
        sVLabel1 = new com.raltarel.serverview.swing.SVLabel();
        btnSetSelectedAddress = new com.raltarel.serverview.swing.SVButton();
        lblSelectedIpAddress = new com.raltarel.serverview.swing.SVLabel();
        txtSelectedIpAddress = new com.raltarel.serverview.swing.SVLabel();

        sVPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageManagementIpAddress_GroupManagementIpAddress"))); // NOI18N

        lblManagementIpAddress.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblManagementIpAddress.setText(ResourceStrings.getString("PageManagementIpAddress_ManagementIpAddress")); // NOI18N
        lblManagementIpAddress.setFont(lblManagementIpAddress.getFont().deriveFont(lblManagementIpAddress.getFont().getStyle() | java.awt.Font.BOLD));

        txtManagementIpAddress.setCurrentIPMode(IPMode.IPANY);
        txtManagementIpAddress.setCurrentUIMode(com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeTextField);

        tblScrollPane.setViewportView(tblInterfaces);

        lblInterfaces.setText(ResourceStrings.getString("PageManagementIpAddress_AddressList")); // NOI18N

        sVLabel1.setText(ResourceStrings.getString("PageManagementIpAddress_Description")); // NOI18N

        btnSetSelectedAddress.setText(ResourceStrings.getString("PageManagementIpAddress_Set")); // NOI18N
        // Routes Set clicks to btnSetSelectedAddressActionPerformed.
        btnSetSelectedAddress.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSetSelectedAddressActionPerformed(evt);
            }
        });

        lblSelectedIpAddress.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblSelectedIpAddress.setText(ResourceStrings.getString("PageManagementIpAddress_SelectedIpAddress")); // NOI18N
        lblSelectedIpAddress.setFont(lblSelectedIpAddress.getFont().deriveFont(lblSelectedIpAddress.getFont().getStyle() | java.awt.Font.BOLD));

        txtSelectedIpAddress.setText("172.17.50.17");

        // Inside the titled panel, from top to bottom: the description label, the list label, the
        // table scroll pane at a fixed height of 150, the selected-address row with Set, and the
        // management address row. Both bold labels share one column to their left.
        javax.swing.GroupLayout sVPanel1Layout = new javax.swing.GroupLayout(sVPanel1);
        sVPanel1.setLayout(sVPanel1Layout);
        sVPanel1Layout.setHorizontalGroup(
            sVPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sVPanel1Layout.createSequentialGroup()
                .addComponent(lblInterfaces, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(341, Short.MAX_VALUE))
            .addComponent(tblScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
            .addGroup(sVPanel1Layout.createSequentialGroup()
                .addGroup(sVPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblSelectedIpAddress, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblManagementIpAddress, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sVPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(sVPanel1Layout.createSequentialGroup()
                        .addComponent(txtSelectedIpAddress, javax.swing.GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(btnSetSelectedAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(txtManagementIpAddress, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE))
                .addGap(38, 38, 38))
            .addComponent(sVLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
        );
        sVPanel1Layout.setVerticalGroup(
            sVPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(sVPanel1Layout.createSequentialGroup()
                .addComponent(sVLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblInterfaces, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tblScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sVPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblSelectedIpAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtSelectedIpAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSetSelectedAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(sVPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblManagementIpAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtManagementIpAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The page holds only the titled panel, stretched across the full width and kept at its
        // preferred height, with spare vertical space left below it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(sVPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(sVPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Copies whatever the selected-address label holds into the management address field; the
	 * button is enabled only while that label holds a non-empty address.
	 */
	private void btnSetSelectedAddressActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSetSelectedAddressActionPerformed
		txtManagementIpAddress.setText(txtSelectedIpAddress.getText());
	}//GEN-LAST:event_btnSetSelectedAddressActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
    private com.raltarel.serverview.swing.SVButton btnSetSelectedAddress;
    private com.raltarel.serverview.swing.SVLabel lblInterfaces;
    private com.raltarel.serverview.swing.SVLabel lblManagementIpAddress;
    private com.raltarel.serverview.swing.SVLabel lblSelectedIpAddress;
    private com.raltarel.serverview.swing.SVLabel sVLabel1;
    private com.raltarel.serverview.swing.SVPanel sVPanel1;
    private com.raltarel.serverview.beans.svsimpletable.SVSimpleTable tblInterfaces;
    private javax.swing.JScrollPane tblScrollPane;
    private com.raltarel.serverview.beans.svipaddress.SVIPAddress txtManagementIpAddress;
    private com.raltarel.serverview.swing.SVLabel txtSelectedIpAddress;
    // End of variables declaration//GEN-END:variables
}
