package com.raltarel.serverview.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Class SVProperties: Extension of Properties class (e.g. because enriching functionality)
 */

public class SVProperties extends Properties 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty property list with no default values
	 */
	public SVProperties() {
		super();
	}


	/**
	 * Creates an empty property list with the specified defaults.
	 *
	 * @param defaults the defaults.
	 */
	public SVProperties(Properties defaults) {
		super(defaults);
	}


	/**
	 * Retrieves properties from file.
	 * @param poProps is the properties object whereto data is loaded.
	 * @param pstrFilePath is the full path of the properties file that is loaded
	 * @return True, if the properties had been loaded; otherwise false.
	 */
	public static boolean loadPropertiesFromFile(Properties poProps, String pstrFilePath) {
		boolean blnOk = false;
		// Returns false on a missing file or on any other load failure, such as a malformed
		// Unicode escape; the stream is closed either way.
		try (FileInputStream in = new FileInputStream(pstrFilePath)) {
			poProps.load(in);
			blnOk = true;
		} catch (FileNotFoundException e) {
			SVTrace.print(2, "Property file " + pstrFilePath +
					" not found!");
		} catch (Exception ex) {
			SVTrace.printError("## Exception in loadPropertiesFromFile(): " + ex);
		}
		return blnOk;
	}
	
	/**
	 * Saves to a properties file
	 * @param poProps is the properties object that needs to be saved
	 * @param pstrFilePath is the full path of the properties file that is saved
	 * @param pstrComments is comments that will be saved with the file
	 * @return True, if the properties had been saved; otherwise false.
	 */
	public static boolean savePropertiesToFile(Properties poProps, String pstrFilePath,
		String pstrComments)
	{
		boolean blnOk = false;
		// An empty property set is not written: the method returns false and leaves an existing
		// file untouched.
		if (poProps.size() > 0) {
			// FileOutputStream truncates an existing file; a missing directory surfaces as
			// FileNotFoundException.
			try (FileOutputStream out = new FileOutputStream(pstrFilePath)) {
				poProps.store(out, pstrComments);
				blnOk = true;
			} catch (FileNotFoundException e) {
				SVTrace.print(2, "Property file " + pstrFilePath +
					" not found!");
			} catch (Exception ex) {
				SVTrace.printError("## Exception in savePropertiesToFile(): " + ex);
			}	
		}
		return blnOk;
	}

	/**
	 * Saves to a properties file
	 * @param poProps is the properties object that needs to be saved
	 * @param pstrFilePath is the full path of the properties file that is saved
	 * @return True, if the properties had been saved; otherwise false.
	 */
	public static boolean savePropertiesToFile(Properties poProps, String pstrFilePath)
	{
		// store writes a comment line for any non-null comment, so "" yields a lone "#" line
		// before the date line.
		return savePropertiesToFile(poProps, pstrFilePath, "");		// No comments used
	}
	
}
