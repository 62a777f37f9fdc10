package com.raltarel.serverview.util;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.PatternSyntaxException;

/**
 * Singleton that collects resource bundles by name and looks keys up across all of them. The
 * bundle list is searched from its last entry back to its first, so a bundle added later overrides
 * keys of earlier ones.
 */
public class SVIntl {

	private static final long serialVersionUID = 3L;

	// The current instance (Singleton)
	private static SVIntl instance = new SVIntl();

	// A list to manage the bundle instances by their unique key  
	private ArrayList<ResourceBundleWrapper> abundle = new ArrayList<ResourceBundleWrapper>();

	// Holds the last successfully used resource bundle 
	private ResourceBundle lastResourceBundle = null;

	// A hashmap to manage resource bundles 
	private HashMap<String,ResourceBundle> rbMap
	= new HashMap<String,ResourceBundle>();

	// Map where all missed resource keys will be saved 
	private HashMap<String,String> rcMissMap = new HashMap<String,String>();
	
	// The directory where application-specific resource bundles will be searched
	private static final String EXTERNALPATH = "resources/";
	
	// The last locale that was used by the resource bundles
	private Locale lastLocale = null;

/**
 * Construct a new I18n instance. Note that the constructor is
 * private because SVIntl is realized with Singleton pattern.
 */
private SVIntl() {
	// Runs once, from the static field initializer, so SVTrace must be usable when this class is
	// first loaded.
	SVTrace.print(5, getClass().getName() + ".constructor", "");

	// Register the CommonGui.properties resource bundle which must always exist
	
	lastLocale = Locale.getDefault();
	// lastLocale is set before the first bundle is added, so the getResourceBundle call inside
	// addResourceBundle sees no locale change and does not trigger a reload.
	try {
		String sCommonName = getCommonGuiBundleName();
		if ( !addResourceBundle(sCommonName) ) { 
			SVTrace.print(1, SVIntl.class.getName() +
							".constructor", "bundle " + sCommonName + " not found");
		}
	} catch ( PatternSyntaxException e) {
		SVTrace.printError("Exception " + e.getMessage() + "in " + getClass().getName() +
				".constructor");
	}
}


/**
 * Static method to get our singleton instance of SVIntl.
 * @return the current instance of SVIntl.
 */
public static SVIntl getInstance() {
	SVTrace.print(5, SVIntl.class.getName() +
			".getInstance", instance.toString());
	return instance;
}


/**
 * Get a string for a given key from the current resource bundle.
 * @param sKey is the key to retrieve the String for.
 * @return the matching languaged String.
 */
public String getString(String sKey) {
	// Passes a null array, not an empty argument list, so the text is returned unformatted and a
	// '%' in it needs no escaping.
	return getString(sKey, (Object[])null);
}

/**
 * Get a string for a given key from the current resource bundle.
 * (varargs variant)
 * @param sKey is the key to retrieve the String for.
 * @param args is the variable list of arguments to use fo format the string.
 * @return the matching languaged String.
 */
public String getString(String sKey, Object... args) {
	// Unknown keys return the key itself; a null key returns the literal "<null>".
	String sResult = sKey;	// The default result string
	
	SVTrace.print(4, getClass().getName() +
			".getString", "\"" + sKey +
			"\" (" + Locale.getDefault() + ") args:" +
			((args == null) ? " no" : args.toString()));

	// Keys in rcMissMap skip the bundle search until addResourceBundle clears that map. The bundle
	// list is read as it stands; locale changes are only picked up through getResourceBundle.
	if (sKey != null) {
		// Avoid frequent accesses to the bundle if last access already failed
		if (!rcMissMap.containsKey(sKey))
			// Keyword not found in the list of missed keywords
			sResult = loadStringFromBundle(null, sKey, args);
		else
			SVTrace.print(4, getClass().getName() + "known miss, return default");
		SVTrace.print(5, getClass().getName() + ".getString",
				"returns \"" + sResult + "\"");
	} else {
		SVTrace.print(1, getClass().getName() +
				".getString", "returns <null>");
		sResult = "<null>";
	}
	SVTrace.print(4, getClass().getName() + ".getString", "\"" + sKey +
			"\" (" + Locale.getDefault() + "): \"" +
			sResult + "\"");
	return sResult;
}


/**
 * Get a string for a given key by accessing all resource bundles.
 * @param rb is an indication which bundle to try. If rb is non-null,
 * 	no bundle is accessed and the key is returned; otherwise the local
 * 	bundle list is used.
 * @param sKey is the key to load the Strings for.
 * @param args is the variable list of arguments to use fo format the string.
 * @return the matching languaged String, or key if non found.
 * ARRAYNOTE:
 * When the last variable argument is a compatible object array,
 * it is used as the argument list instead of creating anew array.
 * In all other cases, a new array is created with the given arguments.
 */
private String loadStringFromBundle(ResourceBundle rb,
		String sKey, Object... args) {
	String sResult = sKey;	// The default result string

	// piAbSize is the index of the bundle being tried. It starts at the last entry and drops by
	// one per miss, so with three bundles the order is 2, 1, 0; after a miss on index 0 the loop
	// test leaves it at -1.
	synchronized(this) {
		int piAbSize = abundle.size();

		// A non-null rb or an empty list skips the search and returns the key unchanged, without
		// recording a miss.
		if ((rb == null) && (piAbSize-- > 0)) {

			rb = abundle.get(piAbSize).getResourceBundle();
	
			boolean pbFound = false;
	
			// Find our string (on first match: break)
			do {
				try {
					SVTrace.print(5, getClass().getName() +
							".getString checking resource bundle: "+
							rb.toString());
					if (args == null) {
						// No arguments for formatting specified
						sResult = rb.getString(sKey);
					} else {
						// Load and format our string
						String sFormat = rb.getString(sKey);
						// Formats printf-style (%s, %d) with the default locale. Only
						// MissingResourceException is caught, so an IllegalFormatException from
						// the pattern or its arguments reaches the caller.
						Formatter f = new Formatter(Locale.getDefault());
						sResult = f.format(sFormat, args).toString();
					}
					pbFound = true;
				} catch (MissingResourceException e) {
					Throwable t = e.getCause();
					if (t != null) {
						// Only the miss on the final bundle, index 0, is traced at level 1;
						// earlier misses go to level 6.
						SVTrace.print(	(piAbSize == 0) ? 						
								1 : 6, getClass().getName() +
								".getString", t.getLocalizedMessage());
					} else {
						SVTrace.print(	(piAbSize == 0) ? 
								1 : 6, getClass().getName() +
								".getString", e.getLocalizedMessage());
					}
					if ( piAbSize > 0 ) {
						// Moves rb to the next older bundle before the loop test decrements the
						// index to match.
						rb = abundle.get(piAbSize - 1).getResourceBundle();
					} 
				}
			} while (piAbSize-- > 0 && !pbFound);
			if (!pbFound) {
				// The key is remembered only after every bundle has missed it.
				rcMissMap.put(sKey, sKey);
			}
		} else {
			SVTrace.print(1, getClass().getName() +
					".getString", "resource not found");
			SVTrace.print(4, getClass().getName() +
					".getString returns", sKey);
			return sKey;
		}
	}

	return sResult;
}


/**
 * Returns a resource bundle with a given name from the current set.
 * @param name is the resource bundle to return
 * @return the resource bundle, or the last used bundle
 */
public synchronized ResourceBundle getResourceBundle(String name) {
	// A null or empty name returns the last used bundle unchanged and skips the locale check.
	ResourceBundle outRB = lastResourceBundle;
	SVTrace.print(4, getClass().getName() + 
			".getResourceBundle", name);

	// Check for null or empty argument 
	if ( (name != null) && (name.length() > 0) ) {
		// For each call we will check if the language changes
		Locale newLocale = Locale.getDefault(); 
		// The default locale is compared on each call with a name. On a change, all registered
		// bundles are reloaded before the lookup, so the cache hit below returns a bundle for the
		// new locale.
		if ( !newLocale.equals(lastLocale) ) {
			// The Language has changed - reload all the resource bundles 
			SVTrace.print(6, getClass().getName() +
					".getResourceBundle",
					"Language change detected - reload resource bundles");
			lastLocale = newLocale;
			reloadRegisteredResourceBundles(lastLocale);
		}
		String s = getHashKey(name);
		if (rbMap.containsKey(s)) {
			// Keyword in the map, so setting is ok.
			SVTrace.print(4, getClass().getName() +
					".getResourceBundle", "cache hit!");
			outRB = rbMap.get(s);
			lastResourceBundle = outRB;
		} else {
			// Try to load our file
			outRB = loadResourceBundle(name, newLocale);
			if (outRB != null) {
				lastResourceBundle = outRB;
				rbMap.put( s, outRB );
				// Add bundle into the access system
				addBundleIntoBundleList(s, outRB);
			}
		}
	}
	if (outRB != null) {
		SVTrace.print(4, getClass().getName() +
				".getResourceBundle", " returns " + outRB.toString());
	} else {
		SVTrace.print(1, getClass().getName() +
				".getResourceBundle", " returns <null> for " + name);
	}
	return outRB;
}


/**
 * Add a resource bundle with the given name to the set of available resource
 * bundles within the locale.
 * @param pkg is the package to which this resource belongs.
 * @param name is the resource bundle to add.
 * @return whether the adding has succeeded or not.
 */
public synchronized boolean addResourceBundle(Package pkg, String name) {
	return addResourceBundle(createPackageResourceBundlePath(pkg, name));
}


/**
 * Add a resource bundle with the given name to the set of available resource
 * bundles within the locale.
 * @param name is the resource bundle to add.
 * @return whether the adding has succeeded or not.
 */
public synchronized boolean addResourceBundle(String name) {
	boolean pbAdded = false;

	SVTrace.print(4, getClass().getName() + ".addResourceBundle",
			"called for " + name);

	//add name if it is valid
	if (name instanceof String) {
		String s = getHashKey(name);
		// A name already in rbMap is not reloaded, and the call returns false.
		if (!rbMap.containsKey(s)) {
			//s is not already in the system
			try {
				// getResourceBundle already caches and lists a newly loaded bundle. The put below
				// repeats that entry, and addBundleIntoBundleList reports true for the existing
				// name.
				ResourceBundle rb = getResourceBundle(name);
				if (rb instanceof ResourceBundle) {
					rbMap.put( s, rb );

					// Add bundle to the access system
					pbAdded = addBundleIntoBundleList(s, rb);
					lastResourceBundle = rb;
				}
			}
			catch(java.util.MissingResourceException e) {
				Throwable t = e.getCause();
				if (t != null) {
					SVTrace.print(1, getClass().getName() +
							".addResourceBundle", t.getLocalizedMessage());
				} else {
				SVTrace.print(1, getClass().getName() +
								".addResourceBundle", e.getLocalizedMessage());
				}
			}
		} else {
			SVTrace.print(2, getClass().getName() + ".addResourceBundle",
					" Add resource bundle " + name +
					" skipped - bundle already registered!");
		}
	}
	if (pbAdded) {
		// Recheck missed keyword list after adding a resource bundle
		rcMissMap.clear();
	}
	SVTrace.print(4, getClass().getName() + ".addResourceBundle",
	" returns " + pbAdded);
	return pbAdded;
}


/**
 * Remove a resource bundle from the set of available resource bundles.
 * @param name is the resource bundle to search and remove.
 * @return whether the removing has succeeded or not.
 */
public synchronized boolean removeResourceBundle(String name) {
	boolean pbRemoved = false;
	SVTrace.print(4, getClass().getName() + ".removeResourceBundle", name);

	// Removal from the list is by bundle identity. This still matches after a reload, because
	// rbMap and the list then hold the same new instances.
	String s = getHashKey(name);
	if (rbMap.containsKey(s)) {
		ResourceBundle r = rbMap.get(s);
		rbMap.remove(s);
		if (r != null)
			pbRemoved = removeBundleFromBundleList(r);
	}
	SVTrace.print(4, getClass().getName()+ 
			".removeResourceBundle returns " + pbRemoved);
	return pbRemoved;
}


/**
 * Sets a resource bundle (within our list).
 * @param sValue is the bundle to add
 * @return whether adding was successful or not
 */
public synchronized boolean setResourceBundle(String sValue) {
	// Same as addResourceBundle: an already registered name is not replaced, and the call returns
	// false.
	return addResourceBundle(sValue);
}


/**
 * Return Java locale name from iso639 language code (2 or 5 chars)
 * @param sCode is the ISO639 language code
 * @return the converted locale
 */
static public Locale iso639LanguageCodeToLocale(String sCode) {
	SVTrace.print(2, SVIntl.class.getName() +
			".iso639LanguageCodeToLocale", " language code: " + sCode);
	Locale l = null;
	// Accepts codes such as "de" or "de_DE". Any other length, or five characters without '_' at
	// index 2, is logged and returns null. A null code throws NullPointerException.
	if (sCode.length() == 2) {
		l = new Locale(sCode);
	} else if (sCode.length() == 5) {
		if (sCode.charAt(2) == '_') {
			// "en_US" splits into language "en" and country "US".
			String[] s = sCode.split("_");
			l = new Locale(s[0], s[1]);
		} else {
			SVTrace.print(1, SVIntl.class.getName() + 
					".iso639LanguageCodeToLocale",
					" ## ERROR! Illegal language code (" + sCode + ")");
		}
	} else {
		SVTrace.print(1, SVIntl.class.getName() + 
				".iso639LanguageCodeToLocale",
				" ## ERROR! Illegal language code (" + sCode + ")");
	}
	SVTrace.print(2, SVIntl.class.getName() + 
			".iso639LanguageCodeToLocale",
			" JAVA locale: " + l);
	return l;
}


/**
 * Return a full qualified resource bundle path.
 * @param pkg is the package this resource is located in, i.e.
 * 	'com.example.resources'
 * @param name is the name of the resource to locate, i.e. 'Example'.
 * @return The complete path for the resource bundle, i.e.
 * 	'com/example/resources/Example'
 */
private String createPackageResourceBundlePath(Package pkg, String name) {
	// Package com.example.resources with name "sub.Example" gives
	// com/example/resources/sub/Example; both dotted names become '/' separated. The result is
	// empty when the package has no name.
	String sPackage = pkg.getName();
	String sResult = "";
	
	if (sPackage != null) {
		// Take the example and convert to path representation
		StringBuilder sRBPath = new StringBuilder();
		
		String[] laParts = sPackage.split("\\.");
		int piPos = 0;
		while (piPos < laParts.length)
		{
			if (piPos > 0)
				sRBPath.append("/");
			sRBPath.append(laParts[piPos]);
			piPos++;
		}
		
		// Add path to name 
		String[] laNameParts = name.split("\\.");
		// split drops trailing empty strings, so the array is empty only for a name made of dots
		// alone; that name is then appended as is.
		if (laNameParts.length != 0) {
			// Name was a '.' separated name, so each part is a directory.
			// The last part is the filename.
			piPos = 0;
			while (piPos < laNameParts.length) {
				sRBPath.append("/");
				sRBPath.append(laNameParts[piPos]);
				piPos++;
			}
		} else {
			// Name was a just a filename.
			sRBPath.append("/");
			sRBPath.append(name);
		}
		sResult = sRBPath.toString();
	}
	return sResult;
}


/**
 * Loads the resource bundle with the given name and returns it.
 * @param name is the resource bundle to load
 * @param locale is the name to be used to create the resource bundle
 * @return the resource bundle, or the last used bundle
 */
private ResourceBundle loadResourceBundle(String name, Locale locale)
{
	// Starts as the last used bundle, so when all three lookups fail the caller gets that bundle
	// rather than null. Null comes back only if nothing was loaded before.
	ResourceBundle outRB = lastResourceBundle;
	SVTrace.print(4, getClass().getName() + ".loadResourceBundle",
			name);

	// Check for null or empty argument 
	if ( (name instanceof String) && ( name.length() > 0 ) ) {
		SVTrace.print(4, getClass().getName() + ".loadResourceBundle",
				" load resource bundle " + locale);
		
		// We have a valid resource bundle argument - try to load this bundle 
		String sName = getBaseBundleName(name);
		// Lookups run in order: /ServerView/common/resources/<base>, then resources/<base>, then
		// the full name via the class path. The first that loads wins, so a common-path bundle
		// shadows the others with the same base name.
		try {
			// First try to find the resource bundle in the common path
			outRB = ResourceBundle.getBundle (
					"/ServerView/common/"
					+ EXTERNALPATH + sName, locale );
			SVTrace.print(4, getClass().getName() +
					".loadResourceBundle",
					" found bundle in common path!");
		} catch(java.util.MissingResourceException e) {
			try {
				// Now try to find the resource bundle in the local application directory
				outRB = ResourceBundle.getBundle (
						EXTERNALPATH + sName, locale );
				SVTrace.print(4, getClass().getName() +
						".loadResourceBundle",
						" found application bundle in external path!");
			} catch (MissingResourceException f) {
				try {
					// Finally try to find the resource bundle via the class path
					outRB = ResourceBundle.getBundle (
							normalizeBundleName(name), locale );
					SVTrace.print(4, getClass().getName() + 
							".loadResourceBundle",
							" found bundle in application path!");
				} catch(java.util.MissingResourceException g) {
					Throwable t = g.getCause();
					if (t != null) {
						SVTrace.print(1, getClass().getName() + 
								".loadResourceBundle", t.getLocalizedMessage());
					} else {
						SVTrace.print(1, getClass().getName() + 
								".loadResourceBundle", g.getLocalizedMessage());
					}
				}
			}
		}
	}
	if (outRB != null) {
		SVTrace.print(4, getClass().getName() +
				".loadResourceBundle",
				" returns " + outRB.toString());
	} else {
		SVTrace.print(1, getClass().getName() +
				".loadResourceBundle",
				" returns <null> for " + name);
	}
	return outRB;
}


/**
 * Reload all registered resource bundles for the given locale.
 * @param l is the locale to be used to create the resource bundle
 */
public void reloadRegisteredResourceBundles(Locale l)
{
	// Called by getResourceBundle while it holds this object's lock. The list is rebuilt in
	// rbMap's HashMap iteration order, so lookup precedence after a reload no longer follows
	// registration order.
	SVTrace.print(4, getClass().getName() +
			".reloadRegisteredResourceBundles",
			"Reload registered bundles for locale " + l);
	
	// Clear the list of the active resource bundles to rebuild them
	abundle.clear();

	// Now reload all resource bundles that were registered previously
	for (Map.Entry<String, ResourceBundle> pairs : rbMap.entrySet()) {
		try {
			// Reload and re-add the given resource bundle
			String key = pairs.getKey();
			// loadResourceBundle does not touch rbMap, so this iteration sees no structural
			// change; setValue below only replaces the value.
			ResourceBundle newBundle = loadResourceBundle(key, l);
			if (newBundle instanceof ResourceBundle) {
				// Add bundle to the access system
				addBundleIntoBundleList(key, newBundle);
				pairs.setValue(newBundle);
			}
		} catch(java.util.MissingResourceException e) {
			Throwable t = e.getCause();
			if (t != null) {
				SVTrace.print(1, getClass().getName() +
						".reloadResoureBundles", t.getLocalizedMessage());
			} else {
				SVTrace.print(1, getClass().getName() +
						".reloadResoureBundles", e.getLocalizedMessage());
			} 
		}
	}
	
	return;
}


/**
 * Normalizes a given bundle name to be a path-less resourcebundle
 * @param s is the bundle name to normalize.
 * @return the normalized bundle name.
 */
private String normalizeBundleName(String s) {
	String sOut = s;
	// "Foo.properties" becomes "Foo". The cut is at the first ".properties", so
	// "a.properties.properties" becomes "a".
	if (sOut.endsWith(".properties")) {
		sOut = sOut.substring(0, sOut.indexOf(".properties"));
		}
	return sOut;
}


/**
 * Retrieves the file name of the common gui string class.
 * CommonGui.properties has to be in the name of the package
 * below the resources.
 * @return The name of the CommonGui resource bundle.
 */
private String getCommonGuiBundleName() {
		String sThisPackage = getClass().getPackage().getName();
		// Drops the last ".util" and everything after it, e.g. com.raltarel.serverview.util gives
		// com.raltarel.serverview.resources.CommonGui. Without ".util", lastIndexOf returns -1 and
		// substring throws.
		String sIgnoreBase = sThisPackage.substring(0, sThisPackage.lastIndexOf(".util"));
		String sBundle = sIgnoreBase + ".resources." + "CommonGui";
		return sBundle; 
}


/**
 * Retrieves the base name of the resource bundle
 * @param name is the bundle name to extract the filename.
 * @return the base bundle name, stripped of directory names.
 */
private String getBaseBundleName(String name) {
	// Keeps the text after the last '.', e.g. com.x.resources.CommonGui gives CommonGui; a name
	// without '.' is returned whole.
	String sRes = name;
	int piPos = name.lastIndexOf('.');
	if (piPos >= 0)
		sRes = name.substring(piPos + 1);
	return sRes;
}


/**
 * Get a hash key
 * @param sIn the name of the resource bundle
 * @return the hash key
 */
private String getHashKey(String sIn) {
	// The name is used unchanged, so two spellings of one bundle are registered as two entries.
	return sIn;
}
	

/**
 * This class is not supposed to be cloned. Always use the getInstance method.
 * @return Will never return.
 */
@Override
protected SVIntl clone() throws CloneNotSupportedException {
	SVTrace.print(4, getClass().getName() + ".clone throws",
			"CloneNotSupportedException");
	throw new CloneNotSupportedException();
}


/**
 * Adds the resource bundle into the list of bundle accesses.
 * @param name of the resource bundle to add
 * @param rb is the resource bundle to add.
 * @return whether adding to the list was succesful.
 */
private boolean addBundleIntoBundleList(String name, ResourceBundle rb) {
	// Returns true both when the bundle is appended and when a wrapper with this name already
	// exists; an existing wrapper keeps its old bundle.
	boolean pbAdded = true;
	boolean pbFound = false;
	for (ResourceBundleWrapper w : abundle) {
		if (w.getName().equals(name)) {
			pbFound = true;
			break;
		}
	}
	if (!pbFound) {
		// Appended at the end, so loadStringFromBundle searches it first.
		ResourceBundleWrapper w = new ResourceBundleWrapper(name, rb);
		pbAdded = abundle.add(w);
	}
	return pbAdded;
}


/**
 * Remove the resource bundle from the list of bundle accesses.
 * @param rb is the resource bundle to be removed from the list
 * @return whether removal from the list was successful.
 */
private boolean removeBundleFromBundleList(ResourceBundle rb) {
	boolean pbRemoved = false;
	for (int i = 0; i < abundle.size(); i++) {
		ResourceBundleWrapper w = abundle.get(i);
		// Identity comparison; only the first wrapper holding this instance is removed.
		if (w.getResourceBundle() == rb) {
			abundle.remove(i);
			pbRemoved = true;
			break;
		}
	}
	return pbRemoved;
}


/**
 * ResourceBundleWrapper class to maintain the resource bundles and an access name
 * associated with them.
 */
public class ResourceBundleWrapper
{
	/**
	 * name is the rbMap key the bundle was registered under.
	 */
	private String name;
	private ResourceBundle resourceBundle;

	public ResourceBundleWrapper(String name, ResourceBundle resourceBundle) {
		this.name = name;
		this.resourceBundle = resourceBundle;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public ResourceBundle getResourceBundle()
	{
		return resourceBundle;
	}

	public void setResourceBundle(ResourceBundle resourceBundle)
	{
		this.resourceBundle = resourceBundle;
	}
}

}
