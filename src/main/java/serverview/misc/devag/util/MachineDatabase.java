package serverview.misc.devag.util;

import com.raltarel.serverview.util.SVTrace;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class implements the access to the machine database (Machines.xml).
 * The database lists the systems with their models and components
 * (System, Model, Component elements) and, per component name, the feature
 * set with the feature groups (pages) and the restrictions of their
 * properties (FeatureSet, Group, Property elements).
 */
public class MachineDatabase
{
    private Vector<SystemRecord> m_Systems = null;
    private final HashMap<String, FeatureSet> m_FeatureSets = new HashMap<String, FeatureSet>();

    /**
     * open the machine database from an URL
     * @param url is the URL of the machine database file
     * @return true if the database has been read
     */
    public boolean openDatabase( URL url )
    {
        return open( url != null ? url.toString() : null );
    } // openDatabase()

    /**
     * open the machine database from a file
     * @param path is the path of the machine database file
     * @return true if the database has been read
     */
    public boolean openDatabase( String path )
    {
        return open( new File( path ).toURI().toString() );
    } // openDatabase()

    /**
     * get all system records of a category
     * @param category is the system category (e.g. "Server")
     * @return the system records of the category
     */
    public Vector<SystemRecord> getAvailableSystemRecords( String category )
    {
        Vector<SystemRecord> records = new Vector<SystemRecord>();
        for ( SystemRecord record : getSystems() )
        {
            if ( record.m_Category.equalsIgnoreCase( category ) )
            {
                records.add( record );
            }
        }
        return records;
    } // getAvailableSystemRecords()

    /**
     * get the system record having a model with the given identification
     * @param chassisId is the chassis id of the system
     * @param identNr is the ident number of the system
     * @param boardId is the id of the system board
     * @param category is the system category (e.g. "Server")
     * @return the system record
     * @throws MachineDatabaseException if no system has a model with the chassis id
     */
    public SystemRecord getSystemRecordFromChassisId( String chassisId, String identNr, String boardId, String category )
    {
        for ( SystemRecord record : getAvailableSystemRecords( category ) )
        {
            if ( record.getModelRecord( chassisId, identNr, boardId ) != null )
            {
                return record;
            }
        }
        throw new MachineDatabaseException( MachineDatabaseException.SYSTEM_RECORD_NOT_FOUND_ERR,
            "No system record found for chassis id \"" + chassisId + "\", ident number \"" + identNr + "\", board id \"" + boardId + "\"" );
    } // getSystemRecordFromChassisId()

    /**
     * get the feature list of a system model: the feature sets of its components
     * @param modelRecord is the system model
     * @return the feature list
     */
    public SystemFeatureList getSystemFeatureList( SystemModelRecord modelRecord )
    {
        SystemFeatureList featureList = new SystemFeatureList( modelRecord );
        for ( SystemComponent component : modelRecord.m_Components )
        {
            FeatureSet featureSet = m_FeatureSets.get( component.getName() );
            if ( featureSet != null )
            {
                featureList.m_FeatureSets.put( component.getName(), featureSet );
            }
        }
        return featureList;
    } // getSystemFeatureList()

    /**
     * read the database document into the system records and feature sets
     */
    private boolean open( String uri )
    {
        try
        {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( uri );
            Vector<SystemRecord> systems = new Vector<SystemRecord>();
            for ( Element system : getChildren( document.getDocumentElement(), "System" ) )
            {
                systems.add( new SystemRecord( system ) );
            }
            for ( Element set : getChildren( document.getDocumentElement(), "FeatureSet" ) )
            {
                FeatureSet featureSet = new FeatureSet( set );
                m_FeatureSets.put( featureSet.m_Name, featureSet );
            }
            m_Systems = systems;
            return true;
        }
        catch ( Exception e )
        {
            SVTrace.print( 1, "## ERROR! Failed to open machine database " + uri + ": " + e );
            return false;
        }
    } // open()

    /**
     * get the system records, fails if no database has been opened
     */
    private Vector<SystemRecord> getSystems()
    {
        if ( m_Systems == null )
        {
            throw new MachineDatabaseException( MachineDatabaseException.INVALID_DOCUMENT_ERR, "Machine database not opened" );
        }
        return m_Systems;
    } // getSystems()

    /**
     * get the child elements of an element with a tag name
     */
    private static Vector<Element> getChildren( Element parent, String tagName )
    {
        Vector<Element> children = new Vector<Element>();
        NodeList elements = parent.getElementsByTagName( tagName );
        for ( int i = 0; i < elements.getLength(); i++ )
        {
            children.add( (Element) elements.item( i ) );
        }
        return children;
    } // getChildren()

    /**
     * A system (product) with its models; the first model is the default one.
     */
    public static class SystemRecord
    {
        public String SystemName;
        private final String m_Category;
        private final boolean m_ServerStart;
        private final Vector<SystemModelRecord> m_Models = new Vector<SystemModelRecord>();

        SystemRecord( Element element )
        {
            SystemName = element.getAttribute( "name" );
            m_Category = element.getAttribute( "category" );
            m_ServerStart = Boolean.parseBoolean( element.getAttribute( "serverStart" ) );
            for ( Element model : getChildren( element, "Model" ) )
            {
                m_Models.add( new SystemModelRecord( model ) );
            }
        }

        /**
         * @return the product name of the system
         */
        public String getSystemName()
        {
            return SystemName;
        }

        /**
         * @return the default model of the system
         */
        public SystemModelRecord getModelRecord()
        {
            return m_Models.isEmpty() ? null : m_Models.get( 0 );
        }

        /**
         * get the model with the chassis id which matches best the ident number and the board id
         * @return the model or null if no model has the chassis id
         */
        public SystemModelRecord getModelRecord( String chassisId, String identNr, String boardId )
        {
            SystemModelRecord found = null;
            int bestScore = 0;
            for ( SystemModelRecord model : m_Models )
            {
                if ( model.ChassisId.equalsIgnoreCase( chassisId ) )
                {
                    int score = 1 + ( model.SystemId.equalsIgnoreCase( identNr ) ? 2 : 0 ) + ( model.hasComponent( "Systemboard", boardId ) ? 1 : 0 );
                    if ( score > bestScore )
                    {
                        found = model;
                        bestScore = score;
                    }
                }
            }
            return found;
        }

        /**
         * @return true if a model of the system has the model name
         */
        public boolean hasModelName( String modelName )
        {
            for ( SystemModelRecord model : m_Models )
            {
                if ( model.ModelName.equalsIgnoreCase( modelName ) )
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * @return true if the system can be installed by the ServerView Installation Manager
         */
        public boolean supportedServerStart()
        {
            return m_ServerStart;
        }

        /**
         * @return true if the default model has the optional component
         */
        public boolean hasOptionalComponent( String type, String name )
        {
            return getModelRecord().hasOptionalComponent( type, name );
        }

        /**
         * @return true if the default model has the component as a fixed one
         */
        public boolean hasNoneOptionalComponent( String type, String name )
        {
            return getModelRecord().hasNoneOptionalComponent( type, name );
        }
    } // class SystemRecord

    /**
     * A model of a system with its identification and its ordered components.
     */
    public static class SystemModelRecord
    {
        public String ModelName;
        public String ModelChassis;
        public String ChassisId;
        public String SystemId;
        private final Vector<SystemComponent> m_Components = new Vector<SystemComponent>();

        SystemModelRecord( Element element )
        {
            ModelName = element.getAttribute( "name" );
            ModelChassis = element.getAttribute( "chassis" );
            ChassisId = element.getAttribute( "chassisId" );
            SystemId = element.getAttribute( "systemId" );
            for ( Element component : getChildren( element, "Component" ) )
            {
                m_Components.add( new SystemComponent( component ) );
            }
        }

        @Override
        public String toString()
        {
            return ModelName + " (chassis id " + ChassisId + ", ident number " + SystemId + ")";
        }

        /**
         * @return the number of components
         */
        public int getComponentCount()
        {
            return m_Components.size();
        }

        /**
         * @return the component at the index
         */
        public SystemComponent getComponent( int index )
        {
            return m_Components.get( index );
        }

        /**
         * @return the first component of the type or null
         */
        public SystemComponent getComponentByType( String type )
        {
            for ( SystemComponent component : m_Components )
            {
                if ( component.getType().equalsIgnoreCase( type ) )
                {
                    return component;
                }
            }
            return null;
        }

        /**
         * @return true if the model has the component; an empty name matches any name
         */
        public boolean hasComponent( String type, String name )
        {
            return findComponent( type, name ) != null;
        }

        /**
         * @return true if the model has the component as an optional one
         */
        public boolean hasOptionalComponent( String type, String name )
        {
            SystemComponent component = findComponent( type, name );
            return component != null && component.isOptional();
        }

        /**
         * @return true if the model has the component as a fixed one
         */
        public boolean hasNoneOptionalComponent( String type, String name )
        {
            SystemComponent component = findComponent( type, name );
            return component != null && !component.isOptional();
        }

        private SystemComponent findComponent( String type, String name )
        {
            for ( SystemComponent component : m_Components )
            {
                if ( component.getType().equalsIgnoreCase( type ) && ( name.isEmpty() || component.getName().equalsIgnoreCase( name ) ) )
                {
                    return component;
                }
            }
            return null;
        }
    } // class SystemModelRecord

    /**
     * A component of a system model (type, name and optional flag).
     */
    public static class SystemComponent
    {
        private final String m_Type;
        private final String m_Name;
        private final boolean m_Optional;

        SystemComponent( Element element )
        {
            m_Type = element.getAttribute( "type" );
            m_Name = element.getAttribute( "name" );
            m_Optional = Boolean.parseBoolean( element.getAttribute( "optional" ) );
        }

        /**
         * @return the component type (e.g. "Systemboard", "Management")
         */
        public String getType()
        {
            return m_Type;
        }

        /**
         * @return the component name (the board id for the system board)
         */
        public String getName()
        {
            return m_Name;
        }

        /**
         * @return true if the component is optional
         */
        public boolean isOptional()
        {
            return m_Optional;
        }
    } // class SystemComponent

    /**
     * The feature sets of the components of a system model.
     */
    public static class SystemFeatureList
    {
        public SystemModelRecord SystemModelRecord;
        private final LinkedHashMap<String, FeatureSet> m_FeatureSets = new LinkedHashMap<String, FeatureSet>();

        SystemFeatureList( SystemModelRecord modelRecord )
        {
            SystemModelRecord = modelRecord;
        }

        @Override
        public String toString()
        {
            return SystemModelRecord + ": feature sets " + m_FeatureSets.keySet();
        }

        /**
         * @return the feature set of the component or null
         */
        public FeatureSet getFeatureSet( String componentName )
        {
            return m_FeatureSets.get( componentName );
        }

        /**
         * @return the restrictions of the property or null if there are none
         */
        public FeatureProperty getPropertyRestrictions( String name )
        {
            for ( FeatureSet featureSet : m_FeatureSets.values() )
            {
                for ( FeatureGroup group : featureSet.m_Groups )
                {
                    for ( FeatureProperty property : group.m_Properties )
                    {
                        if ( property.m_Name.equals( name ) )
                        {
                            return property;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * @return true if a component of the model has the feature group
         */
        public boolean HasFeatureGroup( String name )
        {
            for ( FeatureSet featureSet : m_FeatureSets.values() )
            {
                for ( FeatureGroup group : featureSet.m_Groups )
                {
                    if ( group.getName().equals( name ) )
                    {
                        return true;
                    }
                }
            }
            return false;
        }
    } // class SystemFeatureList

    /**
     * The feature groups of a component.
     */
    public static class FeatureSet
    {
        private final String m_Name;
        private final Vector<FeatureGroup> m_Groups = new Vector<FeatureGroup>();

        FeatureSet( Element element )
        {
            m_Name = element.getAttribute( "name" );
            for ( Element group : getChildren( element, "Group" ) )
            {
                m_Groups.add( new FeatureGroup( group ) );
            }
        }

        /**
         * @return the feature groups in their order
         */
        public Vector<FeatureGroup> getFeatureGroups()
        {
            return m_Groups;
        }
    } // class FeatureSet

    /**
     * A feature group: one page (name = page key) with its property restrictions.
     */
    public static class FeatureGroup
    {
        private final String m_Name;
        private final String m_Type;
        private final boolean m_Offline;
        private final Vector<FeatureProperty> m_Properties = new Vector<FeatureProperty>();

        FeatureGroup( Element element )
        {
            m_Name = element.getAttribute( "name" );
            m_Type = element.getAttribute( "type" );
            m_Offline = Boolean.parseBoolean( element.getAttribute( "offline" ) );
            for ( Element property : getChildren( element, "Property" ) )
            {
                m_Properties.add( new FeatureProperty( property ) );
            }
        }

        /**
         * @return the page key
         */
        public String getName()
        {
            return m_Name;
        }

        /**
         * @return the feature type ("Configuration" or "Maintenance")
         */
        public String getType()
        {
            return m_Type;
        }

        /**
         * @return true if the page can be used offline (wizard)
         */
        public boolean isOfflineSupported()
        {
            return m_Offline;
        }
    } // class FeatureGroup

    /**
     * The restrictions of a property (SCCI value name without "CSV_Conf"):
     * supported flag and valid SCCI values (none = no restriction).
     */
    public static class FeatureProperty
    {
        private final String m_Name;
        private final boolean m_Supported;
        private final int[] m_ValidValues;

        FeatureProperty( Element element )
        {
            m_Name = element.getAttribute( "name" );
            m_Supported = !element.getAttribute( "supported" ).equalsIgnoreCase( "false" );
            String values = element.getAttribute( "values" ).trim();
            String[] items = values.isEmpty() ? new String[0] : values.split( "\\s*,\\s*" );
            m_ValidValues = new int[ items.length ];
            for ( int i = 0; i < items.length; i++ )
            {
                m_ValidValues[ i ] = Integer.parseInt( items[ i ] );
            }
        }

        /**
         * @return true if the property is supported
         */
        public boolean isSupported()
        {
            return m_Supported;
        }

        /**
         * @return true if no valid values are given
         */
        public boolean isEmpty()
        {
            return m_ValidValues.length == 0;
        }

        /**
         * @return the valid SCCI values
         */
        public int[] getValidValues()
        {
            return m_ValidValues;
        }
    } // class FeatureProperty
} // class MachineDatabase
