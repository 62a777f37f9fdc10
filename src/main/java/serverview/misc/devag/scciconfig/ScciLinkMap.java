/*
 * Keeps, for each component, a map from component index (such as a table column) to the SCCI
 * request that feeds it: opcode, optional opcode extension and object id, type entry, enum value
 * and optional adapter class name. The addScciLinkEntry overloads create a ScciComponentLink the
 * first time a component is seen and store one ScciLinkEntry per index. The outer lookup methods
 * fetch that link and delegate to it, returning -1, false, null, an empty array or a default type
 * entry when the component is unknown. From its entries a link builds SIP requests, maps between
 * indexes and opcode extensions, and creates display adapters by reflection.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SIP;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import serverview.misc.devag.scci.ScciTypesMap;

public class ScciLinkMap {
	
	/**
	 * Keyed by the component object itself; each value owns that component's index map.
	 */
	private HashMap<Component, ScciComponentLink> ScciComponentLinks = new HashMap<Component, ScciComponentLink>();
	
	
	/**
	 * One index's link to SCCI data; -1 in OpCodeExt or ObjectId means the value was not given,
	 * and this decides which request shape getScciRequest and isLinkedToScci use.
	 */
	public class ScciLinkEntry {
		
		/**
		 * Its class is the outer class of the adapter named by ScciStringAdapterClassName, and
		 * createDisplayAdapter passes this object as the adapter's enclosing instance.
		 */
		private Object Creator;
		public int OpCode;
		public int OpCodeExt;
		public int ObjectId;
		public String ScciStringAdapterClassName;
		public ScciTypesMap.ConfigSpaceTypeEntry ScciTypeEntry;
		public int ScciEnum;
		
		public ScciLinkEntry(Object CreatingClass, int ScciOpCode, int ScciOpCodeExt, int ScciObjectId, ScciTypesMap.ConfigSpaceTypeEntry ScciType, String ScciStringAdapterClassName) {
			Creator = CreatingClass;
			OpCode = ScciOpCode;
			OpCodeExt = ScciOpCodeExt;
			ObjectId = ScciObjectId;
			this.ScciStringAdapterClassName = ScciStringAdapterClassName;
			ScciTypeEntry = ScciType;
		}
				
		/**
		 * Enum-carrying variant: the adapter name is empty, so createDisplayAdapter falls back to
		 * a plain ScciStringAdapter for this entry.
		 */
		public ScciLinkEntry(Object CreatingClass, int ScciOpCode, int ScciOpCodeExt, int ScciObjectId, ScciTypesMap.ConfigSpaceTypeEntry ScciType, int scciEnum) {
			Creator = CreatingClass;
			OpCode = ScciOpCode;
			OpCodeExt = ScciOpCodeExt;
			ObjectId = ScciObjectId;
			this.ScciStringAdapterClassName ="";
			ScciTypeEntry = ScciType;
			ScciEnum = scciEnum;
		}

		/**
		 * Placeholder holding only an enum: with OpCodeExt -1 it produces no SIP request, never
		 * counts as linked, and leaves Creator and the type entry null.
		 */
		public ScciLinkEntry(int scciEnum) {
			this.ScciStringAdapterClassName = "";
			OpCode = -1;
			OpCodeExt = -1;
			ObjectId = -1;
			ScciEnum = scciEnum;
		}
		
	}
	
	public class ScciComponentLink {
		
		public Component Component;
		
		/**
		 * Instances are created by the outer map the first time a component is registered.
		 */
		ScciComponentLink(Component Component) {
			this.Component = Component;
		}
		
		/** SCCI-Reuqest for every (!) Component-Index */
		public HashMap<Integer, ScciLinkEntry> IndexMap = new HashMap<Integer, ScciLinkEntry>();
		
		/**
		 * Scans the entries until one matches. Entries with both OpCodeExt and ObjectId set need
		 * all three values equal, entries with only OpCodeExt set ignore ObjectId, and entries
		 * with OpCodeExt -1 are skipped. Example: an entry (5, 2, -1) matches the query (5, 2,
		 * 99), but an entry (5, 2, 7) does not.
		 */
		public boolean isLinkedToScci(int OpCode, int OpCodeExt, int ObjectId) {
			boolean isLinked = false;
			
			assert(IndexMap != null);
			if (IndexMap != null && !IndexMap.isEmpty()) {
				
				Iterator it = IndexMap.entrySet().iterator();

				// The loop stops at the first match, because a later non-matching entry would
				// otherwise overwrite isLinked with false.
				while (!isLinked && it.hasNext ()) {
					Map.Entry entry = (Map.Entry) it.next();
					
					ScciLinkEntry linkEntry = (ScciLinkEntry) entry.getValue();
					if (linkEntry != null) {
						if (linkEntry.OpCodeExt != -1 && linkEntry.ObjectId != -1 )
						{
							isLinked = (OpCode == linkEntry.OpCode) && (OpCodeExt == linkEntry.OpCodeExt) && (ObjectId == linkEntry.ObjectId);
						}
						else if (linkEntry.OpCodeExt != -1)
						{
							isLinked = (OpCode == linkEntry.OpCode) && (OpCodeExt == linkEntry.OpCodeExt);
						}
						// else undefined
					}
				}
			}
			
			return isLinked;
		}
		
		/** @return "identity function" as default if Component unknown */
		public int getScciEnum(int componentIndex) {
			// Starts from the index itself so an index without an entry maps to itself; for
			// example, index 3 with no entry returns 3.
			int ScciEnum = componentIndex;
			assert(IndexMap != null);
			ScciLinkEntry linkEntry = getScciLinkEntry(componentIndex);
			if (linkEntry != null)
			{
				ScciEnum = linkEntry.ScciEnum;
			}
			return ScciEnum;
		}
		
		/** @return undefined type if Component unknown */
		public ScciTypesMap.ConfigSpaceTypeEntry getScciType(int OpCodeExt) {
			// Looked up by opcode extension, not by index. A fresh default ConfigSpaceTypeEntry
			// stands in when no entry matches or the match has no type, so callers never get null.
			ScciTypesMap.ConfigSpaceTypeEntry TypeEntry = null;
			ScciLinkEntry linkEntry = findScciLinkEntry(OpCodeExt);
			if (linkEntry != null)
			{
				TypeEntry = linkEntry.ScciTypeEntry;
			}
			
			return (TypeEntry != null ? TypeEntry : new ScciTypesMap.ConfigSpaceTypeEntry());
		}
		
		/** set type info */
		public void setScciType(int OpCodeExt, ScciTypesMap.ConfigSpaceTypeEntry TypeEntry) {
			// Changes only the first entry found for this opcode extension; an unknown extension
			// is ignored.
			ScciLinkEntry linkEntry = findScciLinkEntry(OpCodeExt);
			if (linkEntry != null)
			{
				linkEntry.ScciTypeEntry = TypeEntry;
			}
		}
		
		public ScciTypesMap.ConfigSpaceTypeEntry[] getScciTypes() {
			
			// Collects the non-null type entries of all indexes in HashMap iteration order, so the
			// array can be shorter than the number of indexes.
			Vector<ScciTypesMap.ConfigSpaceTypeEntry> Types = new Vector<ScciTypesMap.ConfigSpaceTypeEntry>();
			
			if (IndexMap != null && !IndexMap.isEmpty()) {
				
				Iterator it = IndexMap.entrySet().iterator();
				while(it.hasNext()){
					Map.Entry entry = (Map.Entry) it.next();
					
					ScciLinkEntry linkEntry = (ScciLinkEntry) entry.getValue();
					if (linkEntry != null && linkEntry.ScciTypeEntry != null) {
						Types.add(linkEntry.ScciTypeEntry);
					}
				}
			}
			
			return Types.toArray(new ScciTypesMap.ConfigSpaceTypeEntry[Types.size()]);
		}
		
		public SIP[] getScciRequest() {
			
			// Builds one SIP per entry whose OpCodeExt is set, using object id 0 when none was
			// given; placeholder entries with OpCodeExt -1 are skipped. Example: entries (10, 3,
			// 4) and (10, 5, -1) yield SIP(10, 3, 4) and SIP(10, 5, 0).
			Vector<SIP> Requests = new Vector<SIP>();
			
			if (IndexMap != null && !IndexMap.isEmpty()) {
				
				Iterator it = IndexMap.entrySet().iterator();
				while(it.hasNext()){
					Map.Entry entry = (Map.Entry) it.next();
					
					ScciLinkEntry linkEntry = (ScciLinkEntry) entry.getValue();
					if (linkEntry != null) {
						
						SIP Sip = null;
						
						// OpCode, OpCodeExt & ObjectId if all given, otherwise OpCode & OpCodeExt
						if (linkEntry.OpCodeExt != -1 && linkEntry.ObjectId != -1) {
							Sip = new SIP(linkEntry.OpCode, linkEntry.OpCodeExt, linkEntry.ObjectId);
						}
						else if (linkEntry.OpCodeExt != -1) {
							Sip = new SIP(linkEntry.OpCode, linkEntry.OpCodeExt, 0);
						}
						
						if (Sip != null) {						
							Requests.add(Sip);
						}
					}
				}
			}
			
			return Requests.toArray(new SIP[Requests.size()]);
		}
		
		public String getMachineDatabasePropertyName() {
			String dbName = "";
			// Returns the first type's value name minus its leading "CSV_Conf", so "CSV_ConfSpeed"
			// gives "Speed"; any other name, or no types at all, gives an empty string.
			ScciTypesMap.ConfigSpaceTypeEntry[] scciTypes = this.getScciTypes();
			if(scciTypes.length > 0) {
				String valueName = scciTypes[0].getValueName();
				if(valueName.startsWith("CSV_Conf")) dbName = valueName.substring("CSV_Conf".length());
			}
			
			return dbName;
		}
		
		// using reflection (because of funny nested-class instantiation)
		public Object createDisplayAdapter(SIP Sip, int ComponentIndex) {
			// An entry with an adapter name gets an instance of the nested class Creator$Name,
			// built with Creator as its first argument, since an inner class needs its enclosing
			// instance. An entry without a name, or an index with no entry, gets a plain
			// ScciStringAdapter. Any reflection failure is printed and leaves the result null.
			Object dataObject = null;
			
			try {
				ScciLinkEntry linkEntry = getScciLinkEntry(ComponentIndex);
				
				if (linkEntry != null && linkEntry.ScciStringAdapterClassName.length() != 0) {
					
					Class adapterClass = null;
					// Binary name of a nested class: the outer class name, a '$', then the simple
					// name stored in the entry.
					String fullName = linkEntry.Creator.getClass().getCanonicalName() + "$" + linkEntry.ScciStringAdapterClassName;
					try
					{
						adapterClass = Class.forName(fullName);
					}
					catch (ClassNotFoundException ex)
					{
						// it's ok if this class does not exist but it doesn't mean it's ok that's why we assert if it is true
					}
					assert(adapterClass != null);
					if (adapterClass != null)
					{
						adapterClass.getDeclaredConstructors();
						// getConstructor finds only public constructors with exactly these
						// parameter types, so the adapter must declare one taking the Creator's
						// runtime class and a SIP.
						Constructor ctor = adapterClass.getConstructor(new Class[] { linkEntry.Creator.getClass(), SIP.class });
						dataObject = ctor.newInstance(new Object[] { linkEntry.Creator, Sip });
					}
					
				}
				else {
					dataObject = new ScciStringAdapter(Sip);
				}

			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
				assert(false);
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} catch (InstantiationException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
				
			return dataObject;
		}
		
		
		/**
		 * Direct lookup by component index; returns null when the index has no entry.
		 */
		private ScciLinkEntry getScciLinkEntry(int componentIndex) {
			if (IndexMap != null && !IndexMap.isEmpty())
			{
				return (ScciLinkEntry)IndexMap.get(componentIndex);
			}
			return null;
		}
		
		/**
		 * Linear scan; when several indexes share an opcode extension, HashMap iteration order
		 * decides which entry is returned.
		 */
		private ScciLinkEntry findScciLinkEntry(int OpCodeExt) {
			if (IndexMap != null && !IndexMap.isEmpty())
			{
				Iterator it = IndexMap.entrySet().iterator();
				
				while(it.hasNext())
				{
					Map.Entry entry = (Map.Entry) it.next();
					
					ScciLinkEntry linkEntry = (ScciLinkEntry) entry.getValue();
					if (linkEntry != null && OpCodeExt == linkEntry.OpCodeExt)
					{
						return linkEntry;
					}
				}
			}
			return null;
		}
		
		/**
		 * Reverse of the index-to-extension mapping: returns the index key of the first entry with
		 * this extension, or -1 when no entry has it.
		 */
		private int findScciLinkKey(int OpCodeExt) {
			if (IndexMap != null && !IndexMap.isEmpty())
			{
				Iterator it = IndexMap.entrySet().iterator();
				
				while(it.hasNext())
				{
					Map.Entry entry = (Map.Entry) it.next();
					ScciLinkEntry linkEntry = (ScciLinkEntry) entry.getValue();
					if (linkEntry != null && OpCodeExt == linkEntry.OpCodeExt)
					{
						return ((Integer) entry.getKey()).intValue();
					}
				}
			}
			
			return -1;
		}
	}
	
	
	/**
	 * On a component's first registration, stores the full entry with this enum. For a component
	 * already present, it stores only an enum placeholder at the index, leaving out the opcodes,
	 * type and creator passed in. It replaces any entry already at that index; the assert reports
	 * this only when assertions are enabled.
	 */
	public ScciComponentLink addScciLinkEntry(Object CreatingClass, Component Component, int ComponentIndex, int ScciOpCode, int ScciOpCodeExt, int ScciObjectId, ScciTypesMap.ConfigSpaceTypeEntry TypeEntry, int ScciEnum) {
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink == null) {
			scciLink = new ScciComponentLink(Component);
			ScciComponentLinks.put(Component, scciLink);
			scciLink.IndexMap.put(ComponentIndex, new ScciLinkEntry(CreatingClass, ScciOpCode, ScciOpCodeExt, ScciObjectId, TypeEntry, ScciEnum));
		}
		else {
			// should be unique!
			assert(!scciLink.IndexMap.containsKey(ComponentIndex));
			scciLink.IndexMap.put(ComponentIndex, new ScciLinkEntry(ScciEnum));
		}
		
		return scciLink;
	}

	/**
	 * Creates the component's link if needed, then stores or replaces the entry at ComponentIndex;
	 * an empty adapter name makes createDisplayAdapter use a plain ScciStringAdapter.
	 */
	public ScciComponentLink addScciLinkEntry(Object CreatingClass, Component Component, int ComponentIndex, int ScciOpCode, int ScciOpCodeExt, int ScciObjectId, ScciTypesMap.ConfigSpaceTypeEntry TypeEntry, String ComponentDisplayAdapterClass) {
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink == null) {
			scciLink = new ScciComponentLink(Component);
			ScciComponentLinks.put(Component, scciLink);
		}
		scciLink.IndexMap.put(ComponentIndex, new ScciLinkEntry(CreatingClass, ScciOpCode, ScciOpCodeExt, ScciObjectId, TypeEntry, ComponentDisplayAdapterClass));
		
		return scciLink;
	}
	
	public ScciComponentLink addScciLinkEntry(Object CreatingClass, Component Component, int ComponentIndex, int ScciOpCode, int ScciOpCodeExt, int ScciObjectId, ScciTypesMap.ConfigSpaceTypeEntry TypeEntry) {
		return addScciLinkEntry(CreatingClass, Component, ComponentIndex, ScciOpCode, ScciOpCodeExt, ScciObjectId, TypeEntry, "");
	}
	
	public SIP[] getComponentScciRequest(Component Component) {
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			return scciLink.getScciRequest();
		}
		return new SIP[0];
	}
	
	/**
	 * Returns -1 both for an unknown component and for an index without an entry.
	 */
	public int mapTableColumnToScciOpCodeExt(Component Component, int tableColumn) {
		int OpCodeExt = -1;
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			ScciLinkEntry linkEntry = scciLink.getScciLinkEntry(tableColumn);
			if (null != linkEntry) {
				OpCodeExt = linkEntry.OpCodeExt;
			}
		}
		return OpCodeExt;
	}
	
	public int mapScciOpCodeExtToTableColumn(Component Component, int ScciOpCodeExt) {
		int TableColumn = -1;
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			TableColumn = scciLink.findScciLinkKey(ScciOpCodeExt);
		}
		return TableColumn;
	}
	
	public Object createDisplayAdapter(Component Component, SIP Sip, int ComponentIndex) {
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			return scciLink.createDisplayAdapter(Sip, ComponentIndex);
		}
		return null;
	}
	
	public boolean isLinkedToScci(Component Component, int OpCode, int OpCodeExt, int ObjectId) {
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			return scciLink.isLinkedToScci(OpCode, OpCodeExt, ObjectId);
		}
		return false;
	}
	
	/**
	 * An unknown component or index falls back to the index itself.
	 */
	public int getScciEnum(Component Component, int componentIndex) {
		int ScciEnum = componentIndex;
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			ScciEnum = scciLink.getScciEnum(componentIndex);
		}
		return ScciEnum;
	}
	
	public ScciTypesMap.ConfigSpaceTypeEntry getScciType(Component Component, int OpCodeExt) {
		ScciTypesMap.ConfigSpaceTypeEntry typeEntry = null;
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			typeEntry = scciLink.getScciType(OpCodeExt);
		}
		// typeEntry is null only when the component has no link, because the link's getScciType
		// never returns null.
		assert(typeEntry != null);
		return (typeEntry != null ? typeEntry : new ScciTypesMap.ConfigSpaceTypeEntry());
	}
	
	public void setScciType(Component Component, int OpCodeExt, ScciTypesMap.ConfigSpaceTypeEntry TypeEntry) {
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink != null) {
			scciLink.setScciType(OpCodeExt, TypeEntry);
		}
	}

	public ScciComponentLink getScciLink(Component Component) {
		return ScciComponentLinks.get(Component);
	}
	
	/**
	 * Flattens the entries of all components into one list in HashMap iteration order, without the
	 * component or index they belong to.
	 */
	public Vector<ScciLinkEntry> getScciLinkEntries() {
		Vector<ScciLinkEntry> entries = new Vector<ScciLinkEntry>();
		for (ScciComponentLink scciLink : ScciComponentLinks.values()) {
			entries.addAll(scciLink.IndexMap.values());
		}
		return entries;
	}
	
	/**
	 * Returns the existing link, or registers and returns a new empty one for the component.
	 */
	private ScciComponentLink createMapEntry(Component Component) {
		ScciComponentLink scciLink = ScciComponentLinks.get(Component);
		if (scciLink == null) {
			scciLink = new ScciComponentLink(Component);
			ScciComponentLinks.put(Component, scciLink);
		}
		
		return scciLink;
	}
	
}
