package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.CustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.SubnetIPPattern;
import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;
import com.raltarel.serverview.beans.svipaddress.SVIPAddress;
import com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVFormPanel;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVList;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVIPUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * class to enter custom subnet ip pattern
 *
 */
public class SubnetIPPatternPanel extends SVFormPanel
{
	private static final Color BACKGROUND = SVColorHandler.getInstance().getBackgrColor(SVColorHandler.svBackgroundIds.CentralContentArea);
	private static final String LBL_INCLUDEIPV6 = TableHelper.getBundleMessage("dlg.custom.subnets.lbl.includeip6");
	private static final String BTN_REMOVE = TableHelper.getBundleMessage("dlg.custom.subnets.btn.remove");
	private static final String BTN_ADD = TableHelper.getBundleMessage("dlg.custom.subnets.btn.add");
	private static final String BTN_INCLUDE = TableHelper.getBundleMessage("dlg.custom.subnets.btn.include");
	private static final String LBL_EXPLANATION = TableHelper.getBundleMessage("dlg.custom.subnets.lbl.explanation");
	/** list with subnets */
	private SVList list;
	/** button to remove subnets from the subnet list */
	private SVButton remove;
	/** component to add subnets */
	private SVIPAddress address;
	/** button to add subnets */
	private SVButton add;
	/** checkbox to include ipv6 addresses */
	private SVCheckBox include;
	/** enumeration to express  the relation between two subnets */
	private enum Relation
	{
		PARTOF,
		LESS,
		EQUAL,
		GREATER,
		CONTAINS
	};
	
	/** 
	 * ctor
	 */
	public SubnetIPPatternPanel()
	{
		SVLabel label = new SVLabel(LBL_INCLUDEIPV6);
		list = new SVList(new DefaultListModel());
		list.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent event)
			{
				selectionChanged();
			}});
		list.setVisibleRowCount(5);
		
		JScrollPane scrPane = new JScrollPane(list);
		scrPane.getViewport().setBackground(BACKGROUND);
		remove = new SVButton(BTN_REMOVE);
		remove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event)
			{
				removeSubnets();
			}});
		
		address = createIPAddress();
		
		add = new SVButton(BTN_ADD);
		add.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event)
			{
				addSubnet();
			}});
		
		// Both buttons get the wider of the two preferred widths, so they line up in the
		// right-hand column.
		int maxWidth = Math.max(remove.getPreferredSize().width, add.getPreferredSize().width);
		Dimension dim = remove.getPreferredSize();
		dim.width = maxWidth;
		remove.setPreferredSize(dim);
		remove.setMinimumSize(dim);
		add.setPreferredSize(dim);
		add.setMinimumSize(dim);
		// This must run after list, address, add and remove exist, because it reads all four.
		// include is not needed yet.
		selectionChanged();
		include = new SVCheckBox(BTN_INCLUDE);
		
		SVPanel pnlContent = new SVPanel(new GridBagLayout());
		// The label spans all three rows of the content grid in column 0.
		pnlContent.add(label, new GridBagConstraints(0, 0, 1, 3, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,5,0,5), 0, 0));
		pnlContent.add(scrPane, new GridBagConstraints(1, 0, 1 ,1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,5,0,5), 0, 0));
		pnlContent.add(remove, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,5,0,0), 0, 0));
		pnlContent.add(address, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,0,5), 0, 0));
		pnlContent.add(add, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,0,0), 0, 0));
		pnlContent.add(include, new GridBagConstraints(1, 2, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,1,0,5), 0, 0));
		
		SVLabel lblExplanation = new SVLabel(LBL_EXPLANATION);
		JScrollPane jpMain = new JScrollPane(pnlContent);
		
		setLayout(new GridBagLayout());
		add(lblExplanation, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
		add(jpMain, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		
		jpMain.getHorizontalScrollBar().setValue(jpMain.getHorizontalScrollBar().getMaximum());
		// A fixed cell width keeps long entries from resizing the list.
		list.setFixedCellWidth(90);
	}
	
	/**
	 * method to create the component to enter subnets
	 * @return SVIPAddress created
	 */
	private SVIPAddress createIPAddress() {
		// The listeners below read the field add, which is only assigned after this method
		// returns. They run only on later focus and key events.
		address = new SVIPAddress();		
		address.setCurrentIPMode(IPMode.IPV4);
		address.setCurrentUIMode(SVIPAddressUIMode.uiModePlainTextField);
		address.setValidateOnFocusLost(false);
		address.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent event){}
			public void focusLost(FocusEvent event)
			{
				String str = address.getText();
				add.setEnabled(null != str && 0 < str.length());
			}});
		
		int partsCount = address.getPartsCount();
		// Each part of the address field gets a key listener, so the add button follows typing in
		// any part.
		for(int idx = 0; idx < partsCount; ++idx)
		{
			address.getPart(idx).addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent event) {
					add.setEnabled(0 < address.getText().length());
				}});
		}
		
		return address;
	}
	
	/**
	 * method which is invoked if the selection of the list changes
	 */
	private void selectionChanged()
	{
		/* take the selected subnet from the list */
		ListSelectionModel selectionModel = list.getSelectionModel();
		int minSelectionIndex = selectionModel.getMinSelectionIndex();
		// When one entry or two adjacent entries are selected, the lowest one is copied into the
		// input field for editing.
		if(selectionModel.getMaxSelectionIndex() - minSelectionIndex <= 1 &&
		   -1 != minSelectionIndex)
		{
			String subnet = (String) list.getModel().getElementAt(minSelectionIndex);
			address.setText(subnet);
		}
		
		/* Thus the fixed string "..." has length 3 we can assume that a
		 * length greater than 3 is a string with at least one character! */ 
		add.setEnabled(3 < address.getText().length());
		remove.setEnabled(!selectionModel.isSelectionEmpty());
	}
	
	/**
	 * method to remove the selected subnets
	 */
	private void removeSubnets()
	{
		// Walks from the highest selected index down, so each removal does not shift indexes that
		// are still to be visited.
		ListSelectionModel selectionModel = list.getSelectionModel();
		int minSelectionIndex = selectionModel.getMinSelectionIndex();
		int idx = selectionModel.getMaxSelectionIndex();
		while(idx >= minSelectionIndex)
		{
			if(selectionModel.isSelectedIndex(idx))
				((DefaultListModel)list.getModel()).removeElementAt(idx);
			--idx;
		}
	}
	
	/**
	 * method to add a subnet
	 */
	private void addSubnet()
	{
		/* get the subnet which shall be added */
		String newSubnet = address.getText();
		if(isValidSubnet(newSubnet))
		{
			// The list is kept sorted and free of nested subnets. The scan stops at the first
			// entry that is equal to, wider than, narrower than, or greater than the new subnet,
			// and keeps going past smaller ones. insertIndex stays -1 unless the new subnet is
			// inserted before a greater entry or appended.
			int insertIndex = -1; 
			DefaultListModel model = (DefaultListModel) list.getModel();
			boolean inserted = false;
			
			int idx = 0;
			while(!inserted && idx < model.getSize())
			{
				String currSubnet = (String) model.get(idx);
				Relation relation = compareSubnets(currSubnet, newSubnet);
				switch(relation)
				{
					case EQUAL:
						/* the new one is already part of the list */
					case PARTOF:
						/* if the new subnet is part of an existing one we have also
						 * nothing to do. We don't need to insert it in the list. */
						inserted = true;
						break;
						
					// The new subnet is wider than the entry at idx. Because the list is sorted,
					// the entries it covers are expected to follow directly after the inserted
					// position, so only that run is removed.
					case CONTAINS:
						/* in this case we will insert the element and will remove all
						 * existing affected ones. */
						model.add(idx, newSubnet);
						removeAllOccurences(idx+1, newSubnet);
						inserted = true;
						break;
						
					case LESS:
						model.add(idx, newSubnet);
						insertIndex = idx;
						inserted = true;
						break;
				}	/* of switch */
				++idx;
			}
			
			/* if we haven't inserted the new subnet in the ordered list yet, we must
			 * append it at the end
			 */
			if(!inserted)
			{
				model.addElement(newSubnet);
				insertIndex = model.getSize() - 1;
			}
			list.getSelectionModel().setSelectionInterval(insertIndex, insertIndex);
		}
	}
	
	/**
	 * method to remove all occurences of the affected subnet and starts 
	 * at the specified index
	 * @param from start a certain position
	 * @param subnet net to remove affected ones
	 */
	private void removeAllOccurences(final int from, final String subnet)
	{
		DefaultListModel model = (DefaultListModel) list.getModel();
		int indexToStart = -1;
		int indexToEnd = -1;
		int idx = from;
		while((-1 == indexToStart || -1 == indexToEnd) &&
			  idx < model.size())
		{
			if(contain(subnet, (String) model.get(idx)))
			{
				if(-1 == indexToStart)
					indexToStart = idx;
			}
			else
				indexToEnd = idx-1;
			++idx;
		}
		// No entry outside the subnet was found after the run, so the run extends to the end of
		// the model.
		if(-1 == indexToEnd)
			indexToEnd = model.getSize()-1;
		if(-1 != indexToStart && -1 != indexToEnd)
			model.removeRange(indexToStart, indexToEnd);
	}
	
	/**
	 * this method compares the two subnets and determines their relation
	 * @param subnetA string which describes the first subnet
	 * @param subnetB string which describes the second subnet
	 * @return Relation EQUAL    - if subnetA equals subnetB
	 *                  PARTOF   - if subnetB is part of subnetA
	 *                  CONTAINS - if subnetB contains subnetA
	 *                  GREATER  - if subnetB is greater than subnetA
	 *                  LESS     - otherwise
	 */
	private Relation compareSubnets(final String subnetA, final String subnetB)
	{
		// The order of the tests matters. Equality and containment are decided before ordering, so
		// nested subnets are never ranked by greater().
		Relation relation;

		if(subnetA.equals(subnetB))
			relation = Relation.EQUAL;
		else if(contain(subnetA, subnetB))
			relation = Relation.PARTOF;
		else if(contain(subnetB, subnetA))
			relation = Relation.CONTAINS;
		else if(greater(subnetB, subnetA))
			relation = Relation.GREATER;
		else 
			relation = Relation.LESS;
		
		return relation;
	}
	
	/**
	 * method to check if netmask netA contain netmask netB
	 * @param netA netmask to check
	 * @param netB second netmask to check
	 * @return boolean TRUE - netmask netA contains netmask netB
	 *                   FALSE - otherwise
	 */
	private boolean contain(final String netA, final String netB) 
	{
		boolean contain = false;
		
		int partsNetworkA = SVIPUtils.getImportantPartsOfNetMask(netA);
		int partsNetworkB = SVIPUtils.getImportantPartsOfNetMask(netB);

		if(partsNetworkA < partsNetworkB)
		{
			String currentNetwork = SVIPUtils.tryToConvertNetMaskToIPAddress(netB);
			contain = SVIPUtils.isIPAddressInNetMask(currentNetwork, netA);
		}
		
		return contain;
	}
	
	/**
	 * method to compare two network masks and determines if the first is greater than
	 * the second one
	 * @param netA first network to compare
	 * @param netB second network to compare
	 * @return boolean TRUE - in the case that the first one is greater than the second
	 */
	private boolean greater(final String netA, final String netB)
	{
		boolean gr = false;
		// Only the shorter prefix is compared. If the two prefixes tie, the result is false, so
		// the caller treats the new subnet as LESS.
		int parts = Math.min(SVIPUtils.getImportantPartsOfNetMask(netA), SVIPUtils.getImportantPartsOfNetMask(netB));
	    String netAddrA = SVIPUtils.tryToConvertNetMaskToIPAddress(netA); 
	    String netAddrB = SVIPUtils.tryToConvertNetMaskToIPAddress(netB);
		byte[] a = SVIPUtils.createByteArrayFromIPAddressString(netAddrA);
		byte[] b = SVIPUtils.createByteArrayFromIPAddressString(netAddrB);
		int i = 0;
		while(i < parts)
		{
			// Java bytes are signed, so they are compared unsigned. Otherwise 200 would rank below
			// 100.
			if(SVIPUtils.unsigned(a[i]) < SVIPUtils.unsigned(b[i]))
			{
				gr = false;
				i = parts;
			}
			else if(SVIPUtils.unsigned(a[i]) > SVIPUtils.unsigned(b[i]))
			{
				gr = true;
				i = parts;
			}
			++i;
		}
		return gr;
	}
	
	/**
	 * method to check that the subnet is valid:
	 * a) if first part is empty, all remaining must be empty
	 * b) ATTENTION: we dont't check if letters are in the
	 *    string but this will cause an exception on using it
	 * @param subnet to be tested
	 * @return boolean TRUE - the subnet is topologically valid
	 */
	private boolean isValidSubnet(final String subnet)
	{
		boolean valid = false;
		// split drops trailing empty strings. "10.." gives ["10"], and the empty field "..." gives
		// an empty array, which fails the length test. "10..1" gives ["10","","1"], which fails
		// isConsistentInside.
		String [] parts = subnet.split("\\.");
		// parts.length is checked first, so parts[0] is never read from an empty array.
		valid = (0 < parts.length && null != parts[0] && 0 < parts[0].length());
		valid &= isConsistentInside(parts);
		
		return valid;
	}
	
	/**
	 * method to check that if a part is empty all remaining must be also empty
	 * @param parts array to be validated
	 * @return boolean TRUE - the array is consistent
	 */
	private boolean isConsistentInside(final String [] parts)
	{
		boolean consistent = true;
		
		boolean emptyFound = false;
		int idx = 0;
		while(consistent && idx < parts.length)
		{
			String subnetSegment = parts[idx];
			if(emptyFound)
				consistent = null == subnetSegment || 0 == subnetSegment.length();
			else
				emptyFound = (null == subnetSegment || 0 == subnetSegment.length());
			++idx;
		}
		
		return consistent;
	}
	
	/**
	 * method to check if the user check for includes ipv6 addresses
	 * @return boolean TRUE - ipv6 selected
	 */
	public boolean isInludeIPv6()
	{
		return include.isSelected();
	}
	
	/**
	 * method to create a filter pattern
	 * @return CustomPattern created from the entered subnets by the user
	 */
	public CustomPattern createPattern()
	{
		// Returns null when the list is empty, because no pattern is built without subnets.
		CustomPattern pattern = null;
		Enumeration enumer = ((DefaultListModel)list.getModel()).elements();
		if(enumer.hasMoreElements())
		{
			List<String> subnets = new ArrayList<String>();
			while(enumer.hasMoreElements())
				subnets.add((String) enumer.nextElement());
			
			pattern = new SubnetIPPattern(subnets, isInludeIPv6()); 
		}
		return pattern;
	}
	
	/**
	 * method to set the panel with already existing subnets
	 * @param pattern to be add
	 */
	public void initWithPattern(final SubnetIPPattern pattern)
	{
		include.setSelected(pattern.isIncludeIPv6());
		DefaultListModel model = (DefaultListModel) list.getModel();
		List<String> subnets = pattern.getSubnets();
		for(int idx = 0; subnets.size() > idx; ++idx)
			model.add(idx, subnets.get(idx));
	}
	
	/**
	 * to test the component
	 * @param args commanline arguments
	 */
	public static void main(String [] args)
	{
		JFrame frame = new JFrame("Test");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		frame.getContentPane().add(new SubnetIPPatternPanel());
		frame.setSize(300, 400);
		frame.setVisible(true);
	}
}
