/*
 * Keeps a static registry of icon sets and loads their images on demand, first from the class path
 * and then from a base URL on a web server. A set is loaded only when its type bit is set in
 * loadedIconTypes, so load(type) must run before icons of that type appear. Setting the icon type
 * or the base URL reloads every registered set through loadImageIcons. Registering a set loads
 * just that set, and falls back to loadImageIcons when none of its icons loaded. If loading fails
 * and default URLs are still allowed, loadImageIcons retries other ports on the same host. Icons
 * with the same name are shared between resources through lookup, and each icon's description
 * carries the ranking that compare orders by.
 */
package com.raltarel.serverview.beans.svservertree.iconhandler;

import com.raltarel.serverview.util.SVCommon;
import com.raltarel.serverview.util.SVTrace;

import java.net.InetAddress;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *  IconResource represents one icon with its associated file name and ranking.
 *  An IconResource can be dynamically added into every active IconSet.
 *
 *  Most common resources are assembled within one IconSet. Relations to object,
 *  managing system, and situations (e.g. like managing or agentless) are
 *  represented by separate IconSets.
 *  The IconSet to be loaded is selected using the iconType,
 *  set with the setIconType(int setType) method.
 *
 *  Each IconSet can contain many IconResources.
 *
 *  Once icons were loaded it is possible to define
 *  a base url from where further icons will be loaded
 *  if these are not available from the previous
 *  loading session. The base url can be set with
 *  setBaseURL(URL url) method, if icons should not
 *  be loaded from the codebase.
 *
 *  Beside common icons, resources usually are loaded
 *  if:
 *    - an icon is about to be added into an IconSet
 *    - IconResource is about to be loaded initially
 *    - icon type or base url have been changed or defined
 */
public class IconResource
{
	/** image file name **/
	private String name;    
	/**
	 * Sort key stored as the ImageIcon description so compare can order icons; when IconSet builds
	 * it with format 0000, string order matches numeric order.
	 */
	private String ranking; 
	private ImageIcon icon = null;
    /**
     * Set only by the three-argument constructor or setStatus; the loading code does not read it.
     */
    private String status;
	
	// icon types
	public static final int COMMON_ICONS   = -1;
	/**
	 * Type numbers equal the positions of the set names in IconSetManager (object 0, status 1,
	 * managing 2, agentless 3) and select the bit in loadedIconTypes; COMMON_ICONS -1 is what
	 * getIconSetNumber returns for an unknown name.
	 */
	public static final int OBJECT_ICONS   =  0;
	public static final int STATUS_ICONS   =  1;
	public static final int AGENTLESS_ICONS = 3;
	public static final int MANAGING_ICONS =  2;

	/**
	 * While true, a failed load may trigger port probing in loadImageIcons; it is cleared by
	 * setBaseURL with a valid URL or once a probe succeeds.
	 */
	public  static boolean useDefaultUrls = true;
	/**
	 * When false, the probe retries only the base URL's own port.
	 */
	private static boolean useDefaultPorts = true;

	/**
	 * Replaced by the local host address the first time a URL for this machine is built; if that
	 * lookup fails the name stays and it is tried again next time.
	 */
	private static String localhost = "localhost";
	/**
	 * Overwritten with SVCommon.getIconPath() before each port probe.
	 */
	private static String fileBase = "/ServerView/SnmpView/";
	/**
	 * While true, loadIconSet tries the class path before the network; it becomes false after the
	 * first class path miss or any explicit base URL, and nothing here sets it back.
	 */
	private static boolean checkClassResource = true;
	/**
	 * Last type accepted by load, returned by getIconType.
	 */
	protected static int  defaultIconType = 0;
	/**
	 * Bit n marks type n as loaded, so loading types 0 and 2 gives 5; COMMON_ICONS needs no bit.
	 */
	private static int loadedIconTypes = 0;

	/** the registered icon sets */
	private static Vector<IconSet> iconSets = new Vector<IconSet>();
	/**
	 * Holds resources added by registerIcon(name, ranking); created by its first call.
	 */
	private static IconSet defaultIconSet = null;

	/**
	 * Server root for network loads; while null, loadIconSet returns 0 without loading anything.
	 */
	private static URL baseURL = null;

	protected IconResource(String name, String ranking)
	{
		this.name    = name;
		this.ranking = ranking;
		status = null;
	}

	public IconResource(String name, String status, String ranking)
	{
		this(name, ranking);
		this.status = status;
	}

	/**
	 * Appends the resource to the common set, creating it on the first call with ranking -1, which
	 * IconSet stores as 9999, and type -1 because its name is not a known set name. With a base
	 * URL the set is loaded at once; otherwise registerIcons adds it to the registry and loads it.
	 */
	public static IconResource registerIcon(String name, String ranking)
	{
		IconResource resource = new IconResource(name, ranking);
		if(defaultIconSet == null)
		{
			IconResource[] iconResources = { resource };
			defaultIconSet = new IconSet("#COMMON_ICONS#", iconResources, COMMON_ICONS);
		}
		else defaultIconSet.addIconResource(resource);

		// this icon resources form a separate IconSet
		if(baseURL != null)
		{
			loadIconSet(defaultIconSet, baseURL);
		}
		else registerIcons(defaultIconSet);

		return resource;
	}

	public static IconSet registerIcon(int number, String name, int ranking)
	{
		return registerIcons(number, new String[] { name }, ranking);
	}

	/**
	 * Each name gets ranking 100*i+ranking, so ranking 5 gives 0005, 0105, 0205; a COMMON_ICONS
	 * set is named explicitly because getIconSetName(-1) returns null.
	 */
	public static IconSet registerIcons(int number, String[] names, int ranking)
	{
		IconSet iconSet = new IconSet(number, names, ranking);
		if(number == COMMON_ICONS)
		{
			iconSet.setName("#COMMON_ICONS#");
		}
		registerIcons(iconSet);  

		return iconSet;
	}

	public static void registerIcons(IconSet iconSet) 
	{
		iconSets.addElement(iconSet);

		// loadIconSet returns -1 only when it tried icons and none loaded; only then are all sets
		// reloaded with port probing. With no base URL it returns 0 and nothing further happens.
		if(loadIconSet(iconSet, baseURL)==-1 && useDefaultUrls)
		{
			loadImageIcons();
		}
	}

	public static void unregisterIcons(IconSet iconSet)
	{
		// Icons held by this set are no longer found by lookup or getIcon(int).
		iconSets.remove(iconSet);
	}

	/**
	 * Marks the type loaded and makes it the default; the mask is an int, so types from 32 up are
	 * rejected. Type 3 adds bit value 8.
	 */
	private static boolean load(int type)
	{
		if(type < 32)
		{
			loadedIconTypes |= (1<<type);
			defaultIconType = type;
			return true;
		}
		else SVTrace.printError("load(" + type + "): >= " + 32);
		return false;
	}

	private static boolean isLoaded(int type)
	{
		// COMMON_ICONS always counts as loaded.
		return  type == COMMON_ICONS
			||  (loadedIconTypes & (1<<type)) != 0;
	}

	public static void loadIcons(int type)
	{
		// Repeated requests for a loaded type return here, so they do not change the default type.
		if(isLoaded(type)) return;

		if(load(type))
		{
			loadImageIcons();
		}
	}

	/**
	 * Unlike loadIcons(type), this always marks the type and reloads. A given URL becomes the
	 * base, stops class path loading, and is handed to SVCommon if SVCommon has none. Without a
	 * URL or a base, the base comes from SVCommon or is built on this machine.
	 */
	public static void loadIcons(int type, URL url)
	{
		load(type);
		if(url != null)
		{
			if(SVCommon.getBaseURL()==null && SVCommon.isValidURL(url))
			{
				SVCommon.setBaseURL(url);
			}
			baseURL = url;
			checkClassResource = false;
		}
		else if(baseURL == null)
		{
			baseURL = SVCommon.getBaseURL();
			// create server url/path
			if(baseURL == null)
			{
				try {
					if(localhost.equals("localhost"))
					{
						try {
							InetAddress ia = InetAddress.getLocalHost();
							localhost = ia.getHostAddress();
						}
						catch(Exception e) { /* don't warn */ }
					}
					URL resourceURL = IconResource.class.getResource("IconResource.class");
					// A class loaded from a plain file gives port 80, any other source port 3169;
					// any exception leaves baseURL null.
					if(resourceURL!=null && resourceURL.getProtocol().equals("file"))
						baseURL = new URL("http", localhost, 80,   SVCommon.getIconPath());
					else    baseURL = new URL("http", localhost, 3169, SVCommon.getIconPath());

					if(SVTrace.getTraceLevel() > 2)
						System.out.println("loadIcons: IconResource.baseURL = " + baseURL.toString());
				}
				catch(Exception e) {}
			}
		}
		loadImageIcons();
	}

	public static void setBaseURL(URL url)
	{
		// A valid URL stops port probing and is handed to SVCommon if SVCommon has none; an
		// invalid one is still stored below.
		if(SVCommon.isValidURL(url))
		{
			useDefaultUrls = false;
			if(SVCommon.getBaseURL()==null)
			{
				SVCommon.setBaseURL(url);
			}
		}
		baseURL = url;
		// Any explicit base stops class path loading, and every set then reloads from it.
		checkClassResource = false;
		loadImageIcons();
	}

	public static void setIconType(int type)
	{
		// Reloads even when the type was loaded before, as long as it is below 32.
		if(load(type))
		{
			loadImageIcons();
		}
	}

	public static int getIconType()
	{
		return defaultIconType;
	}

	private static void loadImageIcons()
	{
		// With no sets, or no base here or in SVCommon, nothing is loaded.
		if(iconSets.isEmpty()) return;

		if(baseURL==null)
		{
			baseURL = SVCommon.getBaseURL();
			if(baseURL==null) return;
		}

		boolean result = loadImageIcons(baseURL);

		// On failure, candidate ports are chosen and the icon path is retried on the same host.
		if(!result && useDefaultUrls)
		{
			try {
				int port = baseURL.getPort();
				String server = baseURL.getHost();
				String protocol = baseURL.getProtocol();
				String file = baseURL.getFile();

				int[] urlPorts;
				// A non-HTTP base, such as a file URL, is replaced by http on this machine with
				// ports 3169 then 80.
				if(!protocol.startsWith("http"))
				{
					if(localhost.equals("localhost"))
					{
						try {
							InetAddress ia = InetAddress.getLocalHost();
							localhost = ia.getHostAddress();
						}
						catch(Exception e) { /* don't warn */ }
					}
					server = localhost;
					protocol = "http";
					urlPorts = new int[] { 3169, 80 };
				}
				else if(!useDefaultPorts)
				{
					urlPorts = new int[] { port };
				}
				else {
					if(protocol.equals("https"))
					{
						// An https base already on 3170 or 443 keeps that port; any other port
						// tries 3170 then 443.
						if(port==3170 || port==443)
						{
							urlPorts = new int[] { port };
						}
						else urlPorts = new int[] { 3170, 443 };
					}
					else {
						urlPorts = new int[2];
						// Plain http on the default port (-1) or 80 tries 80 first; another port
						// such as 8080 tries 3169 then 80.
						if(port==-1 || port==80)
						{
							// default
							urlPorts[0] = 80;
							urlPorts[1] = 3169;
						}
						else {
							urlPorts[0] = 3169;
							urlPorts[1] = 80;
						}
					}
				}

				fileBase = SVCommon.getIconPath();

				for(int i=0; i< urlPorts.length; i++)
				{
					// Skips a candidate with the same port and file as the URL just tried.
					if(urlPorts[i] != port || !file.equals(fileBase))
					{
						// try new url
						URL url = new URL(protocol, server, urlPorts[i], fileBase);
						result = loadImageIcons(url);
						if(result)
						{
							// The first working candidate becomes the base and turns probing off.
							baseURL = url;
							useDefaultUrls = false;
							if(SVCommon.getBaseURL()==null)
							{
								SVCommon.setBaseURL(baseURL);
							}
							break;
						}
					}
				}
			}
			catch(Exception mue)
			{
                mue.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns false if any set returned -1, meaning it tried icons but none loaded; an exception
	 * while iterating is printed and leaves the result as it stands.
	 */
	private static boolean loadImageIcons(URL url)
	{
		int number = 0;
		boolean error = false;
		try {
			Enumeration<IconSet> enumeration = iconSets.elements();

			IconSet iconSet;
			while(enumeration.hasMoreElements())
			{
				iconSet = enumeration.nextElement();
				switch(loadIconSet(iconSet, url))
				{
				case 0:
					break;
				case -1:
					error = true;
					break;
				default:
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return number != 0  ||  !error;
	}
	
	/**
	 * Returns 0 when there is nothing to do (null URL or set, type not loaded, empty set, or last
	 * icon already loaded). Returns -1 when it attempted icons and none loaded; otherwise it
	 * returns the number of icons not found in the cache.
	 */
	private static int loadIconSet(IconSet iconSet, URL url)
	{
		if(url==null) return 0;
		if(iconSet == null) return 0;
		try {
			if(!isLoaded(iconSet.getNumber())) return 0;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 0;
		}

		IconResource[] icons = iconSet.getIcons();
		if(icons!=null && icons.length!=0)
		{
			// Only the last icon is checked because addIconResource appends; if it is loaded, the
			// set is skipped even if earlier icons are missing.
			if(icons[icons.length-1].icon==null || icons[icons.length-1].icon.getIconHeight()<0)
			{
				int count = 0;
				boolean error = false;
				String server = url.getHost();
				String protocol = url.getProtocol();
				int port = url.getPort();

				String path = iconSet.getPath();
				if(path == null)
				{
					path = SVCommon.getIconPath();
				}
				// A relative set path is appended to the URL's file, for example /ServerView/ plus
				// icons/ gives /ServerView/icons/.
				if(path.charAt(0) != '/')
				{
					path = url.getFile()+path;
				}
				try
				{
					IconResource icon = null;
					URL extUrl = null;

					// The first icon's name decides the trimmed prefix used for every relative
					// name in the set.
					String newPath = makeIconPath(path, icons[0].name);

					for(int i=0; i< icons.length; i++)
					{
						icon = icons[i];
						// A negative height marks an earlier failed load, which is retried; lookup
						// first reuses any icon already loaded under the same name.
						if(	icon.icon==null || icon.icon.getIconHeight()<0)
						{
							// else is a new icon to be loaded

							icon.icon = lookup(icon.name);
							if(icon.icon != null)
							{
								// The shared icon's description is raised to this resource's
								// ranking when that ranking sorts higher as a string.
								if(icon.ranking.compareTo(icon.icon.getDescription()) > 0)
								{
									icon.icon.setDescription(icon.ranking);
								}

								if(SVTrace.getTraceLevel() > 2)
									SVTrace.print("loadImageIcons("+iconSet.getNumber()+"): from cache, "+icon.name+
										", height= "+icon.icon.getIconHeight()+
										", ranking="+

										icon.icon.getDescription());
							}
							else {
								count++;

								// try the class path first
								if(checkClassResource)
								{
 									// After the first class path miss, no later icon or set tries
 									// the class path.
 									icon.icon(icon);
 									if(icon.icon == null || icon.icon.getIconHeight()<0)
									{
										checkClassResource = false;
									}
								}
								// Absolute names become the URL file as they are; relative ones
								// are appended to the trimmed set path.
								if(!checkClassResource)
								{
									// try new url
									extUrl = new URL(protocol, server, port, icon.name.charAt(0)=='/'? icon.name: newPath+icon.name);
									icon.icon = new ImageIcon(extUrl, icon.ranking);

									if(SVTrace.getTraceLevel() > 2 || icon.icon.getIconHeight() < 0)
										SVTrace.print("loadImageIcons("+iconSet.getNumber()+"): "+extUrl.toString()+
											", height= "+icon.icon.getIconHeight()+
											", ranking="+icon.ranking);
								}
								// The error flag is set when an icon did load, so a set with
								// attempted icons and the flag unset returns -1.
								if(icon.icon == null || icon.icon.getIconHeight()<0)
								{
									icon = null;
								}
								else error = true;
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				if(count > 0 && !error)
				{
					return -1;
				}
				else return count;
			}
		}
		return 0;
	}

	/**
	 * Example: path /a/images/ and name images/x.gif give /a/, so appending the name does not
	 * repeat images/.
	 */
	private static String makeIconPath(String path, String name)
	{
		// remove the part from path that already exists in name
		int index = name.lastIndexOf('/');
		// index > 0 leaves names without a slash, or with only a leading one, untouched.
		if(index > 0)
		{
			String part = name.substring(0, index+1);
			if(path.endsWith(part))
			{
				path = path.substring(0, path.length()-part.length());
			}
		}
		return path;
	}

	public Icon getIcon()
	{
		return icon(this);
	}

	/**
	 * Resolves the image once and keeps it: it tries the shared cache, then the class path
	 * resource, then the same path under the trimmed icon path. server.gif is looked up as
	 * /resources/images/server.gif, and images/a.gif as /images/a.gif. The argument only supplies
	 * the class for getResource. With an empty name, or an icon already set even if it failed, the
	 * field is returned unchanged.
	 */
	protected Icon icon(Object icon)
	{
		if(this.icon == null && name.length() > 0)
		{
			this.icon = lookup(name);
			if(this.icon != null)
			{
				if(SVTrace.getTraceLevel() > 2)
					SVTrace.print("icon: from cache, "+name+
						", height= "+this.icon.getIconHeight()+
						", ranking="+this.icon.getDescription());

				return this.icon;
			}
	
			Class clazz = icon.getClass();
			URL url = null;
			String path = name;
			if(name.charAt(0) != '/')
			{
				// try to add the default image path first
				path = (name.startsWith("images/") ? "/" : "/resources/images/") + name;
			}

			url = clazz.getResource(path);
			if(url!=null)
			{
				this.icon = new ImageIcon(url, ranking);
			}
			else if(name.charAt(0) != '/')
			{
				// resolves iconSet-path
				if(SVTrace.getTraceLevel() > 2)
					SVTrace.print("icon("+path+"): null");

				// Example: icon path /x/resources/images/ and /resources/images/a.gif give
				// /x/resources/images/a.gif.
				path = makeIconPath(SVCommon.getIconPath(), path) + path;

				if(url==null)
				{
					// try local icon default path
					url = clazz.getResource(path);
					if(url!=null)
					{
						this.icon = new ImageIcon(url, ranking);
					}
				}
			}
			if(SVTrace.getTraceLevel() > 2)
			{
				if(url!=null)
				{
					SVTrace.print("icon: "+url+", height= "+this.icon.getIconHeight()+", ranking="+ranking);
				}
				else SVTrace.print("icon("+path+"): null");
			}
		}
		return this.icon;
	}

	/**
	 * Uses the first icon of the first registered set with this type; an empty set prints an error
	 * and gives null, as does no match.
	 */
	protected static Icon getIcon(int number)
	{
		try {
			Enumeration<IconSet> enumeration = iconSets.elements();

			IconSet iconSet;
			while(enumeration.hasMoreElements())
			{
				iconSet = enumeration.nextElement();
				if(iconSet.getNumber() == number)
				{
					IconResource[] icons = iconSet.getIcons();
					return icons[0].icon(icons[0]);
				}
			}
		}
		catch(ArrayIndexOutOfBoundsException aife)
		{
			SVTrace.printError("IconResource.getIcon("+number+") not found");
		}
		return null;
	}

	/**
	 * Returns the first icon with this name and non-negative height, searching sets in
	 * registration order.
	 */
	private static ImageIcon lookup(String name)
	{
		Enumeration<IconSet> enumeration = iconSets.elements();

		IconSet iconSet;
		while(enumeration.hasMoreElements())
		{
			iconSet = enumeration.nextElement();
			IconResource[] icons = iconSet.getIcons();
			for(int i=0; i< icons.length; i++)
			{
				if(icons[i].name.equals(name) && icons[i].icon != null)
				{
					if(icons[i].icon.getIconHeight()>=0)
					{
						return icons[i].icon;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Orders icons by description, that is by ranking; non-ImageIcon arguments or a null
	 * description give 0.
	 */
	public static int compare(Object icon1, Object icon2)
	{
		try {
			return ((ImageIcon)icon1).getDescription().compareTo(
				 ((ImageIcon)icon2).getDescription());
		}
		catch(Exception e)
		{
			return 0;
		}
	}

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
