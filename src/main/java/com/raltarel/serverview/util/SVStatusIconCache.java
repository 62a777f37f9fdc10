package com.raltarel.serverview.util;

import java.net.URL;

/**
 * Singleton holding one icon cache per pixel size. Small, Medium and Big read from the 10x10,
 * 16x16 and 32x32 folders.
 */
public class SVStatusIconCache {
	public enum StatusIconType {
		StatusUnknown,
		StatusNotPresent,
		StatusNotManageable,
		StatusOk,
		StatusWarning,
		StatusError,
		StatusInformational,
		StatusMinor,
		StatusMajor,
		StatusCritical,
		StatusExecuting,
		StatusTcp,
		StatusBmc,
		StatusMaintenance
	}

	/**
	 * Created eagerly when the class loads, so the constructor runs only once.
	 */
	private static SVStatusIconCache m_TheInstance = new SVStatusIconCache();
	private URL m_ImageResource;
	private SVIconCache m_IconCacheSmall;
	private SVIconCache m_IconCacheMedium;
	private SVIconCache m_IconCacheBig;		

	/// <summary>
    /// Returns the small <see cref="ImageIcon"/> with the specified name.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name.</returns>
    public SVImageIcon getSmallImageIcon(String iconName)
    {
        return getImageIcon(iconName, IconSize.Small);
    }

	/// <summary>
    /// Returns the medium <see cref="ImageIcon"/> with the specified name.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name.</returns>
    public SVImageIcon getMediumImageIcon(String iconName)
    {
        return getImageIcon(iconName, IconSize.Medium);
    }

	/// <summary>
    /// Returns the big <see cref="ImageIcon"/> with the specified name.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name.</returns>
    public SVImageIcon getBigImageIcon(String iconName)
    {
        return getImageIcon(iconName, IconSize.Big);
    }
    
	/// <summary>
    /// Returns the medium <see cref="ImageIcon"/> with the specified name.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name.</returns>
    public SVImageIcon getTableImageIcon(String iconName)
    {
        return getImageIcon(iconName, IconSize.Table);
    }

	/// <summary>
    /// Returns the medium <see cref="ImageIcon"/> with the specified name.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name.</returns>
    public SVImageIcon getTreeImageIcon(String iconName)
    {
        return getImageIcon(iconName, IconSize.Tree);
    }
    
	/// <summary>
    /// Returns the small <see cref="ImageIcon"/> with the specified name.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name.</returns>
    public SVImageIcon getTabImageIcon(String iconName)
    {
        return getImageIcon(iconName, IconSize.Tab);
    }
    
	/// <summary>
    /// Returns the medium <see cref="ImageIcon"/> with the specified name.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name.</returns>
    public SVImageIcon getTrayImageIcon(String iconName)
    {
        return getImageIcon(iconName, IconSize.Tray);
    }

	/// <summary>
    /// Returns the <see cref="ImageIcon"/> with the specified name and size.
    /// </summary>
    /// <param name="iconName">Name of the status icon.</param>
    /// <param name="size">Icon size</param>
    /// <returns>An <see cref="ImageIcon"/> with the specified name and size.</returns>
	public SVImageIcon getImageIcon(String iconName, IconSize size)
	{
        // Stays null for a null name, and the caches are not touched.
        SVImageIcon icon  = null;

        if (iconName != null)
        {
            // Several sizes share a folder and a cache. Small and Tab use 10x10; Medium, Table,
            // Tree and Tray use 16x16; Big uses 32x32. For example, "StatusOK" at Tree loads
            // "resources/statusicons/16x16/StatusOK.gif". A null size throws NullPointerException
            // here.
            switch (size)
            {
                case Small:
                case Tab:
                	icon = m_IconCacheSmall.getImageIcon("resources/statusicons/10x10/" + iconName + ".gif");
                    break;

                case Medium:
                case Table:
                case Tree:
                case Tray:
                	icon = m_IconCacheMedium.getImageIcon("resources/statusicons/16x16/" + iconName + ".gif");
                    break;

                case Big:
                	icon = m_IconCacheBig.getImageIcon("resources/statusicons/32x32/" + iconName + ".gif");
                    break;

                default:
                    // Reached only by an IconSize constant that has no case above. With assertions
                    // disabled, the method then returns null.
                    assert (false);
                    break;
            }
        }

        return icon;
	}
	
	/**
	 * Maps a status to the base name of its gif file. Some statuses share a file: Warning and
	 * Minor both give "StatusDegraded", Error and Critical both give "StatusFault". A constant
	 * without a case returns "", which builds a path ending in "/.gif". A null status throws
	 * NullPointerException.
	 */
	public static String getIconName(StatusIconType status){
		String name="";
        switch (status)
        {
            case StatusUnknown:
                name = "StatusUnknown";
                break;
            case StatusInformational:
                name = "StatusInfo";
                break;
            case StatusNotManageable:
                name = "StatusNotMan";
                break;
            case StatusOk:
                name = "StatusOK";
                break;
            case StatusWarning:
                name = "StatusDegraded";
                break;
            case StatusError:
                name = "StatusFault";
                break;
            case StatusMinor:
                name = "StatusDegraded";
                break;
            case StatusMajor:
                name = "StatusWarnMajor";
                break;
            case StatusCritical:
                name = "StatusFault";
                break;
            case StatusExecuting:
            	name = "StatusExecuting";
                break;
    		case StatusTcp:
    			name = "StatusTCP";
    			break;
    		case StatusBmc:				
    			name = "StatusBMC";
    			break;
    		case StatusMaintenance:
    			name = "StatusMaintenance";
    			break;
    		case StatusNotPresent:
    			name = "StatusNotPresent";
    			break;
        }	
        
        return name;
	}
	/**
	 * Returns the single instance of SVStatusIconCache
	 * @return
	 */
	public static SVStatusIconCache getInstance(){
		// Every lookup of the instance is traced at FINER.
		SVTrace.print(SVTrace.FINER, SVStatusIconCache.class.getName() + ".getInstance", m_TheInstance.toString());
		return m_TheInstance;
	}
	/**
	 * Private Constructor
	 */
	private SVStatusIconCache(){
		// Resolved relative to this class's package. Class.getResource returns null if nothing is
		// found.
		m_ImageResource= SVStatusIconCache.class.getResource("resources");
		
		// Each size gets its own cache, even though the folder in the path already keeps the
		// entries apart.
		m_IconCacheSmall  = new SVIconCache(m_ImageResource);
	    m_IconCacheMedium = new SVIconCache(m_ImageResource);
	    m_IconCacheBig    = new SVIconCache(m_ImageResource);
	}	

	public enum IconSize
	{
	    /// <summary>
	    /// Small size (10x10 pixels).
	    /// </summary>
	    Small,

	    /// <summary>
	    /// Medium size (16x16 pixels).
	    /// </summary>
	    Table,

	    /// <summary>
	    /// Medium size (16x16 pixels).
	    /// </summary>
	    Medium,

	    /// <summary>
	    /// Medium size (16x16 pixels).
	    /// </summary>
	    Tree,

	    /// <summary>
	    /// Big size (32x32 pixels).
	    /// </summary>
	    Big,

	    /// <summary>
	    /// Medium size (16x16 pixels).
	    /// </summary>
	    Tray,

	    /// <summary>
	    /// Small size (10x10 pixels).
	    /// </summary>
	    Tab
	}
}
