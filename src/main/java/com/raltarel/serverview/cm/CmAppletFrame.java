/*
 * Launches the ServerView configuration application or, when the AutomaticTestMode option is true,
 * runs a console self-test and exits with its result code. main calls init first, then
 * CheckForAutomaticTestMode parses name=value arguments and stores host, user and password in
 * static fields. AutomaticTestMode reads those fields. It checks SCS connectivity, requests four
 * identification values, looks the chassis up in the embedded Machines.xml database and compares
 * the stored model name with the one the server reports.
 */
package com.raltarel.serverview.cm;

import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVTrace;
import com.raltarel.serverview.util.ScciClient;

import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import serverview.misc.devag.util.MachineDatabase;
import serverview.misc.devag.util.MachineDatabaseException;
import serverview.misc.devag.util.Utils;

public class CmAppletFrame extends SVAppletFrame {
   
  /**
   * Set only by CheckForAutomaticTestMode from the host, user and pass options and passed by main
   * to AutomaticTestMode; each stays null when its option is absent.
   */
  private static String targetHost = null;
  private static String targetUser = null;
  private static String targetPasswd = null;
  
  public static void main(String[] argv) {
 
    // init application 
    init(argv, new CmAppletLocal(),
        new SVImageIcon(CmAppletFrame.class.getResource("images/favicon_sv.gif")));
  
    // check for automatic test mode option
    if (!CheckForAutomaticTestMode(argv)) {
      // Normal start, taken when AutomaticTestMode is absent or does not parse to true; the host,
      // user and pass values are not used on this path.
      startApplication();
    }
    else {
      // automatic test mode ...
      int retCode = AutomaticTestMode(targetHost, targetUser, targetPasswd); 
      // The test result becomes the process exit status: 0 passed, 2 database open or lookup
      // failed, 3 model mismatch, 40 unexpected exception, otherwise the code returned by the SCCI
      // client.
      System.exit(retCode);
    }
  }
  
  /**
   * Scans every argument; the value of a later duplicate option overwrites an earlier one, and
   * unknown names are ignored.
   */
  private static boolean CheckForAutomaticTestMode(String[] argv) {
    boolean AutomaticTestMode = false;
    String value;
    StringTokenizer parser;
    for (String param : argv) {
      try {
        // Arguments without '=' are skipped; a malformed one such as "=" throws
        // NoSuchElementException from nextToken and is ignored by the catch below.
        if (param.contains("=")) {
          parser = new StringTokenizer(param,"=");
          String name = parser.nextToken();
          // Switching the delimiter to a double quote makes the token start at the '=' left after
          // the name, so for "host=srv1" the token is "=srv1" and substring(1) yields "srv1"; a
          // value may itself contain '=', as in "pass=a=b" giving "a=b".
          value = parser.nextToken("\"");
          value = value.substring(1);
          // Option names match case-insensitively, so "automatictestmode=true" also enables test
          // mode.
          if (name.equalsIgnoreCase("AutomaticTestMode")) {
            AutomaticTestMode = Utils.stringToBoolean(value);
            SVTrace.print(1, 
                "## Option \"AutomaticTestMode\" set to \"" + AutomaticTestMode + "\"");
          }
          else if (name.equalsIgnoreCase("host")) {
            targetHost = value;
            SVTrace.print(1, 
                "## Option \"host\" set to \"" + targetHost + "\"");
          }
          else if (name.equalsIgnoreCase("user")) {
            targetUser = value;
            SVTrace.print(1, 
                "## Option \"user\" set to \"" + targetUser + "\"");
          }
          else if (name.equalsIgnoreCase("pass")) {
            targetPasswd = value;
            // The password value itself is never written to the trace.
            SVTrace.print(1, 
                "## Option \"pass\" set");
          }
        }
      }
      catch (NoSuchElementException e) {
        // nothing to do
      }
    }
    return AutomaticTestMode;
  }
  
  /**
   * Each failure branch sets its own return code, so callers can tell a connectivity failure, a
   * failed request, a missing database record and a model mismatch apart.
   */
  private static int AutomaticTestMode(String targetHost, String targetUser, String targetPasswd) {
    int retCode = -1;
    System.out.println("");
    System.out.println("*** SCM Automatic Test Mode - Check for server model in machine database ***");
    System.out.println("");
    ScciClient m_ScciClient = new ScciClient();
    m_ScciClient.setPersistentConnection(true);
    m_ScciClient.setApplicationId("SCM-AutomaticTest");
    try {
      if (targetHost != null) {
        m_ScciClient.setServerName(targetHost);
      }
      if (targetUser != null) {
        // Login data is set only when a user was given; the password passed here is null if no
        // pass option was supplied.
        m_ScciClient.setLoginData(targetUser, targetPasswd, null);
      }
      System.out.println("Test SCS connectivity...");
      retCode = m_ScciClient.TestConnectivity(3);
      if (retCode == 0) {
        System.out.println("-> Success");
        System.out.println("Request server identification data...");
        Vector<SIP> sips = new Vector<SIP>();
        // The order of these four entries matters: after Request, indexes 0 to 3 are read back as
        // server model, chassis model, serial number and board id.
        sips.add(new SIP(0xC00, 0x608, 0));
        sips.add(new SIP(0xC00, 0x108, 0));
        sips.add(new SIP(0xC00, 0x600, 0));
        sips.add(new SIP(0xC00, 0x201, 0));
        retCode = m_ScciClient.Request(sips);
        if (retCode == 0) {
          // Results are taken from the same SIP objects that were passed to Request, read only
          // when it returned 0.
          String serverModel = sips.elementAt(0).DataString();
          String chassisModel = sips.elementAt(1).DataString();
          String serialNumber = sips.elementAt(2).DataString();
          String boardId = sips.elementAt(3).DataString();
          System.out.println("  Server model:  " + serverModel);
          System.out.println("  Chassis model: " + chassisModel);
          System.out.println("  Serial number: " + serialNumber);
          System.out.println("  Board id:      " + boardId);
          System.out.println("Find system in machine database...");
          MachineDatabase machineDatabase = new MachineDatabase();
          // The path is resolved relative to this class's package on the classpath.
          URL url = CmAppletFrame.class.getResource("resources/Machines.xml");
          SVTrace.print(3, 
              "AutomaticTestMode: Open embedded machine database from URL: " + url);
          if (machineDatabase.openDatabase(url)) {
            MachineDatabase.SystemRecord systemRecord = 
              machineDatabase.getSystemRecordFromChassisId(
                  chassisModel, serialNumber, boardId, "Server");
            if (systemRecord != null) {
              MachineDatabase.SystemModelRecord systemModelRecord = 
                systemRecord.getModelRecord(chassisModel, serialNumber, boardId);
              System.out.println("-> System model record found, model name: " + 
                  systemModelRecord.ModelName);
              // check if system model from database matches model name of server
              if (systemModelRecord.ModelName.equals(serverModel)) {
                System.out.println("-> System model from database matches model name from server");
                System.out.println();
                System.out.println("TEST PASSED");
                retCode = 0;  // test passed
              }
              else {
                System.out.println("ERROR! System model from database (" + systemModelRecord.ModelName + 
                    ") does not match to model name from server (" + serverModel + ")!");
                retCode = 3;
              }
            }
            else {
              SVTrace.print(2, "## ERROR in AutomaticTestMode! System model record not found");
              System.out.println("ERROR! System model record not found - system not supported!");
              retCode = 2;
            }
          }
          else {
            SVTrace.print(2, 
                "## FATAL ERROR in AutomaticTestMode: Failed to open embedded machie database!");
            System.out.println("ERROR! Failed to open embedded machine database!");
            retCode = 2;
          }
        }
        else {
          // retCode keeps the non-zero code from Request, which becomes the exit status.
          SVTrace.print(1, "AutomaticTestMode: ## ERROR! SCCI request for identification data failed");
          System.out.println("SCCI request for identification data failed; rc=" + retCode);
        }
      }
      else if (retCode == 10000){
        System.out.println("ERROR! Connectivity test failed - no SCS response!");
      }
      else {
        System.out.println("ERROR! Connectivity test failed; rc=" + retCode + "!");
      }
     
    }
    catch (MachineDatabaseException ex) {
      System.out.println("ERROR! System model record not found!");
      retCode = 2;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      // Any other exception, including a runtime one, yields code 40 after the stack trace is
      // printed.
      retCode = 40;
    }
    return retCode;
  }
  
}
