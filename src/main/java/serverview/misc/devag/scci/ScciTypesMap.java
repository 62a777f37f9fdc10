/*
 * Turns the static ScciTypes.ConfigSpaceValues rows into a HashMap keyed by value id when
 * constructed, then answers size, type and whole-entry lookups from that map. Each instance builds
 * its own copy; unknown ids yield 0, an empty string or null.
 */
package serverview.misc.devag.scci;

import java.util.HashMap;

public class ScciTypesMap
{
    public static class ConfigSpaceTypeEntry {
        private String ValueName;
        private String ValueType;
        private int DataSize;

        public ConfigSpaceTypeEntry () {
            ValueName = "";
            ValueType = "";
            DataSize = 0;
        }

        /**
         * Arguments are cast, so a non-String name or type, or a non-Integer size, throws
         * ClassCastException; a null size throws NullPointerException on unboxing.
         */
        public ConfigSpaceTypeEntry (Object name, Object type, Object size) {
            ValueName = (String)name;
            ValueType = (String)type;
            DataSize  = (Integer)size;
        }

        public String getValueName () { return ValueName; }
        public String getValueType () { return ValueType; }
        public int    getValueSize () { return DataSize;  }
    }

    /**
     * The map field initialiser runs before this body despite being declared later. Rows read as
     * id, name, type, size; a repeated id keeps the last row.
     */
    public ScciTypesMap () {
        //
        // custom initialize config space values data type.
        // insert dynamically the static tables to get the benefit,
        // to use the {@link get} functions.
        //
        for (int nValues = 0; nValues < ScciTypes.ConfigSpaceValues.length; nValues++) {
            Object[] Entry = ScciTypes.ConfigSpaceValues[nValues];
            ConfigSpaceTypes.put((Integer)Entry[0],
                                 new ConfigSpaceTypeEntry(Entry[1], Entry[2], Entry[3]));
        }
    }

    public int GetConfigSpaceValueSize (int ValueId) {
        ConfigSpaceTypeEntry TypeEntry = ConfigSpaceTypes.get(ValueId);
        return  TypeEntry != null ? TypeEntry.DataSize : 0;
    }

    public String GetConfigSpaceValueType (int ValueId) {
        ConfigSpaceTypeEntry TypeEntry = ConfigSpaceTypes.get(ValueId);
		  return TypeEntry != null ? TypeEntry.ValueType : "";
	 }

    public ConfigSpaceTypeEntry GetConfigSpaceValueTypeEntry (int ValueId) {
        ConfigSpaceTypeEntry TypeEntry = ConfigSpaceTypes.get(ValueId);
        // Checked only when assertions are enabled; otherwise an unknown id returns null.
        assert(TypeEntry != null);      

        return TypeEntry;
	 }

    /**
     * HashMap for config space table with
     * <Integer,{@link ConfigSpaceTypeEntry}>
     */
    private HashMap<Integer,ConfigSpaceTypeEntry> ConfigSpaceTypes =
		                                    new HashMap<Integer,ConfigSpaceTypeEntry>();
};
