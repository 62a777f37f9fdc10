/*
 * Declares a document of SIP commands that can be cleared, converted to and from XML text or
 * files, and merged or queried.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SIP;

import java.io.File;
import java.util.Vector;

public interface ScciConfigDoc
{
	void clear();

	String getDoc(boolean doPrettyPrint);
	boolean setDoc(String text);

	boolean readFile(File file);
	boolean writeFile(File file);

	void addCmdSequence(Vector<SIP> Sips, boolean doOverwrite);
	Vector<SIP> getCmdSequence(Vector<SIP> Requests);
}
